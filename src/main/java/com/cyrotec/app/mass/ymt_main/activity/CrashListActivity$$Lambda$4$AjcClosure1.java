package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrashListActivity$$Lambda$4$AjcClosure1 extends AroundClosure {
	public CrashListActivity$$Lambda$4$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Inner stage, run by aroundEvent. State is {listener, view, join point}, and run's own
		// args are ignored.
		CrashListActivity$$Lambda$4 listener = (CrashListActivity$$Lambda$4) state[0];
		View view = (View) state[1];
		JoinPoint point = (JoinPoint) state[2];
		CrashListActivity$$Lambda$4.toggleEncodeBody(listener, view, point);
		return null;
	}
}
