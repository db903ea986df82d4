/*
 * A self-scrolling banner carousel. bindData shows or hides the container and dividers, builds one
 * indicator dot per item and a pager adapter, then starts a one-thread ScheduledThreadPoolExecutor
 * whose ScrollTask periodically posts a swipe to the UI thread. Data arrives through setupView,
 * through onEvent when an Intent action equals modelId, or from the event bus into getDynamicData.
 * Focus, visibility, attach/detach and touch callbacks stop and rebuild the executor, and
 * visibility also releases or renews the bus binding in rxBinder. Each rebuild shuts down the
 * previous executor first.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.MainPageBannerViewPagerAdapter;
import com.cyrotec.app.mass.ymt_main.apiEntity.BannerListEntity;
import com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.interfaces.IEventCallback;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.view.FixAutoDragViewPager;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.YmtThreadFactory;
import com.cyrotec.app.util.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MainPageBannerView extends FrameLayout {
    private LinearLayout bannerLayout;
    FixAutoDragViewPager viewPager;
    private View rootView;
    /**
     * Index of the selected pager page; set to 1 by setupAdapter and then updated by
     * PageChangeListener.
     */
    private int currentPage;
    /**
     * Items currently shown; ScrollTask also reads this from the executor thread to decide whether
     * to swipe.
     */
    private List<MainPageListDataEntity> entities;
    private ImageView[] dotViews;// 用于设置导航小圆点
    /**
     * Handle of the repeating scroll schedule, cancelled when focus, visibility or attachment is
     * lost.
     */
    private ScheduledFuture<?> scheduledTask;
    /**
     * One-thread ticker, replaced by startAutoScroll and set to null when the view is hidden or
     * detached; a loss of focus or a drag only shuts it down and keeps the reference.
     */
    ScheduledThreadPoolExecutor executor;
    private ScrollTask scrollTask;
    /**
     * True while a finger is moving on the pager; written on the UI thread and read by ScrollTask,
     * so a tick during a drag does nothing.
     */
    boolean userTouching;
    /**
     * Milliseconds between automatic swipes, read from ClientConfigManager in initView.
     */
    private int switchTime;
    private MainPageBannerViewPagerAdapter pagerAdapter;
    private Context context;
    /**
     * String form of the last block's model_id; onEvent and getDynamicData ignore data for any
     * other id.
     */
    private String modelId;
    private View lineView;
    private View spaceView;
    private View whiteView;
    /**
     * Subscription from RxEvents.binding(this); null while unbound, which tells the attach and
     * visibility callbacks to bind again.
     */
    UnBinder rxBinder;
    MainPageDataPageStructEntity entity;

    public MainPageBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public MainPageBannerView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public void initView(Context context) {
        switchTime = ClientConfigManager.getBannerSwitchTime();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_main_page_banner_auto_drag, this);
        lineView = rootView.findViewById(R.id.view_line);
        spaceView = rootView.findViewById(R.id.view_space);
        whiteView = rootView.findViewById(R.id.view_white);
        viewPager = (FixAutoDragViewPager) rootView.findViewById(R.id.vp_nav_topic);
        bannerLayout = (LinearLayout) rootView.findViewById(R.id.ll_banner);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOnTouchListener(new PagerTouchListener(this));
        // The whole view starts hidden and becomes visible only when bindData receives a non-empty
        // list.
        rootView.setVisibility(GONE);
        // Bound at construction; the visibility and attach callbacks later unbind and rebind as
        // the view hides and shows.
        rxBinder = RxEvents.getInstance().binding(this);
    }

    public void setupView(MainPageDataPageStructEntity functionEntity) {
        LogUtil.log("functionEntity" + functionEntity);
        // A null block hides the banner row but leaves modelId and any running scroll untouched.
        if (functionEntity == null) {
            bannerLayout.setVisibility(GONE);
            return;
        }
        LogUtil.log("list_data:" + ListUtil.isEmpty(functionEntity.list_data));
        // Stored before bindData, so later dynamic updates with the same model_id are accepted
        // even when this block's list is empty.
        modelId = String.valueOf(functionEntity.model_id);
        bindData(functionEntity);
    }

    private void bindData(MainPageDataPageStructEntity functionEntity) {
        // An empty or null list hides the banner row and returns before entity, entities or the
        // scroll schedule change, so a running carousel keeps its previous items.
        if (functionEntity.list_data == null || functionEntity.list_data.size() == 0) {
            bannerLayout.setVisibility(GONE);
            return;
        }
        entity = functionEntity;
        bannerLayout.setVisibility(VISIBLE);
        setDividerVisibility(functionEntity.divider);
        entities = entity.list_data;
        if (entities != null) {
            rootView.setVisibility(VISIBLE);
            // Dots must exist first: setupAdapter returns early while dotViews is null and passes
            // the dots to the adapter.
            createDots();
            setupAdapter(entities);
        } else {
            rootView.setVisibility(GONE);
        }
        // Rebuilds the ticker on every successful bind; startAutoScroll does nothing for a single
        // item.
        startAutoScroll();
    }

    final void startAutoScroll() {
        // Only more than one item scrolls; with one item any existing executor is left as it was.
        if (entities != null && entities.size() > 1) {
            if (executor != null) {
                if (executor.getQueue() != null) {
                    // Clearing the queue drops the pending periodic task and shutdownNow
                    // interrupts a running tick, so the old executor schedules no further ticks.
                    executor.getQueue().clear();
                }
                executor.shutdownNow();
                executor = null;
            }
            // One worker thread, so ticks never run concurrently on the executor.
            executor = new ScheduledThreadPoolExecutor(1, new YmtThreadFactory("com/cyrotec/app/mass/ymt_main/view/MainPageBannerView"));
            scheduleScroll();
        }
    }

    private void scheduleScroll() {
        if (scrollTask != null) {
            scrollTask = null;
        }
        scrollTask = new ScrollTask(this);
        if (executor != null) {
            // Example: with switchTime 3000 the first tick runs 3000 ms after scheduling and then
            // every 3000 ms; scheduleAtFixedRate throws IllegalArgumentException if switchTime is
            // zero or negative.
            scheduledTask = executor.scheduleAtFixedRate(scrollTask, switchTime, switchTime, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs on the executor thread and holds the view weakly, so a ticker that outlives the view
     * finds null and returns.
     */
    static class ScrollTask implements Runnable {
        WeakReference<MainPageBannerView> viewRef;

        public ScrollTask(MainPageBannerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (viewRef == null) return;
            MainPageBannerView view = viewRef.get();
            if (view == null) return;
            Context context = view.context;
            List<MainPageListDataEntity> entities = view.entities;
            // No tick while the list is empty or a finger is dragging. The swipe is posted to the
            // UI thread because views may only be changed there, and the cast requires the view's
            // context to be an Activity.
            if (entities != null && entities.size() > 0 && !view.userTouching) {
                ((Activity) context).runOnUiThread(new SwipePagerAction(this, view));
            }
        }

        static class SwipePagerAction implements Runnable {
            final MainPageBannerView.ScrollTask task;
            final MainPageBannerView owner;

            SwipePagerAction(MainPageBannerView.ScrollTask task, MainPageBannerView owner) {
                this.task = task;
                this.owner = owner;
            }

            @Override
            public void run() {
                if (this.task.viewRef != null && this.owner != null && this.owner.viewPager != null) {
                    // Asks GestureTouchUtils for a swipe on the pager starting at x equal to the
                    // screen width and ending at x 0, with a duration of 200 ms.
                    GestureTouchUtils.swipe(this.owner.viewPager, DisplayUtil.getScreenWidth(), 0, 0, 0, 200L, GestureTouchUtils.defaultStepDelay);
                }

            }
        }
    }

    private void setupAdapter(List<MainPageListDataEntity> entities) {
        // Requires createDots to have run; without dots no adapter is set and the pager keeps its
        // previous one.
        if (dotViews == null) return;
        pagerAdapter =
                new MainPageBannerViewPagerAdapter(context, entities, dotViews, viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Opens on index 1 without animation and records it in currentPage, so the two agree from
        // the start.
        currentPage = 1;
        viewPager.setCurrentItem(1, false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus rebuilds the executor via startAutoScroll. Losing focus cancels the
        // schedule and shuts the executor down but keeps the reference, which the next
        // startAutoScroll replaces.
        if (hasWindowFocus) {
            startAutoScroll();
        } else if (executor != null) {
            try {
                if (scheduledTask != null) {
                    scheduledTask.cancel(true);
                }
                if (executor.getQueue() != null) {
                    executor.getQueue().clear();
                }
                executor.shutdown();
                // shutdownNow after shutdown also interrupts a tick that is already running.
                executor.shutdownNow();
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageBannerView");
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires when an ancestor's visibility changes, so hiding a parent stops
        // the carousel too, and here the executor and task are dropped entirely.
        if (visibility != 0 && executor != null) {// invisible or gone
            try {
                if (scheduledTask != null) {
                    scheduledTask.cancel(true);
                }
                if (executor != null) {
                    if (executor.getQueue() != null) {
                        executor.getQueue().clear();
                    }
                    executor.shutdown();
                    executor.shutdownNow();
                    executor = null;
                }
                if (scrollTask != null) {
                    scrollTask = null;
                }
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageBannerView");
            }
        } else if (visibility == 0) {
            startAutoScroll();
        }

        // The bus binding follows visibility: a hidden view drops its subscription, and becoming
        // visible binds again only if the previous binding was released.
        if (visibility == 0) {
            if (rxBinder == null) {
                rxBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (rxBinder != null && !rxBinder.isUnbind()) {
                rxBinder.unbind();
                rxBinder = null;
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            // Follows every selection, whether it came from a user drag or an automatic swipe.
            currentPage = position;
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private void createDots() {
        if (entities == null) {
            return;
        }
        // 添加导航小圆点
        dotViews = new ImageView[entities.size()];
        LinearLayout ll_dots = (LinearLayout) rootView.findViewById(R.id.ll_dots);
        // Old dots are removed so that rebinding never appends to the previous set.
        ll_dots.removeAllViews();
        for (int i = 0; i < entities.size(); i++) {
            ImageView imageView = new ImageView(context);
            float shortWidth = getResources().getDimensionPixelSize(R.dimen.px_12);
            float shortHeight = getResources().getDimensionPixelSize(R.dimen.px_12);
            int longWidth = getResources().getDimensionPixelSize(R.dimen.px_38);
            int marginSize = getResources().getDimensionPixelSize(R.dimen.px_7);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) shortWidth, (int) shortHeight);
            params.setMargins(marginSize, 0, 0, 0);
            dotViews[i] = imageView;
            // Example: with 3 items, the first dot is px_38 wide and uses guide_long, and the
            // other two are px_12 wide and use guide_black, each with a px_7 left margin.
            if (i == 0) {
                params.width = longWidth;
                dotViews[i].setBackgroundResource(R.drawable.guide_long);
            } else
                dotViews[i].setBackgroundResource(R.drawable.guide_black);

            imageView.setLayoutParams(params);
            ll_dots.addView(dotViews[i]);
        }
        // A single item shows no dots, matching startAutoScroll, which does not scroll one item.
        if (entities.size() <= 1) {
            ll_dots.setVisibility(GONE);
        } else {
            ll_dots.setVisibility(VISIBLE);
        }
    }

    private void setDividerVisibility(int dividerType) {
        // All three views are hidden first, so any type other than 1, 2 or 4 leaves no divider; 1
        // shows the line, 2 the line and space, and 4 the white view.
        lineView.setVisibility(GONE);
        spaceView.setVisibility(GONE);
        whiteView.setVisibility(GONE);
        if (dividerType == 0) {
            lineView.setVisibility(GONE);
            spaceView.setVisibility(GONE);
            whiteView.setVisibility(GONE);
        } else if (dividerType == 1) {
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(GONE);
            whiteView.setVisibility(GONE);
        } else if (dividerType == 2) {
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(VISIBLE);
            whiteView.setVisibility(GONE);
        } else if (dividerType == 4) {
            lineView.setVisibility(GONE);
            spaceView.setVisibility(GONE);
            whiteView.setVisibility(VISIBLE);
        }
    }

    /**
     * Only an Intent whose action equals modelId is used, and onCallback(true) is then sent even
     * when the extra holds no entity.
     */
    public void onEvent(IEventCallback<Intent, Boolean> iEventCallback) {
        LogUtil.log("model_syncupdate_dynamic" + modelId);
        Intent intent = iEventCallback.getEvent();
        if (intent == null) {
            return;
        }
        if (intent.getAction().equals(modelId)) {
            LogUtil.log( "model_syncupdate_dynamic_OK");
            MainPageDataPageStructEntity functionEntity = (MainPageDataPageStructEntity) intent.getSerializableExtra(MainSubPageFragment.dynamicDataKey);
            if (functionEntity != null) {
                bindData(functionEntity);
            }
            iEventCallback.onCallback(true);
        }
    }

    public void getDynamicData(MainPageDataPageStructEntity entity) {
        if (entity != null) {
            // Blocks for another model_id are ignored, but "banner_visible" is posted for every
            // non-null entity, whether it matches or not.
            if (String.valueOf(entity.model_id).equals(modelId)) {
                bindData(entity);
            }
            RxEvents.getInstance().post("banner_visible", "");
        }
    }

    /** Shows the given banners (a block without a model id). */
    public void setupView(List<MainPageListDataEntity> banners) {
        MainPageDataPageStructEntity struct = new MainPageDataPageStructEntity();
        // Copied so that later changes to the caller's list do not change the shown items; a null
        // list reaches bindData as null and hides the banner row, and modelId is left unchanged on
        // this path.
        struct.list_data = banners == null ? null : new ArrayList<>(banners);
        bindData(struct);
    }

    /** Shows the nodes of the guide-category banners: each node's image, jumping to its action target. */
    public void getDynamicData(List<BannerListEntity.BannerEntity> banners) {
        // Flattens every banner's nodes in order. Example: two banners with 2 and 3 nodes give 5
        // items, a banner whose nodes are null adds none, and a node without displayDesc gets a
        // null img.
        List<MainPageListDataEntity> items = new ArrayList<>();
        for (BannerListEntity.BannerEntity banner : banners) {
            if (banner.nodes == null) continue;
            for (BannerListEntity.BannerSimpleEntity node : banner.nodes) {
                MainPageListDataEntity item = new MainPageListDataEntity();
                item.img = node.displayDesc == null ? null : node.displayDesc.img;
                item.target_url = node.actionTarget;
                items.add(item);
            }
        }
        setupView(items);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts scrolling and binds to the bus only when this view itself is VISIBLE; a hidden
        // view waits for onVisibilityChanged.
        if (getVisibility() == VISIBLE) {
            startAutoScroll();
            if (rxBinder == null) {
                rxBinder = RxEvents.getInstance().binding(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the ticker and releases the bus subscription, so neither keeps running
        // for a view that has left the window.
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (rxBinder != null) {
            rxBinder.unbind();
            rxBinder = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException while drawing children is logged and traced instead of crashing the
        // app; the frame is left as far as it got.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageBannerView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageBannerView");
            e.printStackTrace();
        }
    }

    /**
     * Pauses auto-scroll while the user drags and rebuilds it when the finger lifts or the gesture
     * is cancelled.
     */
    static class PagerTouchListener implements View.OnTouchListener {
        final MainPageBannerView owner;

        PagerTouchListener(MainPageBannerView owner) {
            this.owner = owner;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch(event.getAction()) {
                // 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE, 3 ACTION_CANCEL. Move stops the executor,
                // and up or cancel builds a new one.
                case 0:
                    owner.userTouching = false;
                    break;
                case 1:
                case 3:
                    owner.userTouching = false;
                    owner.startAutoScroll();
                    break;
                case 2:
                    owner.userTouching = true;
                    // The executor is shut down but not set to null; startAutoScroll on lift
                    // replaces it.
                    if (owner.executor != null) {
                        if (owner.executor.getQueue() != null) {
                            owner.executor.getQueue().clear();
                        }

                        owner.executor.shutdownNow();
                    }
            }

            // Returning false leaves the event to the ViewPager, so normal paging still works.
            return false;
        }
    }
}
