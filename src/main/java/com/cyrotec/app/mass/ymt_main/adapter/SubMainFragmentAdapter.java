/*
 * Feeds a RecyclerView with product rows, each drawn by a ProductSimpleView. Items given to
 * updateData are appended to a list kept across calls and the whole list is passed to the base
 * adapter, so pages accumulate; addLastEntity adds a closing row the same way, and clearData
 * empties the kept list. Every method pairs AppMethodBeat.i with AppMethodBeat.o under one id on
 * each return path.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.mass.ymt_main.apiEntity.ProductSimpleEntity;
import com.cyrotec.app.mass.ymt_main.view.ProductSimpleView;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubMainFragmentAdapter extends BaseRecyclerViewAdapter {
    /**
     * Equals 101; getDataViewType reports it for every position and getDataViewTypeCount returns 1
     * to match.
     */
    private static final int VIEW_TYPE_PRODUCT = 1 + 100;
    private ArrayList<ProductSimpleEntity> productList;

    public SubMainFragmentAdapter(Context mContext, LinearLayoutManager layoutManager) {
        super(mContext, layoutManager);
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppMethodBeat.i(86578);
        // Skips binding when the position lies past the base adapter's items or the item there is
        // null; the exit mark is recorded before returning so the trace pair stays balanced.
        if (position >= dataItemList.size() || dataItemList.get(position) == null) {
            AppMethodBeat.o(86578);
            return;
        }

        // The cast of itemView holds because initViewHolder builds every holder around a
        // ProductSimpleView.
        if (getDataViewType(position) == VIEW_TYPE_PRODUCT) {
            ((ProductSimpleView) holder.itemView).setupView((ProductSimpleEntity) dataItemList.get(position));
        }
        AppMethodBeat.o(86578);

    }

    @Override
    public int getDataViewType(int position) {
        return VIEW_TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(86579);

        MyViewHolder holder = new MyViewHolder(new ProductSimpleView(parent.getContext()));
        AppMethodBeat.o(86579);
        return holder;
    }

    @Override
    public void updateData(List itemList) {
        AppMethodBeat.i(76561);
        // Appends rather than replaces: two calls with 10 items each leave 20 in productList, and
        // super.updateData receives all 20.
        if (productList == null) {
            productList = new ArrayList<>();
        }
        productList.addAll(itemList);
        super.updateData(productList);
        AppMethodBeat.o(76561);
    }

    public void clearData() {
        AppMethodBeat.i(76562);
        // Empties only the kept list; the base adapter sees the change when updateData or
        // addLastEntity next passes the list on.
        if (productList != null)
            productList.clear();
        AppMethodBeat.o(76562);
    }

    // Appends an item flagged as the last one and refreshes the list
    public void addLastEntity() {
        AppMethodBeat.i(76563);
        if (productList == null) {
            productList = new ArrayList<>();
        }
        // The blank entity with isLast set becomes one more row after the current items, and it
        // counts as data for isDataEmpty.
        ProductSimpleEntity simpleEntity = new ProductSimpleEntity();
        simpleEntity.isLast = true;
        productList.add(simpleEntity);
        super.updateData(productList);
        AppMethodBeat.o(76563);
    }

    public boolean isDataEmpty() {
        AppMethodBeat.i(76828);
        // True both before anything was ever added, when the list is still null, and after
        // clearData.
        boolean isEmpty = productList == null || productList.isEmpty();
        AppMethodBeat.o(76828);
        return isEmpty;
    }

    @Override
    protected int getDataViewTypeCount() {
        return 1;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
