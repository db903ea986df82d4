/*
 * A RecyclerView that never intercepts touch events, so each gesture inside it goes first to the
 * child under the finger, and the list scrolls only from events its children leave unhandled.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NullRecyclerView extends RecyclerView {
    public NullRecyclerView(Context context) {
        super(context);
    }

    public NullRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NullRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
}
