package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Shows the loaded-plugin list of the held activity. Click chain: aroundClick, then dispatchClick,
 * then aroundEvent, then showPluginListBody.
 */
final class CrashListActivity$$Lambda$3 implements View.OnClickListener {

	private final CrashListActivity activity;
	private CrashListActivity$$Lambda$3(CrashListActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(CrashListActivity activity) {
		return new CrashListActivity$$Lambda$3(activity);
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
			EventHandler handler = EventHandler.getInstance();
			Object[] state = {this, view, point};
			handler.aroundClick(new CrashListActivity$$Lambda$3$AjcClosure3(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	private static JoinPoint.StaticPart clickPoint = null;
	/**
	 * Runs from the static block at the end, after clickPoint's null initializer, so the value set
	 * here is kept.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("<Unknown>", CrashListActivity$$Lambda$3.class);
		clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$$Lambda$3", "android.view.View", "arg0", "", "void"), 0);
	}

	static final void showPluginListBody(CrashListActivity$$Lambda$3 listener, View view, JoinPoint point) {
		CrashListActivity.access$800(listener.activity, view);
	}
	/**
	 * Lets checked throwables from the handler pass through onClick unchanged.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {throw (T) th;}
	static final void dispatchClick(CrashListActivity$$Lambda$3 listener, View view, JoinPoint point) {
		EventHandler handler = EventHandler.getInstance();
		Object[] state = {listener, view, point};
		handler.aroundEvent(new CrashListActivity$$Lambda$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}
	static {initJoinPoints();}
}
