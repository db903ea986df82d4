/*
 * Renders one row of the task center. The parent creates the row with its list index, fills the
 * title, subtitle, icon, button text and button style through the setters, and stores two links.
 * Tapping the button or its container follows the button link only while the task is unfinished.
 * Tapping elsewhere on the row follows the row link, or falls back to the button rule when the row
 * link is empty.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 新手任务中心子任务item
 */
public class NewTaskChildViewItem extends LinearLayout implements View.OnClickListener{

    private TextView tv_content_title;
    private TextView tv_content_subtitle;
    private LinearLayout ll_btn_content;
    private RelativeLayout rv_content;
    private Button btn_content_link;
    private ImageView iv_icon;
    //按钮跳转连接
    private String btnJump;
    //整体跳转链接
    private String totalJump;
    //在列表中的位置，第0位使用固定按钮样式
    private int position = 0;
    //按钮是否可点击（任务未完成）
    private boolean btnEnble;
    private  View line_bottom;

    public NewTaskChildViewItem(Context context) {
        super(context);
        initView(context);
    }


    public NewTaskChildViewItem(Context context, int position) {
        super(context);
        this.position = position;
        initView(context);
    }

    public NewTaskChildViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * All three tappable areas share this view's onClick. The icon starts hidden until setIcon
     * receives a non-empty image address.
     */
    public void initView(Context context) {
        inflate(getContext(), R.layout.view_new_seller_task_child, this);
        rv_content = (RelativeLayout) findViewById(R.id.rv_content);
        tv_content_title = (TextView) findViewById(R.id.tv_content_title);
        tv_content_subtitle = (TextView) findViewById(R.id.tv_content_subtitle);
        ll_btn_content = (LinearLayout) findViewById(R.id.ll_btn_content);
        btn_content_link = (Button) findViewById(R.id.btn_content_link);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        line_bottom = findViewById(R.id.line_bottom);

        rv_content.setOnClickListener(this);
        btn_content_link.setOnClickListener(this);
        ll_btn_content.setOnClickListener(this);
        //默认隐藏icon
        iv_icon.setVisibility(GONE);
    }

    public void setContentTitle(String title) {
        tv_content_title.setText(title);
    }

    public void setIcon(String icon) {
        if (icon != null && !TextUtils.isEmpty(icon)) {
            iv_icon.setVisibility(VISIBLE);
            ImageLoadManager.loadImage(getContext(), icon, iv_icon);
        } else {
            iv_icon.setVisibility(GONE);
        }
    }

    public void setContentSubtitle(String subtitle) {
        tv_content_subtitle.setText(subtitle);
    }

    public void setBtnContent(String btnContent) {
        btn_content_link.setText(btnContent);
    }

    /**
     * At position 0 the button look is fixed whatever the flag says. The flag is still stored, so
     * a finished first task keeps the active look while its button does nothing.
     */
    public void setBtnColor(boolean btnEnble) {
        this.btnEnble = btnEnble;
        if (position == 0) {
            //第一个使用固定背景
            btn_content_link.setBackgroundResource(R.drawable.bg_view_task_btn_left_to_right);
            btn_content_link.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else {
            // True (an unfinished task) gives the normal background with color_FF4F01 text. False
            // gives the other background with color_999999 text.
            btn_content_link.setBackgroundResource(btnEnble ? R.drawable.bg_view_task_btn_left_to_right_normal : R.drawable.bg_view_new_task_btn_left_to_right_enable);
            btn_content_link.setTextColor(getResources().getColor(btnEnble ? R.color.color_FF4F01 : R.color.color_999999));
        }
    }

    public void setBtnJump(String btnJump) {
        this.btnJump = btnJump;
    }

    public void setTotalJump(String totalJump) {
        this.totalJump = totalJump;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/viewItem/NewTaskChildViewItem");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.btn_content_link || id == R.id.ll_btn_content) {
            // Follows btnJump only when it has been set and the task is unfinished. The statistics
            // label is the trimmed title plus a suffix; for example, a title of "A " gives
            // "A-按钮点击".
            if (btnJump != null && btnEnble) {
                PluginWorkHelper.jump(btnJump);
                if(tv_content_title!=null){
                StatServiceUtil.trackEvent("new_task_center", "function", tv_content_title.getText().toString().trim()+"-按钮点击");
                }
            }
        } else if (id == R.id.rv_content) {
            // A non-empty row link takes priority. Otherwise the row acts like the button, under
            // the same conditions but with a different statistics suffix.
            if (totalJump != null && !TextUtils.isEmpty(totalJump)) {
                PluginWorkHelper.jump(totalJump);
                if(tv_content_title!=null){
                    StatServiceUtil.trackEvent("new_task_center", "function", tv_content_title.getText().toString().trim()+"-Item点击");
                }
            } else {
                if (btnJump != null&& btnEnble) {
                    PluginWorkHelper.jump(btnJump);
                    if(tv_content_title!=null){
                        StatServiceUtil.trackEvent("new_task_center", "function", tv_content_title.getText().toString().trim()+"-其他区域走按钮逻辑");
                    }
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * initChilds turns this line off only for the row built from the last node.
     */
    public void setLineBottomVisible(boolean isVisible){
        line_bottom.setVisibility(isVisible?VISIBLE:GONE);
    }
}
