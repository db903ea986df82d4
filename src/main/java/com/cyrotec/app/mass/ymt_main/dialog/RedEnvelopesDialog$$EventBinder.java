/*
 * Connects a RedEnvelopesDialog to the RxEvents bus so that WeChat BaseResp events posted under
 * the "onWechatResp" tag reach its handleWechatResp on the Android main thread. bindDialog makes
 * one subscription per call and returns the UnBinder holding it. The dialog calls unbind on that
 * UnBinder in its dismiss. Each event goes through a WechatRespAction, which reads the dialog from
 * a WeakReference before delivering it.
 */
package com.cyrotec.app.mass.ymt_main.dialog;

import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

public final class RedEnvelopesDialog$$EventBinder implements com.cyrotec.app.rxbus.IEventBinder<RedEnvelopesDialog> {
    public RedEnvelopesDialog$$EventBinder() {
        super();
    }

    /**
     * Entry point called by RxEvents.binding; it only delegates, so both methods return the same
     * kind of UnBinder.
     */
    public com.cyrotec.app.rxbus.UnBinder binding(RedEnvelopesDialog redEnvelopesDialog) {
        return this.bindDialog(redEnvelopesDialog);
    }

    public com.cyrotec.app.rxbus.UnBinder bindDialog(RedEnvelopesDialog redEnvelopesDialog) {
        com.cyrotec.app.rxbus.UnBinder unBinder = new com.cyrotec.app.rxbus.UnBinder();
        // The reference is weak because the subscription lives until unbind, and it should not
        // keep a dialog reachable.
        java.lang.ref.WeakReference weakReference = new java.lang.ref.WeakReference(redEnvelopesDialog);
        unBinder.add(RxEvents.getInstance().asObservable(com.tencent.mm.opensdk.modelbase.BaseResp.class, new String[]{"onWechatResp"}).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WechatRespAction(this, weakReference)));
        return unBinder;
    }

    static class WechatRespAction implements rx.functions.Action1<com.tencent.mm.opensdk.modelbase.BaseResp> {
        final RedEnvelopesDialog$$EventBinder binder;
        final WeakReference dialogRef;

        WechatRespAction(RedEnvelopesDialog$$EventBinder binder, WeakReference dialogRef) {
            super();
            this.binder = binder;
            this.dialogRef = dialogRef;
        }

        public void call(com.tencent.mm.opensdk.modelbase.BaseResp eventTag) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/dialog/RedEnvelopesDialog$$EventBinder$WechatRespAction", "rx");
            this.dispatchResp(eventTag);
            return;
        }

        public void dispatchResp(com.tencent.mm.opensdk.modelbase.BaseResp wechatResp) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/dialog/RedEnvelopesDialog$$EventBinder$WechatRespAction", "rx");
            // This is null once the dialog has been garbage-collected, and the event is then
            // dropped without any call.
            RedEnvelopesDialog dialog = (RedEnvelopesDialog) this.dialogRef.get();
            if (dialog != null) {
                dialog.handleWechatResp(wechatResp);
            }
            return;
        }
    }
}
