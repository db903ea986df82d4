package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrashListActivity$$Lambda$2$AjcClosure3 extends AroundClosure {
	public CrashListActivity$$Lambda$2$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Outer stage, run by aroundClick. It hands the same state to dispatchClick for the
		// aroundEvent stage.
		CrashListActivity$$Lambda$2 listener = (CrashListActivity$$Lambda$2) state[0];
		View view = (View) state[1];
		JoinPoint point = (JoinPoint) state[2];
		CrashListActivity$$Lambda$2.dispatchClick(listener, view, point);
		return null;
	}
}
