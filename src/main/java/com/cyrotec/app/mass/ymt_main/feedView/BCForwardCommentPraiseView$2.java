package com.cyrotec.app.mass.ymt_main.feedView;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Forward click listener. sourceTag is fixed at bind time, but the entity is read from the owner
 * on each click, so it follows the latest setUpData.
 */
class BCForwardCommentPraiseView$2 implements View.OnClickListener {
    final BCForwardCommentPraiseView owner;
    final String sourceTag;

    BCForwardCommentPraiseView$2(BCForwardCommentPraiseView view, String sourceTag) {
        this.owner = view;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCForwardCommentPraiseView$2");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (this.owner.entity == null) {
                NBSActionInstrumentation.onClickEventExit();
            } else {
                // Order matters here. The "main_" prefix opens the detail page before any phone
                // check. Otherwise an unverified phone goes to SMS verification. Only a verified
                // user with both ids reaches the publish page.
                if (!TextUtils.isEmpty(this.sourceTag) && this.sourceTag.startsWith("main_")) {
                    if (!TextUtils.isEmpty(this.owner.entity.target_url)) {
                        PluginWorkHelper.jump(this.owner.entity.target_url);
                    }
                } else if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
                    PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this.owner.getContext(), false);
                } else if (!TextUtils.isEmpty(this.owner.entity.dynamic_id) && !TextUtils.isEmpty(this.owner.entity.origin_dynamic_id)) {
                    // dynamic_id is passed for both middle arguments.
                    PluginWorkHelper.goToPublishForward("1", this.owner.entity.dynamic_id, this.owner.entity.dynamic_id, this.owner.entity.origin_dynamic_id);
                }

                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }
}
