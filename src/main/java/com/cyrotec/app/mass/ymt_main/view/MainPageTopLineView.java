/*
 * A LinearLayout that shows a horizontal row of category tabs, a container of
 * MainRecommendFragment pages below them, and a top advertisement. setupView must supply the
 * FragmentManager and the tab entities before the view is attached. On an attach while
 * contentHeight is 0, onAttachedToWindow builds the tabs and shows page 0. A tab click hides the
 * current fragment and shows the fragment for that position, creating it if needed. A new fragment
 * is cached by position only once its view is ready. The event-bus binding is made at
 * construction, made again on attach or on becoming visible, and released on detach or hide. Bus
 * events switch the top style or refresh the cached pages. Because topAd is static, an ad loaded
 * once is shared by every instance.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.fragment.MainRecommendFragment;
import com.cyrotec.app.plugin.common.entity.AdMateriel;
import com.cyrotec.app.plugin.common.entity.MainPageListTitleEntity;
import com.cyrotec.app.plugin.common.manager.AdvertDataManager;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.ReflectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MainPageTopLineView extends LinearLayout {
    public static final String EVENT_SHOW_TOP = "event_show_top";
    public static final String EVENT_TOPLINE_REFRESH = "event_topline_refresh";
    public static final String MAIN_PAGE_RECOMMEND_SECTION = "main_page_recommend_section";
    /**
     * This is static, so it is loaded at most once per process while it stays set, and every
     * instance reuses it; loadTopAd only makes a request while it is null.
     */
    public static AdMateriel topAd;
    /**
     * Holds the subscriptions made by the generated event binder. It is set to null after
     * unbinding, and each rebinding site checks for null before binding again.
     */
    UnBinder binder;
    /**
     * Fragments keyed by tab position. Entries are added only in onViewReady, after a fragment's
     * view exists, so a fragment that was just created is not yet found here.
     */
    Map<Integer, MainRecommendFragment> fragmentsByPosition = new HashMap();
    RelativeLayout fragmentContainer;
    LinearLayout categoryContainer;
    int spacing = 0;
    public List<MainPageListTitleEntity> titleEntities = new ArrayList();
    /**
     * The uid recorded at the last tab switch or refresh. refreshForLogin compares it with the
     * current uid.
     */
    long lastUserId = 0;
    /**
     * A value of 0 makes the next attach rebuild the tabs. Example: on the first attach it is set
     * to the parent height, say 1200. showFragment(0) then finds the map empty and sets it back to
     * 0. It becomes 100 only when the fragment's view is ready. A reattach before that point runs
     * the setup again.
     */
    int contentHeight = 0;
    private HorizontalScrollView categoryScroll;
    private Context context;
    private MainRecommendFragment currentFragment;
    private FragmentManager fragmentManager;
    /**
     * Every fragment that was created, in creation order. detachFragment scans this list.
     */
    private List<MainRecommendFragment> fragmentList = new ArrayList();
    private ImageView topAdImage;
    private AdvertFrameLayout topAdLayout;
    private TextView adTagView;

    public MainPageTopLineView(Context context) {
        super(context);
        initView(context);
    }

    public MainPageTopLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    /**
     * Binding happens before inflation. The views are looked up only after inflating, and the ad
     * image and tag views are looked up inside topAdLayout rather than in the whole tree.
     */
    private void initView(Context context) {
        binder = RxEvents.getInstance().binding(this);
        spacing = getResources().getDimensionPixelSize(R.dimen.px_24);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_main_page_topline, this);
        this.categoryScroll = (HorizontalScrollView) findViewById(R.id.hsv_home_category);
        this.categoryContainer = (LinearLayout) findViewById(R.id.rg_home_category);
        this.fragmentContainer = (RelativeLayout) findViewById(R.id.rl_topline_fragment);
        this.topAdLayout = (AdvertFrameLayout) findViewById(R.id.top_ad_adFl);
        this.topAdImage = (ImageView) this.topAdLayout.findViewById(R.id.top_ad);
        this.adTagView = (TextView) this.topAdLayout.findViewById(R.id.tv_ad_tag);
    }

    /**
     * Rebuilds one RecommendTabView per entity and checks only the first one. Each click listener
     * captures its own position, so listeners stay tied to the list as it was when the tabs were
     * built.
     */
    private void buildTabs() {
        this.categoryContainer.removeAllViews();
        int i = 0;
        while (i < this.titleEntities.size()) {
            final int position = i;
            final MainPageListTitleEntity mainPageListTitleEntity = this.titleEntities.get(i);
            final RecommendTabView recommendTabView = new RecommendTabView(getContext());
            recommendTabView.setTitle(mainPageListTitleEntity);
            recommendTabView.setChecked(i == 0);
            this.categoryContainer.addView(recommendTabView);
            recommendTabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainPageListTitleEntity mainPageListTitleEntity2;
                    String title;
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Fast repeated clicks return here, before any logging, tracking or tab
                    // change.
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageTopLineView$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // A null entity gives no title, no stat event and no login check, but the tab
                    // is still selected.
                    if (MainPageTopLineView.this.titleEntities.get(position) != null) {
                        mainPageListTitleEntity2 = MainPageTopLineView.this.titleEntities.get(position);
                        title = mainPageListTitleEntity2.title;
                    } else {
                        mainPageListTitleEntity2 = null;
                        title = null;
                    }
                    if (title != null) {
                        StatServiceUtil.trackEvent(MainPageTopLineView.MAIN_PAGE_RECOMMEND_SECTION, "function", title);
                    }
                    // A tab with login == 1 needs a bound phone number. Without one, the user is
                    // sent to SMS verification and the current tab and fragment stay unchanged.
                    if (mainPageListTitleEntity2 != null && mainPageListTitleEntity2.login == 1 && !PhoneNumberManager.getInstance().isPhoneBound()) {
                        PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", MainPageTopLineView.this.getContext());
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // Recording the uid here lets refreshForLogin later detect that the signed-in
                    // user has changed.
                    MainPageTopLineView.this.lastUserId = UserInfoManager.getInstance().getUid();
                    // Every tab is unchecked first and then the clicked tab is checked, so exactly
                    // one tab ends up checked.
                    for (int i = 0; i < MainPageTopLineView.this.categoryContainer.getChildCount(); i++) {
                        View childAt = MainPageTopLineView.this.categoryContainer.getChildAt(i);
                        if (childAt instanceof RecommendTabView) {
                            ((RecommendTabView) childAt).setChecked(false);
                        }
                    }
                    recommendTabView.setChecked(true);
                    MainPageTopLineView.this.showFragment(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            i++;
        }
    }

    /**
     * Positions at or beyond the list size are ignored. Otherwise the current fragment is hidden
     * first, and then a cached fragment is reused or a new one is created.
     */
    private void showFragment(int position) {
        if (position < this.titleEntities.size()) {
            hideCurrentFragment();
            final int tabPosition = position;
            MainRecommendFragment mainRecommendFragment = this.fragmentsByPosition.get(Integer.valueOf(position));
            // A cached fragment is reused when there is no manager, or when the manager still
            // finds it by its tag. Otherwise it counts as stale and is replaced.
            if (mainRecommendFragment != null && (this.fragmentManager == null || this.fragmentManager.findFragmentByTag(mainRecommendFragment.getTag()) != null)) {
                if (this.fragmentManager != null) {
                    this.fragmentManager.beginTransaction().show(mainRecommendFragment).commitAllowingStateLoss();
                }
                // While the top style is on, the reused fragment is shown but is not given the
                // user-visible hint.
                if (!this.topStyle) {
                    mainRecommendFragment.setUserVisibleHint(true);
                }
                // A refresh that refreshCurrent deferred for a non-current page runs here, when
                // that page is shown again.
                if (mainRecommendFragment.isRefreshNeeded()) {
                    mainRecommendFragment.refresh();
                }
                this.currentFragment = mainRecommendFragment;
                return;
            }
            try {
                if (mainRecommendFragment != null) {
                    // The stale entry is removed so that onViewReady can store the replacement
                    // under the same position.
                    this.fragmentsByPosition.remove(Integer.valueOf(position));
                }
                mainRecommendFragment = MainRecommendFragment.newInstance(this.titleEntities.get(position).tag);
                final MainRecommendFragment mainRecommendFragment2 = mainRecommendFragment;
                // The fragment is cached under the captured tabPosition only in onViewReady. Until
                // then, clicking the same tab again creates yet another fragment.
                mainRecommendFragment.setLifestyleListener(new MainRecommendFragment.FragmentLifestyleListener() {
                    @Override
                    public void onViewReady() {
                        mainRecommendFragment2.setUserVisibleHint(true);
                        contentHeight = 100;
                        fragmentsByPosition.put(Integer.valueOf(tabPosition), mainRecommendFragment2);
                    }

                    @Override
                    public void onViewBound(View view) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("onAttachedToWindow onCreateView view");
                        stringBuilder.append(MainPageTopLineView.this.fragmentContainer);
                        Log.v("FragmentManager", stringBuilder.toString());
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("onCreateView view");
                        stringBuilder2.append(MainPageTopLineView.this.fragmentContainer.getChildAt(0));
                        stringBuilder2.append("visible");
                        stringBuilder2.append(view.getVisibility());
                        Log.v("FragmentManager", stringBuilder2.toString());
                    }
                });
                // An empty cache means no page has reached view-ready yet, so contentHeight
                // returns to 0 and the next attach reruns the setup.
                if (this.fragmentsByPosition.isEmpty()) {
                    this.contentHeight = 0;
                }
                this.fragmentList.add(mainRecommendFragment);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageTopLineView");
                e.printStackTrace();
                return;
            }
            if (this.fragmentManager != null) {
                // The tag is "main_" plus the position; for example, position 2 gives "main_2".
                // The reuse check looks that tag up later through getTag.
                this.fragmentManager.beginTransaction().add(R.id.rl_topline_fragment, mainRecommendFragment, "main_" + position).commitAllowingStateLoss();
            }
            // Without a manager, the new fragment is only recorded as current and is never added
            // to the container.
            this.currentFragment = mainRecommendFragment;
        }
    }

    /**
     * Hides the current fragment through the manager, if one is set, and always clears its
     * user-visible hint.
     */
    private void hideCurrentFragment() {
        if (this.currentFragment != null) {
            if (this.fragmentManager != null) {
                this.fragmentManager.beginTransaction().hide(this.currentFragment).commitAllowingStateLoss();
            }
            this.currentFragment.setUserVisibleHint(false);
        }
    }

    /**
     * Only stores the references and rebuilds nothing. Tabs come from titleEntities only when
     * onAttachedToWindow runs setup, so a list passed after that first setup is not shown until
     * the next setup.
     */
    public void setupView(FragmentManager fragmentManager, List<MainPageListTitleEntity> list) {
        this.fragmentManager = fragmentManager;
        this.titleEntities = list;
    }

    @Override
    protected void onAttachedToWindow() {
        // Rebinds if a previous detach or hide released the binding.
        if (binder == null) {
            binder = RxEvents.getInstance().binding(this);
        }
        super.onAttachedToWindow();
        // Setup needs a parent because contentHeight is read from the parent's height. With an
        // empty list no tabs are built, and showFragment(0) does nothing.
        if (this.contentHeight == 0 && getParent() != null) {
            buildTabs();
            this.contentHeight = ((ViewGroup) getParent()).getHeight();
            showFragment(0);
        }
        // Every cached fragment restores its layout on each attach, not just on the first one.
        for (MainRecommendFragment restoreLayout : this.fragmentsByPosition.values()) {
            restoreLayout.restoreLayout();
        }
        loadTopAd();
    }

    private void loadTopAd() {
        if (topAd == null) {
            // Only a positive ad position id leads to a request. Otherwise nothing is fetched and
            // hasTopAd keeps its previous value.
            int fetchAdPosId = AdvertDataManager.fetchAdPosId("main_page_second_android_ad");
            if (fetchAdPosId > 0) {
                AdvertDataManager.getOperationAds(fetchAdPosId).subscribe(new Action1<List<AdMateriel>>() {
                    @Override
                    public void call(List<AdMateriel> list) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTopLineView$$Lambda$1", "rx");
                        // Only the first item is kept. showTopAd still runs when the list is null
                        // or empty, which then sets hasTopAd to false if no ad was cached.
                        if (list != null && list.size() >= 1) {
                            MainPageTopLineView.topAd = list.get(0);
                        }
                        showTopAd();
                    }
                }, throwable -> { });
            }
            return;
        }
        showTopAd();
    }

    /**
     * hasTopAd is decided from topAd and its img_url alone, before the view references are
     * checked. showTopStyle later uses that flag to decide whether the ad layout is visible.
     */
    final void showTopAd() {
        if (topAd == null || topAd.img_url == null) {
            this.hasTopAd = false;
            return;
        }
        this.hasTopAd = true;
        // If any view or the context is null, rendering is skipped even though hasTopAd is already
        // true.
        if (!(this.topAdLayout == null || this.topAdImage == null || this.adTagView == null || this.context == null)) {
            this.topAdLayout.setData(topAd, 1000);
            // A non-empty local path is loaded in preference to the remote URL.
            if (topAd.img_local_path == null || topAd.img_local_path.equals("")) {
                ImageLoadManager.loadImage(this.context, topAd.img_url, this.topAdImage);
            } else {
                ImageLoadManager.loadImage(this.context, topAd.img_local_path, this.topAdImage);
            }
            if (topAd.is_show_icon == 1) {
                this.adTagView.setVisibility(View.VISIBLE);
            } else {
                this.adTagView.setVisibility(View.GONE);
            }
            this.topAdImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageTopLineView$3");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // The static topAd is read at click time, so the click follows whatever ad is
                    // cached at that moment.
                    if (MainPageTopLineView.topAd.url != null) {
                        PluginWorkHelper.jump(MainPageTopLineView.topAd.url);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * With no current fragment this reports true. Otherwise it takes the answer from that
     * fragment's canPullDown.
     */
    public boolean isScrollFirst() {
        if (this.currentFragment != null) {
            return this.currentFragment.canPullDown();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to the parent's height in MeasureSpec.EXACTLY mode (1073741824 is 1
        // << 30). The parent must be a View that is already attached, and the width spec passes
        // through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(((View) getParent()).getHeight(), 1073741824));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * The position is passed to the current fragment's scrollToTop. Without a current fragment
     * this does nothing.
     */
    public void scrollToPosition(int position) {
        if (this.currentFragment != null) {
            this.currentFragment.scrollToTop(position);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Fragments are detached before the bus binding is released, and the superclass call comes
        // last.
        LogUtil.log("newmaincrash", "controiner onDetachedFromWindow");
        detachFragment();
        if (!(this.binder == null || this.binder.isUnbind())) {
            this.binder.unbind();
            this.binder = null;
        }
        super.onDetachedFromWindow();
    }

    public void detachFragment() {
        // Drops the first fragment that has not reached the created state, along with the manager's pending actions
        Iterator<MainRecommendFragment> iterator = this.fragmentList.iterator();
        // Each fragment's mState is read by reflection. Fragments with a state of 2 or more are
        // skipped, and every fragment is skipped when there is no manager. Exceptions are logged
        // per fragment and the scan moves on.
        while (iterator.hasNext()) {
            try {
                MainRecommendFragment mainRecommendFragment = iterator.next();
                if (((Integer) ReflectUtil.getFieldValue(mainRecommendFragment, "mState")).intValue() >= 2 || this.fragmentManager == null) {
                    continue;
                }
                // The manager's pending actions are cleared by reflection, which drops queued
                // transactions for all fragments, not only this one.
                ArrayList arrayList = (ArrayList) ReflectUtil.getFieldValue(this.fragmentManager, "mPendingActions");
                if (arrayList != null) {
                    arrayList.clear();
                }
                if (this.fragmentManager.getFragments() != null) {
                    this.fragmentManager.getFragments().remove(mainRecommendFragment);
                }
                iterator.remove();
                // Removing from values() drops the first map entry that holds this fragment. The
                // return that follows means at most one fragment is removed per call.
                this.fragmentsByPosition.values().remove(mainRecommendFragment);
                return;
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageTopLineView");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // The value 0 is View.VISIBLE. Becoming visible binds only when binder is null, and any
        // other visibility releases an active binding.
        if (visibility == 0) {
            if (this.binder == null) {
                this.binder = RxEvents.getInstance().binding(this);
            }
        } else if (this.binder != null && !this.binder.isUnbind()) {
            this.binder.unbind();
            this.binder = null;
        }
    }

    /**
     * Set by showTopAd and read by showTopStyle.
     */
    private boolean hasTopAd = false;
    /**
     * Read by showFragment, which leaves a reused fragment without the visible hint while this is
     * true.
     */
    boolean topStyle = false;

    /**
     * The argument is unboxed, so it must not be null. The style is applied to every tab, and the
     * tab strip's background becomes white when the style is on and transparent when it is off.
     */
    public void showTopStyle(Boolean topStyle) {
        this.topStyle = topStyle.booleanValue();
        for (int i = 0; i < this.categoryContainer.getChildCount(); i++) {
            View childAt = this.categoryContainer.getChildAt(i);
            if (childAt instanceof RecommendTabView) {
                ((RecommendTabView) childAt).showTopStyle(topStyle);
            }
        }
        this.categoryScroll.setBackgroundResource(topStyle.booleanValue() ? R.color.white : R.color.transparent);
        // The ad layout is shown only when the top style is on and an ad with an image is cached;
        // in every other case it is set to GONE.
        if (!topStyle.booleanValue() || !this.hasTopAd) {
            this.topAdLayout.setVisibility(View.GONE);
        } else {
            this.topAdLayout.setVisibility(View.VISIBLE);
        }
    }

    public void refreshForLogin() {
        // Refreshes only when the uid differs from the one recorded at the last tab switch or
        // refresh.
        if (this.lastUserId != UserInfoManager.getInstance().getUid()) {
            refresh("");
        }
    }

    public void refresh(String payload) {
        // lastUserId is updated only inside the loop. With no cached fragments it stays the same,
        // so refreshForLogin keeps seeing a changed user. The payload is not read.
        for (MainRecommendFragment mainRecommendFragment : this.fragmentsByPosition.values()) {
            this.lastUserId = UserInfoManager.getInstance().getUid();
            mainRecommendFragment.refresh();
        }
    }

    public void refreshCurrent() {
        // All cached fragments are marked as needing a refresh, and only the current one refreshes
        // right away. Each of the others refreshes when showFragment next reuses it.
        for (MainRecommendFragment refreshNeeded : this.fragmentsByPosition.values()) {
            refreshNeeded.setRefreshNeeded(true);
        }
        if (this.currentFragment != null) {
            this.currentFragment.refresh();
        }
    }
}
