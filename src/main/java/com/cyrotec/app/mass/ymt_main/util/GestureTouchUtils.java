/*
 * Injects synthetic touch events into a View through onTouchEvent, or into an Activity through
 * dispatchTouchEvent. A tap sends DOWN then UP at one point straight away. A swipe sends DOWN at
 * once, then passes a GestureBean to a main-looper Handler that posts itself again every interval
 * milliseconds, sending one interpolated MOVE per step and a final UP at the end point. The
 * shorter public overloads fill in the 2000 ms default duration and the 100 ms default interval.
 * The handlers hold their target through a weak reference and drop the remaining events once the
 * target is gone.
 */
package com.cyrotec.app.mass.ymt_main.util;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

public class GestureTouchUtils {

    private static final String TAG = "GestureTouchUtils";

    public static int DEFAULT_STEP_COUNT = 10;
    /**
     * Milliseconds between successive MOVE events; with the default 2000 ms duration this gives 20
     * steps.
     */
    public static int DEFAULT_STEP_INTERVAL = 100;
    public static int DEFAULT_LONG_DURATION = 1000;
    /**
     * Swipe length in milliseconds used by the overloads that take no duration.
     */
    private static long DEFAULT_DURATION = 2000;

    public static void tap(View view, float x, float y) {
        AppMethodBeat.i(32893);
        dispatchTap(view, x, y);
        AppMethodBeat.o(32893);
    }

    public static void tap(Activity activity, float x, float y) {
        AppMethodBeat.i(32894);
        dispatchTap(activity, x, y);
        AppMethodBeat.o(32894);
    }

    /**
     * The int coordinates widen to float on their way to dispatchSwipe.
     */
    public static void swipe(View view, int startX, int startY, int endX, int endY) {
        AppMethodBeat.i(32895);
        swipe(view, startX, startY, endX, endY, DEFAULT_DURATION);
        AppMethodBeat.o(32895);
    }

    public static void swipe(Activity activity, int startX, int startY, int endX, int endY) {
        AppMethodBeat.i(32896);
        swipe(activity, startX, startY, endX, endY, DEFAULT_DURATION);
        AppMethodBeat.o(32896);
    }

    public static void swipe(View view, int startX, int startY, int endX, int endY, long duration) {
        AppMethodBeat.i(32897);
        swipe(view, startX, startY, endX, endY, duration, DEFAULT_STEP_INTERVAL);
        AppMethodBeat.o(32897);
    }

    public static void swipe(Activity activity, int startX, int startY, int endX, int endY, long duration) {
        AppMethodBeat.i(32898);
        swipe(activity, startX, startY, endX, endY, duration, DEFAULT_STEP_INTERVAL);
        AppMethodBeat.o(32898);
    }

    public static void swipe(View view, int startX, int startY, int endX, int endY, long duration, int interval) {
        AppMethodBeat.i(32899);
        dispatchSwipe(view, startX, startY, endX, endY, duration, interval);
        AppMethodBeat.o(32899);
    }

    public static void swipe(Activity activity, float startX, float startY, float endX, float endY, long duration, int interval) {
        AppMethodBeat.i(32900);
        dispatchSwipe(activity, startX, startY, endX, endY, duration, interval);
        AppMethodBeat.o(32900);
    }

    /**
     * Takes an Object so one method serves both target kinds; an argument that is neither a View
     * nor an Activity produces no events and no handler.
     */
    private static void dispatchSwipe(Object object, float startX, float startY, float endX, float endY, long duration, int interval) {
        AppMethodBeat.i(32901);
        long curTime = SystemClock.uptimeMillis();
        if (object instanceof View) {
            View view = (View) object;
            ViewHandler handler = new ViewHandler(view);
            // The DOWN is delivered synchronously on the calling thread; the MOVE and UP events
            // follow asynchronously on the main looper.
            view.onTouchEvent(MotionEvent.obtain(curTime, curTime, MotionEvent.ACTION_DOWN, startX, startY, 0));
            // The handlers never read what (1); only obj, the shared GestureBean, matters.
            // sendToTarget queues the first step without delay.
            Message.obtain(handler, 1, new GestureBean(startX, startY, endX, endY, duration, interval)).sendToTarget();
        } else if (object instanceof Activity) {
            Activity activity = (Activity) object;
            ActivityHandler handler = new ActivityHandler(activity);
            activity.dispatchTouchEvent(MotionEvent.obtain(curTime, curTime, MotionEvent.ACTION_DOWN, startX, startY, 0));
            Message.obtain(handler, 1, new GestureBean(startX, startY, endX, endY, duration, interval)).sendToTarget();
        }
        AppMethodBeat.o(32901);
    }

    private static void dispatchTap(Object object, float x, float y) {
        AppMethodBeat.i(32902);
        // Both events share the same coordinates and nearly the same time, so the target sees a
        // press with no movement.
        MotionEvent actionDown = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent actionUp = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        if (object instanceof View) {
            ((View) object).onTouchEvent(actionDown);
            ((View) object).onTouchEvent(actionUp);
        } else if (object instanceof Activity) {
            ((Activity) object).dispatchTouchEvent(actionDown);
            ((Activity) object).dispatchTouchEvent(actionUp);
        }
        // Both dispatch calls above are synchronous, so the events have been consumed by the time
        // they go back to the pool here.
        actionDown.recycle();
        actionUp.recycle();
        AppMethodBeat.o(32902);
    }

    /**
     * Steps a swipe on an activity; it runs on the main looper, so the events arrive on the UI
     * thread whichever thread started the swipe.
     */
    static class ActivityHandler extends Handler {

        WeakReference<Activity> activityRef;

        ActivityHandler(Activity activity) {
            // The main looper is passed explicitly, so creating the handler does not need a Looper
            // on the calling thread.
            super(Looper.getMainLooper());
            AppMethodBeat.i(32904);
            activityRef = new WeakReference<>(activity);
            AppMethodBeat.o(32904);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(32905);
            Activity activity = activityRef.get();
            // A target that has been collected or is finishing ends the sequence silently; no UP
            // is sent for the DOWN already delivered.
            if (activity == null || activity.isFinishing()) {
                AppMethodBeat.o(32905);
                return;
            }

            long curTime = SystemClock.uptimeMillis();
            GestureBean gestureBean = (GestureBean) msg.obj;
            long step = gestureBean.step;

            // Logs steps 0, 10, 20 and so on.
            if (step % 10 == 0) {
                Log.i(TAG, "handleMessage: " + step);
            }

            // With stepCount 20, steps 0 to 19 send MOVE at start + delta × step (x = 0, 10, …,
            // 190 for a 0→200 swipe), and step 20 sends UP exactly at the end point (200).
            if (step >= gestureBean.stepCount) {
                activity.dispatchTouchEvent(MotionEvent.obtain(curTime, curTime, MotionEvent.ACTION_UP, gestureBean.endX, gestureBean.endY, 0));
            } else {
                activity.dispatchTouchEvent(MotionEvent.obtain(curTime, curTime, MotionEvent.ACTION_MOVE, gestureBean.startX + gestureBean.deltaX * step, gestureBean.startY + gestureBean.deltaY * step, 0));
                gestureBean.step++;
                // A fresh Message is needed because the looper recycles the delivered one after
                // handleMessage returns; the same GestureBean carries the step count forward.
                Message message = new Message();
                message.obj = gestureBean;
                sendMessageDelayed(message, gestureBean.interval);
            }
            AppMethodBeat.o(32905);
        }
    }

    /**
     * Same stepping as ActivityHandler for a View target, without the periodic logging.
     */
    static class ViewHandler extends Handler {

        WeakReference<View> viewRef;

        ViewHandler(View view) {
            super(Looper.getMainLooper());
            AppMethodBeat.i(32907);
            viewRef = new WeakReference<>(view);
            AppMethodBeat.o(32907);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(32908);
            View view = viewRef.get();

            // The null and detached check only runs on API 19 and above, where isAttachedToWindow
            // exists; on older versions the step goes ahead unchecked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (view == null || !view.isAttachedToWindow())) {
                AppMethodBeat.o(32908);
                return;
            }

            long curTime = SystemClock.uptimeMillis();
            GestureBean gestureBean = (GestureBean) msg.obj;
            long step = gestureBean.step;

            // Same end rule: step reaching stepCount sends UP at the exact end point, and no
            // further message is posted.
            if (step >= gestureBean.stepCount) {
                view.onTouchEvent(MotionEvent.obtain(curTime, curTime, MotionEvent.ACTION_UP, gestureBean.endX, gestureBean.endY, 0));
            } else {
                view.onTouchEvent(MotionEvent.obtain(curTime, curTime, MotionEvent.ACTION_MOVE, gestureBean.startX + gestureBean.deltaX * step, gestureBean.startY + gestureBean.deltaY * step, 0));
                gestureBean.step++;
                Message message = new Message();
                message.obj = gestureBean;
                sendMessageDelayed(message, gestureBean.interval);
            }
            AppMethodBeat.o(32908);
        }
    }

}
