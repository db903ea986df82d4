/*
 * Builds confirm dialogs in code with NormDialog. A vertical root holds the title, an optional
 * content text, any custom views and, last, the button row. Each static helper creates a
 * NormDialog, sets whether a button click closes it, and adds its buttons in confirm-then-cancel
 * order. It then either returns the dialog or shows it at once. Each button is inserted at the
 * front of the row, so the last one added appears first.
 */
package com.cyrotec.app.plugin.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's confirm dialogs: a title, an optional text and one or two buttons.
 */
public class YMTDialogUtil {

    /** Confirm dialog built in code; buttons stack unless showHorizontalButton(true). */
    public static class NormDialog extends Dialog {

        private final LinearLayout root;
        private final TextView titleView;
        private final LinearLayout buttons;
        /**
         * Read on every click, so changing it after buttons are added still takes effect.
         */
        boolean dismissOnClick = true;

        NormDialog(Context context, String title, String content) {
            super(context);
            // Must come before setContentView, because the platform rejects window features
            // requested after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xffffffff);
            // At density 2 this gives 40px on the top and sides and 20px at the bottom.
            root.setPadding(pad, pad, pad, pad / 2);
            titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(0xff333333);
            titleView.setTextSize(17);
            titleView.setGravity(Gravity.START);
            root.addView(titleView);
            // Null or empty content adds no text view, so the title sits directly above the
            // buttons.
            if (!TextUtils.isEmpty(content)) {
                TextView contentView = new TextView(context);
                contentView.setText(content);
                contentView.setTextColor(0xff666666);
                contentView.setPadding(0, pad / 2, 0, 0);
                root.addView(contentView);
            }
            buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.VERTICAL);
            buttons.setGravity(Gravity.END);
            root.addView(buttons);
            setContentView(root);
            if (getWindow() != null) {
                // Makes the window background transparent, so only the root's white shows.
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        void addView(View view) {
            // Inserts just before the last child, the button row, so custom views always sit
            // between the texts and the buttons.
            root.addView(view, root.getChildCount() - 1);
        }

        void addButton(String text, final DialogInterface.OnClickListener listener, final int which) {
            // Adapts a DialogInterface listener, which receives this dialog and the given which,
            // for example BUTTON_POSITIVE. The dismiss rule of the other overload still applies.
            addButton(text, v -> {
                if (listener != null) {
                    listener.onClick(this, which);
                }
            });
        }

        void addButton(String text, final View.OnClickListener listener) {
            // Null or empty text adds no button, so a helper can leave out either button.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            Button button = new Button(getContext());
            button.setText(text);
            button.setOnClickListener(v -> {
                // Dismissal runs before the listener, so the listener runs after the dialog has
                // been asked to close.
                if (dismissOnClick) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            // Index 0 puts each new button first. Adding confirm and then cancel shows cancel on
            // top (or on the left) and confirm below (or on the right).
            buttons.addView(button, 0);
        }

        public NormDialog setTitleGravity(int gravity) {
            titleView.setGravity(gravity);
            return this;
        }

        public NormDialog showHorizontalButton(boolean horizontal) {
            buttons.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            // Resets only the buttons already in the row; a button added later keeps the layout
            // params it got when added.
            for (int i = 0; i < buttons.getChildCount(); i++) {
                buttons.getChildAt(i).setLayoutParams(horizontal
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return this;
        }
    }

    /** Buttons leave the dialog open; the listeners close it. Show it with show(). */
    public static NormDialog createNormDialog(Activity activity, String title, String content,
                                              String positiveText, DialogInterface.OnClickListener positive,
                                              String negativeText, DialogInterface.OnClickListener negative) {
        NormDialog dialog = new NormDialog(activity, title, content);
        // With dismissOnClick off, a button whose listener is null leaves the dialog open.
        dialog.dismissOnClick = false;
        dialog.addButton(positiveText, positive, DialogInterface.BUTTON_POSITIVE);
        dialog.addButton(negativeText, negative, DialogInterface.BUTTON_NEGATIVE);
        return dialog;
    }

    /** Shows a confirm dialog at once (not when the activity is gone). */
    public static void showDialog_202(Activity activity, String title, String content,
                                      String positiveText, DialogInterface.OnClickListener positive,
                                      String negativeText, DialogInterface.OnClickListener negative,
                                      boolean cancelable, View customView, boolean dismissOnClick,
                                      DialogInterface.OnCancelListener cancelListener,
                                      DialogInterface.OnDismissListener dismissListener) {
        // Nothing is built or shown in that case, so no listener is ever called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        NormDialog dialog = new NormDialog(activity, title, content);
        dialog.dismissOnClick = dismissOnClick;
        if (customView != null) {
            // Placed between the content text and the buttons.
            dialog.addView(customView);
        }
        dialog.addButton(positiveText, positive, DialogInterface.BUTTON_POSITIVE);
        dialog.addButton(negativeText, negative, DialogInterface.BUTTON_NEGATIVE);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(dismissListener);
        // Comes after both buttons are added, so both get the equal-width params.
        dialog.showHorizontalButton(true);
        dialog.show();
    }

    /** Shows a confirm dialog with a text at once; each button closes it. */
    public static void showDialog_206(Activity activity, String title, String content,
                                      String confirmText, View.OnClickListener confirm,
                                      String cancelText, View.OnClickListener cancel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        NormDialog dialog = new NormDialog(activity, title, content);
        // dismissOnClick keeps its default of true, so each button closes the dialog before its
        // listener runs.
        dialog.addButton(confirmText, confirm);
        dialog.addButton(cancelText, cancel);
        dialog.showHorizontalButton(true);
        dialog.show();
    }
}
