/*
 * A RecyclerView that lets its parent take over vertical gestures when the list sits at an edge.
 * Scrolling sets atEdge2 when the first or last item is fully visible, and touch dispatch sets
 * atEdge from the finger's direction on each move. onTouchEvent combines the two flags before the
 * list's normal touch handling.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.view.SaveStatesRecyclerView;

public class SubMainFragmentRecyclerView extends SaveStatesRecyclerView {


    private boolean atEdge = false;
    private boolean atEdge2 = false;

    public SubMainFragmentRecyclerView(Context context) {
        super(context);
    }

    public SubMainFragmentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubMainFragmentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        AppMethodBeat.i(77932);
        super.onScrolled(dx, dy);
        // Requires a LinearLayoutManager, since any other manager type fails at this cast; with no
        // manager set, the edge flag keeps its previous value.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null) {
            AppMethodBeat.o(77932);
            return;
        }
        //第一个条目完全可见时处于边缘
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            atEdge2 = true;
        } else {
            atEdge2 = false;
        }

        //最后一个条目完全可见时也处于边缘
        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            atEdge2 = true;
        }
        AppMethodBeat.o(77932);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        AppMethodBeat.i(77933);
        //处于边缘且手指不是向上滑动时，允许父布局拦截手势
        if (atEdge2 && !atEdge) {
            // atEdge2 changes only on scroll, so it starts false, and a touch before any scroll
            // never releases the parent.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        boolean handled = super.onTouchEvent(e);
        AppMethodBeat.o(77933);
        return handled;
    }

    private int activePointerId;
    private int lastTouchY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        AppMethodBeat.i(77934);
        // Runs before onTouchEvent for the same event, so atEdge already reflects the current move
        // when onTouchEvent reads it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                lastTouchY = (int) (event.getY() + 0.5F);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = MotionEventCompat.findPointerIndex(event, this.activePointerId);
                // findPointerIndex gives -1 once the tracked pointer is gone, and the move is then
                // ignored. Y is rounded to the nearest pixel: going from 300 to 280 gives -20 and
                // sets atEdge, and going on to 290 gives +10 and clears it.
                if (index >= 0 && index < MotionEventCompat.getPointerCount(event)) {
                    int deltaY = (int) (MotionEventCompat.getY(event, index) + 0.5F);
                    int deltaYMove = deltaY - lastTouchY;
                    if (deltaYMove < 0) {
                        atEdge = true;
                    } else {
                        atEdge = false;
                    }

                    lastTouchY = deltaY;
                }

                break;
            }
        }
        boolean handled = super.dispatchTouchEvent(event);
        AppMethodBeat.o(77934);
        return handled;
    }
}
