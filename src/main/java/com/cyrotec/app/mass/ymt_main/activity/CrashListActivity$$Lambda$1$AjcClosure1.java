package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CrashListActivity$$Lambda$1$AjcClosure1 extends AroundClosure {
	public CrashListActivity$$Lambda$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Reads state in the order {listener, view, join point} built in onLongClick. The boolean
		// result is boxed to fit run's Object return.
		CrashListActivity$$Lambda$1 listener = (CrashListActivity$$Lambda$1) state[0];
		View view = (View) state[1];
		JoinPoint point = (JoinPoint) state[2];
		return Conversions.booleanObject(CrashListActivity$$Lambda$1.onLongClickBody(listener, view, point));
	}
}
