package com.cyrotec.app.mass.ymt_main.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the setUserVisibleHint body; the flag travels boxed in state[1] and is unboxed here.
 */
public class CrashListFragment$AjcClosure5 extends AroundClosure {
    public CrashListFragment$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CrashListFragment.runSetUserVisibleHint((CrashListFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
