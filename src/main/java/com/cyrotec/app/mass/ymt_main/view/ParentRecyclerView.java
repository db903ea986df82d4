package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.activity.MainVerticalSearchActivity;
import com.cyrotec.app.plugin.common.adapter.rvLayoutManager.StickyHeadersLinearLayoutManager;

/**
 * The outer list of the vertical search page. Its last row holds a ChildRecyclerView: a swipe
 * first scrolls this list until it reaches its end, then the child list; pulling down scrolls the
 * child back to its top before this list moves.
 */
public class ParentRecyclerView extends RecyclerView implements NestedScrollingParent {

    private int mScrolledY;

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initLayoutManager(MainVerticalSearchActivity activity) {
        setLayoutManager(new StickyHeadersLinearLayoutManager(activity));
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) super.getLayoutManager();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        boolean moveThisList = dy > 0 ? canScrollVertically(1) : !target.canScrollVertically(-1) && canScrollVertically(-1);
        if (dy != 0 && moveThisList) {
            mScrolledY = 0;
            scrollBy(0, dy);
            consumed[1] = mScrolledY;
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mScrolledY += dy;
    }
}
