/*
 * Presenter for the main page: it loads the page structure from the cache, or from the network
 * when the cache has nothing, and keeps the first entry as staticData. Loading that entry records
 * its tab id, finds the diamond zone, may append a topline entry, tells the view and then requests
 * sub-page data. The sub-page callbacks replace staticData, post parsed pages on the event bus
 * and, once the popup check is done, may fetch the bottom rocket guide and refresh the view.
 * staticData must be set before refreshMainPage runs.
 */
package com.cyrotec.app.mass.ymt_main.presenter;

import android.text.TextUtils;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.APIFactory;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.manager.MainPageController;
import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.BottowWheelGuideEntity;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.rxbus.RxEvents;

import java.util.ArrayList;
import java.util.List;

public class NewMainPagePresenter {

    /**
     * Set by onStaticDataLoaded, replaced by the sub-page callbacks and cleared by
     * clearStaticData; refreshMainPage dereferences it, so it must be non-null when that runs.
     */
    public MainPageStaticDataEntity staticData;
    /**
     * Position of the first diamond_zone entry in page_struct. If a load has none, the value from
     * an earlier load stays, starting at 0.
     */
    public int diamondZoneIndex = 0;

    final IView view;
    private MainPageController controller;

    public interface IView {
        void onStaticDataReady();

        void showBottomWheelGuide(List<BottowWheelGuideEntity> bottomWheelGuideList);

        void onMainPageError();

        void onSubPageReady();

        void onDynamicDataRefresh();
    }

    public NewMainPagePresenter(IView view) {
        this.view = view;
        controller = new MainPageController();
    }

    // ==================== 数据加载 ====================

    private boolean loadMainPageData(boolean isFirstCache) {
        MainPageController controller = new MainPageController();
        boolean loadFromCache = false;
        // The cache read is synchronous, so its result can decide the return value; the network
        // result only arrives later through the callback.
        if (isFirstCache) {
            MainPageApi.MainPageStructResponse response = controller.getCachedMainPage();
            // A missing or empty cache leaves loadFromCache false, which makes loadData fall back
            // to the network.
            if (response == null || response.getData() == null || response.getData().isEmpty()) {
            } else {
                onStaticDataLoaded(response.getData());
                loadFromCache = true;
            }
        } else {
            controller.loadMainPage(new MainPageController.GetMainPageDataCallback() {
                @Override
                public void onResult(YmtResponse response) {
                    MainPageApi.MainPageStructResponse mainPageStructResponse = (MainPageApi.MainPageStructResponse) response;
                    // A null or empty network response is dropped: staticData stays as it was and
                    // the view is not told.
                    if (mainPageStructResponse == null || mainPageStructResponse.getData() == null
                            || mainPageStructResponse.getData().isEmpty()) {
                    } else {
                        onStaticDataLoaded(mainPageStructResponse.getData());
                    }
                }
            });
        }
        // This is true only when cached data with a non-empty body was handed on. The network
        // branch always returns false here, whatever the request later brings.
        return loadFromCache;
    }

    /** Clears the loaded static page data */
    public void clearStaticData() {
        staticData = null;
    }

    /**
     * Only the first entry is used. A null or empty list throws; the cache and network paths
     * pass neither.
     */
    public void onStaticDataLoaded(ArrayList<MainPageStaticDataEntity> dataList) {
        if (dataList != null && dataList.size() > 0) {
            staticData = dataList.get(0);
            // Copies the entry's tab_id into YmtMainApp.sessionCount, where other code can read
            // it.
            YmtMainApp.sessionCount = staticData.tab_id;
            // Stops at the first match, so for types [banner, diamond_zone, diamond_zone] the
            // index becomes 1.
            for (int i = 0; i < staticData.page_struct.size(); i++) {
                if (staticData.page_struct.get(i).model_type.equals("diamond_zone")) {
                    diamondZoneIndex = i;
                    break;
                }
            }
            // Add search guide as pseudo-page entry
            if (!ListUtil.isEmpty(staticData.main_page_search_guide)) {
                MainPageDataPageStructEntity topLineEntity = new MainPageDataPageStructEntity();
                topLineEntity.model_type = "topline";
                topLineEntity.top_line = staticData.main_page_search_guide;
                // Appended after the diamond search, so the topline entry sits last and is counted
                // in the page_struct size that refreshMainPage uses as its start tab.
                staticData.page_struct.add(topLineEntity);
            }
            view.onStaticDataReady();
            // Passes true so that a closed popup later leads to the bottom rocket check and a view
            // refresh.
            refreshMainPage(true);
            return;
        }
        throw new RuntimeException("seller static data is null");
    }

    private void fetchBottomRocket() {
        APIFactory.getApiInstance(view)
                .fetch(new UserInfoApi.BottomRocketRequest(UserInfoManager.getInstance().getUid()),
                        new APICallback<UserInfoApi.BottomRocketResponse>() {
                            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                                handleBottomRocketResponse(request, (UserInfoApi.BottomRocketResponse) response);
                            }

                            public void handleBottomRocketResponse(IAPIRequest request, UserInfoApi.BottomRocketResponse response) {
                                // A status error ends the call quietly and shows no guide.
                                if (response.isStatusError()) return;
                                List<BottowWheelGuideEntity> list = new ArrayList<>();
                                // The guide is shown only when it has both a description and an
                                // image; the view gets it as a one-element list.
                                if (response.bottom_wheel_guide != null && !TextUtils.isEmpty(response.bottom_wheel_guide.desc)
                                        && !TextUtils.isEmpty(response.bottom_wheel_guide.image)) {
                                    list.add(response.bottom_wheel_guide);
                                    view.showBottomWheelGuide(list);
                                }
                            }
                        });
    }

    public void fetchSubPageData(MainPageStaticDataEntity cacheData, int startTab, int requestCount, boolean refreshFlag) {
        // With null data no request is made and no callback fires.
        if (cacheData != null) {
            controller.loadSubPageData(cacheData, startTab, requestCount, new MainPageController.GetMainSubPageDynamicDataCallback() {
                @Override
                public void onDataLoaded(MainPageStaticDataEntity entity) {
                    if (view != null) staticData = entity;
                }

                @Override
                public void onError() {
                    if (view != null) view.onMainPageError();
                }

                @Override
                public void onStart() {
                    if (view != null) view.onSubPageReady();
                }

                @Override
                public void onPopupChecked(boolean open) {
                    // Three cases: refreshFlag true and popup closed fetches the rocket guide and
                    // refreshes the view; an open popup only refreshes the popup time for
                    // main_page_ad; refreshFlag false with the popup closed does nothing.
                    if (refreshFlag && !open) {
                        checkBottomRocket();
                        notifyViewUpdated();
                    }
                    if (open) {
                        PopupViewManager.getInstance().refreshPopTime("main_page_ad");
                    }
                }
            }, new MainPageController.ParseDynamicDataCallback() {
                @Override
                public void onPageParsed(MainPageDataPageStructEntity pageEntity) {
                    if (view != null) {
                        // Resets staticData to the entity that was passed in, overwriting whatever
                        // onDataLoaded stored, before posting the parsed page under dynamic_data.
                        staticData = cacheData;
                        RxEvents.getInstance().post("dynamic_data", pageEntity);
                    }
                }
            });
        }
    }

    final void notifyViewUpdated() {
        view.onDynamicDataRefresh();
    }

    /** Delegate dynamic data parsing to MainPageController */
    public ArrayList<MainPageDataPageStructEntity> parseDynamicData(ArrayList<MainPageListDataEntity> list, String preRequestId) {
        return controller.buildPageStructs(list, preRequestId);
    }

    // ==================== 缓存 → 网络 fallback ====================

    public void loadData() {
        // The network path always returns false, so its result needs no check; it runs only when
        // the cache gave nothing.
        if (!loadMainPageData(true)) {
            loadMainPageData(false);
        }
    }

    public void refreshMainPage(boolean agentOpted) {
        MainPageStaticDataEntity data = staticData;
        // Requests 2 sub-pages starting right after the current entries: with 5 entries plus an
        // appended topline, the start tab is 6.
        fetchSubPageData(data, data.page_struct.size(), 2, agentOpted);
    }

    /** 检查底部火箭引导 */
    public void checkBottomRocket() {
        // Logged-out users get no request and therefore no guide.
        if (PhoneNumberManager.getInstance().isLogin()) {
            fetchBottomRocket();
        }
    }
}
