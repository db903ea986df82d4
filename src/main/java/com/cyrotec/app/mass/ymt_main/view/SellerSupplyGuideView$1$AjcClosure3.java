package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SellerSupplyGuideView$1$AjcClosure3 extends AroundClosure {

    public SellerSupplyGuideView$1$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * Forwards the same three-slot state to runClickAdvice, which wraps the click body in a second
     * closure.
     */
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        SellerSupplyGuideView$1.runClickAdvice(((SellerSupplyGuideView$1) state[0]),(android.view.View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
