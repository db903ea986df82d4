/*
 * Subscribes a SubAgencyMainFragment to two Boolean tags on the RxEvents bus,
 * "dynamic_refresh_agency_main_list" and "scroll_to_top_sub_agent_main". Each event is moved onto
 * the Android main thread and forwarded to loadList or onScrollToTopEvent. The fragment is reached
 * only through a weak reference, so events that arrive after it has been collected are dropped.
 * Both subscriptions are collected in one UnBinder, which the caller must unbind to stop delivery.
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

public final class SubAgencyMainFragment$$EventBinder implements IEventBinder<SubAgencyMainFragment> {
  @Override
  public UnBinder binding(Object target) {
    AppMethodBeat.i(76466);
    // The target arrives untyped, so passing anything other than a SubAgencyMainFragment fails
    // here with a ClassCastException.
    UnBinder binder = createBinder((SubAgencyMainFragment) target);
    AppMethodBeat.o(76466);
    return binder;
  }

  public UnBinder createBinder(final SubAgencyMainFragment target) {
    AppMethodBeat.i(76465);
    UnBinder binder = new UnBinder();
    // The weak reference keeps these subscriptions from holding the fragment in memory, and each
    // handler below checks it for null before use.
    WeakReference<SubAgencyMainFragment> reference = new WeakReference<SubAgencyMainFragment>(target);
    // observeOn moves delivery to the main thread, so loadList can touch the RecyclerView even
    // when the event was posted from another thread.
    binder.add(RxEvents.getInstance().asObservable(Boolean.class, "dynamic_refresh_agency_main_list").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
      @Override
      public void call(Boolean t) {
        AppMethodBeat.i(76517);
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SubAgencyMainFragment$$EventBinder$1", "rx");
        dispatchRefresh(t);
        AppMethodBeat.o(76517);
      }

      public void dispatchRefresh(Boolean t) {
        AppMethodBeat.i(76514);
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SubAgencyMainFragment$$EventBinder$1", "rx");
        SubAgencyMainFragment boundFragment = reference.get();
        // The Boolean passes straight through as the refresh flag: true reloads page 1, while
        // false fetches the next page.
        if (boundFragment != null)
          boundFragment.loadList(t);

        AppMethodBeat.o(76514);
      }
    }));
    // Scroll-to-top events carry a Boolean that onScrollToTopEvent ignores; only the arrival of
    // the event matters.
    binder.add(RxEvents.getInstance().asObservable(Boolean.class, "scroll_to_top_sub_agent_main").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
      @Override
      public void call(Boolean t) {
        AppMethodBeat.i(78244);
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SubAgencyMainFragment$$EventBinder$2", "rx");
        dispatchScrollToTop(t);
        AppMethodBeat.o(78244);
      }

      public void dispatchScrollToTop(Boolean t) {
        AppMethodBeat.i(78243);
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SubAgencyMainFragment$$EventBinder$2", "rx");
        SubAgencyMainFragment boundFragment = reference.get();
        if (boundFragment != null)
          boundFragment.onScrollToTopEvent(t);

        AppMethodBeat.o(78243);
      }
    }));
    AppMethodBeat.o(76465);
    return binder;
  }
}
