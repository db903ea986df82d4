package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SellerSupplyGuideView$1$AjcClosure1 extends AroundClosure {

    public SellerSupplyGuideView$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Runs the real click body. The state slots hold listener, clicked view and join point, in
     * that order.
     */
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        SellerSupplyGuideView$1.handleClick(((SellerSupplyGuideView$1) state[0]),(android.view.View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
