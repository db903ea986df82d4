package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrashListActivity$3$AjcClosure3 extends AroundClosure {
	public CrashListActivity$3$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Outer stage, run by aroundClick. It passes the same state on to dispatchClick.
		CrashListActivity$3 listener = (CrashListActivity$3) state[0];
		View view = (View) state[1];
		JoinPoint point = (JoinPoint) state[2];
		CrashListActivity$3.dispatchClick(listener, view, point);
		return null;
	}
}
