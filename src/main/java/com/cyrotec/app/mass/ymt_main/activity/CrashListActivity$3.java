package com.cyrotec.app.mass.ymt_main.activity;

import android.text.TextUtils;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Confirm button of the proxy dialog. The click goes through aroundClick and aroundEvent before
 * saveProxySettings runs.
 */
class CrashListActivity$3 implements View.OnClickListener{
	final CrashListActivity this$0;
CrashListActivity$3(CrashListActivity this$0) {
			this.this$0 = this$0;
		}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
			EventHandler handler = EventHandler.getInstance();
			Object[] state = {this, view, point};
			handler.aroundClick(new CrashListActivity$3$AjcClosure3(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	private static JoinPoint.StaticPart exceptionPoint = null;
	private static JoinPoint.StaticPart clickPoint = null;
	private static void initJoinPoints() {
		// Runs from the static block at the end, after both null initializers, so the values set
		// here are kept.
		Factory factory = new Factory("CrashListActivity.java", CrashListActivity$3.class);
		exceptionPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$3", "java.lang.Exception", "<missing>"), 211);
		clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$3", "android.view.View", "v", "", "void"), 201);
	}

	/**
	 * An empty host or port marks that field with an error and returns. The dialog stays open and
	 * nothing is saved.
	 */
	static final void saveProxySettings(CrashListActivity$3 listener, View view, JoinPoint point){
		if(listener.this$0.hostEdit == null || listener.this$0.hostEdit.getText() == null || TextUtils.isEmpty(listener.this$0.hostEdit.getText().toString())){
			listener.this$0.hostEdit.setError("请输入服务器地址");
			return;
		}
		if(listener.this$0.portEdit == null || listener.this$0.portEdit.getText() == null || TextUtils.isEmpty(listener.this$0.portEdit.getText().toString())){
			listener.this$0.portEdit.setError("请输入端口号");
			return;
		}
		// A port that doesn't parse is reported, replaced by 8888, and still saved. Example: "
		// 8080 " saves 8080, and "abc" saves 8888. There is no range check, so "-1" is saved as
		// -1.
		int port = 8888;
		try {
			port = Integer.parseInt(listener.this$0.portEdit.getText().toString().trim());
		} catch (Exception e) {
			JoinPoint exceptionJoinPoint = Factory.makeJP(exceptionPoint, listener, null, e);
			EventHandler.getInstance().handleException(exceptionJoinPoint);
		}
		// The dialog closes before the values are written.
		listener.this$0.proxyDialog.dismiss();
		// The host is trimmed. Host and port are committed in two separate synchronous writes.
		YmtMainApp.getMainApp().getSettings().getPreferences().edit().putString("Proxy_host", listener.this$0.hostEdit.getText().toString().trim()).commit();
		YmtMainApp.getMainApp().getSettings().getPreferences().edit().putInt("Proxy_port", port).commit();
	}
	private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {throw (T) th;}
	static final void dispatchClick(CrashListActivity$3 listener, View view, JoinPoint point) {
		EventHandler handler = EventHandler.getInstance();
		Object[] state = {listener, view, point};
		handler.aroundEvent(new CrashListActivity$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}
	static {initJoinPoints();}
}
