/*
 * Drives the praise, comment, forward and "more" action row beneath one feed item, keeping its
 * labels and icons in step with a UserBusinessCircleEntity. setUpData binds the entity, the source
 * tag and the praise tag, then decides what the forward slot shows and which listener it gets.
 * Taps go either to onClick or to static nested listeners that hold a reference back to this view.
 * A praise tap sends a request whose callback updates the entity and the praise label. The comment
 * input reports a new comment through CommentAddedListener, which bumps the counters and may
 * broadcast a forward event. Construction must finish before setUpData, and setCommentInputView
 * must be called before showInput can do anything.
 */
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.UserCenterConstants;
import com.cyrotec.app.mass.ymt_main.listener.OnShowShieldFollowPopLinstener;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.listener.onAddCommenSuccessWithForwardLinstener;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BCommentInputView;
import com.cyrotec.app.router.YMTIntent;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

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
    /**
     * Item bound by the latest setUpData call, and null before the first one. onClick,
     * ForwardClickListener and CommentAddedListener read this field when they run, so they always
     * act on the current binding.
     */
    UserBusinessCircleEntity entity;
    /**
     * Supplied from outside through setCommentInputView. showInput returns without doing anything
     * while it is null.
     */
    BCommentInputView commentInputView;
    /**
     * Copy of entity.support taken at bind time. addPraise always shows this value plus one; it
     * never increments it.
     */
    int supportCount;
    OnShowShieldFollowPopLinstener shieldForwardListener;
    /**
     * A "main_" prefix makes comment and forward taps open entity.target_url instead of acting
     * here. UserCenterConstants.CHANNEL_MINE turns the forward slot into a "go hot" button.
     */
    String sourceTag;
    /**
     * CommentAddedListener builds its broadcast from the same literal string, not from this
     * constant.
     */
    public static final String PUBLISH_FORWARD_SUCCESS_ACTION = "publish_forward_success";


    /**
     * Handles the rows that have this view as their listener. Every exit path calls
     * onClickEventExit so it pairs with the onClickEventEnter call.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeat taps that arrive too fast are dropped. The check is keyed by this view's hash, so
        // all rows handled here share one throttle.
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
            // With a "main_" tag the tap only opens the detail URL, and it does nothing when
            // target_url is empty.
            if(!TextUtils.isEmpty(sourceTag)&&sourceTag.startsWith("main_")){
                if(!TextUtils.isEmpty(entity.target_url)){
                    PluginWorkHelper.jump(entity.target_url);
                }
            }else if (entity.comment_num > 0&&!TextUtils.isEmpty(entity.target_url)) {   //有评论，跳转详情页看所有的评论列表
                PluginWorkHelper.jump(entity.target_url + "&comment_flag=1");
            } else {
                // Reached when there are no comments yet or no target_url, so the user comments
                // inline.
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
                // Forwarding needs both dynamic_id and origin_dynamic_id to be non-empty;
                // otherwise the tap has no effect.
                PluginWorkHelper.goToPublishForward("1", entity.dynamic_id, entity.dynamic_id, entity.origin_dynamic_id);
            }
        } else if (id == R.id.ll_more) {
            if (shieldForwardListener != null && entity != null && sourceTag != null) {
                int[] location = new int[2];
                // Window coordinates of this row let the listener anchor its popup next to the
                // item.
                getLocationInWindow(location);
                shieldForwardListener.onShowShieldFollowPop(location, entity, sourceTag);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Both constructors run initView, so the child views and icons exist before setUpData.
     */
    public BCForwardCommentPraiseView(Context context) {
        super(context);
        initView();
    }

    public BCForwardCommentPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout into this LinearLayout and caches its children. Every icon gets explicit
     * square bounds from the px_28 dimension because setCompoundDrawables draws nothing for a
     * drawable without bounds. The praise and forward rows get their listeners later in setUpData,
     * because those listeners depend on the bound entity.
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
        // The comment icon never changes, so it is set only once here.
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
        // The entity must be non-null, since its fields are read at once.
        this.sourceTag=sourceTag;
        this.entity = entity;
        supportCount = entity.support;
        // Clears the previous binding's listener, because the view may be reused. In the
        // disabled-forward branch below it stays null, so forward taps do nothing.
        llForward.setOnClickListener(null);
        // Zero shows the placeholder word; otherwise the count is shown. For example, support 0
        // gives "点赞" and support 12 gives "12".
        tvPraise.setText(entity.support == 0 ? "点赞" : String.valueOf(entity.support));
        tvComment.setText(entity.comment_num==0?"评论":String.valueOf(entity.comment_num));
        tvForward.setTextColor(getResources().getColor(R.color.color_666666));
        // In the user's own channel the forward slot becomes "上热门". A non-zero hot_red_dot shows
        // it in orange with the hot icon.
        if(UserCenterConstants.CHANNEL_MINE.equals(sourceTag)){
            tvForward.setText("上热门");
            if(entity.hot_red_dot!=0){
                tvForward.setTextColor(getResources().getColor(R.color.color_FF4F01));
                tvForward.setCompoundDrawables(hotIcon, null, null, null);
            }else{
                tvForward.setTextColor(getResources().getColor(R.color.color_666666));
                tvForward.setCompoundDrawables(unHotIcon, null, null, null);
            }
            llForward.setOnClickListener(new GoHotClickListener(this, entity));
        }else {
            tvForward.setText(entity.forward_count == 0 ? "转发" : String.valueOf(entity.forward_count));
            // A source_info with status 0 shows the grey disabled icon and gets no listener. A
            // null source_info is treated as enabled.
            if (entity.source_info != null && entity.source_info.status == 0) {
                tvForward.setCompoundDrawables(forwardDisabledIcon, null, null, null);
                tvForward.setTextColor(getResources().getColor(R.color.color_999999));
            } else {
                tvForward.setCompoundDrawables(shareIcon, null, null, null);
                tvForward.setTextColor(getResources().getColor(R.color.color_666666));
                llForward.setOnClickListener(new ForwardClickListener(this, sourceTag));
            }
        }

        // Any non-zero is_praise counts as already praised.
        if (entity.is_praise == 0) {
            tvPraise.setCompoundDrawables(praiseIcon, null, null, null);
            tvPraise.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            tvPraise.setCompoundDrawables(praisedIcon, null, null, null);
            tvPraise.setTextColor(getResources().getColor(R.color.color_00ac8b));
        }
        // A new praise listener is built on each bind so it captures this entity and
        // praiseSourceTag. That tag becomes the third argument to API.fetch.
        llPraise.setOnClickListener(new PraiseClickListener(this, entity, praiseSourceTag));
    }


    /**
     * 增加点赞数，并更改当前item的状态
     */
    public void addPraise() {
        // Shows supportCount + 1 and not the live entity.support. With support 5 at bind time, the
        // label reads 6 however many times this runs until the next setUpData.
        if (tvPraise != null) {
            tvPraise.setText(String.valueOf(supportCount + 1));
            tvPraise.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns silently when there is no input view or an id is empty. Long.parseLong throws
     * NumberFormatException if an id is not numeric.
     */
    public void showInput() {
        if (commentInputView == null || entity == null || TextUtils.isEmpty(entity.dynamic_id) || TextUtils.isEmpty(entity.customer_id)) {
            return;
        }
        // customer_id fills two of the id slots. The source_info test passes 0 for a disabled
        // source and 1 otherwise, the same rule that greys out the forward icon.
        commentInputView.showWithInfo("", Long.parseLong(entity.dynamic_id), Long.parseLong(entity.customer_id),
                Long.parseLong(entity.customer_id), 0, true,
                entity.source_info != null && entity.source_info.status == 0 ? 0 : 1, 0, new CommentAddedListener(this));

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

    /**
     * Until this is called, the inline comment path in showInput does nothing.
     */
    public void setCommentInputView(BCommentInputView commentInputView) {
        this.commentInputView = commentInputView;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 绘制子 View 时出现的运行时异常只记录，不让其崩溃
        try {
            super.dispatchDraw(canvas);
        }catch (RuntimeException e){
            // The failure goes to LocalLog, Trace and the stack trace, and the exception is not
            // rethrown, so that frame draws without those children instead of crashing.
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BCForwardCommentPraiseView");
            Trace.d("dispatchDraw error"+this.getClass().getName(),e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/BCForwardCommentPraiseView");
            e.printStackTrace();
        }
    }

    /**
     * Keeps the entity it was built with rather than reading owner.entity, so it always acts on
     * the item bound when it was created.
     */
    static class GoHotClickListener implements View.OnClickListener {
        final BCForwardCommentPraiseView owner;
        final UserBusinessCircleEntity entity;

        GoHotClickListener(BCForwardCommentPraiseView view, UserBusinessCircleEntity entity) {
            this.owner = view;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
            } else {
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCForwardCommentPraiseView$GoHotClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The event is counted before the URL check, so taps on items without hot_buy_url
                // are still tracked.
                StatServiceUtil.trackEvent("go_to_hot", "function", "item_go_hot");
                if (!TextUtils.isEmpty(this.entity.hot_buy_url)) {
                    PluginWorkHelper.jump(this.entity.hot_buy_url);
                }

                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }

    /**
     * Follows the same decision order as the forward branch of the outer onClick: "main_" jump,
     * then phone verification, then publish forward. It reads owner.entity at click time.
     */
    static class ForwardClickListener implements View.OnClickListener {
        final BCForwardCommentPraiseView owner;
        final String sourceTag;

        ForwardClickListener(BCForwardCommentPraiseView view, String sourceTag) {
            this.owner = view;
            this.sourceTag = sourceTag;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
            } else {
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCForwardCommentPraiseView$ForwardClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // With no bound entity, the tap is only recorded for instrumentation.
                if (this.owner.entity == null) {
                    NBSActionInstrumentation.onClickEventExit();
                } else {
                    if (!TextUtils.isEmpty(this.sourceTag) && this.sourceTag.startsWith("main_")) {
                        if (!TextUtils.isEmpty(this.owner.entity.target_url)) {
                            PluginWorkHelper.jump(this.owner.entity.target_url);
                        }
                    } else if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
                        PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this.owner.getContext(), false);
                    } else if (!TextUtils.isEmpty(this.owner.entity.dynamic_id) && !TextUtils.isEmpty(this.owner.entity.origin_dynamic_id)) {
                        PluginWorkHelper.goToPublishForward("1", this.owner.entity.dynamic_id, this.owner.entity.dynamic_id, this.owner.entity.origin_dynamic_id);
                    }

                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        }
    }

    /**
     * Guards run in order: an empty style stops everything, including the stat event. A guest with
     * an unverified phone goes to SMS verification. Missing ids stop the request.
     */
    static class PraiseClickListener implements View.OnClickListener {
        final BCForwardCommentPraiseView owner;
        final UserBusinessCircleEntity entity;
        final String sourceTag;

        PraiseClickListener(BCForwardCommentPraiseView view, UserBusinessCircleEntity entity, String sourceTag) {
            this.owner = view;
            this.entity = entity;
            this.sourceTag = sourceTag;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
            } else {
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCForwardCommentPraiseView$PraiseClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (TextUtils.isEmpty(this.entity.style)) {
                    NBSActionInstrumentation.onClickEventExit();
                } else {
                    StatServiceUtil.trackEvent("praise_click", "function", this.entity.style);
                    // Verification is required only when both conditions hold. A known customer id
                    // alone, or a verified phone alone, lets the praise go ahead.
                    if (UserInfoManager.getInstance().getCustomerId() == 0L && !PhoneNumberManager.getInstance().isPhoneVerified()) {
                        PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this.owner.getContext(), false);
                        NBSActionInstrumentation.onClickEventExit();
                    } else {
                        if (TextUtils.isEmpty(this.entity.customer_id) || TextUtils.isEmpty(this.entity.dynamic_id)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        ((YmtPluginActivity)BaseYMTApp.getApp().getCurrentActivity()).showProgressDialog();

                        // The progress dialog shown just before this call is dismissed in
                        // PraiseResponseCallback. Ids are parsed with Long.parseLong, so
                        // non-numeric values throw here.
                        API.fetch(new UserInfoApi.BusinessCircleAddPraiseRequest(Long.parseLong(this.entity.customer_id), Long.parseLong(this.entity.dynamic_id)), new PraiseResponseCallback(this), this.sourceTag);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            }
        }

        /**
         * Runs when the praise request completes. completedResponse casts the generic response to
         * the praise response type and delegates.
         */
        static class PraiseResponseCallback extends APICallback<UserInfoApi.BusinessCircleAddPraiseResponse> {
            final PraiseClickListener parent;

            PraiseResponseCallback(PraiseClickListener listener) {
                this.parent = listener;
            }

            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                this.handlePraiseResponse(request, (UserInfoApi.BusinessCircleAddPraiseResponse)response);
            }

            /**
             * The dialog is dismissed whatever the outcome. On an error or a null response nothing
             * else changes, so the row keeps its unpraised look.
             */
            public void handlePraiseResponse(IAPIRequest request, UserInfoApi.BusinessCircleAddPraiseResponse response) {
                ((YmtPluginActivity)BaseYMTApp.getApp().getCurrentActivity()).dismissProgressDialog();
                if (request instanceof UserInfoApi.BusinessCircleAddPraiseRequest && null != response && !response.isStatusError()) {
                    this.parent.entity.is_praise = 1;
                    this.parent.owner.tvPraise.setCompoundDrawables(this.parent.owner.praisedIcon, null, null, null);
                    this.parent.owner.tvPraise.setTextColor(this.parent.owner.getResources().getColor(R.color.color_00ac8b));
                    ToastUtil.showToast("+1赞");
                    // entity.support gets the bind-time count plus one, but supportCount is left
                    // as it was. With support 5, both the entity and the label become 6; a later
                    // setUpData reads 6 from the entity.
                    this.parent.entity.support = this.parent.owner.supportCount + 1;
                    this.parent.owner.addPraise();
                }
            }
        }
    }

    /**
     * Receives the comment input's success callback for the item bound when showInput ran. It
     * updates the shared entity so a later rebind shows the new counts.
     */
    static class CommentAddedListener implements onAddCommenSuccessWithForwardLinstener {
        final BCForwardCommentPraiseView owner;

        CommentAddedListener(BCForwardCommentPraiseView view) {
            this.owner = view;
        }

        public void onAddCommenSuccess(String comment, long commentForwardid, boolean isForward) {
            if (this.owner.entity != null) {
                // Every successful comment raises comment_num. When the comment was also a
                // forward, forward_count rises and a local broadcast with the dynamic_id goes out
                // on the application context.
                ++this.owner.entity.comment_num;
                if (isForward) {
                    ++this.owner.entity.forward_count;
                    YMTIntent broadCastIntent = new YMTIntent("publish_forward_success");
                    broadCastIntent.putExtra("dynamic_id", this.owner.entity.dynamic_id);
                    LocalBroadcastManager.getInstance(BaseYMTApp.getContext().getApplicationContext()).sendBroadcast(broadCastIntent);
                }

                // Both labels are rewritten with the same zero-placeholder rule used in setUpData.
                this.owner.tvComment.setText(this.owner.entity.comment_num == 0 ? "评论" : String.valueOf(this.owner.entity.comment_num));
                this.owner.tvForward.setText(this.owner.entity.forward_count == 0 ? "转发" : String.valueOf(this.owner.entity.forward_count));
            }
        }
    }
}
