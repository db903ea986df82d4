/*
 * A home-page tile view with a title, a subtitle, two square images and optional corner badges,
 * filled from a MainPageStructEntity. setUpView writes the static display data, then sends the two
 * cover images and their links through dynamicData. Later HashMap events from the rx bus reach
 * getDynamicData, which takes the entry under recommendBlock and sends it down the same
 * dynamicData path, replacing images and click targets. The rx subscription is made in initView,
 * then dropped and made again as the window is hidden or shown. Clicks record an analytics event
 * labelled with the tile's title before jumping to the configured link.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainTileEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.JsonHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 自定义的新首页广告位，一个标题，两张小图
 */
public class MainPageAViewItem extends RelativeLayout {

    /**
     * Event name used by each analytics event fired from the image and tile click handlers below.
     */
    public static final String mainPageOperationSection = "main_page_operation_section";
    private Context context;
    private ImageView leftTagView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView image1View;
    private ImageView image2View;
    private ImageView rightTagView;
    private View hotLayout;
    private UnBinder unBinder;
    private boolean defaultFlag = false;
    /**
     * Key looked up in incoming dynamic-data maps. It stays null until setUpView runs, so events
     * that arrive earlier are ignored.
     */
    private String recommendBlock;

    /**
     * Prefix for analytics labels. It is only overwritten when a new title is non-null, so an
     * older title survives a later setUpView whose title is null.
     */
    String title;

    /**
     * Leaves the view empty. With no setUpView call, recommendBlock stays null and bus events
     * change nothing.
     */
    public MainPageAViewItem(Context context) {
        super(context);
        this.context = context;
        initView(true);
    }

    public MainPageAViewItem(Context context, AttributeSet attrs, MainPageStructEntity mainPageStructEntity) {
        super(context, attrs);
        this.context = context;
        initView(true);
        setUpView(mainPageStructEntity);
    }

    /**
     * canNeedMarginBottom decides whether hotLayout gets bottom padding; the other two
     * constructors pass true.
     */
    public MainPageAViewItem(Context context, MainPageStructEntity mainPageStructEntity, boolean canNeedMarginBottom) {
        super(context);
        this.context = context;
        initView(canNeedMarginBottom);
        setUpView(mainPageStructEntity);
    }

    private void initView(boolean canNeedMarginBottom) {
        LayoutInflater.from(context).inflate(R.layout.item_main_page_average_area_v2, this);
        leftTagView = (ImageView) findViewById(R.id.iv_left_tag);
        titleView = (TextView) findViewById(R.id.tv_title_1);
        subtitleView = (TextView) findViewById(R.id.tv_hint_1);
        image1View = (ImageView) findViewById(R.id.img_1);
        image2View = (ImageView) findViewById(R.id.img_2);
        rightTagView = (ImageView) findViewById(R.id.tag);
        hotLayout = findViewById(R.id.rl_hot);
        // When DisplayUtil.getScreenWidth() is positive, both images become squares of side getScreenWidth() * 142 / 750,
        // truncated. For example, 1080 gives 204. Otherwise the layout's own sizes stay.
        if (DisplayUtil.getScreenWidth() > 0) {
            ViewGroup.LayoutParams layoutParams = image1View.getLayoutParams();
            layoutParams.height = (int) (DisplayUtil.getScreenWidth() / 750.0 * 142);
            layoutParams.width = (int) (DisplayUtil.getScreenWidth() / 750.0 * 142);
            image1View.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = image2View.getLayoutParams();
            layoutParams2.height = (int) (DisplayUtil.getScreenWidth() / 750.0 * 142);
            layoutParams2.width = (int) (DisplayUtil.getScreenWidth() / 750.0 * 142);
            image2View.setLayoutParams(layoutParams2);
        }
        ((CommonRoundImageView) image1View).setRoundCircle(context.getResources().getDimensionPixelSize(R.dimen.px_8),
                context.getResources().getDimensionPixelSize(R.dimen.px_8),
                CommonRoundImageView.Type.TYPE_ALL);
        ((CommonRoundImageView) image2View).setRoundCircle(context.getResources().getDimensionPixelSize(R.dimen.px_8),
                context.getResources().getDimensionPixelSize(R.dimen.px_8),
                CommonRoundImageView.Type.TYPE_ALL);

        if (canNeedMarginBottom) {
            hotLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.px_24));
        }
        // Subscribes at construction, so dynamic updates arrive before the first window visibility
        // callback.
        unBinder = RxEvents.getInstance().binding(this);
    }

    /**
     * With bind true, subscribes only when no binder is held, so repeated visible callbacks don't
     * stack subscriptions. Otherwise it unbinds and clears the field, so the next visible callback
     * subscribes again.
     */
    private void bindRxEvents(boolean bind) {
        if (bind) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Every state other than VISIBLE, including INVISIBLE and GONE, drops the subscription, so
        // updates sent while the window is hidden are lost.
        bindRxEvents(visibility == View.VISIBLE);
    }

    /**
     * Called on the main thread by the event binder. A map without the recommendBlock key, or with
     * null stored there, leaves the view unchanged.
     */
    public void getDynamicData(HashMap<String, Object> hashMap) {
        if (hashMap == null) {
            return;
        }
        if (recommendBlock != null && !TextUtils.isEmpty(recommendBlock)) {
            Object object = hashMap.get(recommendBlock);
            if (object != null) {
                // The entry goes through JsonHelper.toJson and fromJson to become a MainTileEntity.
                MainTileEntity mainTileEntity = JsonHelper.fromJson(JsonHelper.toJson(object), MainTileEntity.class);
                dynamicData(mainTileEntity);
            }
        }
    }

    public void setUpView(final MainPageStructEntity mainPageStructEntity) {
        // A missing struct or display description hides the whole tile.
        if (mainPageStructEntity == null || mainPageStructEntity.displayDesc == null) {
            setVisibility(View.GONE);
            return;
        }

        final DisplayDescEntity displayDescEntity = mainPageStructEntity.displayDesc;
        // Any exception from here on is logged, and the steps after it are skipped. Examples are
        // Color.parseColor rejecting a malformed color string, or a badge size with no matching
        // px_ dimension.
        try {
            setVisibility(View.VISIBLE);

            recommendBlock = displayDescEntity.recommendBlock;

            if (displayDescEntity.title != null) {
                title = displayDescEntity.title;
                titleView.setText(displayDescEntity.title);
            }
            if (displayDescEntity.subtitle != null) {
                subtitleView.setText(displayDescEntity.subtitle);
            }

            // Runs before the actionTarget listener below. A non-empty actionTarget therefore
            // replaces any hotLayout listener that dynamicData set here from imageLink.
            applyDisplayDesc(displayDescEntity);

            /**
             * 标题左侧角标
             */
            if (displayDescEntity.topLeftImageBadgeIcon != null && displayDescEntity.topLeftImageBadgeIcon.url != null && !TextUtils.isEmpty(displayDescEntity.topLeftImageBadgeIcon.url)) {
                leftTagView.setVisibility(View.VISIBLE);
                // Sizes come from dimension resources named px_ plus the number, so a badge width
                // of 30 resolves R.dimen.px_30 through getResource. With a zero or negative size
                // the badge is still made visible, but no image is loaded and its size is left as
                // it was.
                if (displayDescEntity.topLeftImageBadgeIcon.height > 0 && displayDescEntity.topLeftImageBadgeIcon.width > 0) {
                    ViewGroup.LayoutParams params = leftTagView.getLayoutParams();
                    int width = getResources().getDimensionPixelSize(getResource("px_" + displayDescEntity.topLeftImageBadgeIcon.width));
                    int height = getResources().getDimensionPixelSize(getResource("px_" + displayDescEntity.topLeftImageBadgeIcon.height));
                    params.width = width;
                    params.height = height;
                    leftTagView.setLayoutParams(params);
                    ImageLoadManager.loadImageSkipMemory(getContext(), displayDescEntity.topLeftImageBadgeIcon.url, leftTagView, 0, 0, width, height);
                }
            } else {
                leftTagView.setVisibility(View.GONE);
            }

            /**
             * 右上角角标
             */
            if (displayDescEntity.topRightImageBadgeIcon != null && displayDescEntity.topRightImageBadgeIcon.url != null && !TextUtils.isEmpty(displayDescEntity.topRightImageBadgeIcon.url)) {
                rightTagView.setVisibility(View.VISIBLE);
                // Same sizing and loading rule as the left badge.
                if (displayDescEntity.topRightImageBadgeIcon.height > 0 && displayDescEntity.topRightImageBadgeIcon.width > 0) {
                    ViewGroup.LayoutParams params = rightTagView.getLayoutParams();
                    int width = getResources().getDimensionPixelSize(getResource("px_" + displayDescEntity.topRightImageBadgeIcon.width));
                    int height = getResources().getDimensionPixelSize(getResource("px_" + displayDescEntity.topRightImageBadgeIcon.height));
                    params.width = width;
                    params.height = height;
                    rightTagView.setLayoutParams(params);
                    ImageLoadManager.loadImageSkipMemory(getContext(), displayDescEntity.topRightImageBadgeIcon.url, rightTagView, 0, 0, width, height);
                }
            } else {
                rightTagView.setVisibility(View.GONE);
            }

            if (mainPageStructEntity.actionTarget != null && !TextUtils.isEmpty(mainPageStructEntity.actionTarget)) {
                hotLayout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                // When the fast-click check reports true, the jump is skipped. The
                                // exit call before returning keeps each enter call matched by an
                                // exit.
                                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageAViewItem$$Lambda$1");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                if (mainPageStructEntity.actionTarget != null) {
                                    PluginWorkHelper.jump(mainPageStructEntity.actionTarget);
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
            }

            if (!TextUtils.isEmpty(displayDescEntity.titleFontColor)) {
                titleView.setTextColor(Color.parseColor(displayDescEntity.titleFontColor));
            }

            if (!TextUtils.isEmpty(displayDescEntity.subtitleFontColor)) {
                subtitleView.setTextColor(Color.parseColor(displayDescEntity.subtitleFontColor));
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageAViewItem");
            e.printStackTrace();
        }

    }

    /**
     * Copies only the images and links from the display description, so the first render and later
     * bus updates share one path in dynamicData.
     */
    private void applyDisplayDesc(DisplayDescEntity desc) {
        MainTileEntity mainTileEntity = new MainTileEntity();
        mainTileEntity.imageLink = desc.imageLink;
        mainTileEntity.coverImage = desc.coverImage;

        mainTileEntity.imageLink2 = desc.imageLink2;
        mainTileEntity.coverImage2 = desc.coverImage2;
        dynamicData(mainTileEntity);
    }

    /**
     * A null cover keeps whatever image1View or image2View already shows, and an empty link leaves
     * earlier listeners in place, so a partial update replaces only what it carries. Covers are
     * requested through PicUtil.PicUrlParse with the px_142 dimension for both width and height.
     */
    public void dynamicData(final MainTileEntity mainTileEntity) {
        if (mainTileEntity.coverImage != null) {
            ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(mainTileEntity.coverImage, getResources().getDimensionPixelSize(R.dimen.px_142), getResources().getDimensionPixelSize(R.dimen.px_142)), image1View);
        }
        if (mainTileEntity.coverImage2 != null) {
            ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(mainTileEntity.coverImage2, getResources().getDimensionPixelSize(R.dimen.px_142), getResources().getDimensionPixelSize(R.dimen.px_142)), image2View);
        }
        if (mainTileEntity.imageLink != null && !TextUtils.isEmpty(mainTileEntity.imageLink)) {
            image1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageAViewItem$$Lambda$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (mainTileEntity.imageLink != null) {
                        // The label is the title plus a suffix naming where the click came from.
                        // With no title the jump still happens, but nothing is tracked.
                        if (title != null && !TextUtils.isEmpty(title)) {
                            StatServiceUtil.trackEvent(mainPageOperationSection, "function", title + "左图");
                        }
                        PluginWorkHelper.jump(mainTileEntity.imageLink);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // The whole tile reuses imageLink and overrides any actionTarget listener left by an
            // earlier setUpView.
            hotLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageAViewItem$$Lambda$3");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (mainTileEntity.imageLink != null) {
                        if (title != null && !TextUtils.isEmpty(title)) {
                            StatServiceUtil.trackEvent(mainPageOperationSection, "function", title + "整体");
                        }
                        PluginWorkHelper.jump(mainTileEntity.imageLink);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Installed only for a non-empty imageLink2, like the imageLink listeners.
        if (TextUtils.isEmpty(mainTileEntity.imageLink2)) {
            return;
        }
        // Same tracking and jump pattern as the left image, but using imageLink2 and its own label
        // suffix.
        image2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageAViewItem$$Lambda$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (mainTileEntity.imageLink2 != null) {
                    if (title != null && !TextUtils.isEmpty(title)) {
                        StatServiceUtil.trackEvent(mainPageOperationSection, "function", title + "右图");
                    }
                    PluginWorkHelper.jump(mainTileEntity.imageLink2);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Turns a name such as px_30 into a dimension id by reading the public static field of that
     * name from R.dimen through reflection; getInt ignores its argument for a static field. A
     * missing name is logged and 0 is returned. getDimensionPixelSize then rejects 0 with an
     * exception, which setUpView catches.
     */
    public int getResource(String resId) {
        try {
            Field field = R.dimen.class.getField(resId);
            return field.getInt(resId);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageAViewItem");
        } catch (IllegalAccessException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageAViewItem");
        }
        return 0;
    }

}
