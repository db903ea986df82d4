/*
 * Loads home page data for either the main page or the seller page through MainPageController and
 * pushes it to a MainPageView. Each fetch method either reads a cache synchronously or requests
 * the network with a callback. Every path that shows data calls showMainPageData, onDataReady,
 * refreshBroadcast and refreshFunctionEntries in that order. detach clears the view, so a network
 * callback that arrives later returns without touching it.
 */
package com.cyrotec.app.mass.ymt_main.presenter;

import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.ymt_main.manager.MainPageController;
import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;

import java.util.List;

public class MainPagePresenter implements BasePresenter {

    /**
     * Set to null by detach. The network callbacks check it, but the cache paths call it directly,
     * so they need an attached view.
     */
    MainPageView view;

    public MainPagePresenter(MainPageView view) {
        this.view = view;
    }

    public interface MainPageView {
        void showMainPageData(List<MainPageStaticDataEntity> mainPageStaticDatas);

        void onDataReady();

        void refreshBroadcast();

        void refreshFunctionEntries();
    }

    @Override
    public void detach() {
        view = null;
    }


    /**
     * 拉取首页数据
     */
    public boolean fetchMainPageData(boolean isfetchLocalDatas) {
        boolean isdata = false;
        MainPageController mainPageController = new MainPageController();
        if (isfetchLocalDatas) {
            //先拉取缓存数据
            MainPageApi.MainPageStructResponse structResponse = mainPageController.getCachedMainPage();
            // Any non-null cached response counts, even when its data is null or empty, and that
            // data is passed to showMainPageData as is.
            isdata = structResponse != null;
            if (isdata) {
                // Data is shown first, then onDataReady, then the broadcast and function entry
                // refreshes; the network callback keeps the same order.
                view.showMainPageData(structResponse.getData());
                view.onDataReady();
                view.refreshBroadcast();
                view.refreshFunctionEntries();
            }
        }else {
            mainPageController.loadMainPage(new MainPageController.GetMainPageDataCallback() {
                @Override
                public void onResult(YmtResponse ymtResponse) {
                    // 页面已解绑
                    if (view == null) {
                        return;
                    }
                    MainPageApi.MainPageStructResponse response = (MainPageApi.MainPageStructResponse) ymtResponse;
                    // 数据装配
                    view.showMainPageData(response.getData());
                    view.onDataReady();
                    view.refreshBroadcast();
                    view.refreshFunctionEntries();
                }
            });
        }
        // True only after cached data was shown; the network path returns false before its
        // callback runs.
        return isdata;
    }

    /**
     * 拉取卖家首页的数据
     */
    public boolean fetchSellerMainPageData(boolean isfetchLocalDatas) {
        // Same flow as fetchMainPageData, but it reads the seller cache and requests the seller
        // page instead.
        boolean isdata = false;
        MainPageController mainPageController = new MainPageController();
        if (isfetchLocalDatas) {
            //先拉取缓存数据
            MainPageApi.MainPageStructResponse structResponse = mainPageController.getCachedSellerPage();
            isdata = structResponse != null;
            if (isdata) {
                view.showMainPageData(structResponse.getData());
                view.onDataReady();
                view.refreshBroadcast();
                view.refreshFunctionEntries();
            }
        }else {
            mainPageController.loadSellerPage(new MainPageController.GetMainPageDataCallback() {
                @Override
                public void onResult(YmtResponse ymtResponse) {
                    // 页面已解绑
                    if (view == null) {
                        return;
                    }
                    MainPageApi.MainPageStructResponse response = (MainPageApi.MainPageStructResponse) ymtResponse;
                    // 数据装配
                    view.showMainPageData(response.getData());
                    view.onDataReady();
                    view.refreshBroadcast();
                    view.refreshFunctionEntries();
                }
            });
        }
        return isdata;
    }
}
