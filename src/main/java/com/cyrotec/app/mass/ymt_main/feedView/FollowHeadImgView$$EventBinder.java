package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.schedulers.Schedulers;

public final class FollowHeadImgView$$EventBinder implements IEventBinder<FollowHeadImgView> {
    public UnBinder binding(final FollowHeadImgView t) {
        return this.bindView(t);
    }

    public UnBinder bindView(final FollowHeadImgView followHeadImgView) {
        final UnBinder unBinder = new UnBinder();
        final WeakReference weakReference = new WeakReference(followHeadImgView);
        // Listens for String events tagged refreshMessage. Schedulers.immediate() runs the handler
        // on the posting thread, not necessarily the main thread.
        unBinder.add(RxEvents.getInstance().asObservable(String.class, new String[] { "refreshMessage" }).observeOn(Schedulers.immediate()).subscribe(new FollowHeadImgView$$EventBinder$1(this, weakReference)));
        return unBinder;
    }
}
