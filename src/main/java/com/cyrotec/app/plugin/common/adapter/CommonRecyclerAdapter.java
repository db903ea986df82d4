package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;

/**
 * Vertical list whose rows all use one layout; subclasses give the layout and fill each row.
 */
public abstract class CommonRecyclerAdapter extends BaseRecyclerViewAdapter {

    /** The row view inflated last. */
    protected View view;
    /** The row being bound; setItemOnClickListener acts on it. */
    private View boundItemView;

    public CommonRecyclerAdapter(Context context) {
        super(context, new LinearLayoutManager(context));
    }

    protected abstract int getLayouId();

    protected abstract void getItemView(RecyclerViewHolderUtil holder, int position);

    @Override
    public RecyclerViewHolderUtil initViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(getLayouId(), parent, false);
        return new RecyclerViewHolderUtil(view);
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        boundItemView = holder.itemView;
        getItemView((RecyclerViewHolderUtil) holder, position);
    }

    /** Sets the click listener of the row being bound; call it from getItemView. */
    public void setItemOnClickListener(View.OnClickListener listener) {
        if (boundItemView != null) {
            boundItemView.setOnClickListener(listener);
        }
    }

    /** Gives the view the width and left margin (pixels) it takes in a horizontal row. */
    public void setLayoutHelp(View itemView, int width, int leftMargin) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params
                : new ViewGroup.MarginLayoutParams(width, params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height);
        margins.width = width;
        margins.leftMargin = leftMargin;
        itemView.setLayoutParams(margins);
    }
}
