package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.MainPageFunctionEntity;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the left image in the MainPageFunctionEntity overload. It forwards the
 * position that was given to setUpView.
 */
class MainPageSpecialSubjectTwo$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPoint = null;
    /**
     * Runs once from the static block. clickPoint describes this onClick and is shared by every
     * instance.
     */
    private static void initClickPoint() {
        Factory factory = new Factory("MainPageSpecialSubjectTwo.java", MainPageSpecialSubjectTwo$1.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectTwo$1", "android.view.View", "v", "", "void"), 75);
    }

    static {
        initClickPoint();
    }

    final MainPageSpecialSubjectTwo subjectView;
    final ArrayList items;
    final int position;

    MainPageSpecialSubjectTwo$1(MainPageSpecialSubjectTwo subjectView, ArrayList items, int position) {
        this.subjectView = subjectView;
        this.items = items;
        this.position = position;
    }

    /**
     * Innermost step that opens entry 0's target. It relies on index 0 still holding a non-null
     * MainPageFunctionEntity, as it did when the listener was attached.
     */
    final static void openTargetUrl(MainPageSpecialSubjectTwo$1 listener, View view, JoinPoint joinPoint) {
        listener.subjectView.jumpToSubject(((MainPageFunctionEntity) listener.items.get(0)).getTarget_url(), ((MainPageFunctionEntity) listener.items.get(0)).getTitle(), listener.position);
    }

    //aop环绕通知
    final static void handleClickAdvice(MainPageSpecialSubjectTwo$1 listener, View view, JoinPoint joinPoint) {
       // Middle layer: openTargetUrl runs only if aroundClickExecution lets the closure proceed.
       EventHandler.aspectOf().aroundClickExecution(new MainPageSpecialSubjectTwo$1$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

//引入aop
    @Override
    public void onClick(View view) {
        // A click passes through aroundClick, then aroundClickExecution, then openTargetUrl.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
            EventHandler.aspectOf().aroundClick(new MainPageSpecialSubjectTwo$1$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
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
