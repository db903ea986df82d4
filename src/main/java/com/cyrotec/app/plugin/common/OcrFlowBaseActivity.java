package com.cyrotec.app.plugin.common;

import android.content.Intent;

/**
 * Base of the screens of the account flows (settings, account change). setContentView binds the
 * views (initViews) and then fills them (makeData).
 */
public class OcrFlowBaseActivity extends YmtPluginActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        makeData();
    }

    protected void initViews() {
    }

    /** Closes every screen of the task; with restart the app opens again at its launcher. */
    public void killSelf(boolean restart) {
        Intent launch = restart ? getPackageManager().getLaunchIntentForPackage(getPackageName()) : null;
        finishAffinity();
        if (launch != null) {
            startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
