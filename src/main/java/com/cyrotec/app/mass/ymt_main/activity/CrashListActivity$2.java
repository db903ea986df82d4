package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Cancel button of the proxy dialog. It closes the dialog without saving anything.
 */
class CrashListActivity$2 implements View.OnClickListener {
	final CrashListActivity this$0;
	CrashListActivity$2(CrashListActivity this$0) {
		this.this$0 = this$0;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
			EventHandler handler = EventHandler.getInstance();
			Object[] state = {this, view, point};
			handler.aroundClick(new CrashListActivity$2$AjcClosure3(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	private static JoinPoint.StaticPart clickPoint = null;
	private static void initJoinPoints() {
		// Runs from the static block at the end, after clickPoint's null initializer, so the value
		// set here is kept.
		Factory factory = new Factory("CrashListActivity.java", CrashListActivity$2.class);
		clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$2", "android.view.View", "v", "", "void"), 195);
	}

	static final void dismissDialogBody(CrashListActivity$2 listener, View view, JoinPoint point){
		// Closes whichever dialog showProxyDialog stored last.
		listener.this$0.proxyDialog.dismiss();
	}
	private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {throw (T) th;}
	static final void dispatchClick(CrashListActivity$2 listener, View view, JoinPoint point) {
		EventHandler handler = EventHandler.getInstance();
		Object[] state = {listener, view, point};
		handler.aroundEvent(new CrashListActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}
	static {initJoinPoints();}
}
