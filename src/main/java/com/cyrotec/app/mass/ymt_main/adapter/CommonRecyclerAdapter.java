/*
 * Base list adapter whose subclasses supply only an item layout id and a binding method.
 * initViewHolder inflates that layout into a full-width, wrap-height view and wraps it in
 * RecyclerViewHolderUtil. configViewHolder attaches the stored click listener, then passes the
 * same holder, cast back, to the subclass binding. The last inflated view is kept so that a
 * listener set later reaches it at once, while other views get it when next bound.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.mass.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;

/**
 * 通用列表适配器
 */
public abstract class CommonRecyclerAdapter extends BaseRecyclerViewAdapter {

    /**
     * 最近创建的item的itemView
     */
    private View itemView;

    /**
     * 为每个item设置的点击监听
     */
    private View.OnClickListener clickListener;

    /**
     * 子类实现此方法，为itemView设置参数值
     */
    protected abstract void bindViewHolder(RecyclerViewHolderUtil holder, int position);

    /**
     * 子类实现此方法，提供此适配器的itemView的布局资源id
     */
    protected abstract int getLayoutId();

    public CommonRecyclerAdapter(Context context) {
        // Every list built on this adapter is laid out by a LinearLayoutManager made from the
        // given context.
        super(context, new LinearLayoutManager(context));
    }

    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * 创建itemView并包装为ViewHolder
     */
    public RecyclerViewHolderUtil inflateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the layout root's own width and height attributes are dropped, which
        // is why the next line sets full width and wrapped height explicitly.
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerViewHolderUtil(itemView);
    }

    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null != clickListener) {
            holder.itemView.setOnClickListener(clickListener);
        }
        bindViewHolder((RecyclerViewHolderUtil) holder, position);
    }

    /**
     * The listener is kept and applied to every item view as it is bound; the most recently
     * inflated itemView gets it at once. A null listener is ignored rather than clearing an existing one.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        if (null != onClickListener) {
            clickListener = onClickListener;
            if (null != itemView) {
                itemView.setOnClickListener(onClickListener);
            }
        }
    }

}
