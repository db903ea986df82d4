/*
 * Rotates through its own copy of a list of lines and switches to the next line every 3000 ms.
 * setTextContent resets to the first line, and showNextLine advances and re-posts itself through
 * schedule. The attach and detach callbacks start and stop that loop.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its lines one after another, rolling up to the next every few seconds while attached.
 */
public class VerticalSwitchTextView extends MainPageBroadCastTextView {
    private static final long SWITCH_MILLIS = 3000;
    private final List<String> lines = new ArrayList<>();
    private int index;
    private final Runnable switchTask = this::showNextLine;

    public VerticalSwitchTextView(Context context) {
        super(context);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextContent(List<String> content) {
        // The list is copied, so later changes to the caller's list do not change what is shown.
        // Null or empty content shows an empty line and schedules nothing.
        lines.clear();
        if (content != null) {
            lines.addAll(content);
        }
        index = 0;
        removeCallbacks(switchTask);
        setCurrentText(lines.isEmpty() ? "" : lines.get(0));
        schedule();
    }

    private void showNextLine() {
        if (lines.size() > 1) {
            // Wraps around: with three lines, index goes 0, 1, 2, 0.
            index = (index + 1) % lines.size();
            next();
            setText(lines.get(index));
        }
        schedule();
    }

    private void schedule() {
        // Removing first keeps at most one pending switch. A single line or a detached view posts
        // none.
        removeCallbacks(switchTask);
        if (lines.size() > 1 && isAttachedToWindow()) {
            postDelayed(switchTask, SWITCH_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(switchTask);
        super.onDetachedFromWindow();
    }
}
