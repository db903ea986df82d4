package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the close icon. It dismisses the card for the rest of this view's life.
 */
class MainPageUserTaskView$2 implements View.OnClickListener {
    final MainPageUserTaskView taskView;
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticParts();
    }

    MainPageUserTaskView$2(MainPageUserTaskView mainPageUserTaskView) {
        this.taskView = mainPageUserTaskView;
    }

    // The click passes through the EventHandler advice before hideTask runs.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
            EventHandler.aspectOf().aroundClick(new MainPageUserTaskView$2$AjcClosure3(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Second stage. The aroundClickBody advice wraps the call that finally runs hideTask.
     */
    static final void onClickAround(MainPageUserTaskView$2 listener, View view, JoinPoint joinPoint) {
        EventHandler.aspectOf().aroundClickBody(new MainPageUserTaskView$2$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void hideTask(MainPageUserTaskView$2 listener, View view, JoinPoint joinPoint) {
        // Cleared before hiding so a later setData on this view does not show the card again.
        listener.taskView.enabled = false;
        listener.taskView.setVisibility(View.GONE);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainPageUserTaskView.java", MainPageUserTaskView$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageUserTaskView$2", "android.view.View", "v", "", "void"), 83);
    }

    /**
     * Lets checked throwables from the advice pass through onClick undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
