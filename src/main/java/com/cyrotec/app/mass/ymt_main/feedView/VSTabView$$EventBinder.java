/*
 * Subscribes a VSTabView to Integer events posted under "vs_switch" on the RxEvents bus and hands
 * each one to onTabIndex on the Android main thread. The view is reached only through a
 * WeakReference, so once the view has been collected each event is dropped. The returned UnBinder
 * holds the subscription, and delivery continues until it is unbound.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class VSTabView$$EventBinder implements IEventBinder<VSTabView> {
	@Override
	public UnBinder binding(Object target) {
		// Casts without a check, so a target that is not a VSTabView throws ClassCastException.
		return bind((VSTabView) target);
	}

	public UnBinder bind(final VSTabView target) {
		final UnBinder binder = new UnBinder();
		final WeakReference<VSTabView> reference = new WeakReference<>(target);

		binder.add(RxEvents.getInstance().asObservable(Integer.class, "vs_switch")
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Integer>() {
					@Override
					public void call(Integer o) {
						ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSTabView$$EventBinder$1","rx");
						handleIndex(o);
					}

					public void handleIndex(final Integer o) {
						ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSTabView$$EventBinder$1","rx");
						VSTabView view = reference.get();
						if (view != null) {
							view.onTabIndex(o);
						}
					}
				}));

		return binder;
	}
}
