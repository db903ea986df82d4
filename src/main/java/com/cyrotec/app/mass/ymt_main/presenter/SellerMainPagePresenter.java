/*
 * Loads the seller main-page structure either synchronously from a cache or asynchronously through
 * a request, and keeps only the first entry of the result. Both paths go through
 * onMainPageDataLoaded, which stores mainPageData, builds the sub-page fragment and only then
 * calls the view's onRefresh, so the fragment is ready when the view refreshes.
 */
package com.cyrotec.app.mass.ymt_main.presenter;

import android.os.Bundle;

import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment;
import com.cyrotec.app.mass.ymt_main.manager.MainPageController;
import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;

import java.util.ArrayList;

public class SellerMainPagePresenter {


    private final IView view;
    public MainPageStaticDataEntity mainPageData;
    public MainSubPageFragment subPageFragment;

    public SellerMainPagePresenter(IView view) {
        this.view = view;
    }

    /**
     * Returns true only on the synchronous path when the cache gives non-null data; the
     * asynchronous path returns false at once and delivers any data later through the callback.
     */
    public boolean loadMainPageData(boolean sychronize) {
        boolean hasData = false;
        MainPageController controller = new MainPageController();
        if (sychronize) {
            MainPageApi.MainPageStructResponse response;
            response = controller.getCachedSellerPage();
            if (response != null && response.getData() != null) {
                onMainPageDataLoaded(response.getData());
                hasData = true;
            }
        } else {
            controller.loadSellerPage(new MainPageController.GetMainPageDataCallback() {
                @Override
                public void onResult(YmtResponse YmtResponse) {
                    MainPageApi.MainPageStructResponse response = (MainPageApi.MainPageStructResponse) YmtResponse;
                    if (response != null && response.getData() != null) {//可能没有数据，数据为空时候不处理
                        onMainPageDataLoaded(response.getData());
                    }
                }
            });

        }
        return hasData;

    }


    public void createSubPageFragment() {
        if (mainPageData != null) {
            YmtMainApp.currentTabId = mainPageData.tab_id;
            MainSubPageFragment mainPageSubFragment = new MainSubPageFragment();
            Bundle bundle = MainSubPageFragment.newArguments(mainPageData, 1);
            mainPageSubFragment.setArguments(bundle);
            mainPageSubFragment.tabName = mainPageData.tab_name;
            // The fragment is only stored here, not attached; callers read subPageFragment after
            // onRefresh.
            subPageFragment = mainPageSubFragment;
        }
    }


    public void onMainPageDataLoaded(ArrayList<MainPageStaticDataEntity> data) {
        // A null or empty list, or a null first element, keeps the previous mainPageData and
        // subPageFragment and skips the refresh; entries after the first are ignored.
        if(!ListUtil.isEmpty(data) && data.get(0) != null) {
            mainPageData = data.get(0);
            createSubPageFragment();
            view.onRefresh();
        }
    }

    public interface IView {
        void onRefresh();
    }
}
