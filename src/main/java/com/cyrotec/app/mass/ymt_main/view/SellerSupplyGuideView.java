/*
 * Lays out a white horizontal strip of seller guide entries. Each guide gets an equal-width cell,
 * thin grey dividers sit between the cells, and each cell can be clicked. setInfo rebuilds the
 * children from a list, picks a layout for each guide type and fills the cell's text, title and
 * button label from HTML. A click goes through two nested EventHandler wrapping steps, each
 * carrying the listener, the clicked view and a join point in a three-slot array, on its way to
 * handleClick. handleClick records a statistics event for the first three positions and opens the
 * page that the guide's action resolves to.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.SellerMainPageDynamicInfoEntity;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class SellerSupplyGuideView extends LinearLayout {
    public SellerSupplyGuideView(Context context) {
        super(context);
        initView();
    }

    public SellerSupplyGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both constructors call this, so a view built in code and one inflated from XML get the same
     * white background and horizontal orientation.
     */
    private void initView() {
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setInfo(ArrayList<SellerMainPageDynamicInfoEntity.Guide> guides) {
        // A null list leaves the current children in place, while an empty list clears them and
        // adds nothing.
        if (guides != null) {
            removeAllViews();
            for (int i = 0; i < guides.size(); i++) {
                View guideItem = createGuideItem(guides.get(i), i);
                addView(guideItem);
                // Dividers go only between items, so n guides give 2n-1 children; for example, 3
                // guides give 5 children.
                if (i != guides.size() - 1) {
                    addView(createDivider());
                }
            }
        }
    }

    /**
     * The divider is as wide as the px_1 dimension and fills the strip's height less px_24 at the
     * top and bottom, so it stops short of both edges.
     */
    private View createDivider() {
        ImageView ivDivider = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.px_1),
                LayoutParams.MATCH_PARENT);
        lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.px_24), 0, getResources().getDimensionPixelSize(R.dimen.px_24));
        ivDivider.setImageDrawable(new ColorDrawable(0xFFE6E6E6));
        ivDivider.setLayoutParams(lp);
        return ivDivider;
    }

    private View createGuideItem(final SellerMainPageDynamicInfoEntity.Guide guide, final int index) {
        View view = null;
        // Type 1 and type 2 get their own button layouts, and any other type value falls back to
        // the plain text layout.
        if (guide.type == 1) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_seller_supply_guide_btn_1, null);
        } else if (guide.type == 2) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_seller_supply_guide_btn_2, null);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_seller_supply_guide_text, null);
        }
        // A width of 0 with weight 1 makes the cells split the strip's width evenly; with 3 cells,
        // each gets a third of the space that the dividers leave.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        view.setLayoutParams(layoutParams);
        view.setPadding(getResources().getDimensionPixelSize(R.dimen.px_12),
                getResources().getDimensionPixelSize(R.dimen.px_24),
                getResources().getDimensionPixelSize(R.dimen.px_12),
                getResources().getDimensionPixelSize(R.dimen.px_24));
        // All three layouts must contain tv_text, tv_title and tv_btn_text, because each view is
        // dereferenced without a null check.
        TextView tvText = (TextView) view.findViewById(R.id.tv_text);
        // A null or empty value clears the field, so no old text stays behind, and it also keeps
        // Html.fromHtml from receiving null.
        if (TextUtils.isEmpty(guide.text)) {
            tvText.setText("");
        } else {
            tvText.setText(Html.fromHtml(guide.text));
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(guide.title)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(Html.fromHtml(guide.title));
        }
        TextView tvButton = (TextView) view.findViewById(R.id.tv_btn_text);
        if (TextUtils.isEmpty(guide.btn_text)) {
            tvButton.setText("");
        } else {
            tvButton.setText(Html.fromHtml(guide.btn_text));
        }
        // The listener keeps the position, so the analytics label depends on where the guide sits
        // in the list and not on its type.
        view.setOnClickListener(new GuideClickListener(this, index, guide));

        return view;
    }

    static class GuideClickListener implements View.OnClickListener {
        /**
         * Both descriptors are shared by every listener and are set once in the static
         * initializer, so they exist before any click reads them.
         */
        private static JoinPoint.StaticPart exceptionJoinPoint = null;
        private static JoinPoint.StaticPart clickJoinPoint = null;

        final SellerSupplyGuideView view;
        final int index;
        final SellerMainPageDynamicInfoEntity.Guide guide;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("SellerSupplyGuideView.java", GuideClickListener.class);
            exceptionJoinPoint = factory.makeSJP("exception-handler",
                    factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.view.SellerSupplyGuideView$GuideClickListener",
                    "java.lang.Exception", "e"), 118);
            clickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.SellerSupplyGuideView$GuideClickListener",
                    "android.view.View", "v", "", "void"), 106);
        }

        GuideClickListener(SellerSupplyGuideView view, int index, SellerMainPageDynamicInfoEntity.Guide guide) {
            this.view = view;
            this.index = index;
            this.guide = guide;
        }

        // Actual click body: reports the clicked area and opens the guide's target page
        static final void handleClick(GuideClickListener listener, View clickedView, JoinPoint joinPoint) {
            // Only positions 0, 1 and 2 are tracked. A guide at position 3 or later still opens
            // its page, but no event is recorded for it.
            if (listener.index == 0) {
                StatServiceUtil.trackEvent("seller_home_guide", "click", "product_area", "", listener.guide.btn_action);
            } else if (listener.index == 1) {
                StatServiceUtil.trackEvent("seller_home_guide", "click", "statistics_area", "", listener.guide.btn_action);
            } else if (listener.index == 2) {
                StatServiceUtil.trackEvent("seller_home_guide", "click", "suggestion_area", "", listener.guide.btn_action);
            }
            Intent intent;
            // If building the intent fails, the exception is reported to EventHandler with a join
            // point made from the catch-clause descriptor, and intent is set to null, so the click
            // does nothing more.
            try {
                intent = NativePageJumpManager.getInstance().buildIntent(listener.view.getContext(), listener.guide.btn_action);
            } catch (Exception e) {
                JoinPoint exceptionPoint = Factory.makeJP(exceptionJoinPoint, listener, null, e);
                EventHandler.getInstance().onExceptionCaught(exceptionPoint);
                e.printStackTrace();
                intent = null;
            }
            // A null intent, whether from a failure or returned by buildIntent, is skipped, so
            // startActivity is never called with null.
            if (intent != null) {
                listener.view.getContext().startActivity(intent);
            }
        }

        static final void runClickAdvice(GuideClickListener listener, View clickedView, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            // The slot order of listener, view and join point must match the casts in
            // HandleClickClosure.run.
            Object[] state = {listener, clickedView, joinPoint};
            handler.aroundClickBody(new HandleClickClosure(state).linkClosureAndJoinPoint(69648));
        }

        @Override
        public void onClick(View v) {
            try {
                // The join point is made from the static onClick descriptor, with this listener as
                // both this and target and the clicked view as the argument.
                JoinPoint thisJoinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                EventHandler handler = EventHandler.getInstance();
                Object[] state = {this, v, thisJoinPoint};
                // The outer closure's run calls runClickAdvice, which wraps handleClick in a
                // second closure, so the click body is reached only through both EventHandler
                // calls.
                handler.aroundBodyAdvice(new RunClickAdviceClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // sneakyThrow never returns normally, so the throw keyword here only satisfies
                // Java's flow rules, and checked throwables leave onClick without being declared.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static class HandleClickClosure extends AroundClosure {

            public HandleClickClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                // The array slots are read by position, so they must keep the order used when the
                // array was built.
                GuideClickListener.handleClick(((GuideClickListener) state[0]),(android.view.View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }

        public static class RunClickAdviceClosure extends AroundClosure {

            public RunClickAdviceClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                // The state array is passed on unchanged to runClickAdvice, which builds a fresh
                // array in the same order for the inner closure.
                GuideClickListener.runClickAdvice(((GuideClickListener) state[0]),(android.view.View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }
}
