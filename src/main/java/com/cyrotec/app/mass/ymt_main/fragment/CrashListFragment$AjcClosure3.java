package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the onCreateView body and returns its view as the advice result; state holds fragment,
 * inflater, container, bundle and join point.
 */
public class CrashListFragment$AjcClosure3 extends AroundClosure {
    public CrashListFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return CrashListFragment.runOnCreateView((CrashListFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
