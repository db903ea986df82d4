/*
 * Receives the result of the follow request started by FollowClickListener. It unsubscribes the
 * row view's contactSubscription and sets it to null. It then posts the Boolean result to
 * FollowResultRunnable on the current activity's UI thread, since the result may arrive off that
 * thread.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.interfaces.SimpleEventCallback;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class FollowCallback extends SimpleEventCallback<Boolean> {
    final FollowClickListener owner;

    FollowCallback(FollowClickListener followClickListener) {
        this.owner = followClickListener;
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
        if (this.owner.outerView.contactSubscription != null && !this.owner.outerView.contactSubscription.isUnsubscribed()) {
            try {
                this.owner.outerView.contactSubscription.unsubscribe();
                this.owner.outerView.contactSubscription = null;
            } catch (Throwable e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleListUserInfoView$3$1");
            }
        }
        ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).runOnUiThread(new FollowResultRunnable(this, success));
    }
}
