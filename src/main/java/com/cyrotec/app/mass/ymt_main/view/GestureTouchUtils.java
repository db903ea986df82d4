/*
 * Simulates single-pointer taps and swipes by building MotionEvents and passing them to a View's
 * onTouchEvent or an Activity's dispatchTouchEvent. A tap sends DOWN and then UP at the same point
 * immediately and recycles both events. A swipe sends DOWN on the calling thread, then posts a
 * GestureBean to a main-looper handler. That handler emits one MOVE per step, re-posts itself
 * every intervalMs, and finally sends UP at the end point. The handlers hold weak references and
 * stop without sending UP once the view is detached or the activity is finishing.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 模拟手势触摸工具类，采用 {@link View#onTouchEvent(MotionEvent)} 和 {@link Activity#dispatchTouchEvent(MotionEvent)}
 * 方式进行模拟。目前仅实现了单点操作，即滑动和点击操作。
 */
public class GestureTouchUtils {

    public static int logInterval = 10;

    /**
     * 滑动操作的默认间隔时间
     */
    public static int defaultStepDelay = 100;
    public static int defaultShortDuration = 1000;
    /**
     * 滑动操作的默认持续时间
     */
    private static long defaultDuration = 2000;
    private static final String logTag = "GestureTouchUtils";
    /**
     * Synchronous: both events are delivered before this method returns.
     */
    public static void tap(View view, float tapX, float tapY) {
        dispatchTap(view, tapX, tapY);
    }

    public static void tap(Activity activity, float tapX, float tapY) {
        dispatchTap(activity, tapX, tapY);
    }

    /**
     * Defaults fill in 2000 ms and a 100 ms step delay. For example, swipe(view, 0, 0, 200, 0)
     * sends MOVEs at x = 0, 10, ... 190 and then UP at (200, 0).
     */
    public static void swipe(View view, int startX, int startY, int endX, int endY) {
        swipe(view, startX, startY, endX, endY, defaultDuration);
    }

    public static void swipe(Activity activity, int startX, int startY, int endX, int endY) {
        swipe(activity, startX, startY, endX, endY, defaultDuration);
    }

    public static void swipe(View view, int startX, int startY, int endX, int endY, long durationMs) {
        swipe(view, startX, startY, endX, endY, durationMs, defaultStepDelay);
    }

    public static void swipe(Activity activity, int startX, int startY, int endX, int endY, long durationMs) {
        swipe(activity, startX, startY, endX, endY, durationMs, defaultStepDelay);
    }

    public static void swipe(View view, int startX, int startY, int endX, int endY, long durationMs, int stepDelay) {
        dispatchSwipe(view, startX, startY, endX, endY, durationMs, stepDelay);
    }

    public static void swipe(Activity activity, float startX, float startY, float endX, float endY, long durationMs, int stepDelay) {
        dispatchSwipe(activity, startX, startY, endX, endY, durationMs, stepDelay);
    }

    /**
     * Anything other than a View or an Activity is ignored. The first message is sent without
     * delay, so the first MOVE lands on the start point right after DOWN. Neither handler reads
     * the message's what value; both decide by bean.index alone.
     */
    private static void dispatchSwipe(Object object, float startX, float startY, float endX, float endY, long durationMs, int stepDelay) {
        long timeMillis = SystemClock.uptimeMillis();
        if (object instanceof View) {
            ViewHandler viewHandler = new ViewHandler((View) object);
            ((View) object).onTouchEvent(MotionEvent.obtain(timeMillis, timeMillis, MotionEvent.ACTION_DOWN, startX, startY, 0));
            Message.obtain(viewHandler,
                    MotionEvent.ACTION_UP,
                    new GestureBean(startX, startY, endX, endY, durationMs, stepDelay)
            ).sendToTarget();
        } else if (object instanceof Activity) {
            ActivityHandler activityHandler = new ActivityHandler((Activity) object);
            ((Activity) object).dispatchTouchEvent(MotionEvent.obtain(timeMillis, timeMillis, MotionEvent.ACTION_DOWN, startX, startY, 0));
            Message.obtain(activityHandler,
                    MotionEvent.ACTION_UP,
                    new GestureBean(startX, startY, endX, endY, durationMs, stepDelay)
            ).sendToTarget();
        }
    }

    /**
     * Both events share the same point and are recycled after dispatch, so a receiver must not
     * keep them.
     */
    private static void dispatchTap(Object object, float tapX, float tapY) {
        MotionEvent downEvent = MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN,
                tapX,
                tapY,
                0
        );
        MotionEvent upEvent = MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP,
                tapX,
                tapY,
                0
        );
        if (object instanceof View) {
            ((View) object).onTouchEvent(downEvent);
            ((View) object).onTouchEvent(upEvent);
        } else if (object instanceof Activity) {
            ((Activity) object).dispatchTouchEvent(downEvent);
            ((Activity) object).dispatchTouchEvent(upEvent);
        }
        downEvent.recycle();
        upEvent.recycle();
    }

    /**
     * Bound to the main looper, so MOVE and UP reach the view on the main thread whichever thread
     * began the swipe.
     */
    static class ViewHandler extends Handler {
        WeakReference<View> viewRef;

        ViewHandler(View view) {
            super(Looper.getMainLooper());
            this.viewRef = new WeakReference<>(view);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void handleMessage(Message message) {
            View view = viewRef.get();
            // A detached or collected view ends the swipe with no UP and no further messages.
            if (view == null || !view.isAttachedToWindow())
                return;
            long timeMillis = SystemClock.uptimeMillis();
            GestureBean bean = (GestureBean) message.obj;
            long index = bean.index;
            // After steps MOVEs, UP goes to the exact end point. For example, 250 ms at 100 ms
            // gives steps = 2, so MOVEs go out at index 0 and 1 and UP about 200 ms after the
            // first MOVE.
            if (index >= bean.steps) {
                view.onTouchEvent(MotionEvent.obtain(timeMillis, timeMillis, MotionEvent.ACTION_UP, bean.endX, bean.endY, 0));
            } else {
                view.onTouchEvent(MotionEvent.obtain(timeMillis, timeMillis, MotionEvent.ACTION_MOVE, bean.startX + bean.stepX * index, bean.startY + bean.stepY * index, 0));
                // The same bean is re-posted, so its index carries progress from one message to
                // the next.
                bean.index += 1;
                Message nextMsg = new Message();
                nextMsg.obj = bean;
                sendMessageDelayed(nextMsg, bean.intervalMs);
            }
        }
    }

    static class ActivityHandler extends Handler {
        WeakReference<Activity> activityRef;

        ActivityHandler(Activity activity) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void handleMessage(Message message) {

            Activity activity = activityRef.get();
            // The swipe stops without UP once the activity is finishing or has been collected.
            if (activity == null || activity.isFinishing())
                return;
            long timeMillis = SystemClock.uptimeMillis();
            GestureBean bean = (GestureBean) message.obj;
            long index = bean.index;
            // Logs at index 0, 10, 20 and so on.
            if (index % 10 == 0) {
                Log.i(logTag, "handleMessage: " + index);
            }
            if (index >= bean.steps) {
                activity.dispatchTouchEvent(MotionEvent.obtain(timeMillis, timeMillis, MotionEvent.ACTION_UP, bean.endX, bean.endY, 0));
            } else {
                activity.dispatchTouchEvent(MotionEvent.obtain(timeMillis, timeMillis, MotionEvent.ACTION_MOVE, bean.startX + bean.stepX * index, bean.startY + bean.stepY * index, 0));
                bean.index += 1;
                Message nextMsg = new Message();
                nextMsg.obj = bean;
                sendMessageDelayed(nextMsg, bean.intervalMs);
            }
        }
    }
}
