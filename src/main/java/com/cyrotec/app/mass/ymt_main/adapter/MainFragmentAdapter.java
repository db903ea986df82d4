/*
 * Adapter for the main page whose rows are MainDataEntity items; choosing the view type, building
 * the view and binding it are all delegated to MainFragmentViewHelper, which also receives the
 * FragmentManager when binding. At construction a non-null FragmentManager has its internal commit
 * runnable replaced by reflection. When a type 5 row turns out to be a TempMainView, that view is
 * kept in tempMainView so outside code can reach it.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.apiEntity.MainDataEntity;
import com.cyrotec.app.mass.ymt_main.fragment.FragmentManagerRunnable;
import com.cyrotec.app.mass.ymt_main.fragment.MainFragmentViewHelper;
import com.cyrotec.app.mass.ymt_main.view.TempMainView;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ReflectUtil;

public class MainFragmentAdapter extends BaseRecyclerViewAdapter {
    private final FragmentManager fragmentManager;

    public MainFragmentAdapter(Context context, LinearLayoutManager layoutManager, FragmentManager fm) {
        super(context, layoutManager);
        this.fragmentManager = fm;
        if (fragmentManager != null) {
            hookFragmentManager(fragmentManager);
        }
    }

    // Replaces the fragment manager's "mExecCommit" field with a custom runnable via reflection.
    private void hookFragmentManager(FragmentManager fragmentManager) {
        // Any reflection failure is logged and swallowed, so construction still completes.
        try {
            ReflectUtil.setFieldValue(fragmentManager, "mExecCommit", new FragmentManagerRunnable(fragmentManager));
        } catch (Exception e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MainFragmentViewHelper.bindView((MainDataEntity) dataItemList.get(position), viewHolder.itemView, fragmentManager);
    }

    /**
     * Holds the TempMainView built for the most recent type 5 view holder, or null if none has
     * been built yet.
     */
    public TempMainView tempMainView;

    @Override
    public int getDataViewType(int position) {
        return MainFragmentViewHelper.getViewType((MainDataEntity) dataItemList.get(position));
    }

    @Override
    protected int getDataViewTypeCount() {
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        // View type 5 may produce a TempMainView, which is kept for later access
        if (viewType == 5) {
            View lastView = MainFragmentViewHelper.createView(viewType, parent.getContext());
            // The first view only tells whether type 5 yields a TempMainView; a second createView
            // call builds the view that both the holder and tempMainView actually use.
            if (lastView instanceof TempMainView) {
                tempMainView = (TempMainView) MainFragmentViewHelper.createView(viewType, parent.getContext());
                viewHolder = new MyViewHolder(tempMainView);
            } else {
                viewHolder = new MyViewHolder(MainFragmentViewHelper.createView(viewType, parent.getContext()));
            }
        } else {
            viewHolder = new MyViewHolder(MainFragmentViewHelper.createView(viewType, parent.getContext()));
        }
        return viewHolder;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
