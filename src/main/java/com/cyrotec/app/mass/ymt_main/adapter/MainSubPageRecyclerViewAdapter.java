/*
 * Provides the rows of a main sub page list by overriding three hooks of BaseRecyclerViewAdapter.
 * getDataViewType turns the item at a position into a view type, initViewHolder builds a module
 * view for that type, and configViewHolder fills it. All three steps go through
 * MainPageViewHelper, so this adapter holds no layout logic of its own. It only passes on the page
 * type and fragment manager it got at construction.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.fragment.MainPageViewHelper;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;

/**
 * The modules of a main sub page, one row per page struct entity, built and bound by
 * MainPageViewHelper. pageType names the page to the modules.
 */
public class MainSubPageRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    /**
     * Fixed at construction and handed to every bindView call as a string.
     */
    private final int pageType;
    private final FragmentManager fragmentManager;

    public MainSubPageRecyclerViewAdapter(Context context, LinearLayoutManager manager, int pageType, FragmentManager fragmentManager) {
        super(context, manager);
        this.pageType = pageType;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getDataViewType(int position) {
        // dataItemList must hold only MainPageDataPageStructEntity items; any other type fails
        // this cast with a ClassCastException.
        return MainPageViewHelper.resolveViewType((MainPageDataPageStructEntity) dataItemList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new ModuleHolder(MainPageViewHelper.createView(viewType, context));
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        // fragmentManager goes to bindView unchanged, while pageType is converted with
        // String.valueOf, so 3 arrives as "3".
        MainPageViewHelper.bindView((MainPageDataPageStructEntity) dataItemList.get(position), holder.itemView, position,
                String.valueOf(pageType), fragmentManager);
    }

    /**
     * Only keeps the item view; all binding reaches the module through holder.itemView, so there
     * are no child lookups here.
     */
    static final class ModuleHolder extends RecyclerView.ViewHolder {
        ModuleHolder(android.view.View itemView) {
            super(itemView);
        }
    }
}
