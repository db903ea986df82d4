/*
 * Starts background inflation of the main activity and main page layouts under string tags, then
 * lets callers use a pre-inflated view by tag. If none is available, they fall back to normal
 * inflation. preloadViews must run before the setContentView or inflate calls for the cache to
 * help, and each caller's tag must match the one used in preloadViews.
 */
package com.cyrotec.app.mass.ymt_main.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.entity.AsyncInflateItem;
import com.cyrotec.app.mass.ymt_main.manager.AsyncInflateManager;

public class AsyncInflateUtil {

    public static final String mainActivityTag = "MainActivity";
    public static final String newMainPageTag = "NewMainPageFragmentV3";

    public static void preloadViews(Context context) {
        AsyncInflateManager.getInstance().preInflate(context, new AsyncInflateItem(mainActivityTag, R.layout.activity_main),
                new AsyncInflateItem(newMainPageTag, R.layout.fragment_new_main_page_v2));
    }

    public static void setContentViewWithCache(Activity activity, int layoutId, String tag) {
        View view = getCachedView(tag);
        if (view == null) {
            // No cached view for this tag, so the activity inflates layoutId itself.
            activity.setContentView(layoutId);
        } else {
            activity.setContentView(view);
        }
    }

    public static View inflateWithCache(LayoutInflater inflater, ViewGroup container, int layoutId, String tag) {
        View view = getCachedView(tag);
        if (view == null) {
            // The fallback inflates without attaching to the container, as a fragment's
            // onCreateView expects.
            return inflater.inflate(layoutId, container, false);
        } else {
            return view;
        }
    }

    private static View getCachedView(String tag) {
        return AsyncInflateManager.getInstance().takeInflatedView(tag);
    }

}
