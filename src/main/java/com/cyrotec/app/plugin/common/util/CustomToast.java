package com.cyrotec.app.plugin.common.util;

import android.view.Gravity;
import android.widget.Toast;

import com.cyrotec.app.application.BaseYMTApp;

/** One toast in the middle of the screen; a new message replaces the one still showing. */
public class CustomToast {

    private static Toast toast;

    public static void showCustomInCenter(String msg) {
        destroyToast();
        if (BaseYMTApp.getContext() == null) {
            return;
        }
        toast = Toast.makeText(BaseYMTApp.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void destroyToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
