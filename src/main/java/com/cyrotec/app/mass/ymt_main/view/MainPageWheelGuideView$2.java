package com.cyrotec.app.mass.ymt_main.view;

class MainPageWheelGuideView$2 implements android.view.View.OnClickListener {
	final com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView outerView;
	final int position;
	final com.cyrotec.app.plugin.common.entity.MainPageListDataEntity entity;


	MainPageWheelGuideView$2(com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView arg0, int arg1, com.cyrotec.app.plugin.common.entity.MainPageListDataEntity arg2) {
		outerView = arg0;
		position = arg1;
		entity = arg2;
	}

	/**
	 * Click handler for one wheel item. It tracks the click and then opens the item's target_url.
	 */
	@Override
	public void onClick(android.view.View v) {
		com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
		// The early return still calls onClickEventExit, so every enter call is paired with an
		// exit.
		if (com.cyrotec.app.plugin.common.util.XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
			com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
			return;
		}
		com.cyrotec.app.tools.classmodifier.LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageWheelGuideView$2");
		com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
		// position is the pageIndex given to setUpView. Page 1 reports to the seller event, and
		// every other page reports to the buyer event.
		if (position == 1) {
			com.cyrotec.app.stat.StatServiceUtil.trackEvent("seller_home", "source", "channel_" + com.cyrotec.app.mass.ymt_main.YmtMainApp.sessionCount + "_guide_wheel", "function", entity.title);
		} else {
			com.cyrotec.app.stat.StatServiceUtil.trackEvent("buyer_main_page", "source", "channel_" + com.cyrotec.app.mass.ymt_main.YmtMainApp.sessionCount + "_guide_wheel", "function", entity.title);
		}
		com.cyrotec.app.plugin.common.manager.PluginWorkHelper.jump(entity.target_url);
		com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
	}
}
