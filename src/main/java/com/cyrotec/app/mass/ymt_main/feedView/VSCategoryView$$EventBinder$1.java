package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.functions.Action1;

/**
 * Holds the view weakly so the bus subscription does not keep a detached view alive. Events are
 * dropped once the view is collected.
 */
class VSCategoryView$$EventBinder$1 implements Action1<HashMap> {
  final  VSCategoryView$$EventBinder binder;
  final  WeakReference viewRef;

  @SuppressWarnings("unchecked")
  VSCategoryView$$EventBinder$1(VSCategoryView$$EventBinder binder, WeakReference viewRef) {
   this.binder=binder;
   this.viewRef=viewRef;
  }

  public void call(HashMap value) {
   ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSCategoryView$$EventBinder$1","rx");onDataChanged(value);
  } 

  public void onDataChanged(HashMap value) {
    // The view may already be collected while the subscription is still active.
    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSCategoryView$$EventBinder$1","rx");VSCategoryView view = (VSCategoryView) viewRef.get();
    if (view != null) {
      view.getDynamicData(value);
    }
  }
}
