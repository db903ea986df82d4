package com.cyrotec.app.mass.ymt_main.view;

import android.view.MotionEvent;
import android.view.View;

final class MainPageTenBillionView$$Lambda$1 implements View.OnTouchListener {
    /**
     * One shared instance is enough because the listener captures nothing and only calls a static
     * method.
     */
    private static final MainPageTenBillionView$$Lambda$1 INSTANCE = new MainPageTenBillionView$$Lambda$1();

    private MainPageTenBillionView$$Lambda$1() {
    }

    public static View.OnTouchListener create() {
        return INSTANCE;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return MainPageTenBillionView.access$500(view, motionEvent);
    }
}
