/*
 * Shows the praise and comment section of a dynamic's detail screen: view count, time, a delete
 * button, a wrapping row of praise avatars, a list of comment rows, and a pop-up with praise and
 * comment actions. initData must run first, because it sets dynamicId and customerId, and the
 * praise request and the comment action refuse to act while either is zero. setPraiseData and
 * setCommentData fill the avatar and comment containers, and submitPraise and addComment then
 * append single items. Each of these ends in updateVisibility, which works out from child counts
 * which sections, the divider and the outer container show. Comment input and replies go through
 * the hosting DynamicDetailActivity, and deletion is handed to a DeleteListener after a
 * confirmation dialog.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.StagManager;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.DynamicDetailActivity;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.DynamicDetailEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserSimpleEntity;
import com.cyrotec.app.mass.ymt_main.view.CommentDetailView;
import com.cyrotec.app.plugin.common.entity.BusinessCircleCommentEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.dialog.YMTDialogUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;

/**
 * @FileName: DetailCommentPraiseView.java
 * @Description: 动态详情点赞和留言
 */
public class DetailCommentPraiseView extends LinearLayout {

    TextView timeView;
    TextView deleteView;
    AutoWrapLinearLayout praiseLayout;
    LinearLayout commentsLayout;
    LinearLayout favorCommentLayout;
    View dividerView;
    /**
     * Zero means not yet set by initData; submitPraise and the pop-up comment action do nothing
     * useful while it is zero.
     */
    long dynamicId; // 动态id
    /**
     * Compared with the logged-in user's id in initData to decide whether the delete button shows,
     * and sent with the praise request.
     */
    long customerId; // 动态发布者的id
    private Context context;
    private String avatarUrl;
    private RelativeLayout popShowLayout; // 弹窗点击区域
    private LinearLayout popLayout; // 弹层
    private TextView showCountView; // 浏览次数
    RelativeLayout allPraiseLayout;

    /**
     * Caps only setCommentData; addCommentToShow and addComment add rows without checking it. It
     * is public, so a caller can change it before setCommentData runs.
     */
    public int maxCommentCount = 30; // 显示评论的最大条数
    /**
     * When true, addComment still updates visibility but does not append a row for the new
     * comment.
     */
    private boolean hasMoreComment = false; // 是否有更多评论

    /**
     * Both constructors call initViews, so every cached child reference and pop-up listener exists
     * before any other method runs.
     */
    public DetailCommentPraiseView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DetailCommentPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Null until setOnDeleteListener is called; the confirm handler checks for null, so confirming
     * without a listener does nothing.
     */
    DeleteListener deleteListener;

    public interface DeleteListener {
        void onDelete();
    }

    /**
     * Inflates the layout into this view and caches its children. bindPopListeners must come after
     * the lookups because it dereferences popLayout and popShowLayout straight away.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_detail_comment_praise_layout, this);
        timeView = (TextView) findViewById(R.id.tv_time);
        deleteView = (TextView) findViewById(R.id.tv_delete);
        praiseLayout = (AutoWrapLinearLayout) findViewById(R.id.praise_layout);
        allPraiseLayout = (RelativeLayout) findViewById(R.id.rl_all_praise);
        showCountView = (TextView) findViewById(R.id.tv_show_count);
        commentsLayout = (LinearLayout) findViewById(R.id.ll_comments);
        dividerView = findViewById(R.id.line_divider);
        favorCommentLayout = (LinearLayout) findViewById(R.id.ll_favor_comment);

        popShowLayout = (RelativeLayout) findViewById(R.id.rl_show_pop);
        popLayout = (LinearLayout) findViewById(R.id.ll_pop);
        // A tap anywhere on the root layout closes the pop-up. Taps that XClickUtil reports as a
        // fast double click are dropped.
        findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each enter call is paired with an exit call, and the early return below makes
                // the exit call first so the pair is never left open.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/DetailCommentPraiseView$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (popLayout != null) {
                    popLayout.setVisibility(GONE);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        bindPopListeners();
    }

    /**
     * Null data returns at once and keeps the ids from any earlier call. Otherwise it copies the
     * ids and avatar URL and sets the header texts and delete button.
     */
    public void initData(DynamicDetailEntity data) {
        if (null == data) return;
        dynamicId = data.id;
        avatarUrl = data.avatar_url;
        customerId = data.customer_id;
        // TextUtils.isEmpty treats null as empty, so a missing or empty count hides the view
        // rather than showing blank text.
        if (!TextUtils.isEmpty(data.show_count)) {
            showCountView.setText(data.show_count);
            showCountView.setVisibility(VISIBLE);
        } else {
            showCountView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.time)) {
            // The time string is parsed as HTML, so markup inside it is rendered as formatting
            // rather than shown as literal tags.
            timeView.setText(Html.fromHtml(data.time));
            timeView.setVisibility(VISIBLE);
        } else {
            // The text is cleared as well as hidden, so a time from an earlier call does not
            // remain if the view is shown again.
            timeView.setText("");
            timeView.setVisibility(GONE);
        }

        // The delete button shows only when the poster's id equals the logged-in user's id.
        if (customerId == UserInfoManager.getInstance().getCustomerId()) {
            deleteView.setVisibility(VISIBLE);
        } else {
            deleteView.setVisibility(GONE);
        }
        // The listener is set on every initData call, each one replacing the previous listener.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/DetailCommentPraiseView$$Lambda$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Asks for confirmation on the app's current activity. Only the confirm button
                // calls deleteListener; the cancel handler only records the click.
                YMTDialogUtil.showDialog_202(BaseYMTApp.getApp().getCurrentActivity(), "确定删除该动态吗？", null, "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                        if (deleteListener != null) {
                            deleteListener.onDelete();
                        }

                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                    }
                }, false, null, true, null, null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 点赞
     */
    final void submitPraise() {
        // Guards against calling before initData, or with data whose ids are zero, by showing an
        // error toast instead of sending a request.
        if (dynamicId == 0 || customerId == 0) {
            ToastUtil.showError("动态异常，点赞失败");
            return;
        }
        // On a response without a status error, builds an avatar entity for the logged-in user
        // from UserInfoManager and appends it. An error response leaves the view unchanged.
        API.fetch(new UserInfoApi.AddBusinessCircleFavorRequest(dynamicId, customerId, dynamicId), new APICallback<YmtResponse>() {

            @Override
            public void completedResponse(IAPIRequest req, YmtResponse response) {
                if (!response.isStatusError()) {
                    UserSimpleEntity data = new UserSimpleEntity(UserInfoManager.getInstance().getUserName(), UserInfoManager.getInstance().getCustomerId());
                    data.avatar_url = UserInfoManager.getInstance().getAvatarUrl();
                    // Sets the divider only when this is the first avatar: it shows when comment
                    // rows already exist.
                    if (praiseLayout.getChildCount() == 0) {
                        if (commentsLayout == null || commentsLayout.getChildCount() <= 0) {
                            dividerView.setVisibility(GONE);
                        } else {
                            dividerView.setVisibility(VISIBLE);
                        }
                    }
                    addPraiseView(data);
                    // Recomputes every section from child counts, so the praise row is visible now
                    // that it holds at least one avatar.
                    updateVisibility();
                    favorCommentLayout.setVisibility(VISIBLE);
                    allPraiseLayout.setVisibility(VISIBLE);
                }
            }
        }, StagManager.getCurrentStag());
    }

    /**
     * Builds a comment entity locally instead of reloading it. The sender comes from the logged-in
     * user and the target from the arguments, and msg_time is a fixed label rather than a
     * timestamp.
     */
    public void addComment(String content, long commentsId, long aimCustomerId, String aimCustomerName, String avatarUrl) {
        BusinessCircleCommentEntity commentEntity = new BusinessCircleCommentEntity();
        commentEntity.msg_time = "刚刚";
        commentEntity.id = commentsId;
        commentEntity.content = content;
        commentEntity.from_customer_id = UserInfoManager.getInstance().getCustomerId();
        commentEntity.from_customer_name = UserInfoManager.getInstance().getUserName();
        commentEntity.to_customer_id = aimCustomerId;
        commentEntity.to_customer_name = aimCustomerName;
        // The avatarUrl parameter hides the field of the same name, so the URL stored by initData
        // is not used here.
        commentEntity.avatar_url = avatarUrl;
        // While hasMoreComment is true the row is not appended, but the containers below are still
        // made visible.
        if (!hasMoreComment) {
            addCommentToShow(commentEntity);
        }
        // 设置可见性
        favorCommentLayout.setVisibility(VISIBLE);
        commentsLayout.setVisibility(VISIBLE);
        if (commentsLayout.getChildCount() <= 1) {//小于等于1是因为添加评论前单人已经添加了
            if (allPraiseLayout.getVisibility() == VISIBLE) {
                dividerView.setVisibility(VISIBLE);
            } else {
                dividerView.setVisibility(GONE);
            }
        }
        // Corrects the visibilities set just above from real child counts; with no row appended,
        // commentsLayout hides again if it was empty.
        updateVisibility();
    }

    /**
     * Wires the two pop-up actions and the area that toggles the pop-up. Each action closes the
     * pop-up before doing anything else.
     */
    private void bindPopListeners() {
        View pop_favor = popLayout.findViewById(R.id.rl_pop_favor);
        pop_favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/DetailCommentPraiseView$$Lambda$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                popLayout.setVisibility(GONE);
                StatServiceUtil.trackEvent("bc_detail", "function", "praise_pop");
                // A customer id of zero means no one is logged in. The user gets a toast, and the
                // SMS login page opens only when no phone number is stored.
                if (UserInfoManager.getInstance().getCustomerId() == 0) {
                    ToastUtil.show("您还未登录，无法点赞！");
                    if (!PhoneNumberManager.getInstance().hasPhoneNumber()) {
                        PhoneNumberManagerHelp.getInstance().setLoginWay("动态详情点赞");
                        PluginWorkHelper.jump("sms_login");
                    }
                } else {
                    submitPraise();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The comment action checks the same login rule as praise, then quietly returns if
        // initData has not set both ids.
        View pop_remark = popLayout.findViewById(R.id.rl_pop_remark);
        pop_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/DetailCommentPraiseView$$Lambda$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                popLayout.setVisibility(GONE);
                if (UserInfoManager.getInstance().getCustomerId() == 0) {
                    ToastUtil.show("您还未登录，无法评论！");
                    if (!PhoneNumberManager.getInstance().hasPhoneNumber()) {
                        PhoneNumberManagerHelp.getInstance().setLoginWay("动态详情评论");
                        PluginWorkHelper.jump("sms_login");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (customerId == 0 || dynamicId == 0) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Opens input only when the context is a DynamicDetailActivity. Passing null input
                // data starts a top-level comment, whereas a reply from a comment row passes that
                // row's entity.
                if (getContext() instanceof DynamicDetailActivity) {
                    StatServiceUtil.trackEvent("bc_detail", "function", "comment_pop");
                    ((DynamicDetailActivity) getContext()).setInputData(null);
                    ((DynamicDetailActivity) getContext()).showInputView(true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 弹窗现实区域
        popShowLayout.setOnClickListener(new View.OnClickListener() {
            // Toggles the pop-up. When opening, it is made visible before the slide animation
            // starts, so the animation runs on a visible view; onAnimationEnd sets it visible
            // again.
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/DetailCommentPraiseView$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (popLayout.getVisibility() == VISIBLE) {
                    popLayout.setVisibility(GONE);
                } else {
                    final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right_width);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            popLayout.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    popLayout.setVisibility(VISIBLE);
                    popLayout.startAnimation(anim);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 在评论列表中显示一条评论
     */
    public void addCommentToShow(final BusinessCircleCommentEntity entity) {

        // A null entity, or a missing comments container, adds nothing.
        if (entity == null || commentsLayout == null) {
            return;
        }

        CommentDetailView view = new CommentDetailView(context);
        // The second argument is true only for the first row in the container, so rows added later
        // always get false.
        view.setUpView(entity, commentsLayout.getChildCount() == 0);
        // Tapping a row's content starts a reply to that comment in the host activity. A user who
        // is not logged in gets the same toast and login flow as the pop-up comment action.
        view.setReplyListener(new CommentDetailView.ReplyListener() {
            @Override
            public void onContentClick() {
                if (getContext() instanceof DynamicDetailActivity) {
                    if (UserInfoManager.getInstance().getCustomerId() == 0) {
                        ToastUtil.show("您还未登录，无法评论！");
                        if (!PhoneNumberManager.getInstance().hasPhoneNumber()) {
                            PhoneNumberManagerHelp.getInstance().setLoginWay("动态详情评论");
                            PluginWorkHelper.jump("sms_login");
                        }
                    } else {
                        StatServiceUtil.trackEvent("bc_detail", "function", "comment_reply");
                        ((DynamicDetailActivity) getContext()).setInputData(entity);
                        ((DynamicDetailActivity) getContext()).showInputView(true);
                    }
                }
            }
        });
        commentsLayout.addView(view);
    }

    /**
     * Does not clear praiseLayout, unlike setCommentData, so each call appends to the avatars
     * already shown. Null or empty data hides the praise section.
     */
    public void setPraiseData(ArrayList<UserSimpleEntity> data) {
        if (data != null && !data.isEmpty()) {
            allPraiseLayout.setVisibility(VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                addPraiseView(data.get(i));
            }
        } else {
            allPraiseLayout.setVisibility(GONE);
        }
        updateVisibility();
    }

    /**
     * Adds one square avatar sized from the px_64 dimension. An empty avatar URL shows initials
     * from user_name; otherwise the image is loaded from the URL.
     */
    final void addPraiseView(final UserSimpleEntity entity) {
        FirstNameImageView firstNameImageView = new FirstNameImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(
                R.dimen.px_64), getResources().getDimensionPixelSize(R.dimen.px_64));
        firstNameImageView.setLayoutParams(layoutParams);
        if (TextUtils.isEmpty(entity.avatar_url)) {
            firstNameImageView.setFirstName(entity.user_name);
        } else {
            ImageLoadManager.loadAvatar(context, entity.avatar_url, firstNameImageView);
        }
        firstNameImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/DetailCommentPraiseView$$Lambda$5");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // A user id of zero has no user card, so the click is ignored.
                if (entity.user_id != 0) {
                    PluginWorkHelper.showUserCard(entity.user_id);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        praiseLayout.addView(firstNameImageView);
    }

    /**
     * Replaces all comment rows. Null or empty input clears the container and hides it.
     */
    public void setCommentData(ArrayList<BusinessCircleCommentEntity> items) {
        if (items != null && !items.isEmpty()) {
            commentsLayout.removeAllViews();
            commentsLayout.setVisibility(VISIBLE);
            // Stops at whichever limit comes first; for example, 45 items with maxCommentCount 30
            // add indices 0 to 29, and 12 items add all 12.
            for (int index = 0; index < items.size() && index < maxCommentCount; index++) {
                addCommentToShow(items.get(index));
            }
        } else {
            commentsLayout.removeAllViews();
            commentsLayout.setVisibility(GONE);
        }
        updateVisibility();
    }

    /**
     * Derives all visibility from child counts. Example: 3 comment rows and no avatars show the
     * comments, hide the praise row and divider, and keep the outer container visible. The divider
     * shows only when both sections show.
     */
    final void updateVisibility() {
        commentsLayout.setVisibility(commentsLayout.getChildCount() > 0 ? VISIBLE : GONE);
        allPraiseLayout.setVisibility(praiseLayout.getChildCount() > 0 ? VISIBLE : GONE);
        if (commentsLayout.getVisibility() == VISIBLE && allPraiseLayout.getVisibility() == VISIBLE) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }

        if (commentsLayout.getVisibility() == VISIBLE || allPraiseLayout.getVisibility() == VISIBLE) {
            favorCommentLayout.setVisibility(VISIBLE);
        } else {
            favorCommentLayout.setVisibility(GONE);
        }
    }

    /**
     * Only affects later addComment calls; rows already shown are kept.
     */
    public void setHasMoreComment(boolean hasMoreComment) {
        this.hasMoreComment = hasMoreComment;
    }

    /**
     * Lets the host close the pop-up from outside, for example on scroll or back. It does nothing
     * if the pop-up is already hidden.
     */
    public void onHidePop() {
        if (null != popLayout && popLayout.getVisibility() == VISIBLE) {
            popLayout.setVisibility(GONE);
        }
    }

    /**
     * A RuntimeException thrown while drawing children is caught, logged and traced, so that frame
     * draws without the remaining children instead of failing.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/DetailCommentPraiseView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/DetailCommentPraiseView");
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the confirm action into a no-op.
     */
    public void setOnDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
