package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.MainPageFunctionEntity;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the third tile. onClick reaches onClickBody only through AjcClosure3,
 * onClickAdvice and AjcClosure1, and EventHandler receives each closure.
 */
class MainPageSpecialSubjectFourView$3
        implements View.OnClickListener {
    private static final JoinPoint.StaticPart clickJoinPoint;
    final ArrayList val$entities;
    final int val$position;
    final MainPageSpecialSubjectFourView this$0;

    MainPageSpecialSubjectFourView$3(MainPageSpecialSubjectFourView paramMainPageSpecialSubjectFourView, ArrayList paramArrayList, int paramInt) {
        this.this$0 = paramMainPageSpecialSubjectFourView;
        this.val$entities = paramArrayList;
        this.val$position = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        try {
            JoinPoint localJoinPoint = Factory.makeJP(clickJoinPoint, this, this, paramView);
            EventHandler localEventHandler = EventHandler.aspectOf();
            // The order must be listener, view, join point, because AjcClosure3.run casts
            // state[0], state[1] and state[2] in that order.
            Object[] arrayOfObject = { this, paramView, localJoinPoint };
            localEventHandler.a(((AroundClosure) new MainPageSpecialSubjectFourView$3$AjcClosure3(arrayOfObject)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns. This throw only satisfies the compiler, so checked throwables
            // leave onClick unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        Factory localFactory = new Factory("MainPageSpecialSubjectFourView.java", MainPageSpecialSubjectFourView$3.class);
        // Static part for onClick's execution join point. It is built once per class and reused
        // for every click.
        clickJoinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFourView$3", "android.view.View", "v", "", "void"), 86);
    }

    static final void onClickBody(MainPageSpecialSubjectFourView$3 listener, View paramView, JoinPoint paramJoinPoint) {
        // Reads index 2 at click time, so the tile opens whatever the shared list holds then.
        listener.this$0.openTarget(((MainPageFunctionEntity) listener.val$entities.get(2)).getTarget_url(), ((MainPageFunctionEntity) listener.val$entities.get(2)).getTitle(), listener.val$position);
    }

    static final void onClickAdvice(MainPageSpecialSubjectFourView$3 listener, View paramView, JoinPoint paramJoinPoint) {
        EventHandler localEventHandler = EventHandler.aspectOf();
        // The order must match AjcClosure1.run, which casts state[0] to the listener, state[1] to
        // the view and state[2] to the join point.
        Object[] arrayOfObject = {listener ,paramView, paramJoinPoint};
        localEventHandler.c(((AroundClosure) new MainPageSpecialSubjectFourView$3$AjcClosure1(arrayOfObject)).linkClosureAndJoinPoint(69648));
    }
}
