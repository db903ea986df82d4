/*
 * Renders a feed card whose original post was deleted. It binds the author header and the
 * comment/praise bar from the entity, shows a notice line that links to help, and shows the post
 * text followed by its forward chain. setUpView must run after construction, since initView only
 * inflates the layout and finds the children. It can be called again on the same view. Taps on the
 * card or its text open the target URL, a tapped forward name opens that user's card, and the
 * notice opens the source URL.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.listener.OnShowShieldFollowPopLinstener;
import com.cyrotec.app.plugin.common.entity.BCForwardEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BCommentInputView;
import com.cyrotec.app.plugin.common.view.ForwardTextView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 用户原动态已删除
 */
public class BCDeleteView extends LinearLayout {
    private BusinessCircleListUserInfoView userInfoView;
    private ForwardTextView contentView;
    private TextView deleteView;
    private BCForwardCommentPraiseView praiseView;

    public BCDeleteView(Context context) {
        super(context);
        initView();
    }

    public BCDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout into this view and caches its children; the later methods assume these
     * lookups succeeded.
     */
    private void initView() {
        inflate(getContext(), R.layout.bc_delete_view_layout, this);
        userInfoView = findViewById(R.id.user_info);
        contentView = findViewById(R.id.tv_content);
        deleteView = findViewById(R.id.tv_delete);
        praiseView = findViewById(R.id.bc_comment_praise_share);
    }

    public void setUpView(UserBusinessCircleEntity entity, String pageName, String sourcePage) {
        userInfoView.setData(entity, pageName);
        praiseView.setUpData(entity, pageName, sourcePage);
        // Drops the listeners from a previous binding, so a reused view never fires with an old
        // captured entity.
        contentView.setOnClickListener(null);
        contentView.setOnItemClickListener(null);
        setOnClickListener(null);
        deleteView.setText(Html.fromHtml("原动态已删除 <font color='#333333'>查看帮助></font>"));
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Ignores a repeat tap inside the helper's double-click window; the exit call
                // keeps the instrumentation enter/exit pair balanced on this early return.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCDeleteView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Jumps only when a source URL is present, so a missing link leaves the notice
                // inert.
                if (!TextUtils.isEmpty(entity.source_info.url)) {
                    PluginWorkHelper.jump(entity.source_info.url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }

        });
        // Builds the post text, then adds each forward as a "//@name：" prefix followed by its
        // content.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(entity.content);
        if (entity.forward_list != null && entity.forward_list.size() > 0) {
            for (BCForwardEntity forwardEntity : entity.forward_list) {
                if (!TextUtils.isEmpty(forwardEntity.display_name)) {
                    String text = "//@" + forwardEntity.display_name + "：";
                    // The limit is checked before a name is added, not before its content. With
                    // 160 characters so far and a 7-character prefix (167), the prefix is added;
                    // with 165 (172), an ellipsis is added instead and the loop stops.
                    if (stringBuffer.toString().length() + text.length() > contentMaxLength) {
                        stringBuffer.append("...");
                        break;
                    } else {
                        stringBuffer.append(text);
                    }
                }
                // Forward content is appended even when the display name is empty, and with no
                // length check.
                stringBuffer.append(forwardEntity.content);
            }
        }
        // Final cut: text longer than contentMaxLength is trimmed to exactly that many characters
        // plus an ellipsis, which catches content the loop let past the limit.
        contentView.setText(stringBuffer.toString().length() > contentMaxLength ? stringBuffer.toString().substring(0, contentMaxLength) + "..." : stringBuffer.toString());
        contentView.setOnItemClickListener(new ForwardTextView.OnItemClickListener() {
            @Override
            public void onClick(String text) {
                BCForwardEntity forwardEntity = new BCForwardEntity();
                // Drops the first and last characters of the clicked span to get the display name.
                // It then finds the matching forward through BCForwardEntity's equality, and shows
                // no card when nothing matches.
                forwardEntity.display_name = text.substring(1, text.length() - 1);
                int index = entity.forward_list.indexOf(forwardEntity);
                if (index != -1) {
                    PluginWorkHelper.showUserCard(entity.forward_list.get(index).customer_id, BaseYMTApp.getApp().getCurrentPageName(), entity.dynamic_id, entity.getStag());
                }
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCDeleteView$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (!TextUtils.isEmpty(entity.target_url)) {
                    PluginWorkHelper.jump(entity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }

        });
        // The whole card opens the same target URL as the text, so a tap outside the text behaves
        // the same way.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCDeleteView$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (!TextUtils.isEmpty(entity.target_url)) {
                    PluginWorkHelper.jump(entity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    public void setHandleShieldForwardLinstener(OnShowShieldFollowPopLinstener objHandleShieldFollowPopLinstener) {
        if (praiseView != null) {
            praiseView.setHandleShieldForwardLinstener(objHandleShieldFollowPopLinstener);
        }
    }

    /**
     * Unlike the shield setter, this has no null check and relies on initView having found
     * praiseView.
     */
    public void setbCommentInputView(BCommentInputView bCommentInputView) {
        praiseView.setCommentInputView(bCommentInputView);
    }

    /**
     * Character limit for the combined text; the initializer runs during construction, before any
     * setUpView call reads it.
     */
    private int contentMaxLength = 170;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Catches and logs a runtime error from drawing the children, so it does not propagate out
        // of this view's draw.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BCDeleteView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/BCDeleteView");
            e.printStackTrace();
        }
    }
}
