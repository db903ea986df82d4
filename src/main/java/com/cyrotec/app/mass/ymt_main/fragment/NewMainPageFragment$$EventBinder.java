/*
 * Connects a NewMainPageFragment to six RxEvents tags, and each tag matches one of the fragment's
 * @Receive methods. bind subscribes to every tag with that tag's payload type, switches delivery
 * to the Android main thread and forwards the payload to the matching method. All six
 * subscriptions are collected in one UnBinder, which the fragment keeps and unbinds when it
 * rebinds or is destroyed.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class NewMainPageFragment$$EventBinder implements IEventBinder<NewMainPageFragment> {
  /**
   * Untyped entry point: the cast throws ClassCastException for anything that is not a
   * NewMainPageFragment.
   */
  public UnBinder binding(Object instance) {
    return bind((NewMainPageFragment) instance);
  }

  public UnBinder bind(final NewMainPageFragment instance) {
    final UnBinder binder  = new UnBinder();

    // The subscribers capture only this weak reference and never the fragment itself, so a live
    // subscription does not by itself keep the fragment reachable.
    final WeakReference<NewMainPageFragment> reference = new WeakReference<NewMainPageFragment>(instance);

    binder.add(RxEvents.getInstance().asObservable(ArrayList.class,new String[]{"action_main_page"})
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Action1<ArrayList>() {
      @Override
      public void call(ArrayList object) {
        // Once the fragment has been collected, the reference yields null and the event is dropped
        // without error. Every subscriber below repeats this check.
        NewMainPageFragment boundFragment = reference.get();
        if(boundFragment != null) boundFragment.mainPageStructUpdate(object);
      }
    }));

    binder.add(RxEvents.getInstance().asObservable(Integer.class,new String[]{"action_show_login_guide"})
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Action1<Integer>() {
      @Override
      public void call(Integer object) {
        NewMainPageFragment boundFragment = reference.get();
        if(boundFragment != null) boundFragment.setLoginGuide(object);
      }
    }));

    binder.add(RxEvents.getInstance().asObservable(String.class,new String[]{"banner_visible"})
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Action1<String>() {
      @Override
      public void call(String object) {
        NewMainPageFragment boundFragment = reference.get();
        if(boundFragment != null) boundFragment.setBannerVisible(object);
      }
    }));

    binder.add(RxEvents.getInstance().asObservable(String.class,new String[]{"event_top_slide"})
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Action1<String>() {
      @Override
      public void call(String object) {
        NewMainPageFragment boundFragment = reference.get();
        if(boundFragment != null) boundFragment.slideToTop(object);
      }
    }));

    binder.add(RxEvents.getInstance().asObservable(String.class,new String[]{"event_show_bottom_menu"})
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Action1<String>() {
      @Override
      public void call(String object) {
        NewMainPageFragment boundFragment = reference.get();
        if(boundFragment != null) boundFragment.showBottomMenu(object);
      }
    }));

    binder.add(RxEvents.getInstance().asObservable(String.class,new String[]{"event_hide_bottom_menu"})
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Action1<String>() {
      @Override
      public void call(String object) {
        NewMainPageFragment boundFragment = reference.get();
        if(boundFragment != null) boundFragment.hideBottomMenu(object);
      }
    }));

    // The caller owns this binder, and every subscription stays registered until it is unbound.
    return binder;  
  }
}
