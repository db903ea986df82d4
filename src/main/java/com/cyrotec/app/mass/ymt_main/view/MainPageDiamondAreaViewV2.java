/*
 * Builds the home page's horizontally scrolling grid of function buttons from a
 * MainPageStructEntity tree and keeps a progress bar in step with the scroll position.
 * initSubFunctions is the entry point: the entity's nodes become rows, each row's nodes become
 * buttons, and the whole view is hidden when there are no rows. renderSubFunctions rebuilds every
 * row from scratch, then after a short delay reads the laid-out container width to set up the
 * progress bar, which the scroll listener from init2 keeps updated afterwards. Each button is a
 * MainPageSubFunctionItemView that shows its title, cover image and corner badge from its entity's
 * display description and jumps to its action target when tapped. setTotalBackground paints the
 * area with an image, a color or a default color.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.UnreadCircleView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.DisplayUtil;
import com.torbedor.we.x2c.X2C;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页按钮组件
 */

public class MainPageDiamondAreaViewV2 extends LinearLayout {
    /**
     * Horizontal scroller wrapping container; its scroll offset drives the progress bar.
     */
    private ObservableScrollView scrollView;
    /**
     * Holds one horizontal LinearLayout per row; it is cleared and refilled on each render, and
     * its width is the full scrollable width.
     */
    LinearLayout container;
    /**
     * Primary progress marks the left edge of the visible window and secondary progress marks its
     * right edge, both as a percent of the container width.
     */
    ProgressBar progressBar;
    Context context;
    public static final String CHANNEL_SECTION = "main_page_channel_section";

    /**
     * The row entities, taken from entity.nodes. This becomes null when initSubFunctions gets a
     * null entity.
     */
    private List<MainPageStructEntity> entities = new ArrayList<>();
    /**
     * Width in pixels handed to every button, recomputed on each render.
     */
    private int itemWidth;
    private MainPageStructEntity entity;
    private View bottomDivider;

    public MainPageDiamondAreaViewV2(Context context) {
        super(context);
        this.context = context;
        init2();
    }

    public MainPageDiamondAreaViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init2();

    }

    private void init2() {
        // Inflates into this view itself, so all the findViewById calls below resolve against the
        // inflated layout.
        X2C.inflate(LayoutInflater.from(context),R.layout.view_main_page_diamond_area,this);
        scrollView = (ObservableScrollView) findViewById(R.id.hsv_nav);
        container = (LinearLayout) findViewById(R.id.ll_box);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        bottomDivider = findViewById(R.id.bottom_divider);
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Worked example: with a 2160 px container, a 1080 px screen and x = 540, progress
                // is 540/2160*100 = 25 and secondary progress is (1080+540)/2160*100 = 75.
                progressBar.setProgress((int) (x * 1.0f / container.getWidth() * 100));
                progressBar.setSecondaryProgress((int) ((DisplayUtil.getScreenWidth() + x) * 1.0f / container.getWidth() * 100));

            }
        });
    }

    public void initSubFunctions(MainPageStructEntity entity) {
        this.entity = entity;
        // The reference is stored before the emptiness check, so a later render always works from
        // the latest data, even when it is hidden.
        this.entities = entity != null ? entity.nodes : null;
        if(entity != null && entity.nodes != null && entity.nodes.size() != 0){
            setVisibility(VISIBLE);
            renderSubFunctions();
            setTotalBackground(this.entity);
        } else {
            setVisibility(GONE);
        }
    }

    private void renderSubFunctions() {
        if (entities != null) {
            // Fits five buttons across the screen after a fixed margin. For example, a 1080 px
            // screen with a 40 px margin gives (1080-40)/5 = 208 px per button.
            itemWidth = (DisplayUtil.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.px_22)) / 5;
            container.removeAllViews();
            // When there are three rows or fewer, the bottom divider is shown. With more rows it
            // is hidden.
            if (entities.size() <= 3) {
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                bottomDivider.setVisibility(View.GONE);
            }
            for (MainPageStructEntity mainPageStructEntity : entities) {//每行一组显示菜单
                // Null rows, and rows without nodes, are skipped and add no empty line.
                if (mainPageStructEntity == null || mainPageStructEntity.nodes == null) continue;
                LinearLayout itemLine = new LinearLayout(getContext());
                itemLine.setOrientation(LinearLayout.HORIZONTAL);

                for (int j = 0; j < mainPageStructEntity.nodes.size(); j++) {
                    MainPageStructEntity functionItem = mainPageStructEntity.nodes.get(j);
                    // The column index j goes to the item, and only index 0 gets the extra left
                    // inset, so each row starts with a wider first button.
                    itemLine.addView(new MainPageSubFunctionItemView(getContext(), functionItem, itemWidth, j));
                }
                container.addView(itemLine);
            }
        }

        // 延时计算宽度
        postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress((int) (DisplayUtil.getScreenWidth() * 1.0f / container.getWidth() * 100));
                if (DisplayUtil.getScreenWidth() >= container.getWidth()) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                }
            }
        }, 32);
    }

    /**
     * One tappable button. The constructor that takes an entity sets width and position before
     * init, so init sizes the button correctly. The other constructors call init with width 0 and
     * position -1.
     */
    class MainPageSubFunctionItemView extends LinearLayout {
        private ArrayList<MainPageStructEntity> entities;
        public int width;
        public ImageView icon;
        public TextView titleView;
        public RelativeLayout container;
        private Context context;
        public UnreadCircleView remarkView;
        public RelativeLayout coverLayout;
        public int position = -1;
        public TextView redNumText;
        public ImageView loopRedIcon;

        public MainPageSubFunctionItemView(Context context) {
            super(context);
            init();
        }

        public MainPageSubFunctionItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public MainPageSubFunctionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        public MainPageSubFunctionItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr,
                    defStyleRes);
            init();
        }

        public MainPageSubFunctionItemView(Context context, MainPageStructEntity entity, int width, int position) {
            super(context);
            this.width = width;
            this.position = position;
            init();
            setDate(entity);
        }

        /**
         * Builds the button layout and fixes its size. All buttons get bottom padding, and the
         * first in a row also gets left padding matched by extra width, so its content width stays
         * equal to the others.
         */
        public void init() {
            X2C.inflate(LayoutInflater.from(getContext()),R.layout.grid_item_main_page_matrix_no_line,this);
            container = (RelativeLayout) findViewById(R.id.ll_main_page_sub_function_item);
            icon = (ImageView) findViewById(R.id.iv_main_page_sub_func_item);
            remarkView = (UnreadCircleView) findViewById(R.id.tv_main_page_sub_func_remark);
            titleView = (TextView) findViewById(R.id.tv_main_page_sub_func_title);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                titleView.setLetterSpacing(0.05f);
            }
            coverLayout = (RelativeLayout) findViewById(R.id.rl_sub_function);
            redNumText = (TextView) findViewById(R.id.tv_red_num);
            loopRedIcon = (ImageView)findViewById(R.id.iv_loop_red);
            container.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(width,
                    LayoutParams.WRAP_CONTENT);
            if (position == 0) {
                layoutParams.width = width + getResources().getDimensionPixelSize(R.dimen.px_11);
                container.setPadding(getResources().getDimensionPixelSize(R.dimen.px_11), 0, 0, getResources().getDimensionPixelSize(R.dimen.px_24));
            } else {
                container.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.px_24));
            }

            setLayoutParams(layoutParams);

        }

        /**
         * Binds display data and the tap handler. When the entity or its displayDesc is null, it
         * returns before setting anything, so the button keeps its inflated defaults and does
         * nothing when tapped.
         */
        public void setDate(final MainPageStructEntity entity) {
            if (entity == null) {
                return;
            }
            final DisplayDescEntity displayDesc = entity.displayDesc;
            if (displayDesc == null) {
                return;
            }
            icon.setScaleType(ImageView.ScaleType.FIT_XY);
            // An empty cover image hides the whole cover area. Otherwise the image is loaded into
            // icon and stretched by FIT_XY.
            if (TextUtils.isEmpty(displayDesc.coverImage)) {
                coverLayout.setVisibility(View.GONE);
            } else {
                coverLayout.setVisibility(View.VISIBLE);
                ImageLoadManager.loadImage(getContext(), displayDesc.coverImage, icon);
            }

            titleView.setText(displayDesc.title + "");
            if (displayDesc.fontColor != null && !TextUtils.isEmpty(displayDesc.fontColor)) {
                // Color.parseColor throws for a string it cannot parse. The exception is caught
                // and logged, and the title keeps its default color.
                try {
                    titleView.setTextColor(Color.parseColor(displayDesc.fontColor));
                } catch (Exception e) {
                    LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaViewV2$MainPageSubFunctionItemView");
                    e.printStackTrace();
                }
            }


            // The badge is shown whenever a URL exists. It is sized and loaded only on the inner
            // checks, so a badge with bad sizes stays visible but empty.
            if (displayDesc.topRightImageBadgeIcon != null && !TextUtils.isEmpty(displayDesc.topRightImageBadgeIcon.url)) {
                loopRedIcon.setVisibility(VISIBLE);
                if (displayDesc.topRightImageBadgeIcon.height > 0 && displayDesc.topRightImageBadgeIcon.width > 0) {
                    // The badge's width and height are mapped to dimension names. Example: a width
                    // of 30 looks up R.dimen.px_30. The image is loaded only when both sizes are
                    // positive and both map to an existing dimension.
                    int wId = getResource("px_" + displayDesc.topRightImageBadgeIcon.width);
                    int hId = getResource("px_" + displayDesc.topRightImageBadgeIcon.height);
                    if (wId != 0 && hId != 0) {
                        int w = getResources().getDimensionPixelSize(wId);
                        int h = getResources().getDimensionPixelSize(hId);
                        ViewGroup.LayoutParams params = loopRedIcon.getLayoutParams();
                        params.height = h;
                        params.width = w;
                        loopRedIcon.setLayoutParams(params);
                        ImageLoadManager.loadImageSkipMemory(getContext(),displayDesc.topRightImageBadgeIcon.url,loopRedIcon,0,0,w,h);
                    }
                }
            } else {
                loopRedIcon.setVisibility(GONE);
            }

            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A second tap that comes too soon after the first is dropped before any
                    // tracking or navigation happens.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaViewV2$MainPageSubFunctionItemView$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // The tap is recorded under CHANNEL_SECTION with the button title as the
                    // value, and only when the title is non-empty.
                    if (displayDesc.title != null && !TextUtils.isEmpty(displayDesc.title)) {
                        StatServiceUtil.trackEvent(CHANNEL_SECTION, "function", displayDesc.title);
                    }
                    // The entity is captured by the final parameter, so the jump uses the entity
                    // this button was bound with.
                    String actionTarget = entity.actionTarget;
                    if (actionTarget != null && !TextUtils.isEmpty(actionTarget)) {
                        PluginWorkHelper.jump(actionTarget);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown while drawing children is logged and swallowed, so the frame
        // goes on without the failed drawing.
        try{
            super.dispatchDraw(canvas);
        }catch (RuntimeException e){
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaViewV2");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaViewV2");
            e.printStackTrace();
        }
    }
    public void setTotalBackground(final MainPageStructEntity entity) {
        // The work is posted so that getHeight below returns the laid-out height. Priority order:
        // bgImage first, then bgColor, then the default gray.
        post(new Runnable() {
            @Override
            public void run() {
                if (entity != null) {
                    try {
                        DisplayDescEntity displayDesc = entity.displayDesc;
                        if (displayDesc == null || displayDesc.bgImage == null || TextUtils.isEmpty(displayDesc.bgImage)) {
                            if (displayDesc == null || displayDesc.bgColor == null || TextUtils.isEmpty(displayDesc.bgColor)) {
                                setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                            } else {
                                setBackgroundColor(Color.parseColor(displayDesc.bgColor));
                            }
                        } else {
                            // The current height is pinned before the drawable loads, so a
                            // background image cannot change the area's measured height.
                            ViewGroup.LayoutParams params = getLayoutParams();
                            params.height = getHeight();
                            setLayoutParams(params);
                            ImageLoadManager.loadDrawable(context, displayDesc.bgImage, new Action1<Drawable>() {
                                @Override
                                public void call(Drawable drawable) {
                                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaViewV2$$Lambda$4", "rx");
                                    setBackground(drawable);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // This also catches an unparseable bgColor, which leaves the previous
                        // background in place.
                        LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaViewV2");
                    }
                }
            }
        });

    }

    /**
     * Looks up an R.dimen field by name through reflection and returns its resource id. It returns
     * 0 when no such field exists, which setDate treats as "skip the badge". Because the field is
     * static, the argument to getInt is ignored.
     */
    public int getResource(String name) {
        int result = 0;
        try {
            result = R.dimen.class.getField(name).getInt(name);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaViewV2");
        } catch (IllegalAccessException e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaViewV2");
        }
        return result;
    }
}
