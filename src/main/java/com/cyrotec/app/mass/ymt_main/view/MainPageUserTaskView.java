/*
 * Shows a dismissible task card on the main page, filled from a UserGuideTaskEntity. The view
 * inflates its layout once and starts hidden; setData either hides it or fills the title,
 * description, hint and button and then wires three click listeners. The button and card listeners
 * each open a URL from the entity through NativePageJumpManager. The close listener hides the card
 * and clears the shared enabled flag, so every later setData call keeps the card hidden. Each
 * listener sends its click through two nested EventHandler around-advice calls, linked by closure
 * objects, before its own action runs.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserGuideTaskEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class MainPageUserTaskView extends FrameLayout {
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvButton;
    private ImageView ivClose;
    private TextView tvHint;
    /**
     * Only the close listener sets this, and only to false. Once it is false, setData hides the
     * card for every later entity, and nothing in this class sets it back to true.
     */
    boolean enabled = true;

    public MainPageUserTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Called from the constructor, so every view field is set before setData can run. The close
     * icon is drawn at 20% opacity, and the card stays GONE until setData receives an entity it
     * may show.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_user_task, this);
        tvTitle = (TextView) findViewById(R.id.tv_user_task_title);
        tvDesc = (TextView) findViewById(R.id.tv_user_task_desc);
        tvButton = (TextView) findViewById(R.id.tv_user_task_button);
        ivClose = (ImageView) findViewById(R.id.iv_user_task_close);
        tvHint = (TextView) findViewById(R.id.tv_user_task_hint);
        ivClose.setAlpha(0.2f);
        setVisibility(GONE);
    }

    public void setData(UserGuideTaskEntity entity) {
        // A null entity, an entity flagged as hidden, or a card dismissed earlier all leave the
        // view GONE and skip the listener wiring below.
        if (null == entity || entity.isHide() || !enabled) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);


        tvButton.setText(entity.button);
        tvDesc.setText(entity.desc);
        // The hint may carry HTML markup, so it is parsed with Html.fromHtml. A null or empty hint
        // is set to an empty string, so a hint left from an earlier entity does not stay on
        // screen.
        if (!TextUtils.isEmpty(entity.hint)) {
            tvHint.setText(Html.fromHtml(entity.hint));
        } else {
            tvHint.setText("");
        }
        tvTitle.setText(entity.title);

        // A button label containing this word gets a leading dial icon and vertical centering. Any
        // other label, including a null one, has its drawables cleared and is centered both ways,
        // so reusing the view for another entity removes an old icon.
        if (null != entity.button && entity.button.contains("电话")) {
            tvButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bottom_dial, 0, 0, 0);
            tvButton.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            tvButton.setGravity(Gravity.CENTER);
            tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // New listeners are made on every call, so each click acts on the entity passed most
        // recently.
        tvButton.setOnClickListener(new ButtonClickListener(this, entity));

        ivClose.setOnClickListener(new CloseClickListener(this));

        setOnClickListener(new CardClickListener(this, entity));
    }

    /**
     * Opens the entity's button_target_url when the button is tapped, using the entity captured
     * when setData ran.
     */
    static class ButtonClickListener implements View.OnClickListener {
        final MainPageUserTaskView taskView;
        final UserGuideTaskEntity entity;
        /**
         * Shared by all instances and set once by initStaticParts from the static initializer;
         * onClick passes it to Factory.makeJP.
         */
        private static JoinPoint.StaticPart onClickStaticPart = null;

        ButtonClickListener(MainPageUserTaskView mainPageUserTaskView, UserGuideTaskEntity userGuideTaskEntity) {
            this.taskView = mainPageUserTaskView;
            this.entity = userGuideTaskEntity;
        }

        // The click passes through the EventHandler advice before jumpToButtonUrl runs.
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
         * Outer layer: OnClickAroundClosure runs this when the aroundClick advice proceeds. It
         * then hands a JumpToButtonUrlClosure to aroundClickBody, so the jump happens only if that
         * advice proceeds as well.
         */
        static final void onClickAround(ButtonClickListener listener, View view, JoinPoint joinPoint) {
            EventHandler.aspectOf().aroundClickBody(new JumpToButtonUrlClosure(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        /**
         * The view and join point are unused here; the jump uses the card's own context and passes
         * null as the third argument.
         */
        static final void jumpToButtonUrl(ButtonClickListener listener, View view, JoinPoint joinPoint) {
            NativePageJumpManager.jump(listener.taskView.getContext(), listener.entity.button_target_url, null);
        }

        static {
            // Runs when the class loads, so onClickStaticPart is set before any onClick.
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("MainPageUserTaskView.java", ButtonClickListener.class);
            // Describes onClick as a method-execution of a public method on this class that takes
            // one View named v and returns void.
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageUserTaskView$ButtonClickListener", "android.view.View", "v", "", "void"), 76);
        }

        /**
         * Throws the Throwable unchanged, so checked exceptions raised by the advice leave onClick
         * without being wrapped. The RuntimeException return type only lets callers write it as a
         * throw statement.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Given to aroundClickBody. Its run method reads the listener, view and join point back
         * from state in the order they were stored and calls jumpToButtonUrl.
         */
        public static class JumpToButtonUrlClosure extends AroundClosure {
            public JumpToButtonUrlClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = super.state;
                ButtonClickListener.jumpToButtonUrl((ButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }

        /**
         * Given to aroundClick. Its run method calls onClickAround, which starts the inner advice
         * layer.
         */
        public static class OnClickAroundClosure extends AroundClosure {
            public OnClickAroundClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = super.state;
                ButtonClickListener.onClickAround((ButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }

    /**
     * Hides the card for the rest of this view's life when the close icon is tapped.
     */
    static class CloseClickListener implements View.OnClickListener {
        final MainPageUserTaskView taskView;
        private static JoinPoint.StaticPart onClickStaticPart = null;

        static {
            initStaticParts();
        }

        CloseClickListener(MainPageUserTaskView mainPageUserTaskView) {
            this.taskView = mainPageUserTaskView;
        }

        // The click passes through the EventHandler advice before hideTask runs.
        @Override
        public void onClick(View view) {
            try {
                JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
                EventHandler.aspectOf().aroundClick(new OnClickAroundClosure(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        static final void onClickAround(CloseClickListener listener, View view, JoinPoint joinPoint) {
            EventHandler.aspectOf().aroundClickBody(new HideTaskClosure(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        /**
         * Clearing enabled before hiding makes any later setData call hide the card as well, so
         * the dismissal lasts even when new data arrives.
         */
        static final void hideTask(CloseClickListener listener, View view, JoinPoint joinPoint) {
            listener.taskView.enabled = false;
            listener.taskView.setVisibility(View.GONE);
        }

        private static void initStaticParts() {
            Factory factory = new Factory("MainPageUserTaskView.java", CloseClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageUserTaskView$CloseClickListener", "android.view.View", "v", "", "void"), 83);
        }

        /**
         * Uses the same unwrapped rethrow as ButtonClickListener.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Closure for the inner aroundClickBody layer that finally runs hideTask.
         */
        public static class HideTaskClosure extends AroundClosure {
            public HideTaskClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = super.state;
                CloseClickListener.hideTask((CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }

        public static class OnClickAroundClosure extends AroundClosure {
            public OnClickAroundClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = super.state;
                CloseClickListener.onClickAround((CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }

    /**
     * Opens the entity's target_url when the card itself is tapped. Taps on the button or the
     * close icon go to their own listeners instead.
     */
    static class CardClickListener implements View.OnClickListener {
        final MainPageUserTaskView taskView;
        final UserGuideTaskEntity entity;
        private static JoinPoint.StaticPart onClickStaticPart = null;

        CardClickListener(MainPageUserTaskView mainPageUserTaskView, UserGuideTaskEntity userGuideTaskEntity) {
            this.taskView = mainPageUserTaskView;
            this.entity = userGuideTaskEntity;
        }

        // The click passes through the EventHandler advice before jumpToTargetUrl runs.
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
         * Inner layer for the card click, in the same order as ButtonClickListener: aroundClick,
         * then aroundClickBody, then the jump.
         */
        static final void onClickAround(CardClickListener listener, View view, JoinPoint joinPoint) {
            EventHandler.aspectOf().aroundClickBody(new JumpToTargetUrlClosure(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        /**
         * Reads target_url rather than button_target_url, so the card and its button can lead to
         * different pages.
         */
        static final void jumpToTargetUrl(CardClickListener listener, View view, JoinPoint joinPoint) {
            NativePageJumpManager.jump(listener.taskView.getContext(), listener.entity.target_url, null);
        }

        static {
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("MainPageUserTaskView.java", CardClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageUserTaskView$CardClickListener", "android.view.View", "v", "", "void"), 91);
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Closure for the inner advice layer; run calls jumpToTargetUrl with the stored listener,
         * view and join point.
         */
        public static class JumpToTargetUrlClosure extends AroundClosure {
            public JumpToTargetUrlClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = super.state;
                CardClickListener.jumpToTargetUrl((CardClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }

        public static class OnClickAroundClosure extends AroundClosure {
            public OnClickAroundClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = super.state;
                CardClickListener.onClickAround((CardClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }
}
