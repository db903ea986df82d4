/*
 * Shows one column of two stacked blocks, each an image with a title, filled from the first two
 * entries of a struct list. Each block's display description supplies the title, colour, cover
 * image, jump link and a recommend-block key. bindBlock1 and bindBlock2 load the image and install
 * click handlers that record stats and jump. While the window is visible, the view stays
 * subscribed to the bus through its UnBinder. Each "dynamic_data_change" map is then searched by
 * the two keys to rebind a block's image and link in place.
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
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.JsonHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 上下两块的单栏视图
 */

public class MainPageBBViewItem extends RelativeLayout {
    private Context context;
    private TextView titleView1, titleView2, hintView1, hintView2;
    private ImageView image1, image2;
    private View hotView;
    private UnBinder binder;
    /**
     * Titles kept as the click stat label. They are set only when a title is present, so an
     * earlier value survives a later setUpView with a null title.
     */
    String titletv1;
    String titletv2;
    /**
     * Keys into the dynamic-data map; a null or empty key means that block ignores updates.
     */
    private String recommendBlock1;
    private String recommendBlock2;

    public MainPageBBViewItem(Context context) {
        super(context);
        this.context = context;
        initView(true);
    }

    public MainPageBBViewItem(Context context, AttributeSet attrs, List<MainPageStructEntity> mainTile7List) {
        super(context, attrs);
        this.context = context;
        initView(true);
    }

    /**
     * The other constructors always pass true to initView. This one lets the caller choose the
     * bottom padding and fills both blocks at once.
     */
    public MainPageBBViewItem(Context context, List<MainPageStructEntity> mainTile7List, boolean isMainPage) {
        super(context);
        this.context = context;
        initView(isMainPage);
        setUpView(mainTile7List);
    }

    private void initView(boolean isMainPage) {
        LayoutInflater.from(context).inflate(R.layout.item_main_page_average_area_split, this);
        titleView1 = (TextView) findViewById(R.id.tv_title_1);
        titleView2 = (TextView) findViewById(R.id.tv_title_2);
        hintView1 = (TextView) findViewById(R.id.tv_hint_1);
        hintView2 = (TextView) findViewById(R.id.tv_hint_2);

        // Both image views must be CommonRoundImageView in the layout, since they are cast to it
        // below to round all corners with px_8 radii.
        image1 = (ImageView) findViewById(R.id.img_1);
        image2 = (ImageView) findViewById(R.id.img_2);
        hotView = findViewById(R.id.rl_hot);

        //适配图片
        if (DisplayUtil.getScreenWidth() > 0) {
            ViewGroup.LayoutParams params = image1.getLayoutParams();
            params.height = (int) (DisplayUtil.getScreenWidth() / 750.0 * 186);
            params.width = (int) (DisplayUtil.getScreenWidth() / 750.0 * 142);
            image1.setLayoutParams(params);

            params = image2.getLayoutParams();
            params.height = (int) (DisplayUtil.getScreenWidth() / 750.0 * 186);
            params.width = (int) (DisplayUtil.getScreenWidth() / 750.0 * 142);
            image2.setLayoutParams(params);
        }

        ((CommonRoundImageView) image1).setRoundCircle(
                context.getResources().getDimensionPixelSize(R.dimen.px_8),
                context.getResources().getDimensionPixelSize(R.dimen.px_8),
                CommonRoundImageView.Type.TYPE_ALL);
        ((CommonRoundImageView) image2).setRoundCircle(
                context.getResources().getDimensionPixelSize(R.dimen.px_8),
                context.getResources().getDimensionPixelSize(R.dimen.px_8),
                CommonRoundImageView.Type.TYPE_ALL);
        // Main-page use adds bottom padding to the hot area; other uses keep the layout's padding.
        if (isMainPage) {
            hotView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.px_24));
        }
        // Subscribes at once. setBinding later drops and re-creates the subscription as window
        // visibility changes, and does not subscribe twice while binder is set.
        binder = RxEvents.getInstance().binding(this);
    }

    public void setUpView(List<MainPageStructEntity> mainTile7List) {
        // Fewer than two entries hides the view; entries beyond the second are ignored.
        if (mainTile7List == null || ListUtil.isEmpty(mainTile7List) || mainTile7List.size() < 2) {
            setVisibility(View.GONE);
            return;
        }
        // The outer catch keeps a bad entry, such as a null first element, from reaching the
        // caller. Anything bound before the failure stays as set.
        try {
            setVisibility(View.VISIBLE);

            //上
            final DisplayDescEntity displayDescEntity1 = mainTile7List.get(0).displayDesc;
            //下
            final DisplayDescEntity displayDescEntity2 = mainTile7List.get(1).displayDesc;

            if (displayDescEntity1 != null) {
                recommendBlock1 = displayDescEntity1.recommendBlock;
                if (displayDescEntity1.title != null) {
                    titleView1.setText(displayDescEntity1.title);
                    titletv1 = displayDescEntity1.title;
                }
                final MainTileEntity entity1 = buildTileEntity(displayDescEntity1);
                bindBlock1(entity1);
                // Color.parseColor throws IllegalArgumentException on an unknown colour string.
                // Catching it here keeps the title text and the second block unaffected.
                try {
                    if (displayDescEntity1.titleFontColor != null && !TextUtils.isEmpty(displayDescEntity1.titleFontColor)) {
                        titleView1.setTextColor(Color.parseColor(displayDescEntity1.titleFontColor));
                    }
                } catch (Exception ex) {
                    LocalLog.log(ex, "com/cyrotec/app/mass/ymt_main/view/MainPageBBViewItem");
                }
            }

            // A null description leaves the lower block with whatever image, title and listeners
            // it had before.
            if (displayDescEntity2 != null) {
                recommendBlock2 = displayDescEntity2.recommendBlock;
                if (displayDescEntity2.title != null) {
                    titleView2.setText(displayDescEntity2.title);
                    titletv2 = displayDescEntity2.title;
                }
                final MainTileEntity entity2 = buildTileEntity(displayDescEntity2);
                bindBlock2(entity2);
                try {
                    if (displayDescEntity2.titleFontColor != null && !TextUtils.isEmpty(displayDescEntity2.titleFontColor)) {
                        titleView2.setTextColor(Color.parseColor(displayDescEntity2.titleFontColor));
                    }
                } catch (Exception ex) {
                    LocalLog.log(ex, "com/cyrotec/app/mass/ymt_main/view/MainPageBBViewItem");
                }
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageBBViewItem");
            e.printStackTrace();
        }
    }

    /**
     * Copies only the image and link fields; dynamic updates produce the same two fields through
     * JSON instead.
     */
    private MainTileEntity buildTileEntity(DisplayDescEntity displayDescEntity) {
        MainTileEntity mainTileEntity = new MainTileEntity();
        mainTileEntity.imageLink = displayDescEntity.imageLink;
        mainTileEntity.coverImage = displayDescEntity.coverImage;
        return mainTileEntity;
    }

    /**
     * Subscribes only when no binder exists. On unbind it clears the field so the next visible
     * state subscribes afresh.
     */
    private void setBinding(boolean bind) {
        if (bind) {
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (binder != null && !binder.isUnbind()) {
                binder.unbind();
                binder = null;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        setBinding(visibility == VISIBLE);
    }


    //动态数据更新
    public void getDynamicData(HashMap<String, Object> map) {
        HashMap allDynamicMap = map;
        if (allDynamicMap != null && recommendBlock1 != null && !TextUtils.isEmpty(recommendBlock1)) {
            final Object blockData = allDynamicMap.get(recommendBlock1);
            if (blockData != null) {
                final MainTileEntity entity = JsonHelper.fromJson(JsonHelper.toJson(blockData), MainTileEntity.class);
                if (entity != null) {
                    bindBlock1(entity);
                }
            }
        }
        if (allDynamicMap != null && recommendBlock2 != null && !TextUtils.isEmpty(recommendBlock2)) {
            final Object blockData = allDynamicMap.get(recommendBlock2);
            if (blockData != null) {
                final MainTileEntity entity = JsonHelper.fromJson(JsonHelper.toJson(blockData), MainTileEntity.class);
                if (entity != null) {
                    bindBlock2(entity);
                }
            }
        }
    }

    /**
     * Rebinding replaces both click listeners, so the newest entity's link is the one used. A null
     * cover image keeps the picture already loaded. The URL requests a size from the px_142 and
     * px_186 dimensions.
     */
    private void bindBlock1(final MainTileEntity mainTileEntity) {
        if (mainTileEntity.coverImage != null) {
            String url = PicUtil.PicUrlParse(mainTileEntity.coverImage, getResources().getDimensionPixelSize(R.dimen.px_142), getResources().getDimensionPixelSize(R.dimen.px_186));
            ImageLoadManager.loadImage(getContext(), url, image1);
        }

        titleView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit instrumentation calls must stay paired, so the
                // fast-double-click return also calls exit. hashCode here is the listener's own,
                // so each listener debounces on its own.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageBBViewItem$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // With no link, the click is still logged and tracked but records no function
                // event and does not jump. The stat label is the title, and the event is skipped
                // when the title is empty.
                if (mainTileEntity.imageLink != null) {
                    if (titletv1 != null && !TextUtils.isEmpty(titletv1)) {
                        StatServiceUtil.trackEvent(SECTION_NAME, "function", titletv1);
                    }
                    PluginWorkHelper.jump(mainTileEntity.imageLink);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        image1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageBBViewItem$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (mainTileEntity.imageLink != null) {
                    if (titletv1 != null && !TextUtils.isEmpty(titletv1)) {
                        StatServiceUtil.trackEvent(SECTION_NAME, "function", titletv1);
                    }
                    PluginWorkHelper.jump(mainTileEntity.imageLink);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Mirrors bindBlock1 for the lower image and title, labelling stats with titletv2.
     */
    private void bindBlock2(final MainTileEntity mainTileEntity) {
        if (mainTileEntity.coverImage != null) {
            String url = PicUtil.PicUrlParse(mainTileEntity.coverImage, getResources().getDimensionPixelSize(R.dimen.px_142), getResources().getDimensionPixelSize(R.dimen.px_186));
            ImageLoadManager.loadImage(getContext(), url, image2);
        }
        titleView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageBBViewItem$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (mainTileEntity.imageLink != null) {
                    if (titletv2 != null && !TextUtils.isEmpty(titletv2)) {
                        StatServiceUtil.trackEvent(SECTION_NAME, "function", titletv2);
                    }
                    PluginWorkHelper.jump(mainTileEntity.imageLink);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        image2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageBBViewItem$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (mainTileEntity.imageLink != null) {
                    if (titletv2 != null && !TextUtils.isEmpty(titletv2)) {
                        StatServiceUtil.trackEvent(SECTION_NAME, "function", titletv2);
                    }
                    PluginWorkHelper.jump(mainTileEntity.imageLink);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Section name shared by every click stat from this view.
     */
    public static final String SECTION_NAME = "main_page_operation_section";
}
