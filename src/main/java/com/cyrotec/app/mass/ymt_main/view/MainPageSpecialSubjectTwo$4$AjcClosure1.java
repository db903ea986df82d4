package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This deferred call is what aroundClickExecution can run. Its state holds the listener, view and
 * join point in that order.
 */
public class MainPageSpecialSubjectTwo$4$AjcClosure1 extends AroundClosure {
    public MainPageSpecialSubjectTwo$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MainPageSpecialSubjectTwo$4.openTargetUrl((MainPageSpecialSubjectTwo$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
