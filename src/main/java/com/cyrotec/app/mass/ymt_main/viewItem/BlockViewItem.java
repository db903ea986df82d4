/*
 * Provides an empty spacer row for YmtCommonRecyclerAdapter whose size is fixed at construction;
 * nothing is bound per position.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;

public class BlockViewItem implements YmtCommonRecyclerAdapter.IViewItem {
    private int width;
    private int height;

    /**
     * Both values go straight into ViewGroup.LayoutParams, so they can be pixel sizes or the
     * LayoutParams size constants.
     */
    public BlockViewItem(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public View onCreateView(Context context) {
        View view = new View(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public void onConfigView(View convertView) {

    }
}
