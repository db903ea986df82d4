/*
 * Renders a horizontally scrolling grid of icon shortcuts from a MainPageStructEntity tree: each
 * child node is one row, and each grandchild is one tappable item, with an optional title bar and
 * background. initSubFunctions stores the tree, fills the title area, schedules the background and
 * calls refreshItems, which rebuilds all rows and then sets up a progress bar that tracks the
 * scroll position. While its window is visible, the view stays subscribed to the event bus, and
 * each dynamic-data event replaces the last row's items through getDynamicData before the rows are
 * rebuilt. A click on an item is reported to statistics and opens the item's action target.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.cyrotec.app.mass.ymt_main.view.ObservableScrollView;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.JsonHelper;
import com.torbedor.we.x2c.X2C;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class VSDiamondAreaView extends LinearLayout {
    Context context;
    LinearLayout contentBox;
    private LinearLayout backgroundLayout;
    private MainPageStructEntity currentEntity;
    private List<MainPageStructEntity> entities = new ArrayList<>();
    private int itemWidth;
    private LinearLayout titleLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView rightTitleView;
    private View lineView;
    /**
     * Usable width is the screen width minus a px_24 margin on each side. It sizes the items and
     * is compared with the content width to drive the progress bar.
     */
    int screenWidth = DisplayUtil.getScreenWidth() - SizeUtil.px(R.dimen.px_24) * 2;
    String pageName;
    /**
     * This is non-null only while subscribed, and setEventBinding relies on null meaning unbound.
     */
    private UnBinder eventUnBinder;
    /**
     * This is the key looked up in dynamic-data events. refreshItems sets it from the rows'
     * displayDesc.recommendBlock, so it stays null until the first rebuild.
     */
    private String recommendBlock;

    public VSDiamondAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VSDiamondAreaView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    ProgressBar progressBar;
    private ObservableScrollView scrollView;

    private void initView() {
        // The view subscribes at construction, so the first visible-window callback finds
        // eventUnBinder already set and does not bind twice.
        eventUnBinder = RxEvents.getInstance().binding(this);
        X2C.inflate(LayoutInflater.from(context), R.layout.view_vs_diamond_area, this);
        scrollView = (ObservableScrollView) findViewById(R.id.hsv_nav);
        contentBox = findViewById(R.id.ll_box);
        backgroundLayout = findViewById(R.id.ll_bg);
        titleLayout = findViewById(R.id.ll_title);
        lineView = findViewById(R.id.view_line);
        titleView = findViewById(R.id.tv_title);
        rightTitleView = findViewById(R.id.tv_right_title);
        iconView = findViewById(R.id.iv_icon);
        progressBar = findViewById(R.id.progressBar);

        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int l, int t, int oldL, int oldT) {
                // Progress marks the left edge and secondary progress the right edge of the
                // visible window, both as percentages of the content width. Example: with
                // screenWidth 1000, content 2000 wide and scroll offset l=300, they become 15 and
                // 65.
                progressBar.setProgress((int) (l * 1.0f / contentBox.getWidth() * 100));
                progressBar.setSecondaryProgress((int) ((l + screenWidth) * 1.0f / contentBox.getWidth() * 100));
            }
        });
    }

    /**
     * Takes the event entry stored under recommendBlock and turns it into MainPageStructEntity
     * items by serializing to JSON and parsing it back. Those items become the new items of the
     * last row. Because entities is the entity's own node list from initSubFunctions, the change
     * also shows in that entity. Nothing happens if the key is absent or there are no rows.
     */
    public  void getDynamicData(HashMap<String, Object> data) {
        if (data == null) return;
        try {
            Object temp = data.get(recommendBlock);
            if (temp != null) {
                String tempData = JsonHelper.toJson(temp);
                List<MainPageStructEntity> tempList = JsonHelper.toList(tempData, MainPageStructEntity[].class);
                if (entities != null && entities.size() > 0) {
                    MainPageStructEntity entity = entities.get(entities.size() - 1);
                    if (entity != null && entity.nodes != null) {
                        entity.nodes.clear();
                        entity.nodes.addAll(tempList);
                        refreshItems();
                    }
                }
            }
        } catch (ClassCastException e) {
            // A ClassCastException is logged and swallowed here rather than escaping to the event
            // bus subscriber.
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/VSDiamondAreaView");
            e.printStackTrace();
        }
    }

    /**
     * Entry point for binding data. A null entity, or one without child rows, hides the whole view
     * and skips the title, background and rows.
     */
    public void initSubFunctions(MainPageStructEntity structEntity, String pageName) {
        this.pageName = pageName;

        this.currentEntity = structEntity;
        if (structEntity == null) {
            setVisibility(GONE);
            return;
        }

        // Stores a reference to the entity's own node list, so later edits made in getDynamicData
        // change that same list.
        this.entities = currentEntity.nodes;
        if (this.currentEntity == null || currentEntity.nodes == null || currentEntity.nodes.size() == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        updateTitleArea();
        setTotalBackground(this.currentEntity);

        refreshItems();
    }

    private void updateTitleArea() {
        if (this.currentEntity == null || this.currentEntity.displayDesc == null) {
            return;
        }
        DisplayDescEntity desc = this.currentEntity.displayDesc;
        if (desc == null) {
            return;
        }
        boolean isShowText = desc.title != null && !TextUtils.isEmpty(desc.title);
        boolean isShowIcon = desc.coverImage != null && !TextUtils.isEmpty(desc.coverImage);
        boolean isShowRight = desc.topRightTitle != null && !TextUtils.isEmpty(desc.topRightTitle);
        boolean isShowTitle = isShowText || isShowIcon || isShowRight;//如果都为空，隐藏标题区，否则显示

        if (isShowTitle) {
            titleLayout.setVisibility(VISIBLE);
            lineView.setVisibility(VISIBLE);

            if (isShowText) {
                titleView.setText(desc.title);
            }
            // An unparsable colour string makes Color.parseColor throw. The error is logged, and
            // the title keeps its inflated colour.
            if (!TextUtils.isEmpty(desc.fontColor)) {
                try {
                    titleView.setTextColor(Color.parseColor(desc.fontColor));
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/VSDiamondAreaView");
                    e.printStackTrace();
                }
            }

            // The right title is set whenever it is non-null, so an empty string clears the text.
            // The cover image below is likewise loaded for any non-null value.
            if (desc.topRightTitle != null) {
                rightTitleView.setText(desc.topRightTitle);
            }

            if (desc.coverImage != null) {
                ImageLoadManager.loadImage(this.getContext(), desc.coverImage, iconView);
            }
        } else {
            titleLayout.setVisibility(GONE);
            lineView.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds every row from scratch: each entity in entities becomes a horizontal LinearLayout
     * of item views added to contentBox.
     */
    private void refreshItems() {
        if (entities != null) {
            // Each item takes a fixed fifth of the usable width, so five fit on screen and any
            // more scroll horizontally. For example, screenWidth 1000 gives items 200 wide.
            itemWidth = screenWidth / 5;

            contentBox.removeAllViews();
            int itemCount = 0;
            for (int i = 0; i < entities.size(); i++) {
                MainPageStructEntity entity = entities.get(i);
                int subCount = (entity.nodes != null && entity.nodes.size() > 0) ? entity.nodes.size() : 0;
                DisplayDescEntity desc = entity.displayDesc;
                // A later row's non-null recommendBlock overrides an earlier one, so the last such
                // row decides which event key getDynamicData reads.
                if (desc != null && desc.recommendBlock != null) {
                    recommendBlock = desc.recommendBlock;
                }
                if (entity != null && entity.nodes != null) {
                    // The first row's size caps every row. With 5 items in the first row, a later
                    // row of 7 shows only its first 5, and a row of 3 keeps all 3.
                    if (i == 0) {
                        itemCount = entity.nodes.size();//第一排的个数为最大值
                    }
                    subCount = (subCount > itemCount) ? itemCount : subCount;//如果subCount > itemCount则取 itemCount

                    LinearLayout itemLayout = new LinearLayout(getContext());
                    itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                    for (int j = 0; j < subCount; j++) {
                        MainPageStructEntity subEntity = entity.nodes.get(j);
                        // The count argument is the row's full node count, not the capped
                        // subCount.
                        MainPageSubFunctionItemView functionItemView = new MainPageSubFunctionItemView(getContext(), subEntity, itemWidth, j, entity.nodes.size());
                        itemLayout.addView(functionItemView);
                    }
                    contentBox.addView(itemLayout);
                }
            }
        }

        // Waits two 16 ms frames so the new rows are laid out and contentBox.getWidth() reflects
        // them. The bar then resets to the start and is hidden when all content fits within
        // screenWidth.
        postDelayed(new Runnable() {
            @Override
            public void run() {

                progressBar.setProgress(0);
                progressBar.setSecondaryProgress((int) (screenWidth * 1.0f / contentBox.getWidth() * 100));
                if (screenWidth >= contentBox.getWidth()) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                }
            }

        }, 2 * 16);


    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/VSDiamondAreaView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/VSDiamondAreaView");
            e.printStackTrace();
        }
    }

    /**
     * One tappable shortcut: an icon image or a one-letter text icon, a title, an optional badge
     * and a click handler.
     */
    class MainPageSubFunctionItemView extends LinearLayout {
        private ArrayList<MainPageStructEntity> entities;
        private Context context;
        public RelativeLayout subFunctionLayout;
        public int position = -1;
        public int count = 0;
        public int itemWidth;
        public RelativeLayout itemLayout;
        public ImageView itemImage, badgeImage;
        public TextView titleText, iconText;


        /**
         * Constructors that take no width leave itemWidth at 0, so init gives the item zero width.
         */
        public MainPageSubFunctionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        public MainPageSubFunctionItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            init();
        }

        public MainPageSubFunctionItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public MainPageSubFunctionItemView(Context context) {
            super(context);
            init();
        }


        public MainPageSubFunctionItemView(Context context, int width, int position) {
            super(context);
            this.itemWidth = width;
            this.position = position;
            init();
        }

        /**
         * This is the constructor used by refreshItems. The width must be assigned before init,
         * which reads itemWidth into the layout params, and setDate must follow init, which looks
         * up the child views it fills.
         */
        public MainPageSubFunctionItemView(Context context, MainPageStructEntity entity, int width, int position, int count) {
            super(context);
            this.itemWidth = width;
            this.position = position;
            this.count = count;
            init();
            setDate(entity);
        }

        /**
         * Inflates the item layout into this view and finds its children. The layout params use
         * the current itemWidth with a wrapped height.
         */
        public void init() {
            X2C.inflate(LayoutInflater.from(getContext()), R.layout.grid_item_vs_matrix_no_line, this);
            itemLayout = (RelativeLayout) this.findViewById(R.id.ll_main_page_sub_function_item);
            itemImage = (ImageView) this.findViewById(R.id.iv_main_page_sub_func_item);
            badgeImage = (ImageView) this.findViewById(R.id.iv_loop_red);
            titleText = (TextView) this.findViewById(R.id.tv_main_page_sub_func_title);
            iconText = (TextView) findViewById(R.id.tv_name_icon);
            subFunctionLayout = (RelativeLayout) findViewById(R.id.rl_sub_function);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            setLayoutParams(params);
        }

        /**
         * Fills the item from the entity's displayDesc. If the entity or its displayDesc is null,
         * it returns early and the inflated defaults remain.
         */
        public void setDate(final MainPageStructEntity structEntity) {
            if (structEntity == null) return;
            if (structEntity.displayDesc == null) return;
            final DisplayDescEntity desc = structEntity.displayDesc;
            itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // A cover image takes precedence over the letter icon. It is loaded at the px_104 size
            // through the skip-memory loader, with icon_vs_default_logo passed for both fallback
            // drawables.
            if (desc.coverImage != null && !TextUtils.isEmpty(desc.coverImage)) {
                iconText.setVisibility(GONE);
                itemImage.setVisibility(VISIBLE);

                int iconSize = VSDiamondAreaView.this.context.getResources().getDimensionPixelSize(R.dimen.px_104);
                ImageLoadManager.loadImageSkipMemory(getContext(), desc.coverImage, itemImage, R.drawable.icon_vs_default_logo, R.drawable.icon_vs_default_logo, iconSize, iconSize);
            } else {

                itemImage.setVisibility(GONE);
                iconText.setVisibility(VISIBLE);
                // Without an image, the title's first character serves as the icon. With an empty
                // title, the text icon keeps its inflated text.
                if (desc.title != null && !TextUtils.isEmpty(desc.title) && desc.title.length() > 0) {
                    iconText.setText(desc.title.substring(0, 1));
                }
            }


            // A null title leaves the label empty.
            titleText.setText(desc.title);

            if (!TextUtils.isEmpty(desc.fontColor)) {
                try {
                    titleText.setTextColor(Color.parseColor(desc.fontColor));
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/VSDiamondAreaView$MainPageSubFunctionItemView");
                    e.printStackTrace();
                }
            }

            if (desc.topRightImageBadgeIcon != null && (!TextUtils.isEmpty(desc.topRightImageBadgeIcon.url))) {
                badgeImage.setVisibility(VISIBLE);
                // The badge size is looked up as dimen resources named px_<width> and px_<height>.
                // When the width or height is not positive or has no matching dimen resource, the
                // badge is shown but no image is loaded into it.
                if (desc.topRightImageBadgeIcon.height > 0 && desc.topRightImageBadgeIcon.width > 0
                        && VSDiamondAreaView.this.getResource("px_" + desc.topRightImageBadgeIcon.width) != 0
                        && VSDiamondAreaView.this.getResource("px_" + desc.topRightImageBadgeIcon.height) != 0) {
                    int subWidth = getResources().getDimensionPixelSize(VSDiamondAreaView.this.getResource("px_" + desc.topRightImageBadgeIcon.width));
                    int subHeight = getResources().getDimensionPixelSize(VSDiamondAreaView.this.getResource("px_" + desc.topRightImageBadgeIcon.height));
                    // The badge view is resized before loading so that the image is requested at
                    // the same width and height.
                    ViewGroup.LayoutParams params = badgeImage.getLayoutParams();
                    params.height = subHeight;
                    params.width = subWidth;
                    badgeImage.setLayoutParams(params);
                    ImageLoadManager.loadImageSkipMemory(getContext(), desc.topRightImageBadgeIcon.url, badgeImage, R.drawable.icon_vs_default_logo, R.drawable.icon_vs_default_logo, subWidth, subHeight);
                }
            } else {
                badgeImage.setVisibility(GONE);
            }

            // The click handler ignores rapid repeat taps. It then reports a statistics event
            // labelled with pageName and the item title when the title is non-empty, and opens
            // actionTarget if that is non-empty.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Here hashCode() belongs to this anonymous listener, so the repeat-tap check
                    // is keyed per item's listener.
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/VSDiamondAreaView$MainPageSubFunctionItemView$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    if (desc.title != null && !TextUtils.isEmpty(desc.title)) {
                        StatServiceUtil.trackEvent(new String[]{"vs_page_" + pageName, "function", "icon"
                                , "source", desc.title});
                    }

                    String action = structEntity.actionTarget;
                    if (action != null && !TextUtils.isEmpty(action)) {
                        PluginWorkHelper.jump(action);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    /**
     * Maps a name such as "px_30" to the matching R.dimen resource id by reflection, returning 0
     * when no such field exists. The field is static, so the argument passed to getInt is ignored.
     */
    public int getResource(String resourceName) {
        int count = 0;
        try {
            Class cls = R.dimen.class;
            Field field = cls.getField(resourceName);
            count = field.getInt(resourceName);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/VSDiamondAreaView");
        } catch (IllegalAccessException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/VSDiamondAreaView");
        }
        return count;
    }

    /**
     * Posted to the message queue so it runs after layout. It tries, in order, a background image,
     * a bgColor string and the color_f2f2f2 resource.
     */
    public void setTotalBackground(final MainPageStructEntity entity) {
        post(new Runnable() {
            @Override
            public void run() {
                if (entity == null) {
                    return;
                }
                try {
                    final DisplayDescEntity desc = entity.displayDesc;
                    if (desc != null && desc.bgImage != null && (!TextUtils.isEmpty(desc.bgImage))) {
                        // Pins the height to the current laid-out height before the image arrives,
                        // so the drawable's own size cannot change how tall the view is.
                        ViewGroup.LayoutParams params = getLayoutParams();
                        params.height = getHeight();
                        setLayoutParams(params);
                        ImageLoadManager.loadDrawable(context, desc.bgImage, new Action1() {
                            @Override
                            public void call(Object o) {
                                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSDiamondAreaView$$Lambda$4", "rx");
                                setBackground((Drawable) o);
                            }
                        });
                    } else if (desc != null && desc.bgColor != null && !TextUtils.isEmpty(desc.bgColor)) {
                        // Any failure, such as an unparsable colour, is logged by the catch below
                        // and leaves the background as it was.
                        VSDiamondAreaView.this.setBackgroundColor(Color.parseColor(desc.bgColor));
                    } else {
                        VSDiamondAreaView.this.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                    }
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/VSDiamondAreaView");
                }

            }
        });

    }

    /**
     * Binds only when asked and not already bound. It unbinds and clears the field only if a
     * binding is still active, so repeated calls with the same value do nothing.
     */
    private void setEventBinding(boolean isBinding) {
        if (isBinding) {
            if (eventUnBinder == null) {
                eventUnBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (eventUnBinder != null && !eventUnBinder.isUnbind()) {
                eventUnBinder.unbind();
                eventUnBinder = null;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The view listens only while its window is visible. Hiding the window drops the
        // subscription, and showing it again binds anew.
        setEventBinding(visibility == VISIBLE);
    }
}
