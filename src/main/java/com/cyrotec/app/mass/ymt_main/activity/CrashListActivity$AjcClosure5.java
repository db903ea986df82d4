package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrashListActivity$AjcClosure5 extends AroundClosure {
	public CrashListActivity$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Innermost click stage, run by aroundEvent; it leads to onViewClickBody.
		CrashListActivity activity = (CrashListActivity) state[0];
		View view = (View) state[1];
		JoinPoint point = (JoinPoint) state[2];
		CrashListActivity.onViewClickBody(activity, view, point);
		return null;
	}
}
