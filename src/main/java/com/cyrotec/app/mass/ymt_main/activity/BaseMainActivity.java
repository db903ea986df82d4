package com.cyrotec.app.mass.ymt_main.activity;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.MessageQueue;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.AppPreferences;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.api.AutoReplyApi;
import com.cyrotec.app.plugin.common.YmtPluginActivity;

/**
 * Base of the role main pages (buyer MainActivity, SellerMainActivity): the stored role, the
 * role switch, the idle work and the auto-reply red dot of the profile tab.
 */
public class BaseMainActivity extends YmtPluginActivity {
    private static final String USER_ROLE_SELLER = "seller";
    private static final String USER_ROLE_BUYER = "buyer";
    private static final String ENTER_AUTO_REPLY_TIME_KEY = "enter_auto_reply_time";
    private static final String SHOW_RED_DOT_KEY = "show_red_dot";

    /**
     * Set by revertUserRole; the main page of the old role finishes itself when it stops.
     */
    private static boolean jumpIde;

    /**
     * Enter animation of the page; -1 means none.
     */
    public int start_anim;

    private final MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            doIdleTask();
            return false;
        }
    };

    /**
     * Stores the role: true makes the user a seller, false a buyer. The caller then opens the
     * main page of that role.
     */
    public static void revertUserRole(boolean seller) {
        UserInfoManager.getInstance().saveUserIde(seller ? USER_ROLE_SELLER : USER_ROLE_BUYER);
        jumpIde = true;
    }

    /**
     * True once after a role switch, so only the page being left finishes.
     */
    public boolean isJumpIde() {
        boolean jumped = jumpIde;
        jumpIde = false;
        return jumped;
    }

    public String getUserRole() {
        return UserInfoManager.getInstance().getUserRole();
    }

    /**
     * Behaviour picked on the selection overlay: 1 supply (seller), 2 buy (buyer).
     */
    public void setBehavior(int behavior) {
        revertUserRole(behavior == 1);
    }

    public boolean isMainActivity() {
        return false;
    }

    public void showMineProfileReddot(boolean hasReddot) {
    }

    /**
     * The back-to-top rocket of the old home page follows whether its top line is visible; the
     * base page has no rocket of its own.
     */
    public void refreshRocketStatus(boolean topLineVisible) {
    }

    /**
     * Runs once the main thread is idle after each resume.
     */
    protected void doIdleTask() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        Looper.myQueue().removeIdleHandler(idleHandler);
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    @Override
    protected void onPause() {
        Looper.myQueue().removeIdleHandler(idleHandler);
        super.onPause();
    }

    /**
     * Leaves the app: closes every page of this task.
     */
    public void exit() {
        finishAffinity();
    }

    /**
     * Asks whether an auto reply is set. With none set and the auto-reply page never opened, the
     * profile red dot is stored as shown ("show_red_dot" + customer id) and shown.
     */
    public void showProfileAutoReplyRedDotRequest() {
        if (!PhoneNumberManager.getInstance().isLoggedIn()) {
            return;
        }
        api.fetch(new AutoReplyApi.AutoReplyRequest(), new APICallback<AutoReplyApi.AutoReplyResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                AutoReplyApi.AutoReplyResponse res = (AutoReplyApi.AutoReplyResponse) response;
                if (res == null || res.isStatusError() || res.result == null || res.result.status == null) {
                    return;
                }
                String customerId = "" + UserInfoManager.getInstance().getCustomerId();
                SharedPreferences prefs = AppPreferences.getInstance().getSharedPreferences();
                boolean neverEntered = prefs.getLong(ENTER_AUTO_REPLY_TIME_KEY + customerId, 0) == 0;
                boolean showRed = res.result.status.status == 0 && neverEntered;
                prefs.edit().putBoolean(SHOW_RED_DOT_KEY + customerId, showRed).apply();
                showMineProfileReddot(showRed);
            }
        });
    }
}
