package com.cyrotec.app.mass.ymt_main.view;

public final class MainPageWheelGuideView$$EventBinder implements com.cyrotec.app.rxbus.IEventBinder<com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView> {
	public MainPageWheelGuideView$$EventBinder() {
		super();
	}

	public com.cyrotec.app.rxbus.UnBinder binding(com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView p) {
		return this.bindTo(p);
	}

	/**
	 * Subscribes the view to MainPageDataPageStructEntity events tagged "dynamic_data" and
	 * delivers them on the main thread. Unbinding the returned UnBinder ends the subscription.
	 */
	public com.cyrotec.app.rxbus.UnBinder bindTo(com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView p) {
		com.cyrotec.app.rxbus.UnBinder unbinder = new com.cyrotec.app.rxbus.UnBinder();
		// The weak reference keeps a live subscription from holding the view in memory.
		java.lang.ref.WeakReference viewRef = new java.lang.ref.WeakReference(p);
		unbinder.add(com.cyrotec.app.rxbus.RxEvents.getInstance().asObservable(com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity.class, "dynamic_data").observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) new com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView$$EventBinder$1(this, viewRef)));
		return unbinder;
	}
}
