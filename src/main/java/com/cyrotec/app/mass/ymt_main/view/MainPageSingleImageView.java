/*
 * Displays a single clickable image taken from an entity's title_info, with an optional divider
 * line and spacer below it. setUpView hides the container when there is no title_info. Otherwise
 * it loads icon_url, wires a click that logs a stat event and opens target_url, and applies the
 * divider style. dispatchDraw catches and logs drawing errors from children.
 */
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
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class MainPageSingleImageView extends LinearLayout {

    private Context context;
    private ImageView singleImage;
    private LinearLayout singleImageContainer;
    private View spaceView;
    private View lineView;

    public MainPageSingleImageView(Context context) {
        super(context);
        // Stored before initView, which inflates the layout from it.
        this.context = context;
        initView();
    }

    public MainPageSingleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_single_image, this);
        singleImage = findViewById(R.id.iv_single);
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
        singleImageContainer = findViewById(R.id.ll_single_image);
    }


    public void setUpView(final MainPageDataPageStructEntity entity, final int type) {
        if (entity == null || entity.title_info == null) {
            singleImageContainer.setVisibility(GONE);
            return;
        }
        singleImageContainer.setVisibility(VISIBLE);

        // The click listener is set again on each call, so it always uses the latest entity and
        // type.
        ImageLoader.getInstance().displayImage(entity.title_info.icon_url, singleImage);
        singleImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Taps repeated too quickly are ignored, keyed by this listener's hash.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSingleImageView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                trackAndJump(entity.title_info.target_url, entity.title_info.left_text, type);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        setDividerStyle(entity.divider);
    }

    /**
     * Records a click stat and opens action. Nothing happens for an empty action, and any
     * exception is logged rather than thrown.
     */
    final void trackAndJump(String action, String title, int type) {
        try {
            if (!TextUtils.isEmpty(action)) {
                // Type 1 files the event under the seller home group and any other type under the
                // buyer main page. With sessionCount 3 the channel value is
                // "channel_3_guide_image".
                if (type == 1) {
                    StatServiceUtil.trackEvent(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_guide_image", "function", title, "source", action});
                } else {
                    StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + "_guide_image", "function", title, "source", action});
                }
                // Trimmed only after tracking, so the stat records the action as it was received.
                action = action.trim();
                // App page links go to the in-app router, and anything starting with http,
                // including https, opens a web page; other schemes are tracked but not opened.
                if (action.startsWith("ymtpage://")) {
                    PluginWorkHelper.jump(action);
                } else if (action.startsWith("http")) {
                    PluginWorkHelper.jumpWebPage(action);
                }
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSingleImageView");
            e.printStackTrace();
        }
    }

    /**
     * @param style 0是都不显示，1是显示分割线，2是分割线和空格都显示
     */
    private void setDividerStyle(int style) {
        // Values outside 0 to 2 leave both views as they were.
        if (style == 0) {
            lineView.setVisibility(GONE);
            spaceView.setVisibility(GONE);
        } else if (style == 1) {
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(GONE);
        } else if (style == 2) {
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // A RuntimeException while drawing children is logged and traced with its message, so
            // this frame is drawn incomplete instead of the exception propagating.
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSingleImageView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageSingleImageView");
            e.printStackTrace();
        }
    }
}
