/*
 * Shows one category node's supply items, loading them through MainVSPresenter into a
 * VSTabListAdapter and paging in more as the user scrolls. The constructor runs initData, which
 * creates the layout manager, presenter and adapter, before makeData asks for the first page. The
 * presenter answers through supplyDataGeted or supplyDataGetError. Every request passes the stored
 * channel and the node's displayDesc.tab, or an empty tab when the node or its displayDesc is
 * null.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.adapter.VSTabListAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.presenter.MainVSPresenter;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.view.LoadMoreRecyclerView;

import java.util.ArrayList;

public class VSTabSupplyListView extends VSListView implements MainVSPresenter.ISupplyView, LoadMoreRecyclerView.OnLoadMoreListener {
    private VSTabListAdapter adapter;
    private String channel;
    private MainVSPresenter presenter;
    private MainPageStructEntity pageStruct;
    private LinearLayoutManager layoutManager;
    private ArrayList<SupplyItemInSupplyListEntity> supplyItems = new ArrayList<>();

    public VSTabSupplyListView(Context context, MainPageStructEntity pageStruct, String channel) {
        super(context);
        this.pageStruct = pageStruct;
        this.channel = channel;
        // initData must come first, because it creates the presenter, and makeData does nothing
        // while the presenter is null.
        initData();
        makeData();
    }

    public void makeData() {
        if (presenter != null) {
            // The flags mark a refresh and not a load-more, so supplyDataGeted replaces the list
            // with this page.
            presenter.loadSupply(true, false, channel, pageStruct != null && pageStruct.displayDesc != null ? pageStruct.displayDesc.tab : "");
        }
    }

    @Override
    public void initData() {
        setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        presenter = new MainVSPresenter(this);
        if (layoutManager != null) {
            if (adapter == null) {
                adapter = layoutManager != null ?
                        new VSTabListAdapter(getContext(), layoutManager, 1) : null;
            } else {
                adapter.setLayoutManager(layoutManager);
            }
            setLayoutManager(layoutManager);
            setLoadMoreEnabled(true);
            setItemAnimator(new DefaultItemAnimator());
            if (adapter != null) {
                setAdapter(adapter);
                // Registers this view so the list calls onLoadMore when it needs the next page.
                initLoadMore(this);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.loadSupply(false, true, channel, pageStruct != null && pageStruct.displayDesc != null ? pageStruct.displayDesc.tab : "");
        }
    }

    @Override
    public void supplyDataGeted(boolean isRefresh, boolean isLoadMore, MainPageApi.MainVSSupplyResponse response) {
        // A refresh replaces supplyItems with the result and passes the whole list to the adapter.
        // A null result leaves the list empty.
        if (isRefresh) {
            if (supplyItems != null && !supplyItems.isEmpty()) {
                supplyItems.clear();
            }
            if (response.getResult() != null) {
                supplyItems.addAll(response.getResult());
            }
            if (adapter != null) {
                adapter.updateData(supplyItems);
            }
        } else if (isLoadMore) {
            if (supplyItems == null) {
                supplyItems = new ArrayList<>();
            }
            // An empty or null page ends paging. Otherwise loadMoreComplete lets a later scroll
            // request another page.
            if (response.getResult() == null || response.getResult().isEmpty()) {
                //没有数据了
                loadMoreEnd();
            } else {
                loadMoreComplete();
            }
            if (response.getResult() != null && adapter != null && presenter != null) {
                // Load-more pages go straight to the adapter along with the presenter's page size,
                // and are never added to supplyItems, which holds only the latest refresh.
                adapter.addData(response.getResult(), presenter.getPageSize());
            }

        }
    }

    @Override
    public void supplyDataGetError() {
        // Every failed request, the first refresh included, is reported as a failed load-more.
        loadMoreFailed();
    }


    @Override
    public void onScroll(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx) {

    }

}
