package com.cyrotec.app.mass.ymt_main.view;

import android.content.Intent;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.SellerMainPageDynamicInfoEntity;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * A click passes through onClick, aroundBodyAdvice, runClickAdvice, aroundClickBody and then
 * handleClick. Every hop relies on the state order listener, view, join point.
 */
class SellerSupplyGuideView$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart exceptionJoinPoint = null;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final SellerSupplyGuideView view;
    final int index;
    final SellerMainPageDynamicInfoEntity.Guide guide;

    static {
        // The static parts must exist before any onClick, because makeJP reads them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SellerSupplyGuideView.java", SellerSupplyGuideView$1.class);
        exceptionJoinPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.view.SellerSupplyGuideView$1",
                "java.lang.Exception", "e"), 118);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.SellerSupplyGuideView$1",
                "android.view.View", "v", "", "void"), 106);
    }

    SellerSupplyGuideView$1(SellerSupplyGuideView view, int index, SellerMainPageDynamicInfoEntity.Guide guide) {
        this.view = view;
        this.index = index;
        this.guide = guide;
    }

    // Actual click body: reports the clicked area and opens the guide's target page
    static final void handleClick(SellerSupplyGuideView$1 listener, View clickedView, JoinPoint joinPoint) {
        // Only positions 0 to 2 send an event. Later items still navigate, but without tracking.
        if (listener.index == 0) {
            StatServiceUtil.trackEvent("seller_home_guide", "click", "product_area", "", listener.guide.btn_action);
        } else if (listener.index == 1) {
            StatServiceUtil.trackEvent("seller_home_guide", "click", "statistics_area", "", listener.guide.btn_action);
        } else if (listener.index == 2) {
            StatServiceUtil.trackEvent("seller_home_guide", "click", "suggestion_area", "", listener.guide.btn_action);
        }
        Intent intent;
        // A failing intent build is reported to EventHandler and becomes a null intent. The click
        // then does nothing instead of crashing.
        try {
            intent = NativePageJumpManager.getInstance().buildIntent(listener.view.getContext(), listener.guide.btn_action);
        } catch (Exception e) {
            JoinPoint exceptionPoint = Factory.makeJP(exceptionJoinPoint, listener, null, e);
            EventHandler.getInstance().onExceptionCaught(exceptionPoint);
            e.printStackTrace();
            intent = null;
        }
        // A null result from buildIntent also skips navigation.
        if (intent != null) {
            listener.view.getContext().startActivity(intent);
        }
    }

    static final void runClickAdvice(SellerSupplyGuideView$1 listener, View clickedView, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {listener, clickedView, joinPoint};
        handler.aroundClickBody(new SellerSupplyGuideView$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {this, v, thisJoinPoint};
            handler.aroundBodyAdvice(new SellerSupplyGuideView$1$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
