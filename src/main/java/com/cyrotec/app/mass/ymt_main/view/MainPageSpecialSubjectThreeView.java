/*
 * Shows three tappable images in one row from the first three entries of a page-structure entity,
 * with a divider style of up to three states. After the constructors inflate the layout and cache
 * the views, setUpView hides the block for short lists, sets the divider, then loads each image
 * and binds a click listener. Each click goes through a double-click guard and then trackAndJump,
 * which sends an analytics event and opens the link. Drawing failures are caught in dispatchDraw.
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
public class MainPageSpecialSubjectThreeView extends LinearLayout {
    private ImageView icon1, icon2, icon3;
    private Context context;
    private LinearLayout subjectContainer;
    private View lineView;
    private View spaceView;
    /**
     * Kept in the same order as list_data so index j drives both the image and the click target.
     */
    private ImageView[] icons;

    public MainPageSpecialSubjectThreeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainPageSpecialSubjectThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Must run in each constructor before setUpView, which relies on the cached views.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_special_subject_three, this);
        icon1 = (ImageView) findViewById(R.id.iv_special_subject_three_1);
        icon2 = (ImageView) findViewById(R.id.iv_special_subject_three_2);
        icon3 = (ImageView) findViewById(R.id.iv_special_subject_three_3);
        subjectContainer = (LinearLayout) findViewById(R.id.ll_special_subject);
        icons = new ImageView[]{icon1, icon2, icon3};
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
    }


    /**
     * Only entries 0 to 2 are used; the flag is captured for the listeners.
     */
    public void setUpView(MainPageDataPageStructEntity temp,final int flag) {

        // Lists shorter than three hide the container and return before the divider is touched, so
        // its old style stays.
        if (temp == null || temp.list_data == null || temp.list_data.size() == 0|| temp.list_data.size() < 3) {
            subjectContainer.setVisibility(View.GONE);
            return;
        } else {
            subjectContainer.setVisibility(View.VISIBLE);
        }

        setDividerStyle(temp.divider);
        final ArrayList<MainPageListDataEntity> list_data = temp.list_data;
        if(list_data == null || list_data.size() < 3){
            return;
        }
        for (int j = 0; j < icons.length; j++) {
            // A null entry is skipped and that icon keeps whatever it showed before.
            if (list_data.get(j) != null) {
                final MainPageListDataEntity entity1 = list_data.get(j);
                ImageLoader.getInstance().displayImage(list_data.get(j).icon_url, icons[j]);
                icons[j].setVisibility(VISIBLE);
                icons[j].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The key is the listener's own hash, so taps on different icons are
                        // guarded separately.
                        if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectThreeView$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        trackAndJump(entity1.target_url,entity1.title,flag);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Does nothing for a null or empty URL; exceptions from the event call or the jump are logged
     * and swallowed.
     */
    final void trackAndJump(String target_url,String title,int flag){
        try {
            if (!TextUtils.isEmpty(target_url)) {
                // Only flag 1 selects the seller event name; every other value uses the buyer one.
                // The logged URL is the untrimmed value.
                if (flag == 1){
                    StatServiceUtil.trackEventVarargs("seller_home","source", "channel_" + YmtMainApp.sessionCount + "_special_subject", "function", title, "source", target_url);
                }else{
                    StatServiceUtil.trackEventVarargs("buyer_main_page","source", "channel_" + YmtMainApp.sessionCount + "_special_subject", "function", title, "source", target_url);
                }
                target_url = target_url.trim();
                //统一先去掉空格后再判断，防止部分有空格的跳转不动
                if (target_url.startsWith("ymtpage://")) {
                    PluginWorkHelper.jump(target_url);
                } else if (target_url.startsWith("http")) {
                    PluginWorkHelper.jumpWebPage(target_url);
                }
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectThreeView");
            e.printStackTrace();
        }
    }

    /**
     * 设置分割线样式
     *
     * divider = 0 无线
     * divider = 1 扁平线
     * divider = 2 3D分割线
     * */
    private void setDividerStyle(int divider){
        // 0 hides both views, 1 shows only the line, 2 shows line and space; any other value
        // leaves both unchanged.
        if(divider == 0){
            lineView.setVisibility(GONE);
            spaceView.setVisibility(GONE);
        }else if(divider == 1){
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(GONE);
        }else if(divider == 2){
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(VISIBLE);
        }
    }

    /**
     * Catches a RuntimeException from drawing children, logging it and reporting it through Trace,
     * so it does not propagate; remaining children skip that frame.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectThreeView");
            Trace.errorAt("dispatchDraw error" + getClass().getName(), e.getMessage(),"com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectThreeView");
            e.printStackTrace();
        }
    }


}
