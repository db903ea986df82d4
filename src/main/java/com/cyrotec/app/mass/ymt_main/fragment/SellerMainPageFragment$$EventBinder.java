package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.plugin.common.entity.SellerTitleEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public final class SellerMainPageFragment$$EventBinder implements IEventBinder<SellerMainPageFragment> {
  public UnBinder binding(SellerMainPageFragment target) {
    return bindFragment(target);
  }

  /**
   * Both subscriptions share one weak reference and are owned by the returned UnBinder, so a
   * single unbind ends both.
   */
  public UnBinder bindFragment(SellerMainPageFragment target) {
    UnBinder unbinder = new UnBinder();
    final WeakReference reference = new WeakReference(target);
    // Tags must match the @Receive tags on the fragment. observeOn delivers on the main thread,
    // where the handlers touch views.
    unbinder.add(RxEvents.getInstance().asObservable(ArrayList.class,new String[]{"action_seller_page"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new SellerMainPageFragment$$EventBinder$1(this,reference)));
    unbinder.add(RxEvents.getInstance().asObservable(SellerTitleEntity.class,new String[]{"action_show_seller_page_title"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new SellerMainPageFragment$$EventBinder$2(this,reference)));
    return unbinder;
  }
}
