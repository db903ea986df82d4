/*
 * Renders a publish header: an avatar, a tip line, and up to two action buttons, "dynamic" and
 * live, driven by one entity. setUpView hides the whole view for a null entity. Otherwise it
 * resets the avatar and button visibility, hides any button whose config is missing, and wires tap
 * handlers that log a stat event and jump to the button's URL. A card-level handler jumps to
 * target_url when one is set. dispatchDraw catches runtime exceptions thrown while children draw.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class BusinessCirclePublishDynamicView extends LinearLayout {

    /**
     * Gets the placeholder on each bind, then the remote avatar when avatar_url is non-empty.
     */
    FirstNameImageView avatarView;
    TextView tipView;
    TextView liveButtonView;
    TextView dynamicButtonView;
    ImageView dynamicButtonIcon;
    ImageView liveButtonIcon;
    /**
     * The divider between the two buttons. It becomes GONE when the dynamic button is missing and
     * INVISIBLE when the live button is missing.
     */
    View buttonLine;
    LinearLayout dynamicLayout;

    public BusinessCirclePublishDynamicView(Context context) {
        super(context);
        initView();
    }

    public BusinessCirclePublishDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_business_circle_publish_dynamic_layout, this);
        avatarView = (FirstNameImageView) findViewById(R.id.iv_avatar);
        tipView = (TextView) findViewById(R.id.tv_tip);
        liveButtonView = (TextView) findViewById(R.id.tv_live_btn);
        dynamicButtonView = (TextView) findViewById(R.id.tv_dynamic_btn);
        dynamicButtonIcon = (ImageView) findViewById(R.id.iv_dynamic_btn);
        liveButtonIcon = (ImageView) findViewById(R.id.iv_live_btn);
        buttonLine = findViewById(R.id.button_line);
        dynamicLayout = (LinearLayout) findViewById(R.id.ll_dynamic);
    }

    /**
     * A null entity hides the view and returns. A non-null one makes it visible again, since a
     * reused view may have been hidden by an earlier null bind.
     */
    public void setUpView(final UserBusinessCircleEntity entity, final String function) {
        if (entity == null) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        // The placeholder goes first. An empty avatar_url skips the load, so the placeholder
        // stays.
        avatarView.setImageResource(R.drawable.avatar_img);
        if (!TextUtils.isEmpty(entity.avatar_url)) {
            ImageLoadManager.loadAvatar(getContext(), entity.avatar_url, avatarView);
        }

        // All button parts are reset to VISIBLE before the checks below, so parts hidden by a
        // previous bind come back when their config returns.
        dynamicButtonIcon.setVisibility(View.VISIBLE);
        liveButtonIcon.setVisibility(View.VISIBLE);
        liveButtonView.setVisibility(View.VISIBLE);
        dynamicButtonView.setVisibility(View.VISIBLE);
        buttonLine.setVisibility(View.VISIBLE);

        if (entity.dynamic_button != null) {
            ImageLoadManager.loadImage(getContext(), entity.dynamic_button.img, dynamicButtonIcon);
            // The tap target for the dynamic button is the whole dynamicLayout, not only its icon.
            dynamicLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCirclePublishDynamicView$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    StatServiceUtil.trackEventValue("publish_dynamic_view", "function", "image_video_button");
                    PluginWorkHelper.jump(entity.dynamic_button.url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // GONE frees the button's space in the layout.
            dynamicButtonIcon.setVisibility(View.GONE);
            dynamicButtonView.setVisibility(View.GONE);
            buttonLine.setVisibility(View.GONE);
        }
        if (entity.live_button != null) {
            ImageLoadManager.loadImage(getContext(), entity.live_button.img, liveButtonIcon);
            // The icon and the label get separate but identical handlers, each logging
            // "live_button" and jumping to live_button.url.
            liveButtonIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCirclePublishDynamicView$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    StatServiceUtil.trackEventValue("publish_dynamic_view", "function", "live_button");
                    PluginWorkHelper.jump(entity.live_button.url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            liveButtonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCirclePublishDynamicView$3");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    StatServiceUtil.trackEventValue("publish_dynamic_view", "function", "live_button");
                    PluginWorkHelper.jump(entity.live_button.url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // INVISIBLE keeps the live button's space, unlike the GONE used for a missing dynamic
            // button.
            liveButtonIcon.setVisibility(View.INVISIBLE);
            liveButtonView.setVisibility(View.INVISIBLE);
            buttonLine.setVisibility(View.INVISIBLE);
        }
        // The tip is replaced only when my_tip is non-empty. Otherwise the text from the layout or
        // an earlier bind remains.
        if (!TextUtils.isEmpty(entity.my_tip)) {
            tipView.setText(entity.my_tip);
        }
        // Set on every non-null bind. target_url is checked at tap time, so with an empty URL a
        // tap only passes through the tracking calls and does not jump.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCirclePublishDynamicView$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                if (!TextUtils.isEmpty(entity.target_url)) {

                    StatServiceUtil.trackClickEvent("dynamic_go_click", "click", entity.style, function, null);
                    PluginWorkHelper.jump(entity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * 捕获子view绘制时抛出的运行时异常
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {

        // A runtime exception from drawing a child is logged and traced, and the rest of that
        // frame's child drawing is skipped.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCirclePublishDynamicView");

            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/BusinessCirclePublishDynamicView");
            e.printStackTrace();
        }
    }
}
