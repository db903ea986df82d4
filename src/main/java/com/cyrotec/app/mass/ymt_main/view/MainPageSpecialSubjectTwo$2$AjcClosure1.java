package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This deferred call is what aroundClickExecution can run. Its state holds the listener, view and
 * join point in that order.
 */
public class MainPageSpecialSubjectTwo$2$AjcClosure1 extends AroundClosure {
    public MainPageSpecialSubjectTwo$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MainPageSpecialSubjectTwo$2.openTargetUrl((MainPageSpecialSubjectTwo$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
