package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Middle step of the click chain: unpacks listener, view and join point and continues into
 * onClickAdvice.
 */
public class MainPageSpecialSubjectFourView$2$AjcClosure3 extends AroundClosure {
    public MainPageSpecialSubjectFourView$2$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored. It reads the array given to the constructor instead.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MainPageSpecialSubjectFourView$2.onClickAdvice((MainPageSpecialSubjectFourView$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
