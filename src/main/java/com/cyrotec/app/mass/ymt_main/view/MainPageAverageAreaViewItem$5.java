package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.AverageAreaEntity;
import com.cyrotec.app.plugin.common.entity.ImageInfoEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click on img1 in the split layout. It reports the first image's main_title under
 * "main_page_operation_section" / "function", then jumps to its target_url. Each step is skipped
 * when its field is null.
 */
class MainPageAverageAreaViewItem$5 implements android.view.View.OnClickListener {
	final MainPageAverageAreaViewItem owner;

	final AverageAreaEntity entity;

	MainPageAverageAreaViewItem$5(
			MainPageAverageAreaViewItem item, AverageAreaEntity areaEntity) {
		this.owner = item;
		this.entity = areaEntity;
	}

	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// A fast repeat click is ignored. onClickEventExit is still called so it stays paired with
		// the enter call.
		if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageAverageAreaViewItem$5");
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		{
			if (entity.img != null && entity.img.get(0) != null) {
				ImageInfoEntity infoEntity = (ImageInfoEntity) entity.img.get(0);
				if (infoEntity.main_title != null)
					StatServiceUtil.trackEvent("main_page_operation_section", "function",
							infoEntity.main_title);
				if (infoEntity.target_url != null)
					PluginWorkHelper.jump(infoEntity.target_url);
			}
			// Closes the onClickEventEnter made at the start of onClick.
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
	}
}
