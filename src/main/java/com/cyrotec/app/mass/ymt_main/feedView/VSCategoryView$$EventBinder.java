/*
 * Subscribes a VSCategoryView to the "vs_dynamic_data_change" event stream and hands each HashMap
 * payload to its getDynamicData on the Android main thread. The subscription reaches the view only
 * through a WeakReference, so events that arrive after the view is collected are dropped. bindView
 * returns an UnBinder holding that single subscription, which the view itself unbinds when its
 * window is hidden.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class VSCategoryView$$EventBinder implements IEventBinder<VSCategoryView> {

  @Override
  public UnBinder binding(Object host) {
    return bindView((VSCategoryView) host);
  }

  @SuppressWarnings("unchecked")
  public UnBinder bindView(final VSCategoryView entity) {
    final UnBinder unBinder = new UnBinder();
    // The subscription lives in the RxEvents singleton, so a strong reference here would keep the
    // view alive for as long as it stays subscribed.
    final WeakReference viewRef = new WeakReference(entity);

    // observeOn moves delivery to the main thread because getDynamicData updates the RecyclerView
    // adapter.
    unBinder.add(RxEvents.getInstance().asObservable(HashMap.class, "vs_dynamic_data_change").observeOn(AndroidSchedulers.mainThread()).subscribe(new DynamicDataObserver(this, viewRef)));
    return unBinder;
  }

  static class DynamicDataObserver implements Action1<HashMap> {
    final  VSCategoryView$$EventBinder binder;
    final  WeakReference viewRef;

    @SuppressWarnings("unchecked")
    DynamicDataObserver(VSCategoryView$$EventBinder binder, WeakReference viewRef) {
     this.binder=binder;
     this.viewRef=viewRef;
    }

    public void call(HashMap value) {
     ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSCategoryView$$EventBinder$DynamicDataObserver","rx");onDataChanged(value);
    } 

    public void onDataChanged(HashMap value) {
      ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSCategoryView$$EventBinder$DynamicDataObserver","rx");VSCategoryView view = (VSCategoryView) viewRef.get();
      // Null means the view has been garbage collected, so the event is ignored.
      if (view != null) {
        view.getDynamicData(value);
      }
    }
  }
}
