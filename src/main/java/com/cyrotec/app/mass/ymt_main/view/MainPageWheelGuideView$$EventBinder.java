/*
 * Subscribes a MainPageWheelGuideView to "dynamic_data" events on the RxEvents bus, which carry
 * MainPageDataPageStructEntity values, and delivers them on the Android main thread. bindTo
 * returns an UnBinder that holds the one subscription, and the view keeps it so that it can cancel
 * delivery later. The observer reaches the view only through a WeakReference, so an event that
 * arrives after the view has been collected does nothing.
 */
package com.cyrotec.app.mass.ymt_main.view;

public final class MainPageWheelGuideView$$EventBinder implements com.cyrotec.app.rxbus.IEventBinder<com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView> {
	public MainPageWheelGuideView$$EventBinder() {
		super();
	}

	public com.cyrotec.app.rxbus.UnBinder binding(com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView p) {
		return this.bindTo(p);
	}

	public com.cyrotec.app.rxbus.UnBinder bindTo(com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView p) {
		com.cyrotec.app.rxbus.UnBinder unbinder = new com.cyrotec.app.rxbus.UnBinder();
		// A weak reference keeps the long-lived bus subscription from holding the view in memory.
		java.lang.ref.WeakReference viewRef = new java.lang.ref.WeakReference(p);
		// The subscription observes on the main thread because getDynamicData rebuilds child
		// views.
		unbinder.add(com.cyrotec.app.rxbus.RxEvents.getInstance().asObservable(com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity.class, "dynamic_data").observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) new DynamicDataObserver(this, viewRef)));
		return unbinder;
	}

	static class DynamicDataObserver implements rx.functions.Action1<com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity> {
		final com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView$$EventBinder binder;
		final java.lang.ref.WeakReference viewRef;


		DynamicDataObserver(com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView$$EventBinder arg0, java.lang.ref.WeakReference arg1) {
			binder = arg0;
			viewRef = arg1;
		}

		public void call(com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity p) {
			com.cyrotec.app.tools.classmodifier.ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageWheelGuideView$$EventBinder$DynamicDataObserver", "rx");
			this.onEntityReceived(p);
		}

		public void onEntityReceived(com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity p) {
			com.cyrotec.app.tools.classmodifier.ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageWheelGuideView$$EventBinder$DynamicDataObserver", "rx");
			com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView view = (com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView) viewRef.get();
			// get() returns null once the view has been garbage-collected, and the event is then
			// dropped.
			if (view != null) {
				view.getDynamicData(p);
			}
		}
	}
}
