/*
 * Lets each item build and fill its own row view. getItemViewType works out the type and stores
 * that item in typeItems, and onCreateViewHolder asks the stored item to build the view, so a type
 * must be asked for before a holder of it is made. Binding passes the holder's view to the item at
 * that position.
 */
package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List of items that make and fill their own views. Items of one class share a view type unless
 * they give their own through IViewType.
 */
public class YmtCommonRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface IViewItem {
        View onCreateView(Context context);

        void onConfigView(View view);
    }

    public interface IViewType {
        int getViewType();
    }

    /**
     * Class types start at half of Integer.MIN_VALUE: the first new class gets -1073741824, the
     * second -1073741823, and so on.
     */
    private static final int CLASS_TYPE_BASE = Integer.MIN_VALUE / 2;

    private final Context context;
    private List<IViewItem> items = new ArrayList<>();
    /**
     * A class's index here is its type offset; classes are only ever appended, so a class keeps
     * its type.
     */
    private final List<Class<?>> itemClasses = new ArrayList<>();
    /**
     * Last item seen for each type, used to build views of that type.
     */
    private final Map<Integer, IViewItem> typeItems = new HashMap<>();

    public YmtCommonRecyclerAdapter(Context context, LinearLayoutManager layoutManager) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public void updateData(List<?> list) {
        // Every element must implement IViewItem; copying keeps later edits of the caller's list
        // out of the adapter.
        items = list == null ? new ArrayList<IViewItem>() : new ArrayList<IViewItem>((List<IViewItem>) list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        IViewItem item = items.get(position);
        int type;
        if (item instanceof IViewType) {
            type = ((IViewType) item).getViewType();
        } else {
            int index = itemClasses.indexOf(item.getClass());
            if (index < 0) {
                itemClasses.add(item.getClass());
                index = itemClasses.size() - 1;
            }
            type = CLASS_TYPE_BASE + index;
        }
        typeItems.put(type, item);
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = typeItems.get(viewType).onCreateView(context);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).onConfigView(holder.itemView);
    }
}
