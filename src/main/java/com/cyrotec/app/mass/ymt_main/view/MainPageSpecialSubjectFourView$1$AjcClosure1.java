package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Last step of the click chain: unpacks the state and calls onClickBody, which opens the first
 * tile's target.
 */
public class MainPageSpecialSubjectFourView$1$AjcClosure1 extends AroundClosure {
	public MainPageSpecialSubjectFourView$1$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * The args parameter is ignored. It reads the array given to the constructor instead.
	 */
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		MainPageSpecialSubjectFourView$1.onClickBody((MainPageSpecialSubjectFourView$1) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
