/*
 * Runs on the UI thread after a follow request from HotFollowClickListener finishes. It closes the
 * progress dialog, shows a toast for the outcome and, on success, updates the entity and redraws
 * the row.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.util.ToastUtil;

class HotFollowResultRunnable implements Runnable {
    final HotFollowCallback owner;
    final Boolean success;

    HotFollowResultRunnable(HotFollowCallback hotFollowCallback, Boolean success) {
        this.owner = hotFollowCallback;
        this.success = success;
    }

    @Override
    public void run() {
        ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).dismissProgressDialog();
        // A null Boolean throws on unboxing here. On failure, only the failure toast is shown and
        // the entity is left unchanged.
        if (this.success) {
            ToastUtil.showToast("已加关注");
            this.owner.owner.entity.collect = 1;
            // The follower count is raised only when it is already positive. For example, 5
            // becomes 6, but 0 stays 0, so a layout-3 row that hides a zero count keeps it hidden.
            if (this.owner.owner.entity.collect_count > 0) {
                this.owner.owner.entity.collect_count++;
            }
            this.owner.owner.outerView.setData(this.owner.owner.entity, this.owner.owner.source);
            return;
        }
        ToastUtil.showToast("关注失败");
    }
}
