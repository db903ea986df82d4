/*
 * Shows a ViewPager of special-topic pages with a row of dot indicators and advances it
 * automatically on a single-thread scheduled executor. setupView hides the module when there is
 * nothing to show; otherwise it builds the dots and the adapter and restarts the timer. Each
 * ScrollTask tick advances currentPosition modulo the topic count and posts setCurrentItem to the
 * UI thread. The executor is shut down on detach, loss of window focus, a non-visible state and
 * touch drags, and a new one is created on release, focus gain and attach, because a shut-down
 * executor accepts no new tasks.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.apiEntity.MainPageActivityFunctionEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.SpecialTopicEntity;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.NavigationTopicsPagerAdapter;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.Trace;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NavigationTopicsView extends FrameLayout {
    ViewPager viewPager;
    private List<SpecialTopicEntity> topics;
    /**
     * Written by the page listener on the UI thread when a page is selected and by ScrollTask on
     * the executor thread, so auto-advance continues from the page currently shown.
     */
    int currentPosition;
    private View rootView;
    private Context context;
    private NavigationTopicsPagerAdapter pagerAdapter;
    private ImageView[] dots;
    private ScheduledThreadPoolExecutor autoScrollExecutor;
    private ScrollTask scrollTask;
    /**
     * Both the initial delay and the period between automatic page advances, in seconds.
     */
    private int scrollIntervalSeconds = 1;
    /**
     * Set on touch down and move, cleared on up or cancel; ScrollTask skips its tick while this is
     * set.
     */
    boolean userTouching;

    public NavigationTopicsView(Context context) {
        super(context);
        initView(context);
    }

    public NavigationTopicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_navigation_topics, this);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_nav_topic);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        viewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        userTouching = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        userTouching = true;
                        // A drag stops the timer entirely, and release restarts it with a full
                        // initial delay.
                        if (autoScrollExecutor != null) autoScrollExecutor.shutdownNow();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        userTouching = false;
                        restartAutoScroll();
                        break;
                }
                // The event is not consumed, so the ViewPager still handles the swipe itself.
                return false;
            }
        });
        rootView.setVisibility(GONE);
    }

    /**
     * 设置专题模块
     */
    public void setupView(MainPageActivityFunctionEntity activityFunctionEntity) {
        // activity_show also acts as the on/off switch: 0 hides the module.
        if (activityFunctionEntity == null || activityFunctionEntity.activity_show == 0 || activityFunctionEntity.activity == null || activityFunctionEntity.activity.size() == 0) {
            rootView.setVisibility(GONE);//活动不显示或默认不显示
            return;
        }

        // Any non-zero activity_show becomes the scroll period, so 3 advances every 3 seconds; a
        // negative value makes scheduleAtFixedRate throw IllegalArgumentException.
        scrollIntervalSeconds = activityFunctionEntity.activity_show;
        topics = activityFunctionEntity.getActivityListBySeqAsc();

        if (topics != null) {
            rootView.setVisibility(VISIBLE);
            createDots();
            setupAdapter(topics);
        } else {
            rootView.setVisibility(GONE);
        }
        // The timer also starts when topics is null; each tick then does nothing.
        restartAutoScroll();


    }

    final void restartAutoScroll() {
        // The old executor is stopped before a new one is made, so only one timer drives the pager
        // at a time.
        if (autoScrollExecutor != null) {
            autoScrollExecutor.shutdownNow();
        }
        autoScrollExecutor = new ScheduledThreadPoolExecutor(1);
        scheduleAutoScroll();

    }

    private void scheduleAutoScroll() {
        scrollTask = new ScrollTask();
        autoScrollExecutor.scheduleAtFixedRate(scrollTask, scrollIntervalSeconds, scrollIntervalSeconds, TimeUnit.SECONDS);
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            restartAutoScroll();
        } else {
            if (autoScrollExecutor != null) autoScrollExecutor.shutdownNow();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hasWindowFocus()) {
            restartAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoScrollExecutor != null) autoScrollExecutor.shutdownNow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE && autoScrollExecutor != null) {
            autoScrollExecutor.shutdownNow();
        }
    }

    /**
     * 滑动适配器
     */
    private void setupAdapter(List<SpecialTopicEntity> list) {
        // The adapter receives the dots array, so createDots must run before this, as it does in
        // setupView.
        pagerAdapter = new NavigationTopicsPagerAdapter(context, list, dots);
        viewPager.setAdapter(pagerAdapter);
    }

    private void createDots() {
        // One dot per topic, with the first marked as current; the row is rebuilt from scratch on
        // each call.
        dots = new ImageView[topics.size()];
        LinearLayout vgDots = (LinearLayout) rootView.findViewById(R.id.ll_dots);
        vgDots.removeAllViews();
        for (int i = 0; i < topics.size(); i++) {
            ImageView imageView = new ImageView(context);
            int width = DisplayUtil.dpToPx(10.0F);
            int height = DisplayUtil.dpToPx(10.0F);
            int left = DisplayUtil.dpToPx(7.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.setMargins(left, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            dots[i] = imageView;

            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.guide_white);
            } else {
                dots[i].setBackgroundResource(R.drawable.guide_black);
            }
            vgDots.addView(dots[i]);
        }
        // With zero or one topic there is nothing to page between, so the indicator row is hidden.
        if (topics.size() <= 1) {
            vgDots.setVisibility(GONE);
        } else {
            vgDots.setVisibility(VISIBLE);
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e);
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage());
            e.printStackTrace();
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int arg0) {
            currentPosition = arg0;
        }
    }

    class ScrollTask implements Runnable {
        @Override
        public void run() {
            if (topics != null && topics.size() > 0 && !userTouching) {
                // Example: with 3 topics and currentPosition 2, the next tick moves to 0 and wraps
                // to the first page. The cast requires the view's context to be an Activity.
                currentPosition = (currentPosition + 1) % topics.size();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(currentPosition);
                    }
                });
            }
        }
    }
}
