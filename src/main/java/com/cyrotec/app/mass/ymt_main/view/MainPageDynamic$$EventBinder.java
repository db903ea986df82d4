package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

public final class MainPageDynamic$$EventBinder implements IEventBinder<MainPageDynamic> {
 
   public UnBinder binding(MainPageDynamic target) {     
       return createBinder(target);
    }
 
   /**
    * Subscribes to "dynamic_data_change" HashMaps. Delivery happens on the main thread because the
    * handler changes views.
    */
   public UnBinder createBinder(MainPageDynamic target) {
        UnBinder unBinder = new UnBinder();
        WeakReference targetRef=new WeakReference(target);
          unBinder.add( RxEvents.getInstance().asObservable(HashMap.class,new String[]{"dynamic_data_change"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainPageDynamic$$EventBinder$1(this,targetRef)));
    
      
      // The caller owns this UnBinder and must unbind it to end the subscription.
      return unBinder;
    }

}
