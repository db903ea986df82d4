package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrashListActivity$3$AjcClosure1 extends AroundClosure {
	public CrashListActivity$3$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Inner stage, run by aroundEvent. State is {listener, view, join point}.
		CrashListActivity$3 listener = (CrashListActivity$3) state[0];
		View view = (View) state[1];
		JoinPoint point = (JoinPoint) state[2];
		CrashListActivity$3.saveProxySettings(listener, view, point);
		return null;
	}
}
