package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserGuideTaskEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the button. It opens the entity's button_target_url, not the card's
 * target_url.
 */
class MainPageUserTaskView$1 implements View.OnClickListener {
    final MainPageUserTaskView taskView;
    final UserGuideTaskEntity entity;
    private static JoinPoint.StaticPart onClickStaticPart = null;

    MainPageUserTaskView$1(MainPageUserTaskView mainPageUserTaskView, UserGuideTaskEntity userGuideTaskEntity) {
        this.taskView = mainPageUserTaskView;
        this.entity = userGuideTaskEntity;
    }

    // The click passes through the EventHandler advice before jumpToButtonUrl runs.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
            // Both advice stages get the same join point, built from the static part set when the
            // class loads.
            EventHandler.aspectOf().aroundClick(new MainPageUserTaskView$1$AjcClosure3(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the advice, checked ones included, leave onClick
            // unchanged without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Second stage. The aroundClickBody advice wraps the call that finally runs jumpToButtonUrl.
     */
    static final void onClickAround(MainPageUserTaskView$1 listener, View view, JoinPoint joinPoint) {
        EventHandler.aspectOf().aroundClickBody(new MainPageUserTaskView$1$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void jumpToButtonUrl(MainPageUserTaskView$1 listener, View view, JoinPoint joinPoint) {
        // This uses the entity captured when the listener was made, not whatever setData sets
        // later.
        NativePageJumpManager.jump(listener.taskView.getContext(), listener.entity.button_target_url, null);
    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // Runs once when the class loads, before any click can build a join point from
        // onClickStaticPart.
        Factory factory = new Factory("MainPageUserTaskView.java", MainPageUserTaskView$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageUserTaskView$1", "android.view.View", "v", "", "void"), 76);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
