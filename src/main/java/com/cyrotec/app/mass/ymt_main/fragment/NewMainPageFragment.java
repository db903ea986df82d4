/*
 * Runs the buyer home page. onCreateView inflates or reuses the root view, asks
 * NewMainPagePresenter to load data and binds the RxEvents receivers. The presenter answers
 * through the IView callbacks (onStaticDataReady, onDynamicDataRefresh, onSubPageReady,
 * onMainPageError, showBottomWheelGuide), which fill the RecyclerView adapter and the header
 * corner buttons. Scrolling and visibility changes switch per-item data visibility on
 * presenter.staticData.page_struct and track the top-line view for MainActivity's rocket state. A
 * one-shot location fix with reverse geocoding, or a map-picker result, stores coordinates in app
 * prefs and posts user_lat_lng_update, while hot words and voice input feed supply searches. Many
 * callbacks can arrive after onDestroyView nulls the view fields, so they null-check those fields
 * first.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cyrotec.app.applicaiton.BaseYMTApp;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.manager.StagManager;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.permissionUtil.utils.PermissionPluglnUtil;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.util.ReflectUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.MainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.MainSubPageRecyclerViewAdapter;
import com.cyrotec.app.mass.ymt_main.presenter.NewMainPagePresenter;
import com.cyrotec.app.mass.ymt_main.util.StatusbarColorUtils;
import com.cyrotec.app.mass.ymt_main.view.MainPageBottomSlideView;
import com.cyrotec.app.mass.ymt_main.view.MainPageTopLineView;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.api.SearchApi;
import com.cyrotec.app.plugin.common.api.SupplyApi;
import com.cyrotec.app.plugin.common.entity.BottowWheelGuideEntity;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;
import com.cyrotec.app.plugin.common.entity.SearchEntity;
import com.cyrotec.app.plugin.common.entity.SearchSuggestEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.CustomToast;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.SearchPrefrences;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.view.IFLYPopupViewWindow;
import com.cyrotec.app.plugin.common.view.PullToRefreshLayoutWithHeaderView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.http.Header;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 首页（买家）
 */
@PageID(value = "sub_buyer")
@PageName(value = "首页-买家首页|首页tab-买家首页")
public class NewMainPageFragment extends YmtPluginFragment implements View.OnClickListener, NewMainPagePresenter.IView, MainPageBottomSlideView.SlideChangeListener, IFLYPopupViewWindow.Callback {
    /**
     * Key passed to the voice popup's startAccrept when listening starts.
     */
    private static final String flySupplyNumKey = "ifly_num_supply";
    private static final String homeChannelJson = "{\"st_channel\":\"首页\"}";
    public static final String mainPageButtonsKey = "main_page_buttons";
    public static final String sourceSupplyHallKey = "source_supply_hall";
    public static final String eventTopSlideKey = "event_top_slide";
    public static final String eventShowBottomMenuKey = "event_show_bottom_menu";
    public static final String eventHideBottomMenuKey = "event_hide_bottom_menu";
    public static final String searchTypeGoSupplyKey = "search_type_go_supply";
    public static final String voiceChannelJson = "{\"st_channel\": \"主页_语音\"}";
    /**
     * Code passed to upVoiceMsg after a voice search that produced text.
     */
    public static final String upVoiceMsgCode = "400";
    /**
     * Request code for the map location picker; onActivityResult handles only this code.
     */
    private static final int requestCodeLocation = 1;
    private static final int requestCodeReserved = 3;
    TextView locationText;
    SearchSuggestEntity hotSearchEntity;
    NewMainPagePresenter presenter;
    List<SearchSuggestEntity> hotSearchList;
    private Handler handler;
    private Timer timer;
    LinearLayoutManager layoutManager;
    private MainSubPageRecyclerViewAdapter adapter;
    RecyclerView subRecyclerView;
    private RelativeLayout searchLayout;
    TextView searchText;
    MainPageBottomSlideView bottomSlideView;
    private ImageView recentCallIcon;
    private ImageView newsTipIcon;
    private View rootView;
    private View newUserLoginView;
    private View loginQuickView;
    private View refreshIcon;
    private View topSlideIcon;
    /**
     * Last visible adapter position, refreshed on every scroll callback.
     */
    int lastVisiblePosition;
    private int loginGuideCount;
    private View locationLayout;

    private IFLYPopupViewWindow voicePopupWindow;//讯飞语音弹窗
    LinearLayout hotWordsContainer;
    LinearLayout hotWordsLayout;
    private View leftLayout;
    private View rightLayout;
    private ImageView leftIcon;
    private TextView leftLabel;
    private ImageView rightIcon;
    private TextView rightLabel;
    /**
     * True while the top-line view is the first visible item; onScrolled sets it on each scroll.
     */
    boolean topLineVisible;
    private View locationArrow;
    TextView shoppingCartCountText;
    private View shoppingCartLayout;
    PullToRefreshLayoutWithHeaderView refreshLayout;
    /**
     * Most recent MainPageTopLineView seen at the first or last visible position. The refresh,
     * resume and rocket logic use it, and onDestroyView clears it.
     */
    MainPageTopLineView topLineView;
    private BDLocationListener locationListener;

    int iconSizePx;
    int panelHeightPx;
    int bottomHeightPx;

    public static int defaultRequestCode = 1112;
    public static String channelPrefix = "channel_";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Merges the home-channel stat tag into stagInfo before the presenter is created.
        stagInfo = StagManager.mergeStag(homeChannelJson, stagInfo);
        presenter = new NewMainPagePresenter(this);
        // Location starts in onCreate rather than per view, so it runs once per fragment instance.
        initLocation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built once and reused while the field still holds it. A cached view
        // still attached to an old parent is detached first, because Android rejects adding a view
        // that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_main_page, container, false);
            initViews(rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // Tells the next setUserVisibleHint call that loadData has just run here, so that call
        // does not load again.
        pendingVisibleRefresh = true;
        presenter.loadData();
        // The previous binding is released first, so each event reaches this fragment once rather
        // than once per created view.
        if (eventUnBinder != null && !eventUnBinder.isUnbind()) {
            eventUnBinder.unbind();
        }
        // The returned UnBinder is kept until the next onCreateView, onDestroy or onDetach.
        eventUnBinder = RxEvents.getInstance().binding(this);
        return rootView;
    }

    private void initViews(View rootView) {
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iconSizePx = getResources().getDimensionPixelSize(R.dimen.px_78);
        panelHeightPx = getResources().getDimensionPixelSize(R.dimen.px_368);
        bottomHeightPx = getResources().getDimensionPixelSize(R.dimen.px_102);
        subRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_main_sub);
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.ll_search);
        rightLayout = rootView.findViewById(R.id.ll_right);
        hotWordsContainer = (LinearLayout) rootView.findViewById(R.id.ll_hot_words_container);
        hotWordsLayout = (LinearLayout) rootView.findViewById(R.id.ll_hot_words);
        searchText = (TextView) rootView.findViewById(R.id.banner_search_text);
        refreshIcon = rootView.findViewById(R.id.iv_refresh);
        topSlideIcon = rootView.findViewById(R.id.iv_top_slide);
        leftLayout = rootView.findViewById(R.id.ll_left);
        leftIcon = (ImageView) rootView.findViewById(R.id.iv_left_icon);
        leftLabel = (TextView) rootView.findViewById(R.id.tv_left_lable);
        rightLayout = rootView.findViewById(R.id.ll_right);
        rightIcon = (ImageView) rootView.findViewById(R.id.iv_right_icon);
        rightLabel = (TextView) rootView.findViewById(R.id.tv_right_lable);
        shoppingCartCountText = (TextView) rootView.findViewById(R.id.tv_shopping_cart_count);
        shoppingCartLayout = rootView.findViewById(R.id.rl_shopping_cart);
        locationText = (TextView) rootView.findViewById(R.id.tv_user_location);
        locationLayout = rootView.findViewById(R.id.ll_location);
        locationArrow = rootView.findViewById(R.id.iv_location_arrow);
        locationLayout.setOnClickListener(this);
        newUserLoginView = rootView.findViewById(R.id.new_user_login);
        loginQuickView = rootView.findViewById(R.id.li_login_quick);
        newUserLoginView.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);
        topSlideIcon.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        bottomSlideView = (MainPageBottomSlideView) rootView.findViewById(R.id.bottom_slide_view);
        bottomSlideView.setOnClickListener(this);
        bottomSlideView.setSlideChangeListener(this);
        recentCallIcon = (ImageView) rootView.findViewById(R.id.header_main_page_recent_call);
        recentCallIcon.setOnClickListener(this);
        newsTipIcon = (ImageView) rootView.findViewById(R.id.iv_news_tip);
        layoutManager = new LinearLayoutManager(getActivity());
        // The adapter receives the layout manager and the child fragment manager;
        // removeChildFragments prunes that manager's fragments in several lifecycle callbacks.
        adapter = new MainSubPageRecyclerViewAdapter(getActivity(), layoutManager, 2, getChildFragmentManager());
        subRecyclerView.setLayoutManager(layoutManager);
        subRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While scrollLocked is false, starting a drag hides data on every page_struct
                // item and coming to rest shows data again for the visible items only. Both steps
                // are skipped when the list has no laid-out children.
                if (!scrollLocked) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (layoutManager.getChildCount() > 0) {
                            hideListData();
                        }
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (layoutManager.getChildCount() > 0) {
                            showVisibleListData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible item decides the top-line state, and the last visible item
                // only updates topLineView, so the view is captured while it scrolls in from
                // below.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                int firstPostion = layoutManager.findFirstVisibleItemPosition();
                View firstView = layoutManager.findViewByPosition(firstPostion);
                View lastView = layoutManager.findViewByPosition(lastVisiblePosition);
                if (lastView instanceof MainPageTopLineView) {
                    topLineView = (MainPageTopLineView) lastView;
                }
                if (firstView instanceof MainPageTopLineView) {
                    topLineView = (MainPageTopLineView) firstView;
                    // The state is posted as event_show_top on every scroll callback, not only
                    // when it changes, and is copied to MainActivity's rocket status when that
                    // activity is the host.
                    RxEvents.getInstance().post("event_show_top", true);
                    topLineVisible = true;
                    if (getHostActivity() instanceof MainActivity) {
                        ((MainActivity) getHostActivity()).refreshRocketStatus(true);
                    }
                } else {
                    RxEvents.getInstance().post("event_show_top", false);
                    topLineVisible = false;
                    if (getHostActivity() instanceof MainActivity) {
                        ((MainActivity) getHostActivity()).refreshRocketStatus(false);
                    }
                }
            }
        });
        subRecyclerView.setAdapter(adapter);

        shoppingCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                // Cart taps are tracked under the main-page buttons key and then open the cart
                // page by route.
                StatServiceUtil.trackEvent(NewMainPageFragment.mainPageButtonsKey, "function", "购物车");
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=shopping_cart");
            }
        });

        refreshLayout = (PullToRefreshLayoutWithHeaderView) rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnPullListener(new PullToRefreshLayoutWithHeaderView.OnPullListener() {

            @Override
            public void onPulling(View v) {
                // The header stays hidden from the first pull until onRefreshed shows it again.
                rootView.findViewById(R.id.buyer_header).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCanRefreshing(View v) {

            }

            @Override
            public void onRefreshing(View v) {
                StatServiceUtil.trackEvent("main_page", "function", "pull_to_refresh");
                // Network type 0 is treated as offline: the spinner stops at once, again one
                // second later, and no load starts. Otherwise the top line refreshes itself and
                // the presenter reloads, and onSubPageReady or onMainPageError ends the spinner.
                if (NetUtil.getNetworkType(BaseYMTApp.getApp()) == 0) {
                    if (getView() != null) {
                        getView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onMainPageError();
                            }
                        }, 1000);
                    }
                    onMainPageError();
                } else {
                    if (topLineView != null) {
                        topLineView.refreshCurrent();
                    }
                    presenter.loadData();
                }

            }

            @Override
            public void onRefreshed() {
                rootView.findViewById(R.id.buyer_header).setVisibility(View.VISIBLE);
            }

        });

        // The post runs after layout, when the header has a measured height to use as the refresh
        // offset. The null check covers a view destroyed before the post runs.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setOffset(rootView.findViewById(R.id.buyer_header).getHeight());
                }
            }
        });
        refreshLayout.setEnabled(true);
    }

    /**
     * Read only by the scroll listener; while it is true, scrolling does not switch item data
     * visibility.
     */
    boolean scrollLocked = false;

    public String pageTag = "";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call after onCreateView skips presenter.loadData(), because loadData() has just
        // run there. Any later call that makes the page visible reloads, but only once
        // staticData exists. The flag is cleared on every call, whatever the visibility.
        if (isVisibleToUser && presenter != null && presenter.staticData != null && !pendingVisibleRefresh) {
            // checkBottomRocket runs only on this reload path, right after loadData.
            presenter.loadData();
            presenter.checkBottomRocket();
        }
        pendingVisibleRefresh = false;
        // Visibility also switches item data, although showVisibleListData itself does nothing
        // unless getUserVisibleHint is true.
        if (isVisibleToUser) {
            showVisibleListData();
        } else {
            hideListData();
        }
    }

    @Override
    public void onStart() {
        // onStart, onSaveInstanceState, onResume, onPause and onStop each prune child fragments
        // before calling super.
        if (getChildFragmentManager().getFragments() != null) {
            removeChildFragments();
        }
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (getChildFragmentManager().getFragments() != null) {
            removeChildFragments();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        if (getChildFragmentManager().getFragments() != null) {
            removeChildFragments();
        }
        super.onResume();
        // The quick-login prompt is hidden once the user is logged in; setLoginGuide can show it
        // again only while the user is logged out.
        if (PhoneNumberManager.getInstance().isLogin() && loginQuickView != null) {
            loginQuickView.setVisibility(View.GONE);
        }

        if (topLineView != null) {
            // The top line refreshes for login after 500 ms, and the inner check covers a view
            // destroyed during the delay.
            topLineView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (topLineView != null) {
                        topLineView.refreshForLogin();
                    }
                }
            }, 500);
        }
        // Hot search words are fetched again on every resume.
        setSearchText();
    }

    private void requestShoppingCartCount() {
        // The same client time goes into both the request object and the query string.
        long clientTime = System.currentTimeMillis();
        api.fetch(new SupplyApi.ShoppingCartCntRequest(clientTime), "orderv3_read/cart/count?client_time=" + clientTime + "&app_key=0", new APICallback<SupplyApi.ShoppingCartCntResponse>() {
            @Override
            public void completedResponse(IAPIRequest iapiRequest, SupplyApi.ShoppingCartCntResponse resultInfo) {
                if (shoppingCartCountText != null) {
                    if (resultInfo.isStatusError() || resultInfo.data == null) {
                        shoppingCartCountText.setVisibility(View.GONE);
                    } else {
                        // The badge shows only for a positive count. Status errors, missing data,
                        // zero and failed requests all hide it.
                        if (resultInfo.data.total_count > 0) {
                            shoppingCartCountText.setText(resultInfo.data.total_count + "");
                            shoppingCartCountText.setVisibility(View.VISIBLE);
                        } else {
                            shoppingCartCountText.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
                super.failedResponse(errorCode, errorMessage, headers);
                if (shoppingCartCountText != null) {
                    shoppingCartCountText.setVisibility(View.GONE);
                }
            }
        });
    }

    private void removeChildFragments() {
        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    // Reads each child's mState field by reflection and removes, at once and
                    // allowing state loss, every child whose value is below 2. Any throwable, such
                    // as a missing field or a null value, is logged and ends the pass.
                    int state = ((Integer) ReflectUtil.getFieldValue(fragment, "mState")).intValue();
                    if (state < 2) {
                        getChildFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                    }
                }
            }
        } catch (Throwable e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        if (getChildFragmentManager().getFragments() != null) {
            removeChildFragments();
        }
        // The voice popup is also dismissed in onDestroy, onDetach and onDestroyView.
        if (voicePopupWindow != null) {
            voicePopupWindow.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (getChildFragmentManager().getFragments() != null) {
            removeChildFragments();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // onDestroy and onDetach run the same cleanup, and the isUnbind guards stop a second
        // unbind.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler = null;
        }
        if (eventUnBinder != null && !eventUnBinder.isUnbind()) {
            eventUnBinder.unbind();
        }
        if (voicePopupWindow != null) {
            voicePopupWindow.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler = null;
        }
        if (eventUnBinder != null && !eventUnBinder.isUnbind()) {
            eventUnBinder.unbind();
        }
        if (voicePopupWindow != null) {
            voicePopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View fields are nulled so async callbacks that land later see null and skip their UI
        // work. rootView is nulled as well, so the next onCreateView inflates a fresh view.
        searchText = null;
        bottomSlideView = null;
        recentCallIcon = null;
        leftIcon = null;
        locationArrow = null;
        newsTipIcon = null;
        refreshIcon = null;
        rightIcon = null;
        topSlideIcon = null;
        loginQuickView = null;
        hotWordsLayout = null;
        hotWordsContainer = null;
        leftLayout = null;
        locationLayout = null;
        rightLayout = null;
        searchLayout = null;
        topLineView = null;
        rootView = null;
        newUserLoginView = null;
        shoppingCartLayout = null;
        subRecyclerView = null;
        leftLabel = null;
        rightLabel = null;
        shoppingCartCountText = null;
        locationText = null;
        refreshLayout = null;

        // Clearing static data also stops setUserVisibleHint from reloading until new data
        // arrives.
        if (presenter != null) {
            presenter.clearStaticData();
        }
        if (voicePopupWindow != null) {
            voicePopupWindow.dismiss();
        }
    }

    @Override
    public void setDefaultShowPage(int channel) {
        super.setDefaultShowPage(channel);
    }

    @Override
    public void onStaticDataReady() {
        // The first delivery of static data and later refreshes render the same way.
        onDynamicDataRefresh();
    }

    @Override
    public void onDynamicDataRefresh() {
        if (!isDetached()) {
            // The header corner buttons update only when both the left and right entries exist.
            // The adapter receives page_struct whenever the fragment is not detached.
            if (presenter.staticData.top_corner_two != null && presenter.staticData.top_corner_two.right != null && presenter.staticData.top_corner_two.left != null) {
                if(rightIcon != null){
                    ImageLoadManager.loadImage(getContext(), presenter.staticData.top_corner_two.right.icon_url, rightIcon);
                }
                if(rightLabel != null){
                    rightLabel.setText(presenter.staticData.top_corner_two.right.title);
                }
                if(leftIcon != null){
                    ImageLoadManager.loadImage(getContext(), presenter.staticData.top_corner_two.left.icon_url, leftIcon);
                }
                if(leftLabel != null){
                    leftLabel.setText(presenter.staticData.top_corner_two.left.title);
                }
            }
            adapter.updateData(presenter.staticData.page_struct);
        }
    }

    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        switch (v.getId()) {
            case R.id.iv_news_tip:
                if(newsTipIcon != null){
                    newsTipIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.bottom_slide_view:
                // With the default top-line URL, the list jumps to its last item. Otherwise the
                // loop scans back from the end over items of view type 42, 45 or 0, stops at the
                // first other type, and targets the lowest 42 or 45 it saw. For example, types 7,
                // 42, 0, 45 at positions 2 to 5 give position 3.
                if (TextUtils.isEmpty(topLineEventUrl) || "ymtevent://top_line".equals(topLineEventUrl)) {
                    if (adapter != null && subRecyclerView != null) {
                        subRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                } else {
                    if (adapter != null) {
                        int position = adapter.getItemCount() - 1;
                        for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                            if (!(adapter.getDataViewType(i) == 42 || adapter.getDataViewType(i) == 45 || adapter.getDataViewType(i) == 0)) {
                                break;
                            }
                            if (adapter.getDataViewType(i) == 42 || adapter.getDataViewType(i) == 45) {
                                position = i;
                            }
                        }

                        final int temp = position;
                        if (subRecyclerView != null) {
                            // The list jumps to the end first and then, 50 ms later, to the found
                            // position, which stays at the last index when the scan found no
                            // match.
                            subRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                            subRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    subRecyclerView.scrollToPosition(temp);
                                }
                            }, 50);
                        }
                    }
                }
                // In both branches the top line is reset to its start, and the rocket view hides
                // after the click.
                if(topLineView != null){
                    topLineView.scrollToPosition(0);
                }
                StatServiceUtil.trackEvent("main_bottom_rocket", "function", "click");
                if(bottomSlideView != null){
                    bottomSlideView.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_refresh:
                StatServiceUtil.trackEvent("main_top_line", "function", "bottom_refresh_top_line");
                RxEvents.getInstance().post("event_refresh", "");
                break;
            case R.id.iv_top_slide:
                StatServiceUtil.trackEvent("main_top_line", "function", "bottom_slide_top");
                scrollToTop();
                break;
            case R.id.new_user_login:
                StatServiceUtil.trackEvent("new_user", "function", "click_login");
                PhoneNumberManager.getInstance().goLogin("", getContext());
                break;
            case R.id.ll_left:
                // The corner buttons do nothing until static data with the matching entry has
                // loaded.
                if(presenter.staticData != null && presenter.staticData.top_corner_two != null && presenter.staticData.top_corner_two.left != null){
                    StatServiceUtil.trackEvent(mainPageButtonsKey, "function", presenter.staticData.top_corner_two.left.title);
                    PluginWorkHelper.jump(presenter.staticData.top_corner_two.left.target_url);
                }
                break;
            case R.id.ll_location:
                StatServiceUtil.trackEvent(mainPageButtonsKey, "function", "地址筛选");
                // Granting or denying the permission both open the map picker, seeded with the
                // current coordinates. Its result comes back in onActivityResult under
                // requestCodeLocation, and cancelling does nothing.
                PermissionPluglnUtil.getInstance().setTip("授权丰禾App位置权限，助您获得当地商机。").setDeniedTip("请在“权限”设置中开启定位权限，助您获得当地商机。").setPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).request(new PermissionPluglnUtil.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/select_map_location?btn_txt=确定&title=更改位置&init_lat=" + userLatitude + "&init_lng=" + userLongitude, requestCodeLocation);
                    }

                    @Override
                    public void onDenied() {
                        PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/select_map_location?btn_txt=确定&title=更改位置&init_lat=" + userLatitude + "&init_lng=" + userLongitude, requestCodeLocation);
                        ToastUtil.show("关闭定位权限会导致定位不准确");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.ll_search:
                StatServiceUtil.trackEvent(mainPageButtonsKey, "function", "搜索");
                // When a hot word is available, the search page opens with it as the placeholder
                // plus its URL-encoded target. Otherwise the default supply search opens.
                if(hotSearchEntity != null){
                    PluginWorkHelper.jump("common_search?" + "search_type=" + searchTypeGoSupplyKey + "&place_holder=" + hotSearchEntity.word + "&place_holder_url=" + URLEncoder.encode(hotSearchEntity.target_url));
                }else{
                    PluginWorkHelper.goSearchForSupply();
                }
                break;
            case R.id.ll_right:
                if(presenter.staticData != null && presenter.staticData.top_corner_two != null && presenter.staticData.top_corner_two.right != null){
                    StatServiceUtil.trackEvent(mainPageButtonsKey, "function", presenter.staticData.top_corner_two.right.title);
                    PluginWorkHelper.jump(presenter.staticData.top_corner_two.right.target_url);
                }
                break;
            case R.id.header_main_page_recent_call:
                StatServiceUtil.trackEvent(mainPageButtonsKey, "function", "浏览历史");
                PluginWorkHelper.goBrowseHistory(1);
                break;
        }
    }

    private void scrollToTop(){
        if (topLineView != null) {
            topLineView.scrollToPosition(0);
        }
        if(subRecyclerView != null){
            subRecyclerView.scrollToPosition(0);
        }
    }

    @Receive(tag = "action_main_page", thread = 1)
    public void mainPageStructUpdate(ArrayList<MainPageStaticDataEntity> homeDataEntities) {
        // A null or empty list from the action_main_page event is ignored, so the current data
        // stays.
        if (homeDataEntities != null && homeDataEntities.size() > 0) {
            presenter.onStaticDataLoaded(homeDataEntities);
        }
    }

    @Override
    public void showBottomWheelGuide(final List<BottowWheelGuideEntity> entity) {

        // Waits 2 s on the main handler and skips the guide if the top line is then the first
        // visible item. Otherwise it shows the guide and hides it again after 7 s.
        YMTApp.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(bottomSlideView != null && layoutManager != null) {
                    View view = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                    if (view instanceof MainPageTopLineView) {
                        return;
                    }
                    bottomSlideView.setData(entity);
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
    public void onSubPageReady() {
        // Both success and error end the pull-to-refresh spinner.
        if(refreshLayout != null){
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onMainPageError() {
        if(refreshLayout != null){
            refreshLayout.setRefreshing(false);
        }
    }

    public void setSearchText() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        api.fetch(new SearchApi.HotSearchRequest(), new APICallback<SearchApi.HotSearchResponse>() {

            @Override
            public void completedResponse(IAPIRequest iapiRequest, SearchApi.HotSearchResponse resultInfo) {
                DialogHelper.dismissProgressDialog();
                // Status errors and empty results fall back to the default placeholder text and
                // leave hotSearchEntity as it was.
                if (resultInfo.isStatusError() || ListUtil.isEmpty(resultInfo.getResult())) {
                    if(searchText != null){
                        searchText.setText("搜索你想要的农产品");
                    }
                } else {
                    hotSearchList = resultInfo.getResult();

                    if (!ListUtil.isEmpty(hotSearchList)) {
                        // Shuffling picks a random word for the placeholder. For example, four
                        // results give one placeholder and three clickable chips built from the
                        // remaining words.
                        Collections.shuffle(hotSearchList);
                    }

                    if (hotSearchList.size() > 0) {
                        hotSearchEntity = hotSearchList.get(0);
                        if(searchText != null){
                            searchText.setText(hotSearchEntity.word);
                        }
                        if(hotSearchList.size()>1){
                            if(hotWordsLayout != null){
                                // The hot-words layout is hidden and its container cleared before
                                // it is rebuilt, so repeated resumes do not stack up chips.
                                hotWordsLayout.setVisibility(View.GONE);
                            }
                            if(hotWordsContainer != null){
                                hotWordsContainer.removeAllViews();
                                for(int i=1; i<hotSearchList.size(); i++){
                                    final SearchSuggestEntity entity = hotSearchList.get(i);
                                    TextView tv = new TextView(getContext());
                                    tv.setBackground(getResources().getDrawable(R.drawable.bg_f4f4f4_radius_26));
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            SizeUtil.px(R.dimen.px_53));
                                    params.setMargins(0, 0, SizeUtil.px(R.dimen.px_20), 0);
                                    int padding_horizontal = SizeUtil.px(R.dimen.px_16);
                                    int padding_vertical = SizeUtil.px(R.dimen.px_6);
                                    tv.setText(entity.word);
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,  SizeUtil.px(R.dimen.px_28));
                                    tv.setTextColor(Color.parseColor("#666666"));
                                    tv.setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical);
                                    tv.setLayoutParams(params);
                                    // Each chip opens the target URL of its own word.
                                    tv.setOnClickListener(v -> {
                                        LocalLog.log(v);
                                        PluginWorkHelper.jump(entity.target_url);
                                    });
                                    hotWordsContainer.addView(tv);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
                super.failedResponse(errorCode, errorMessage, headers);
                DialogHelper.dismissProgressDialog();
                if(searchText != null){
                    searchText.setText("搜索你想要的农产品");
                }
            }
        });

    }

    @Receive(tag = "action_show_login_guide", thread = 1)
    public void setLoginGuide(Integer size) {
        loginGuideCount = size;
        if (loginQuickView != null) {
            // The quick-login prompt shows only for a positive count while the user is logged out.
            if (size > 0 && !PhoneNumberManager.getInstance().isLogin()) {
                loginQuickView.setVisibility(View.VISIBLE);
            } else {
                loginQuickView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodeLocation:
                if (data == null) {
                    break;
                }
                // Missing extras default to 0, and prefs change only when both coordinates are
                // non-zero.
                double lat = data.getDoubleExtra("latitude", 0);
                double lng = data.getDoubleExtra("longitude", 0);
                if (lat != 0 && lng != 0) {
                    YMTApp.getAppPrefs().putString("ulat", lat + "");
                    YMTApp.getAppPrefs().putString("ulng", lng + "");
                }

                // A change is posted as user_lat_lng_update with a PoiInfo built from the extras.
                // For example, stored 0,0 and a picked 30.5,114.3 post once, while picking the
                // same point again posts nothing. The stored fields are replaced either way, even
                // with zeros.
                if ((userLatitude != lat || userLongitude != lng)) {
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.location = new LatLng(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));
                    poiInfo.name = data.getStringExtra("address");
                    poiInfo.address = data.getStringExtra("detail");
                    RxEvents.getInstance().post("user_lat_lng_update", poiInfo);
                }
                userLatitude = lat;
                userLongitude = lng;

                data.getStringExtra("address");
                data.getStringExtra("detail");
                if (locationText != null) {
                    // The location label shows the picker's district extra.
                    locationText.setText(data.getStringExtra("district"));
                }
                break;
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Location resources are tied to the activity's lifetime rather than the view's.
        releaseLocation();
    }

    /**
     * 释放定位资源
     */
    final void releaseLocation() {
        // Unregisters the listener and stops the client before dropping it. Each step is
        // null-guarded, so a repeated call does nothing further.
        if (locationClient != null) {
            if (locationListener != null)
                locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        if (locationListener != null) {
            locationListener = null;
        }
    }

    private void initLocation() {
        // Fixed default coordinates are written to prefs first, so readers have values before a
        // fix or reverse geocode replaces them.
        YMTApp.getAppPrefs().putString("ulat", "34.753914");
        YMTApp.getAppPrefs().putString("ulng", "113.632566");
        locationClient = new LocationClient(YMTApp.getAppContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("gcj02"); // 设置坐标类型
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        // A null fix only sets the fallback city label. A real fix starts a reverse geocode, shows
        // the district or the fallback label, then unregisters and stops the client, so only the
        // first fix counts.
        locationListener = location -> {
            if (location == null) {
                if (locationText != null) {
                    locationText.setText("郑州市");
                }
            } else {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                if (locationText != null) {
                    locationText.setText(!TextUtils.isEmpty(location.getDistrict()) ? location.getDistrict() : "郑州市");
                }
                if (locationClient != null) {
                    locationClient.unRegisterLocationListener(locationListener);
                    locationClient.stop();
                    locationClient = null;
                }
            }
        };
        locationClient.registerLocationListener(locationListener);
        locationClient.start();

        //处理逆地址返回的结果
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // An empty POI list leaves prefs unchanged and only shows the fallback label.
                if (reverseGeoCodeResult.getPoiList() == null || reverseGeoCodeResult.getPoiList().size() == 0) {
                    if (locationText != null) {
                        locationText.setText("郑州市");
                    }
                } else {
                    //取解析结果中的第一个保存为用户坐标
                    if (reverseGeoCodeResult.getPoiList().get(0).location != null && reverseGeoCodeResult.getPoiList().get(0).location.latitude != 0 && reverseGeoCodeResult.getPoiList().get(0).location.longitude != 0) {
                        YMTApp.getAppPrefs().putString("ulat", reverseGeoCodeResult.getPoiList().get(0).location.latitude + "");
                        YMTApp.getAppPrefs().putString("ulng", reverseGeoCodeResult.getPoiList().get(0).location.longitude + "");
                        // Listeners receive the PoiInfo itself, the same type that
                        // onActivityResult posts for a manual pick.
                        RxEvents.getInstance().post("user_lat_lng_update", reverseGeoCodeResult.getPoiList().get(0));
                    }
                }
            }
        });
    }

    /**
     * Coordinates of the last map-picker result. They start at 0, only onActivityResult updates
     * them, and the picker receives them as its initial point.
     */
    double userLatitude = 0;
    double userLongitude = 0;
    /**
     * Default top-line URL; the rocket-click scan runs only when the URL differs from this value.
     */
    private String topLineEventUrl = "ymtevent://top_line";
    LocationClient locationClient;
    GeoCoder geoCoder;

    public void getUnreadNotifications(int size) {
    }

    /**
     * 隐藏所有item数据
     */
    final void hideListData() {
        // Marks every page_struct item hidden, whatever the scroll position.
        if (layoutManager != null) {
            if (presenter != null) {
                if (presenter.staticData != null && !ListUtil.isEmpty(presenter.staticData.page_struct)) {
                    for (int i = 0; i < presenter.staticData.page_struct.size(); i++) {
                        presenter.staticData.page_struct.get(i).setListDataInVisible();
                    }
                }
            }
        }
    }

    /**
     * 显示可见的item数据
     */
    final void showVisibleListData() {
        if (getUserVisibleHint()) {
            if (layoutManager != null) {
                if (presenter != null) {
                    if (presenter.staticData != null && !ListUtil.isEmpty(presenter.staticData.page_struct)) {
                        // Adapter position i maps to page_struct index i - 1, and one position
                        // past the last visible one is included. For example, first 0 and last 3
                        // mark indexes 0 to 3, and first 2 and last 5 mark 1 to 5. The i ≤ size
                        // bound keeps i - 1 in range.
                        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition() + 1 && i <= presenter.staticData.page_struct.size(); i++) {
                            if (i > 0) {
                                presenter.staticData.page_struct.get(i - 1).setListDataVisible();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * banner 显示的时候更新item 的状态
     */
    @Receive(tag = "banner_visible", thread = 1)
    public void setBannerVisible(String payload) {
        // Delivered on the main thread through banner_visible, and applies visibility again to the
        // items on screen.
        showVisibleListData();
    }


    @Receive(tag = eventTopSlideKey, thread = 1)
    public void slideToTop(String payload) {
        scrollToTop();
    }

    @Receive(tag = eventShowBottomMenuKey, thread = 1)
    public void showBottomMenu(String payload) {
        onShowBottomMenu();
    }

    @Receive(tag = eventHideBottomMenuKey, thread = 1)
    public void hideBottomMenu(String payload) {
        onHideBottomMenu();
    }

    private void onHideBottomMenu() {
    }

    private void onShowBottomMenu() {
    }

    /**
     * Holds the RxEvents binding made in onCreateView.
     */
    UnBinder eventUnBinder;

    private String voiceHintTitle = "您可以这样说";
    private String voiceHintContent = "红富士苹果";

    //语音识别无结果时提示用户
    private void promptSpeakProduct() {
        // Speaks and toasts the same prompt; voicePopupWindow must already exist, which is true
        // once startVoiceSearch has run.
        voicePopupWindow.startReaderText("请说清楚产品名称或地区");
        CustomToast.showCustomInCenter("请说清楚产品名称或地区");
    }

    private void startVoiceSearch(){
        // Each voice search creates a new popup that listens under the supply key, and
        // callbackResult handles its results.
        voicePopupWindow = new IFLYPopupViewWindow(getActivity(), this)
                .setTitle(voiceHintTitle)
                .setContentTitle(voiceHintContent)
                .setTitleSize(14)
                .setContentSize(20)
                .setContentColor("#ffffff")
                .setTitleColor("#ffffff");
        voicePopupWindow.startAccrept(flySupplyNumKey);
        StatServiceUtil.trackEvent("new_main_page", "function", "new_main_click");
    }

    public void callbackResult(String taskId, Map<String, Object> map) {
        // Only the end-of-speech callback is handled; other voice_function values are ignored.
        if (map.get("voice_function").equals("onEndOfSpeech")) {
            String spokenText = map.get("result").toString().trim();
            if (!TextUtils.isEmpty(spokenText)) {
                SearchEntity entity = new SearchEntity();
                entity.searchString = spokenText;
                // Non-blank text opens the supply hall with the URL-encoded query and the voice
                // channel tag, records history and reports the text. Blank text prompts the user
                // again.
                PluginWorkHelper.goSupplyHall(URLEncoder.encode(entity.searchString), voiceChannelJson, "");
                loadSearchHistory(entity);
                voicePopupWindow.upVoiceMsg(spokenText, "4", "-1", upVoiceMsgCode);
                StatServiceUtil.trackEvent("new_main_page", "function", "has_result");
            } else {
                promptSpeakProduct();
                StatServiceUtil.trackEvent("new_main_page", "function", "not_has_result");
            }
        }
    }

    List<SearchEntity> searchHistoryList = new ArrayList<>();

    private void loadSearchHistory(final SearchEntity entity) {
        // On each search, history reloads from prefs and keeps at most the first 10 cached entries
        // before the new entry is saved. The in-memory list is then sorted by timestemp, largest
        // first.
        if (!searchHistoryList.isEmpty()) {
            searchHistoryList.clear();
        }
        SearchPrefrences.getInstance().getSearchHistory(NewMainPageFragment.searchTypeGoSupplyKey).observeOn(AndroidSchedulers.mainThread()).
                subscribe(o -> {
                            List<SearchEntity> cacheResult = o;
                            if (searchHistoryList == null) {
                                searchHistoryList = new ArrayList<SearchEntity>();
                            }
                            if (cacheResult != null) {
                                for (int i = 0; i < 10 && i < cacheResult.size(); i++)
                                    searchHistoryList.add(cacheResult.get(i));
                            }
                            saveSearchHistory(entity);
                            Collections.sort(searchHistoryList, (searchEntity, t1) -> searchEntity.timestemp > t1.timestemp ? -1 : (searchEntity.timestemp < t1.timestemp ? 1 : 0));
                        }
                );
    }

    /**
     * 保存搜索记录
     */
    final void saveSearchHistory(SearchEntity entity) {
        if (searchHistoryList == null) {
            searchHistoryList = new ArrayList<>();
        }
        // A repeat search, matched by equals, refreshes the timestamp of the matching entry and
        // persists the in-memory list as it is, without posting refresh_browse_history.
        if (searchHistoryList.contains(entity)) {
            entity.timestemp = System.currentTimeMillis();
            for (SearchEntity item : searchHistoryList) {
                if (item.equals(entity)) {
                    item.timestemp = System.currentTimeMillis();
                    break;
                }
            }
            SearchPrefrences.getInstance().updateSearchHistory(NewMainPageFragment.searchTypeGoSupplyKey, searchHistoryList);
            return;
        }
        // Above 15 entries the last one is dropped, then a copy with the new entry at the front is
        // persisted; for example, 16 entries become 15 plus the new one. The in-memory list itself
        // does not gain the entry.
        if (searchHistoryList.size() > 15) {
            searchHistoryList.remove(searchHistoryList.size() - 1);
        }
        try {
            ArrayList<SearchEntity> list = new ArrayList<>(searchHistoryList);
            entity.timestemp = System.currentTimeMillis();
            list.add(0, entity);

            SearchPrefrences.getInstance().updateSearchHistory(NewMainPageFragment.searchTypeGoSupplyKey, list);

            RxEvents.getInstance().post("refresh_browse_history", new Object());
        } catch (Throwable e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
    }

    public void dismiss() {
    }

    @Override
    public void onSlideChanged(BottowWheelGuideEntity datas) {

    }

    /**
     * A rocket click scrolls both the top line and the main list to their start.
     */
    public void rocketClick() {
        scrollToTop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again, it restores light status-bar mode.
            StatusbarColorUtils.setStatusBarLightMode(getActivity(), true);
        }
    }

    /**
     * onCreateView sets it, and the next setUserVisibleHint call clears it.
     */
    private boolean pendingVisibleRefresh = false;
}
