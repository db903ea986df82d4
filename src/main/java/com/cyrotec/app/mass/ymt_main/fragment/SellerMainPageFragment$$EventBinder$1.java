package com.cyrotec.app.mass.ymt_main.fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Handles "action_seller_page" events. The fragment is held weakly, so this subscription never
 * keeps it alive.
 */
class SellerMainPageFragment$$EventBinder$1 implements Action1<ArrayList> {
  final SellerMainPageFragment$$EventBinder binder;
  final WeakReference reference;

  SellerMainPageFragment$$EventBinder$1(SellerMainPageFragment$$EventBinder binder,
      WeakReference reference) {
    this.binder = binder;
    this.reference = reference;
  }

  @SuppressWarnings(value = {"unchecked"})
  public void call(ArrayList t) {
    onStructUpdate(t);
  }

  public void onStructUpdate(ArrayList mainPageEntities) {
    // Events arriving after the fragment is collected are dropped.
    SellerMainPageFragment obj$$ = (SellerMainPageFragment) reference.get();
    if (obj$$ != null) obj$$.SellerPageStructUpdate(mainPageEntities);
  }
}
