/*
 * Connects BindAccountActivity to the app's event bus. Each bind call subscribes to BaseResp
 * events posted under the "onWechatResp" tag, delivers them on the Android main thread and
 * forwards them to the activity's onWechatResp. The returned UnBinder holds the subscription so it
 * can be released.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class BindAccountActivity$$EventBinder implements IEventBinder<BindAccountActivity> {

	@Override
	public UnBinder binding(final Object arg) {
		return bindEvents((BindAccountActivity)arg);
	}

	public UnBinder bindEvents(final BindAccountActivity controller) {
		UnBinder binder =  new UnBinder();
		// Holding the activity only weakly keeps the subscription from keeping a destroyed
		// activity alive; events that arrive after it is collected are dropped.
		final WeakReference<BindAccountActivity> reference = new WeakReference<>(controller);
		
			binder.add(RxEvents.getInstance().asObservable(BaseResp.class,"onWechatResp")
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<BaseResp>() {
						public void call(BaseResp arg) {
							ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/BindAccountActivity$$EventBinder$1","rx");
							handleWechatResp(arg);
						}

						void handleWechatResp(BaseResp arg) {
							ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/BindAccountActivity$$EventBinder$1","rx");
							BindAccountActivity activity = reference.get();
							if(activity!=null){
								activity.onWechatResp(arg);
							}
						}
					}));
		return binder;
	}
}
