/*
 * Shows a paged banner above a row of five thumbnails, where the thumbnail of the selected page is
 * opaque and the others are half transparent. Data comes in through setupView, or later through
 * getDynamicData when an event's model id matches the stored one. In both cases bindEntity builds
 * the thumbnails, the pager adapter and the divider lines. A Timer advances the page every five
 * seconds on the UI thread while the user is not touching it. setActive, driven by window focus,
 * visibility and detachment, starts or cancels both the timer and the bus subscription.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.app.Activity;
import android.content.Context;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.MainPageThumBannerViewPagerAdapter;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 带缩略图的轮播banner
 */
public class MainPageThumBannerView extends FrameLayout {
    /**
     * Left package-private so ThumbClickListener can switch pages on it directly.
     */
    ViewPager viewPager;//view pager 容器
    private ImageView[] thumbViews;//缩略图视图
    private Context context;
    private LinearLayout thumbLayout;//缩略图

    //参数
    private int thumbWidth;//缩略图宽度(基于屏幕的宽度计算)
    private int thumbMargin;//缩略图的右边距
    private final int thumbCount = 5;//缩略图的个数

    private PagerSlidingTabStrip tabStrip;//tab指示点（用于绑定受指示点）

    private View lineView;//线
    private View spaceView;//间隔
    private Timer timer;//自动翻页定时器
    private ScrollTask scrollTask;//自动滚动任务
    private List<MainPageListDataEntity> dataList;//banner数据

    private boolean touching;//是否触摸
    private int currentIndex;//当前位置

    private View rootView;

    private UnBinder binder;//取消注册事件
    private String modelId;




    public MainPageThumBannerView(Context context) {
        super(context);
        initView(context);
    }

    public MainPageThumBannerView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }



    public void initView(Context context) {
        this.context = context;
        //计算缩略图尺寸
        int screenWidth = DisplayUtil.getScreenWidth();
        thumbMargin = context.getResources().getDimensionPixelSize(R.dimen.px_5);
        // Five equal widths plus four gaps fill the screen. For example, if px_5 resolves to 10 px
        // on a 1080 px screen, each thumbnail is (1080 - 40) / 5 = 208 px, and integer division
        // drops any remainder.
        thumbWidth = (screenWidth - thumbMargin * (thumbCount - 1)) / thumbCount;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_main_page_thum_banner, this);
        //view pager初始化
        viewPager = rootView.findViewById(R.id.vp_nav_topic);
        // The listener only records the touching flag, which ScrollTask checks before turning the
        // page.
        viewPager.setOnTouchListener(BannerTouchListener.create(this));
        viewPager.addOnPageChangeListener(new PageChangeListener());

        tabStrip = findViewById(R.id.ps_thum_tab);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.color_00ac8b));//指示点选中颜色
        tabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.px_5));
        tabStrip.setTabRightMargin(thumbMargin);//设置tab右边距
        tabStrip.setDividerWidth(0);
        tabStrip.setTabWidth(thumbWidth);

        thumbLayout = findViewById(R.id.ll_thumbnial);
        lineView = rootView.findViewById(R.id.view_line);
        spaceView = rootView.findViewById(R.id.view_space);

        // Stays hidden until bindEntity receives a non-empty list.
        rootView.setVisibility(View.GONE);

        // The subscription starts at construction; setActive(false) drops it and setActive(true)
        // recreates it.
        binder = RxEvents.getInstance().binding(this);
        // No task is scheduled yet; auto-scrolling starts only when restartTimer runs.
        timer = new Timer();
    }

    /**
     * 滑动时暂停自动翻页
     */
    final boolean onBannerTouch(View v, MotionEvent event) {
        // Down and move set touching, and up or cancel clear it. Returning false lets the
        // ViewPager still handle the gesture.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP://继续翻页
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                touching = true;
            default:
                break;
        }
        return false;
    }

    /**
     * 设置视图
     */
    public void setupView(MainPageDataPageStructEntity entity) {
        // A null entity leaves modelId and the displayed data unchanged.
        if (entity == null) {
            return;
        }
        // Stored as a string so getDynamicData can compare it with later events through
        // String.valueOf.
        modelId = String.valueOf(entity.model_id);
        bindEntity(entity);
    }

    /**
     * 数据绑定
     */
    private void bindEntity(MainPageDataPageStructEntity entity) {
        // A null or empty list returns early, keeping whatever was shown before, including the
        // hidden state.
        if (entity.list_data == null || entity.list_data.size() == 0) {
            return;
        }
        dataList = entity.list_data;
        rootView.setVisibility(View.VISIBLE);
        // Thumbnails are built first because the adapter is given the thumbViews array.
        createThumbs(dataList);
        setupAdapter(dataList);
        updateIndicator(entity.divider);
        // Reset so the next timer tick moves to index 1.
        currentIndex = 0;
    }

    private void setupAdapter(List<MainPageListDataEntity> dataList) {
        MainPageThumBannerViewPagerAdapter adapter = new MainPageThumBannerViewPagerAdapter(context, dataList, thumbViews);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
    }


    /**
     * 构建缩略图
     */
    private void createThumbs(List<MainPageListDataEntity> dataList) {
        // Always five slots whatever the data size; slots past the list end keep the grey
        // background and get no click listener or image.
        thumbViews = new ImageView[5];
        thumbLayout.removeAllViews();
        for (int i = 0; i < thumbCount; i++) {
            ImageView imageView = new ImageView(context);
            //缩略图设置
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(R.color.color_e2e2e2);
            //容器的布局设置
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(thumbWidth, LayoutParams.MATCH_PARENT);
            // The last thumbnail gets no right margin, so the row width matches the thumbWidth
            // calculation.
            if (i < thumbCount - 1) {
                parms.setMargins(0, 0, thumbMargin, 0);
            }
            //不是第一张图片设置为半透明
            if (i != 0) {
                // Matches the opacity rule in onPageSelected, with page 0 shown as selected
                // initially.
                imageView.setAlpha(0.5f);
            }
            imageView.setLayoutParams(parms);
            thumbViews[i] = imageView;
            if (i < dataList.size()) {
                thumbViews[i].setOnClickListener(ThumbClickListener.create(this, i));
                ImageLoadManager.loadImage(context, dataList.get(i).img, imageView);
            }
            thumbLayout.addView(thumbViews[i]);
        }
        if (dataList.size() <= 0) {
            thumbLayout.setVisibility(View.GONE);
        }
    }


    /**
     * @param divider 分割线
     * @description 底部分割线
     */
    private void updateIndicator(int divider) {
        // 0 hides both views, 1 shows only the line, and 2 shows line and space; any other value
        // leaves their current visibility as it was.
        if (divider == 0) {
            lineView.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
        } else if (divider == 1) {
            lineView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.GONE);
        } else if (divider == 2) {
            lineView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新启动计时器
     */
    private void restartTimer() {
        if (timer != null) {
            // A cancelled java.util.Timer cannot schedule again, so a fresh Timer is created;
            // cancelling first also ensures only one scroll task runs.
            timer.cancel();
        }
        timer = new Timer();
        scheduleScrollTask();
    }

    /**
     * 自动翻页任务
     */
    private void scheduleScrollTask() {
        scrollTask = new ScrollTask();
        // The first page turn comes 5000 ms after scheduling, then every 5000 ms.
        timer.scheduleAtFixedRate(scrollTask, 5000, 5000);
    }

    public void getDynamicData(MainPageDataPageStructEntity entity) {
        if (entity != null) {
            // Only an event for the same model id rebinds, but "banner_visible" is posted for any
            // non-null entity, matching or not.
            if (String.valueOf(entity.model_id).equals(modelId)) {
                bindEntity(entity);
            }
            RxEvents.getInstance().post("banner_visible", "");
        }


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus restarts the five-second countdown; losing it stops auto-scroll and the
        // subscription.
        setActive(hasFocus);
    }

    private void setActive(boolean isOpen) {
        if (isOpen) {
            // binder is null after an earlier deactivation, so the subscription is recreated here.
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
            restartTimer();
        } else {

            if (binder != null && !binder.isUnbind()) {
                binder.unbind();
                // Nulled so the next activation knows to bind again.
                binder = null;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setActive(false);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility other than VISIBLE, including INVISIBLE, counts as inactive.
        setActive(visibility == View.VISIBLE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // Runtime exceptions thrown while drawing children are logged and swallowed, so that
            // frame is skipped instead of crashing the app.
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageThumBannerView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageThumBannerView");
            e.printStackTrace();
        }
    }

    /**
     * 内部类
     */
    class ScrollTask extends TimerTask {
        private ScrollTask() {
        }

        /*自动滚动*/
        @Override
        public void run() {
            ((Activity) context).runOnUiThread(() -> {
                if (dataList != null && dataList.size() > 0 && !touching) {
                    // Wraps to the first page; with 3 items and currentIndex 2, (2 + 1) % 3 = 0.
                    currentIndex = (currentIndex + 1) % dataList.size();
                    viewPager.setCurrentItem(currentIndex, true);
                }
            });
        }
    }

    /**
     * 页面改变监听
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            // Keeps currentIndex in step with manual swipes and thumbnail clicks, so auto-scroll
            // continues from the page the user chose.
            currentIndex = position;
            for (int j = 0; j < thumbViews.length; j++) {
                // Guards against empty slots in the array, leaving any such entries untouched.
                if (thumbViews[j] != null) {
                    if (j == currentIndex) {
                        thumbViews[j].setAlpha(1f);
                    } else {
                        thumbViews[j].setAlpha(0.5f);
                    }
                }
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    static class ConstructorAccessTag {
    }

    static final class BannerTouchListener implements View.OnTouchListener {
        private final MainPageThumBannerView bannerView;

        private BannerTouchListener(MainPageThumBannerView mainPageThumBannerView) {
            this.bannerView = mainPageThumBannerView;
        }

        public static View.OnTouchListener create(MainPageThumBannerView mainPageThumBannerView) {
            return new BannerTouchListener(mainPageThumBannerView);
        }

        public boolean onTouch(View view, MotionEvent motionEvent) {
            return this.bannerView.onBannerTouch(view, motionEvent);
        }
    }

    static final class ThumbClickListener implements View.OnClickListener {
        private final MainPageThumBannerView bannerView;
        private final int position;

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // Rapid repeat clicks return early, but the instrumentation exit call still runs to
            // pair with the enter call.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageThumBannerView$ThumbClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // position is the thumbnail's slot index, so thumbnail i selects page i; listeners
            // exist only for slots that have data.
            this.bannerView.viewPager.setCurrentItem(this.position);
            NBSActionInstrumentation.onClickEventExit();
        }

        private ThumbClickListener(MainPageThumBannerView mainPageThumBannerView, int position) {
            this.bannerView = mainPageThumBannerView;
            this.position = position;
        }

        public static View.OnClickListener create(MainPageThumBannerView mainPageThumBannerView, int position) {
            return new ThumbClickListener(mainPageThumBannerView, position);
        }
    }
}
