/*
 * Shows a titled, horizontally scrolling row of fixed-size advert images, and each one opens its
 * target when tapped. setUpView fills the title row and stores pageType, then renderList rebuilds
 * the row from list_data. Later renderList calls come from getDynamicData, which is fed by the
 * "dynamic_data" event binder, and from onEvent; each of these renders only when the incoming
 * model_id matches the stored modelId. eventBinding holds the current bus subscription: initView
 * creates it, and it is released or re-created as focus, visibility and attachment change.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.interfaces.IEventCallback;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.router.YmtRouter;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

/**
 * 广告：左右滑动的广告View
 */
public class MainPageAdHorScrollviewV3View extends LinearLayout {

    /**
     * Used to inflate the layout, to build item views and to start activities from click handlers.
     */
    Context context;
    private HorizontalScrollView classifyScrollView;
    private LinearLayout classifyContainer;
    private LinearLayout hotScrollContainer;
    private View lineView, spaceView;
    private TextView titleView, targetView;
    /**
     * These three sizes are pixel values read once from dimension resources in initView, and every
     * image cell in the row uses them.
     */
    private int itemHeight;//item高度
    private int itemWidth;
    private int itemMargin;
    /**
     * Both click listeners read this field when tapped, not when they are created.
     */
    int pageType; //页面来源 ，1-卖手页，2-买手页
    /**
     * Current subscription from RxEvents.binding, with null meaning unbound; the lifecycle
     * callbacks bind again only when this is null.
     */
    UnBinder eventBinding;
    /**
     * String form of the last struct's model_id. It stays null until setUpView runs, so before
     * that no incoming update matches and nothing is re-rendered.
     */
    private String modelId;
    /**
     * The last struct that renderList actually drew; an empty list does not replace it.
     */
    MainPageDataPageStructEntity pageEntity;

    public MainPageAdHorScrollviewV3View(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public MainPageAdHorScrollviewV3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates into this view itself, so the ids below are looked up among its own children.
        LayoutInflater.from(context).inflate(R.layout.view_main_page_ad_horizon, this);

        classifyContainer = (LinearLayout) findViewById(R.id.ll_main_page_product_classify);
        classifyScrollView = (HorizontalScrollView) findViewById(R.id.hs_main_page_product_classify);
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
        hotScrollContainer = (LinearLayout) findViewById(R.id.ll_hotscroll);
        titleView = (TextView) findViewById(R.id.tv_function_title);
        targetView = (TextView) findViewById(R.id.tv_function_target);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.px_216);
        itemWidth = getResources().getDimensionPixelSize(R.dimen.px_170);
        itemMargin = getResources().getDimensionPixelSize(R.dimen.px_24);
        // Subscribes at construction, so updates can arrive before setUpView sets modelId; they
        // are ignored until then because the ids cannot match.
        eventBinding = RxEvents.getInstance().binding(this);
    }

    public void setUpView(final MainPageDataPageStructEntity pageStruct, int pageType) {
        // A null struct hides the whole row and leaves the title, pageType and modelId untouched.
        if (pageStruct == null) {
            hotScrollContainer.setVisibility(View.GONE);
            return;
        }
        LogUtil.print("model_id:" + pageStruct.model_id);
        this.modelId = String.valueOf(pageStruct.model_id);
        final MainPageListDataEntity title_info = pageStruct.title_info;
        // The title row needs left_text. A right_text without it is never shown, and both views
        // are hidden when there is no title info.
        if (title_info != null && !TextUtils.isEmpty(title_info.left_text)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title_info.left_text);
            if (!TextUtils.isEmpty(title_info.right_text)) {
                targetView.setVisibility(View.VISIBLE);
                targetView.setText(title_info.right_text);
                // Each setUpView call replaces the previous listener, and the new listener
                // captures that call's title_info.
                targetView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // A fast repeat tap returns early but still calls the matching exit, so
                        // enter and exit stay paired.
                        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageAdHorScrollviewV3View$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        try {
                            if (!TextUtils.isEmpty(title_info.target_url)) {
                                // Here pageType 1 is logged as seller home and any other value as
                                // buyer main page. The session count goes into the source name;
                                // for example, session 3 gives channel_3_more_function.
                                if (pageType == 1) {
                                    StatServiceUtil.trackEvent(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_more_function", "function", title_info.left_text, "source", title_info.target_url});
                                } else { //买手
                                    StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + "_more_function", "function", title_info.left_text, "source", title_info.target_url});
                                }
                                // An exception from tracking or jumping is caught and logged
                                // rather than thrown out of onClick.
                                PluginWorkHelper.jump(title_info.target_url.trim());
                            }
                        } catch (Exception e) {
                            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageAdHorScrollviewV3View$1");
                            e.printStackTrace();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                targetView.setVisibility(View.GONE);
            }
        } else {
            titleView.setVisibility(View.GONE);
            targetView.setVisibility(View.GONE);
        }
        // Setting this after the listener is fine, because the listener reads the field only at
        // click time.
        this.pageType = pageType;
        renderList(pageStruct);
    }

    /**
     * 更新页面数据
     *
     * @param pageStruct
     */
    private void renderList(MainPageDataPageStructEntity pageStruct) {
        // A missing or empty list hides the row but keeps the previously drawn children and
        // pageEntity.
        if (pageStruct == null || pageStruct.list_data == null || pageStruct.list_data.size() == 0) {
            hotScrollContainer.setVisibility(View.GONE);
            return;
        } else {
            pageEntity = pageStruct;
            if (classifyContainer != null) {
                // Clears the old items so that a re-render replaces the row instead of adding to
                // it; 4 old items and 3 new ones give 3 cells, not 7.
                classifyContainer.removeAllViews();
            }
            hotScrollContainer.setVisibility(View.VISIBLE);
            updateDivider(pageStruct.divider);
            ArrayList<MainPageListDataEntity> classifyList = pageStruct.list_data;
            if (classifyList != null && classifyList.size() > 0) {
                for (final MainPageListDataEntity classifyEntity : classifyList) {

                    AdvertFrameLayout advertFrameLayout = new AdvertFrameLayout(context);
                    ImageView imageView = new ImageView(context);
                    // Each cell is itemWidth by itemHeight with a left and bottom margin of
                    // itemMargin, so the first cell is also inset from the left edge.
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);

                    linearLayoutParams.setMargins(itemMargin, 0, 0, itemMargin);
                    advertFrameLayout.setLayoutParams(linearLayoutParams);

                    imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // The grey fill shows while the image loads; when icon_url is empty no load
                    // starts and the grey stays.
                    imageView.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
                    if (!TextUtils.isEmpty(classifyEntity.icon_url)) {
                        ImageLoader.getInstance().displayImage(classifyEntity.icon_url, imageView);
                    }
                    // Captures this item's entity, so each cell opens its own target.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageAdHorScrollviewV3View$2");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            try {
                                if (!TextUtils.isEmpty(classifyEntity.target_url)) {
                                    // Unlike the title link, this handler logs pageType 2 as buyer
                                    // and any other value as seller.
                                    if (pageType == 2) {
                                        StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + "_horizontal_scroll", "function", classifyEntity.title, "source", classifyEntity.target_url});
                                    } else {
                                        StatServiceUtil.trackEvent(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_horizontal_scroll", "function", classifyEntity.title, "source", classifyEntity.target_url});
                                    }
                                    String url = classifyEntity.target_url.trim();
                                    // jump_type 2 builds an Intent through YmtRouter and starts it
                                    // from the view's context; any other value goes through
                                    // PluginWorkHelper together with the item title.
                                    if (classifyEntity.jump_type != 2) {
                                        PluginWorkHelper.jump(url, classifyEntity.title);
                                    } else {
                                        context.startActivity(YmtRouter.buildIntent(url));
                                    }
                                }
                            } catch (Exception e) {
                                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageAdHorScrollviewV3View$2");
                                e.printStackTrace();
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    advertFrameLayout.addView(imageView);
                    advertFrameLayout.setData(classifyEntity, 1004);
                    classifyContainer.addView(advertFrameLayout);
                }
            }
        }
    }


    /**
     * The values 0, 1 and 2 select no divider, line only, and line plus space; any other value
     * leaves both views as they were.
     */
    private void updateDivider(int dividerIndex) {
        if (dividerIndex == 0) {//无分割线
            lineView.setVisibility(GONE);
            spaceView.setVisibility(GONE);
        } else if (dividerIndex == 1) {//分割线
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(View.GONE);
        } else if (dividerIndex == 2) {//分割线加空白
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Handles a broadcast Intent whose action equals modelId by rendering the struct stored under
     * MainSubPageFragment.dynamicDataKey and then answering the callback with true. An action that
     * does not match gets no answer.
     */
    public void onEvent(IEventCallback<Intent, Boolean> callback) {
        LogUtil.print("model_syncupdate_dynamic" + modelId);
        Intent intent = callback.getEvent();
        if (intent == null) {
            return;
        }
        if (intent.getAction().equals(modelId)) {
            LogUtil.print("model_syncupdate_dynamic_OK");
            MainPageDataPageStructEntity entity = (MainPageDataPageStructEntity) intent.getSerializableExtra(MainSubPageFragment.dynamicDataKey);
            // Even when the extra is missing, the callback still receives true because the action
            // matched.
            if (entity != null) {
                renderList(entity);
            }
            callback.onCallback(true);
        }
    }

    /**
     * The event binder calls this on the main thread for every "dynamic_data" post, and only a
     * struct whose model_id string equals modelId is drawn.
     */
    public void getDynamicData(MainPageDataPageStructEntity dynamicDataStruct) {
        if (dynamicDataStruct != null) {
            if (String.valueOf(dynamicDataStruct.model_id).equals(modelId)) {
                renderList(dynamicDataStruct);
            }
            // Posted with an empty payload for every non-null event, whether or not it matched
            // this view.
            RxEvents.getInstance().post("banner_visible", "");
        }
    }

    /**
     * Losing window focus unbinds and clears eventBinding. Regaining focus binds again only when
     * the field is null, so a live subscription is not doubled.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (eventBinding == null) {
                eventBinding = RxEvents.getInstance().binding(this);
            }
        } else {
            if (eventBinding != null && !eventBinding.isUnbind()) {
                eventBinding.unbind();
                eventBinding = null;
            }
        }
    }

    /**
     * Follows the same rule as focus, but for visibility: VISIBLE binds when there is no binding,
     * and INVISIBLE or GONE releases it, including when the change comes from an ancestor view.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (eventBinding == null) {
                eventBinding = RxEvents.getInstance().binding(this);
            }
        } else {
            if (eventBinding != null && !eventBinding.isUnbind()) {
                eventBinding.unbind();
                eventBinding = null;
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds on attach only if the window already has focus; otherwise binding is left to
        // onWindowFocusChanged.
        if (hasWindowFocus() && eventBinding == null) {
            eventBinding = RxEvents.getInstance().binding(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unbinds before the superclass detach so that no event reaches a detached view, and
        // clears the field so that a later attach can bind again.
        if (eventBinding != null) {
            eventBinding.unbind();
            eventBinding = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown while drawing children is logged and swallowed, so that frame
        // skips the rest of the child drawing instead of propagating the error.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageAdHorScrollviewV3View");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageAdHorScrollviewV3View");
            e.printStackTrace();
        }
    }

}
