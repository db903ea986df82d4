/*
 * Walks the red packet dialog through a WeChat binding and the take request, against a local
 * server fed from a temporary folder. The server answers bind_info with bind 0 and app_bind with
 * bind 1. The test opens the packet and waits for a WeChat auth state to be generated, then posts
 * a successful SendAuth response on the RxEvents bus and waits for the take request to be sent.
 * The posted response carries the state the dialog generated, which ties the two halves together.
 */
package com.cyrotec.app.mass.ymt_main.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.PageTestSupport;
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

/** The red packet: opening it binds WeChat when needed, then takes the packet. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopesDialogTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = PageTestSupport.startServer(data.getRoot());
    }

    @After
    public void stopServer() {
        PageTestSupport.stopServer(server);
    }

    @Test
    public void smallPacketIsTakenOnceWechatIsBound() throws Exception {
        PageTestSupport.answer(data.getRoot(), "uc/ucenter/wechat/bind_info", "{\"status\":0,\"data\":{\"wxinfo\":{\"bind\":0}}}");
        PageTestSupport.answer(data.getRoot(), "uc/ucenter/wechat/app_bind", "{\"status\":0,\"bind\":1}");
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        RedEnvelopesDialog dialog = new RedEnvelopesDialog(current, 1, "首页", 5, "c");
        dialog.show();
        // The state is cleared before the tap so the wait below can tell when the dialog has
        // generated a new one.
        ShareManager.randomWechatState = "";
        dialog.findViewById(R.id.rl_open).performClick();
        // A non-empty state means the dialog has started its WeChat authorization.
        assertTrue(PageTestSupport.waitFor(() -> !ShareManager.randomWechatState.isEmpty()));

        SendAuth.Resp wechat = new SendAuth.Resp();
        wechat.errCode = 0;
        wechat.code = "code";
        // errCode 0 is the WeChat SDK's success code, and the state echoes the one generated above
        // so the response matches that request.
        wechat.state = ShareManager.randomWechatState;
        // The response is delivered on the "onWechatResp" event; from there the flow must go on to
        // send the take request.
        RxEvents.getInstance().post("onWechatResp", wechat);
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.sent(server, "/orderv3_core/red_packet/take")));
    }
}
