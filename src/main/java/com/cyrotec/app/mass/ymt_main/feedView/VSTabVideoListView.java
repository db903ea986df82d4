/*
 * Shows a video category node's items, loading them through MainVSPresenter into a
 * VSTabListAdapter and paging in more as the user scrolls. Here makeData creates the presenter and
 * requests the first page before initData builds the layout manager and adapter. If a refresh is
 * answered while the adapter is still null, its items land only in videoItems. Video requests
 * carry no channel or tab, and results come back through videoDataGeted or videoDataGetError.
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

public class VSTabVideoListView extends VSListView implements MainVSPresenter.IVideoView, LoadMoreRecyclerView.OnLoadMoreListener {
    private VSTabListAdapter adapter;
    private MainVSPresenter presenter;
    private LinearLayoutManager layoutManager;
    private MainPageStructEntity pageStruct;
    private ArrayList<SupplyItemInSupplyListEntity> videoItems = new ArrayList<>();

    public VSTabVideoListView(Context context, MainPageStructEntity pageStruct) {
        super(context);
        this.pageStruct = pageStruct;
        makeData();
        initData();
    }

    public void makeData() {
        presenter = new MainVSPresenter(this);
        if (presenter != null) {
            // A refresh request, so videoDataGeted will replace videoItems with the first page.
            presenter.loadVideo(true, false);
        }
        setLoadMoreEnabled(true);
    }

    @Override
    public void initData() {
        setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        if (layoutManager != null) {
            if (adapter == null) {
                adapter = layoutManager != null ?
                        new VSTabListAdapter(getContext(), layoutManager, 0) : null;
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
            presenter.loadVideo(false, true);
        }
    }

    @Override
    public void videoDataGeted(boolean isRefresh, boolean isLoadMore, MainPageApi.MainVSVideoResponse response) {
        // A refresh clears videoItems, fills it from the result and hands the whole list to the
        // adapter. A null result leaves it empty.
        if (isRefresh) {
            if (videoItems != null && !videoItems.isEmpty()) {
                videoItems.clear();
            }
            if (response.getResult() != null) {
                videoItems.addAll(response.getResult());
            }
            if (adapter != null) {
                adapter.updateData(videoItems);
            }
        } else if (isLoadMore) {
            if (videoItems == null) {
                videoItems = new ArrayList<>();
            }
            // A null or empty page ends paging. Any items let a later scroll ask for more.
            if (response.getResult() == null || response.getResult().isEmpty()) {
                //没有数据了
                loadMoreEnd();
            } else {
                loadMoreComplete();
            }
            if (response.getResult() != null && adapter != null && presenter != null) {
                // Appended pages go straight to the adapter with the presenter's page size, and
                // videoItems keeps only the last refresh.
                adapter.addData(response.getResult(), presenter.getPageSize());
            }
        }
    }

    @Override
    public void videoDataGetError() {
        // Every failed video request, the first refresh included, is reported as a failed
        // load-more.
        loadMoreFailed();
    }

    @Override
    public void onScroll(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrolled(RecyclerView view, int dx) {

    }


}
