/*
 * Runs on the UI thread after a follow request from FollowClickListener finishes. It closes the
 * progress dialog and reports the outcome with a toast.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.util.ToastUtil;

class FollowResultRunnable implements Runnable {
    final FollowCallback owner;
    final Boolean success;

    FollowResultRunnable(FollowCallback followCallback, Boolean success) {
        this.owner = followCallback;
        this.success = success;
    }

    @Override
    public void run() {
        ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).dismissProgressDialog();
        // On success, the entity is marked as followed (collect = 1) and setData redraws the row
        // with the original source, so the follow button is hidden. On failure the entity is left
        // unchanged. A null Boolean throws on unboxing.
        if (this.success) {
            ToastUtil.showToast("已加关注");
            this.owner.owner.entity.collect = 1;
            this.owner.owner.outerView.setData(this.owner.owner.entity, this.owner.owner.source);
            return;
        }
        ToastUtil.showToast("关注失败");
    }
}
