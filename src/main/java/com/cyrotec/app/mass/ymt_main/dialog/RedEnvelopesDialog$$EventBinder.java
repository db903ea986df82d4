package com.cyrotec.app.mass.ymt_main.dialog;

import com.cyrotec.app.rxbus.RxEvents;

public final class RedEnvelopesDialog$$EventBinder implements com.cyrotec.app.rxbus.IEventBinder<RedEnvelopesDialog> {
    public RedEnvelopesDialog$$EventBinder() {
        super();
    }

    public com.cyrotec.app.rxbus.UnBinder binding(RedEnvelopesDialog redEnvelopesDialog) {
        return this.bindDialog(redEnvelopesDialog);
    }

    public com.cyrotec.app.rxbus.UnBinder bindDialog(RedEnvelopesDialog redEnvelopesDialog) {
        // This UnBinder is the one the dialog releases in dismiss.
        com.cyrotec.app.rxbus.UnBinder unBinder = new com.cyrotec.app.rxbus.UnBinder();
        java.lang.ref.WeakReference weakReference = new java.lang.ref.WeakReference(redEnvelopesDialog);
        // Delivers only BaseResp events tagged "onWechatResp", on the main thread, because the
        // handler shows a progress dialog and toasts.
        unBinder.add(RxEvents.getInstance().asObservable(com.tencent.mm.opensdk.modelbase.BaseResp.class, new String[]{"onWechatResp"}).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RedEnvelopesDialog$$EventBinder$1(this, weakReference)));
        return unBinder;
    }
}
