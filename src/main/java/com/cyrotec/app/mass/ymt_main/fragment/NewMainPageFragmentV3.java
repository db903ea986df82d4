/*
 * Runs a home-page screen: a header of server-defined blocks sits above a tabbed pager of
 * recommendation lists, with a search bar, quick-login bar, floating hover image and bottom slide
 * guide layered on top. NewMainPagePresenterV3 supplies page structure, which onStructDataApplied
 * renders into the header. MainSupplyRecommendPresenter supplies tabs, which renderSupplyTabs
 * turns into child list fragments. Bus events come through the generated binder registered in each
 * onCreateView and are cancelled on destroy or detach. The first resume with location permission
 * starts a one-shot location fix that is reverse-geocoded, published on the bus and then released.
 * Scroll callbacks keep scrollOffset current; with the header's sticky state it picks the
 * activity's tab icon and drives the hover image's slide in and out.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.pluginConnector.PluginActivity;
import com.cyrotec.app.internet.StagManager;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserAccountManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.activity.MainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.ContentAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.listener.OnScrollListener;
import com.cyrotec.app.mass.ymt_main.mainpopup.MainPagePopupManager;
import com.cyrotec.app.mass.ymt_main.manager.PublishPopupManager;
import com.cyrotec.app.mass.ymt_main.presenter.MainSupplyRecommendPresenter;
import com.cyrotec.app.mass.ymt_main.presenter.NewMainPagePresenterV3;
import com.cyrotec.app.mass.ymt_main.util.AsyncInflateUtil;
import com.cyrotec.app.mass.ymt_main.util.MainTypeUtil;
import com.cyrotec.app.mass.ymt_main.view.FocusDialog;
import com.cyrotec.app.mass.ymt_main.view.MainPageBottomSlideView;
import com.cyrotec.app.mass.ymt_main.view.MainPageDynamic;
import com.cyrotec.app.mass.ymt_main.view.MainPageSearch;
import com.cyrotec.app.mass.ymt_main.view.sellerMain.Banner;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.permission.utils.YMTPermissionHelper;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.entity.BottowWheelGuideEntity;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.LoginGuideEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageTag;
import com.cyrotec.app.plugin.common.entity.SearchEntity;
import com.cyrotec.app.plugin.common.fragment.HeaderViewPagerFragment;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupTaskManager;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.manager.UnreadMessageManager;
import com.cyrotec.app.plugin.common.manager.YMTStaggeredGridLayoutManager;
import com.cyrotec.app.plugin.common.util.CustomToast;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.SearchPrefrences;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.TimeUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.DialogPlus;
import com.cyrotec.app.plugin.common.view.IFLYPopupViewWindow;
import com.cyrotec.app.plugin.common.view.widget.HeaderScrollHelper;
import com.cyrotec.app.plugin.common.view.widget.HeaderViewPager;
import com.cyrotec.app.plugin.common.view.widget.PagerSlidingTabStrip;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ReflectUtil;
import com.cyrotec.app.util.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PageInfo(business = "jishi", pageName = "首页-买家首页频道V3", pageSubtitle = "", owner = "王明")
public class NewMainPageFragmentV3 extends YmtPluginFragment implements View.OnClickListener,
        OnScrollListener, MainSupplyRecommendPresenter.IView, NewMainPagePresenterV3.IView,
        MainPageBottomSlideView.SlideChangeListener, MainPageDynamic.DisPlayVisibleChange,
        IFLYPopupViewWindow.Callback {


    /**
     * Bus key that the generated binder routes to onEvent, so a post on it makes the search bar
     * refresh its red dot.
     */
    public static final String refreshRedAction = "com.cyrotec.app.mass.ymt_main_REFRESH_RED";

    public static final String searchTypeGoSupplyKey = "search_type_go_supply";
    public static final String animationButtonKey = "animation_button";
    /**
     * Task key handed to the voice popup's startAccrept when voice input begins.
     */
    private final static String iflyNumSupplyKey = "ifly_num_supply";
    public static final String mainPageButtonsKey = "main_page_buttons";
    public static final String mainPageSuspensionKey = "main_page_suspension";
    public static final String setTopFragmentKey = "settop_fragment";
    public static final String setTopDisplayKey = "settop_display";
    public static final String eventTopSlideKey = "event_top_slide";
    /**
     * Merged into the inherited stag in onCreate, so statistics sent from this page carry this
     * channel.
     */
    private final static String HOME_STAT_CHANNEL = "{\"st_channel\":\"首页\"}";
    private NewMainPagePresenterV3 presenter;
    /**
     * Request code passed to jumpForResult when the map location picker is opened from the
     * location button.
     */
    private static final int locationRequestCode = 1;
    /**
     * Captured when the instance is constructed. If the app had already started, the first
     * onResume calls setUserVisibleHint(true) once, so the visible-state setup runs even if no
     * hint is delivered.
     */
    private boolean pendingVisibleUpdate = YmtMainApp.getAppInstance().isStarted();
    private Handler handler;
    private View rootView;
    MainPageBottomSlideView bottomSlideView;
    private Button loginButton;
    private View quickLoginView;
    private ImageView newsTipView;
    private TextView loginGuideText;
    private View refreshView;
    private View topSlideView;
    public String pageTag = "";
    private IFLYPopupViewWindow voicePopupWindow;
    private String voiceTitle = "您可以这样说";
    private String voiceContentTitle = "红富士苹果";
    /**
     * Working copy of the stored supply search history: recordSearch refills it with at most ten
     * entries and saveSearchEntry edits it.
     */
    List<SearchEntity> searchHistory = new ArrayList<>();
    MainSupplyRecommendPresenter supplyPresenter;
    YMTStaggeredGridLayoutManager layoutManager;
    ImageView suspensionImage;
    private ObjectAnimator suspensionAnimator;
    private LinearLayout floatLayout;

    /**
     * 頭部搜索區域
     */
    MainPageSearch topSearchView;
    HeaderViewPager headerPager;
    private LinearLayout headerLayout;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager contentPager;
    /**
     * One list fragment per tab, in the same order as response.tags; the page-change listener and
     * the initial scroll container both index into it.
     */
    ArrayList<HeaderViewPagerFragment> fragments;
    private ContentAdapter contentAdapter;
    private ViewPager.OnPageChangeListener supplyPageListener;
    private BDLocationListener locationListener;
    /**
     * Subscriptions returned by the generated binder; replaced on every onCreateView after the
     * previous set is unbound.
     */
    UnBinder eventUnBinder;
    int minHeaderHeight;
    int maxHeaderHeight;
    int stickyOffset;
    /**
     * User id seen when the view was last created or the tabs last rebuilt. A different id on
     * becoming visible triggers a tab rebuild in setUserVisibleHint.
     */
    public long lastUserId;
    public NBSTraceUnit nbsTraceUnit;

    /**
     * Cleared by the banner_invisible event; while false, showBottomWheelGuide's delayed task
     * shows nothing.
     */
    private boolean bottomSlideVisible = true;
    /**
     * Set in onCreateView and cleared by the very next setUserVisibleHint, so the first visibility
     * after a view is built does not re-show structure that loadCachedStruct is already supplying.
     */
    private boolean viewJustCreated = false;
    /**
     * Stays true until the first onResume that finds fine-location permission granted, so
     * startLocation runs at most once per fragment instance.
     */
    private boolean locationPermissionPending = true;
    /**
     * Whether the hover image sits in its shown position; animateSuspension returns early when
     * asked to move to the state it already has.
     */
    private boolean suspensionVisible = true;
    /**
     * Taken from displayDesc.hide == 1 in updateSuspension. When true, the hover image slides out
     * on touch scroll and is brought back 2 s after scrolling goes idle.
     */
    private boolean suspensionHide = false;
    /**
     * Last list offset reported by the scroll callbacks. An offset above 5 with a stuck header
     * switches the activity tab icon and makes isTabAreaActive true.
     */
    int scrollOffset = 0;

    /**
     * Registered in initViews and removed in onDestroyView; any change in the merchant unread
     * count just refreshes the search bar's red dot.
     */
    private UnreadMessageManager.UnreadUpdate unreadListener = new UnreadMessageManager.UnreadUpdate() {
        @Override
        public void onUnreadUpdate(int count) {
            refreshRedDot();
        }
    };

    @Override
    public void onClick(View v) {
        // Every exit from onClick must be matched by onClickEventExit, which is why the
        // double-click early return also calls it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A repeated tap on the same view within XClickUtil's double-click window is dropped
        // before any tracking or action.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.ll_location:
                StatServiceUtil.trackEvent("main_page_buttons", "function", "地址筛选");
                // Granting and denying both open the map picker seeded with the last fix; the
                // coordinates stay 0,0 until a location arrives. Denial also shows a toast, and
                // cancel does nothing.
                PermissionPluglnUtil.getInstance().setRationale("授权一亩田App位置权限，助您获得当地商机。")
                        .setSettingTip("请在“权限”设置中开启定位权限，助您获得当地商机。")
                        .setPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).request(new PermissionPluglnUtil.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/select_map_location?btn_txt=" + "确定" + "&title=" + "更改位置" + "&init_lat=" + latitude + "&init_lng=" + longitude, locationRequestCode);
                    }

                    @Override
                    public void onDenied() {
                        PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/select_map_location?btn_txt=" + "确定" + "&title=" + "更改位置" + "&init_lat=" + latitude + "&init_lng=" + longitude, locationRequestCode);
                        ToastUtil.show("关闭定位权限会导致定位不准确");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            // Both login views share this branch, which tags the login source and opens SMS
            // verification. It is skipped when the fragment has no context.
            case R.id.new_user_login:
            case R.id.li_login_quick:
                StatServiceUtil.trackEvent("new_user", "function", "click_login");
                if (getContext() != null) {
                    PhoneNumberManagerHelp.getInstance().setLoginWay("首页引导登录");
                    PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext());
                }
                break;
            case R.id.bottom_slide_view:
                // Any exception while hiding the bottom slide is only logged, so the tap cannot
                // crash the page.
                try {
                    StatServiceUtil.trackEvent("main_bottom_rocket", "function", "click");
                    if (bottomSlideView != null)
                        bottomSlideView.setVisibility(View.GONE);
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3");
                    e.printStackTrace();
                }
                break;
            case R.id.iv_news_tip:
                if (newsTipView != null)
                    newsTipView.setVisibility(View.GONE);
                break;

            case R.id.iv_top_slide:
                StatServiceUtil.trackEvent("main_top_line", "function", "bottom_slide_top");
                // Asks listeners of settop_fragment to move to position 2.
                postSetTopFragment(2);
                break;
            case R.id.iv_refresh:
                StatServiceUtil.trackEvent("main_top_line", "function", "bottom_refresh_top_line");
                // Broadcasts event_refresh with an empty payload for listeners to reload.
                RxEvents.getInstance().post("event_refresh", "");
                break;
            case R.id.iv_suspension_image:
                // The hover-ball target is opened and the click time stored under
                // mainPageSuspensionKey. updateSuspension later compares that time against a
                // one-day window to choose which image to show.
                MainPageStructEntity entity = PublishPopupManager.getInstance().getHomePageHoverBall();
                if (entity != null && entity.actionTarget != null) {
                    PluginWorkHelper.jump(entity.actionTarget);
                    RxPrefrences.create(getContext()).put(mainPageSuspensionKey, System.currentTimeMillis());
                    StatServiceUtil.trackEvent("main_suspension_image", "function", "悬浮球");
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Adds this page's channel to whatever stag the base fragment already holds.
        stag = StagManager.mergeStag(HOME_STAT_CHANNEL, stag);

        // Both presenters are created once per instance here, so they outlive view recreation;
        // onCreateView and the callbacks rely on presenter being non-null.
        presenter = new NewMainPagePresenterV3(this);
        supplyPresenter = new MainSupplyRecommendPresenter(this);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * 复用已创建的根视图，否则重新加载布局
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.NewMainPageFragmentV3", container);
        // The root view is cached across view recreation. On the first pass it is inflated,
        // possibly from the async inflate cache, and wired by initViews. On later passes it is
        // detached from its old parent, because a View can have only one parent and the container
        // will attach it again.
        if (rootView == null && inflater != null) {
            rootView = AsyncInflateUtil.inflateWithCache(inflater, container, R.layout.fragment_new_main_page_v2, "NewMainPageFragmentV3");
            initViews(rootView);
        } else if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Every view creation reloads cached structure and the first recommendation page, and
        // records the current user id.
        viewJustCreated = true;
        presenter.loadCachedStruct();
        if (supplyPresenter != null) {
            supplyPresenter.loadFirstPage();
        }
        lastUserId = UserAccountManager.getInstance().getUid();

        // The old subscriptions are unbound before binding again; otherwise each event would be
        // handled once per onCreateView.
        if (eventUnBinder != null && !eventUnBinder.isUnbind()) {
            eventUnBinder.unbind();
        }
        eventUnBinder = RxEvents.getInstance().binding(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.NewMainPageFragmentV3");
        return rootView;
    }

    /**
     * 初始化 fragment 中的元素
     */
    private void initViews(View rootView) {
        // Both the argument and the field must be set and the fragment attached, or nothing is
        // wired; later code then relies on its own null checks.
        if (rootView == null || this.rootView == null || getActivity() == null) {
            return;
        }
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.px_78);

        final int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        maxHeaderHeight = getResources().getDimensionPixelSize(R.dimen.px_368);
        stickyOffset = getResources().getDimensionPixelSize(R.dimen.px_102);
        headerPager = (HeaderViewPager) this.rootView.findViewById(R.id.scrollableLayout);
        headerLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_header_view);
        tabStrip = (PagerSlidingTabStrip) this.rootView.findViewById(R.id.tabs);
        contentPager = (ViewPager) this.rootView.findViewById(R.id.viewPager);

        // While the header scrolls, the search bar's display follows the sticky state. The
        // activity tab icon shows the loading drawable only when the header is stuck and
        // scrollOffset is above 5.
        headerPager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if (topSearchView != null) {
                    topSearchView.setIdeChangeDisplay(!headerPager.isStickied());
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).hadlerTab(headerPager.isStickied() && scrollOffset > 5 ? R.drawable.main_tab_icon_buyer_loading : R.drawable.main_tab_icon_buyer_press);
                    }
                }
            }
        });
        refreshView = rootView.findViewById(R.id.iv_refresh);
        topSlideView = rootView.findViewById(R.id.iv_top_slide);
        topSearchView = (MainPageSearch) rootView.findViewById(R.id.mp_top_search);
        // The search bar height is px_88 plus the status bar, and the header block gets the same
        // top margin so it starts below the bar. For example, 88 px plus a 24 px status bar gives
        // 112 px for both.
        int height = getResources().getDimensionPixelSize(R.dimen.px_88) + statusBarHeight;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        topSearchView.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        params.topMargin = height;
        headerLayout.setLayoutParams(params);

        topSearchView.start();
        loginButton = (Button) rootView.findViewById(R.id.new_user_login);
        quickLoginView = rootView.findViewById(R.id.li_login_quick);
        loginGuideText = (TextView) rootView.findViewById(R.id.tv_login_guide);
        quickLoginView.setOnClickListener(this);

        loginButton.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        topSlideView.setOnClickListener(this);

        bottomSlideView = (MainPageBottomSlideView) rootView.findViewById(R.id.bottom_slide_view);
        bottomSlideView.setOnClickListener(this);
        bottomSlideView.setSlideChangeListener(this);
        newsTipView = (ImageView) this.rootView.findViewById(R.id.iv_news_tip);

        layoutManager = new YMTStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager = new YMTStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Paired with the removal in onDestroyView; each initViews run adds the listener again.
        UnreadMessageManager.getInstance().addMerchantUnreadListener(unreadListener);

        suspensionImage = (ImageView) rootView.findViewById(R.id.iv_suspension_image);
        floatLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_float);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Re-shows cached structure on becoming visible, except on the first hint after the
            // view was just created.
            if (presenter != null && presenter.mainPageData != null && !viewJustCreated) {
                presenter.showStructData(true);
            }
        }
        // Cleared on every call, visible or not, so only the first hint after onCreateView is
        // skipped.
        viewJustCreated = false;
        MainPagePopupManager.getInstance().setVisible(isVisibleToUser);

        if (isVisibleToUser) {
            // lastUserId is updated only once tabs exist, so a change seen before the first tabs
            // are built is acted on later. A change to id 0 updates lastUserId but keeps the old
            // tabs.
            if (lastUserId != UserAccountManager.getInstance().getUid()) {
                if (contentAdapter != null) {
                    lastUserId = UserAccountManager.getInstance().getUid();
                    if (lastUserId != 0) {
                        if (fragments != null && !ListUtil.isEmpty(fragments)) {
                            fragments.clear();
                        }
                        contentAdapter.removeAllFragments();

                        tabStrip.scrollTo(0, 0);

                        // The reload is posted as a later message on the app handler rather than
                        // run inside this visibility callback, after the adapter has been emptied.
                        YmtPluginApp.getHanler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (supplyPresenter != null) {
                                    supplyPresenter.loadFirstPage();
                                }
                            }
                        });
                    }
                }
            }

            // A logged-in user never sees the quick-login bar when the page becomes visible.
            if (PhoneNumberManager.getInstance().isLogin() && quickLoginView != null) {
                setLoginQuickVisible(false);
            }

            refreshBanners();
        }

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.NewMainPageFragmentV3");
        // Child fragments are pruned before each lifecycle step; onSaveInstanceState, onResume,
        // onPause and onStop do the same.
        if (getChildFragmentManager().getFragments() != null) syncChildFragments();
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.NewMainPageFragmentV3");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (getChildFragmentManager().getFragments() != null) syncChildFragments();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.NewMainPageFragmentV3");
        if (getChildFragmentManager().getFragments() != null) syncChildFragments();
        super.onResume();

        // Starts location only on the first resume that finds fine-location permission, and the
        // flag is cleared before the call.
        if (YMTPermissionHelper.getInstance().hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}) && locationPermissionPending) {
            locationPermissionPending = false;
            startLocation();
        }
        updateSuspension();
        // A logged-out user gets a direct search-bar red-dot refresh; a logged-in user instead has
        // the unread manager fetch the seller count.
        if (!PhoneNumberManager.getInstance().isLogin()) {
            if (topSearchView != null) {
                topSearchView.refreshRed();
            }
        } else {
            UnreadMessageManager.getInstance().getSellerManagerRedNumber();
        }

        // Consumed once: the first resume after construction in an already-started app replays a
        // visible hint.
        if (pendingVisibleUpdate) {
            setUserVisibleHint(true);
            pendingVisibleUpdate = false;
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.NewMainPageFragmentV3");
    }

    /**
     * The float layout's bottom margin is px_80 while the quick-login bar is shown and px_24
     * otherwise, keeping the floating views above the bar; it stays aligned bottom-right. Callers
     * must check that quickLoginView is non-null first.
     */
    private void setLoginQuickVisible(boolean isVisible) {
        quickLoginView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (floatLayout != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0,
                    isVisible ? getResources().getDimensionPixelSize(R.dimen.px_80) : getResources().getDimensionPixelSize(R.dimen.px_24));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            floatLayout.setLayoutParams(params);
        }
    }

    /**
     * Reads each child fragment's private mState by reflection and removes, immediately and
     * allowing state loss, any whose value is below 2. Any failure, such as a missing field or a
     * null value failing the int cast, is caught and logged, and the remaining children are left
     * alone.
     */
    private void syncChildFragments() {
        try {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            if (fragmentList == null) return;
            for (Fragment fragment : fragmentList) {
                int fragmentState = (int) ReflectUtil.getFieldValue(fragment, "mState");
                if (fragmentState < 2) {
                    getChildFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                }
            }
        } catch (Throwable e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3");
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        if (getChildFragmentManager().getFragments() != null) syncChildFragments();

        if (voicePopupWindow != null)
            voicePopupWindow.dismiss();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (getChildFragmentManager().getFragments() != null) syncChildFragments();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The subscriptions are cancelled here and again in onDetach; the isUnbind guard makes the
        // second call do nothing.
        super.onDestroy();
        if (handler != null)
            handler = null;
        if (eventUnBinder != null && !eventUnBinder.isUnbind()) {
            eventUnBinder.unbind();
        }
        if (voicePopupWindow != null)
            voicePopupWindow.dismiss();
        CustomToast.destroyToast();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null)
            handler = null;
        if (eventUnBinder != null && !eventUnBinder.isUnbind()) {
            eventUnBinder.unbind();
        }
        if (voicePopupWindow != null)
            voicePopupWindow.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every view reference is nulled, including rootView, so the next onCreateView inflates
        // and wires a fresh layout instead of reusing the cached one.
        bottomSlideView = null;
        loginGuideText = null;
        newsTipView = null;
        refreshView = null;
        topSlideView = null;
        quickLoginView = null;
        rootView = null;
        loginButton = null;
        if (presenter != null) {
            presenter.clearStaticData();
        }
        if (voicePopupWindow != null)
            voicePopupWindow.dismiss();
        topSearchView = null;
        floatLayout = null;
        UnreadMessageManager.getInstance().removeMerchantUnreadListener(unreadListener);
        // Pending slide-back runs are cancelled so none fire against a view that has been
        // released.
        if (suspensionImage != null && hideSuspensionTask != null) {
            suspensionImage.removeCallbacks(hideSuspensionTask);
            suspensionImage = null;
        }
    }

    /**
     * The operation string is ignored; every delivery just refreshes the red dot.
     */
    public void onEvent(String operation) {
        refreshRedDot();
    }

    final void refreshRedDot() {
        if (topSearchView != null)
            topSearchView.refreshRed();
    }

    @Override
    public void setDefaultShowPage(int page) {
        super.setDefaultShowPage(page);
    }

    /**
     * Called after the presenter applies structure. It rebuilds the header blocks, applies the
     * search background, shows the activity cover, and then refreshes the hover image once the
     * main queue is idle. It does nothing once the fragment is detached.
     */
    @Override
    public void onStructDataApplied() {
        if (isDetached()) {
            return;
        }

        if (presenter.mainPageData != null && presenter.mainPageData.nodes != null) {
            renderHeaderViews(presenter.mainPageData.nodes);
        }

        //顶部搜索设置
        if (presenter.searchNode != null) {
            if (topSearchView != null) {
                topSearchView.setTotalBackground(presenter.searchNode);
            }
        }

        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showMainCover();
        }

        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                updateSuspension();
                // Returning false unregisters the idle handler, so the hover image is refreshed
                // only once per applied structure.
                return false;
            }
        });
    }


    /**
     * The hover image shows only when the hover-ball entity has display data with both images, and
     * a missing entity hides it. When the entity exists but an image is missing, visibility is
     * left unchanged. The stored click time defaults to 0 when never clicked. bgImage is used when
     * TimeUtil.checkNaturalSecond accepts that time against a 24*60*60-second window, and
     * coverImage otherwise.
     */
    final void updateSuspension() {
        if (suspensionImage != null) {
            MainPageStructEntity entity = PublishPopupManager.getInstance().getHomePageHoverBall();
            if (entity != null) {
                final DisplayDescEntity displayDesc = entity.displayDesc;
                if (displayDesc != null && displayDesc.bgImage != null && displayDesc.coverImage != null) {
                    suspensionImage.setVisibility(View.VISIBLE);
                    suspensionImage.setOnClickListener(this);
                    suspensionHide = displayDesc.hide == 1;
                    RxPrefrences.create(getContext()).getLong(mainPageSuspensionKey, 0L).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(count -> {
                                // The preference read completes asynchronously, so the view may
                                // already have been released by then.
                                if (suspensionImage != null) {
                                    suspensionImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                    if (TimeUtil.checkNaturalSecond(count, 24 * 60 * 60L)) {
                                        ImageLoadManager.loadImage(getContext(), displayDesc.bgImage, suspensionImage);
                                    } else {
                                        ImageLoadManager.loadImage(getContext(), displayDesc.coverImage, suspensionImage);
                                    }
                                }
                            });
                }
            } else {
                suspensionImage.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void showFocusDialog(MainPageApi.MainPageFocusDialogResponse response, final String dialogType) {
        // The dialog is shown when the current activity is not a PluginActivity, or is one whose
        // stat page name fails PopupTaskManager's whitelist check; && binds tighter than ||.
        if (!(BaseYMTApp.getApp().getCurrentActivity() instanceof PluginActivity)
                || BaseYMTApp.getApp().getCurrentActivity() instanceof PluginActivity
                && !PopupTaskManager.getInstance().popupWhiteList(((PluginActivity) BaseYMTApp.getApp().getCurrentActivity()).getStatPageName())) {
            new FocusDialog(getContext()).setTitle(response.title).setContent(response.subtitle).
                    setEntities(response.result).setSuccessMessage(response.toast_text).setConfirmImage(response.button_img_url).setConfirmText
                    (TextUtils.isEmpty(response.button_text) ? "关注他们" : response.button_text).setOnConfirmListener(new FocusDialog.OnConfirmListener() {
                @Override
                public void onConfirm(DialogPlus dialog) {
                    // Only "recommend" is tracked as the follow label; every other dialog type,
                    // for both confirm and show, is tracked under the follow-back label.
                    if (dialogType.equals("recommend")) {
                        StatServiceUtil.trackEvent("focus_dialog_confirm", "function", "一键关注");
                    } else {
                        StatServiceUtil.trackEvent("focus_dialog_confirm", "function", "一键回粉");
                    }
                    dialog.dismiss();
                }
            }).show();


            if (dialogType.equals("recommend")) {
                StatServiceUtil.trackEvent("focus_dialog_show", "function", "一键关注");
            } else {
                StatServiceUtil.trackEvent("focus_dialog_show", "function", "一键回粉");

            }
        }
    }


    /**
     * 发送 settop_fragment 事件
     */
    private void postSetTopFragment(int position) {
        RxEvents.getInstance().post("settop_fragment", position);
    }

    /**
     * A null entity is ignored; otherwise the presenter applies it, which is expected to lead back
     * to onStructDataApplied.
     */
    public void loadPageStruct(MainPageStructEntity mainPageStructEntity) {
        if (mainPageStructEntity != null) {
            presenter.applyStructData(mainPageStructEntity);
        }
    }

    public void openJumpUrl(String uri) {
        if (uri != null) {
            PluginWorkHelper.jump(uri);
        }
    }

    /**
     * The command is not read; it only re-renders when the presenter already holds page data.
     */
    public void onPageStatus(String cmd) {
        if (presenter != null && presenter.mainPageData != null) {
            presenter.showStructData(true);
        }
    }


    @Override
    public void showBottomWheelGuide(final List<BottowWheelGuideEntity> list) {
        // The guide appears 2 s after the call, only if the bottom slide is still enabled and the
        // views exist, and each shown guide hides itself 7 s later.
        YmtPluginApp.getHanler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (bottomSlideVisible && bottomSlideView != null && layoutManager != null) {
                    bottomSlideView.setData(list);
                    StatServiceUtil.trackEvent("main_bottom_rocket", "function", "show");
                    bottomSlideView.setVisibility(View.VISIBLE);
                    bottomSlideView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (bottomSlideView != null) {
                                bottomSlideView.setVisibility(View.GONE);
                            }
                        }
                    }, 7000);

                }
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        //弹窗
        PopupViewManager.getInstance().requestAdvertPop("main_page_ad", BaseYMTApp.getApp().getCurrentActivity());
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    public void refreshLoginQuick(String cmd) {
        // Only acts once the view exists, showing the bar for logged-out users and hiding it
        // otherwise.
        if (quickLoginView != null) {
            if (!PhoneNumberManager.getInstance().isLogin()) {
                setLoginQuickVisible(true);
            } else {
                setLoginQuickVisible(false);
            }
        }
    }

    public void showLoginGuide(HashMap<String, Object> stringObjectHashMap) {
        if (stringObjectHashMap != null) {
            Object object = stringObjectHashMap.get("login_guide");
            if (object != null) {
                // A JSON round trip converts the map or object under "login_guide" into a
                // LoginGuideEntity.
                LoginGuideEntity loginGuideEntity = JsonHelper.fromJson(JsonHelper.toJson(object), LoginGuideEntity.class);
                if (loginGuideEntity != null) {
                    loginGuideText.setText(loginGuideEntity.title);
                    loginButton.setText(loginGuideEntity.buttonTitle);
                    // The gradient is applied only when both colors are non-empty.
                    // Color.parseColor throws IllegalArgumentException for strings it cannot
                    // parse, and the button background must already be a GradientDrawable.
                    if (!TextUtils.isEmpty(loginGuideEntity.buttonStartColor) && !TextUtils.isEmpty(loginGuideEntity.buttonEndColor)) {
                        int[] colors = {Color.parseColor(loginGuideEntity.buttonStartColor), Color.parseColor(loginGuideEntity.buttonEndColor)};
                        GradientDrawable drawable = (GradientDrawable) loginButton.getBackground();
                        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                        drawable.setColors(colors);
                        loginButton.setBackground(drawable);
                    }
                }
            }
        }
    }


    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Location resources are tied to the activity's lifetime rather than the view's.
        releaseLocation();
    }

    /**
     * Safe to call repeatedly: each resource is released and nulled at most once. It is called
     * from onActivityDestroy and once the first location fix has been handled.
     */
    final void releaseLocation() {
        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }

            locationClient.stop();
            locationClient = null;
        }
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        // Clearing the listener last lets the client branch above unregister it first.
        if (locationListener != null)
            locationListener = null;
    }

    /**
     * Last fix from startLocation; these stay 0 until one arrives and seed the map picker opened
     * from the location button.
     */
    double latitude = 0;
    double longitude = 0;

    LocationClient locationClient;
    GeoCoder geoCoder;
    /**
     * Requests one GPS-enabled fix with address data in gcj02 coordinates. The listener stores the
     * fix and reverse-geocodes it, or releases everything when no geocoder exists. The geocoder
     * callback publishes the first usable POI and then releases the client and geocoder.
     */
    private void startLocation() {
        locationClient = new LocationClient(BaseYMTApp.getContext());//声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("gcj02");// 设置坐标类型
        // A scan span of 0 asks the location client for a single fix rather than periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);

        locationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    return;
                }
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                LatLng ptCenter = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                if (geoCoder != null) {
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                } else {
                    releaseLocation();
                }
            }

        };
        locationClient.registerLocationListener(locationListener);

        if (!locationClient.isStarted()) {
            locationClient.start();
        }

        geoCoder = GeoCoder.newInstance();
        if (geoCoder != null) {
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

                public void onGetGeoCodeResult(GeoCodeResult result) {
                }

                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // A result is accepted only when its first POI has a location with non-zero
                    // latitude and longitude. That point is stored on the user info and the POI is
                    // posted on user_lat_lng_update.
                    if (result.getPoiList() != null && result.getPoiList().size() != 0 && result.getPoiList().get(0).location != null && result.getPoiList().get(0).location.latitude != 0 && result.getPoiList().get(0).location.longitude != 0) {
                        BaseYMTApp.getApp().getUserInfo().setLatLng(result.getPoiList().get(0).location.latitude, result.getPoiList().get(0).location.longitude);

                        //触发更新定位LatLng的位置信息地址解析的操作
                        RxEvents.getInstance().post("user_lat_lng_update", result.getPoiList().get(0));
                    }
                    // Runs whether or not the result was accepted, so one geocode ends the
                    // location session.
                    releaseLocation();
                }
            });
        }
    }

    @Override
    public void onRecommendLoaded(boolean result, boolean hasMore, MainPageApi.MainSupplyRecommendResponse response) {
        renderSupplyTabs(response);

    }

    /**
     * An empty or missing tag list is replaced by a single tag of currentType with id 0. Each tag
     * gets a list fragment, but only the tag whose type equals currentType receives the first-page
     * results and refresh text; the others get null. The adapter is rebuilt on the activity's
     * fragment manager, and the pager starts at page 0 with fragment 0 as the header's scroll
     * container.
     */
    private void renderSupplyTabs(MainPageApi.MainSupplyRecommendResponse response) {
        if (response != null) {
            MainTypeUtil.setIntervalMillis(response.interval);
            if (response.tags == null || ListUtil.isEmpty(response.tags)) {
                response.tags = new ArrayList<>();
                MainPageTag tag = new MainPageTag(0, response.currentType, "全部");
                response.tags.add(tag);
            }

            fragments = new ArrayList<>();
            for (MainPageTag tag : response.tags) {
                if (tag.type.equals(response.currentType)) {
                    tag.refresh_text = response.refresh_text;
                    fragments.add(RecyclerViewFragment.newInstance(this, tag, response.result));
                } else {
                    fragments.add(RecyclerViewFragment.newInstance(this, tag, null));
                }
            }

            if (getActivity() != null) {
                contentAdapter = new ContentAdapter(getActivity().getSupportFragmentManager());
                contentAdapter.setData(response.tags, fragments);
                contentPager.setAdapter(contentAdapter);
                tabStrip.setViewPager(contentPager);
                tabStrip.setTabPaddingLeftRight(getResources().getDimensionPixelSize(R.dimen.px_26));
                tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_30));
                tabStrip.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.px_30));
                tabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.px_12), getResources().getDimensionPixelSize(R.dimen.px_18));
                // The old listener is removed before a new one is added, so only one listener ever
                // indexes into fragments.
                if (supplyPageListener != null) {
                    contentPager.removeOnPageChangeListener(supplyPageListener);
                }
                supplyPageListener = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        NBSActionInstrumentation.onPageSelectedEnter(position, this);
                        // The position is checked against the current fragments list, since a
                        // rebuild may have replaced it.
                        if (position < fragments.size()) {
                            headerPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(position));
                            // When the header is not stuck, selecting a tab scrolls it to the
                            // bottom so the new list starts at the stuck position.
                            if (headerPager != null && !headerPager.isStickied()) {  //需要滚动到底或者吸顶的位置
                                headerPager.scrollBottom();
                            }
                        }
                        NBSActionInstrumentation.onPageSelectedExit();
                    }
                };
                contentPager.addOnPageChangeListener(supplyPageListener);
                headerPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(0));
                contentPager.setCurrentItem(0);

            }
        }
    }

    @Override
    public void onRecommendError(boolean isVisibleToUser) {

        if (isVisibleToUser) {
            // Only while visible, a fresh empty response is rendered, so the tab area is rebuilt
            // through the empty-tags branch.
            renderSupplyTabs(new MainPageApi.MainSupplyRecommendResponse());
        }
    }

    public boolean isTabAreaActive() {
        // The same condition that selects the loading tab icon: the header is stuck and the offset
        // is above 5.
        return headerPager != null && headerPager.isStickied() && scrollOffset > 5;
    }

    private void showVoiceError() {
        if (voicePopupWindow != null) {
            voicePopupWindow.startReaderText("请说清楚产品名称或地区");
        }
        CustomToast.showCustomInCenter("请说清楚产品名称或地区");
    }

    private void startVoiceInput() {
        if (getActivity() != null) {
            voicePopupWindow = new IFLYPopupViewWindow(getActivity(), this)
                    .setTitle(voiceTitle).setContentTitle(voiceContentTitle)
                    .setTitleSize(14).setContentSize(20).setContentColor("#ffffff").setTitleColor("#ffffff");

            voicePopupWindow.startAccrept(iflyNumSupplyKey);
            StatServiceUtil.trackEvent("new_main_page", "function", "new_main_click");
        }
    }

    public static final String voiceChannelJson = "{\"st_channel\": \"主页_语音\"}";
    public static final String defaultCode = "400";

    @Override
    public void callbackResult(String taskId, Map<String, Object> bundle) {
        Object value = bundle.get("voice_function");
        // Only the end-of-speech callback is handled; other voice_function values are ignored.
        if (value != null && value.equals("onEndOfSpeech")) {
            Object result = bundle.get("result");
            String resultStr = "";
            if (result != null) {
                resultStr = result.toString().trim();
            }
            if (resultStr != null && !TextUtils.isEmpty(resultStr)) {
                SearchEntity entity = new SearchEntity();
                entity.searchString = resultStr;
                // The trimmed text is URL-encoded with the single-argument URLEncoder.encode,
                // which uses the platform default charset.
                PluginWorkHelper.goSupplyHall(URLEncoder.encode(entity.searchString), voiceChannelJson, "");

                recordSearch(entity);
                if (voicePopupWindow != null) {
                    voicePopupWindow.upVoiceMsg(resultStr, "4", "-1", defaultCode);
                }
                StatServiceUtil.trackEvent("new_main_page", "function", "has_result");
            } else {
                showVoiceError();
                StatServiceUtil.trackEvent("new_main_page", "function", "not_has_result");
            }
        }
    }

    /**
     * Clears the working list and loads stored history asynchronously. It copies the first ten
     * entries, merges the new entry through saveSearchEntry, then sorts the in-memory list newest
     * first by timestemp.
     */
    private void recordSearch(SearchEntity entity) {
        if (!searchHistory.isEmpty()) {
            searchHistory.clear();
        }
        SearchPrefrences.getInstance().getSearchHistory(searchTypeGoSupplyKey).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SearchEntity>>() {
                    @Override
                    public void call(List<SearchEntity> entities) {
                        if (searchHistory == null) {
                            searchHistory = new ArrayList<>();
                        }
                        if (entities != null) {
                            // Caps the copy at ten entries, e.g. 14 stored entries yield 10 here.
                            for (int i = 0; i < 10 && i < entities.size(); i++) {
                                searchHistory.add(entities.get(i));
                            }
                        }
                        saveSearchEntry(entity);
                        Collections.sort(searchHistory, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                SearchEntity p1 = (SearchEntity) o1;
                                SearchEntity p2 = (SearchEntity) o2;
                                if (p1.timestemp > p2.timestemp) {
                                    return -1;
                                }
                                if (p1.timestemp < p2.timestemp) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                    }
                });
    }

    private void saveSearchEntry(SearchEntity entity) {
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }

        // Matching uses SearchEntity.equals. A repeat search stamps the existing entry with the
        // current time and writes the whole list back without posting the refresh event.
        if (searchHistory.contains(entity)) {
            entity.timestemp = System.currentTimeMillis();
            for (SearchEntity searchEntity : searchHistory) {
                if (searchEntity.equals(entity)) {
                    searchEntity.timestemp = System.currentTimeMillis();
                    break;
                }
            }
            SearchPrefrences.getInstance().updateSearchHistory(searchTypeGoSupplyKey, searchHistory);
        } else {
            // A new entry drops the last item only when more than 15 are held. Example: 16 become
            // 15, and with the new entry at the front 16 are stored; from recordSearch's ten, 11
            // are stored.
            if (searchHistory.size() > 15) {
                searchHistory.remove(searchHistory.size() - 1);
            }
            try {
                // The new entry goes on a copy, so searchHistory itself does not contain it when
                // recordSearch sorts afterwards.
                ArrayList<SearchEntity> list = new ArrayList<>(searchHistory);
                entity.timestemp = System.currentTimeMillis();
                list.add(0, entity);
                SearchPrefrences.getInstance().updateSearchHistory(searchTypeGoSupplyKey, list);
                RxEvents.getInstance().post("refresh_browse_history", new Object());
            } catch (Throwable e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void slideToTab(int position) {
        resetScrollToTab(position);
    }

    public void resetScrollToTab(int position) {
        // Resets the offset so the tab icon reverts. It scrolls to the stuck position if needed
        // and, unlike scrollToTabIfNotStuck, posts settop_fragment even when the header is already
        // stuck.
        scrollOffset = 0;
        if (headerPager != null) {
            if (!headerPager.isStickied()) {
                headerPager.scrollBottom();
            }
            RxEvents.getInstance().post("settop_fragment", position);
        }
    }

    public void scrollToTabIfNotStuck(int position) {
        if (headerPager != null && !headerPager.isStickied()) {
            headerPager.scrollBottom();
            RxEvents.getInstance().post("settop_fragment", position);
        }
    }

    @Override
    public void dismiss() {
    }

    public void setBottomSlideVisibility(String visibility) {
        // Only the exact string "visible" enables the slide. Disabling hides it immediately, while
        // re-enabling shows nothing until the next guide.
        bottomSlideVisible = visibility != null && visibility.equals("visible") ? true : false;
        if (!bottomSlideVisible && bottomSlideView != null) {
            bottomSlideView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSlideChanged(BottowWheelGuideEntity bottowWheelGuideEntity) {

    }

    private void renderHeaderViews(final List<MainPageStructEntity> nodes) {
        // All header blocks are rebuilt from scratch, one view per node, in node order.
        headerLayout.removeAllViews();
        for (MainPageStructEntity structEntity : nodes) {
            headerLayout.addView(MainTypeUtil.createStructView(structEntity, getContext()));
        }
    }

    public void refreshBanners() {
        if (headerLayout != null) {
            for (int i = 0; i < headerLayout.getChildCount(); i++) {
                if (headerLayout.getChildAt(i) instanceof Banner) {
                    Banner banner = (Banner) headerLayout.getChildAt(i);
                    Object tag = banner.getTag();
                    // Only banners tagged with an Integer are shown, with that tag as the
                    // argument.
                    if (tag != null && tag instanceof Integer) {
                        banner.show((Integer) tag);
                    }
                }
            }
        }
        if (topSearchView != null) {
            topSearchView.setSearchText();
        }
    }

    private Runnable hideSuspensionTask = new Runnable() {
        @Override
        public void run() {
            // Slides the hover image back into view over 250 ms; it is posted 2 s after scrolling
            // goes idle or a category view hides.
            animateSuspension(true, 250);
        }
    };

    public void animateSuspension(boolean show, int duration) {
        // The state flag changes only while the image is visible, so a request made while it is
        // hidden leaves the flag and position untouched.
        if (suspensionVisible == show) {
            return;
        }
        if (suspensionImage != null && suspensionImage.getVisibility() == View.VISIBLE) {
            suspensionVisible = show;
            if (suspensionAnimator != null) {
                suspensionAnimator.cancel();
            }
            // Animates translationX between 0 and px_94, from px_94 to 0 to show and from 0 to
            // px_94 to hide. Any running animation is cancelled first, so a new one starts from 0
            // or px_94 rather than from where it stopped.
            float[] values = show ? new float[]{getResources().getDimensionPixelSize(R.dimen.px_94), 0f} : new float[]{0f, (float) getResources().getDimensionPixelSize(R.dimen.px_94)};
            suspensionAnimator = ObjectAnimator.ofFloat(suspensionImage, "translationX", values);
            if (suspensionAnimator != null) {
                suspensionAnimator.setDuration(duration);
                suspensionAnimator.start();
            }
        }
    }

    @Override
    public void onCategoryVisibilityChange(int visibility) {
        // A visible category view hides the hover image. Otherwise the image is shown and, in hide
        // mode, any pending slide-back is replaced by one 2 s later.
        if (visibility == View.VISIBLE) {
            suspensionImage.setVisibility(View.GONE);
        } else {
            suspensionImage.setVisibility(View.VISIBLE);
            if (suspensionImage != null && suspensionImage.getVisibility() == View.VISIBLE && suspensionHide) {
                suspensionImage.removeCallbacks(hideSuspensionTask);
                suspensionImage.postDelayed(hideSuspensionTask, 2000);
            }
        }
    }

    @Override
    public void onScrollStart(int scrollState) {
        if (suspensionImage != null && suspensionImage.getVisibility() == View.VISIBLE && suspensionHide) {
            // In hide mode, idle schedules a slide-back after 2 s, and touch scrolling cancels it
            // and slides the image out over 200 ms; fling is ignored.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                suspensionImage.postDelayed(hideSuspensionTask, 2000);
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                suspensionImage.removeCallbacks(hideSuspensionTask);
                animateSuspension(false, 200);
            }
        }
        if (topSearchView != null) {
            topSearchView.setIdeChangeDisplay(!headerPager.isStickied());
            if (getActivity() != null) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).hadlerTab(headerPager.isStickied() && scrollOffset > 5 ? R.drawable.main_tab_icon_buyer_loading : R.drawable.main_tab_icon_buyer_press);
                }
            }
        }
    }

    @Override
    public void onScrollStop(int offset) {
        // Only the offset is stored at scroll stop; the tab icon is updated in the other scroll
        // callbacks.
        scrollOffset = offset;
    }

    @Override
    public void onScrollPosition(int currentOffset) {
        scrollOffset = currentOffset;
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).hadlerTab(headerPager.isStickied() && scrollOffset > 5 ? R.drawable.main_tab_icon_buyer_loading : R.drawable.main_tab_icon_buyer_press);
            }
        }
    }

    @Override
    public boolean isAutoScroll() {
        // Reports auto-scroll only while the header is stuck, and false before the view exists.
        if (headerPager != null) {
            return headerPager.isStickied();
        }
        return false;
    }

}
