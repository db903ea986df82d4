package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Wires VSCategoryView to the bus: HashMap payloads tagged "vs_dynamic_data_change" go to
 * getDynamicData.
 */
public final class VSCategoryView$$EventBinder implements IEventBinder<VSCategoryView> {

  @Override
  public UnBinder binding(Object host) {
    return bindView((VSCategoryView) host);
  }

  @SuppressWarnings("unchecked")
  public UnBinder bindView(final VSCategoryView entity) {
    final UnBinder unBinder = new UnBinder();
    final WeakReference viewRef = new WeakReference(entity);

    // Delivered on the main thread because getDynamicData updates the adapter. Unbinding the
    // returned UnBinder ends the subscription.
    unBinder.add(RxEvents.getInstance().asObservable(HashMap.class, "vs_dynamic_data_change").observeOn(AndroidSchedulers.mainThread()).subscribe(new VSCategoryView$$EventBinder$1(this, viewRef)));
    return unBinder;
  }
}
