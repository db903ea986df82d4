package com.cyrotec.app.mass.ymt_main.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the onRefresh body; state holds the listener at index 0 and the join point at 1.
 */
public class CrashListFragment$1$AjcClosure1 extends AroundClosure {
    public CrashListFragment$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CrashListFragment$1.runOnRefreshing((CrashListFragment$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
