/*
 * Shows up to two tappable banner images side by side and, on a tap, sends the user to that
 * entry's target. setUpView fills the left image from the first list entry and the right image
 * from the second. Each image gets one of four static listener classes, which differ only in the
 * index they read and the entity type they cast to. A listener's onClick builds an AspectJ join
 * point and hands nested AroundClosure objects to EventHandler; the innermost closure calls
 * jumpToSubject on the owning view, which logs a statistics event and opens a native page or a web
 * page.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.MainPageFunctionEntity;
import com.cyrotec.app.mass.manager.MainPageManager;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * A LinearLayout that inflates its own children in every constructor, so it works from code or XML
 * without further setup.
 */
public class MainPageSpecialSubjectTwo extends LinearLayout {

    /**
     * Both are looked up by initViews; setUpView dereferences them directly, so the inflated
     * layout must contain both ids.
     */
    private ImageView leftImage, rightImage;

    /**
     * Used to inflate the layout and later to start activities from jumpToSubject.
     */
    private Context context;

    /**
     * The list-data listeners pass this as the position argument of jumpToSubject, where 1 selects
     * the seller_home statistics category. Only the (Context, int) constructor sets it; the other
     * two constructors leave it at 0, which logs under main_page.
     */
    int subjectType ;

    public MainPageSpecialSubjectTwo(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MainPageSpecialSubjectTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MainPageSpecialSubjectTwo(Context context, int subjectType) {
        super(context);
        this.context = context;
        this.subjectType = subjectType;
        initViews();
    }

    /**
     * Inflating with this as the root attaches the layout's views to this LinearLayout before the
     * two images are looked up.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(
                R.layout.view_main_page_special_subject_two, this);
        leftImage = (ImageView) findViewById(R.id.iv_special_subject_two_1);
        rightImage = (ImageView) findViewById(R.id.iv_special_subject_two_2);
    }

    /**
     * Binds function entities. position is forwarded unchanged to jumpToSubject on click, so
     * position 1 logs under seller_home and any other value logs under main_page.
     */
    public void setUpView(final ArrayList<MainPageFunctionEntity> items, final int position) {
        // A null or empty list returns without touching the views, so whatever was shown before
        // stays on screen.
        if (items != null && items.size() > 0) {
            MainPageManager.getInstance().updateFunctionList(items);
            // Hiding both images first lets a reused view drop stale content: rebinding with a
            // one-entry list leaves only the left image visible.
            leftImage.setVisibility(GONE);
            rightImage.setVisibility(GONE);

            // A null first entry keeps the left image hidden while the second entry can still
            // show; [null, b] displays only the right image.
            if (items.get(0) != null) {
                ImageLoader.getInstance().displayImage(items.get(0).getIcon_url(),
                        leftImage);
                leftImage.setVisibility(VISIBLE);
                // The listener keeps the same list reference rather than a copy and reads index 0
                // when the tap happens.
                leftImage.setOnClickListener(new LeftImageClickListener(this, items, position));
            }

            // The size check keeps index 1 from being read on a one-entry list.
            if (items.size() > 1 && items.get(1) != null) {
                ImageLoader.getInstance().displayImage(items.get(1).getIcon_url(),
                        rightImage);
                rightImage.setVisibility(VISIBLE);
                rightImage.setOnClickListener(new RightImageClickListener(this, items, position));
            }
        }
    }

    /**
     * Follows the same show and hide rules as the function-entity overload, but for list data. It
     * does not call MainPageManager, and the click position comes from subjectType instead of a
     * parameter.
     */
    public void setUpView(final ArrayList<MainPageListDataEntity> items) {
        if (items != null && items.size() > 0) {
            leftImage.setVisibility(GONE);
            rightImage.setVisibility(GONE);

            if (items.get(0) != null) {
                ImageLoader.getInstance().displayImage(items.get(0).icon_url,
                        leftImage);
                leftImage.setVisibility(VISIBLE);
                leftImage.setOnClickListener(new LeftListDataImageClickListener(this, items));
            }

            if (items.size() > 1 && items.get(1) != null) {
                ImageLoader.getInstance().displayImage(items.get(1).icon_url,
                        rightImage);
                rightImage.setVisibility(VISIBLE);
                rightImage.setOnClickListener(new RightListDataImageClickListener(this, items));
            }
        }
    }

    /**
     * Static description of the catch clause in jumpToSubject. It is built once in the static
     * initializer, so each caught exception only needs a cheap dynamic join point.
     */
    private static JoinPoint.StaticPart exceptionPoint = null;

    static {
        initExceptionPoint();
    }

    private static void initExceptionPoint() {
        Factory factory = new Factory("MainPageSpecialSubjectTwo.java", MainPageSpecialSubjectTwo.class);
        exceptionPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectTwo", "java.lang.Exception", "e"), 138);
    }

    /**
     * 处理跳转专题页
     *
     * @param targetUrl
     */
    final void jumpToSubject(final String targetUrl,
                                    final String title, int position) {
        // Exceptions from the tracking call or from navigation are caught here, so a failed launch
        // does not reach the click handler.
        try {
            // A null or empty targetUrl skips both tracking and navigation.
            if (!TextUtils.isEmpty(targetUrl)) {
                // The event carries the title and the untrimmed URL; only the category changes
                // with position.
                if(position==1 ){
                    StatServiceUtil.trackEvent("seller_home", "special_subject", title, "", targetUrl);
                } else {
                    StatServiceUtil.trackEvent("main_page", "special_subject", title, "", targetUrl);
                }

                // Trimming lets a URL with leading spaces still match the prefix checks below.
                String url = targetUrl.trim();
                if (url.startsWith("ymtpage://")) {
                    Intent intent = NativePageJumpManager.getInstance().getTargetIntent(
                            context, url);
                    context.startActivity(intent);
                } else if (url.startsWith("http")) {
                    PluginWorkHelper.jumpWebPage(url);
                }
            }
        } catch (Exception e) {
            // Pairs the static catch-clause part with this view and the exception, so EventHandler
            // can report the exception before the stack trace is printed.
            JoinPoint joinPoint=Factory.makeJP(exceptionPoint, this, null, e);

            EventHandler.aspectOf().onExceptionCaught(joinPoint);

            e.printStackTrace();
        }
    }

    /**
     * Handles taps on the left image for function-entity lists. openTargetUrl casts entry 0 to
     * MainPageFunctionEntity, so items must hold that type.
     */
    static class LeftImageClickListener implements View.OnClickListener {
        /**
         * Static join point part describing onClick. It is created once per class load and reused
         * by every click.
         */
        private static JoinPoint.StaticPart clickPoint = null;
        private static void initClickPoint() {
            Factory factory = new Factory("MainPageSpecialSubjectTwo.java", LeftImageClickListener.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectTwo$LeftImageClickListener", "android.view.View", "v", "", "void"), 75);
        }

        static {
            initClickPoint();
        }

        /**
         * Captured at bind time. Holding the view lets the static openTargetUrl reach the instance
         * method jumpToSubject.
         */
        final MainPageSpecialSubjectTwo subjectView;
        final ArrayList items;
        final int position;

        LeftImageClickListener(MainPageSpecialSubjectTwo subjectView, ArrayList items, int position) {
            this.subjectView = subjectView;
            this.items = items;
            this.position = position;
        }

        /**
         * Last step of the click chain: reads the target URL and title from entry 0 and hands
         * them, with the bound position, to jumpToSubject.
         */
        final static void openTargetUrl(LeftImageClickListener listener, View view, JoinPoint joinPoint) {
            listener.subjectView.jumpToSubject(((MainPageFunctionEntity) listener.items.get(0)).getTarget_url(), ((MainPageFunctionEntity) listener.items.get(0)).getTitle(), listener.position);
        }

        //aop环绕通知
        final static void handleClickAdvice(LeftImageClickListener listener, View view, JoinPoint joinPoint) {
           // Second layer: wraps openTargetUrl in an OpenTargetUrlClosure for EventHandler's
           // aroundClickExecution, so navigation happens only if that advice runs the closure.
           EventHandler.aspectOf().aroundClickExecution(new OpenTargetUrlClosure(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }

    //引入aop
        @Override
        public void onClick(View view) {
            try {
                // Dynamic join point for this call. This listener is both this and target, and the
                // clicked view is the single argument.
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
                // First layer: aroundClick receives a closure that, when run, calls
                // handleClickAdvice with the same listener, view and join point.
                EventHandler.aspectOf().aroundClick(new HandleClickAdviceClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                // Anything the advice throws, including checked Throwables, is rethrown unchanged
                // through sneakyThrow.
                throw sneakyThrow(th);
            }
        }

        /**
         * T is erased, so the cast is never checked at runtime and a checked Throwable escapes
         * undeclared. The RuntimeException return type only lets callers write throw.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
            throw (T) th;
        }

        /**
         * The state array holds the listener, view and join point in that order; run reads that
         * captured state and ignores its args parameter.
         */
        public static class OpenTargetUrlClosure extends AroundClosure {
            public OpenTargetUrlClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                LeftImageClickListener.openTargetUrl((LeftImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }

        /**
         * Outer closure of the chain; running it starts the second advice layer via
         * handleClickAdvice.
         */
        public static class HandleClickAdviceClosure extends AroundClosure {
            public HandleClickAdviceClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                LeftImageClickListener.handleClickAdvice((LeftImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }

    /**
     * Mirror of LeftImageClickListener reading entry 1. setUpView attaches it only when the list
     * has at least two entries and entry 1 is non-null.
     */
    static class RightImageClickListener implements View.OnClickListener {

        private static JoinPoint.StaticPart clickPoint = null;
        private static void initClickPoint() {
            Factory factory = new Factory("MainPageSpecialSubjectTwo.java", RightImageClickListener.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectTwo$RightImageClickListener", "android.view.View", "v", "", "void"), 85);
        }

        static {
            initClickPoint();
        }

        final MainPageSpecialSubjectTwo subjectView;
        final ArrayList items;
        final int position;

        RightImageClickListener(MainPageSpecialSubjectTwo subjectView, ArrayList items, int position) {
            this.subjectView = subjectView;
            this.items = items;
            this.position = position;
        }

        final static void openTargetUrl(RightImageClickListener listener, View view, JoinPoint joinPoint) {
            // Reads index 1, which setUpView checked to exist when it attached this listener.
            listener.subjectView.jumpToSubject(((MainPageFunctionEntity) listener.items.get(1)).getTarget_url(), ((MainPageFunctionEntity) listener.items.get(1)).getTitle(), listener.position);
        }

        //aop环绕通知
        final static void handleClickAdvice(RightImageClickListener listener, View view, JoinPoint joinPoint) {
           EventHandler.aspectOf().aroundClickExecution(new OpenTargetUrlClosure(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }

    //引入aop
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
                // Same two-layer advice chain as the left listener, starting with aroundClick.
                EventHandler.aspectOf().aroundClick(new HandleClickAdviceClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
            throw (T) th;
        }

        public static class OpenTargetUrlClosure extends AroundClosure {
            public OpenTargetUrlClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                RightImageClickListener.openTargetUrl((RightImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }

        public static class HandleClickAdviceClosure extends AroundClosure {
            public HandleClickAdviceClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                RightImageClickListener.handleClickAdvice((RightImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }

    /**
     * Left-image listener for MainPageListDataEntity lists. It reads public fields instead of
     * getters and takes the statistics position from the view.
     */
    static class LeftListDataImageClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickPoint = null;
        private static void initClickPoint() {
            Factory factory = new Factory("MainPageSpecialSubjectTwo.java", LeftListDataImageClickListener.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectTwo$LeftListDataImageClickListener", "android.view.View", "v", "", "void"), 103);
        }

        static {
            initClickPoint();
        }

        final MainPageSpecialSubjectTwo subjectView;
        final ArrayList items;

        LeftListDataImageClickListener(MainPageSpecialSubjectTwo subjectView, ArrayList items) {
            this.subjectView = subjectView;
            this.items = items;
        }

        final static void openTargetUrl(LeftListDataImageClickListener listener, View view, JoinPoint joinPoint) {
            // subjectView.subjectType is read at tap time, not when the listener was created.
            listener.subjectView.jumpToSubject(((MainPageListDataEntity) listener.items.get(0)).target_url, ((MainPageListDataEntity) listener.items.get(0)).title, listener.subjectView.subjectType);
        }

        //aop环绕通知
        final static void handleClickAdvice(LeftListDataImageClickListener listener, View view, JoinPoint joinPoint) {
           EventHandler.aspectOf().aroundClickExecution(new OpenTargetUrlClosure(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }

    //引入aop
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
                // The join point again uses this listener as both this and target, with the
                // clicked view as its argument.
                EventHandler.aspectOf().aroundClick(new HandleClickAdviceClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
            throw (T) th;
        }

        public static class OpenTargetUrlClosure extends AroundClosure {
            public OpenTargetUrlClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                LeftListDataImageClickListener.openTargetUrl((LeftListDataImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }

        public static class HandleClickAdviceClosure extends AroundClosure {
            public HandleClickAdviceClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                LeftListDataImageClickListener.handleClickAdvice((LeftListDataImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }

    /**
     * Right-image counterpart for list data, reading entry 1. setUpView attaches it only when that
     * entry exists and is non-null.
     */
    static class RightListDataImageClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickPoint = null;
        private static void initClickPoint() {
            Factory factory = new Factory("MainPageSpecialSubjectTwo.java", RightListDataImageClickListener.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectTwo$RightListDataImageClickListener", "android.view.View", "v", "", "void"), 113);
        }

        static {
            initClickPoint();
        }

        final MainPageSpecialSubjectTwo subjectView;
        final ArrayList items;

        RightListDataImageClickListener(MainPageSpecialSubjectTwo subjectView, ArrayList items) {
            this.subjectView = subjectView;
            this.items = items;
        }

        final static void openTargetUrl(RightListDataImageClickListener listener, View view, JoinPoint joinPoint) {
            // Like the left list-data listener, it takes the position from the view's subjectType.
            listener.subjectView.jumpToSubject(((MainPageListDataEntity) listener.items.get(1)).target_url, ((MainPageListDataEntity) listener.items.get(1)).title, listener.subjectView.subjectType);
        }

        //aop环绕通知
        final static void handleClickAdvice(RightListDataImageClickListener listener, View view, JoinPoint joinPoint) {
           EventHandler.aspectOf().aroundClickExecution(new OpenTargetUrlClosure(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }

    //引入aop
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
                // The clicked view and join point travel through both closures to openTargetUrl,
                // which uses only the listener's fields.
                EventHandler.aspectOf().aroundClick(new HandleClickAdviceClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
            throw (T) th;
        }

        public static class OpenTargetUrlClosure extends AroundClosure {
            public OpenTargetUrlClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                // Innermost call: the cast order matches the array built in handleClickAdvice.
                RightListDataImageClickListener.openTargetUrl((RightListDataImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }

        public static class HandleClickAdviceClosure extends AroundClosure {
            public HandleClickAdviceClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                // Outer closure; the cast order matches the array built in onClick.
                RightListDataImageClickListener.handleClickAdvice((RightListDataImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }
}
