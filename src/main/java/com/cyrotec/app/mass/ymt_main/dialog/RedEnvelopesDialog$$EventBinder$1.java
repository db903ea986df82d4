package com.cyrotec.app.mass.ymt_main.dialog;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

/**
 * Subscriber for "onWechatResp" events. Holds the dialog only weakly, so the subscription does not
 * keep a dismissed dialog alive. Once the dialog is collected, events are dropped.
 */
class RedEnvelopesDialog$$EventBinder$1 implements rx.functions.Action1<com.tencent.mm.opensdk.modelbase.BaseResp> {
    final RedEnvelopesDialog$$EventBinder binder;
    final WeakReference dialogRef;

    RedEnvelopesDialog$$EventBinder$1(RedEnvelopesDialog$$EventBinder binder, WeakReference dialogRef) {
        super();
        this.binder = binder;
        this.dialogRef = dialogRef;
    }

    public void call(com.tencent.mm.opensdk.modelbase.BaseResp eventTag) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/dialog/RedEnvelopesDialog$$EventBinder$1", "rx");
        this.dispatchResp(eventTag);
        return;
    }

    public void dispatchResp(com.tencent.mm.opensdk.modelbase.BaseResp wechatResp) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/dialog/RedEnvelopesDialog$$EventBinder$1", "rx");
        RedEnvelopesDialog dialog = (RedEnvelopesDialog) this.dialogRef.get();
        if (dialog != null) {
            dialog.handleWechatResp(wechatResp);
        }
        return;
    }
}
