package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

/**
 * Message action for the ad. It opens IM with the advertiser, tagged with the region code captured
 * at bind time.
 */
class FollowADView$3 implements View.OnClickListener {

    final FollowADView followADView;

    final String regionCode;

    final UserFollowCardEntity entity;

    FollowADView$3(FollowADView followADView, UserFollowCardEntity userFollowCardEntity, String str) {
        this.followADView = followADView;
        this.entity = userFollowCardEntity;
        this.regionCode = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowADView$3");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // When goes2SmsVerification returns true, the click ends here. The self-chat check and IM
        // come only after it returns false.
        if (PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this.followADView.getContext())) {
            NBSActionInstrumentation.onClickEventExit();
        } else if (UserInfoManager.getInstance().getUid() == Long.parseLong(this.entity.customer_id)) {
            ToastUtil.show("不能和自己进行聊天~");
            NBSActionInstrumentation.onClickEventExit();
        } else {
            // Each branch calls onClickEventExit itself to pair with the enter call.
            PluginWorkHelper.goIM(Long.parseLong(this.entity.customer_id), this.entity.nick_name, "moments_ad_chat", this.regionCode);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
