package com.cyrotec.app.mass.ymt_main.view;

class MainPageWheelGuideView$$EventBinder$1 implements rx.functions.Action1<com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity> {
	final com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView$$EventBinder binder;
	final java.lang.ref.WeakReference viewRef;


	MainPageWheelGuideView$$EventBinder$1(com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView$$EventBinder arg0, java.lang.ref.WeakReference arg1) {
		binder = arg0;
		viewRef = arg1;
	}

	/**
	 * Bus entry point. It forwards to onEntityReceived.
	 */
	public void call(com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity p) {
		com.cyrotec.app.tools.classmodifier.ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageWheelGuideView$$EventBinder$1", "rx");
		this.onEntityReceived(p);
	}

	public void onEntityReceived(com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity p) {
		com.cyrotec.app.tools.classmodifier.ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageWheelGuideView$$EventBinder$1", "rx");
		// The view is held weakly. Once it has been collected, events are dropped without effect.
		com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView view = (com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView) viewRef.get();
		if (view != null) {
			view.getDynamicData(p);
		}
	}
}
