package com.cyrotec.app.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.pluginConnector.PluginActivity;
import com.cyrotec.app.interfaces.IStagPage;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.RxAPIFactory;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

/**
 * Base of the module's screens: the title and right button of the action bar, a progress
 * dialog, the keyboard, and the page's API objects, whose requests carry the page's stag (the
 * "stag" extra it was opened with).
 */
public class YmtPluginActivity extends PluginActivity implements IStagPage {

    protected API api = new API(this);
    protected RxAPIFactory rxAPI = RxAPIFactory.getRxAPI(this);

    private TextView rightBtn;
    /** The page's event handlers ($$EventBinder), bound while it lives. */
    private UnBinder eventUnBinder;

    public static Intent newIntent(Class<?> activityClass) {
        return new Intent(BaseYMTApp.getContext(), activityClass);
    }

    public static Intent createIntent(Class<?> activityClass) {
        return newIntent(activityClass);
    }

    public static boolean isMainActivity(Activity activity) {
        return activity instanceof YmtPluginActivity && ((YmtPluginActivity) activity).isMainActivity();
    }

    /** Whether this is the main (tab) screen; that screen says so. */
    public boolean isMainActivity() {
        return false;
    }

    @Override
    public String getMyStag() {
        String stag = getIntent() == null ? null : getIntent().getStringExtra("stag");
        return stag == null ? "" : stag;
    }

    public YmtPluginActivity getActivity() {
        return this;
    }

    public PhoneNumberManager getPhoneNumberManager() {
        return PhoneNumberManager.getInstance();
    }

    /** Loads the page's data into its views; each page says when. */
    protected void makeData() {
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /** The button at the right end of the action bar, made on first use. */
    public TextView getRightBtn() {
        if (rightBtn == null) {
            // in the bar's own (dark) theme, so its word shows on the bar, in the middle of its height
            ActionBar actionBar = getSupportActionBar();
            rightBtn = new TextView(actionBar != null ? actionBar.getThemedContext() : this);
            rightBtn.setPadding(24, 0, 24, 0);
            rightBtn.setGravity(Gravity.CENTER_VERTICAL);
            if (actionBar != null) {
                actionBar.setCustomView(rightBtn, new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT,
                        Gravity.END | Gravity.CENTER_VERTICAL));
                actionBar.setDisplayShowCustomEnabled(true);
            }
        }
        return rightBtn;
    }

    /** A spinner the back key can close: the app's one progress dialog (DialogHelper). */
    public void showProgressDialog() {
        DialogHelper.showProgressDialog(this);
    }

    /** A spinner that stays until dismissProgressDialog(). */
    public void showProgressDialogV2() {
        DialogHelper.showProgressDialogV3(this);
    }

    public void dismissProgressDialog() {
        DialogHelper.dismissProgressDialog();
    }

    public void hideImm() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        View view = focus != null ? focus : getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventUnBinder = RxEvents.getInstance().binding(this);
    }

    @Override
    protected void onDestroy() {
        DialogHelper.dismissProgressDialog(this);
        eventUnBinder.unbind();
        super.onDestroy();
    }
}
