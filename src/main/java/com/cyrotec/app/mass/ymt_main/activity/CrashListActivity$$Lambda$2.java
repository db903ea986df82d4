package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds no activity, so one shared instance serves every screen.
 */
final class CrashListActivity$$Lambda$2 implements View.OnClickListener {

	private final static CrashListActivity$$Lambda$2 INSTANCE = new CrashListActivity$$Lambda$2();

	private CrashListActivity$$Lambda$2() {
	}

	public static View.OnClickListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
			EventHandler handler = EventHandler.getInstance();
			Object[] state = {this, view, point};
			// Click chain: aroundClick runs AjcClosure3, which calls dispatchClick. That wraps
			// AjcClosure1 in aroundEvent, which finally calls openConfigPage.
			handler.aroundClick(new CrashListActivity$$Lambda$2$AjcClosure3(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	private static JoinPoint.StaticPart clickPoint = null;
	/**
	 * Runs from the static block at the end, after clickPoint's null initializer. INSTANCE is
	 * built earlier but reads clickPoint only when clicked.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("<Unknown>", CrashListActivity$$Lambda$2.class);
		clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
	}

	static final void openConfigPage(CrashListActivity$$Lambda$2 listener, View v, JoinPoint point) {
		CrashListActivity.access$700(v);
	}
	/**
	 * Lets checked throwables from the handler pass through onClick unchanged.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {throw (T) th;}
	static final void dispatchClick(CrashListActivity$$Lambda$2 listener, View view, JoinPoint point) {
		EventHandler handler = EventHandler.getInstance();
		Object[] state = {listener, view, point};
		handler.aroundEvent(new CrashListActivity$$Lambda$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}
	static {initJoinPoints();}
}
