package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the onCreate body; state holds the fragment, the bundle and the join point, in that order.
 */
public class WeexSettingFragment$AjcClosure1 extends AroundClosure {
    public WeexSettingFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        WeexSettingFragment.runOnCreate((WeexSettingFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
