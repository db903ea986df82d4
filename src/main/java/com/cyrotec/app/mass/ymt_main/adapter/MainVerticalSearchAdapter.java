/*
 * Adapter for a list of MainPageStructEntity rows whose view types, views and bindings all come
 * from VerticalSearchViewHelper, with searchKey passed along on every bind. Rows whose style is
 * "vsSuggestTab" are reported as sticky headers. The holder built for view type 7 is kept so that
 * getChildRecyclerView can reach the nested list inside it.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.feedView.VSSupplyListView;
import com.cyrotec.app.mass.ymt_main.manager.VerticalSearchViewHelper;
import com.cyrotec.app.mass.ymt_main.view.ChildRecyclerView;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.adapter.rvLayoutManager.StickyHeaders;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;

public class MainVerticalSearchAdapter extends BaseRecyclerViewAdapter implements StickyHeaders {

    private String searchKey;
    /**
     * The most recently created view-type-7 holder; null until one is created.
     */
    private ListViewHolder listHolder;

    public MainVerticalSearchAdapter(Context context, LinearLayoutManager manager, String searchKey) {
        super(context, manager);
        this.searchKey = searchKey;
    }

    @Override
    protected int getDataViewType(int position) {
        // Positions past the end of the data get -2 instead of a helper lookup.
        if (position > dataItemList.size() - 1) {
            return -2;
        }
        return VerticalSearchViewHelper.getViewType((MainPageStructEntity) dataItemList.get(position));
    }

    @Override
    protected int getDataViewTypeCount() {
        return 34;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 7) {
            listHolder = new ListViewHolder(VerticalSearchViewHelper.createView(viewType, context));
            return listHolder;
        }
        return new MyViewHolder(VerticalSearchViewHelper.createView(viewType, context));
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every item is cast to MainPageStructEntity, and the helper binds it into the holder's
        // item view together with position and searchKey.
        VerticalSearchViewHelper.bindView((MainPageStructEntity) dataItemList.get(position), viewHolder.itemView, position, searchKey);
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Out-of-range positions are never sticky. A null style is read as an empty string, so it
        // never matches.
        if (dataItemList.size() > position) {
            String style;
            MainPageStructEntity mainPageStructEntity = (MainPageStructEntity) dataItemList.get(position);
            if (mainPageStructEntity.style != null) {
                style = mainPageStructEntity.style;
            } else {
                style = "";
            }
            return style.equals("vsSuggestTab");
        }

        return false;
    }

    public ChildRecyclerView getChildRecyclerView() {
        // Returns null until a view-type-7 holder exists.
        if (listHolder != null) {
            return listHolder.getChildRecyclerView();
        } else {
            return null;
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ListViewHolder extends RecyclerView.ViewHolder {
        private View listView;
        private ChildRecyclerView childRecycler;

        public ListViewHolder(View itemView) {
            super(itemView);
            listView = itemView;
        }

        public ChildRecyclerView getChildRecyclerView() {
            // Reads the current child list from a VSSupplyListView on each call; for any other
            // view it returns the last value read, which is null if there was none.
            if (listView instanceof VSSupplyListView) {
                childRecycler = ((VSSupplyListView) listView).getCurrentChildRecyclerView();
            }
            return childRecycler;
        }
    }
}
