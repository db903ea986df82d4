package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Long-click listener that holds its activity. The click passes through EventHandler.aroundEvent
 * before reaching access$600.
 */
final class CrashListActivity$$Lambda$1 implements View.OnLongClickListener {

	private final CrashListActivity activity;
	private CrashListActivity$$Lambda$1(CrashListActivity activity) {
		this.activity = activity;
	}

	public static View.OnLongClickListener create(CrashListActivity activity) {
		return new CrashListActivity$$Lambda$1(activity);
	}

	@Override
	public boolean onLongClick(View view) {
		JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
		EventHandler handler = EventHandler.getInstance();
		Object[] state = {this, view, point};
		// The closure's boxed result is unboxed here; true consumes the long click.
		return Conversions.booleanValue(handler.aroundEvent(new CrashListActivity$$Lambda$1$AjcClosure1(state).linkClosureAndJoinPoint(69648)));
	}
	private static JoinPoint.StaticPart clickPoint = null;
	/**
	 * Called from the static block at the end, after clickPoint's null initializer, so the value
	 * set here is kept.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("<Unknown>", CrashListActivity$$Lambda$1.class);
		clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLongClick", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$$Lambda$1", "android.view.View", "arg0", "", "boolean" ), 0);
	}

	static final boolean onLongClickBody(CrashListActivity$$Lambda$1 listener, View view, JoinPoint point) {
		return CrashListActivity.access$600(listener.activity, view);
	}
	static {initJoinPoints();}
}
