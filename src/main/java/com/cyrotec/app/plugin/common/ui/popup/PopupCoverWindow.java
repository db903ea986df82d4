/*
 * Shows a sequence of full-screen covers in one untitled, non-cancelable dialog whose whole
 * content is a single FrameLayout. show() copies the build's covers into a pending queue and calls
 * showNext(). showNext() takes covers off the front of the queue, skips any that are null or
 * already recorded as seen, and hands the first remaining one to display(). display() swaps that
 * cover into the root, records its tag and marks it seen. A picture cover calls showNext() when
 * tapped, while a view cover relies on outside code, such as PopupCoverWindowManager, to do so.
 * When the queue runs dry, or dismiss() clears it, end() closes the dialog and reports to the
 * listener.
 */
package com.cyrotec.app.plugin.common.ui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrotec.app.plugin.common.entity.CoverEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen covers (guides laid over a page) shown one after another. A cover is a ready view
 * (its own clicks move on) or a picture (a tap moves on). Covers marked show-once are remembered,
 * per page key and cover tag, and not shown again. When the last cover goes, the end listener
 * hears whether a cover was shown and the tag of the last one.
 */
public class PopupCoverWindow {

    public interface OnCoverShowEndListener {
        void onCoverShowEnd(boolean isShown, String data);
    }

    /** Options shared by every kind of cover list. */
    public static class Build {
        boolean onlyShowOnce;
        int paddingTop;
        String pageKey = "";

        public Build setOnlyShowOnce(boolean onlyShowOnce) {
            this.onlyShowOnce = onlyShowOnce;
            return this;
        }

        /** Space kept free at the top (the status bar), in pixels. */
        public Build setPadding(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Build setPageKey(String pageKey) {
            this.pageKey = pageKey == null ? "" : pageKey;
            return this;
        }

        /**
         * A plain Build has no covers, so show() with it ends at once; CoverBuild overrides this
         * to return its own list.
         */
        List<CoverEntity> covers() {
            return new ArrayList<>();
        }
    }

    /** A list of covers. */
    public static class CoverBuild extends Build {
        private final List<CoverEntity> covers = new ArrayList<>();

        public CoverBuild() {
        }

        /**
         * Copies the given list, so later changes to the caller's list do not reach this build;
         * null gives an empty build.
         */
        public CoverBuild(List<CoverEntity> covers) {
            if (covers != null) {
                this.covers.addAll(covers);
            }
        }

        public CoverBuild setCoverView(View view) {
            covers.add(new CoverEntity(view));
            return this;
        }

        public CoverBuild setCoverEntity(CoverEntity cover) {
            covers.add(cover);
            return this;
        }

        public boolean isEmpty() {
            return covers.isEmpty();
        }

        @Override
        List<CoverEntity> covers() {
            return covers;
        }
    }

    private final Activity activity;
    private final Dialog dialog;
    private final FrameLayout root;
    private Build build = new CoverBuild();
    /**
     * A working copy that showNext() consumes from the front, so build.covers() stays intact for
     * the index lookup in key().
     */
    private List<CoverEntity> pending = new ArrayList<>();
    private OnCoverShowEndListener endListener;
    /**
     * Reset by show() and passed to the listener by end().
     */
    private boolean anyShown;
    private String lastTag;

    public PopupCoverWindow(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new FrameLayout(activity);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Colour 0 makes the window background transparent, so only the colour set by
            // setBackgroundColor shows behind a cover.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public PopupCoverWindow setBuild(Build build) {
        this.build = build == null ? new CoverBuild() : build;
        return this;
    }

    public PopupCoverWindow setBackgroundColor(int color) {
        root.setBackgroundColor(color);
        return this;
    }

    public PopupCoverWindow setOnCoverShowEndListener(OnCoverShowEndListener listener) {
        this.endListener = listener;
        return this;
    }

    /** Shows the first cover not yet seen; with none, ends at once. */
    public void show() {
        pending = new ArrayList<>(build.covers());
        anyShown = false;
        lastTag = null;
        showNext();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Moves on to the next cover, or ends when there is none. */
    public void showNext() {
        while (!pending.isEmpty()) {
            CoverEntity cover = pending.remove(0);
            // For example, with onlyShowOnce and covers A (already seen), B and C, A is dropped
            // here and B is displayed first.
            if (cover == null || build.onlyShowOnce && seen(cover)) {
                continue;
            }
            display(cover);
            return;
        }
        end();
    }

    public void dismiss() {
        pending.clear();
        end();
    }

    private void display(CoverEntity cover) {
        root.removeAllViews();
        root.setPadding(0, build.paddingTop, 0, 0);
        View view = cover.view;
        if (view == null) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (!TextUtils.isEmpty(cover.img)) {
                ImageLoadManager.loadImage(activity, cover.img, image);
            }
            image.setOnClickListener(v -> showNext());
            view = image;
        }
        // A view can have only one parent, so a view cover still attached elsewhere, for example
        // from an earlier show(), is detached first; otherwise addView would throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        anyShown = true;
        lastTag = cover.tag;
        if (build.onlyShowOnce) {
            // The cover is marked as seen as soon as it is displayed, not when the user moves on,
            // so a cover closed early by dismiss() also counts as seen.
            prefs().edit().putBoolean(key(cover), true).apply();
        }
        // The dialog is not shown over a finishing activity, but the cover has already been
        // recorded above.
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    private void end() {
        boolean wasShowing = dialog.isShowing();
        if (wasShowing) {
            dialog.dismiss();
        }
        // The listener fires when a dialog was really closed, or when nothing was shown at all
        // because every cover was skipped. An end() after the dialog is gone, once a cover has
        // been shown, reports nothing.
        if (endListener != null && (wasShowing || !anyShown)) {
            endListener.onCoverShowEnd(anyShown, lastTag);
        }
    }

    private boolean seen(CoverEntity cover) {
        return prefs().getBoolean(key(cover), false);
    }

    /**
     * The key is pageKey/tag, else pageKey/img, else pageKey/# plus the cover's index in the
     * build's list; for example, page key "home" and an untagged view cover at index 1 give
     * "home/#1".
     */
    private String key(CoverEntity cover) {
        return build.pageKey + "/" + (cover.tag != null ? cover.tag
                : cover.img != null ? cover.img : "#" + build.covers().indexOf(cover));
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("popup_cover", Context.MODE_PRIVATE);
    }
}
