package com.cyrotec.app.plugin.common.fragment;

import android.os.SystemClock;

import com.cyrotec.app.plugin.common.YmtPluginFragment;

/**
 * Base of the fragments that show a weex page; the weex plugin provides them.
 */
public class BaseWeexFragment extends YmtPluginFragment {

    private long shownAt;

    /** How long (ms) the page has been shown since it last came to the front; 0 when not shown. */
    public long getPageTime() {
        return shownAt == 0 ? 0 : SystemClock.elapsedRealtime() - shownAt;
    }

    @Override
    public void onResume() {
        super.onResume();
        shownAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPause() {
        super.onPause();
        shownAt = 0;
    }
}
