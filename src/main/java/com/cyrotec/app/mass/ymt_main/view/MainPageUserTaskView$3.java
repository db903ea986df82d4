package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserGuideTaskEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the whole card. It opens target_url, while the button has its own listener
 * and URL.
 */
class MainPageUserTaskView$3 implements View.OnClickListener {
    final MainPageUserTaskView taskView;
    final UserGuideTaskEntity entity;
    private static JoinPoint.StaticPart onClickStaticPart = null;

    MainPageUserTaskView$3(MainPageUserTaskView mainPageUserTaskView, UserGuideTaskEntity userGuideTaskEntity) {
        this.taskView = mainPageUserTaskView;
        this.entity = userGuideTaskEntity;
    }

    // The click passes through the EventHandler advice before jumpToTargetUrl runs.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
            EventHandler.aspectOf().aroundClick(new MainPageUserTaskView$3$AjcClosure3(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Second stage. The aroundClickBody advice wraps the call that finally runs jumpToTargetUrl.
     */
    static final void onClickAround(MainPageUserTaskView$3 listener, View view, JoinPoint joinPoint) {
        EventHandler.aspectOf().aroundClickBody(new MainPageUserTaskView$3$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void jumpToTargetUrl(MainPageUserTaskView$3 listener, View view, JoinPoint joinPoint) {
        // This uses the entity captured when the listener was made, not whatever setData sets
        // later.
        NativePageJumpManager.jump(listener.taskView.getContext(), listener.entity.target_url, null);
    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainPageUserTaskView.java", MainPageUserTaskView$3.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageUserTaskView$3", "android.view.View", "v", "", "void"), 91);
    }

    /**
     * Lets checked throwables from the advice pass through onClick undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
