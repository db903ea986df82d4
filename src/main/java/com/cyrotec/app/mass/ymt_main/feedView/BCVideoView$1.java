package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.entity.BCForwardEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.ForwardTextView;

class BCVideoView$1 implements ForwardTextView.OnItemClickListener {
    final BCVideoView host;
    final UserBusinessCircleEntity entity;

    public void onClick(String str) {
        BCForwardEntity bCForwardEntity = new BCForwardEntity();
        bCForwardEntity.display_name = str.substring(1, str.length() - 1);
        UserBusinessCircleEntity userBusinessCircleEntity = this.entity;
        if (userBusinessCircleEntity != null && userBusinessCircleEntity.forward_list != null) {
            int i = this.entity.forward_list.indexOf(bCForwardEntity);
            if (i != -1 && this.entity.dynamic_id != null) {
                PluginWorkHelper.showUserCard(((BCForwardEntity) this.entity.forward_list.get(i)).customer_id, BaseYMTApp.getApp().getCurrentPageName(), this.entity.dynamic_id, this.entity.getStag());
            }
        }
    }

    BCVideoView$1(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
        this.host = bCVideoView;
        this.entity = userBusinessCircleEntity;
    }
}
