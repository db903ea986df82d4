package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.functions.Action1;

/**
 * Bus handler that holds its view through a WeakReference. The subscription therefore never keeps
 * a discarded view alive.
 */
class MainPageDynamic$$EventBinder$1 implements Action1<HashMap>{
 final  MainPageDynamic$$EventBinder binder;
 final  WeakReference targetRef;
    
     MainPageDynamic$$EventBinder$1(MainPageDynamic$$EventBinder binder, WeakReference targetRef){
        this.binder=binder;
        this.targetRef=targetRef;
    }
        

  public  void onDynamicDataChanged(HashMap obj){
	ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageDynamic$$EventBinder$1", "rx");
        // Events that arrive after the view was collected are dropped.
        MainPageDynamic view = (MainPageDynamic) targetRef.get();
        if (view!=null) {
    view.getDynamicData(obj);
} 
}

@Override
public void call(HashMap hashMap) {
	ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageDynamic$$EventBinder$1", "rx");
onDynamicDataChanged(hashMap);
}
}
