/*
 * Keeps at most one floating feedback label on screen. onStart removes any earlier label, then
 * adds a new one to the activity's content frame at the right edge, centred vertically. It
 * remembers that label in the shared singleton so that close can detach it later.
 */
package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The floating feedback entry shown over a page; a tap opens the feedback page.
 */
public class FeedbackViewManager {

    private static final FeedbackViewManager instance = new FeedbackViewManager();
    private TextView entryView;

    public static FeedbackViewManager getInstance() {
        return instance;
    }

    public void onStart(Activity activity) {
        // Removing first means a second onStart, even on another activity, moves the entry instead
        // of leaving an extra copy behind.
        close();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        TextView view = new TextView(activity);
        view.setText("意见反馈");
        view.setOnClickListener(v -> FeedbackManager.getInstance().startUmengFeedbackActivity(v.getContext()));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        content.addView(view, params);
        entryView = view;
    }

    public void close() {
        // The parent check covers a label that is already detached. entryView is cleared either
        // way, so a second close does nothing.
        if (entryView != null && entryView.getParent() instanceof ViewGroup) {
            ((ViewGroup) entryView.getParent()).removeView(entryView);
        }
        entryView = null;
    }
}
