package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the onCreate body; state holds fragment, bundle and join point, in the order onCreate packs
 * them.
 */
public class CrashListFragment$AjcClosure1 extends AroundClosure {
    public CrashListFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CrashListFragment.runOnCreate((CrashListFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
