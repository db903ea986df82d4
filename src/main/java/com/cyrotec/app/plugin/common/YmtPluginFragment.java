package com.cyrotec.app.plugin.common;

import android.app.Activity;

import com.cyrotec.app.dynamicload.pluginConnector.PluginFragment;
import com.cyrotec.app.interfaces.IStagPage;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.RxAPIFactory;
import com.cyrotec.app.stat.ymtinternal.listener.OnFragmentVisibilityChangedListener;

/**
 * Base of the module's fragments: the page's API objects (their requests carry stag), the
 * activity it is attached to, and a listener told when the fragment shows or hides.
 */
public class YmtPluginFragment extends PluginFragment implements IStagPage {

    /** Statistics tag of the page; stagInfo is the extra tag merged into it by some pages. */
    public String stag;
    public String stagInfo;
    /** Title of the tab that shows this fragment. */
    public String tabName;

    protected API api = new API(this);
    protected RxAPIFactory rxAPI = RxAPIFactory.getRxAPI(this);

    private OnFragmentVisibilityChangedListener visibilityChangedListener;
    private boolean visible;

    @Override
    public String getMyStag() {
        return stag == null ? "" : stag;
    }

    public Activity getAttachActivity() {
        return getActivity();
    }

    public Activity getAttachedActivity() {
        return getActivity();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public Activity getPluginActivity() {
        return getActivity();
    }

    /** Which of its pages a fragment with several pages shows first; those fragments say. */
    public void setDefaultShowPage(int page) {
    }

    /** Scrolls a fragment with tabs to the tab; those fragments say how. */
    public void slideToTab(int position) {
    }

    /** Told when a page's recommend list could not be loaded. */
    public void onRecommendError(boolean refresh) {
    }

    /** The recommend presenter's name for onRecommendError. */
    public void onRecommendLoadFailed(boolean refresh) {
        onRecommendError(refresh);
    }

    /** Told once the activity showing this fragment is going away, before the fragment's onDestroy ends. */
    public void onActivityDestroy() {
    }

    public void setOnVisibilityChangedListener(OnFragmentVisibilityChangedListener listener) {
        visibilityChangedListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onDestroy() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            onActivityDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    private void updateVisibility() {
        boolean nowVisible = isResumed() && !isHidden() && getUserVisibleHint();
        if (nowVisible != visible) {
            visible = nowVisible;
            if (visibilityChangedListener != null) {
                visibilityChangedListener.onFragmentVisibilityChanged(nowVisible);
            }
        }
    }
}
