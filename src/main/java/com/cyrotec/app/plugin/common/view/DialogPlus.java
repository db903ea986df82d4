/*
 * Wraps a platform Dialog whose window is stretched to full screen with a transparent background.
 * Inside it, a FrameLayout root carries the optional background and holds the content at the
 * chosen gravity. The Builder collects the settings, create() builds the dialog once, and show()
 * and dismiss() drive it afterwards. When the dialog is cancelable, a tap on the root dismisses
 * it; the content is made clickable so taps on it never reach the root. The Dialog's show and
 * dismiss callbacks are forwarded to the builder's listeners along with this DialogPlus.
 */
package com.cyrotec.app.plugin.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Full-screen dialog that lays a content view over a coloured background at a gravity; the
 * listeners hear when it shows and when it is dismissed. show() can be called again after
 * dismiss().
 */
public class DialogPlus {

    public enum Gravity {
        /**
         * Each value carries the matching android.view.Gravity constant, which is used in the
         * content's FrameLayout layout params.
         */
        TOP(android.view.Gravity.TOP), CENTER(android.view.Gravity.CENTER), BOTTOM(android.view.Gravity.BOTTOM);

        final int value;

        Gravity(int value) {
            this.value = value;
        }
    }

    public interface OnDismissListener {
        void onDismiss(DialogPlus dialog);
    }

    public interface OnShowingListener {
        void onShowing(DialogPlus dialog);
    }

    /** Holds the content view. */
    public static class ViewHolder {
        final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }

    private final Dialog dialog;

    /**
     * The listeners are read from the builder each time a callback fires, not copied here.
     */
    private DialogPlus(final Builder builder) {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(builder.context);
        // 0 means no resource, so the root keeps no background.
        if (builder.backgroundColorResId != 0) {
            root.setBackgroundResource(builder.backgroundColorResId);
        }
        // Without a holder an empty View is added, so the dialog shows only the background.
        View content = builder.holder == null ? new View(builder.context) : builder.holder.view;
        // A view can have only one parent, so the content is detached from any earlier parent.
        // This lets the same content be reused, for example by a second DialogPlus built from one
        // holder; otherwise addView would throw IllegalStateException.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.gravity.value));
        // Because the content is clickable, this root listener fires only for taps outside the
        // content.
        if (builder.cancelable) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Makes the content consume taps so they don't fall through to the root's dismiss
        // listener.
        content.setClickable(true);
        dialog.setContentView(root);
        // This flag also decides whether the back key closes the dialog.
        dialog.setCancelable(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background and a MATCH_PARENT window let the root fill the
            // screen instead of sitting in the default dialog frame and width.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (builder.showingListener != null) {
                    builder.showingListener.onShowing(DialogPlus.this);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (builder.dismissListener != null) {
                    builder.dismissListener.onDismiss(DialogPlus.this);
                }
            }
        });
    }

    public DialogPlus show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        // The isShowing check makes repeated dismiss calls harmless, such as a root tap after the
        // dialog has closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private ViewHolder holder;
        /**
         * Defaults are bottom gravity, cancelable, and no background.
         */
        private Gravity gravity = Gravity.BOTTOM;
        private boolean cancelable = true;
        private int backgroundColorResId;
        private OnDismissListener dismissListener;
        private OnShowingListener showingListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentHolder(ViewHolder holder) {
            this.holder = holder;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setBackgroundColorResourceId(int resId) {
            this.backgroundColorResId = resId;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setOnShowingListener(OnShowingListener listener) {
            this.showingListener = listener;
            return this;
        }

        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}
