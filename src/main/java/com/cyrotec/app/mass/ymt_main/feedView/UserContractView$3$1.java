package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.util.ToastUtil;

/**
 * Always dismisses the progress dialog first. On success it sets entity.collect = 1 and rebinds
 * through setData; otherwise it shows a failure toast.
 */
class UserContractView$3$1 implements Runnable {
    final UserContractView$3 callback;
    final Boolean result;

    UserContractView$3$1(UserContractView$3 callback, Boolean bool) {
        this.callback = callback;
        this.result = bool;
    }

    @Override
    public void run() {
        ((YmtPluginActivity) this.callback.contractView.getContext()).dismissProgressDialog();
        if (this.result.booleanValue()) {
            ToastUtil.show("已加关注");
            this.callback.entity.collect = 1;
            this.callback.contractView.setData(this.callback.entity);
            return;
        }
        ToastUtil.show("关注失败");
    }
}
