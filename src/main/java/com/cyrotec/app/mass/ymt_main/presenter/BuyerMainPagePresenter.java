/*
 * Holds the buyer home page's tab list and builds one MainSubPageFragment per tab for the view.
 * fetchMainPageData fills the tabs in one of two ways: synchronously from the MainPageController
 * cache, or later from its network callback. Both paths go through setTabEntities, which replaces
 * tabEntities in place, rebuilds subPageFragments with createSubPages and then calls
 * IView.onRefresh. The IView must be non-null, because setTabEntities and createSubPages call it
 * without checks.
 */
package com.cyrotec.app.mass.ymt_main.presenter;

import android.widget.TextView;

import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment;
import com.cyrotec.app.mass.ymt_main.manager.MainPageController;
import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购商主页面逻辑
 */
public class BuyerMainPagePresenter {

    /**
     * Implemented by the host screen. onRefresh runs after the fragment list is rebuilt, and
     * getPublishView may return null, in which case fragments get no slide view.
     */
    public interface IView {
        void onRefresh();

        TextView getPublishView();
    }

    /**
     * Public and changed in place, so outside references see each replacement; createSubPages
     * reads it and needs at least one entry.
     */
    public ArrayList<MainPageStaticDataEntity> tabEntities = new ArrayList<>();
    private final IView view;

    public List<MainSubPageFragment> subPageFragments = new ArrayList<>();

    public BuyerMainPagePresenter(IView view) {
        this.view = view;
    }

    /**
     * 拉取采购商主页数据
     */
    public boolean fetchMainPageData(boolean isfetchLocalDatas) {
        boolean isdata = false;
        MainPageController mainPageController = new MainPageController();
        if (isfetchLocalDatas) {
            //先拉取缓存数据
            MainPageApi.MainPageStructResponse structResponse = mainPageController.getCachedMainPage();
            // The cached result counts only when the response and its data are non-null and the
            // data is non-empty; otherwise the method returns false and the tabs stay as they
            // were.
            isdata = isdata || (structResponse != null && structResponse.getData() != null
                    && !structResponse.getData().isEmpty());
            if (isdata) {
                setTabEntities(structResponse.getData());
            }
        } else {
            // The network result replaces the tabs asynchronously; a null response or null or empty
            // data leaves the current tabs untouched.
            mainPageController.loadMainPage(new MainPageController.GetMainPageDataCallback() {
                @Override
                public void onResult(YmtResponse ymtResponse) {
                    MainPageApi.MainPageStructResponse response = (MainPageApi.MainPageStructResponse) ymtResponse;
                    if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                        // 数据装配
                        setTabEntities(response.getData());
                    }
                }
            });
        }
        // True only when cached tabs were applied; the network path returns false because its
        // result arrives later in the callback.
        return isdata;
    }

    public void createSubPages() {
        if (subPageFragments != null) {
            subPageFragments.clear();
        } else {
            subPageFragments = new ArrayList<>();
        }

        MainSubPageFragment fragment;
        // With an empty list this throws after the old fragments were already cleared, so
        // subPageFragments is left empty.
        if (tabEntities == null || tabEntities.size() <= 0) {
            throw new RuntimeException("seller static data is null");
        }
        YmtMainApp.currentTabId = tabEntities.get(0).tab_id;
        for (MainPageStaticDataEntity entity : tabEntities) {
            fragment = new MainSubPageFragment();
            fragment.setArguments(MainSubPageFragment.newArguments(entity, 2));
            fragment.tabName = entity.tab_name;
            TextView publishView = view.getPublishView();
            if (publishView != null) {
                fragment.setSlideView(publishView);
            }
            subPageFragments.add(fragment);
        }
    }

    public void clearTabEntities() {
        tabEntities.clear();
    }

    /**
     * Copies the entries rather than keeping the argument, then rebuilds the fragments before
     * onRefresh so the view reads the new list.
     */
    public void setTabEntities(ArrayList<MainPageStaticDataEntity> tabEntities) {
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        createSubPages();
        view.onRefresh();
    }
}
