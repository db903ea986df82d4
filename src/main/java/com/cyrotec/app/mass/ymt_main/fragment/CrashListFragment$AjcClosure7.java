package com.cyrotec.app.mass.ymt_main.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost click step: runs the empty runOnClickBefore under aroundClickExecution.
 */
public class CrashListFragment$AjcClosure7 extends AroundClosure {
    public CrashListFragment$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CrashListFragment.runOnClickBefore((CrashListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
