/*
 * Shows up to four image tiles from a list of MainPageFunctionEntity items and opens a tile's
 * target when it is tapped. The constructors inflate the layout and look up the four ImageViews.
 * setUpView then shows each non-null entry among the first four, loads its icon and attaches that
 * tile's listener. Each listener's onClick wraps the click in AspectJ join points and two nested
 * closures that pass through EventHandler before onClickBody runs. onClickBody calls openTarget
 * with that listener's fixed list index, and openTarget records a statistics event and then starts
 * a native page or a web page, depending on the URL prefix.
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
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class MainPageSpecialSubjectFourView extends LinearLayout {
    /**
     * Static part for the catch clause in openTarget. It stays null until the static initializer
     * below runs, and openTarget uses it to build the join point it hands to EventHandler when an
     * exception is caught.
     */
    private static JoinPoint.StaticPart exceptionJoinPoint = null;

    /**
     * The four tile views are null until initViews runs. Tile n shows entities.get(n - 1), so
     * imageView1 pairs with index 0 and imageView4 with index 3.
     */
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    /**
     * Kept because initViews inflates the layout with it and openTarget starts activities through
     * it.
     */
    private Context context;

    static {
        // Runs once when the class loads, so exceptionJoinPoint is set before any openTarget call
        // can reach its catch block.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // The Factory is keyed to this class and its source file name; makeSJP then records an
        // exception-handler static part whose signature is a catch of java.lang.Exception bound to
        // the name e.
        Factory factory = new Factory("MainPageSpecialSubjectFourView.java", MainPageSpecialSubjectFourView.class);
        exceptionJoinPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFourView",
                "java.lang.Exception", "e"), 124);
    }

    /**
     * The context is stored before initViews because inflation reads this.context; without it
     * initViews would be working with a null field.
     */
    public MainPageSpecialSubjectFourView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    /**
     * This is the constructor Android uses when the view is declared in an XML layout; like the
     * other constructor, it must call initViews so the tile fields are filled before setUpView
     * runs.
     */
    public MainPageSpecialSubjectFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which is why the findViewById calls below can find the tiles.
        LayoutInflater.from(context).inflate(R.layout.view_main_page_special_subject_four, this);
        imageView1 = (ImageView) findViewById(R.id.iv_special_subject_four_1);
        imageView2 = (ImageView) findViewById(R.id.iv_special_subject_four_2);
        imageView3 = (ImageView) findViewById(R.id.iv_special_subject_four_3);
        imageView4 = (ImageView) findViewById(R.id.iv_special_subject_four_4);
    }

    public void setUpView(final ArrayList<MainPageFunctionEntity> entities, final int position) {
        // Returns without touching any tile when the list is null or has fewer than three entries.
        // For example, a two-element list returns here and the views keep whatever state they had.
        if (entities == null || entities.size() <= 2) {
            return;
        }
        // The whole list, null elements included, goes to MainPageManager before any tile is
        // bound.
        MainPageManager.getInstance().updateFunctionList(entities);

        // A null entry is skipped, and its tile keeps its earlier visibility, listener and image.
        // Each call replaces a bound tile's previous listener with a new one that holds the
        // current list.
        if (entities.get(0) != null) {
            imageView1.setVisibility(View.VISIBLE);
            imageView1.setOnClickListener(new FirstImageClickListener(this, entities, position));
            // The icon URL is loaded asynchronously into the tile by Universal Image Loader.
            ImageLoader.getInstance().displayImage(entities.get(0).getIcon_url(), imageView1);
        }

        if (entities.get(1) != null) {
            imageView2.setVisibility(View.VISIBLE);
            imageView2.setOnClickListener(new SecondImageClickListener(this, entities, position));
            ImageLoader.getInstance().displayImage(entities.get(1).getIcon_url(), imageView2);
        }
        if (entities.size() > 2 && entities.get(2) != null) {
            imageView3.setVisibility(View.VISIBLE);
            imageView3.setOnClickListener(new ThirdImageClickListener(this, entities, position));
            ImageLoader.getInstance().displayImage(entities.get(2).getIcon_url(), imageView3);
        }
        // The size test keeps get(3) from throwing IndexOutOfBoundsException. With exactly three
        // entries, only the first three tiles are bound and imageView4 is left as it was.
        if (entities.size() > 3 && entities.get(3) != null) {
            imageView4.setVisibility(View.VISIBLE);
            imageView4.setOnClickListener(new FourthImageClickListener(this, entities, position));
            ImageLoader.getInstance().displayImage(entities.get(3).getIcon_url(), imageView4);
        }

    }

    /**
     * 打开目标url
     *
     * @param targetUrl
     */
    final void openTarget(final String targetUrl, final String title, final int position) {
        // The try covers tracking, intent lookup and startActivity, so a runtime failure such as
        // no activity matching the intent is caught below instead of escaping to the click
        // handler.
        try {
            // A null or empty URL returns before tracking, so no statistics event is recorded for
            // it.
            if (TextUtils.isEmpty(targetUrl)) {
                return;
            }
            // Only position 2 records under "buyer_main_page". Any other value, for example 0,
            // records under "seller_home". The event carries the title and the untrimmed URL.
            if(position == 2) {
                StatServiceUtil.trackEvent("buyer_main_page", "special_subject", title, "", targetUrl);
            }else{
                StatServiceUtil.trackEvent("seller_home", "special_subject", title, "", targetUrl);
            }
            final String masterId = targetUrl.trim();
            if (masterId.startsWith("ymtpage://")) {
                Intent dataIntent = NativePageJumpManager.getInstance().getTargetIntent(context, masterId);
                context.startActivity(dataIntent);
            } else if (masterId.startsWith("http")) {
                PluginWorkHelper.jumpWebPage(masterId);
            }
        } catch (Exception e) {
            // The join point uses this view as "this", a null target and the caught exception as
            // its argument.
            JoinPoint point = Factory.makeJP(exceptionJoinPoint, this, null, e);
            EventHandler.aspectOf().a(point);
            // The exception is not rethrown, so the click listener that called openTarget returns
            // normally.
            e.printStackTrace();
        }
    }

    /**
     * Click listener for the first tile. onClick reaches onClickBody only through OnClickAdviceClosure,
     * onClickAdvice and OnClickBodyClosure, and EventHandler receives each closure.
     */
    static class FirstImageClickListener
        implements View.OnClickListener
    {
        /**
         * Static part for executing onClick, assigned once in this class's static block and used
         * to build a fresh join point on each click.
         */
        private static final JoinPoint.StaticPart clickJoinPoint;
        /**
         * The outer view whose openTarget is called when the click reaches onClickBody.
         */
        final MainPageSpecialSubjectFourView subjectView;
        /**
         * This holds the same list object that setUpView received, not a copy made here. Elements
         * are cast to MainPageFunctionEntity only at click time, so changes to the list after
         * binding affect what a click opens.
         */
        final ArrayList entities;
        /**
         * Passed unchanged to openTarget, where the value 2 selects the buyer tracking category.
         */
        final int position;

        FirstImageClickListener(MainPageSpecialSubjectFourView paramMainPageSpecialSubjectFourView, ArrayList paramArrayList, int paramInt)
        {
            this.subjectView = paramMainPageSpecialSubjectFourView;
            this.entities = paramArrayList;
            this.position = paramInt;
        }

        static final void onClickBody(FirstImageClickListener listener, View paramView, JoinPoint paramJoinPoint)
        {
            // Reads index 0 at click time and passes its target URL, its title and the stored
            // position to openTarget.
            listener.subjectView.openTarget(((MainPageFunctionEntity) listener.entities.get(0)).getTarget_url(), ((MainPageFunctionEntity) listener.entities.get(0)).getTitle(), listener.position);
        }

        static final void onClickAdvice(FirstImageClickListener listener, View paramView, JoinPoint paramJoinPoint)
        {
            EventHandler localEventHandler = EventHandler.aspectOf();
            // The order must be listener, view, join point, because OnClickBodyClosure.run casts state[0],
            // state[1] and state[2] in that order.
            Object[] arrayOfObject = { listener, paramView, paramJoinPoint };
            // The second stage wraps the same listener, view and join point in OnClickBodyClosure.
            // Running that closure calls onClickBody, and the closure is handed to EventHandler.c.
            localEventHandler.c(((AroundClosure) new OnClickBodyClosure(arrayOfObject)).linkClosureAndJoinPoint(69648));
        }

        @Override
        public void onClick(View paramView)
        {
            try
            {
                // The same listener is passed as both "this" and target, with the clicked view as
                // the only argument.
                JoinPoint localJoinPoint = Factory.makeJP(clickJoinPoint, this, this, paramView);
                EventHandler localEventHandler = EventHandler.aspectOf();
                Object[] arrayOfObject = { this, paramView, localJoinPoint };
                // The first stage hands OnClickAdviceClosure to EventHandler.a. Running that
                // closure calls onClickAdvice, which builds the second stage.
                localEventHandler.a(((AroundClosure) new OnClickAdviceClosure(arrayOfObject)).linkClosureAndJoinPoint(69648));
            }
            catch (Throwable throwable)
            {
                // Any Throwable leaves onClick unchanged, including checked ones, because rethrow
                // throws the original object.
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // Never returns normally. The cast to T is erased at runtime, so the original
            // throwable is thrown as is, and the RuntimeException return type only lets callers
            // write throw rethrow(...).
            throw (T) thrown;
        }

        static
        {
            Factory localFactory = new Factory("MainPageSpecialSubjectFourView.java", FirstImageClickListener.class);
            // Built once when the class loads; it describes the execution of a method named
            // onClick that takes a View named v and returns void, declared on this listener class.
            clickJoinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFourView$FirstImageClickListener", "android.view.View", "v", "", "void"), 65);
        }

        public static class OnClickBodyClosure extends AroundClosure {
            public OnClickBodyClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                // The args parameter is ignored; run uses only the state array captured when the
                // closure was constructed.
                FirstImageClickListener.onClickBody((FirstImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }

        public static class OnClickAdviceClosure extends AroundClosure {
            public OnClickAdviceClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                // This stage hands control to onClickAdvice, not directly to onClickBody.
                FirstImageClickListener.onClickAdvice((FirstImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }

    /**
     * Click listener for the second tile. onClick reaches onClickBody only through OnClickAdviceClosure,
     * onClickAdvice and OnClickBodyClosure, and EventHandler receives each closure.
     */
    static class SecondImageClickListener
            implements View.OnClickListener {
        private static final JoinPoint.StaticPart clickJoinPoint;
        /**
         * Raw list shared with setUpView's argument; index 1 is read and cast at click time.
         */
        final ArrayList entities;
        /**
         * Forwarded unchanged to openTarget, where it chooses the tracking category.
         */
        final int position;
        final MainPageSpecialSubjectFourView subjectView;

        SecondImageClickListener(MainPageSpecialSubjectFourView paramMainPageSpecialSubjectFourView, ArrayList paramArrayList, int paramInt) {
            this.subjectView = paramMainPageSpecialSubjectFourView;
            this.entities = paramArrayList;
            this.position = paramInt;
        }

        @Override
        public void onClick(View paramView) {
            try {
                // The listener is both "this" and target, and the clicked view is the argument.
                JoinPoint localJoinPoint = Factory.makeJP(clickJoinPoint, this, this, paramView);
                EventHandler localEventHandler = EventHandler.aspectOf();
                // The order must be listener, view, join point, because OnClickAdviceClosure.run casts
                // state[0], state[1] and state[2] in that order.
                Object[] arrayOfObject = { this, paramView, localJoinPoint };
                // The first stage goes to EventHandler.a; onClickAdvice runs only when this
                // closure is run.
                localEventHandler.a(((AroundClosure) new OnClickAdviceClosure(arrayOfObject)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Never returns normally; the erased cast lets the original throwable pass through
            // unchanged.
            throw (T) thrown;
        }

        static {
            Factory localFactory = new Factory("MainPageSpecialSubjectFourView.java", SecondImageClickListener.class);
            // Same onClick(View v) execution signature as the first tile, but declared on this
            // listener class.
            clickJoinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFourView$SecondImageClickListener", "android.view.View", "v", "", "void"), 76);
        }

        static final void onClickBody(SecondImageClickListener listener, View paramView, JoinPoint paramJoinPoint) {
            // Index 1 is the second tile's entry; its URL, title and the stored position go to
            // openTarget.
            listener.subjectView.openTarget(((MainPageFunctionEntity) listener.entities.get(1)).getTarget_url(), ((MainPageFunctionEntity) listener.entities.get(1)).getTitle(), listener.position);
        }

        static final void onClickAdvice(SecondImageClickListener listener, View paramView, JoinPoint paramJoinPoint) {
            EventHandler localEventHandler = EventHandler.aspectOf();
            // The order must match OnClickBodyClosure.run, which casts state[0] to the listener, state[1] to
            // the view and state[2] to the join point.
            Object[] arrayOfObject = {listener ,paramView, paramJoinPoint};
            // The second stage goes to EventHandler.c; onClickBody runs only when this closure is
            // run.
            localEventHandler.c(((AroundClosure) new OnClickBodyClosure(arrayOfObject)).linkClosureAndJoinPoint(69648));
        }

        public static class OnClickBodyClosure extends AroundClosure {
            public OnClickBodyClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                // Uses the captured state and ignores the args parameter.
                SecondImageClickListener.onClickBody((SecondImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }

        public static class OnClickAdviceClosure extends AroundClosure {
            public OnClickAdviceClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                SecondImageClickListener.onClickAdvice((SecondImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }

    /**
     * Click listener for the third tile. onClick reaches onClickBody only through OnClickAdviceClosure,
     * onClickAdvice and OnClickBodyClosure, and EventHandler receives each closure.
     */
    static class ThirdImageClickListener
            implements View.OnClickListener {
        private static final JoinPoint.StaticPart clickJoinPoint;
        /**
         * Raw list shared with setUpView's argument; index 2 is read and cast at click time.
         */
        final ArrayList entities;
        final int position;
        final MainPageSpecialSubjectFourView subjectView;

        ThirdImageClickListener(MainPageSpecialSubjectFourView paramMainPageSpecialSubjectFourView, ArrayList paramArrayList, int paramInt) {
            this.subjectView = paramMainPageSpecialSubjectFourView;
            this.entities = paramArrayList;
            this.position = paramInt;
        }

        @Override
        public void onClick(View paramView) {
            try {
                // The listener is both "this" and target, and the clicked view is the argument.
                JoinPoint localJoinPoint = Factory.makeJP(clickJoinPoint, this, this, paramView);
                EventHandler localEventHandler = EventHandler.aspectOf();
                // The order must be listener, view, join point, because OnClickAdviceClosure.run casts
                // state[0], state[1] and state[2] in that order.
                Object[] arrayOfObject = { this, paramView, localJoinPoint };
                // The first stage goes to EventHandler.a; onClickAdvice runs only when this
                // closure is run.
                localEventHandler.a(((AroundClosure) new OnClickAdviceClosure(arrayOfObject)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Never returns normally; the original throwable is thrown unchanged.
            throw (T) thrown;
        }

        static {
            Factory localFactory = new Factory("MainPageSpecialSubjectFourView.java", ThirdImageClickListener.class);
            // Same onClick(View v) execution signature, but declared on the third listener class.
            clickJoinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFourView$ThirdImageClickListener", "android.view.View", "v", "", "void"), 86);
        }

        static final void onClickBody(ThirdImageClickListener listener, View paramView, JoinPoint paramJoinPoint) {
            // Index 2 is the third tile's entry. setUpView attaches this listener only after
            // seeing at least three entries.
            listener.subjectView.openTarget(((MainPageFunctionEntity) listener.entities.get(2)).getTarget_url(), ((MainPageFunctionEntity) listener.entities.get(2)).getTitle(), listener.position);
        }

        static final void onClickAdvice(ThirdImageClickListener listener, View paramView, JoinPoint paramJoinPoint) {
            EventHandler localEventHandler = EventHandler.aspectOf();
            // The order must match OnClickBodyClosure.run, which casts state[0] to the listener, state[1] to
            // the view and state[2] to the join point.
            Object[] arrayOfObject = {listener ,paramView, paramJoinPoint};
            // The second stage goes to EventHandler.c; onClickBody runs only when this closure is
            // run.
            localEventHandler.c(((AroundClosure) new OnClickBodyClosure(arrayOfObject)).linkClosureAndJoinPoint(69648));
        }

        public static class OnClickBodyClosure extends AroundClosure {
            public OnClickBodyClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                // Uses the captured state and ignores the args parameter.
                ThirdImageClickListener.onClickBody((ThirdImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }

        public static class OnClickAdviceClosure extends AroundClosure {
            public OnClickAdviceClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                ThirdImageClickListener.onClickAdvice((ThirdImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }

    /**
     * Click listener for the fourth tile. onClick reaches onClickBody only through OnClickAdviceClosure,
     * onClickAdvice and OnClickBodyClosure, and EventHandler receives each closure.
     */
    static class FourthImageClickListener
            implements View.OnClickListener {
        private static final JoinPoint.StaticPart clickJoinPoint;
        /**
         * Raw list shared with setUpView's argument; index 3 is read and cast at click time.
         */
        final ArrayList entities;
        final int position;
        final MainPageSpecialSubjectFourView subjectView;

        FourthImageClickListener(MainPageSpecialSubjectFourView paramMainPageSpecialSubjectFourView, ArrayList paramArrayList, int paramInt) {
            this.subjectView = paramMainPageSpecialSubjectFourView;
            this.entities = paramArrayList;
            this.position = paramInt;
        }

        @Override
        public void onClick(View paramView) {
            try {
                // The listener is both "this" and target, and the clicked view is the argument.
                JoinPoint localJoinPoint = Factory.makeJP(clickJoinPoint, this, this, paramView);
                EventHandler localEventHandler = EventHandler.aspectOf();
                // The order must be listener, view, join point, because OnClickAdviceClosure.run casts
                // state[0], state[1] and state[2] in that order.
                Object[] arrayOfObject = { this, paramView, localJoinPoint };
                // The first stage goes to EventHandler.a; onClickAdvice runs only when this
                // closure is run.
                localEventHandler.a(((AroundClosure) new OnClickAdviceClosure(arrayOfObject)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Never returns normally; the original throwable is thrown unchanged.
            throw (T) thrown;
        }

        static {
            Factory localFactory = new Factory("MainPageSpecialSubjectFourView.java", FourthImageClickListener.class);
            // Same onClick(View v) execution signature, but declared on the fourth listener class.
            clickJoinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFourView$FourthImageClickListener", "android.view.View", "v", "", "void"), 97);
        }

        static final void onClickBody(FourthImageClickListener listener, View paramView, JoinPoint paramJoinPoint) {
            // Index 3 is the fourth tile's entry. setUpView attaches this listener only when the
            // list held more than three entries.
            listener.subjectView.openTarget(((MainPageFunctionEntity) listener.entities.get(3)).getTarget_url(), ((MainPageFunctionEntity) listener.entities.get(3)).getTitle(), listener.position);
        }

        static final void onClickAdvice(FourthImageClickListener listener, View paramView, JoinPoint paramJoinPoint) {
            EventHandler localEventHandler = EventHandler.aspectOf();
            // The order must match OnClickBodyClosure.run, which casts state[0] to the listener, state[1] to
            // the view and state[2] to the join point.
            Object[] arrayOfObject = {listener ,paramView, paramJoinPoint};
            // The second stage goes to EventHandler.c; onClickBody runs only when this closure is
            // run.
            localEventHandler.c(((AroundClosure) new OnClickBodyClosure(arrayOfObject)).linkClosureAndJoinPoint(69648));
        }

        public static class OnClickBodyClosure extends AroundClosure {
            public OnClickBodyClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                // Uses the captured state and ignores the args parameter.
                FourthImageClickListener.onClickBody((FourthImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }

        public static class OnClickAdviceClosure extends AroundClosure {
            public OnClickAdviceClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                // This stage calls onClickAdvice, which in turn builds the body closure.
                FourthImageClickListener.onClickAdvice((FourthImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }
}
