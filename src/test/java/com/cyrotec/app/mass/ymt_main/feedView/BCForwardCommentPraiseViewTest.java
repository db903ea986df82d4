/*
 * Builds the moment action bar for a signed-in user and a moment that has a dynamic_id but no
 * author id, taps praise, runs the main looper and checks that no dialog is left showing. The user
 * singleton is reset first so it reads this test's preferences.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The praise of a moment's action bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class BCForwardCommentPraiseViewTest {

    @Test
    public void praiseOfAMomentWithoutItsAuthorLeavesNoSpinnerUp() throws Exception {
        // Nulls UserInfoManager's static instance by reflection; the next use builds one against
        // this test's Application, whose preferences hold the user written below.
        java.lang.reflect.Field store = UserInfoManager.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        YmtPluginActivity activity = Robolectric.buildActivity(YmtPluginActivity.class).setup().get();
        // commit writes synchronously, so the signed-in user is in place before the click.
        activity.getSharedPreferences(UserInfoManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(UserInfoManager.KEY_USER_ID, 9L).putString(UserInfoManager.KEY_PHONE, "13800000000").commit();
        BCForwardCommentPraiseView view = new BCForwardCommentPraiseView(activity);
        UserBusinessCircleEntity moment = new UserBusinessCircleEntity();
        moment.style = "normal";
        moment.dynamic_id = "3001";
        // Only style and dynamic_id are set; the moment has no customer_id.
        view.setUpData(moment, "moment", "moment");

        view.findViewById(R.id.ll_praise).performClick();
        // Runs any posted main-thread work, so a spinner that is shown and then dismissed by a
        // later message has had its chance to close.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        // Either no dialog was ever created or the latest one is dismissed.
        assertTrue(shown == null || !shown.isShowing());
    }
}
