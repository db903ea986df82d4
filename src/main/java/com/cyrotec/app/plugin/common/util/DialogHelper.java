package com.cyrotec.app.plugin.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.view.DialogPlus;

/** The one progress dialog of the app, a hint dialog, and a centred dialog around a view. */
public class DialogHelper {

    private static Dialog progressDialog;

    public static void showProgressDialog(Activity activity) {
        showProgress(activity, true);
    }

    /** The progress dialog over the activity in front. */
    public static void showProgressDialogV2() {
        showProgress(BaseYMTApp.getApp() == null ? null : BaseYMTApp.getApp().getCurrentActivity(), true);
    }

    /** A progress dialog the back key does not close. */
    public static void showProgressDialogV3(Activity activity) {
        showProgress(activity, false);
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /** Closes the progress dialog only when it is shown over this activity (it is going away). */
    public static void dismissProgressDialog(Activity owner) {
        if (progressDialog != null && progressDialog.getOwnerActivity() == owner) {
            dismissProgressDialog();
        }
    }

    public static void dismissDialog() {
        dismissProgressDialog();
    }

    public static void showHintDialog(Activity activity, String title, String content) {
        if (!usable(activity)) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Shows the view in a dialog in the middle of the screen. */
    public static DialogPlus showDialog(Activity activity, View view) {
        DialogPlus dialog = new DialogPlus.Builder(activity)
                .setContentHolder(new DialogPlus.ViewHolder(view))
                .setGravity(DialogPlus.Gravity.CENTER)
                .create();
        dialog.show();
        return dialog;
    }

    private static void showProgress(Activity activity, boolean cancelable) {
        dismissProgressDialog();
        if (!usable(activity)) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setMessage("加载中…");
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        progressDialog = dialog;
    }

    private static boolean usable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
