/*
 * Forwards two Boolean events from the RxEvents bus, tagged "dynamic_refresh_main_list" and
 * "scroll_to_top_sub_main", to a SubMainFragment on the Android main thread. binding casts the
 * host and hands it to createBinder. createBinder subscribes to both tags and collects the two
 * subscriptions in one UnBinder, which the caller must unbind to stop deliveries. The fragment is
 * reached only through a weak reference, so events that arrive after it has been collected are
 * dropped.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class SubMainFragment$$EventBinder implements IEventBinder<com.cyrotec.app.mass.ymt_main.fragment.SubMainFragment>{
    @Override
    public UnBinder binding(Object host) {
        AppMethodBeat.i(76524);
        // The cast throws ClassCastException when host is not a SubMainFragment.
        UnBinder unBinder = createBinder((com.cyrotec.app.mass.ymt_main.fragment.SubMainFragment) host);
        AppMethodBeat.o(76524);
        return unBinder;
    }

    public UnBinder createBinder(com.cyrotec.app.mass.ymt_main.fragment.SubMainFragment host) {
        AppMethodBeat.i(76519);
        UnBinder unBinder = new UnBinder();
        // Both subscriptions share this weak reference, so the bus does not keep the fragment
        // alive; get() may later return null.
        final WeakReference<com.cyrotec.app.mass.ymt_main.fragment.SubMainFragment> reference = new WeakReference<>(host);
        // Events tagged "dynamic_refresh_main_list" carry the refresh flag for requestProducts.
        // observeOn moves delivery to the main thread because that method touches views.
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, new String[]{"dynamic_refresh_main_list"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean param) {
                        AppMethodBeat.i(76492);
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SubMainFragment$$EventBinder$1", "rx");
                        dispatchRefresh(param);
                        AppMethodBeat.o(76492);
                    }

                    public void dispatchRefresh(Boolean param) {
                        AppMethodBeat.i(76491);
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SubMainFragment$$EventBinder$1", "rx");
                        // A null result means the fragment was already collected, and the event is
                        // ignored.
                        SubMainFragment boundFragment = reference.get();
                        if(boundFragment != null) {
                            boundFragment.requestProducts(param);
                        }
                        AppMethodBeat.o(76491);
                    }
                }));
        // Events tagged "scroll_to_top_sub_main" go to onScrollToTopEvent. They are also delivered
        // on the main thread because that method scrolls the RecyclerView.
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, new String[]{"scroll_to_top_sub_main"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean param) {
                        AppMethodBeat.i(77942);
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SubMainFragment$$EventBinder$2", "rx");
                        dispatchScrollToTop(param);
                        AppMethodBeat.o(77942);
                    }

                    public void dispatchScrollToTop(Boolean param) {
                        AppMethodBeat.i(77941);
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SubMainFragment$$EventBinder$2", "rx");
                        SubMainFragment boundFragment = reference.get();
                        if(boundFragment != null) {
                            boundFragment.onScrollToTopEvent(param);
                        }
                        AppMethodBeat.o(77941);
                    }
                }));
        AppMethodBeat.o(76519);
        return unBinder;
    }
}
