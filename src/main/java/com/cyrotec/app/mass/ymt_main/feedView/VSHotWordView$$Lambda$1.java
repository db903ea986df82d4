package com.cyrotec.app.mass.ymt_main.feedView;

import android.graphics.drawable.Drawable;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import rx.functions.Action1;

/**
 * Image-loaded callback for the hot word background. The value is cast to Drawable, so the loader
 * must deliver a Drawable.
 */
final class VSHotWordView$$Lambda$1 implements Action1 {
    private final VSHotWordView view;
    private VSHotWordView$$Lambda$1(VSHotWordView view){ this.view = view;}
    public static Action1 of(VSHotWordView view){ return new VSHotWordView$$Lambda$1(view); }
    @Override
    public void call(Object o) {
       ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSHotWordView$$Lambda$1","rx");
    view.setBackground((Drawable) o);

    }
}
