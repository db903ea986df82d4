/*
 * Shows three tappable images in one row, filled from the first three entries of a page-structure
 * entity, and turns a tap into a tracked jump. The constructors inflate the layout and cache the
 * child views. setUpView then hides the block unless at least three entries exist, applies the
 * entity's divider style, and loads each image and binds its click listener. A click passes a
 * fast-double-click guard before trackAndJump logs an event and opens the target, and dispatchDraw
 * keeps drawing errors inside the view.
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
 * 三个专题
 */
public class MainPageSpecialSubjectThreeV2View extends LinearLayout {
    private ImageView icon1, icon2, icon3;
    private Context context;
    private LinearLayout subjectContainer;
    private View lineView;
    private View spaceView;
    private View paddingLineView;
    private View space76View;
    /**
     * Image views in display order, so icons[j] pairs with list_data.get(j).
     */
    private ImageView[] icons;

    public MainPageSpecialSubjectThreeV2View(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainPageSpecialSubjectThreeV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Runs in both constructors after super(); every later setter in the class relies on the views
     * found here.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_special_subject_three_v2, this);
        icon1 = (ImageView) findViewById(R.id.iv_special_subject_three_1);
        icon2 = (ImageView) findViewById(R.id.iv_special_subject_three_2);
        icon3 = (ImageView) findViewById(R.id.iv_special_subject_three_3);
        subjectContainer = (LinearLayout) findViewById(R.id.ll_special_subject);
        icons = new ImageView[]{icon1, icon2, icon3};
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
        paddingLineView = findViewById(R.id.view_padding_line);
        space76View = findViewById(R.id.view_space_76);
    }


    /**
     * Can be called again with new data. The flag is captured by the click listeners and later
     * picks the event name. Entries past the third are ignored, so a list of five shows entries 0
     * to 2.
     */
    public void setUpView(MainPageDataPageStructEntity temp, final int flag) {

        // Fewer than three entries, including a null or empty list, hide the whole block and skip
        // the divider and image setup, so two entries show nothing rather than a partial row.
        if (temp == null || temp.list_data == null || temp.list_data.size() == 0 || temp.list_data.size() < 3) {
            subjectContainer.setVisibility(View.GONE);
            return;
        } else {
            subjectContainer.setVisibility(View.VISIBLE);
        }

        setDividerStyle(temp.divider);
        final ArrayList<MainPageListDataEntity> list_data = temp.list_data;
        if (list_data == null || list_data.size() < 3) {
            return;
        } else {
            for (int j = 0; j < icons.length; j++) {
                // A null entry is skipped, leaving that icon's image, visibility and listener as
                // an earlier call left them.
                if (list_data.get(j) != null) {
                    final MainPageListDataEntity entity1 = list_data.get(j);
                    ImageLoader.getInstance().displayImage(list_data.get(j).icon_url, icons[j]);
                    icons[j].setVisibility(VISIBLE);
                    icons[j].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // hashCode() here belongs to the anonymous listener, so each icon is
                            // throttled on its own; a repeated tap returns before logging or
                            // jumping.
                            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectThreeV2View$1");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            trackAndJump(entity1.target_url, entity1.title, flag);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }
    }

    /**
     * An empty or null URL does nothing. Any exception from tracking or navigation is logged and
     * swallowed, so a bad entry does not end the click with a crash.
     */
    final void trackAndJump(String target_url, String title, int flag) {
        try {
            if (!TextUtils.isEmpty(target_url)) {
                // flag 1 logs under seller_home and any other value under buyer_main_page; with a
                // session count of 3 the source value is channel_3_special_subject.
                if (flag == 1) {
                    StatServiceUtil.trackEventVarargs("seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_special_subject", "function", title, "source", target_url);
                } else {
                    StatServiceUtil.trackEventVarargs("buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + "_special_subject", "function", title, "source", target_url);
                }
                target_url = target_url.trim();
                if (target_url.startsWith("ymtpage://")) {
                    PluginWorkHelper.jump(target_url);
                } else if (target_url.startsWith("http")) {
                    PluginWorkHelper.jumpWebPage(target_url);
                }
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectThreeV2View");
            e.printStackTrace();
        }
    }

    /**
     * 设置分割线样式
     * <p>
     * divider = 0 无线
     * divider = 1 扁平线
     * divider = 2 3D分割线
     */
    protected void setDividerStyle(int divider) {
        // Each value from 0 to 4 sets all four views at once: 0 hides all, 1 shows only the line,
        // 2 the line and the space, 3 only the padding line, 4 only space76View. Any other value
        // leaves them unchanged.
        try {
            if (divider == 0) {
                lineView.setVisibility(GONE);
                spaceView.setVisibility(GONE);
                paddingLineView.setVisibility(GONE);
                space76View.setVisibility(GONE);
            } else if (divider == 1) {
                lineView.setVisibility(VISIBLE);
                spaceView.setVisibility(GONE);
                paddingLineView.setVisibility(GONE);
                space76View.setVisibility(GONE);
            } else if (divider == 2) {
                lineView.setVisibility(VISIBLE);
                spaceView.setVisibility(VISIBLE);
                paddingLineView.setVisibility(GONE);
                space76View.setVisibility(GONE);
            } else if (divider == 3) {
                lineView.setVisibility(GONE);
                spaceView.setVisibility(GONE);
                paddingLineView.setVisibility(VISIBLE);
                space76View.setVisibility(GONE);
            } else if (divider == 4) {
                lineView.setVisibility(GONE);
                spaceView.setVisibility(GONE);
                paddingLineView.setVisibility(GONE);
                space76View.setVisibility(VISIBLE);
            }

        } catch (NullPointerException e) {
            // Reached when a divider view was not found in the layout; views set before the null
            // one keep their new state.
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectThreeV2View");
        }
    }

    /**
     * A RuntimeException while drawing children is logged and reported through Trace instead of
     * propagating; children not yet drawn are skipped for that frame.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectThreeV2View");
            Trace.errorAt("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectThreeV2View");
            e.printStackTrace();
        }
    }


}
