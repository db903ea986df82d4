/*
 * Re-runs pinHeader after each layout pass and each vertical scroll, so the pinned row follows the
 * children as they move. The adapter is read from the view on attach and replaced on every adapter
 * change; rows stick only when it implements StickyHeaders.
 */
package com.cyrotec.app.plugin.common.adapter.rvLayoutManager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list that keeps the last sticky row above the first visible row pinned at the top
 * (offset by the sticky translation) while that row is still laid out, pushed up by the next
 * sticky row.
 */
public class StickyHeadersLinearLayoutManager extends LinearLayoutManager {

    private RecyclerView.Adapter<?> adapter;
    /**
     * Offset the pinned row's top is held at; setting it asks for a layout so the pin moves at
     * once.
     */
    private int stickyTranslationY;

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    public void setStickyHeaderTranslationY(int translationY) {
        stickyTranslationY = translationY;
        requestLayout();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        adapter = view.getAdapter();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        pinHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        pinHeader();
        return scrolled;
    }

    private boolean isSticky(int position) {
        return adapter instanceof StickyHeaders && ((StickyHeaders) adapter).isStickyHeader(position);
    }

    private void pinHeader() {
        View header = null;
        View next = null;
        int first = findFirstVisibleItemPosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Clears the previous pass's shift, so a row that is no longer the header returns to
            // its place.
            child.setTranslationY(0);
            child.setTranslationZ(0);
            int position = getPosition(child);
            if (isSticky(position)) {
                // header keeps being overwritten, so the last sticky child at or before first
                // wins; next keeps only the first sticky child after it.
                if (position <= first) {
                    header = child;
                } else if (next == null) {
                    next = child;
                }
            }
        }
        if (header == null) {
            return;
        }
        // Shift that brings the header's top down to the offset: top -30 with offset 0 gives 30; a
        // header already below the offset gets 0.
        int top = Math.max(0, stickyTranslationY - header.getTop());
        if (next != null) {
            // Caps the shift so the header's bottom meets the next sticky row: top -30, height 50,
            // next at 40 gives 40 - 50 + 30 = 20 instead of 30.
            top = Math.min(top, next.getTop() - header.getHeight() - header.getTop());
        }
        header.setTranslationY(Math.max(0, top));
        // Lifts the pinned row above the rows it overlaps.
        header.setTranslationZ(1);
    }
}
