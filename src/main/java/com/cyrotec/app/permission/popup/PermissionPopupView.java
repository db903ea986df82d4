/*
 * Shows a two-button AlertDialog about permissions; showPermissionPopup only forwards to show.
 */
package com.cyrotec.app.permission.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** Popups about permissions, such as the one leading to the system settings. */
public class PermissionPopupView {

    public static class PopupPermission {

        /** Buttons left to right: cancel text, then the confirm text. Each closes the popup. */
        public static void show(Activity activity, String title, String message, String confirmText,
                                View.OnClickListener confirm, String cancelText, View.OnClickListener cancel,
                                boolean cancelable) {
            // For a null or finishing activity, no dialog is shown and no listener is called.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The buttons are created without listeners and wired after show(), because the
            // dialog's buttons exist only once it is shown.
            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(confirmText, null)
                    .setNegativeButton(cancelText, null)
                    .show();
            bind(dialog, DialogInterface.BUTTON_POSITIVE, confirm);
            bind(dialog, DialogInterface.BUTTON_NEGATIVE, cancel);
        }

        public static void showPermissionPopup(Activity activity, String title, String message, String confirmText,
                                               View.OnClickListener confirm, String cancelText,
                                               View.OnClickListener cancel, boolean cancelable) {
            show(activity, title, message, confirmText, confirm, cancelText, cancel, cancelable);
        }

        private static void bind(AlertDialog dialog, int which, View.OnClickListener listener) {
            View button = dialog.getButton(which);
            if (button != null) {
                // Setting the button's own click listener replaces the dialog's handling, so this
                // handler dismisses the dialog itself before calling the caller's listener, which
                // may be null.
                button.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                });
            }
        }
    }
}
