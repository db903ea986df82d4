package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List that keeps its scroll state when it leaves the window, so a page that re-attaches it (with
 * a new layout manager) can put it back where it was.
 */
public class SaveStatesRecyclerView extends RecyclerView {

    private Parcelable savedLayoutState;

    public SaveStatesRecyclerView(Context context) {
        super(context);
    }

    public SaveStatesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaveStatesRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getLayoutManager() != null) {
            savedLayoutState = getLayoutManager().onSaveInstanceState();
        }
        super.onDetachedFromWindow();
    }

    public void restoreSaveStateIfPossible() {
        if (savedLayoutState != null && getLayoutManager() != null) {
            getLayoutManager().onRestoreInstanceState(savedLayoutState);
            savedLayoutState = null;
        }
    }
}
