/*
 * Backs count, item and id with mList; notifyDataSetChanged(List) swaps that list before the views
 * redraw.
 */
package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over a list; subclasses make the views.
 */
public abstract class YmtBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;

    public YmtBaseAdapter(List<T> list, Context context) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.mList = list == null ? new ArrayList<T>() : list;
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getList() {
        return mList;
    }

    public void notifyDataSetChanged(List<T> list) {
        // Same null rule as the constructor; the reference is replaced, not filled from the new
        // list.
        this.mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when rows shift.
        return position;
    }
}
