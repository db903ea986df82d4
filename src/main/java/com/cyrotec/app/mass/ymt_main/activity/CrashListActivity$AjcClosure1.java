package com.cyrotec.app.mass.ymt_main.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrashListActivity$AjcClosure1 extends AroundClosure {
	public CrashListActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// State is {activity, saved bundle, join point}, as built in onCreate. The bundle is null
		// on a fresh start.
		CrashListActivity activity = (CrashListActivity) state[0];
		Bundle savedInstanceState = (Bundle) state[1];
		JoinPoint point = (JoinPoint) state[2];
		CrashListActivity.onCreateBody(activity, savedInstanceState, point);
		return null;
	}
}
