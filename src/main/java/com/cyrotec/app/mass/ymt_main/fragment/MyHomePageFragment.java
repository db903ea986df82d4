package com.cyrotec.app.mass.ymt_main.fragment;

import android.view.View;

import com.cyrotec.app.mass.AppPreferences;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.stat.StatServiceUtil;

/**
 * The "My" tab of the main page: the my-home page with the settings red dot and the click
 * statistics of its order, dynamic and other entries.
 */
public class MyHomePageFragment extends SubMyHomePageFragment {
    private static final String SHOW_RED_DOT_KEY = "show_red_dot";

    public static void statOrderFunction(String name) {
        StatServiceUtil.trackEvent("my_home", "order_function", name);
    }

    public static void statDynamicFunction(String name) {
        StatServiceUtil.trackEvent("my_home", "dynamic_function", name);
    }

    public static void statOtherFunction(String name) {
        StatServiceUtil.trackEvent("my_home", "other_function", name);
    }

    /**
     * The settings row shows a dot while the auto-reply hint is pending for a logged-in user.
     */
    public void refreshSettingsRedDot() {
        View root = getView();
        if (root == null) {
            return;
        }
        View notifyView = root.findViewById(R.id.iv_my_home_settings_notify);
        if (notifyView == null) {
            return;
        }
        boolean showRed = PhoneNumberManager.getInstance().isLoggedIn()
                && AppPreferences.getInstance().getSharedPreferences()
                .getBoolean(SHOW_RED_DOT_KEY + UserInfoManager.getInstance().getCustomerId(), false);
        notifyView.setVisibility(showRed ? View.VISIBLE : View.GONE);
    }
}
