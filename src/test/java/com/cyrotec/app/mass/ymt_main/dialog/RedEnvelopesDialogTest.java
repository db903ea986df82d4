package com.cyrotec.app.mass.ymt_main.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.stub.ApiServerStandIn;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The red packet: opening it binds WeChat when needed, then takes the packet. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopesDialogTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServerStandIn(data.getRoot(), 0);
        server.start();
        System.setProperty("api.host", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("api.host");
        server.stop();
    }

    @Test
    public void smallPacketIsTakenOnceWechatIsBound() throws Exception {
        answer("uc/ucenter/wechat/bind_info.json", "{\"status\":0,\"data\":{\"wxinfo\":{\"bind\":0}}}");
        answer("uc/ucenter/wechat/app_bind.json", "{\"status\":0,\"bind\":1}");
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        RedEnvelopesDialog dialog = new RedEnvelopesDialog(current, 1, "首页", 5, "c");
        dialog.show();
        ShareManager.randomWechatState = "";
        dialog.findViewById(R.id.rl_open).performClick();
        assertTrue(waitFor(() -> !ShareManager.randomWechatState.isEmpty()));

        SendAuth.Resp wechat = new SendAuth.Resp();
        wechat.errCode = 0;
        wechat.code = "code";
        wechat.state = ShareManager.randomWechatState;
        RxEvents.getInstance().post("onWechatResp", wechat);
        assertTrue(waitFor(() -> sent("/orderv3_core/red_packet/take")));
    }

    private void answer(String path, String json) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private boolean sent(String path) {
        for (ApiServerStandIn.Request r : server.getRequests()) {
            if (r.path.equals(path)) return true;
        }
        return false;
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
