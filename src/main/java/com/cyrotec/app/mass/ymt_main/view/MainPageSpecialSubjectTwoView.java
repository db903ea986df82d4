/*
 * Shows up to two tappable images from a page-structure entity, with a divider above or below the
 * pair. After the constructors inflate the layout, setUpView hides the block only for a missing or
 * empty list; otherwise it applies the divider, hides both images, and shows one image per
 * non-null entry among the first two. Each image's click passes a double-click guard and then
 * trackAndJump, which sends an analytics event and opens the link. dispatchDraw keeps drawing
 * errors from propagating.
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
 * 两个专题
 */
public class MainPageSpecialSubjectTwoView extends LinearLayout {
    private ImageView icon1, icon2;
    private Context context;
    private LinearLayout subjectContainer;
    private View lineView;
    private View spaceView;

    public MainPageSpecialSubjectTwoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainPageSpecialSubjectTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Both constructors call this before any setUpView, which depends on the cached views.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_special_subject_two_v3, this);
        icon1 = (ImageView) findViewById(R.id.iv_special_subject_two_1);
        icon2 = (ImageView) findViewById(R.id.iv_special_subject_two_2);
        subjectContainer = (LinearLayout) findViewById(R.id.ll_special_subject);
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
    }


    /**
     * Unlike the three-image views, a single entry is enough: one entry shows only the first image
     * and the second stays hidden. The flag is captured by both listeners.
     */
    public void setUpView(MainPageDataPageStructEntity temp,final int flag) {
        // A null or empty list hides the whole container and returns before the divider is set.
        if (temp == null || temp.list_data == null || temp.list_data.size() == 0) {
            subjectContainer.setVisibility(View.GONE);
            return;
        }else{
            subjectContainer.setVisibility(View.VISIBLE);
        }

        setDividerStyle(temp.divider);
        final ArrayList<MainPageListDataEntity> list_data = temp.list_data;
        if(list_data == null || list_data.size() <= 0){
            return;
        }
        // Both images start hidden on every call, so leftovers from earlier data disappear; a null
        // entry or a one-entry list keeps its image hidden.
        icon1.setVisibility(GONE);
        icon2.setVisibility(GONE);
        // A null first entry leaves the first image hidden while the second can still show.
        if(list_data.get(0) != null){
            ImageLoader.getInstance().displayImage(list_data.get(0).icon_url, icon1);
            icon1.setVisibility(VISIBLE);
            icon1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // hashCode() is the anonymous listener's own, giving each image its own
                    // throttle key.
                    if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectTwoView$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // The entry is read from the captured list at click time, so the click uses
                    // whatever element index 0 holds then.
                    trackAndJump(list_data.get(0).target_url,list_data.get(0).title,flag);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // A one-entry list stops here, leaving the second image hidden and without a new listener.
        if(list_data.size() <= 1){
            return;
        }else{
            if(list_data.get(1) != null){
                ImageLoader.getInstance().displayImage(list_data.get(1).icon_url,icon2);
                icon2.setVisibility(VISIBLE);
                icon2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectTwoView$2");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        // Reads index 1 from the captured list at click time, just as the first
                        // listener does.
                        trackAndJump(list_data.get(1).target_url,list_data.get(1).title,flag);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * A null or empty URL does nothing; exceptions from the event call or the jump are logged and
     * swallowed.
     */
    final void trackAndJump(String target_url,String title,int flag){
        try {
            if (!TextUtils.isEmpty(target_url)) {
                // flag 1 selects seller_home and every other value buyer_main_page; with a session
                // count of 5 the source is channel_5_special_subject.
                if (flag == 1){
                    StatServiceUtil.trackEventVarargs("seller_home","source", "channel_" + YmtMainApp.sessionCount + "_special_subject", "function", title, "source", target_url);
                }else{
                    StatServiceUtil.trackEventVarargs("buyer_main_page","source", "channel_" + YmtMainApp.sessionCount + "_special_subject", "function", title, "source", target_url);
                }
                // The event above has already logged the raw URL; only the routing below uses the
                // trimmed form.
                target_url = target_url.trim();
                //统一先去掉空格后再判断，防止部分有空格的跳转不动
                if (target_url.startsWith("ymtpage://")) {
                    PluginWorkHelper.jump(target_url);
                } else if (target_url.startsWith("http")) {
                    PluginWorkHelper.jumpWebPage(target_url);
                }
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectTwoView");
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
        // 0 hides line and space, 1 shows only the line, 2 shows both; other values leave them
        // unchanged.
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
     * Catches a RuntimeException from drawing children, logs it and reports it through Trace;
     * children after the failure are not drawn that frame.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectTwoView");
            Trace.errorAt("dispatchDraw error" + getClass().getName(), e.getMessage(),"com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectTwoView");
            e.printStackTrace();
        }
    }


}
