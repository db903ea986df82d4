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
 * Click handler for one hot word link. It is bound to the entity the link was built from.
 */
class VSHotWordView$1 implements View.OnClickListener{
    final VSHotWordView owner;
    final MainPageStructEntity entity;
    VSHotWordView$1(VSHotWordView owner, MainPageStructEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Fast repeated taps are ignored. The exit call still runs so every enter call is paired
        // with an exit.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/VSHotWordView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Without an actionTarget the click only logs. The stat tag is "vs_page_" plus pageName,
        // for example "vs_page_home".
        if (entity.actionTarget != null) {
            // The event is tracked only when a title exists, but the jump below happens either
            // way.
            if (entity != null && entity.displayDesc != null && entity.displayDesc.title != null) {
                StatServiceUtil.trackEvent(new String[]{"vs_page_" + owner.pageName, "function", "hot_word", "source", entity.displayDesc.title});
            }
            PluginWorkHelper.jump(entity.actionTarget);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
