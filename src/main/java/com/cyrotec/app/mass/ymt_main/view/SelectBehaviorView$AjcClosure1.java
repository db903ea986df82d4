package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost closure. Proceeding from the aroundClickBody advice ends in handleClickAdvice.
 */
public class SelectBehaviorView$AjcClosure1 extends AroundClosure {
    public SelectBehaviorView$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are view, clicked view and join point, in the order onClickAround builds them.
        SelectBehaviorView.handleClickAdvice((SelectBehaviorView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
