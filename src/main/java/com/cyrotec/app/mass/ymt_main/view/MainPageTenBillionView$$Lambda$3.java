package com.cyrotec.app.mass.ymt_main.view;

import android.graphics.drawable.Drawable;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import rx.functions.Action1;

/**
 * Rx callback that sets the emitted value as the view's background.
 */
final class MainPageTenBillionView$$Lambda$3 implements Action1 {
    private final MainPageTenBillionView tenBillionView;

    private MainPageTenBillionView$$Lambda$3(MainPageTenBillionView mainPageTenBillionView) {
        this.tenBillionView = mainPageTenBillionView;
    }

    public static Action1 create(MainPageTenBillionView mainPageTenBillionView) {
        return new MainPageTenBillionView$$Lambda$3(mainPageTenBillionView);
    }

    /**
     * The emitted value must be a Drawable, or the cast throws ClassCastException.
     */
    public void call(Object obj) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTenBillionView$$Lambda$3", "rx");
        this.tenBillionView.setBackground((Drawable) obj);
    }
}
