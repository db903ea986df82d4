package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Outer closure. Proceeding from the aroundClick advice reaches onClickAround.
 */
public class MainPageUserTaskView$1$AjcClosure3 extends AroundClosure {
    public MainPageUserTaskView$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are listener, view and join point, in the order onClick builds them.
        MainPageUserTaskView$1.onClickAround((MainPageUserTaskView$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
