/*
 * Detects the soft keyboard showing or hiding by watching the window's visible display height on
 * each global layout pass. Either constructor stores the activity and, when a content view is
 * found, registers this object as a global layout listener. onGlobalLayout compares each new
 * height with the last recorded one and reports jumps of more than 200 pixels to the
 * KeyBoardListener. removeLayoutListener unregisters it.
 */
package com.cyrotec.app.mass.ymt_main.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private View contentView;
    private Activity activity;
    private KeyBoardListener keyBoardListener;
    private static final String TAG = "ListenerHandler";
    /**
     * A value of 0 means no baseline yet, so the first layout pass only records the height.
     */
    int previousHeight;

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    // 手动传入 contentView
    public KeyboardChangeListener(Activity contextObj, View contentView) {
        if (null == contextObj) {
            Log.i(TAG, "contextObj is null");
            // With a null activity the object stays unregistered and inert.
            return;
        }
        this.activity = contextObj;

        this.contentView = contentView;
        if (null != this.contentView) {
            this.addLayoutListener();
        }
    }

    // 通过查询 android.R.id.content 获取 contentView
    public KeyboardChangeListener(Activity contextObj) {
        if (null == contextObj) {
            Log.i(TAG, "contextObj is null");
            return;
        }
        this.activity = contextObj;
        this.contentView = this.findContentView(contextObj);

        if (null != this.contentView) {
            this.addLayoutListener();
        }
    }

    private View findContentView(Activity contextObj) {
        return contextObj.findViewById(android.R.id.content);
    }

    private void addLayoutListener() {
        if (null != this.contentView) {
            // Swaps in the window's decor view, so the listener registration and the measured
            // frame use the decor view even when a view was passed in; the given view only decides
            // whether registration happens.
            this.contentView = activity.getWindow().getDecorView();
            if (null != this.contentView) {
                this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    //布局变化时调用，根据可见区域高度的变化判断键盘弹出或收起
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        if (null != contentView) {
            contentView.getWindowVisibleDisplayFrame(r);
        }
        int height = r.height();
        System.out.println("" + height);
        if (previousHeight == 0) {
            previousHeight = height;
        } else if (previousHeight == height) {
            return;
        } else {
            // For example, a drop from 1800 to 1000 exceeds 200, so it reports shown with 800 and
            // the baseline becomes 1000; returning to 1800 reports hidden with 800. Changes of 200
            // or less report nothing and keep the old baseline.
            if (previousHeight - height > 200) {//键盘弹出了
                if (keyBoardListener != null) {
                    keyBoardListener.onKeyboardChange(true, previousHeight - height);//键盘弹出
                }
                previousHeight = height;
            } else if (height - previousHeight > 200) {//键盘收起了
                if (keyBoardListener != null) {
                    keyBoardListener.onKeyboardChange(false, height - previousHeight);//键盘收回
                }
                previousHeight = height;
            }
        }
    }

    public void removeLayoutListener() {
        if (null != this.contentView) {
            // Removal happens only on API 16 and later; on older versions the listener stays
            // registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }

    }
}
