/*
 * Exercises FollowNormalView against a local API server fed from a temporary folder, with api.host
 * pointed at it through a system property. Setup resets the user singleton, starts the server and
 * binds a card with a praise count of 4. Tests sign in by writing preferences, tap praise, and
 * then poll the main looper until the count or the request log changes. The praise tests check the
 * request path and id, the count going up by one, one count per moment across repeated taps, the
 * likers list growing with its gray commas kept, and the signed-out toast. A final test checks
 * that the target name in a comment reply can be tapped.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserSimpleEntity;
import com.cyrotec.app.mass.ymt_main.view.CommentTextView;
import com.cyrotec.app.plugin.common.entity.BusinessCircleCommentEntity;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** A moment of the follow feed: its bind and its praise button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class FollowNormalViewTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;
    private Activity activity;
    private FollowNormalView view;

    @Before
    public void setUp() throws Exception {
        // The user store is a singleton bound to the Application of the test that made it first.
        java.lang.reflect.Field store = UserInfoManager.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        // Port 0 lets the server take any free port; getBaseUrl then reports it, and api.host
        // carries it to the app's network code.
        server = new ApiServerStandIn(data.getRoot(), 0);
        server.start();
        // Set before any view is built, so requests the view makes go to this server.
        System.setProperty("api.host", server.getBaseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new FollowNormalView(activity);
        UserFollowCardEntity card = new UserFollowCardEntity();
        card.id = "501";
        card.customer_id = "77";
        card.nick_name = "Orchard Li";
        card.content = "Fresh apples, 3 tons ready";
        card.comment_type = "normal";
        card.praise_num = 4;
        view.setUpView(card, "", "moment", 0, 5);
    }

    @After
    public void tearDown() {
        // Cleared so the property does not outlive this test and point later code at a stopped
        // server.
        System.clearProperty("api.host");
        server.stop();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void signIn() {
        // Written after setUp has built the view signed out, so the praise handling must read the
        // sign-in when the tap happens; user_name is the name that joins the likers list.
        activity.getSharedPreferences(UserInfoManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong("user_id", 9L).putString("phone", "13800000000").putString("user_name", "Me").commit();
    }

    @Test
    public void bindsNameTextAndPraiseCount() {
        assertEquals("Orchard Li", text(R.id.tv_item_nickname));
        assertEquals("Fresh apples, 3 tons ready", text(R.id.tv_content));
        assertEquals("4", text(R.id.text_praise));
    }

    @Test
    public void praiseOfSignedInUserIsSentAndRaisesTheCount() throws Exception {
        signIn();
        view.findViewById(R.id.ll_praise_type_normal).performClick();
        // Polls up to 250 times at 20 ms, about five seconds, running the main looper each round
        // so the answer's callback can move the count from 4 to 5.
        for (int i = 0; i < 250 && !"5".equals(text(R.id.text_praise)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("5", text(R.id.text_praise));
        // The first recorded request is the praise, and its body carries the card id 501.
        assertEquals("/biz-net/comment/app_comment_praise", server.getRequests().get(0).path);
        assertTrue(server.getRequests().get(0).body.contains("501"));
    }

    /** Taps praise, waits until the request is sent, then lets its answer arrive. */
    private void praise() throws Exception {
        // Counts the requests before the tap, so the loop below waits for exactly the new one.
        int sent = server.getRequests().size();
        view.findViewById(R.id.ll_praise_type_normal).performClick();
        for (int i = 0; i < 250 && server.getRequests().size() == sent; i++) {
            Thread.sleep(20);
        }
        // Once the request has arrived, 25 more rounds of 20 ms with the looper run give the
        // answer time to reach the view, since there is no signal to wait on.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Shows a moment whose likers list holds Ann and Bo, of praiseNum likers in all. */
    private UserFollowCardEntity showMomentLikedByAnnAndBo(String id, int praiseNum) {
        UserFollowCardEntity card = new UserFollowCardEntity();
        card.id = id;
        card.customer_id = "78";
        card.comment_type = "normal";
        // praise_num is set apart from the list size, so tests can have a count larger than the
        // list (8 against 2) or equal to it (2).
        card.praise_num = praiseNum;
        card.praise_list = new ArrayList<>();
        card.praise_list.add(new UserSimpleEntity("Ann", 1));
        card.praise_list.add(new UserSimpleEntity("Bo", 2));
        view.setUpView(card, "", "moment", 0, 5);
        return card;
    }

    @Test
    public void aSecondPraiseOfTheSameMomentDoesNotCountTwice() throws Exception {
        signIn();
        praise();
        // The taps are a second apart on the app's clock; both must reach the server, while the
        // count stays at 5.
        SystemClock.sleep(1000);
        praise();
        assertEquals(2, server.getRequests().size());
        assertEquals("5", text(R.id.text_praise));
    }

    @Test
    public void praiseOfAMomentListingFewerLikersThanItsCountAddsTheLiker() throws Exception {
        signIn();
        // Eight likers counted but two listed: praise must take the count to 9 and append the user
        // as the third listed liker.
        UserFollowCardEntity card = showMomentLikedByAnnAndBo("502", 8);
        praise();
        assertEquals("9", text(R.id.text_praise));
        assertEquals(3, card.praise_list.size());
    }

    @Test
    public void aLikerAddedByPraiseGetsTheGrayCommaOfTheListedOnes() throws Exception {
        signIn();
        // The count of 2 equals the two listed likers.
        showMomentLikedByAnnAndBo("503", 2);
        praise();

        Spanned shown = (Spanned) ((TextView) view.findViewById(R.id.tv_topic)).getText();
        // Leading space, then names split by full-width commas: the commas sit at 4 and 7, and
        // index 9 is the last letter of the added name.
        assertEquals(" Ann，Bo，Me", shown.toString());
        int gray = activity.getResources().getColor(R.color.gray_333333);
        // Each comma carries exactly one gray foreground span, including the one inserted at 7
        // before the added liker.
        for (int at : new int[]{4, 7}) {
            ForegroundColorSpan[] spans = shown.getSpans(at, at + 1, ForegroundColorSpan.class);
            assertEquals("comma at " + at, 1, spans.length);
            assertEquals(gray, spans[0].getForegroundColor());
        }
        // The added name at index 9 carries no color span.
        assertEquals(0, shown.getSpans(9, 10, ForegroundColorSpan.class).length);
    }

    @Test
    public void signedOutUserGetsTheToastAndNothingIsSent() throws Exception {
        view.findViewById(R.id.ll_praise_type_normal).performClick();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还未登录，无法点赞！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests().isEmpty());
        assertEquals("4", text(R.id.text_praise));
    }

    /**
     * Depth-first search of the view tree for the first CommentTextView; returns null when there
     * is none.
     */
    private static CommentTextView commentRow(View v) {
        if (v instanceof CommentTextView) return (CommentTextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CommentTextView row = commentRow(((ViewGroup) v).getChildAt(i));
            if (row != null) return row;
        }
        return null;
    }

    @Test
    public void aReplyToOnesOwnCommentMakesTheTargetNameTappable() {
        UserFollowCardEntity card = new UserFollowCardEntity();
        card.id = "502";
        card.customer_id = "77";
        card.comment_type = "normal";
        BusinessCircleCommentEntity reply = new BusinessCircleCommentEntity();
        // The same customer is on both sides, so the from and to names are equal.
        reply.from_customer_id = reply.to_customer_id = 78;
        reply.from_customer_name = reply.to_customer_name = "Lee";
        reply.content = "still 3 tons";
        card.comment = new ArrayList<>();
        card.comment.add(reply);
        card.comment_num = 1;
        view.setUpView(card, "", "moment", 0, 5);

        Spanned shown = (Spanned) commentRow(view).getText();
        // From name, 回复, to name, full-width colon, then the content: indices 5 to 8 cover the
        // target name, which must carry exactly one ClickableSpan even though it matches the
        // replier's name.
        assertEquals("Lee回复Lee：still 3 tons", shown.toString());
        assertEquals(1, shown.getSpans(5, 8, ClickableSpan.class).length);
    }
}
