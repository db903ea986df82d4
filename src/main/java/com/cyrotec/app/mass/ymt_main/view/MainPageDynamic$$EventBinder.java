/*
 * Subscribes a MainPageDynamic view to the event bus's "dynamic_data_change" HashMap events and
 * passes each one to the view's getDynamicData on the Android main thread. The view is reached
 * only through a WeakReference, so events that arrive after the view is collected are dropped. The
 * returned UnBinder holds the subscription, and releasing it stops delivery.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageDynamic$$EventBinder implements IEventBinder<MainPageDynamic> {
 
   public UnBinder binding(MainPageDynamic target) {     
       return createBinder(target);
    }
 
   public UnBinder createBinder(MainPageDynamic target) {
        UnBinder unBinder = new UnBinder();
        WeakReference targetRef=new WeakReference(target);
          // observeOn moves delivery to the main thread because getDynamicData changes view
          // visibility.
          unBinder.add( RxEvents.getInstance().asObservable(HashMap.class,new String[]{"dynamic_data_change"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new DynamicDataChangeObserver(this,targetRef)));
    
      
      return unBinder;
    }

   static class DynamicDataChangeObserver implements Action1<HashMap>{
    final  MainPageDynamic$$EventBinder binder;
    final  WeakReference targetRef;

        DynamicDataChangeObserver(MainPageDynamic$$EventBinder binder, WeakReference targetRef){
           this.binder=binder;
           this.targetRef=targetRef;
       }


     public  void onDynamicDataChanged(HashMap obj){
       ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageDynamic$$EventBinder$DynamicDataChangeObserver", "rx");
           MainPageDynamic view = (MainPageDynamic) targetRef.get();
           // Null once the view has been garbage collected; the event is then ignored.
           if (view!=null) {
       view.getDynamicData(obj);
   } 
   }

   @Override
   public void call(HashMap hashMap) {
       // call records preRunAction and onDynamicDataChanged records it again, so each event is
       // logged twice.
       ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageDynamic$$EventBinder$DynamicDataChangeObserver", "rx");
   onDynamicDataChanged(hashMap);
   }
   }
}
