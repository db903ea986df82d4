/*
 * Shows four campaign images from a page-structure entity and turns a tap on any of them into a
 * tracked navigation. initViews inflates the layout once and caches the four image slots and four
 * divider views. setUpView must then run to hide the block or fill it: it sets the divider style
 * and binds each of the first four list entries to the slot with the same index. statAndJump is
 * shared by all four click listeners; it records an event first and then routes on the trimmed
 * URL.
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
 * 四个活动位图片( 横向滚动)
 */

public class MainPageSpecialSubjectFourHorizontalView extends LinearLayout {
    private ImageView subjectImageOne, subjectImageTwo, subjectImageThree, subjectImageFour;
    private LinearLayout subjectContainer;
    /**
     * Slots in display order; slot i shows list_data.get(i), so only the first four entries are
     * ever read.
     */
    private ImageView[] subjectImages;
    private Context context;

    /**
     * Divider pieces that applyDivider switches between; each divider code picks which of them are
     * visible.
     */
    private View lineView, spaceView, paddingLineView, space76View;

    public MainPageSpecialSubjectFourHorizontalView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Constructor used by XML inflation; like the other constructor it ends in initViews, so child
     * views exist before setUpView is called.
     */
    public MainPageSpecialSubjectFourHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates straight into this LinearLayout, so the findViewById calls below search its new
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_main_page_special_subject_four_horizontal, this);

        subjectImageOne = (ImageView) findViewById(R.id.iv_special_subject_four_1);
        subjectImageTwo = (ImageView) findViewById(R.id.iv_special_subject_four_2);
        subjectImageThree = (ImageView) findViewById(R.id.iv_special_subject_four_3);
        subjectImageFour = (ImageView) findViewById(R.id.iv_special_subject_four_4);

        subjectContainer = (LinearLayout) findViewById(R.id.ll_special_subject);
        subjectImages = new ImageView[]{subjectImageOne, subjectImageTwo, subjectImageThree, subjectImageFour};

        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
        paddingLineView = findViewById(R.id.view_padding_line);
        space76View = findViewById(R.id.view_space_76);
    }

    /**
     * Any entity with fewer than four entries, including null or empty data, hides the container
     * and returns without touching images, listeners or dividers. Otherwise the divider is applied
     * and the first four entries are bound; a fifth or later entry is ignored.
     */
    public void setUpView(MainPageDataPageStructEntity mainPageDataPageStructEntity, final int pageType) {
        if (mainPageDataPageStructEntity == null || mainPageDataPageStructEntity.list_data == null
                || mainPageDataPageStructEntity.list_data.size() == 0 || mainPageDataPageStructEntity.list_data.size() < 4) {
            subjectContainer.setVisibility(View.GONE);
            return;
        }
        subjectContainer.setVisibility(VISIBLE);

        applyDivider(mainPageDataPageStructEntity.divider);

        final ArrayList<MainPageListDataEntity> list_data = mainPageDataPageStructEntity.list_data;

        if (list_data.size() < 4) return;

        for (int i = 0; i < subjectImages.length; i++) {
            // A null entry is skipped, so that slot keeps whatever image, visibility and listener
            // an earlier call left on it.
            if (list_data.get(i) == null) continue;

            // Captured per iteration so each listener keeps its own entry and title.
            final MainPageListDataEntity listEntity = list_data.get(i);
            ImageLoader.getInstance().displayImage(list_data.get(i).icon_url, subjectImages[i]);
            subjectImages[i].setVisibility(View.VISIBLE);
            subjectImages[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every exit from onClick must call onClickEventExit to pair with this call,
                    // the early return included.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The helper is keyed by this listener's own hash code; a click it flags
                    // returns before logging, tracking or navigation.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourHorizontalView$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    statAndJump(listEntity.target_url, listEntity.title, pageType);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 图标的统计和跳转
     */
    final void statAndJump(String target_url, String icontitle, int pageType) {
        // Nothing happens when the URL is null or empty. page is "seller_home" only for pageType 1
        // and "buyer_main_page" for any other value; with sessionCount 3 the source becomes
        // "channel_3_special_subject". Any exception is logged and swallowed, so a failing jump
        // never escapes the click.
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
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourHorizontalView");
            e.printStackTrace();
        }
    }

    /**
     * 处理分割线样式
     */
    protected void applyDivider(int dividerGravity) {

        // Codes other than 0 to 4 leave all four views as they were. A NullPointerException from a
        // view absent in the layout is logged, and setUpView goes on to bind the images.
        try {
            if (dividerGravity == 0) {//无分割线
                lineView.setVisibility(View.GONE);
                spaceView.setVisibility(View.GONE);
                paddingLineView.setVisibility(View.GONE);
                space76View.setVisibility(View.GONE);
            } else if (dividerGravity == 1) {//只显示线
                lineView.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.GONE);
                paddingLineView.setVisibility(View.GONE);
                space76View.setVisibility(View.GONE);
            } else if (dividerGravity == 2) {//显示lineView + spaceView
                lineView.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                paddingLineView.setVisibility(View.GONE);
                space76View.setVisibility(View.GONE);
            } else if (dividerGravity == 3) {//只显示paddingLineView
                lineView.setVisibility(View.GONE);
                spaceView.setVisibility(View.GONE);
                paddingLineView.setVisibility(View.VISIBLE);
                space76View.setVisibility(View.GONE);
            } else if (dividerGravity == 4) {//只显示space76View
                lineView.setVisibility(View.GONE);
                spaceView.setVisibility(View.GONE);
                paddingLineView.setVisibility(View.GONE);
                space76View.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourHorizontalView");
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown while drawing children is logged and traced instead of
        // propagating, so that frame may leave some children undrawn.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourHorizontalView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourHorizontalView");
            e.printStackTrace();
        }
    }
}
