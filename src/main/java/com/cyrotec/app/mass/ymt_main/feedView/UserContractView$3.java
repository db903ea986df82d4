package com.cyrotec.app.mass.ymt_main.feedView;

import android.app.Activity;

import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.interfaces.SimpleEventCallback;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Result callback for addInPhoneBook, started from addContact.
 */
class UserContractView$3 extends SimpleEventCallback<Boolean> {
    final UserBusinessCircleEntity entity;
    final UserContractView contractView;

    UserContractView$3(UserContractView view, UserBusinessCircleEntity userBusinessCircleEntity) {
        this.contractView = view;
        this.entity = userBusinessCircleEntity;
    }

    @Override
    public void onCallback(Boolean result) {
        handleResult(result);
    }

    public void handleResult(final Boolean result) {
        // Once a result arrives, the stored request is unsubscribed and the field cleared. A null
        // or already-unsubscribed subscription is left alone. An exception from unsubscribe is
        // only logged.
        if (!(this.contractView.addContactSubscription == null || this.contractView.addContactSubscription.isUnsubscribed())) {
            try {
                this.contractView.addContactSubscription.unsubscribe();
                this.contractView.addContactSubscription = null;
            } catch (Throwable e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/UserContractView$3");
            }
        }
        ((Activity) this.contractView.getContext()).runOnUiThread(new UserContractView$3$1(this, result));
    }
}
