/*
 * Animator listener that, when an animation ends, passes the animator and the position fixed at
 * construction to its AnimationCallBack. One callback can then tell apart animations started for
 * different positions; the callback must be non-null, since it is called unchecked.
 */
package com.cyrotec.app.mass.ymt_main.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class DisplayAnimatorListenerAdapter extends AnimatorListenerAdapter {

    private AnimationCallBack callBack;
    private int position;

    public DisplayAnimatorListenerAdapter(int position, AnimationCallBack callBack) {
        this.position = position;
        this.callBack = callBack;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        callBack.onDisplayAnimationEnd(animation, position);
    }

    public interface AnimationCallBack {
        void onDisplayAnimationEnd(Animator animation, int position);
    }
}
