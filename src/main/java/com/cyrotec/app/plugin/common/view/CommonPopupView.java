/*
 * Static helpers build the common popups entirely in code on a BaseDialog. Popup_5_1.show lays out
 * a white, padded, centred column. It adds the image, title, description and two buttons only for
 * values that are not empty, and adds them in that order from top to bottom. One flag controls
 * both back-press cancelling and cancelling by a touch outside the popup.
 */
package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.manager.ImageLoadManager;

/**
 * The common popups, by design number.
 */
public class CommonPopupView {

    /** Popup 5-1: picture, title, text and one or two buttons. */
    public static class Popup_5_1 {

        /** Each button closes the popup, then calls its listener. An empty button text leaves the button out. */
        public static void show(Activity activity, String image, String title, String desc,
                                String confirmText, final View.OnClickListener confirmListener,
                                String cancelText, final View.OnClickListener cancelListener, boolean cancelable) {
            // Nothing is shown when there is no activity or when it is already finishing.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            final BaseDialog dialog = new BaseDialog(activity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            root.setBackgroundColor(0xffffffff);
            // 20dp of padding on every side of the column.
            int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            if (!TextUtils.isEmpty(image)) {
                ImageView imageView = new ImageView(activity);
                imageView.setAdjustViewBounds(true);
                root.addView(imageView);
                // The image view is already in the layout when the load starts, so the loader
                // writes into a view that is in place.
                ImageLoadManager.loadImage(activity, image, imageView);
            }
            // The order of these calls sets the vertical order: title, description, confirm
            // button, cancel button.
            addText(root, title, 0xff333333, 17);
            addText(root, desc, 0xff999999, 14);
            addButton(root, dialog, confirmText, confirmListener);
            addButton(root, dialog, cancelText, cancelListener);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
        }

        private static void addText(LinearLayout root, String text, int color, int sp) {
            if (!TextUtils.isEmpty(text)) {
                TextView view = new TextView(root.getContext());
                view.setText(text);
                view.setTextColor(color);
                view.setTextSize(sp);
                view.setGravity(Gravity.CENTER);
                root.addView(view);
            }
        }

        /**
         * The click handler dismisses the dialog before calling the listener, so the listener runs
         * with the popup already closed. A null listener makes the button only close the popup.
         */
        private static void addButton(LinearLayout root, final BaseDialog dialog, String text, final View.OnClickListener listener) {
            if (!TextUtils.isEmpty(text)) {
                Button button = new Button(root.getContext());
                button.setText(text);
                button.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                });
                root.addView(button);
            }
        }
    }
}
