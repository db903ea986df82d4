package com.cyrotec.app.mass.ymt_main.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrashListActivity$AjcClosure3 extends AroundClosure {
	public CrashListActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// State is {activity, join point}; onResume has no argument to carry.
		CrashListActivity activity = (CrashListActivity) state[0];
		JoinPoint point = (JoinPoint) state[1];
		CrashListActivity.onResumeBody(activity, point);
		return null;
	}
}
