/*
 * Wraps each item view in a FancyCoverFlowItemWrapper. getView reuses a recycled wrapper and
 * passes its inner view back to getItemView, which subclasses implement. It then places the result
 * inside the wrapper.
 */
package com.cyrotec.app.mass.ymt_main.view.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a FancyCoverFlow: each item view from getItemView is wrapped so the cover flow can
 * desaturate it.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public final View getView(int position, View reusableView, ViewGroup parent) {
        FancyCoverFlowItemWrapper wrapper;
        View itemView = null;
        // A recycled view that is not a wrapper is ignored, so getItemView gets null. A reused
        // wrapper is emptied so it holds only the new item view.
        if (reusableView instanceof FancyCoverFlowItemWrapper) {
            wrapper = (FancyCoverFlowItemWrapper) reusableView;
            itemView = wrapper.getChildAt(0);
            wrapper.removeAllViews();
        } else {
            wrapper = new FancyCoverFlowItemWrapper(parent.getContext());
        }
        itemView = getItemView(position, itemView, parent);
        wrapper.addView(itemView);
        // The wrapper takes the item's layout params, so the gallery sizes it as the item asks.
        if (itemView.getLayoutParams() != null) {
            wrapper.setLayoutParams(itemView.getLayoutParams());
        }
        return wrapper;
    }

    public abstract View getItemView(int position, View reusableView, ViewGroup parent);
}
