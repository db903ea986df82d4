/*
 * Hosts MainRecommendFragment instances in the rl_topline_fragment container and shows one at a
 * time, hiding the previous one. The first fragment is added when the view is attached while
 * parentHeight is still 0. showFragment reuses a cached fragment only while the FragmentManager
 * still finds its tag; otherwise it builds a new one, which enters fragmentMap only when
 * FragmentReadyListener.onViewReady fires. setupView should supply the FragmentManager before
 * attach, or no transactions are committed. Bus events, login changes and visibility changes drive
 * refreshes and the bus subscription.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.fragment.MainRecommendFragment;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ReflectUtil;
import com.torbedor.we.x2c.X2C;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPageTopLineViewV2 extends LinearLayout {

    public static final String EVENT_SHOW_TOP = "event_show_top";
    public static final String EVENT_TOPLINE_REFRESH = "event_topline_refresh";
    public static final String SECTION_NAME = "main_page_recommend_section";

    private Context context;


    RelativeLayout fragmentContainer;
    /**
     * Written only by FragmentReadyListener.onViewReady, so it holds only fragments whose view is
     * ready, keyed by position.
     */
    Map<Integer, MainRecommendFragment> fragmentMap = new HashMap<>();
    private FragmentManager fragmentManager;
    private MainRecommendFragment currentFragment;
    /**
     * Every fragment showFragment has created, ready or not; detachFragment walks this list to
     * drop one still being created.
     */
    private List<MainRecommendFragment> fragmentList = new ArrayList<>();
    int topPadding = 0;
    UnBinder unBinder;
    /**
     * Uid recorded by the last refresh that reached at least one ready fragment; refreshForLogin
     * compares against it.
     */
    private long lastUserId = 0;
    /**
     * Zero means the first fragment still has to be shown on attach; it becomes non-zero after
     * showFirst reads a laid-out parent or when onViewReady fires.
     */
    int parentHeight = 0;

    public MainPageTopLineViewV2(Context context) {
        super(context);
        init(context);
    }

    public MainPageTopLineViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The subscription made here is released on detach or when the view is hidden, and is
        // re-created on attach or when the view becomes visible.
        unBinder = RxEvents.getInstance().binding(this);
        topPadding = getResources().getDimensionPixelSize(R.dimen.px_24);
        this.context = context;
        X2C.inflate(LayoutInflater.from(context), R.layout.view_main_page_topline_v2, this);
        fragmentContainer = (RelativeLayout) findViewById(R.id.rl_topline_fragment);
    }

    private void showFirst() {
        showFragment(0);
    }

    /**
     * 如果该位置已有fragment且仍在FragmentManager中，则直接显示，否则新建再show
     *
     * @param position fragment所在位置
     */
    private void showFragment(int position) {

        hideCurrent();
        MainRecommendFragment fragment = fragmentMap.get(position);

        // Without a FragmentManager, a cached fragment is reused with no tag check.
        if (fragment != null && (fragmentManager == null || fragmentManager.findFragmentByTag(fragment.getTag()) != null)) {
            if (fragmentManager != null)
                fragmentManager.beginTransaction().show(fragment).commit();
            if (!suppressVisibleHint) {
                fragment.setUserVisibleHint(true);
            }
            // refreshCurrent sets this flag on every ready fragment, so a hidden one refreshes
            // when it is shown again.
            if (fragment.isRefreshNeeded()) {
                fragment.refresh();
            }
            currentFragment = fragment;
            return;
        }

        try {
            // The cached fragment's tag is gone from the FragmentManager, so the stale entry is
            // dropped before a replacement is built.
            if (fragment != null)
                fragmentMap.remove(position);
            fragment = MainRecommendFragment.newInstance(0);
            fragment.setLifestyleListener(new FragmentReadyListener(this, fragment, position));
            // With no ready fragment left, parentHeight goes back to 0, so the next attach shows
            // the first fragment again.
            if (fragmentMap.isEmpty()) {
                parentHeight = 0;
            }
            fragmentList.add(fragment);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageTopLineViewV2");
                        e.printStackTrace();
        }
        if (fragmentManager != null)
            fragmentManager.beginTransaction().add(R.id.rl_topline_fragment, fragment, "main_" + String.valueOf(position)).commit();
        currentFragment = fragment;
    }


    private void hideCurrent() {
        if (currentFragment != null) {
            if (fragmentManager != null)
                fragmentManager.beginTransaction().hide(currentFragment).commit();
            // The visible hint is cleared even when no FragmentManager is set.
            currentFragment.setUserVisibleHint(false);
        }
    }

    public void setupView(FragmentManager fm) {
        fragmentManager = fm;
    }

    @Override
    protected void onAttachedToWindow() {
        // A previous detach or hide may have released and nulled the subscription.
        if (unBinder == null ) {
            unBinder = RxEvents.getInstance().binding(this);
        }
        super.onAttachedToWindow();
        // If the parent is not laid out yet, its height reads 0, so showFirst runs again on the
        // next attach.
        if (parentHeight == 0 && getParent() != null) {
            showFirst();
            parentHeight = ((ViewGroup) getParent()).getHeight();
        }

        //view 重新被添加到window上时，恢复各fragment的布局
        for (MainRecommendFragment fragment : fragmentMap.values()) {
            fragment.restoreLayout();
        }
    }



    /**
     * With no fragment shown this returns true; otherwise canPullDown of the shown fragment
     * decides.
     */
    public boolean isScrollFirst() {
        if (currentFragment != null) {
            return currentFragment.canPullDown();
        }
        return true;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度与父布局保持一致
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(((View) getParent()).getHeight(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public void scrollToPosition(int position) {
        if (currentFragment != null) {
            currentFragment.scrollToTop(position);
        }

    }

    boolean suppressVisibleHint = false;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtil.log("newmaincrash", "controiner onDetachedFromWindow");
        // Pending fragments are cleaned up first, and only then is the bus subscription released.
        detachFragment();
        if (unBinder != null && !unBinder.isUnbind()) {
            unBinder.unbind();
            unBinder = null;
        }
        super.onDetachedFromWindow();
    }

    public void detachFragment() {
        for (MainRecommendFragment f : fragmentList) {
            try {
                MainRecommendFragment fragment = f;
                // Reads the fragment's internal lifecycle state by reflection; if that fails, the
                // catch logs it and the loop moves on to the next fragment.
                int state = (int) ReflectUtil.getFieldValue(fragment, "mState");
                // 仅移除尚未创建完成的fragment，并清理其挂起的事务
                if (state < 2 && fragmentManager != null) {
                    ArrayList mPendingActions = (ArrayList) ReflectUtil.getFieldValue(fragmentManager, "mPendingActions");
                    if (mPendingActions != null) {
                        mPendingActions.clear();
                    }
                    if (fragmentManager.getFragments() != null) {
                        fragmentManager.getFragments().remove(fragment);
                    }
                    fragmentList.remove(fragment);
                    fragmentMap.values().remove(fragment);
                    // Stops after the first removal: fragmentList was just changed inside its own
                    // for-each loop, so going on would throw ConcurrentModificationException; at
                    // most one fragment is removed per call.
                    break;
                }
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageTopLineViewV2");
                                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The subscription follows visibility, so a hidden view receives no refresh events.
        if (visibility == View.VISIBLE) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }

    public void refresh(String params) {
        // With an empty fragmentMap nothing runs, and lastUserId stays unchanged.
        for (MainRecommendFragment each : fragmentMap.values()) {

            lastUserId = UserInfoManager.getInstance().getUid();
            each.refresh();
        }
    }

    public void refreshForLogin() {
        // Refreshes only when the uid has changed since the last refresh, e.g. a stored 0 and a
        // current uid of 42 triggers one.
        if (lastUserId != UserInfoManager.getInstance().getUid()) {
            refresh("");
        }
    }

    public void refreshCurrent() {
        // Ready fragments other than the current one refresh later, when showFragment shows them
        // and finds the flag set.
        for (MainRecommendFragment each : fragmentMap.values()) {
            each.setRefreshNeeded(true);
        }
        if (currentFragment != null) {
            currentFragment.refresh();
        }
    }

    /**
     * Registered by showFragment on each new fragment; it adds the fragment to fragmentMap once
     * the fragment's view is ready.
     */
    static class FragmentReadyListener implements MainRecommendFragment.FragmentLifestyleListener {
        final /* synthetic */ MainPageTopLineViewV2 owner;
        final /* synthetic */ MainRecommendFragment fragment;
        final /* synthetic */ int position;

        FragmentReadyListener(MainPageTopLineViewV2 mainPageTopLineViewV2, MainRecommendFragment mainRecommendFragment, int position) {
            this.owner = mainPageTopLineViewV2;
            this.fragment = mainRecommendFragment;
            this.position = position;
        }

        @Override
        public void onViewReady() {
            this.fragment.setUserVisibleHint(true);
            this.owner.parentHeight = 100;
            this.owner.fragmentMap.put(this.position, this.fragment);
        }

        @Override
        public void onViewBound(View view) {
            Log.v("FragmentManager", "onAttachedToWindow onCreateView view" + this.owner.fragmentContainer);
            Log.v("FragmentManager", "onCreateView view" + this.owner.fragmentContainer.getChildAt(0) + "visible" + view.getVisibility());
        }
    }
}
