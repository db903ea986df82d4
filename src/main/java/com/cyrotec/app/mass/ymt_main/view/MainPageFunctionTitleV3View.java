package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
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

/**
 * 带查看全部btn和内边距
 */
public class MainPageFunctionTitleV3View extends LinearLayout {

    private Context context;

    private TextView titleView;
    private TextView targetView;
    private View lineView, spaceView;

    public MainPageFunctionTitleV3View(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainPageFunctionTitleV3View(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_title_function, this);
        titleView = findViewById(R.id.tv_function_title);
        targetView = findViewById(R.id.tv_function_target);
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
    }

    public void setupView(final MainPageDataPageStructEntity pageStructEntity, int from) {
        // A null entity or a missing title_info hides the whole view, not just the title.
        if (pageStructEntity != null && pageStructEntity.title_info != null) {
            setVisibility(VISIBLE);
            final MainPageListDataEntity title_info = pageStructEntity.title_info;
            setDividerVisibility(pageStructEntity.divider);
            // An empty left_text hides both texts, so the right link is never shown without a
            // title.
            if (title_info == null || TextUtils.isEmpty(title_info.left_text)) {
                titleView.setVisibility(GONE);
                targetView.setVisibility(GONE);
            } else {
                titleView.setVisibility(VISIBLE);
                titleView.setText(title_info.left_text);
                if (!TextUtils.isEmpty(title_info.right_text)) {
                    targetView.setVisibility(VISIBLE);
                    targetView.setText(title_info.right_text);
                    // Each setupView call sets a new listener that captures that call's title_info
                    // and from, replacing any earlier listener.
                    targetView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // hashCode() here belongs to the anonymous listener, so the
                            // fast-double-click window is tracked per listener instance.
                            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageFunctionTitleV3View$1");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            try {
                                // When target_url is empty, a tap does nothing beyond the logging
                                // above.
                                if (!TextUtils.isEmpty(title_info.target_url)) {
                                    // A from of 1 records the event under the seller page name,
                                    // and any other value records it under the buyer page name.
                                    // The session count goes into the channel string, so a count
                                    // of 3 gives channel_3_more_function.
                                    if (from == 1) {
                                        StatServiceUtil.trackEvent(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_more_function", "function", title_info.left_text, "source", title_info.target_url});
                                    } else {
                                        StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + "_more_function", "function", title_info.left_text, "source", title_info.target_url});
                                    }
                                    // The target is trimmed before the prefix tests, so leading
                                    // spaces do not stop a match; a target with neither prefix is
                                    // tracked but not opened.
                                    String target = title_info.target_url.trim();
                                    if (target.startsWith("ymtpage://")) {
                                        PluginWorkHelper.jump(target);
                                    } else if (target.startsWith("http")) {
                                        PluginWorkHelper.jumpWebPage(target);
                                    }
                                }
                            } catch (Exception e) {
                                // Exceptions from tracking or navigation are logged and swallowed,
                                // and the exit hook below still runs.
                                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageFunctionTitleV3View$1");
                                e.printStackTrace();
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    targetView.setVisibility(GONE);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 设置线条显示
     */
    private void setDividerVisibility(int divider) {
        // Divider 0 hides the line and the spacer, 1 shows only the line, and 2 shows both; any
        // other value leaves both as they were.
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
        // being passed on.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageFunctionTitleV3View");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageFunctionTitleV3View");
            e.printStackTrace();
        }
    }
}
