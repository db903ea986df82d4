/*
 * Shows four campaign images, each bound to the list entry with the same index, and turns a tap
 * into a tracked navigation. The constructors inflate the layout and cache the views through
 * initViews. setUpView then hides the block or applies a divider style and attaches a click
 * listener per image. Every listener calls statAndJump, which logs an event before routing on the
 * trimmed target URL.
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
 * 四个活动位图片
 */

public class MainPageSpecialSubjectFourSecondView extends LinearLayout {
    private ImageView subjectImageOne, subjectImageTwo, subjectImageThree, subjectImageFour;
    private LinearLayout subjectContainer;
    /**
     * Index i here pairs with list_data.get(i); the array length of four sets how many entries the
     * loop reads.
     */
    private ImageView[] subjectImages;
    private Context context;

    /**
     * The only divider views in this layout; applyDivider handles codes 0, 1 and 2.
     */
    private View lineView, spaceView;

    public MainPageSpecialSubjectFourSecondView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * XML constructor; both constructors must run initViews before setUpView uses the cached
     * views.
     */
    public MainPageSpecialSubjectFourSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_special_subject_four, this);

        subjectImageOne = (ImageView) findViewById(R.id.iv_special_subject_four_1);
        subjectImageTwo = (ImageView) findViewById(R.id.iv_special_subject_four_2);
        subjectImageThree = (ImageView) findViewById(R.id.iv_special_subject_four_3);
        subjectImageFour = (ImageView) findViewById(R.id.iv_special_subject_four_4);

        subjectContainer = (LinearLayout) findViewById(R.id.ll_special_subject);
        subjectImages = new ImageView[]{subjectImageOne, subjectImageTwo, subjectImageThree, subjectImageFour};

        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
    }

    /**
     * Data with fewer than four entries, or none at all, hides only the container and returns.
     * With four or more entries the container is shown, the divider set and entries 0 to 3 bound;
     * pageType is captured for the listeners.
     */
    public void setUpView(MainPageDataPageStructEntity mainPageDataPageStructEntity, final int pageType) {
        if (mainPageDataPageStructEntity == null || mainPageDataPageStructEntity.list_data == null
                || mainPageDataPageStructEntity.list_data.size() == 0 || mainPageDataPageStructEntity.list_data.size() < 4) {
            subjectContainer.setVisibility(View.GONE);
            return;
        } else {
            subjectContainer.setVisibility(VISIBLE);

            applyDivider(mainPageDataPageStructEntity.divider);

            final ArrayList<MainPageListDataEntity> list_data = mainPageDataPageStructEntity.list_data;

            if (list_data.size() < 4) return;

            for (int i = 0; i < subjectImages.length; i++) {
                // A null entry is left unbound, so its slot keeps its previous image, visibility
                // and listener.
                if (list_data.get(i) != null) {
                    final MainPageListDataEntity listEntity = list_data.get(i);
                    ImageLoader.getInstance().displayImage(list_data.get(i).icon_url, subjectImages[i]);
                    subjectImages[i].setVisibility(View.VISIBLE);
                    subjectImages[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Paired with onClickEventExit on both return paths below.
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // A repeat click flagged for this listener's hash code exits with no
                            // tracking or jump.
                            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourSecondView$1");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            statAndJump(listEntity.target_url, listEntity.title, pageType);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }
    }

    /**
     * 图标的统计和跳转
     */
    final void statAndJump(String target_url, String icontitle, int pageType) {
        // Skipped entirely for a null or empty URL. pageType 1 selects "seller_home" and any other
        // value selects "buyer_main_page". The source name embeds the session count, for example
        // "channel_5_special_subject". Exceptions are logged and swallowed.
        try {
            if (!TextUtils.isEmpty(target_url)) {//有跳转链接时才统计
                String page = pageType == 1 ? "seller_home" : "buyer_main_page";
                StatServiceUtil.trackEvent(page, "source", "channel_" + YmtMainApp.sessionCount + "_special_subject", "function", icontitle, "source", target_url);

                // Prefixes are tested on the trimmed URL, so leading spaces do not block a match.
                // A URL that starts with neither prefix is tracked but triggers no jump.
                final String url_trim = target_url.trim();
                if (url_trim.startsWith("ymtpage://")) {
                    PluginWorkHelper.jump(url_trim);
                } else if (url_trim.startsWith("http")) {
                    PluginWorkHelper.jumpWebPage(url_trim);
                }
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourSecondView");
            e.printStackTrace();
        }
    }

    /**
     * 处理分割线样式
     */
    private void applyDivider(int dividerGravity) {
        // Values other than 0, 1 and 2 leave both views in their previous state.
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
        // Drawing errors from child views are logged and traced here rather than thrown out of the
        // draw pass.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourSecondView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourSecondView");
            e.printStackTrace();
        }
    }
}
