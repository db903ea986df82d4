/*
 * Receives the result of the follow request started by HotFollowClickListener. It unsubscribes the
 * row view's hotContactSubscription and sets it to null. It then posts the Boolean result to
 * HotFollowResultRunnable on the current activity's UI thread.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.interfaces.SimpleEventCallback;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class HotFollowCallback extends SimpleEventCallback<Boolean> {
    final HotFollowClickListener owner;

    HotFollowCallback(HotFollowClickListener hotFollowClickListener) {
        this.owner = hotFollowClickListener;
    }

    /**
     * The untyped result is cast to Boolean. A value of any other type throws ClassCastException
     * here.
     */
    public void onCallback(Object result) {
        handleResult((Boolean) result);
    }

    public void handleResult(final Boolean success) {
        // The field is set to null inside the try block, so if unsubscribe throws, the error is
        // only logged and the field keeps its old value.
        if (this.owner.outerView.hotContactSubscription != null && !this.owner.outerView.hotContactSubscription.isUnsubscribed()) {
            try {
                this.owner.outerView.hotContactSubscription.unsubscribe();
                this.owner.outerView.hotContactSubscription = null;
            } catch (Throwable e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleListUserInfoView$4$1");
            }
        }
        ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).runOnUiThread(new HotFollowResultRunnable(this, success));
    }
}
