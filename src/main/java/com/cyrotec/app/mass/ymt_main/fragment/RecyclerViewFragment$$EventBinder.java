/*
 * Subscribes a RecyclerViewFragment to Integer events posted under the "settop_fragment" key and
 * forwards each one, on the Android main thread, to the fragment's onSettopEvent. The subscription
 * holds the fragment only through a weak reference, so once the fragment is collected the event is
 * dropped. The returned UnBinder must be unbound to end the subscription.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class RecyclerViewFragment$$EventBinder implements IEventBinder<RecyclerViewFragment> {
    public UnBinder binding(RecyclerViewFragment object) {
        return bindEvents(object);
    }

    public UnBinder bindEvents(final RecyclerViewFragment _object) {
        final UnBinder _unBinder = new UnBinder();
        final WeakReference<RecyclerViewFragment> _weakReference = new WeakReference<RecyclerViewFragment>(_object);
        _unBinder.add(RxEvents.getInstance().asObservable(Integer.class, new String[]{"settop_fragment"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            public void onSettop(Integer activeTab) {
                RecyclerViewFragment boundFragment = _weakReference.get();
                if (boundFragment != null) boundFragment.onSettopEvent(activeTab);
            }

            public void call(Integer params) {
                this.onSettop(params);
            }
        }));
        return _unBinder;
    }
}
