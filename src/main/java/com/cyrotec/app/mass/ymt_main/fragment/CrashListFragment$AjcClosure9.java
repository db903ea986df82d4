package com.cyrotec.app.mass.ymt_main.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Outer click step, run by aroundClick. It calls runOnClick, which adds the second advice.
 */
public class CrashListFragment$AjcClosure9 extends AroundClosure {
    public CrashListFragment$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CrashListFragment.runOnClick((CrashListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
