/*
 * Hosts the bottom tab bar and swaps the tab fragments (a home page, two plugin-loaded web pages,
 * messages and my home, plus a one-time stub) inside one container, together with red dots, cover
 * overlays and a publish popup. Each show method except the stub path first runs prepareTabs,
 * which restores the bar and hides the fragment of the tab still recorded in currentTab. Only then
 * does it set currentTab to the new tab and show or create that tab's fragment. switchToTab picks
 * the show method from currentTab on create, on every resume and on every new intent. Fragments
 * are kept in fields and re-found by tag, so a hidden fragment is reused rather than rebuilt.
 * Public handlers such as refreshPurchaseRed, handlerRedDot and showMineRed receive bus events,
 * and login/logout local broadcasts feed the red dots.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.matrix.AppActiveMatrixDelegate;
import com.cyrotec.app.apm.ymtinternal.matrix.PackageUtil;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.lib.update.manager.AppUpdateManager;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.log.ymtinternal.autotrack.AutoTrackManager;
import com.cyrotec.app.mass.AppPreferences;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.fragment.MainStubFragment;
import com.cyrotec.app.mass.ymt_main.fragment.MyHomePageFragment;
import com.cyrotec.app.mass.ymt_main.fragment.NewMainPageFragmentV3;
import com.cyrotec.app.mass.ymt_main.mainpopup.MainPagePopupManager;
import com.cyrotec.app.mass.ymt_main.manager.MineHomeChannelManager;
import com.cyrotec.app.mass.ymt_main.manager.PublishPopupManager;
import com.cyrotec.app.mass.ymt_main.presenter.NewMainPagePresenterV3;
import com.cyrotec.app.mass.ymt_main.util.AsyncInflateUtil;
import com.cyrotec.app.mass.ymt_main.util.OneKeyLoginUtils;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.mass.ymt_main.util.StatusbarColorUtils;
import com.cyrotec.app.mass.ymt_main.view.MainPagePublish;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.CoverEntity;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.entity.PopupLocationEntity;
import com.cyrotec.app.plugin.common.fragment.BaseWeexFragment;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;
import com.cyrotec.app.plugin.common.manager.FeedbackViewManager;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PurchaseChannelManager;
import com.cyrotec.app.plugin.common.manager.UnreadMessageManager;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.cyrotec.app.plugin.common.ui.indicator.RedDotStyle;
import com.cyrotec.app.plugin.common.ui.popup.PopupCoverWindow;
import com.cyrotec.app.plugin.common.ui.popup.PopupCoverWindowManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.chat.main.fragment.MessageDialogsFragment;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@PageInfo(business = "jishi", owner = "李明", pageName = "首页-首页", pageSubtitle = "")
@PageID(value = "page_main")
public class MainActivity extends BaseMainActivity implements View.OnClickListener {
    /**
     * Name of the back-stack entry that hideMainpageAddConcern pops with POP_BACK_STACK_INCLUSIVE,
     * which removes that entry and every entry above it.
     */
    private static final String BACK_STACK_NAME_KEY = "back_stack_name";
    private static final String TAB1_KEY = "tab1";
    private static final String TAB2_KEY = "tab2";
    private static final String DEFAULT_TAB_KEY = "default_tab";
    /**
     * Read as a string extra and parsed to an int; a missing or unparsable value leaves
     * purchaseIndex at -1.
     */
    private static final String PURCHASE_INDEX_KEY = "purchase_index";//采购通定位
    private static final String AUTO_REPLY_CHECK_KEY = "auto_reply_check";
    private static final String ENTER_AUTO_REPLY_TIME_KEY2 = "enter_auto_reply_time";
    /**
     * Prefix of a per-user preference key: the current customer ID is appended, so for customer
     * "123" the flag is read from "show_red_dot123" and each account keeps its own my-home dot
     * flag.
     */
    private static final String SHOW_RED_DOT_KEY2 = "show_red_dot";
    /**
     * Default label of the seller tab; onClick compares the tab text with it to decide whether the
     * seller-guide click event is recorded.
     */
    public static final String SELLER_TAB_TEXT = "卖货";
    // Fragment标签
    private final String stubFragmentTag = "MainStubFragment";
    /**
     * The stub, buyer, seller and client tags are used both when a fragment is added and when it
     * is looked up again with findFragmentByTag, so each must stay one string or an existing
     * fragment is no longer found and a second one is added.
     */
    private final String buyerFragmentTag = "BuyerMainPageFragment";
    private final String sellerFragmentTag = "SellerMainPageFragment";
    private final String clientFragmentTag = "ClientPageFragment";
    private final String messageFragmentTag = "MessageTabFragment";
    private final String myHomeFragmentTag = "MyHomePageFragment";
    //首页
    public static final int TAB_HOME = 0;
    //买菜（新首页）
    public static final int TAB_BUYER_MAIN = 10;
    //卖菜
    public static final int TAB_SELLER_MAIN = 20;
    /**
     * Values of currentTab. TAB_HOME (0) is handled like TAB_BUYER_MAIN in every switch, and
     * onNewIntent rewrites an incoming 0 to TAB_BUYER_MAIN (10).
     */
    public static final int TAB_FIND = 1;
    public static final int TAB_MESSAGE = 2;
    //我的主页
    public static final int TAB_MY_HOME = 3;

    /**
     * -1 means no position; only values of 0 or more reach the seller page, as its selected_tab
     * argument or in the purchase notify event.
     */
    private int purchaseIndex = -1;//采购通定位

    public static final String REFRESH_RED_ACTION = "com.cyrotec.app.mass.ymt_main_REFRESH_RED";

    /**
     * Same string as the bus tag whose Integer payload the event binder routes to handlerRedDot.
     */
    public static final String TAB_ACTION = "com.cyrotec.app.mass.ymt_main_tab";

    public static final String TAB_REFRESH_ACTION = "com.cyrotec.app.mass.ymt_main_tab_refresh";
    private MyHomePageFragment myHomeFragment;
    RadioGroup tabGroup;
    NewMainPageFragmentV3 buyerFragment;
    RadioButton findTab;//应该是用来给发现tab展示的
    private BaseWeexFragment findFragment;
    MessageDialogsFragment messageFragment;
    private BaseWeexFragment sellerFragment;
    private MainStubFragment stubFragment;

    private RadioButton sellerTab, myHomeTab, messageTab;
    private RelativeLayout addConcernLayout, addConcernContainer;
    private FrameLayout buyerTabLayout;//（买菜tab）

    /**
     * Time of the back press that showed the exit toast; a second press on the home tab within the
     * allowed interval exits.
     */
    private long lastBackPressTime;

    /**
     * Tab currently shown. resetTabBar reads it to choose which fragment to hide, so every show
     * method changes it only after calling prepareTabs.
     */
    int currentTab;

    private FragmentManager fragmentManager;

    /**
     * Badges above the tabs; buyerRed and messageRed show counts, while sellerRed and myHomeRed
     * are only shown or hidden.
     */
    private RedDot sellerRed, findRed, buyerRed, messageRed, myHomeRed;

    ImageView buyerTabIcon;//（买菜tab）的icon
    TextView buyerTabText;//（买菜tab）的文本

    View popupBg, publishPopup;
    private LinearLayout pushItems;
    private TextView pushTitle;

    private ImageView coverImage;
    private String coverPageKey;
    /**
     * Kept between taps so that a tap during a running spin does not start a second one.
     */
    private ObjectAnimator tabRotator;

    public GestureDetector gestureDetector;

    /**
     * True only if the app already reported started when this activity was constructed;
     * switchToTab clears it the first time it shows the stub, so the stub fragment appears at most
     * once per activity instance.
     */
    private boolean stubPending;

    /**
     * Routes taps on the tabs and on overlay views; each tab branch records a stat event, shows
     * its fragment and calls setStatusBarMode with true.
     */
    public void onClick(View view) {
        // Taps that XClickUtil counts as a fast repeat for this activity are dropped before any
        // branch runs.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.fl_main_tab_1:
                // A tap on the home tab while it is already shown starts the icon refresh spin
                // instead of showing the tab again.
                if (currentTab == TAB_BUYER_MAIN) {
                    rotateTabMain();
                } else {
                    StatServiceUtil.trackEvent("tab_buyer_page");
                    showBuyerTab(-1);
                    currentTab = TAB_BUYER_MAIN;
                    StatusbarColorUtils.setStatusBarMode(this, true);
                }
                break;
            case R.id.main_tab_2:
                StatusbarColorUtils.setStatusBarMode(this, true);
                StatServiceUtil.trackEvent("tab_seller_page");
                showSellerTab(-1);
                // The seller-guide event is recorded only while the tab still carries its default
                // label; once updateFooterTab relabels the tab to "采购助手", this is skipped.
                if (sellerTab.getText().equals(SELLER_TAB_TEXT)) {
                    StatServiceUtil.trackEventWithValue("seller_guide", "function", "tab_click");
                }
                // Posts a purchase notify of type "check_tab" with no index after the seller page
                // is shown.
                sendPurchaseNotify(-1, "check_tab");

                break;
            case R.id.main_tab_3:

                StatServiceUtil.trackEvent("tab_publish");
                openFindFragmentPage(-1);
                currentTab = TAB_FIND;
                StatusbarColorUtils.setStatusBarMode(this, true);

                break;
            case R.id.main_tab_4:
                StatServiceUtil.trackEvent("tab_message");
                AutoTrackManager.getInstance().trackClick(view, new String[]{"app_up_log_event_function", "tab_message"});
                openMessageDialogs(-1);
                currentTab = TAB_MESSAGE;
                StatusbarColorUtils.setStatusBarMode(this, true);


                break;
            case R.id.main_tab_5:

                StatServiceUtil.trackEvent("tab_my_home");
                showMyHomeTab(-1);
                currentTab = TAB_MY_HOME;
                StatusbarColorUtils.setStatusBarMode(this, true);
                showProfileAutoReplyRedDotRequest();
                break;
            // Both the empty area and the image of the cover dismiss it and store its key so it is
            // not shown again; the image also opens the user's card when a key is set.
            case R.id.view_empty:
                dismissCover(coverPageKey);
                break;
            case R.id.img_cover_myhome:
                dismissCover(coverPageKey);
                if (!TextUtils.isEmpty(coverPageKey)) {
                    PluginWorkHelper.showUserCard(UserInfoManager.getInstance().getCustomerId());
                }
                break;
            // A tap on the dimmed background behind the publish popup closes the popup with its
            // slide-out animation.
            case R.id.ll_popup_bg:
                StatServiceUtil.trackEvent("tab_publish_empty");
                showPublishPopupWindows(false);
                break;
        }
    }

    /**
     * Restores or picks the starting tab, inflates the layout, wires tab views and red dots, reads
     * the intent extras, shows the starting tab through switchToTab, and registers the unread
     * listener and the login/logout receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName()); //开始跟踪
        // The saved bundle is not passed to the superclass; only the "tab" value is read from it
        // below.
        super.onCreate(null);

        overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_right_in, com.cyrotec.app.R.anim.activity_transition_left_out);
        start_anim = -1;

        // Restores the tab saved in onSaveInstanceState; a fresh start takes "tabOneId" from the
        // intent, with -1 or a missing extra meaning the home tab. An extra of 0 stays TAB_HOME,
        // which switchToTab treats like the home tab.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("tab", TAB_BUYER_MAIN);
        } else {
            int tabOneInt = getIntent().getIntExtra("tabOneId", -1);
            currentTab = tabOneInt == -1 ? TAB_BUYER_MAIN : tabOneInt;
        }
        // Must run before the findViewById calls below, which look up views in this layout.
        AsyncInflateUtil.setContentViewWithCache(this, R.layout.activity_main, "MainActivity");
        fragmentManager = getSupportFragmentManager();
        // When the Matrix package is enabled, each fragment resume reports a name built from the
        // current tab, e.g. "...MainActivity-10" while the home tab is shown, not from the
        // fragment class.
        if (PackageUtil.isMatrixEnabled()) {
            fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentResumed(FragmentManager fm, Fragment f) {
                    super.onFragmentResumed(fm, f);
                    String fragmentName = "com.cyrotec.app.mass.ymt_main.activity.MainActivity-" + String.valueOf(currentTab);
                    AppActiveMatrixDelegate.INSTANCE.setCurrentFragmentName(fragmentName);
                }
            }, false);
        }
        popupBg = findViewById(R.id.ll_popup_bg);
        publishPopup = findViewById(R.id.vs_popup_publish);
        pushItems = (LinearLayout) findViewById(R.id.ll_push_items);
        pushTitle = (TextView) findViewById(R.id.tv_push_title);
        tabGroup = (RadioGroup) findViewById(R.id.main_tabs);
        buyerTabLayout = (FrameLayout) findViewById(R.id.fl_main_tab_1);
        buyerTabLayout.setOnClickListener(this);
        buyerTabIcon = (ImageView) findViewById(R.id.iv_main_tab_1);
        // The icon's tag mirrors its drawable; rotateTabMain resets the icon after a spin only
        // when a tag is present, and hadlerTab updates icon and tag together.
        buyerTabIcon.setTag(R.drawable.main_tab_icon_buyer_press);
        buyerTabText = (TextView) findViewById(R.id.tv_main_tab_1);
        sellerTab = (RadioButton) findViewById(R.id.main_tab_2);
        sellerTab.setOnClickListener(this);
        findTab = (RadioButton) findViewById(R.id.main_tab_3);
        findTab.setText("发现");
        findTab.setOnClickListener(this);
        messageTab = (RadioButton) findViewById(R.id.main_tab_4);
        messageTab.setOnClickListener(this);
        // Touches on the message tab are also fed to gestureDetector, whose double-tap handler
        // calls onDoubleClickTitle on the message fragment when that tab is current.
        messageTab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        myHomeTab = (RadioButton) findViewById(R.id.main_tab_5);
        myHomeTab.setOnClickListener(this);

        // sellerRed and myHomeRed use the UNREAD style and buyerRed the NUMBER style; findRed and
        // messageRed are not initialised here, and updateFooterTab sets messageRed to NUMBER when
        // it shows a count.
        sellerRed = (RedDot) findViewById(R.id.tv_not_read_msg_num_main_tab_2);
        sellerRed.init(RedDotStyle.UNREAD);
        findRed = (RedDot) findViewById(R.id.tv_not_read_msg_num_find_tab);
        buyerRed = (RedDot) findViewById(R.id.tv_not_read_msg_num_main_tab_1);
        messageRed = (RedDot) findViewById(R.id.tv_not_read_msg_num_message_tab);
        myHomeRed = (RedDot) findViewById(R.id.tv_not_read_msg_num_my_home);

        myHomeRed.init(RedDotStyle.UNREAD);
        buyerRed.init(RedDotStyle.NUMBER);

        // Only the exact string "1" in "lottery_guide" enables the one-time cover on the my-home
        // tab.
        if ("1".equals(getIntent().getStringExtra("lottery_guide"))) {
            lotteryGuide = true;
        } else {
            lotteryGuide = false;
        }
        purchaseIndex = -1;//重置purchase_index 避免复用

        if (getIntent().hasExtra(PURCHASE_INDEX_KEY)) {
            try {
                // Integer.valueOf throws on a missing or non-numeric string; the exception is
                // logged and purchaseIndex stays -1.
                purchaseIndex = Integer.valueOf(getIntent().getStringExtra(PURCHASE_INDEX_KEY));
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
            }
        }
        // tabTwoId -1 presets no sub-page, because every show method applies tabTwo only when it
        // is 0 or more.
        switchToTab(-1, "");

        addConcernLayout = (RelativeLayout) findViewById(R.id.rl_add_concern);
        addConcernContainer = (RelativeLayout) findViewById(R.id.rl_add_concern_container);
        addConcernLayout.setVisibility(View.GONE);
        addConcernContainer.setVisibility(View.GONE);

        findViewById(R.id.view_concern_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                hideMainpageAddConcern();
            }
        });

        // The listener only tracks the checked id in checkedTabId and logs changes; switching tabs
        // is done by the click listeners.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedTabId != checkedId) {
                    checkedTabId = checkedId;
                    LogUtil.e("if(main_tabs != null)  main_tabs.checkedId " + checkedId);
                }
            }
        });

        findViewById(R.id.iv_main_guide_tips).setOnClickListener(this);
        UnreadMessageManager.getInstance().addUnreadListener(unreadListener);

        // For logged-in customers whose ID ends in "01", records whether notifications are enabled
        // as "open" or "close"; below KitKat the value is "unknown".
        if (!TextUtils.isEmpty(BaseYMTApp.getApp().getUserInfo().getCustomerId()) && BaseYMTApp.getApp().getUserInfo().getCustomerId().endsWith("01")) {
            boolean hasPermission = NotificationManagerCompat.from(this).areNotificationsEnabled();
            String pushStatus = hasPermission ? "open" : "close";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatServiceUtil.trackEventWithValue("notification_switch", "select", pushStatus);
            } else {
                StatServiceUtil.trackEventWithValue("notification_switch", "select", "unknown");
            }
        }


        // The receiver listens for the local "login" and "logout" actions and is unregistered in
        // onDestroy.
        logoutReceiver = new LogoutReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("login");
        filter.addAction("logout");
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, filter);
        NBSAppInstrumentation.activityCreateEndIns();//结束跟踪
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
        } catch (Throwable e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
        }

    }

    /**
     * Runs before onCreate, so the unread listener and gesture detector exist before onCreate
     * registers or uses them; the detector takes the application context because the activity has
     * no base context until it is attached.
     */
    public MainActivity() {
        unreadListener = new UnreadMessageManager.UnreadUpdate() {
            @Override
            public void onUnreadUpdate(int notReadMsgNum) {
                // Every unread-count change reruns the whole footer refresh, not only the message
                // badge.
                updateFooterTab();
            }
        };
        gestureDetector = new GestureDetector(BaseYMTApp.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (currentTab == TAB_MESSAGE && messageFragment != null) {
                    messageFragment.onDoubleClickTitle();
                }
                return super.onDoubleTap(event);
            }
        });
        stubPending = YmtMainApp.getAppInstance().isStarted();
        lotteryGuide = false;
    }

    /**
     * Shows the fragment for currentTab with up FALSE, so the outgoing fragment is hidden without
     * its user-visible hint being cleared. The home case shows the stub fragment once, while
     * stubPending is set and the app reports started, and the full home fragment otherwise.
     */
    private void switchToTab(int tabTwoId, String defaultTab) {
        switch (currentTab) {
            case TAB_FIND:
                openFindFragmentPage(tabTwoId, Boolean.FALSE);
                break;
            case TAB_MESSAGE:
                openMessageDialogs(tabTwoId, Boolean.FALSE);
                break;
            case TAB_MY_HOME:
                showMyHomeFragment(tabTwoId, Boolean.FALSE);
                break;
            case TAB_SELLER_MAIN:
                showSellerTab(tabTwoId, Boolean.FALSE);
                break;
            case TAB_BUYER_MAIN:
            case TAB_HOME:
                if (YmtMainApp.getAppInstance().isStarted() && stubPending) {
                    showStubFragment(tabTwoId);
                    stubPending = false;
                } else {
                    showBuyerFragment(tabTwoId, Boolean.FALSE);
                }
                break;
        }
    }

    private String lastMainTabs;
    int checkedTabId;
    private UnreadMessageManager.UnreadUpdate unreadListener;

    /**
     * Entry point for a user tap: up is TRUE, so the outgoing fragment also gets
     * setUserVisibleHint(false).
     */
    public void openFindFragmentPage(int tabTwo) {
        openFindFragmentPage(tabTwo, Boolean.TRUE);
    }

    /**
     * Shared show pattern: a null field loads the plugin fragment and adds it under its tag;
     * otherwise the field takes whatever the tag lookup returns, a fragment no longer in the
     * manager's list is reloaded and added again, and a live one is just shown.
     * commitAllowingStateLoss keeps the transactions from throwing after the state has been saved.
     */
    public void openFindFragmentPage(int tabTwo, Boolean up) {
        prepareTabs(up);

        FeedbackViewManager.getInstance().onStart(this);

        // currentTab is set before the fragment work, so the find tab is recorded even if loading
        // fails.
        currentTab = TAB_FIND;
        try {
            if (findFragment == null) {
                // The plugin load may return null; then nothing is added, but the tab is still
                // checked and the notify still posted.
                findFragment = PluginManager.getInstance().loadFragment("com.cyrotec.app.mass.weex", "com.cyrotec.app.mass.weex.fragment.WeexFragment");
                if (findFragment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_name", "publish_main");
                    bundle.putString("home_page", "3");
                    findFragment.setArguments(bundle);
                    fragmentManager.beginTransaction().add(R.id.fragment_container, findFragment, clientFragmentTag).commitAllowingStateLoss();
                }
            } else {
                // If the manager holds a different instance under the tag, the field switches to
                // it; a null lookup leaves the field null and nothing is shown.
                if (fragmentManager.findFragmentByTag(clientFragmentTag) != findFragment) {
                    findFragment = (BaseWeexFragment) fragmentManager.findFragmentByTag(clientFragmentTag);
                }

                if (findFragment != null) {
                    // A fragment found but absent from getFragments() has been removed from the
                    // manager, so a new one is loaded and added.
                    int indexNum = fragmentManager.getFragments().indexOf(findFragment);
                    if (indexNum == -1) {
                        findFragment = PluginManager.getInstance().loadFragment("com.cyrotec.app.mass.weex", "com.cyrotec.app.mass.weex.fragment.WeexFragment");
                        if (findFragment != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("page_name", "publish_main");
                            bundle.putString("home_page", "3");
                            findFragment.setArguments(bundle);
                            fragmentManager.beginTransaction().add(R.id.fragment_container, findFragment, clientFragmentTag).commitAllowingStateLoss();
                        }
                        Trace.log("findFragment is not exist", "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
                    } else {
                        fragmentManager.beginTransaction().show(findFragment).commitAllowingStateLoss();
                    }
                }
            }
            if (findFragment != null)
                findFragment.setUserVisibleHint(true);
            if (tabGroup != null) {
                tabGroup.check(R.id.main_tab_3);
                setBoldStyle(R.id.main_tab_3);
            }
            // Posts a purchase notify of type "publish_main" with no index each time the page is
            // shown.
            sendPurchaseNotify(-1, "publish_main");
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
        }
    }

    /**
     * Re-shows the home tab only when it is already current; on any other tab nothing happens.
     */
    public void performClick() {
        if (currentTab == TAB_BUYER_MAIN) {
            showBuyerTab(-1);
            StatusbarColorUtils.setStatusBarMode(MainActivity.this, true);
        }
    }

    /**
     * Reads the target tabs from a new intent and switches to them. The first tab is the int extra
     * "tabOneId" unless the string "tab1" parses to 0 or more; the second is the string "tab2",
     * falling back to the int "tabTwoId" when that parse fails or is negative. Example: tab1="3"
     * and tab2="1" select TAB_MY_HOME with sub-page 1.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent() calls below read this intent rather than the one that
        // started the activity.
        setIntent(intent);
        int tab1 = intent.getIntExtra("tabOneId", -1);
        int tab2 = intent.getIntExtra("tabTwoId", -1);
        String defaultTab = "";
        int parsedTab1 = -1;
        int tabTwoId;

        // The three reads share one try, so a missing "tab1" (Integer.valueOf(null) throws) also
        // skips "tab2" and sets tabTwoId to -1, leaving the int extras in charge.
        try {
            defaultTab = intent.getStringExtra(DEFAULT_TAB_KEY);
            parsedTab1 = Integer.valueOf(intent.getStringExtra(TAB1_KEY));
            tabTwoId = Integer.valueOf(intent.getStringExtra(TAB2_KEY));
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
            tabTwoId = -1;
        }
        if (parsedTab1 >= 0)
            tab1 = parsedTab1;

        if (tabTwoId < 0)
            tabTwoId = tab2;

        //重置lotteryGuide 避免复用
        if ("1".equals(getIntent().getStringExtra("lottery_guide"))) {
            lotteryGuide = true;
        } else {
            lotteryGuide = false;
        }

        // A first tab of 0 (TAB_HOME) is mapped to TAB_BUYER_MAIN (10).
        tab1 = tab1 == 0 ? TAB_BUYER_MAIN : tab1;

        purchaseIndex = -1;//重置purchase_index 避免复用
        if (getIntent().hasExtra(PURCHASE_INDEX_KEY)) {
            try {
                purchaseIndex = Integer.valueOf(getIntent().getStringExtra(PURCHASE_INDEX_KEY));
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
            }
        }


        // Runs while currentTab still holds the old tab, so prepareTabs hides the outgoing
        // fragment and clears its visible hint before currentTab is overwritten.
        handleRestartIntent();

        // A negative first tab keeps the current tab, and switchToTab re-shows it with the new
        // second tab.
        if (tab1 >= 0)
            currentTab = tab1;
        switchToTab(tabTwoId, defaultTab);
    }

    /**
     * Each resume refreshes the footer and re-shows the current tab; tabTwoId -2 fails every "0 or
     * more" check, so no sub-page is changed.
     */
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        LogUtil.logWithTag("MainActivity", "MainActivity.onResume");

        super.onResume();
        updateFooterTab(); // 是否显示未读消息

        switchToTab(-2, "");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void handleRestartIntent() {
        prepareTabs(true);
    }

    /**
     * Used by every show method except the stub path; it never takes the publish-popup branch of
     * resetTabBar.
     */
    private void prepareTabs(boolean up) {
        resetTabBar(up, false);
    }

    /**
     * Makes all five tab views visible, stops their animations, hides the publish popup and its
     * background, and restores the white bar. With showPublish it returns there and leaves the
     * fragments alone; otherwise it hides the fragment of currentTab, and with up also clears that
     * fragment's user-visible hint.
     */
    private void resetTabBar(boolean up, boolean showPublish) {
        buyerTabLayout.setVisibility(View.VISIBLE);
        sellerTab.clearAnimation();
        sellerTab.setVisibility(View.VISIBLE);
        findTab.setVisibility(View.VISIBLE);
        messageTab.clearAnimation();
        messageTab.setVisibility(View.VISIBLE);
        myHomeTab.clearAnimation();
        myHomeTab.setVisibility(View.VISIBLE);

        popupBg.setVisibility(View.GONE);
        popupBg.setOnClickListener(this);
        publishPopup.setVisibility(View.GONE);
        tabGroup.setBackgroundResource(R.color.color_ffffff);
        if (showPublish) {
            return;
        }
        switch (currentTab) {
            case TAB_HOME:
            case TAB_BUYER_MAIN:
                if (buyerFragment != null) {
                    fragmentManager.beginTransaction().hide(buyerFragment).commitAllowingStateLoss();
                    if (up) {
                        buyerFragment.setUserVisibleHint(false);
                    }
                }
                break;
            case TAB_FIND:
                if (findFragment != null) {
                    fragmentManager.beginTransaction().hide(findFragment).commitAllowingStateLoss();
                    if (up)
                        findFragment.setUserVisibleHint(false);
                }
                break;
            case TAB_MESSAGE:
                if (messageFragment != null) {
                    fragmentManager.beginTransaction().hide(messageFragment).commitAllowingStateLoss();
                    if (up)
                        messageFragment.setUserVisibleHint(false);
                }
                break;
            case TAB_MY_HOME:
                if (myHomeFragment != null) {
                    fragmentManager.beginTransaction().hide(myHomeFragment).commitAllowingStateLoss();
                    if (up)
                        myHomeFragment.setUserVisibleHint(false);
                }
                break;
            case TAB_SELLER_MAIN:
                if (sellerFragment != null) {
                    fragmentManager.beginTransaction().hide(sellerFragment).commitAllowingStateLoss();
                    if (up)
                        sellerFragment.setUserVisibleHint(false);
                }
                break;
        }
    }

    /**
     * Same add-or-recover pattern as the other tabs, for MainStubFragment, but without prepareTabs
     * or a visible hint. The radio group is cleared because the home tab is a FrameLayout rather
     * than a RadioButton.
     */
    private void showStubFragment(int tabTwo) {
        FeedbackViewManager.getInstance().close();
        if (stubFragment == null) {
            stubFragment = new MainStubFragment();
            if (tabTwo >= 0) {
                stubFragment.setDefaultShowPage(tabTwo);
            }
            fragmentManager.beginTransaction().add(R.id.fragment_container, stubFragment, stubFragmentTag).commitAllowingStateLoss();
        } else {
            if (fragmentManager.findFragmentByTag(stubFragmentTag) != stubFragment) {
                stubFragment = (MainStubFragment) fragmentManager.findFragmentByTag(stubFragmentTag);
            }

            if (stubFragment != null) {
                int indexNum = fragmentManager.getFragments().indexOf(stubFragment);
                if (indexNum == -1) {
                    stubFragment = new MainStubFragment();
                    if (tabTwo >= 0) {
                        stubFragment.setDefaultShowPage(tabTwo);
                    }
                    fragmentManager.beginTransaction().add(R.id.fragment_container, stubFragment, stubFragmentTag).commitAllowingStateLoss();

                    Trace.log("buyerMainPageFragment is not exist", "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
                } else {
                    if (tabTwo >= 0) {
                        stubFragment.setDefaultShowPage(tabTwo);
                    }
                    fragmentManager.beginTransaction().show(stubFragment).commitAllowingStateLoss();
                }
            }
        }
        currentTab = TAB_BUYER_MAIN;
        if (tabGroup != null) {
            tabGroup.clearCheck();
            setBoldStyle(R.id.fl_main_tab_1);
        }
    }

    private void showBuyerTab(int tabTwo) {
        showBuyerFragment(tabTwo, Boolean.TRUE);
    }

    /**
     * Same add-or-recover pattern for the home fragment; a sub-page of 0 or more is applied before
     * the fragment is added or shown.
     */
    private void showBuyerFragment(int tabTwo, Boolean up) {
        prepareTabs(up);
        FeedbackViewManager.getInstance().close();
        if (buyerFragment == null) {
            buyerFragment = new NewMainPageFragmentV3();
            if (tabTwo >= 0) {
                buyerFragment.setDefaultShowPage(tabTwo);
            }
            fragmentManager.beginTransaction().add(R.id.fragment_container, buyerFragment, buyerFragmentTag).commitAllowingStateLoss();
        } else {
            if (fragmentManager.findFragmentByTag(buyerFragmentTag) != buyerFragment) {
                buyerFragment = (NewMainPageFragmentV3) fragmentManager.findFragmentByTag(buyerFragmentTag);
            }

            if (buyerFragment != null) {
                int indexNum = fragmentManager.getFragments().indexOf(buyerFragment);
                if (indexNum == -1) {
                    buyerFragment = new NewMainPageFragmentV3();
                    if (tabTwo >= 0) {
                        buyerFragment.setDefaultShowPage(tabTwo);
                    }
                    fragmentManager.beginTransaction().add(R.id.fragment_container, buyerFragment, buyerFragmentTag).commitAllowingStateLoss();

                    Trace.log("buyerMainPageFragment is not exist", "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
                } else {
                    if (tabTwo >= 0) {
                        buyerFragment.setDefaultShowPage(tabTwo);
                    }
                    fragmentManager.beginTransaction().show(buyerFragment).commitAllowingStateLoss();
                }
            }
        }
        // The visible hint is set right after the transaction is queued; commitAllowingStateLoss
        // runs the add or show later.
        if (buyerFragment != null)
            buyerFragment.setUserVisibleHint(true);
        currentTab = TAB_BUYER_MAIN;
        if (tabGroup != null) {
            tabGroup.clearCheck();
            setBoldStyle(R.id.fl_main_tab_1);
        }
    }

    public void openMessageDialogs(int tabTwo) {
        openMessageDialogs(tabTwo, Boolean.TRUE);
    }

    /**
     * No tag recovery here: the field is reused while it is non-null. A sub-page is applied only
     * for 0 to 2; a value of 3 is ignored and the fragment keeps its own page.
     */
    public void openMessageDialogs(int tabTwo, Boolean up) {
        prepareTabs(up);
        FeedbackViewManager.getInstance().close();
        if (messageFragment == null) {
            try {
                messageFragment = new MessageDialogsFragment();
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
                e.printStackTrace();
            }
            if (tabTwo >= 0 && tabTwo <= 2) {
                messageFragment.setDefaultShowPage(tabTwo);
            }
            fragmentManager.beginTransaction().add(R.id.fragment_container, messageFragment, messageFragmentTag).commitAllowingStateLoss();
        } else {
            if (tabTwo >= 0 && tabTwo <= 2) {
                messageFragment.setDefaultShowPage(tabTwo);
            }
            fragmentManager.beginTransaction().show(messageFragment).commitAllowingStateLoss();
        }
        currentTab = TAB_MESSAGE;
        if (tabGroup != null) {
            tabGroup.check(R.id.main_tab_4);
            setBoldStyle(R.id.main_tab_4);
        }
        messageFragment.setUserVisibleHint(true);
    }

    /**
     * Set from the "lottery_guide" extra on create and on each new intent; while true, each
     * showing of the my-home tab checks the one-time cover flag.
     */
    boolean lotteryGuide;//抢单引导
    private View pendingView;

    private void showMyHomeTab(int tabTwo) {
        showMyHomeFragment(tabTwo, Boolean.TRUE);
    }

    /**
     * Shows the my-home fragment without tag recovery and, while lotteryGuide is set, overlays a
     * cover that is shown until it is dismissed once.
     */
    private void showMyHomeFragment(int tabTwo, Boolean up) {
        prepareTabs(up);
        FeedbackViewManager.getInstance().close();
        if (myHomeFragment == null) {
            myHomeFragment = new MyHomePageFragment();
            if (tabTwo >= 0) {
                myHomeFragment.setDefaultShowPage(tabTwo);
            }
            fragmentManager.beginTransaction().add(R.id.fragment_container, myHomeFragment, myHomeFragmentTag).commitAllowingStateLoss();
        } else {
            if (tabTwo >= 0) {
                myHomeFragment.setDefaultShowPage(tabTwo);
            }
            fragmentManager.beginTransaction().show(myHomeFragment).commitAllowingStateLoss();
        }


        // The "show_cover" preference is read on the io scheduler and handled on the main thread;
        // 0 means the cover was never dismissed, and lifting a finger on it writes 1.
        if (lotteryGuide) {
            //判断是否已经看过遮罩（只出现一次）
            RxPrefrences.create(getActivity()).getInt("show_cover", 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer o) {
                            if (o == 0) {
                                final View view = View.inflate(MainActivity.this, R.layout.view_myhome_cover, null);
                                DisplayMetrics dm = new DisplayMetrics();
                                BaseYMTApp.getApp().getCurrentActivity().getWindowManager().getDefaultDisplay()
                                        .getRealMetrics(dm);
                                // The cover is sized to the real display height, which includes
                                // the system bars, taken from the current activity's window.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels);
                                view.setLayoutParams(layoutParams);

                                view.findViewById(R.id.iv_my_home_cover).setOnTouchListener(new View.OnTouchListener() {
                                    float downX = 0, downY = 0;

                                    @Override
                                    public boolean onTouch(View v, android.view.MotionEvent event) {
                                        switch (event.getAction()) {
                                            case android.view.MotionEvent.ACTION_DOWN:
                                                downX = event.getRawX();
                                                downY = event.getRawY();
                                                break;
                                            case android.view.MotionEvent.ACTION_UP:
                                                PopupCoverWindowManager.getInstance().dismiss();
                                                RxPrefrences.create(MainActivity.this.getActivity()).put("show_cover", 1);
                                                // A lift counts as a tap only if the finger moved
                                                // under 300 px in both axes, measured in raw screen
                                                // coordinates; a tap whose y lies in the middle
                                                // third opens the lottery page, so on a 1800 px
                                                // screen that band is y between 600 and 1200.
                                                if (Math.abs(event.getRawX() - downX) < 300
                                                        && Math.abs(event.getRawY() - downY) < 300) {
                                                    if (event.getRawY() > (DisplayUtil.getScreenHeight() / 3) && event.getRawY() < (DisplayUtil.getScreenHeight() / 3 * 2)) {
                                                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=lottery");
                                                    }
                                                }
                                                downX = 0;
                                                downY = 0;
                                                break;
                                        }
                                        return true;
                                    }
                                });
                                // The window is registered with PopupCoverWindowManager, which
                                // onBackPressed consults; a background colour of 0 is fully
                                // transparent.
                                PopupCoverWindowManager.getInstance().setPopupCoverWindow(new PopupCoverWindow(MainActivity.this).setBuild(new PopupCoverWindow.CoverBuild()
                                        .setCoverView(view)).setBackgroundColor(0)).show();
                            }
                        }
                    });

        }

        currentTab = TAB_MY_HOME;
        if (tabGroup != null) {
            tabGroup.check(R.id.main_tab_5);
            setBoldStyle(R.id.main_tab_5);
        }
        myHomeFragment.setUserVisibleHint(true);
    }

    private boolean showSellerTab(int tabTwo) {
        return showSellerTab(tabTwo, Boolean.TRUE);
    }

    /**
     * Both overloads end in showSellerFragment, which returns true on every path; callers in this
     * class ignore the result.
     */
    private boolean showSellerTab(int tabTwo, Boolean up) {
        return showSellerFragment(tabTwo, up);
    }

    /**
     * 展示采购通界面
     */
    private boolean showSellerFragment(int tabTwo, Boolean up) {
        prepareTabs(up);
        FeedbackViewManager.getInstance().close();
        // currentTab is set before the fragment work, so the seller tab is recorded even if the
        // plugin load fails.
        currentTab = TAB_SELLER_MAIN;
        try {
            if (sellerFragment == null) {
                sellerFragment = PluginManager.getInstance().loadFragment("com.cyrotec.app.mass.weex", "com.cyrotec.app.mass.weex.fragment.WeexFragment");
                if (sellerFragment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_name", "purchase_assistant_main");
                    // selected_tab is passed as a string only for an index of 0 or more; an extra
                    // "purchase_index" of "2" gives selected_tab "2".
                    if (purchaseIndex >= 0) {
                        bundle.putString("selected_tab", String.valueOf(purchaseIndex));
                    }
                    sellerFragment.setArguments(bundle);
                    fragmentManager.beginTransaction().add(R.id.fragment_container, sellerFragment, sellerFragmentTag).commitAllowingStateLoss();
                }
            } else {
                if (fragmentManager.findFragmentByTag(sellerFragmentTag) != sellerFragment) {
                    sellerFragment = (BaseWeexFragment) fragmentManager.findFragmentByTag(sellerFragmentTag);
                }

                if (sellerFragment != null) {
                    int indexNum = fragmentManager.getFragments().indexOf(sellerFragment);
                    if (indexNum == -1) {
                        sellerFragment = PluginManager.getInstance().loadFragment("com.cyrotec.app.mass.weex", "com.cyrotec.app.mass.weex.fragment.WeexFragment");

                        if (sellerFragment != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("page_name", "purchase_assistant_main");
                            if (purchaseIndex >= 0) {
                                bundle.putString("selected_tab", String.valueOf(purchaseIndex));
                            }
                            sellerFragment.setArguments(bundle);
                            fragmentManager.beginTransaction().add(R.id.fragment_container, sellerFragment, sellerFragmentTag).commitAllowingStateLoss();
                        }

                        Trace.log("sellerMainPageFragment is not exist", "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
                    } else {
                        fragmentManager.beginTransaction().show(sellerFragment).commitAllowingStateLoss();
                    }
                }
                // Only an already existing seller fragment receives purchaseIndex through the
                // notify; a newly created one gets it through its selected_tab argument instead.
                sendPurchaseNotify(purchaseIndex, "");
            }
            if (sellerFragment != null)
                sellerFragment.setUserVisibleHint(true);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
        }

        if (tabGroup != null) {
            tabGroup.check(R.id.main_tab_2);
            setBoldStyle(R.id.main_tab_2);
        }
        return true;
    }

    /**
     * Storing true under the key is what showCover checks, so a dismissed cover is not shown again
     * for that key; an empty key is not stored.
     */
    private void dismissCover(String pageKey) {
        if (coverWindow != null)
            coverWindow.dismiss();
        if (!TextUtils.isEmpty(pageKey)) {
            YmtPluginPrefrences.getInstance().save(pageKey, true);
        }
    }

    public static Intent getIntent2Me(Context context) {
        return newIntent(MainActivity.class);
    }

    public static Intent getIntent2Me(Context context, String jumpUri) {
        Intent intent = newIntent(MainActivity.class);
        intent.putExtra("ymtpage", jumpUri);
        return intent;
    }

    /**
     * The context argument is not used; onCreate reads "tabOneId", and onNewIntent reads both
     * extras.
     */
    public static Intent getIntent2Me(Context context, int tabOneId, int tabTwoId) {
        Intent intent = newIntent(MainActivity.class);
        intent.putExtra("tabOneId", tabOneId);
        intent.putExtra("tabTwoId", tabTwoId);
        return intent;
    }

    /**
     * Bolds the label of the tab whose id is passed and sets the others to normal. The home tab
     * also swaps icon and text: selected with isTabAreaActive true gives the loading icon and
     * "刷新", selected otherwise the pressed icon and "首页", and unselected the normal icon. Without
     * a home fragment only the pressed or normal icon is used.
     */
    public void setBoldStyle(int tabId) {
        if (tabId == buyerTabLayout.getId()) {
            buyerTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            buyerTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (buyerFragment != null) {
            buyerTabIcon.setImageResource(tabId == buyerTabLayout.getId() ? (buyerFragment.isTabAreaActive() ? R.drawable.main_tab_icon_buyer_loading : R.drawable.main_tab_icon_buyer_press) : R.drawable.main_tab_icon_buyer_normal);
            buyerTabText.setText(tabId == buyerTabLayout.getId() && buyerFragment.isTabAreaActive() ? "刷新" : "首页");
        } else {
            buyerTabIcon.setImageResource(tabId == buyerTabLayout.getId() ? R.drawable.main_tab_icon_buyer_press : R.drawable.main_tab_icon_buyer_normal);
            buyerTabText.setText("首页");
        }
        sellerTab.setTypeface(tabId == sellerTab.getId() ? Typeface.defaultFromStyle(Typeface.BOLD)
                : Typeface.defaultFromStyle(Typeface.NORMAL));
        findTab.setTypeface(tabId == findTab.getId() ? Typeface.defaultFromStyle(Typeface.BOLD)
                : Typeface.defaultFromStyle(Typeface.NORMAL));
        messageTab.setTypeface(tabId == messageTab.getId() ? Typeface.defaultFromStyle(Typeface.BOLD)
                : Typeface.defaultFromStyle(Typeface.NORMAL));
        myHomeTab.setTypeface(tabId == myHomeTab.getId() ? Typeface.defaultFromStyle(Typeface.BOLD)
                : Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Closes the feedback view and clears the purchase channel, each in its own try so one failure
     * does not skip the rest, then removes the unread listener and receiver from onCreate; nulling
     * logoutReceiver makes a second call skip the unregister.
     */
    public void onDestroy() {
        super.onDestroy();
        try {
            FeedbackViewManager.getInstance().close();
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
        }
        try {
            PurchaseChannelManager.getInstance().clear();
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
        }
        UnreadMessageManager.getInstance().removeUnreadListener(unreadListener);
        if (logoutReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
            logoutReceiver = null;
        }
    }

    /**
     * The event payload is ignored; the dot is recomputed and shows only when the purchase red
     * count is above 0 and the user is logged in.
     */
    public void refreshPurchaseRed(Object event) {
        if (PurchaseChannelManager.getInstance().getRedNumber() > 0 && PhoneNumberManager.getInstance().isLoggedIn()) {
            sellerRed.setVisibility(View.VISIBLE);
        } else {
            sellerRed.setVisibility(View.GONE);
        }
    }

    /**
     * Relabels tabs only when the configured main-tabs string is non-empty and differs from the
     * last one applied, and then only if it splits on "|" into exactly five parts. String.split
     * drops trailing empty strings, so "a|b|c|d|e" matches but "a|b|c|d|" gives four and is
     * skipped; the five labels are fixed, not read from the string.
     */
    public void updateFooterTab() {
        String mainTabs = ClientConfigManager.getMainTabs();
        if (!TextUtils.isEmpty(mainTabs) && !mainTabs.equals(lastMainTabs)) {
            lastMainTabs = mainTabs;
            if (mainTabs.split("\\|").length == 5) {
                buyerTabText.setText("首页");
                sellerTab.setText("采购助手");
                messageTab.setText("聊生意");
                findTab.setText("发布");
                myHomeTab.setText("我的");
            }
        }
        // The unread total drives both the tab badge and the launcher badge through
        // ShortcutBadger, which is capped: 150 unread passes 150 to the tab dot and 99 to the
        // launcher.
        int notReadMsgNum = UnreadMessageManager.getInstance().getAllUnread();
        if (notReadMsgNum > 0) {
            messageRed.setVisibility(View.VISIBLE);
            messageRed.init(RedDotStyle.NUMBER);
            messageRed.setNumber(notReadMsgNum);
            ShortcutBadger.applyCount(BaseYMTApp.getApp().getApplicationContext(), Math.min(notReadMsgNum, 99));
        } else {
            messageRed.setVisibility(View.GONE);
            ShortcutBadger.applyCount(BaseYMTApp.getApp().getApplicationContext(), 0);
        }
        // The my-home dot shows when a host update is available, or when this customer's stored
        // flag is true and the user is logged in.
        boolean showRed = AppPreferences.getInstance().getSharedPreferences().getBoolean(SHOW_RED_DOT_KEY2 + UserInfoManager.getInstance().getCustomerId(), false)
                && PhoneNumberManager.getInstance().isLoggedIn();
        boolean hasUpdate = AppUpdateManager.getInstance().hasHostUpdate();
        if (hasUpdate || showRed) {
            myHomeRed.setVisibility(View.VISIBLE);
        } else {
            myHomeRed.setVisibility(View.GONE);
        }
    }

    /**
     * Any event shows the my-home dot whatever the boolean value; the next updateFooterTab can
     * hide it again.
     */
    public void onUpdateHost(Boolean available) {
        if (myHomeRed != null) {
            myHomeRed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A count of 0 or less hides the home badge; a positive count shows it with that number.
     */
    public void handlerRedDot(Integer count) {
        if (count > 0) {
            buyerRed.setVisibility(View.VISIBLE);
            buyerRed.init(RedDotStyle.NUMBER);
            buyerRed.setNumber(count);
        } else {
            buyerRed.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts only the pressed and loading drawables, keeping the icon's tag in step; any other id
     * is ignored.
     */
    public void hadlerTab(Integer resId) {
        if (resId == R.drawable.main_tab_icon_buyer_press) {
            buyerTabIcon.setImageResource(resId);
            buyerTabIcon.setTag(resId);
            buyerTabText.setText("首页");
        } else if (resId == R.drawable.main_tab_icon_buyer_loading) {
            buyerTabIcon.setImageResource(resId);
            buyerTabIcon.setTag(resId);
            buyerTabText.setText("刷新");
        }
    }

    /**
     * The tab index is stored before the superclass call and is the "tab" value onCreate reads
     * back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            outState.putInt("tab", currentTab);
            super.onSaveInstanceState(outState);
        } catch (IllegalStateException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
            e.printStackTrace();
        }
    }

    /**
     * A non-empty fragment back stack is popped first. With an empty stack an open cover advances
     * to the next cover, another tab returns to home, and on home two presses within the interval
     * exit. The interval is 1500 ms, or 3000 ms when needsLongInterval is true: a first press at
     * 10000 ms and a second at 11200 ms exits, while a second at 11600 ms only restarts the wait.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (PopupCoverWindowManager.getInstance().isShowing()) {
                PopupCoverWindowManager.getInstance().showNextCover();//显示其他遮罩
            } else if (currentTab == TAB_BUYER_MAIN) {
                long currentTime = System.currentTimeMillis();
                long between = 1500;
                if (ToastUtil.needsLongInterval(this)) {
                    between = 3000;
                }
                if (currentTime - lastBackPressTime < between) {
                    super.onBackPressed();
                    exit();
                } else {
                    lastBackPressTime = currentTime;

                    if (buyerFragment != null) {
                        // The first press of the pair also calls resetScrollToTab(3) on the home
                        // fragment while the exit toast is shown.
                        buyerFragment.resetScrollToTab(3);
                    }
                    ToastUtil.show("再按一次退出禾丰集");
                }
            } else {
                showBuyerTab(-1);
                currentTab = TAB_BUYER_MAIN;
                StatusbarColorUtils.setStatusBarMode(MainActivity.this, true);
            }
        } else {
            try {
                getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
            }
        }

        // Runs after every branch, so any back press also hides the add-concern views and pops the
        // named back-stack entry.
        hideMainpageAddConcern();
    }

    /**
     * Only RESULT_OK is handled. For the login request code of NewMainPagePresenterV3 the day is
     * marked closed both when the user closed the page and after a verified login with network ok,
     * with a toast only for the latter; any other code goes to the current tab's fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == NewMainPagePresenterV3.requestCode) {
                Boolean hasVerified = data.getBooleanExtra("key_has_verified", false);
                Boolean isUserClose = data.getBooleanExtra("isUserClose", false);
                boolean hasGetNetworkInfo = data.hasExtra("isNetworkOk");
                if (isUserClose) {
                    OneKeyLoginUtils.getInstance().markUserClosedToday();
                } else if (hasGetNetworkInfo && data.getBooleanExtra("isNetworkOk", false) && hasVerified) {
                    ToastUtil.showToast(getString(R.string.tips_login_success));
                    OneKeyLoginUtils.getInstance().markUserClosedToday();
                }
            } else {
                switch (currentTab) {
                    case TAB_HOME:
                    case TAB_BUYER_MAIN://首页
                        if (buyerFragment != null) {
                            buyerFragment.onActivityResult(requestCode, resultCode, data);
                        }
                        break;
                    case TAB_FIND:
                        if (findFragment != null) {
                            findFragment.onActivityResult(requestCode, resultCode, data);
                        }
                        break;
                    case TAB_MESSAGE:
                        if (messageFragment != null) {
                            messageFragment.onActivityResult(requestCode, resultCode, data);
                        }
                        break;
                    case TAB_MY_HOME:
                        if (myHomeFragment != null) {
                            myHomeFragment.onActivityResult(requestCode, resultCode, data);
                        }
                        break;
                    case TAB_SELLER_MAIN:
                        if (sellerFragment != null) {
                            sellerFragment.onActivityResult(requestCode, resultCode, data);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Hides both add-concern views and pops the back stack down through the named entry; when no
     * entry has that name the pop changes nothing.
     */
    public void hideMainpageAddConcern() {
        if (addConcernLayout != null) {
            addConcernLayout.setVisibility(View.GONE);
        }
        if (addConcernContainer != null) {
            addConcernContainer.setVisibility(View.GONE);
        }

        getSupportFragmentManager().popBackStack(BACK_STACK_NAME_KEY, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    @Override
    protected void onPause() {
        try {
            LogUtil.logEvent("advert:Mainsync");
            super.onPause();

        } catch (IllegalArgumentException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        try {
            super.onStop();
            if (getUserRole().equals("seller")) {
                if (isJumpIde()) {
                    finish();
                }
            }
        } catch (IllegalArgumentException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        try {
            super.onStart();
        } catch (IllegalArgumentException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
            e.printStackTrace();
        } catch (IllegalStateException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
            e.printStackTrace();
        }
        NBSAppInstrumentation.activityStartEndIns();

    }

    /**
     * Filled by getLoginConfig from the "rx_text_config" bus event, which the binder delivers on
     * the posting thread.
     */
    public MainPageApi.SellerTestResponse loginConfig;

    private LogoutReceiver logoutReceiver;

    public void getLoginConfig(MainPageApi.SellerTestResponse res) {
        loginConfig = res;
    }

    /**
     * Both requests run only for logged-in users, and the fans check is skipped while the my-home
     * tab is shown; the tag "tab_mine_number" passed to checkNewFans is the one whose event the
     * binder routes to showMineRed.
     */
    @Override
    protected void doIdleTask() {
        if (currentTab != TAB_MY_HOME && PhoneNumberManager.getInstance().isLoggedIn()) {
            MineHomeChannelManager.getInstance().checkNewFans("tab_mine_number");
        }


        if (PhoneNumberManager.getInstance().isLoggedIn()) {
            PurchaseChannelManager.getInstance().getPurchaseNumber();
        }
    }

    /**
     * Posts a map to "purchase_notify_weex" with "type" always set and "purchase_index" only for
     * an index of 0 or more; (2, "") gives {purchase_index=2, type=""} and (-1, "refresh") gives
     * {type="refresh"}.
     */
    private void sendPurchaseNotify(int purchaseIndex, String type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (purchaseIndex >= 0) {
            hashMap.put(PURCHASE_INDEX_KEY, purchaseIndex);
        }
        hashMap.put("type", type);
        RxEvents.getInstance().post("purchase_notify_weex", hashMap);
    }

    public void showMineRed(Boolean show) {
        showMineProfileReddot(show);
    }

    /**
     * Showing resets the bar in publish mode, which leaves the current fragment visible, switches
     * to the rounded bar background, hides the find tab and rebuilds one item view per node of the
     * publish structure. Hiding plays the reverse slide first.
     */
    public void showPublishPopupWindows(boolean isShow) {
        if (isShow) {
            resetTabBar(true, true);
            tabGroup.setBackgroundResource(R.drawable.bg_main_tab);
            findTab.setVisibility(View.GONE);
            popupBg.setVisibility(View.GONE);
            publishPopup.setVisibility(View.GONE);
            MainPageStructEntity publish = PublishPopupManager.getInstance().getPublishTab();
            if (publish != null) {
                DisplayDescEntity displayDescEntity = publish.displayDesc;
                if (displayDescEntity != null && displayDescEntity.title != null) {
                    pushTitle.setText(displayDescEntity.title);
                }
                if (publish.nodes != null && pushItems != null) {
                    pushItems.removeAllViews();
                    for (int i = 0; i < publish.nodes.size(); i++) {
                        final MainPageStructEntity actionList = publish.nodes.get(i);
                        MainPagePublish mainPagePublish = new MainPagePublish(this);
                        // The first item gets the px_24 left margin and the rest px_16; each also
                        // receives the node count.
                        if (i == 0) {
                            mainPagePublish.setMarginLeft(getResources().getDimensionPixelSize(R.dimen.px_24), publish.nodes.size());
                        } else {
                            mainPagePublish.setMarginLeft(getResources().getDimensionPixelSize(R.dimen.px_16), publish.nodes.size());
                        }
                        // A null node, or one without displayDesc, is still added as an empty item
                        // without a click listener.
                        if (actionList != null) {
                            final DisplayDescEntity temp = actionList.displayDesc;
                            if (temp != null) {
                                mainPagePublish.loadImagUrl(temp.coverImage);
                                mainPagePublish.setTitle(temp.title);
                                mainPagePublish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                            return;
                                        }
                                        if (temp.title != null) {
                                            StatServiceUtil.trackEventWithValue("main_popup", "function", temp.title);
                                        }
                                        PluginWorkHelper.jump(actionList.actionTarget);
                                    }
                                });
                            }
                        }
                        pushItems.addView(mainPagePublish);
                    }
                }
            }
            // Y moves from 1.0 to 0.0 of the popup's own height over 400 ms, a slide up from
            // below; the views become visible in the same posted Runnable that starts the
            // animation.
            final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(400);
            publishPopup.post(new Runnable() {
                @Override
                public void run() {
                    popupBg.setVisibility(View.VISIBLE);
                    publishPopup.setVisibility(View.VISIBLE);
                    publishPopup.startAnimation(animation);
                }
            });
        } else {
            // The views are hidden and the bar restored only in onAnimationEnd, so the popup stays
            // visible while it slides down.
            final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setDuration(400);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    publishPopup.setVisibility(View.GONE);
                    popupBg.setVisibility(View.GONE);
                    tabGroup.setBackgroundResource(R.color.color_ffffff);
                    findTab.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            publishPopup.post(new Runnable() {
                @Override
                public void run() {
                    publishPopup.startAnimation(animation);
                }
            });

        }

    }

    private View coverView;
    private PopupCoverWindow coverWindow;

    /**
     * Inflates the cover view once and reuses it. A cover shows only when the preference for the
     * key is not yet true and the user is logged in; the window is created on the first show and
     * registered with PopupCoverWindowManager.
     */
    public void showCover(int img, String key) {
        try {
            if (coverView == null) {
                coverView = View.inflate(this, R.layout.view_myhome_cover_v2, null);
                coverImage = (ImageView) coverView.findViewById(R.id.img_cover_myhome);
                coverView.findViewById(R.id.view_empty).setOnClickListener(this);
                coverImage.setOnClickListener(this);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainActivity");
        }
        // The key is recorded even when the cover is not shown, so later taps act on the latest
        // key.
        coverPageKey = key;
        boolean hasCover = YmtPluginPrefrences.getInstance().getBool(coverPageKey, false);
        if (!hasCover && PhoneNumberManager.getInstance().isLoggedIn()) {
            if (coverImage != null)
                coverImage.setImageResource(img);
            if (coverView != null) {
                if (coverWindow == null) {
                    coverWindow = new PopupCoverWindow(this).setBuild(new PopupCoverWindow.CoverBuild()
                            .setCoverView(coverView)).setBackgroundColor(0);
                    PopupCoverWindowManager.getInstance().setPopupCoverWindow(coverWindow);
                }
                coverWindow.show();
            }
        }
    }

    @Override
    public void showMineProfileReddot(boolean hasReddot) {
        if (myHomeRed != null) {
            myHomeRed.setVisibility(View.VISIBLE == myHomeRed.getVisibility() ? View.VISIBLE : hasReddot ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only the seller and find pages report a page time; every other tab, or a missing fragment,
     * gives 0.
     */
    public long getCurrentFragmentTime() {
        if (currentTab == TAB_SELLER_MAIN) {
            if (sellerFragment != null) {
                return sellerFragment.getPageTime();
            }
        } else if (currentTab == TAB_FIND) {
            if (findFragment != null) {
                return findFragment.getPageTime();
            }
        }
        return 0;
    }

    /**
     * A tap while a spin runs is ignored. Each spin turns the icon from 0 to 360 degrees linearly
     * in 800 ms; at the end, if the icon has a tag and the home fragment exists, the fragment
     * slides to tab 2 and the icon and label return to pressed and "首页".
     */
    public void rotateTabMain() {
        if (tabRotator == null || !tabRotator.isRunning()) {
            buyerTabIcon.setImageResource(R.drawable.main_tab_icon_buyer_loading);
            buyerTabText.setText("刷新");
            tabRotator = ObjectAnimator.ofFloat(buyerTabIcon, "rotation", 0f, 360f);
            tabRotator.setInterpolator(new LinearInterpolator());
            tabRotator.setDuration(800);
            tabRotator.start();
            tabRotator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (buyerTabIcon.getTag() != null) {
                        if (buyerFragment != null) {
                            buyerFragment.slideToTab(2);
                            buyerTabIcon.setImageResource(R.drawable.main_tab_icon_buyer_press);
                            buyerTabIcon.setTag(R.drawable.main_tab_icon_buyer_press);
                            buyerTabText.setText("首页");
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    /**
     * Builds one cover page per node with an image from the mantle-layer structure and hands the
     * set to MainPagePopupManager only if at least one was built. The image url is also the
     * preference key and the cover tag; getBool defaults to true, so a cover shows unless false is
     * stored under its url.
     */
    public void showMainCover() {
        MainPageStructEntity mantleLayer = PublishPopupManager.getInstance().getMantleLayer();//遮罩层结构体

        if (mantleLayer != null) {
            List<MainPageStructEntity> nodes = mantleLayer.nodes;
            if (nodes != null && !ListUtil.isEmpty(nodes)) {
                PopupCoverWindow.CoverBuild coverBuild = new PopupCoverWindow.CoverBuild();
                for (final MainPageStructEntity item : nodes) {
                    if (item != null && item.displayDesc != null && item.displayDesc.img != null) {
                        String img = item.displayDesc.img;
                        PopupLocationEntity location = item.displayDesc.location;
                        boolean hasCover = YmtPluginPrefrences.getInstance().getBool(img, true);
                        if (hasCover) {
                            View coverView = View.inflate(this, R.layout.view_mongolia_cover_v2, null);
                            DisplayMetrics dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay()
                                    .getRealMetrics(dm);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels);
                            coverView.setLayoutParams(layoutParams);
                            int statusBarHeight = StatusBarUtil.getStatusBarHeight((Context) this);
                            // Top padding is the larger of the status bar height and px_40.
                            statusBarHeight = statusBarHeight > getResources().getDimensionPixelSize(R.dimen.px_40) ? statusBarHeight : getResources().getDimensionPixelSize(R.dimen.px_40);
                            coverView.setPadding(0, statusBarHeight, 0, 0);
                            ImageView coverImage = (ImageView) coverView.findViewById(R.id.img_cover_mongolia_top);
                            ImageView coverImageB = (ImageView) coverView.findViewById(R.id.img_cover_mongolia_bottom);
                            // A tap anywhere on the cover moves on to the next cover.
                            coverView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                        return;
                                    }
                                    PopupCoverWindowManager.getInstance().showNextCover();
                                }
                            });
                            // Image loading and the action click are set up only when the node has
                            // a location; "bottom" uses the lower image view and any other code
                            // the upper one.
                            if (location != null) {

                                if (location.dataCode != null && location.dataCode.equals("bottom")) {
                                    coverImage.setVisibility(View.GONE);
                                    coverImageB.setVisibility(View.VISIBLE);
                                    coverImage = coverImageB;
                                } else {
                                    coverImageB.setVisibility(View.GONE);
                                    coverImage.setVisibility(View.VISIBLE);
                                }
                                ImageLoadManager.loadImage(this, img, coverImage);
                                coverImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                            return;
                                        }
                                        if (!TextUtils.isEmpty(item.actionTarget)) {
                                            String jumpUrl = item.actionTarget;
                                            // A target starting with the main_page address
                                            // switches the user role back with
                                            // revertUserRole(true), goes to the main page and
                                            // finishes the current activity; any other target is
                                            // opened with PluginWorkHelper.jump, and either way
                                            // the next cover follows.
                                            if (jumpUrl.startsWith("ymtpage://com.cyrotec.app.mass/main_page")) {
                                                //切到买家角色
                                                revertUserRole(true);
                                                PluginWorkHelper.goMain();
                                                BaseYMTApp.getApp().getCurrentActivity().finish();
                                                StatServiceUtil.trackEventWithValue("useride_change", "function", "蒙层我要买");
                                            } else {
                                                PluginWorkHelper.jump(item.actionTarget);
                                            }

                                        }
                                        PopupCoverWindowManager.getInstance().showNextCover();//显示下一个遮罩
                                    }
                                });
                            }
                            CoverEntity cover = new CoverEntity(coverView);
                            cover.tag = img;
                            coverBuild.setCoverEntity(cover);
                        }
                    }
                }
                if (!coverBuild.isEmpty()) {
                    MainPagePopupManager.getInstance().addCoverPopup(coverBuild);//添加蒙层
                }
            }
        }
    }

    /**
     * Same visibility rule as the end of updateFooterTab, which can also hide the dot, followed by
     * a refresh of the my-home fragment's settings dot.
     */
    public void showProfileAutoReplyRedDot() {
        boolean showRed = AppPreferences.getInstance().getSharedPreferences().getBoolean(SHOW_RED_DOT_KEY2 + UserInfoManager.getInstance().getCustomerId(), false)
                && PhoneNumberManager.getInstance().isLoggedIn();
        boolean hasUpdate = AppUpdateManager.getInstance().hasHostUpdate();

        if (hasUpdate || showRed) {
            myHomeRed.setVisibility(View.VISIBLE);
        } else {
            myHomeRed.setVisibility(View.GONE);
        }
        if (myHomeFragment != null) {
            myHomeFragment.refreshSettingsRedDot();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On login or logout the seller page gets a "refresh" notify; a logged-in user refetches the
     * purchase number, and otherwise refreshPurchaseRed hides the seller dot because its login
     * check fails.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            sendPurchaseNotify(-1, "refresh");
            if (PhoneNumberManager.getInstance().isLoggedIn()) {
                PurchaseChannelManager.getInstance().getPurchaseNumber();
            } else {
                refreshPurchaseRed("");
            }
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
