package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrashListActivity$AjcClosure7 extends AroundClosure {
	public CrashListActivity$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Outer click stage, run by aroundClick. dispatchViewClick then adds the aroundEvent
		// stage.
		CrashListActivity activity = (CrashListActivity) state[0];
		View view = (View) state[1];
		JoinPoint point = (JoinPoint) state[2];
		CrashListActivity.dispatchViewClick(activity, view, point);
		return null;
	}
}
