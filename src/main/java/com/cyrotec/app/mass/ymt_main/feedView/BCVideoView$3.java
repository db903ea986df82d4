package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.ForwardTextView;

/**
 * Tapping the source author's name in forwarded text opens their user card.
 */
class BCVideoView$3 implements ForwardTextView.OnItemClickListener {
    final BCVideoView host;
    final UserBusinessCircleEntity entity;

    BCVideoView$3(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
        this.host = bCVideoView;
        this.entity = userBusinessCircleEntity;
    }

    public void onClick(String str) {
        UserBusinessCircleEntity userBusinessCircleEntity = this.entity;
        // source_info, customer_id and dynamic_id must all be non-null. customer_id is parsed as a
        // long, so a non-numeric value throws NumberFormatException.
        if (userBusinessCircleEntity != null && userBusinessCircleEntity.source_info != null && this.entity.source_info.customer_id != null && this.entity.dynamic_id != null) {
            PluginWorkHelper.showUserCard(Long.parseLong(this.entity.source_info.customer_id), BaseYMTApp.getApp().getCurrentPageName(), this.entity.dynamic_id, this.entity.getStag());
        }
    }
}
