package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the right image in the MainPageListDataEntity overload. It has no position of
 * its own and uses the view's subjectType instead.
 */
class MainPageSpecialSubjectTwo$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPoint = null;
    /**
     * Runs once from the static block. clickPoint describes this onClick and is shared by every
     * instance.
     */
    private static void initClickPoint() {
        Factory factory = new Factory("MainPageSpecialSubjectTwo.java", MainPageSpecialSubjectTwo$4.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectTwo$4", "android.view.View", "v", "", "void"), 113);
    }

    static {
        initClickPoint();
    }

    final MainPageSpecialSubjectTwo subjectView;
    final ArrayList items;

    MainPageSpecialSubjectTwo$4(MainPageSpecialSubjectTwo subjectView, ArrayList items) {
        this.subjectView = subjectView;
        this.items = items;
    }

    /**
     * Innermost step that opens entry 1's target. subjectType is read when the click happens, not
     * when the listener is attached.
     */
    final static void openTargetUrl(MainPageSpecialSubjectTwo$4 listener, View view, JoinPoint joinPoint) {
        listener.subjectView.jumpToSubject(((MainPageListDataEntity) listener.items.get(1)).target_url, ((MainPageListDataEntity) listener.items.get(1)).title, listener.subjectView.subjectType);
    }

    //aop环绕通知
    final static void handleClickAdvice(MainPageSpecialSubjectTwo$4 listener, View view, JoinPoint joinPoint) {
       // Middle layer: openTargetUrl runs only if aroundClickExecution lets the closure proceed.
       EventHandler.aspectOf().aroundClickExecution(new MainPageSpecialSubjectTwo$4$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

//引入aop
    @Override
    public void onClick(View view) {
        // A click passes through aroundClick, then aroundClickExecution, then openTargetUrl.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
            EventHandler.aspectOf().aroundClick(new MainPageSpecialSubjectTwo$4$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Rethrows any Throwable unwrapped, checked ones included. The declared
            // RuntimeException return is never produced.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
