/*
 * Shows a single campaign image taken from the first list entry and turns a tap on it into a
 * tracked navigation. initViews inflates the layout and caches the image, container and two
 * divider views. setUpView hides the container when there is no data. Otherwise it applies the
 * divider style and binds entry 0 to the image, whose listener hands the URL and title to
 * statAndJump.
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
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

/**
 * 一个活动位图片
 */

public class MainPageSpecialSubjectOneView extends LinearLayout {
    private ImageView subjectImage;
    private LinearLayout subjectContainer;//活动位容器 方便隐藏
    private Context context;

    /**
     * Toggled by applyDivider for divider codes 0, 1 and 2.
     */
    private View lineView, spaceView;

    public MainPageSpecialSubjectOneView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * XML constructor; inflation through initViews happens here, so setUpView can rely on the
     * cached views.
     */
    public MainPageSpecialSubjectOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_special_subject_one, this);

        subjectImage = (ImageView) findViewById(R.id.iv_special_subject_one_1);

        subjectContainer = (LinearLayout) findViewById(R.id.ll_special_subject);

        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);

    }

    /**
     * One entry is enough to show the block; null data or an empty list hides the container and
     * returns. Entries after the first are never read.
     */
    public void setUpView(final MainPageDataPageStructEntity mainPageDataPageStructEntity, final int pageType) {

        if (mainPageDataPageStructEntity == null
                || mainPageDataPageStructEntity.list_data == null
                || mainPageDataPageStructEntity.list_data.size() == 0) {
            subjectContainer.setVisibility(View.GONE);
            return;
        } else {
            subjectContainer.setVisibility(VISIBLE);

            final ArrayList<MainPageListDataEntity> list_data = mainPageDataPageStructEntity.list_data;
            if (list_data == null || list_data.size() <= 0)
                return;

            // The divider is set only when there is data, so a hidden block keeps its earlier
            // divider state.
            applyDivider(mainPageDataPageStructEntity.divider);

            final MainPageListDataEntity subjectImageEntity = list_data.get(0);

            // A null first entry leaves the image and its listener as an earlier call set them.
            // The image visibility is never changed in this method.
            if (subjectImageEntity != null) {
                ImageLoader.getInstance().displayImage(list_data.get(0).icon_url, subjectImage);
                subjectImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectOneView$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        // The listener reads list_data.get(0) at click time from the captured
                        // list, so it sees the list contents as they are at the moment of the
                        // click.
                        statAndJump(list_data.get(0).target_url, list_data.get(0).title, pageType);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * 图标的统计和跳转
     */
    final void statAndJump(String target_url, String icontitle, int pageType) {
        try {
            if (!TextUtils.isEmpty(target_url)) {//有跳转链接时才统计
                String page = pageType == 1 ? "seller_home" : "buyer_main_page";
                StatServiceUtil.trackEvent(page, "source", "channel_" + YmtMainApp.sessionCount + "_special_subject", "function", icontitle, "source", target_url);

                final String url_trim = target_url.trim();
                if (url_trim.startsWith("ymtpage://")) {
                    PluginWorkHelper.jump(url_trim);
                } else if (url_trim.startsWith("http")) {
                    PluginWorkHelper.jumpWebPage(url_trim);
                }
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectOneView");
            e.printStackTrace();
        }
    }


    /**
     * 处理分割线样式
     */
    private void applyDivider(int dividerGravity) {
        // Unrecognised codes leave lineView and spaceView unchanged.
        if (dividerGravity == 0) {//无分割线
            lineView.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
        } else if (dividerGravity == 1) {//只显示线
            lineView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.GONE);
        } else if (dividerGravity == 2) {//显示线和留白
            lineView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Catches a RuntimeException from drawing the children, then logs and traces it so the
        // draw pass does not throw.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectOneView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectOneView");
            e.printStackTrace();
        }
    }

}
