package com.cyrotec.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Short toasts with the app's context, shown on the main thread from any thread. The many names
 * are the forms the pages call; all show the message the same way, showCenter in the middle.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        show(BaseYMTApp.getContext(), msg, Toast.LENGTH_SHORT, false);
    }

    public static void show(Context context, String msg, int duration) {
        show(context, msg, duration, false);
    }

    public static void showCenter(String msg) {
        show(BaseYMTApp.getContext(), msg, Toast.LENGTH_SHORT, true);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showHint(String msg) {
        show(msg);
    }

    public static void showWarning(String msg) {
        show(msg);
    }

    public static void showWarningToast(String msg) {
        show(msg);
    }

    public static void showError(String msg) {
        show(msg);
    }

    public static void getSystemProperty(String msg) {
        show(msg);
    }

    /** True when a screen reader is on, so a message must stay up longer to be heard. */
    public static boolean needsLongInterval(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    private static void show(final Context context, final String msg, final int duration, final boolean center) {
        if (context == null || msg == null || msg.isEmpty()) {
            Log.i("ToastUtil", "not shown: " + msg);
            return;
        }
        Runnable show = () -> {
            Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
