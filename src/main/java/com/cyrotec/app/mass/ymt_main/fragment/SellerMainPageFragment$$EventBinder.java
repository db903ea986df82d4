/*
 * Binds a SellerMainPageFragment to two RxEvents tag streams so that bus events reach the fragment
 * on the Android main thread. bindFragment makes one subscription per tag and adds both to one
 * UnBinder, which the caller must later unbind. Each subscription has an action that reaches the
 * fragment only through a shared WeakReference, so it ignores events once the fragment has been
 * collected.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.plugin.common.entity.SellerTitleEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class SellerMainPageFragment$$EventBinder implements IEventBinder<SellerMainPageFragment> {
  public UnBinder binding(SellerMainPageFragment target) {
    return bindFragment(target);
  }

  public UnBinder bindFragment(SellerMainPageFragment target) {
    UnBinder unbinder = new UnBinder();
    // Both actions share this weak reference, so the bus subscriptions do not keep the fragment
    // alive on their own.
    final WeakReference reference = new WeakReference(target);
    // Events tagged "action_seller_page" carry a raw ArrayList, which is handed unchecked to
    // SellerPageStructUpdate.
    unbinder.add(RxEvents.getInstance().asObservable(ArrayList.class,new String[]{"action_seller_page"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new StructUpdateAction(this,reference)));
    // observeOn moves delivery to the main thread, because the title handler changes views
    // directly.
    unbinder.add(RxEvents.getInstance().asObservable(SellerTitleEntity.class,new String[]{"action_show_seller_page_title"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new TitleUpdateAction(this,reference)));
    return unbinder;
  }

  static class StructUpdateAction implements Action1<ArrayList> {
    final SellerMainPageFragment$$EventBinder binder;
    final WeakReference reference;

    StructUpdateAction(SellerMainPageFragment$$EventBinder binder,
        WeakReference reference) {
      this.binder = binder;
      this.reference = reference;
    }

    @SuppressWarnings(value = {"unchecked"})
    public void call(ArrayList t) {
      onStructUpdate(t);
    }

    public void onStructUpdate(ArrayList mainPageEntities) {
      // If the fragment has already been collected, the event is dropped with no error.
      SellerMainPageFragment boundFragment = (SellerMainPageFragment) reference.get();
      if (boundFragment != null) boundFragment.SellerPageStructUpdate(mainPageEntities);
    }
  }

  static class TitleUpdateAction implements Action1<SellerTitleEntity> {
    final SellerMainPageFragment$$EventBinder binder;
    final WeakReference reference;

    TitleUpdateAction(SellerMainPageFragment$$EventBinder binder,
        WeakReference reference) {
      this.binder = binder;
      this.reference = reference;
    }

    @SuppressWarnings(value = {"unchecked"})
    public void call(SellerTitleEntity t) {
      onTitleUpdate(t);
    }

    public void onTitleUpdate(SellerTitleEntity entity) {
      // As with structure updates, a title event that arrives after the fragment is collected is
      // dropped.
      SellerMainPageFragment boundFragment = (SellerMainPageFragment) reference.get();
      if (boundFragment != null) boundFragment.setPageTitle(entity);
    }
  }
}
