package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.plugin.common.entity.SellerTitleEntity;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Handles "action_show_seller_page_title" events. It holds the fragment weakly, so events after
 * collection are dropped.
 */
class SellerMainPageFragment$$EventBinder$2 implements Action1<SellerTitleEntity> {
  final SellerMainPageFragment$$EventBinder binder;
  final WeakReference reference;

  SellerMainPageFragment$$EventBinder$2(SellerMainPageFragment$$EventBinder binder,
      WeakReference reference) {
    this.binder = binder;
    this.reference = reference;
  }

  @SuppressWarnings(value = {"unchecked"})
  public void call(SellerTitleEntity t) {
    onTitleUpdate(t);
  }

  public void onTitleUpdate(SellerTitleEntity entity) {
    // The entity is passed through unchanged, including null.
    SellerMainPageFragment obj$$ = (SellerMainPageFragment) reference.get();
    if (obj$$ != null) obj$$.setPageTitle(entity);
  }
}
