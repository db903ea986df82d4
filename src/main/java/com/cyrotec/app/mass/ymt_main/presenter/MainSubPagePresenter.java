/*
 * Forwards main sub-page loading to a MainPageController created for each presenter and passes the
 * results to a MainSubPageView. Every callback that reaches the view first checks it for null,
 * because start() clears it. After that, the controller still calls back, but the results are
 * dropped.
 */
package com.cyrotec.app.mass.ymt_main.presenter;

import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.manager.MainPageController;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListTitleEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;

import java.util.ArrayList;

public class MainSubPagePresenter implements BasePresenter{

    private MainPageController pageController;
    MainSubPageView view;

    public MainSubPagePresenter(MainSubPageView view) {
        this.view = view;
        pageController = new MainPageController();
    }

    /**
     * Hands all arguments to the controller. The result is cast to MainPageSkuListResponse and
     * passed on with titleEntity and isSkuSelectionAction always false; only after that is loading
     * hidden.
     */
    public void loadSkuList(MainPageStaticDataEntity staticData, MainPageListTitleEntity titleEntity, int tabIndex, int page, int pageSize, boolean refresh) {
        pageController.loadSkuList(staticData, titleEntity, tabIndex, page, pageSize, refresh, new MainPageController.GetMainPageDataCallback() {
            @Override
            public void onResult(YmtResponse response) {
                MainPageApi.MainPageSkuListResponse response1 = (MainPageApi.MainPageSkuListResponse) response;
                if (view != null) {
                    view.onSkuListLoaded(response1, titleEntity, false);
                    view.showLoading(false);
                }

            }
        });
    }

    /**
     * Does nothing when staticData is null. Of the controller callbacks, only onDataLoaded and
     * onPageParsed forward anything to the view.
     */
    public void loadDynamicData(MainPageStaticDataEntity staticData, int index, int position) {
        if (staticData != null) {
            pageController.loadSubPageData(staticData, index, position, new MainPageController.GetMainSubPageDynamicDataCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onPopupChecked(boolean isChecked) {

                }

                @Override
                public void onDataLoaded(MainPageStaticDataEntity mainPageDataEntity) {
                    if (view != null) {
                        view.onStaticDataLoaded(mainPageDataEntity);
                    }
                }

                @Override
                public void onError() {

                }
            }, new MainPageController.ParseDynamicDataCallback() {
                @Override
                public void onPageParsed(MainPageDataPageStructEntity pageStruct) {
                    if (view != null) {
                        view.onPageStructLoaded(pageStruct);
                    }
                }
            });
        }
    }

    /**
     * Direct pass-through to the controller with no view involved, so it still returns a result
     * after start().
     */
    public ArrayList<MainPageDataPageStructEntity> buildPageStructs(ArrayList<MainPageListDataEntity> arrayList, String key) {
        return pageController.buildPageStructs(arrayList, key);
    }

    @Override
    public void start() {
        // Once view is null, the null checks in the callbacks skip delivery, so later results are
        // discarded.
        view = null;
    }

    /**
     * Callbacks this presenter drives; showLoading(false) is called only after a SKU list result.
     */
    public interface MainSubPageView {
        void onPageStructLoaded(MainPageDataPageStructEntity pageStruct);

        void onStaticDataLoaded(MainPageStaticDataEntity mainPageDataEntity);

        void onSkuListLoaded(MainPageApi.MainPageSkuListResponse response, MainPageListTitleEntity confirmTitle, boolean isSkuSelectionAction);

        void showLoading(boolean show);
    }
}
