package com.cyrotec.app.mass.ymt_main.feedView;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleTabEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for one guide tab, identified by its position in table_list.
 */
class BusinessCircleGuideView$1 implements View.OnClickListener {
    final BusinessCircleGuideView hostView;
    final UserBusinessCircleEntity entity;
    final int position;
    final String source;
    final String stag;

    BusinessCircleGuideView$1(BusinessCircleGuideView businessCircleGuideView, UserBusinessCircleEntity userBusinessCircleEntity, String source, int position, String stag) {
        this.hostView = businessCircleGuideView;
        this.entity = userBusinessCircleEntity;
        this.source = source;
        this.position = position;
        this.stag = stag;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (!XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleGuideView$1");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // The click is logged even when the tab has no URL and nothing else happens.
            StatServiceUtil.trackEvent("dynamic_go_click", "click", this.entity.style, this.source, null);
            if (TextUtils.isEmpty(((UserBusinessCircleTabEntity) this.entity.table_list.get(this.position)).url)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // stag is appended with "&" if the URL already has a query and with "?" otherwise. For
            // example, "a?b=1" becomes "a?b=1&stag=x" and "a" becomes "a?stag=x". The entity's url
            // field is rewritten in place, so the change persists for later clicks.
            if (((UserBusinessCircleTabEntity) this.entity.table_list.get(this.position)).url.contains("?")) {
                ((UserBusinessCircleTabEntity) this.entity.table_list.get(this.position)).url += "&stag=" + this.stag;
            } else {
                ((UserBusinessCircleTabEntity) this.entity.table_list.get(this.position)).url += "?stag=" + this.stag;
            }
            // The URL is read back after the append, so the jump carries stag.
            PluginWorkHelper.jump(((UserBusinessCircleTabEntity) this.entity.table_list.get(this.position)).url);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
