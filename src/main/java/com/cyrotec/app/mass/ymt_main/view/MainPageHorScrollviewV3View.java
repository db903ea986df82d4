package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

/**
 * 返回LinearLayout，用于填充横滑的控件
 */
public class MainPageHorScrollviewV3View extends LinearLayout {

    private LinearLayout classifyLayout;
    private View lineView, spaceView;
    private Context context;
    private LinearLayout scrollLayout;
    private int itemHeight, itemWidth, itemMargin;//格子高度、宽度

    public MainPageHorScrollviewV3View(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainPageHorScrollviewV3View(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_product_classify_v3, this);
        classifyLayout = (LinearLayout) findViewById(R.id.ll_main_page_product_classify);
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
        scrollLayout = findViewById(R.id.ll_hotscroll);
        // These pixel sizes are read once from dimension resources, and every tile built later
        // uses them.
        itemHeight = getResources().getDimensionPixelSize(R.dimen.px_216);
        itemWidth = getResources().getDimensionPixelSize(R.dimen.px_170);
        itemMargin = getResources().getDimensionPixelSize(R.dimen.px_24);
    }

    public void setUpView(MainPageDataPageStructEntity pageStructEntity, int from) {
        // This return comes before removeAllViews, so tiles from an earlier call stay inside the
        // hidden container.
        if (pageStructEntity == null || pageStructEntity.list_data == null || pageStructEntity.list_data.size() == 0) {
            scrollLayout.setVisibility(GONE);
            return;
        }
        // Clearing first stops repeated setUpView calls from adding a second set of tiles.
        if (classifyLayout != null)
            classifyLayout.removeAllViews();

        scrollLayout.setVisibility(VISIBLE);
        setDividerVisibility(pageStructEntity.divider);
        final ArrayList<MainPageListDataEntity> list_data = pageStructEntity.list_data;
        if (list_data != null && list_data.size() > 0) {
            for (final MainPageListDataEntity item : list_data) {
                ImageView itemView = new ImageView(context);
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                // Each tile gets itemMargin only on its left and bottom, so the first tile is also
                // inset from the row's start and no margin follows the last one.
                layoutParam.setMargins(itemMargin, 0, 0, itemMargin);
                itemView.setLayoutParams(layoutParam);
                // The grey background shows while the image loads, and stays when icon_url is
                // empty because no load is started.
                itemView.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
                if (!TextUtils.isEmpty(item.icon_url)) {
                    ImageLoader.getInstance().displayImage(item.icon_url, itemView);
                }
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // hashCode() belongs to each tile's own listener, so double-click
                        // suppression is tracked separately for every tile.
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageHorScrollviewV3View$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        try {
                            if (!TextUtils.isEmpty(item.target_url)) {
                                // A from of 2 records the event under the buyer page name, and any
                                // other value records it under the seller name. A session count of
                                // 5 gives channel_5_horizontal_scroll.
                                if (from == 2) {
                                    StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + "_horizontal_scroll", "function", item.title, "source", item.target_url});
                                } else {
                                    StatServiceUtil.trackEvent(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_horizontal_scroll", "function", item.title, "source", item.target_url});
                                }
                                // The target is trimmed before matching; a target with neither
                                // prefix is tracked but not opened.
                                String target = item.target_url.trim();
                                if (target.startsWith("ymtpage://")) {
                                    PluginWorkHelper.jump(target);
                                } else if (target.startsWith("http")) {
                                    PluginWorkHelper.jumpWebPage(target);
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions from tracking or navigation are logged and swallowed, and
                            // the exit hook below still runs.
                            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageHorScrollviewV3View$1");
                            e.printStackTrace();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Tiles are added to classifyLayout in list order.
                classifyLayout.addView(itemView);
            }
        }
    }

    private void setDividerVisibility(int divider) {
        // Divider 0 hides the line and the spacer, 1 shows only the line, and 2 shows both; any
        // other value leaves both unchanged.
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

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown while drawing children is logged and swallowed instead of
        // being rethrown.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageHorScrollviewV3View");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageHorScrollviewV3View");
            e.printStackTrace();
        }
    }
}
