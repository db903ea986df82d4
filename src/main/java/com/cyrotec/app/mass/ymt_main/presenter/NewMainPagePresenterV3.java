/*
 * Loads the main-page structure from a cached JSON preference, or from the network when the cache
 * has no nodes, and then applies it. Applying pulls the top-tab, search, publish, hover-ball and
 * mantle-layer nodes out of the node list and hands them to fields or to PublishPopupManager. It
 * then gathers the recommend-block ids from the remaining tree. When a config version is present,
 * those ids go to MainPageControllerV2 to load dynamic data, whose callbacks hide loading, queue
 * popups and may fetch the bottom wheel guide. mainPageData and recommendBlocks are shared state:
 * applyStructData has to run before showStructData, or the load is skipped because mainPageData is
 * null.
 */
package com.cyrotec.app.mass.ymt_main.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyrotec.app.R;
import com.cyrotec.app.interfaces.IStagPage;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.APIFactory;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.util.MainPluginWorkHelper;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.BroadcastEntityWrapper;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.mass.ymt_main.fragment.NewMainPageFragmentV3;
import com.cyrotec.app.mass.ymt_main.mainpopup.MainPagePopupManager;
import com.cyrotec.app.mass.ymt_main.manager.MainPageControllerV2;
import com.cyrotec.app.mass.ymt_main.manager.MainPageManager;
import com.cyrotec.app.mass.ymt_main.manager.PublishPopupManager;
import com.cyrotec.app.mass.ymt_main.util.OneKeyLoginUtils;
import com.cyrotec.app.persistence.BaseAppPreferences;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.BottowWheelGuideEntity;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.UpdateConfigDataManager;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 数据与页面状态管理层，负责结构数据应用、动态数据获取、加载状态切换、登录弹窗与车轮引导的展示时机。
 */
public class NewMainPagePresenterV3 {
    /**
     * Preference key holding the cached structure JSON that loadCachedStruct parses.
     */
    private static final String CRM_PAGE_STRUCT_KEY = "buyer_main_page_struct_crm";
    /**
     * Int flag that getFirstLoginStatus reads and resets to 0 once it has reported 1.
     */
    private static final String FIRST_LOGIN_STATUS_KEY = "first_login_status";
    public MainPageStructEntity topTabNode;
    public MainPageStructEntity searchNode;
    public MainPageStructEntity mainPageData;
    /**
     * Filled by collectRecommendBlocks, cleared at every applyStructData, and sent as-is to the
     * dynamic-data request.
     */
    public List<String> recommendBlocks = new ArrayList<>();
    /**
     * Request code the SMS login page is opened with, so its result can be matched in
     * onActivityResult-style handling.
     */
    public static int requestCode = 1315;

    private MainPageControllerV2 controller;

    /**
     * 主页面 UI 事件回调接口，由 Fragment 等实现者处理。
     */
    public interface IView {
        /**
         * 结构数据应用完成后回调。
         */
        void onStructDataApplied();

        /**
         * 展示车轮引导浮层。
         */
        void showBottomWheelGuide(List<BottowWheelGuideEntity> bottowWheelGuideEntityList);

        void onRefresh();

        void showLoading();

        void hideLoading();

        void showFocusDialog(com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageFocusDialogResponse response, String fromScene);
    }

    /**
     * Target of every UI callback; it is also passed to APIFactory and tested for IStagPage and
     * NewMainPageFragmentV3 to pick behaviour.
     */
    final IView view;

    public NewMainPagePresenterV3(IView view) {
        this.view = view;
        this.controller = new MainPageControllerV2();
    }

    /**
     * 读取本地缓存的结构数据；缓存无效时从接口获取。
     */
    public void loadCachedStruct() {
        // The string is read, parsed on the io scheduler, then switched to the main thread, so
        // applyStructData and the view callbacks run on the UI thread.
        RxPrefrences.create("com.cyrotec.app.prefs")
                .getString(CRM_PAGE_STRUCT_KEY, "")
                .observeOn(Schedulers.io())
                .map(this::parseStructEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    processStaticData(entity);
                }, throwable -> {
                    // Failures in this chain are only logged, and no network fallback is started
                    // from here.
                    Log.e("dev", "RX 首页解析缓存文件失败");
                });
    }

    private void processStaticData(MainPageStructEntity entity) {
        // A cache counts as usable only with at least one node; a null result from
        // parseStructEntity or an empty node list falls through to the network request.
        if (entity != null && entity.nodes != null && entity.nodes.size() > 0) {
            applyStructData(entity);
        } else {
            controller.loadMainPageStatic(response -> {
                MainPageApi.MainPageStaticResponse mainPageStaticResponse = (MainPageApi.MainPageStaticResponse) response;
                // A network response is persisted through MainPageManager before it is applied; an
                // empty or null response applies nothing, so onStructDataApplied is not called.
                if (mainPageStaticResponse != null && mainPageStaticResponse.data != null && mainPageStaticResponse.data.nodes != null && mainPageStaticResponse.data.nodes.size() > 0) {
                    MainPageManager.getInstance().saveMainPageStruct(mainPageStaticResponse.data);
                    applyStructData(mainPageStaticResponse.data);
                }
            });
        }
    }

    private MainPageStructEntity parseStructEntity(String json) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, MainPageStructEntity.class);
        } catch (Exception err) {
            // Returns null instead of throwing, which routes processStaticData to the network
            // fetch.
            LocalLog.log(err, "com/cyrotec/app/mass/ymt_main/presenter/NewMainPagePresenterV3");

            LogUtil.log("mainpagecontorller", err.getMessage() + "-");
            return null;
        }
    }

    /**
     * 拉取「推荐/粉丝」引导弹窗，展示时记录过期时间。
     */
    public void fetchFocusDialog(String key) {
        controller.loadFocusDialog(key, new MainPageControllerV2.FocusDialogCallback() {
            @Override
            public void onFocusDialog(com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageFocusDialogResponse response) {
                // Nothing is shown when the response or its result is empty, or when expire_time
                // is -1.
                if (response == null
                        || response.result == null
                        || response.result.isEmpty()) {
                    Log.d("FocusDialogCallback", "返回数据不足，不展示弹窗");
                    return;
                }
                if (response.expire_time == -1L) {
                    return;
                }
                // Only the "recommend" and "fans" keys store their expire time; any other key
                // still shows the dialog but records nothing.
                if (key.equals("recommend")) {
                    YmtMainPrefrences.getSharedInstance().save("all_rich_recommend_dialog", response.expire_time);
                } else if (key.equals("fans")) {
                    YmtMainPrefrences.getSharedInstance().save("all_rich_fans_dialog", response.expire_time);
                }
                Log.d("FocusDialogCallback", "展示弹窗" + key);
                view.showFocusDialog(response, key);
            }
        });
    }

    public void clearStaticData() {
        // Only mainPageData is dropped; later showStructData calls return early in loadSubPageData
        // until new data is applied.
        mainPageData = null;
    }

    /**
     * 应用首页结构数据，取出顶部 tab、搜索、发布按钮等节点并采集推荐 block。
     */
    public void applyStructData(MainPageStructEntity entity) {
        // Unlike processStaticData this throws, so callers must pass an entity with a non-null
        // node list.
        if (entity == null || entity.nodes == null) {
            throw new RuntimeException("seller static data is null");
        }

        // Each special node is found by its first matching style and removed, leaving only content
        // blocks. Indexes are looked up again after each removal because remove shifts the list.
        // For example, in [homePageTopTab, A, homePageSearch] the top tab is at 0; after its
        // removal the search node is at index 1.
        int nodeIndex = indexOfStyle(entity, "homePageTopTab");
        if (nodeIndex >= 0) {
            if (nodeIndex < entity.nodes.size()) {
                topTabNode = entity.nodes.get(nodeIndex);
            }
            entity.nodes.remove(nodeIndex);
        }

        int searchNodeIndex = indexOfStyle(entity, "homePageSearch");
        if (searchNodeIndex >= 0) {
            if (searchNodeIndex < entity.nodes.size()) {
                searchNode = entity.nodes.get(searchNodeIndex);
            }
            entity.nodes.remove(searchNodeIndex);
        }

        // The publish, hover-ball and mantle-layer nodes are kept in the PublishPopupManager
        // singleton rather than on this presenter.
        int publishNodeIndex = indexOfStyle(entity, "publishTab");
        if (publishNodeIndex >= 0) {
            if (publishNodeIndex < entity.nodes.size()) {
                PublishPopupManager.getInstance().setPublishTab(entity.nodes.get(publishNodeIndex));
            }
            entity.nodes.remove(publishNodeIndex);
        }

        int hoverBallNodeIndex = indexOfStyle(entity, "homePageHoverBall");
        if (hoverBallNodeIndex >= 0) {
            if (hoverBallNodeIndex < entity.nodes.size()) {
                PublishPopupManager.getInstance().setHomePageHoverBall(entity.nodes.get(hoverBallNodeIndex));
            }
            entity.nodes.remove(hoverBallNodeIndex);
        }

        int mantleLayerNodeIndex = indexOfStyle(entity, "mantleLayer");
        if (mantleLayerNodeIndex >= 0) {
            if (mantleLayerNodeIndex < entity.nodes.size()) {
                PublishPopupManager.getInstance().setMantleLayer(entity.nodes.get(mantleLayerNodeIndex));
            }
            entity.nodes.remove(mantleLayerNodeIndex);
        }


        mainPageData = entity;
        // The struct id is published through the static YmtMainApp.sessionCount.
        YmtMainApp.sessionCount = mainPageData.id;
        // Cleared so that block ids from an earlier structure do not pile up with the new ones.
        if (recommendBlocks != null && !recommendBlocks.isEmpty()) {
            recommendBlocks.clear();
        }
        // Dynamic data, with a possible wheel-guide fetch, is requested only when a stored struct
        // config version exists; otherwise the view is just told the structure was applied.
        if (!UpdateConfigDataManager.getInstance().getConfigDataVersionSP().getString(MainPageManager.buyerMainPageStructCrmVersionKey, "default").equals("default")) {
            collectRecommendBlocks(mainPageData);
            showStructData(true);
        }

        view.onStructDataApplied();
    }

    /**
     * Walks the tree depth-first, adding a node's block before its children's. Duplicates are
     * kept. Example: a root with block "a" whose children carry "b" and nothing gives ["a", "b"].
     */
    private void collectRecommendBlocks(MainPageStructEntity entity) {
        if (entity == null) {
            return;
        }
        DisplayDescEntity displayDesc = entity.displayDesc;
        if (displayDesc != null && displayDesc.recommendBlock != null && !TextUtils.isEmpty(displayDesc.recommendBlock)) {
            recommendBlocks.add(displayDesc.recommendBlock);
        }

        if (entity.nodes != null && !entity.nodes.isEmpty()) {
            for (MainPageStructEntity node : entity.nodes) {
                collectRecommendBlocks(node);
            }
        }
    }

    private void fetchBottomRocket() {
        // The request is keyed by the current user id, and the response arrives in
        // completedResponse below.
        APIFactory.getApiInstance(view).fetch(new UserInfoApi.BottomRocketRequest(UserInfoManager.getInstance().getUserId()), new APICallback<UserInfoApi.BottomRocketResponse>() {
            public void handleBottomRocket(IAPIRequest request, UserInfoApi.BottomRocketResponse response) {
                if (response.isStatusError()) return;
                List<BottowWheelGuideEntity> list = new ArrayList<>();

                // The guide is shown only when it has both a description and an image, wrapped as
                // a one-element list.
                if (response.bottom_wheel_guide != null && !TextUtils.isEmpty(response.bottom_wheel_guide.desc) && !TextUtils.isEmpty(response.bottom_wheel_guide.image)) {
                    list.add(response.bottom_wheel_guide);
                    view.showBottomWheelGuide(list);
                }
            }

            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleBottomRocket(request, (UserInfoApi.BottomRocketResponse) response);
            }
        });
    }

    public void loadSubPageData(MainPageStructEntity pageEntity, boolean fetchBottomRocket) {
        if (pageEntity == null) {
            return;
        }
        // The page passed to the controller is the view itself when it implements IStagPage,
        // otherwise the app's current stag page.
        IStagPage page = view instanceof IStagPage ? (IStagPage) view : YmtPluginApp.getInstance().getCurrentStagPage();
        // getFirstLoginStatus is evaluated here, so each load consumes a pending first-login flag.
        controller.loadDynamicData(recommendBlocks, page, getFirstLoginStatus(), new MainPageControllerV2.GetMainSubPageDynamicDataCallback() {
            @Override
            public void onLoaded() {
                IView currentView = view;
            }

            @Override
            public void onFailed() {
                // Loading is hidden both when the request starts and when it fails.
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onStarted() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onPopupShown(boolean hasShown) {
                // 只有没有弹窗的情况下，才检查车轮
                if (fetchBottomRocket && !hasShown) {
                    fetchBottomRocketIfLoggedIn();
                }
            }

            @Override
            public void onPopupList(HashSet<PopupEntry> popupQueueList) {
                // Popups from the response are handed to MainPagePopupManager's queue, not shown
                // here.
                MainPagePopupManager.getInstance().enqueuePopups(popupQueueList);
            }
        });
    }

    /**
     * With no stored function code, the flag is reset to 0 and 1 is returned. Otherwise the stored
     * value is returned, and a 1 is reset to 0 so it is reported once. Example: stored 1 gives 1,
     * then 0 on the next call; stored 2 stays 2 every time.
     */
    public int getFirstLoginStatus() {
        if (TextUtils.isEmpty(BaseAppPreferences.getInstance().getString("key_function_code", ""))) {
            BaseAppPreferences.getInstance().putInt(FIRST_LOGIN_STATUS_KEY, 0);
            return 1;
        }

        int status = BaseAppPreferences.getInstance().getInt(FIRST_LOGIN_STATUS_KEY, 0);
        if (status == 1) {
            BaseAppPreferences.getInstance().putInt(FIRST_LOGIN_STATUS_KEY, 0);
            return status;
        }

        return status;
    }

    private void notifyViewRefresh() {
        view.onRefresh();
    }

    /**
     * 过滤指定类型的数据，供结构化展示按块取数。
     */
    public ArrayList<MainPageDataPageStructEntity> filterPageStructs(ArrayList<MainPageListDataEntity> list, String filerStyle) {
        // Delegates to the controller, which builds the per-block structures for the given style.
        return controller.buildPageStructs(list, filerStyle);
    }


    /**
     * Reloads from whatever mainPageData holds; if it is null, nothing happens.
     */
    public void showStructData(boolean fetchBottomRocket) {
        loadSubPageData(mainPageData, fetchBottomRocket);
    }

    public void fetchBottomRocketIfLoggedIn() {
        if (PhoneNumberManager.getInstance().isLoggedIn()) {
            fetchBottomRocket();
        }
    }

    public void showSmsLoginDialog(String srcScene) {
        // The srcScene value is used as the phone number that is checked and put into the dialog
        // URL.
        final String phoneNo = srcScene;
        String oldPhoneNum = PhoneNumberManager.getInstance().getPhoneNumber();
        // 已登录，或手机号无效、与原手机号相同时不弹窗
        if (PhoneNumberManager.getInstance().isLoggedIn()) {
            return;
        } else {
            if (!TextUtils.isEmpty(phoneNo)) {
                if (PhoneNumberManager.getInstance().isValidPhoneNumber(phoneNo)) {
                    if (phoneNo.equals(oldPhoneNum))
                        return;
                } else
                    return;
            }
        }

        // 短信登录逻辑
        if (this.view != null && view instanceof NewMainPageFragmentV3) {
            // Only a NewMainPageFragmentV3 view can open the dialog, and nothing happens once its
            // activity is gone.
            NewMainPageFragmentV3 fragment = (NewMainPageFragmentV3) view;
            final Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The login way is tagged before the page opens so the login flow can
                        // attribute the source.
                        PhoneNumberManagerHelp.getInstance().setLoginWay("首页滑动登录");
                        MainPluginWorkHelper.showPageForResult(
                                "ymtpage://com.cyrotec.app.mass/sms_login_dialog?phone_no=" + phoneNo,
                                requestCode);
                        activity.overridePendingTransition(R.anim.activity_transition_fade_in, R.anim.activity_transition_fade_out);
                    }
                });
            }
        }
    }

    public void onScrolled(int dx, int dy) {
        // A single scroll event must move more than 50 vertically in either direction, for example
        // dy = -60 triggers but dy = 40 does not, and one-key login must be usable and idle.
        if (Math.abs(dy) > 50 && view != null && !OneKeyLoginUtils.getInstance().isLoginInProgress() && OneKeyLoginUtils.getInstance().canUseOneKeyLogin()) {
            OneKeyLoginUtils.getInstance().markLoginBusyForDelay();
            // An empty string means no prefilled number, so the dialog opens whenever the user is
            // not logged in.
            showSmsLoginDialog("");
        }
    }

    public void openBroadcastDetail(List<BroadcastEntityWrapper.BroadcastEntity> list, String url) {
        // Works on a copy of the given list; every entry whose content equals url opens its own
        // detail page, so several matches open several pages.
        List<BroadcastEntityWrapper.BroadcastEntity> beans = new ArrayList<>();
        beans.addAll(list);
        for (int i = 0; i < beans.size(); i++) {
            BroadcastEntityWrapper.BroadcastEntity bean = beans.get(i);
            if (bean != null && bean.content.equals(url)) {
                MainPluginWorkHelper.showPage("ymtpage://com.cyrotec.app.mass/weex?page_name=broadcast_detail&broadcast_id=" + bean.broadcast_id + "&from=1");
            }
        }
    }

    public int indexOfStyle(MainPageStructEntity entity, String style) {
        // Returns the first matching index, or -1 when the entity, its nodes or any matching style
        // is missing.
        int index = -1;
        if (entity == null || entity.nodes == null) {
            return index;
        }

        for (int i = 0; i < entity.nodes.size(); i++) {
            MainPageStructEntity node = entity.nodes.get(i);
            if (node.style != null && node.style.equals(style)) {
                index = i;
                break;
            }
        }

        return index;
    }
}
