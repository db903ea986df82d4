/*
 * Shows a full-frame choice between two options and reports the chosen one to the hosting
 * MainActivity. Both option frames and the view itself use this object as their click listener.
 * Each click passes through two EventHandler around-advice layers before handleClickAdvice maps
 * the clicked id to a behavior code, hides the view and calls MainActivity.setBehavior.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.MainActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class SelectBehaviorView extends FrameLayout implements View.OnClickListener {
    /**
     * Set once by the static initializer and reused for every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticParts();
    }

    public SelectBehaviorView(Context context) {
        super(context);
        initViews();
    }

    public SelectBehaviorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    protected void initViews() {
        inflate(getContext(), R.layout.activity_select_behavior, this);
        findViewById(R.id.fl_select_behavior_buy).setOnClickListener(this);
        findViewById(R.id.fl_select_behavior_supply).setOnClickListener(this);
        // The view itself is also a click target, so a tap outside both options reaches onClick
        // too. handleClickAdvice ignores such taps, so the view stays shown.
        setOnClickListener(this);
    }

    // The click passes through the EventHandler advice before handleClickAdvice runs.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
            EventHandler.aspectOf().aroundClick(new OnClickAroundClosure(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs when the aroundClick advice proceeds. handleClickAdvice runs only if aroundClickBody
     * proceeds as well.
     */
    static final void onClickAround(SelectBehaviorView selectBehaviorView, View view, JoinPoint joinPoint) {
        EventHandler.aspectOf().aroundClickBody(new HandleClickAdviceClosure(new Object[]{selectBehaviorView, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClickAdvice(SelectBehaviorView selectBehaviorView, View view, JoinPoint joinPoint) {
        // Supply maps to 1 and buy maps to 2. Any other id, including this view's own, returns
        // without changes.
        switch (view.getId()) {
            case R.id.fl_select_behavior_supply:
                selectBehaviorView.selectBehavior(1);
                return;
            case R.id.fl_select_behavior_buy:
                selectBehaviorView.selectBehavior(2);
                return;
            default:
                return;
        }
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SelectBehaviorView.java", SelectBehaviorView.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.SelectBehaviorView", "android.view.View", "v", "", "void"), 40);
    }

    /**
     * Hides the view before it notifies the activity. The cast requires the view's context to be a
     * MainActivity; any other context throws ClassCastException.
     */
    private void selectBehavior(int behavior) {
        setVisibility(GONE);
        ((MainActivity) getContext()).setBehavior(behavior);
    }

    /**
     * Throws the Throwable unchanged, so checked exceptions from the advice are not wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Closure for the inner layer; run calls handleClickAdvice with the stored view, clicked view
     * and join point.
     */
    public static class HandleClickAdviceClosure extends AroundClosure {
        public HandleClickAdviceClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = super.state;
            SelectBehaviorView.handleClickAdvice((SelectBehaviorView) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    public static class OnClickAroundClosure extends AroundClosure {
        public OnClickAroundClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = super.state;
            SelectBehaviorView.onClickAround((SelectBehaviorView) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
