package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for the material section's "more" area. It is bound to the section entity, not to
 * a single item.
 */
class VSMaterialView$1 implements View.OnClickListener{
    final VSMaterialView owner;
    final MainPageStructEntity entity;
    VSMaterialView$1(VSMaterialView owner, MainPageStructEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Repeated taps are ignored. The exit call keeps enter and exit paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/VSMaterialView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Without an actionTarget nothing happens. The tracked source is the fixed label "更多",
        // whatever topRightTitle displays.
        if (entity.actionTarget != null) {
            StatServiceUtil.trackEvent(new String[]{"vs_page_" + owner.pageName, "function", "material", "source", "更多"});
            PluginWorkHelper.jump(entity.actionTarget);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
