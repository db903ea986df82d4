package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This deferred call is what aroundClick can run. Running it enters handleClickAdvice with the
 * same listener, view and join point.
 */
public class MainPageSpecialSubjectTwo$1$AjcClosure3 extends AroundClosure {
    public MainPageSpecialSubjectTwo$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MainPageSpecialSubjectTwo$1.handleClickAdvice((MainPageSpecialSubjectTwo$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
