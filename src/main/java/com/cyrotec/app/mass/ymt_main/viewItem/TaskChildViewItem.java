/*
 * A single task row for the seller task center, with a title, a subtitle, an action button and a
 * bottom divider inflated into this LinearLayout. The owner fills it through the setters. onClick
 * sends taps on the button or its container to btnJump and taps on the rest of the row to
 * totalJump. Each tap logs stat events that include the trimmed title. setBtnColor must be called
 * before setBtnContent, since the label depends on the enabled flag it stores.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 卖家主页任务内容子项
 */

public class TaskChildViewItem extends LinearLayout implements View.OnClickListener {
    private RelativeLayout rv_content;
    private TextView tv_content_title;
    private TextView tv_content_subtitle;
    private LinearLayout ll_btn_content;
    private Button btn_content_link;
    private View line_bottom;
    private String btnJump;
    private String totalJump;
    /**
     * This defaults to false. Until setBtnColor(true) is called, the button ignores taps and
     * setBtnContent shows "已完成".
     */
    private boolean btnEnble;

    public TaskChildViewItem(Context context) {
        super(context);
        initView(context);
    }

    public TaskChildViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        inflate(getContext(), R.layout.view_seller_task_child, this);
        rv_content = findViewById(R.id.rv_content);
        tv_content_title = findViewById(R.id.tv_content_title);
        tv_content_subtitle = findViewById(R.id.tv_content_subtitle);
        ll_btn_content = findViewById(R.id.ll_btn_content);
        btn_content_link = findViewById(R.id.btn_content_link);
        line_bottom = findViewById(R.id.line_bottom);

        // The button and its container share one click branch, so tapping around the button acts
        // like tapping it.
        rv_content.setOnClickListener(this);
        btn_content_link.setOnClickListener(this);
        ll_btn_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if(XClickUtil.isFastDoubleClick(hashCode(), view)){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/viewItem/TaskChildViewItem");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.btn_content_link || id == R.id.ll_btn_content) {
            // A disabled button, meaning a finished task, does nothing on tap even when a link is
            // set.
            if (btnJump != null && btnEnble) {
                PluginWorkHelper.jump(btnJump);
                StatServiceUtil.trackEvent("task_center", "function", "任务item按钮区域");
                if (tv_content_title != null) {
                    StatServiceUtil.trackEvent("task_center", "function", tv_content_title.getText().toString().trim() + "-按钮点击");
                }
            }
        } else if (id == R.id.rv_content) {
            // The whole-row link works whatever the enabled flag is.
            if (totalJump != null) {
                PluginWorkHelper.jump(totalJump);
                StatServiceUtil.trackEvent("task_center", "function", "任务item其他区域");
                if (tv_content_title != null) {
                    StatServiceUtil.trackEvent("task_center", "function", tv_content_title.getText().toString().trim() + "-Item点击");
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setContentTitle(String title) {
        tv_content_title.setText(title);
    }

    public void setContentSubtitle(String subTitle) {
        tv_content_subtitle.setText(subTitle);
    }

    public void setBtnContent(String btnContent) {
        // While enabled, a call with "Go" makes the button read "Go"; while disabled, the given
        // text is dropped.
        btn_content_link.setText(btnEnble ? btnContent : "已完成");
    }

    public void setBtnColor(boolean btnEnble) {
        this.btnEnble = btnEnble;
        // The background is picked by state. A disabled button also has any earlier label replaced
        // by "已完成".
        btn_content_link.setBackgroundResource(btnEnble ? R.drawable.bg_view_task_btn_left_to_right : R.drawable.bg_view_task_btn_left_to_right_enable);
        if (!btnEnble) {
            btn_content_link.setText("已完成");
        }
    }

    public void setBtnJump(String url) {
        this.btnJump = url;
    }

    public void setTotalJump(String url) {
        this.totalJump = url;
    }

    public void setLineBottomVisible(boolean havaBottom) {
        line_bottom.setVisibility(havaBottom ? View.VISIBLE : View.GONE);
    }
}
