package com.cyrotec.app.mass.ymt_main.feedView;

import android.graphics.drawable.Drawable;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import rx.functions.Action1;

/**
 * Image-loaded callback for the material section background. The value loaded must be a Drawable,
 * or the cast fails.
 */
final class VSMaterialView$$Lambda$1 implements Action1 {
    private final VSMaterialView view;
    private VSMaterialView$$Lambda$1(VSMaterialView view){ this.view = view;}
    public static Action1 of(VSMaterialView view){ return new VSMaterialView$$Lambda$1(view); }
    @Override
    public void call(Object o) {
       ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSMaterialView$$Lambda$1","rx");
    view.setBackground((Drawable) o);

    }
}
