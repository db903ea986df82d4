package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.UserCenterConstants;
import com.cyrotec.app.mass.ymt_main.listener.OnShowShieldFollowPopLinstener;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BCommentInputView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Feed item action bar with praise, comment, forward and more. Comment and more are wired once in
 * initView. Forward and praise get new listeners on every setUpData, so they follow the latest
 * bound item.
 */
public class BCForwardCommentPraiseView extends LinearLayout implements View.OnClickListener {


    LinearLayout llComment;
    LinearLayout llForward;
    LinearLayout llPraise;
    TextView tvComment;
    TextView tvForward;
    TextView tvPraise;
    LinearLayout llMore;
    ImageView ivMore;
    Drawable praisedIcon;
    Drawable praiseIcon;
    Drawable commentIcon;
    Drawable shareIcon;
    Drawable forwardDisabledIcon;
    Drawable hotIcon;
    Drawable unHotIcon;
    UserBusinessCircleEntity entity;
    BCommentInputView commentInputView;
    int supportCount;
    OnShowShieldFollowPopLinstener shieldForwardListener;
    String sourceTag;
    public static final String PUBLISH_FORWARD_SUCCESS_ACTION = "publish_forward_success";


    /**
     * Handles comment, forward and more taps. Every return path calls onClickEventExit so it stays
     * paired with the enter call at the top.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCForwardCommentPraiseView");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.ll_comment) {
            if (entity == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // A sourceTag starting with "main_" always opens the detail page, whatever the comment
            // count. The forward branch uses the same prefix rule.
            if(!TextUtils.isEmpty(sourceTag)&&sourceTag.startsWith("main_")){
                if(!TextUtils.isEmpty(entity.target_url)){
                    PluginWorkHelper.jump(entity.target_url);
                }
            }else if (entity.comment_num > 0&&!TextUtils.isEmpty(entity.target_url)) {   //有评论，跳转详情页看所有的评论列表
                // The flag is appended with "&", so target_url is expected to already carry a
                // query string.
                PluginWorkHelper.jump(entity.target_url + "&comment_flag=1");
            } else {
                // With no comments or no url, the inline input opens instead. showInput does
                // nothing if no input view was attached.
                showInput();
            }
        } else if (id == R.id.ll_forward) {
            if (entity == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if(!TextUtils.isEmpty(sourceTag)&&sourceTag.startsWith("main_")){
                if(!TextUtils.isEmpty(entity.target_url)){
                    PluginWorkHelper.jump(entity.target_url);
                }
            }else if(!PhoneNumberManager.getInstance().isPhoneVerified()){
                PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext(), false);
            }else if (entity != null && !TextUtils.isEmpty(entity.dynamic_id) &&
                    !TextUtils.isEmpty(entity.origin_dynamic_id)) {
                PluginWorkHelper.goToPublishForward("1", entity.dynamic_id, entity.dynamic_id, entity.origin_dynamic_id);
            }
        } else if (id == R.id.ll_more) {
            if (shieldForwardListener != null && entity != null && sourceTag != null) {
                // The pop-up receives this bar's position in window coordinates as x, y.
                int[] location = new int[2];
                getLocationInWindow(location);
                shieldForwardListener.onShowShieldFollowPop(location, entity, sourceTag);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public BCForwardCommentPraiseView(Context context) {
        super(context);
        initView();
    }

    public BCForwardCommentPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * All icons are loaded once and given a px_28 square. setCompoundDrawables draws nothing for a
     * drawable without bounds.
     */
    private void initView() {
        inflate(getContext(), R.layout.bc_forward_comment_share_layout, this);
        llPraise = (LinearLayout) findViewById(R.id.ll_praise);
        llComment = (LinearLayout) findViewById(R.id.ll_comment);
        llForward = (LinearLayout) findViewById(R.id.ll_forward);
        tvPraise = (TextView) findViewById(R.id.tv_praise);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        tvForward = (TextView) findViewById(R.id.tv_forward);
        ivMore=findViewById(R.id.iv_more);
        llComment.setOnClickListener(this);
        llMore=findViewById(R.id.ll_more);
        llMore.setOnClickListener(this);
        praisedIcon = getResources().getDrawable(R.drawable.icon_bc_praised);
        praisedIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_28), getResources().getDimensionPixelOffset(R.dimen.px_28));
        praiseIcon = getResources().getDrawable(R.drawable.icon_bc_praise);
        praiseIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_28), getResources().getDimensionPixelOffset(R.dimen.px_28));
        commentIcon = getResources().getDrawable(R.drawable.icon_bc_comment);
        commentIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_28), getResources().getDimensionPixelOffset(R.dimen.px_28));
        tvComment.setCompoundDrawables(commentIcon, null, null, null);
        shareIcon = getResources().getDrawable(R.drawable.icon_bc_share);
        shareIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_28), getResources().getDimensionPixelOffset(R.dimen.px_28));
        forwardDisabledIcon = getResources().getDrawable(R.drawable.icon_enable_forward);
        forwardDisabledIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_28), getResources().getDimensionPixelOffset(R.dimen.px_28));

        hotIcon=getResources().getDrawable(R.drawable.icon_hot);
        hotIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_28), getResources().getDimensionPixelOffset(R.dimen.px_28));

        unHotIcon=getResources().getDrawable(R.drawable.icon_un_hot);
        unHotIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_28), getResources().getDimensionPixelOffset(R.dimen.px_28));
    }


    /**
     * 实际渲染入口
     *  @param entity
     * @param sourceTag
     * @param praiseSourceTag
     */
    public void setUpData(UserBusinessCircleEntity entity, String sourceTag, String praiseSourceTag) {
        // entity must not be null, because its counts are read at once. The view is reused across
        // items, so every label, colour and listener is reset here.
        this.sourceTag=sourceTag;
        this.entity = entity;
        supportCount = entity.support;
        // Cleared first so a forward button left disabled (source status 0) keeps no listener from
        // a previous item.
        llForward.setOnClickListener(null);
        // A zero count shows the placeholder word instead of "0".
        tvPraise.setText(entity.support == 0 ? "点赞" : String.valueOf(entity.support));
        tvComment.setText(entity.comment_num==0?"评论":String.valueOf(entity.comment_num));
        tvForward.setTextColor(getResources().getColor(R.color.color_666666));
        // On the mine channel the forward slot becomes a go-hot button. Any hot_red_dot other than
        // 0 switches it to the highlighted icon and colour.
        if(UserCenterConstants.CHANNEL_MINE.equals(sourceTag)){
            tvForward.setText("上热门");
            if(entity.hot_red_dot!=0){
                tvForward.setTextColor(getResources().getColor(R.color.color_FF4F01));
                tvForward.setCompoundDrawables(hotIcon, null, null, null);
            }else{
                tvForward.setTextColor(getResources().getColor(R.color.color_666666));
                tvForward.setCompoundDrawables(unHotIcon, null, null, null);
            }
            llForward.setOnClickListener(new BCForwardCommentPraiseView$1(this, entity));
        }else {
            tvForward.setText(entity.forward_count == 0 ? "转发" : String.valueOf(entity.forward_count));
            // Source status 0 greys out forward and leaves it without a click listener. A null
            // source_info counts as enabled.
            if (entity.source_info != null && entity.source_info.status == 0) {
                tvForward.setCompoundDrawables(forwardDisabledIcon, null, null, null);
                tvForward.setTextColor(getResources().getColor(R.color.color_999999));
            } else {
                tvForward.setCompoundDrawables(shareIcon, null, null, null);
                tvForward.setTextColor(getResources().getColor(R.color.color_666666));
                llForward.setOnClickListener(new BCForwardCommentPraiseView$2(this, sourceTag));
            }
        }

        // Only is_praise 0 means not praised. Any other value shows the praised state.
        if (entity.is_praise == 0) {
            tvPraise.setCompoundDrawables(praiseIcon, null, null, null);
            tvPraise.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            tvPraise.setCompoundDrawables(praisedIcon, null, null, null);
            tvPraise.setTextColor(getResources().getColor(R.color.color_00ac8b));
        }
        // Praise requests are tagged with praiseSourceTag, not sourceTag.
        llPraise.setOnClickListener(new BCForwardCommentPraiseView$3(this, entity, praiseSourceTag));
    }


    /**
     * 增加点赞数，并更改当前item的状态
     */
    public void addPraise() {
        // Always shows one above the count captured in setUpData, not a running total. With
        // support 5 it shows 6 however often it runs.
        if (tvPraise != null) {
            tvPraise.setText(String.valueOf(supportCount + 1));
            tvPraise.setVisibility(View.VISIBLE);
        }
    }

    public void showInput() {
        // Skips silently when no input view was attached or an id is missing. Both ids must be
        // numeric, since Long.parseLong throws on other text.
        if (commentInputView == null || entity == null || TextUtils.isEmpty(entity.dynamic_id) || TextUtils.isEmpty(entity.customer_id)) {
            return;
        }
        // customer_id fills both id slots. The 0/1 flag is 0 exactly when forward is shown
        // disabled.
        commentInputView.showWithInfo("", Long.parseLong(entity.dynamic_id), Long.parseLong(entity.customer_id),
                Long.parseLong(entity.customer_id), 0, true,
                entity.source_info != null && entity.source_info.status == 0 ? 0 : 1, 0, new BCForwardCommentPraiseView$4(this));

    }

    public OnShowShieldFollowPopLinstener getHandleShieldForwardLinstener() {
        return shieldForwardListener;
    }

    public void setHandleShieldForwardLinstener(OnShowShieldFollowPopLinstener shieldForwardLinstener) {
        this.shieldForwardListener = shieldForwardLinstener;
    }

    public BCommentInputView getCommentInputView() {
        return commentInputView;
    }

    public void setCommentInputView(BCommentInputView commentInputView) {
        this.commentInputView = commentInputView;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 绘制子 View 时出现的运行时异常只记录，不让其崩溃
        try {
            super.dispatchDraw(canvas);
        }catch (RuntimeException e){
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BCForwardCommentPraiseView");
            Trace.d("dispatchDraw error"+this.getClass().getName(),e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/BCForwardCommentPraiseView");
            e.printStackTrace();
        }
    }
}
