/*
 * Drives MessageListActivity against ApiServerStandIn, a local HTTP server that answers each path
 * from the JSON file of that path in a temporary folder. For example, im/dialog/list is answered
 * from "im/dialog/list.json". setUp writes the two-dialog list, starts the server and passes its
 * base URL through the "api.host" property. Each test writes any extra answers, then opens the
 * page. waitFor polls until the fragment's conversations or views show the expected data. Deletion
 * is checked through Robolectric's latest dialog and toast and through the server's recorded
 * requests.
 */
package com.cyrotec.app.sdk.chat.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;
import com.cyrotec.app.sdk.chat.dao.YmtChatDbManager;
import com.cyrotec.app.sdk.chat.main.R;
import com.cyrotec.app.sdk.chat.main.fragment.MessageDialogsFragment;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/** The message list page: the conversations the server serves with their peers' tags and the card entry, and deleting one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class MessageListActivityTest {

    /**
     * Gives a new, empty folder for each test and removes it afterwards, so answer files written
     * by one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Every test gets two dialogs: d1001 with peer 1001 and 2 unread, and d1002 with peer
        // 1002. Paths with no file written are left to the server's default handling.
        write("im/dialog/list.json", "{\"status\":0,\"dialogs\":["
                + "{\"dialog_id\":\"d1001\",\"dialog_type\":0,\"peer_uid\":1001,\"peer_name\":\"张三\",\"summary\":\"苹果还有货吗？\",\"action_time\":1700000200000,\"not_read_cnt\":2},"
                + "{\"dialog_id\":\"d1002\",\"dialog_type\":0,\"peer_uid\":1002,\"peer_name\":\"李四\",\"summary\":\"好的，明天发货\",\"action_time\":1700000100000}]}");
        server = new ApiServerStandIn(folder.getRoot(), 0);
        server.start();
        System.setProperty("api.host", server.getBaseUrl());
        // commit writes synchronously, so user id 7 is stored before any test opens the page.
        RuntimeEnvironment.getApplication().getSharedPreferences("ymt_user_info", 0).edit()
                .putLong("user_id", 7L).putString("phone", "13800000000").commit();
        // The chat database and the plugin preferences are process singletons: start each test empty.
        YmtPluginApp.getPluginPrefrs().getPreferences().edit().remove("init_dialog_page_0").commit();
        YmtChatDbManager.getInstance().getConversionDao().deleteConversion("d1001");
        YmtChatDbManager.getInstance().getConversionDao().deleteConversion("d1002");
    }

    @After
    public void tearDown() {
        System.clearProperty("api.host");
        // Stopping the server and clearing the property lets the next test start its own server
        // under a new base URL.
        server.stop();
    }

    /**
     * Paths are relative to the folder root. mkdirs creates folders such as "visitor/v1" for
     * nested answer files.
     */
    private void write(String path, String json) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls up to 100 times, 20 ms apart (about 2 s). Each round idles the main looper so answers
     * posted to it are handled. The final assert makes a timeout fail the test instead of passing
     * silently.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private MessageDialogsFragment openList() throws InterruptedException {
        // setup() takes the activity through create, start and resume. The method returns only
        // once both dialogs from list.json are in the fragment's conversations.
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        MessageDialogsFragment fragment = (MessageDialogsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        waitFor(() -> position(fragment, "d1002") >= 0 && position(fragment, "d1001") >= 0);
        return fragment;
    }

    /**
     * Returns the index in the fragment's conversation data, or -1. Removal is checked against
     * this data, not against views.
     */
    private static int position(MessageDialogsFragment fragment, String dialogId) {
        for (int i = 0; i < fragment.getConversations().size(); i++) {
            if (dialogId.equals(fragment.getConversations().get(i).getDialog_id())) return i;
        }
        return -1;
    }

    /**
     * Builds a new row through the adapter with no view to reuse. It reflects the current data
     * even though the list itself is never laid out.
     */
    private static View row(MessageDialogsFragment fragment, String dialogId) {
        return fragment.getAdapter().getView(position(fragment, dialogId), null, (ViewGroup) fragment.getListView().getRefreshableView());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; null when none
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Long click on the row, "删除" in the pop-up; returns the confirm dialog. */
    private static Dialog askDelete(MessageDialogsFragment fragment, String dialogId) {
        // The long click opens a pop-up dialog. Clicking its tv_del opens the confirm dialog,
        // which then becomes the latest dialog.
        row(fragment, dialogId).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(findText(confirm.getWindow().getDecorView(), "确认删除该对话？") != null);
        return confirm;
    }

    /**
     * Joins the bodies of all requests whose path ends with "im/dialog/delete". An empty string
     * means no delete was sent.
     */
    private String deleteRequests() {
        StringBuilder bodies = new StringBuilder();
        for (ApiServerStandIn.Request request : server.getRequests()) {
            if (request.path.endsWith("im/dialog/delete")) bodies.append(request.body);
        }
        return bodies.toString();
    }

    @Test
    public void showsTheConversationsTheServerServes() throws Exception {
        MessageDialogsFragment fragment = openList();

        TextView name = row(fragment, "d1001").findViewById(R.id.tv_user_name);
        TextView lastMessage = row(fragment, "d1002").findViewById(R.id.tv_last_msg);
        assertEquals("张三", name.getText().toString());
        assertTrue(lastMessage.getText().toString().contains("好的，明天发货"));
    }

    @Test
    public void theFirstShowingHasThePeersTagsAndTheCardEntry() throws Exception {
        // Peer 1001 gets the tag "苹果", and the card answer lists one unread card. The waits expect
        // the tag in d1001's last-message text and the header view made visible.
        write("visitor/v1/person_tags.json", "{\"status\":0,\"data\":{\"person_tag_list\":[{\"customer_id\":1001,\"tag_name\":\"苹果\"}]}}");
        write("uc/ucenter/userinfo/WalletCard.json", "{\"status\":0,\"data\":{\"today_unread_cards\":[{\"id\":11}]}}");
        MessageDialogsFragment fragment = openList();

        waitFor(() -> ((TextView) row(fragment, "d1001").findViewById(R.id.tv_last_msg)).getText().toString().contains("苹果"));
        waitFor(() -> fragment.getView().findViewById(R.id.view_header).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRowReusedForAPeerWhoseTagHasNoIconDropsTheFormerPeersTagIcon() throws Exception {
        // Writes tag.png from the embedded bytes. Its file URI becomes the icon of tag key "1_5"
        // in the stored tag config, while "1_6" has an empty icon.
        File icon = new File(folder.getRoot(), "tag.png");
        Files.write(icon.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        RuntimeEnvironment.getApplication().getSharedPreferences(ClientConfigManager.PREFS_NAME, 0).edit()
                .putString(YmtTagsConfigManager.KEY_YMT_TAGS, "{\"1_5\":{\"icon\":\"" + Uri.fromFile(icon) + "\"},\"1_6\":{\"icon\":\"\"}}").commit();
        // Peer 1001 has the tag "果商" and mark 5; peer 1002 has only mark 6. The test expects an
        // icon on 张三's row and none once that row shows 李四.
        write("visitor/v1/person_tags.json", "{\"status\":0,\"data\":{\"person_tag_list\":["
                + "{\"customer_id\":1001,\"tag_name\":\"果商\",\"certification_mark\":[5]},"
                + "{\"customer_id\":1002,\"certification_mark\":[6]}]}}");
        MessageDialogsFragment fragment = openList();
        waitFor(() -> ((TextView) row(fragment, "d1001").findViewById(R.id.tv_last_msg)).getText().toString().contains("[果商]"));

        // The list shows the row of 张三 with his tag icon, then reuses that row for 李四.
        ViewGroup list = (ViewGroup) fragment.getListView().getRefreshableView();
        View row = fragment.getAdapter().getView(position(fragment, "d1001"), null, list);
        // The icon loads asynchronously, so the test waits for a drawable before reusing the row.
        waitFor(() -> tagIcon(row).getDrawable() != null);
        // Passing the row as the view to reuse makes the adapter bind d1002 onto the same view
        // that still holds 张三's icon.
        fragment.getAdapter().getView(position(fragment, "d1002"), row, list);

        assertEquals(null, tagIcon(row).getDrawable());
    }

    /** The first tag icon of a row, after laying the row out. */
    private static ImageView tagIcon(View row) {
        // Measures the row 1080 px wide with a free height and lays it out, so that the tag list
        // under image_tag creates its children. Child 0 holds the first tag icon.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        ViewGroup tags = row.findViewById(R.id.image_tag).findViewById(R.id.rcv_type_view);
        return ((ViewGroup) tags.getChildAt(0)).findViewById(R.id.iv_user_tpye);
    }

    @Test
    public void leavingThePageWhileTheNewestCallIsAskedForDoesNotCrash() throws Exception {
        // The recent-call answer has one record.
        write("uc/call/record/relationlistv2.json", "{\"status\":0,\"result\":[{\"client_name\":\"王五\"}]}");
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        MessageDialogsFragment fragment = (MessageDialogsFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Waits for the first recent-call request made while the page opens.
        waitFor(() -> position(fragment, "d1001") >= 0 && recentCallRequests() == 1);

        // Pull down to refresh, and leave the page before the answer is delivered.
        View list = fragment.getListView();
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 600, 0));
        // The activity is destroyed right after the refresh gesture, before the main looper has
        // run the answer.
        controller.pause().stop().destroy();

        // A second recent-call request shows that the refresh asked again. Ten more idle rounds of
        // 20 ms each let its answer arrive after destroy, and the test passes if none of them
        // throws.
        waitFor(() -> recentCallRequests() == 2);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int recentCallRequests() {
        int count = 0;
        for (ApiServerStandIn.Request request : server.getRequests()) {
            if (request.path.contains("uc/call/record/relationlistv2")) count++;
        }
        return count;
    }

    @Test
    public void deletingAsksThenSendsTheRequestAndRemovesTheRow() throws Exception {
        MessageDialogsFragment fragment = openList();

        Dialog confirm = askDelete(fragment, "d1001");
        // Nothing is sent before the dialog is confirmed.
        assertEquals("", deleteRequests());
        findText(confirm.getWindow().getDecorView(), "确定").performClick();

        // Once confirmed, d1001 leaves the conversations, its id is in a delete request body, and
        // d1002 is kept.
        waitFor(() -> position(fragment, "d1001") < 0);
        assertTrue(deleteRequests().contains("d1001"));
        assertTrue(position(fragment, "d1002") >= 0);
    }

    @Test
    public void failedDeleteShowsTheToastAndKeepsTheRow() throws Exception {
        // The delete answer has status 1, and the test expects the failure toast with the row
        // kept.
        write("im/dialog/delete.json", "{\"status\":1,\"msg\":\"error\"}");
        MessageDialogsFragment fragment = openList();

        findText(askDelete(fragment, "d1002").getWindow().getDecorView(), "确定").performClick();

        waitFor(() -> "删除失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(position(fragment, "d1002") >= 0);
    }
}
