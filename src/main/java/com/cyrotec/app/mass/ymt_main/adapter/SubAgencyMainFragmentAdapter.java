/*
 * Shows ProductSimpleEntity rows, each drawn by AgencyProductSimpleView under a single view type.
 * Pages passed to updateData accumulate in entityList, and the whole list is handed to the base
 * adapter. addEndMarker appends a blank entity flagged isLast, and clearEntities empties the list
 * so that the next page starts a new one.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.apiEntity.ProductSimpleEntity;
import com.cyrotec.app.mass.ymt_main.view.AgencyProductSimpleView;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubAgencyMainFragmentAdapter extends BaseRecyclerViewAdapter {

    private ArrayList<ProductSimpleEntity> entityList;
    private static final int VIEW_TYPE_AGENCY = 102;

    public SubAgencyMainFragmentAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Positions past the end of the base list and null items return early and are left
        // unbound.
        if (position >= dataItemList.size() || dataItemList.get(position) == null) {
            return;
        }
        if (getDataViewType(position) == VIEW_TYPE_AGENCY) {
            ((AgencyProductSimpleView) (viewHolder.itemView)).setupView((ProductSimpleEntity) dataItemList.get(position));
        }
    }

    @Override
    public int getDataViewType(int position) {
        return VIEW_TYPE_AGENCY;
    }

    @Override
    protected int getDataViewTypeCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder((new AgencyProductSimpleView(parent.getContext())));
    }

    @Override
    public void updateData(List entities) {
        if (entityList == null) {
            entityList = new ArrayList<>();
        }
        // Appends rather than replaces; the full accumulated list, not just the new page, goes to
        // the base adapter.
        entityList.addAll(entities);
        super.updateData(entityList);
    }

    public void clearEntities() {
        if (entityList != null) {
            entityList.clear();
        }
    }

    // Appends an entity flagged as the last item of the list.
    public void addEndMarker() {
        if (entityList == null) {
            entityList = new ArrayList<>();
        }
        // The marker carries only the isLast flag and is pushed to the base adapter at once, so it
        // stays the final row until more data is appended after it.
        ProductSimpleEntity endMarker = new ProductSimpleEntity();
        endMarker.isLast = true;
        entityList.add(endMarker);
        super.updateData(entityList);

    }

    public boolean isEntityListEmpty() {
        return entityList == null || entityList.isEmpty();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
