/*
 * Renders the like-and-comment footer of one feed card and applies the user's likes and comments
 * to that card locally. A host list calls setUpData with a UserFollowCardEntity and its position.
 * That call fills the likers (names for up to 8, otherwise an avatar strip), the first
 * commentLimit comments, the counts and the delete button, and keeps the entity in followCard,
 * which later actions read and mutate. Likes go through praise, and comments arrive from the
 * host's bottom input view through addComment; both then write the changed card back through
 * updateItem on whichever of the four host activity types is the context. Further comments are
 * paged first from data already loaded, then from the server, and a bus event bound on attach and
 * released on detach closes the praise/comment pop.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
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
import com.cyrotec.app.mass.ymt_main.activity.BusinessCircleListActivity;
import com.cyrotec.app.mass.ymt_main.activity.SellerMainActivity;
import com.cyrotec.app.mass.ymt_main.activity.SquareActivity;
import com.cyrotec.app.mass.ymt_main.activity.SquareSearchListActivity;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserSimpleEntity;
import com.cyrotec.app.mass.ymt_main.view.CommentTextView;
import com.cyrotec.app.mass.ymt_main.view.FollowCommentInputView;
import com.cyrotec.app.mass.ymt_main.view.TopicTextView;
import com.cyrotec.app.plugin.common.entity.BusinessCircleCommentEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.dialog.YMTDialogUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 关注页评论点赞统一布局
 */
public class FollowCommentPraiseView extends LinearLayout {
    /**
     * Bus key under which a Boolean event closes the pop. The generated binder subscribes each
     * instance to it and routes the event to onHidePop, which ignores the Boolean value.
     */
    public static final String HIDE_POP_LAYOUT_KEY = "hide_pop_layout";
    TextView timeText;
    TextView deleteText;
    TopicTextView topicView;
    private TextView showCountText;
    LinearLayout commentsLayout;
    TextView showMoreText;
    View dividerView;
    LinearLayout favorCommentLayout;
    private RelativeLayout showPopLayout;
    private LinearLayout praiseCommentLayout;
    TextView praiseText;
    private TextView commentText;
    ImageView praiseIcon;
    private ImageView commentIcon;
    LinearLayout popLayout;
    /**
     * How many comments setUpData renders before it offers the 全部N条评论 button. It is changed
     * through setLimitComment and only read on the next setUpData.
     */
    public int commentLimit = 5;
    /**
     * Total comment count, copied from comment_num in setUpData. It is compared with the loaded or
     * shown count to decide whether more comments exist; addComment leaves it unchanged and only
     * raises followCard.comment_num.
     */
    int commentNum;
    /**
     * Number of comments added per tap of the more-comments button, both when paging through
     * loaded data and as the page size of the server request. A server page shorter than this
     * hides the button.
     */
    public static final int pageSize = 10;
    /**
     * Index of this card in the host's list, passed back together with the card to updateItem
     * after a local change.
     */
    int position = 0;
    UserFollowCardEntity followCard;
    LinearLayout ellipsisPraiseLayout;
    /**
     * Receives the card when the avatar strip is tapped; while no listener is set, that tap does
     * nothing.
     */
    IShowPraiseList praiseListListener;

    /**
     * Bus subscription for HIDE_POP_LAYOUT_KEY. It is made in init, released and nulled on detach,
     * and made again on the next attach.
     */
    private UnBinder unBinder;
    /**
     * Source label sent with the like request. onPraiseClick sets it from the host activity type,
     * so with any other host it keeps its last value, starting as empty.
     */
    private String sourcePage = "";

    public FollowCommentPraiseView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private Context context;

    public FollowCommentPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflates the layout into this view, subscribes to the bus, looks up the child views and
     * wires the click handlers. The lookups must run before initPopListeners, which dereferences
     * popLayout, showPopLayout, praiseCommentLayout, topicView and showMoreText.
     */
    private void init() {
        inflate(getContext(), R.layout.view_follow_comment_praise_layout, this);
        // Bound before the view is attached, so the first onAttachedToWindow finds unBinder set
        // and does not bind a second time.
        unBinder = RxEvents.getInstance().binding(this);
        timeText = (TextView) findViewById(R.id.tv_time);
        deleteText = (TextView) findViewById(R.id.tv_delete);
        topicView = (TopicTextView) findViewById(R.id.tv_topic);
        showCountText = (TextView) findViewById(R.id.tv_show_count);
        commentsLayout = (LinearLayout) findViewById(R.id.ll_comments);
        showMoreText = (TextView) findViewById(R.id.show_more_comment);
        dividerView = findViewById(R.id.line_divider);
        favorCommentLayout = (LinearLayout) findViewById(R.id.ll_favor_comment);
        showPopLayout = (RelativeLayout) findViewById(R.id.rl_show_pop);
        praiseCommentLayout = (LinearLayout) findViewById(R.id.ll_comment_praise);
        praiseText = (TextView) findViewById(R.id.text_praise);
        commentText = (TextView) findViewById(R.id.text_comment);
        commentIcon = (ImageView) findViewById(R.id.icon_comment);
        praiseIcon = (ImageView) findViewById(R.id.icon_praise);
        popLayout = (LinearLayout) findViewById(R.id.ll_pop);
        ellipsisPraiseLayout = (LinearLayout) findViewById(R.id.rl_ellipsis_praise);
        // Tapping the avatar strip hands the whole card to praiseListListener instead of expanding
        // the names inline.
        ellipsisPraiseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (praiseListListener != null) {
                    praiseListListener.showPraiseList(followCard);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A tap on the root area closes the pop if it is open; child views with their own click
        // listeners consume their taps, so those do not reach here.
        findViewById(R.id.root_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$$Lambda$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (popLayout != null) {
                    popLayout.setVisibility(GONE);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        initPopListeners();
        // Inline like button, shown for the normal comment type (see updatePraiseView). It runs
        // the same path as the pop's like entry, except that no pop has to be closed.
        findViewById(R.id.ll_praise_type_normal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$$Lambda$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                onPraiseClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.ll_comment_type_normal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$$Lambda$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                onCommentClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * 点赞
     */
    private void praise() {
        // A customer id of 0 means no user is logged in. When, in addition, no phone is bound, the
        // SMS login flow opens and the like is abandoned.
        if (UserInfoManager.getInstance().getCustomerId() == 0) {
            ToastUtil.show("您还未登录，无法点赞！");
            if (!PhoneNumberManager.getInstance().isPhoneBound()) {
                PhoneNumberManagerHelp.getInstance().setLoginWay("动态列表点赞");
                PluginWorkHelper.jump("sms_login");
                return;
            }
        }

        // The card must be set and must carry both ids; otherwise a centered toast reports the
        // failure and no request is sent.
        if (followCard == null || TextUtils.isEmpty(followCard.id) || TextUtils.isEmpty(followCard.customer_id)) {
            ToastUtil.showCenter("动态异常，点赞失败");
            return;
        }

        long id;
        long customerId;
        // Both ids are strings on the card and must parse as longs; a non-numeric value is logged
        // and the like is dropped without a message.
        try {
            id = Long.parseLong(followCard.id);
            customerId = Long.parseLong(followCard.customer_id);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView");
            return;
        }

        // The request carries the parsed card id, the card owner's id and sourcePage. The card's
        // like state changes only inside the callback, once the reply arrives.
        API.fetch(new UserInfoApi.AddBusinessCircleFavorRequest(id, customerId, id, sourcePage), new APICallback<YmtResponse>() {

            @Override
            public void completedResponse(IAPIRequest request, YmtResponse response) {
                // On success for an unpraised card, the card and the views are updated locally,
                // without refetching the card. The icon switches to the praised image.
                if (!response.isStatusError() && followCard.is_praised == 0) {
                    // The new liker entry is built from the current user's name, id and avatar.
                    UserSimpleEntity user = new UserSimpleEntity(UserInfoManager.getInstance().getUserName(), UserInfoManager.getInstance().getCustomerId());
                    user.avatar = UserInfoManager.getInstance().getAvatarUrl();
                    if (praiseIcon != null) {
                        praiseIcon.setImageResource(R.drawable.icon_normal_had_praise);
                    }

                    if (followCard.is_praised == 0) {
                        followCard.is_praised = 1;
                        ++followCard.praise_num;
                        praiseText.setText(followCard.praise_num > 0 ? formatCount(followCard.praise_num) : "点赞");
                    }

                    // The threshold of 8 matches setUpData: up to 8 likers are listed by name, and
                    // more switch to the avatar strip. Like setUpData, the praise_list size
                    // decides, counting the entry about to be added.
                    if (followCard.praise_list != null && !followCard.praise_list.isEmpty()) {
                        if (followCard.praise_list.size() < 8) {
                            topicView.addTopic(user, false);
                        } else {
                            addPraiseAvatars(followCard);
                            topicView.setVisibility(GONE);
                        }
                    } else {
                        // With no earlier likers the names row is about to appear, so the divider
                        // shows only when comment rows already exist below it. addTopic is called
                        // with true only for this first liker.
                        if (commentsLayout != null && commentsLayout.getChildCount() > 0) {
                            dividerView.setVisibility(VISIBLE);
                        } else {
                            dividerView.setVisibility(GONE);
                        }
                        topicView.addTopic(user, true);
                    }

                    // The list is null when the card arrived without likers; it is created here so
                    // the add below and later size checks work.
                    if (followCard.praise_list == null) {
                        followCard.praise_list = new ArrayList<>();
                    }
                    // Appended after the size check above. With 7 earlier likers the name is added
                    // and 8 stay named; with 8, the strip is rebuilt instead. addPraiseAvatars
                    // runs before this add but after praise_num was incremented, so its N人赞过 text
                    // already includes the new like.
                    followCard.praise_list.add(user);

                    favorCommentLayout.setVisibility(VISIBLE);
                    // The names row is made visible only while the avatar strip is hidden, so this
                    // step does not show both rows.
                    if (ellipsisPraiseLayout.getVisibility() != VISIBLE) {
                        topicView.setVisibility(VISIBLE);
                    }

                    // Writes the mutated card back to the host list at position; a context of any
                    // other type gets no update.
                    if (getContext() instanceof BusinessCircleListActivity) {
                        ((BusinessCircleListActivity) getContext()).updateItem(position, followCard);
                    } else if (getContext() instanceof SquareActivity) {
                        ((SquareActivity) getContext()).updateItem(position, followCard);
                    } else if (getContext() instanceof SquareSearchListActivity) {
                        ((SquareSearchListActivity) getContext()).updateItem(position, followCard);
                    } else if (getContext() instanceof SellerMainActivity) {
                        ((SellerMainActivity) getContext()).updateItem(position, followCard);
                    }
                }
            }

        }, StagManager.getCurrentStag());

    }

    /**
     * 添加评论
     */
    void addComment(String comment, long id, long to_customer_id, String to_customer_name) {

        // Builds the local copy of a comment the input view has just posted. id is the id handed
        // to onAddComment and the author is the current user. Callers pass 0 and an empty name for
        // a top-level comment, and the replied-to author for a reply.
        BusinessCircleCommentEntity commentEntity = new BusinessCircleCommentEntity();
        commentEntity.id = id;
        commentEntity.content = comment;
        commentEntity.from_customer_id = UserInfoManager.getInstance().getCustomerId();
        commentEntity.from_customer_name = UserInfoManager.getInstance().getUserName();
        commentEntity.to_customer_id = to_customer_id;
        commentEntity.to_customer_name = to_customer_name;

        // Tagged with the card's stag, as addCommentView does for loaded comments.
        commentEntity.oStag = followCard.getStag();

        if (followCard.comment == null) {
            followCard.comment = new ArrayList();
        }
        // A visible more-comments button means not every comment is on screen, so no row is added;
        // the new comment only joins the data list and appears when the user pages to it. For
        // example, with commentNum 30 and 12 comments loaded, nothing is appended here.
        if (showMoreText.getVisibility() == VISIBLE) {
            // 评论总数不超过已加载的评论数据时才追加
            if (commentNum <= followCard.comment.size()) {
                followCard.comment.add(commentEntity);
            }
        } else {
            // Otherwise all comments are already shown, so the new one is drawn at the bottom and
            // also kept in the data list.
            CommentTextView view = (CommentTextView) LayoutInflater.from(context).inflate(R.layout.view_follow_comment_item, null);
            view.setReply(commentEntity);
            commentsLayout.addView(view);
            followCard.comment.add(commentEntity);
        }

        favorCommentLayout.setVisibility(VISIBLE);
        commentsLayout.setVisibility(VISIBLE);

        // A row count of at most 1 means this is the first comment row. The divider then depends
        // on whether a likers row is shown above it.
        if (commentsLayout.getChildCount() <= 1) { //如果是添加第一条
            if (topicView.getVisibility() == VISIBLE || ellipsisPraiseLayout.getVisibility() == VISIBLE) {
                dividerView.setVisibility(VISIBLE);
            } else {
                dividerView.setVisibility(GONE);
            }
        }
        // Only the card's count and its label change here; commentNum, which drives paging, keeps
        // its value from setUpData.
        followCard.comment_num++;
        if (commentText != null) {
            commentText.setText(followCard.comment_num > 0 ? formatCount(followCard.comment_num) : "评论");
        }


        // Same write-back to the host list as after a like.
        if (getContext() instanceof BusinessCircleListActivity) {
            ((BusinessCircleListActivity) getContext()).updateItem(position, followCard);
        } else if (getContext() instanceof SquareActivity) {
            ((SquareActivity) getContext()).updateItem(position, followCard);
        } else if (getContext() instanceof SquareSearchListActivity) {
            ((SquareSearchListActivity) getContext()).updateItem(position, followCard);
        } else if (getContext() instanceof SellerMainActivity) {
            ((SellerMainActivity) getContext()).updateItem(position, followCard);
        }

    }

    /**
     * Records the host-specific source label and tracking event, then starts the like. With an
     * unrecognised host neither is updated, and praise still runs.
     */
    final void onPraiseClick() {

        if (getContext() instanceof BusinessCircleListActivity) {
            sourcePage = "moment";
            StatServiceUtil.trackEvent("bc_list", "function", "praise_pop");
        } else if (getContext() instanceof SquareActivity) {
            sourcePage = "square";
            StatServiceUtil.trackEvent("bc_square", "function", "praise_pop");
        } else if (getContext() instanceof SquareSearchListActivity) {
            sourcePage = "square";
            StatServiceUtil.trackEvent("bc_square_search", "function", "praise_pop");
        } else if (getContext() instanceof SellerMainActivity) {
            sourcePage = "seller_main";
            StatServiceUtil.trackEvent("bc_seller_main", "function", "praise_pop");
        }

        praise();
    }

    /**
     * Opens the host's bottom input view for a new top-level comment on this card. Each of the
     * four host branches repeats the same steps with its own tracking name: validate and parse the
     * ids, measure where the comment list ends, reset the input, and show it with a callback that
     * feeds addComment. With any other host nothing happens.
     */
    final void onCommentClick() {

        if (getContext() instanceof BusinessCircleListActivity) {

            // Here a missing card or id simply skips the block, which has the same effect as the
            // early returns in the other branches.
            if (followCard != null && !TextUtils.isEmpty(followCard.customer_id) && !TextUtils.isEmpty(followCard.id)) {
                long main_customer_id;
                long object_id;
                try {
                    main_customer_id = Long.parseLong(followCard.customer_id);
                    object_id = Long.parseLong(followCard.id);

                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView");
                    return;
                }

                // The screen y of the last comment row, or of the empty comment list itself, is
                // handed to the host through setInputViewHeight before the input is shown.
                int[] location = new int[2];
                View childView;
                if (commentsLayout.getChildCount() <= 0) {
                    childView = commentsLayout;
                } else {
                    childView = commentsLayout.getChildAt(commentsLayout.getChildCount() - 1);
                }
                childView.getLocationOnScreen(location);

                StatServiceUtil.trackEvent("bc_list", "function", "comment_pop");

                ((BusinessCircleListActivity) getContext()).setInputViewHeight(location[1]);
                FollowCommentInputView bottomInputView = ((BusinessCircleListActivity) getContext()).getBottomInputView();
                bottomInputView.setText("");
                bottomInputView.setHint("评论");
                // The callback fires with the posted text and its new id. addComment then gets 0
                // and an empty name because this comment replies to no one.
                bottomInputView.showWithInfo(object_id, main_customer_id, new FollowCommentInputView.OnAddCommentListener() {
                    @Override
                    public void onAddComment(String comment_content, long comment_id) {

                        addComment(comment_content, comment_id, 0, "");
                    }

                });

            }
        } else if (getContext() instanceof SquareActivity) {

            // A missing card or id makes the tap a no-op.
            if (followCard == null || TextUtils.isEmpty(followCard.customer_id) || TextUtils.isEmpty(followCard.id)) {
                return;
            }
            long main_customer_id;
            long object_id;

            try {
                main_customer_id = Long.parseLong(followCard.customer_id);
                object_id = Long.parseLong(followCard.id);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView");
                return;
            }

            int[] location = new int[2];
            View childView;
            if (commentsLayout.getChildCount() <= 0) {
                childView = commentsLayout;
            } else {
                childView = commentsLayout.getChildAt(commentsLayout.getChildCount() - 1);
            }
            childView.getLocationOnScreen(location);

            ((SquareActivity) getContext()).setInputViewHeight(location[1]);
            StatServiceUtil.trackEvent("bc_square", "function", "comment_pop");
            FollowCommentInputView bottomInputView = ((SquareActivity) getContext()).getBottomInputView();
            bottomInputView.setText("");
            bottomInputView.setHint("评论");
            bottomInputView.showWithInfo(object_id, main_customer_id, new FollowCommentInputView.OnAddCommentListener() {
                @Override
                public void onAddComment(String comment_content, long comment_id) {

                    addComment(comment_content, comment_id, 0, "");
                }

            });

        } else if (getContext() instanceof SquareSearchListActivity) {
            if (followCard == null || TextUtils.isEmpty(followCard.customer_id) || TextUtils.isEmpty(followCard.id)) {
                return;
            }
            long main_customer_id;
            long object_id;

            try {
                main_customer_id = Long.parseLong(followCard.customer_id);
                object_id = Long.parseLong(followCard.id);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView");
                return;
            }

            int[] location = new int[2];
            View childView;
            if (commentsLayout.getChildCount() <= 0) {
                childView = commentsLayout;
            } else {
                childView = commentsLayout.getChildAt(commentsLayout.getChildCount() - 1);
            }
            childView.getLocationOnScreen(location);

            ((SquareSearchListActivity) getContext()).setInputViewHeight(location[1]);
            StatServiceUtil.trackEvent("bc_square_search", "function", "comment_pop");
            FollowCommentInputView bottomInputView = ((SquareSearchListActivity) getContext()).getBottomInputView();
            bottomInputView.setText("");
            bottomInputView.setHint("评论");
            bottomInputView.showWithInfo(object_id, main_customer_id, new FollowCommentInputView.OnAddCommentListener() {
                @Override
                public void onAddComment(String comment_content, long comment_id) {

                    addComment(comment_content, comment_id, 0, "");
                }

            });

        } else if (getContext() instanceof SellerMainActivity) {
            //Seller Main
            if (followCard == null || TextUtils.isEmpty(followCard.customer_id) || TextUtils.isEmpty(followCard.id)) {
                return;
            }
            long main_customer_id;
            long object_id;

            try {
                main_customer_id = Long.parseLong(followCard.customer_id);
                object_id = Long.parseLong(followCard.id);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView");
                return;
            }

            int[] location = new int[2];
            View childView;
            if (commentsLayout.getChildCount() <= 0) {
                childView = commentsLayout;
            } else {
                childView = commentsLayout.getChildAt(commentsLayout.getChildCount() - 1);
            }
            childView.getLocationOnScreen(location);

            ((SellerMainActivity) getContext()).setInputViewHeight(location[1]);
            StatServiceUtil.trackEvent("bc_seller_main", "function", "comment_pop");
            FollowCommentInputView bottomInputView = ((SellerMainActivity) getContext()).getBottomInputView();
            bottomInputView.setText("");
            bottomInputView.setHint("评论");
            bottomInputView.showWithInfo(object_id, main_customer_id, new FollowCommentInputView.OnAddCommentListener() {
                @Override
                public void onAddComment(String comment_content, long comment_id) {

                    addComment(comment_content, comment_id, 0, "");
                }

            });

        }
    }

    /**
     * Wires the pop's like and comment entries, the pop toggle icon, taps on liker names and the
     * more-comments button, and sets the starting visibility of the pop and the inline buttons. It
     * runs once from init, after every view it references has been found.
     */
    private void initPopListeners() {

        /**点赞*/
        popLayout.findViewById(R.id.rl_pop_favor).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$$Lambda$9");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Closes the pop first, then runs the same like path as the inline button.
                popLayout.setVisibility(GONE);
                onPraiseClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        /**评论*/
        popLayout.findViewById(R.id.rl_pop_remark).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$$Lambda$10");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                popLayout.setVisibility(GONE);
                onCommentClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Both the pop and the inline like/comment row start hidden; updatePraiseView picks which
        // trigger to show once a card is bound.
        popLayout.setVisibility(GONE);

        praiseCommentLayout.setVisibility(GONE);
        // 点赞评论icon
        showPopLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on every tap; no fast-repeat filter is applied to this icon.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (popLayout.getVisibility() == VISIBLE) {
                    popLayout.setVisibility(GONE);
                } else {
                    // Closing is immediate. Opening sets the pop visible, plays the slide-in
                    // animation, and sets it visible again when the animation ends.
                    Animation commentAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right_width);
                    commentAnim.setAnimationListener(new Animation.AnimationListener() {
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
                    popLayout.startAnimation(commentAnim);

                    // These tracking events read followCard.id, so the icon expects setUpData to
                    // have bound a card first.
                    if (getContext() instanceof BusinessCircleListActivity) {
                        StatServiceUtil.trackEventWithArgs(new String[]{"bc_list", "function", followCard.id, "source", "点赞评论icon"});
                    } else if (getContext() instanceof SquareActivity) {
                        StatServiceUtil.trackEventWithArgs(new String[]{"bc_square", "function", followCard.id, "source", "点赞评论icon"});
                    } else if (getContext() instanceof SquareSearchListActivity) {
                        StatServiceUtil.trackEventWithArgs(new String[]{"bc_square_search", "function", followCard.id, "source", "点赞评论icon"});
                    } else if (getContext() instanceof SellerMainActivity) {
                        StatServiceUtil.trackEventWithArgs(new String[]{"bc_seller_main", "function", followCard.id, "source", "点赞评论icon"});
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        topicView.setTextTopicClickListener(new TopicTextView.TextTopicClickListener() {

            @Override
            public void onTopicClick(View view, UserSimpleEntity userSimpleEntity) {

                // Opens the user card of the tapped liker, passing the current page name and the
                // card's stag.
                PluginWorkHelper.showUserCard(userSimpleEntity.user_id, BaseYMTApp.getApp().getCurrentPageName(), "", followCard.getStag());

                if (getContext() instanceof BusinessCircleListActivity) {
                    StatServiceUtil.trackEventWithArgs(new String[]{"bc_list", "function", followCard.id, "source", "点赞评论区"});
                } else if (getContext() instanceof SquareActivity) {
                    StatServiceUtil.trackEventWithArgs(new String[]{"bc_square", "function", followCard.id, "source", "点赞评论区"});
                } else if (getContext() instanceof SquareSearchListActivity) {
                    StatServiceUtil.trackEventWithArgs(new String[]{"bc_square_search", "function", followCard.id, "source", "点赞评论区"});
                } else if (getContext() instanceof SellerMainActivity) {
                    StatServiceUtil.trackEventWithArgs(new String[]{"bc_seller_main", "function", followCard.id, "source", "点赞评论区"});
                }

            }
        });

        /**展开更多评论*/
        showMoreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$$Lambda$12");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Paging runs in two stages. Comments already in followCard.comment are shown
                // pageSize at a time, and only once every loaded comment has a row is the server
                // asked for more.
                if (followCard != null && followCard.comment != null) {
                    // 已有的评论数据未全部展示
                    if (followCard.comment.size() > commentsLayout.getChildCount()) {

                        // Example with commentLimit 5, 12 comments loaded and commentNum 30: start
                        // is 5 and the loop adds indexes 5 to 11, stopping at the list size. Since
                        // 12 rows is less than 30, the button stays and reads 展开更多评论.
                        int start = commentsLayout.getChildCount();
                        for (int i = start; i < start + pageSize && i < followCard.comment.size(); i++) {
                            addCommentView(followCard.comment.get(i));
                        }
                        if (commentNum > commentsLayout.getChildCount()) {
                            showMoreText.setText("展开更多评论");
                        } else {
                            showMoreText.setVisibility(View.GONE);
                        }

                    } else {
                        // Every loaded comment is shown. If the total is higher, the next server
                        // page starts at the current row count, e.g. offset 12 in the example
                        // above; otherwise nothing remains and the button is hidden.
                        if (commentNum > commentsLayout.getChildCount()) {
                            requestMoreComments(commentsLayout.getChildCount());
                        } else {
                            showMoreText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Without a card or a comment list there is nothing to page, so the button is
                    // hidden.
                    showMoreText.setVisibility(View.GONE);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Inflates one comment row, tags the entity with the card's stag, attaches the reply handler
     * and appends the row to the comment list. A null entity or a missing list view adds nothing.
     */
    private void addCommentView(BusinessCircleCommentEntity commentEntity) {
        if (commentEntity == null || commentsLayout == null) {
            return;
        }
        CommentTextView view = (CommentTextView) LayoutInflater.from(context).inflate(R.layout.view_follow_comment_item, null);
        commentEntity.oStag = followCard.getStag();
        view.setReply(commentEntity);

        // The card owner's id is captured now and parsed only when a reply opens, so this row
        // keeps the id of the card it was built for.
        String customer_id = followCard.customer_id;
        view.setListener(new CommentTextView.BlankClickListener() {
            @Override
            public void onBlankClick(View view, BusinessCircleCommentEntity entity) {

                // Tapping a row opens the input as a reply to that comment's author. The four host
                // branches differ only in host type, tracking names, and whether the 点赞评论区 event
                // is sent before or after the self-reply check.
                if (getContext() instanceof BusinessCircleListActivity) {

                    // A failure while getting the list or its scroll state is logged, and the tap
                    // then proceeds as if the list were idle.
                    try {
                        // 1: 列表正在拖动
                        if (((BusinessCircleListActivity) getContext()).getRecyclerView().getScrollState() == 1) {
                            return;
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$3");
                        e.printStackTrace();
                    }

                    // The tapped row's screen y positions the input through setInputViewHeight.
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    ((BusinessCircleListActivity) getContext()).setInputViewHeight(location[1]);
                    StatServiceUtil.trackEvent("bc_list", "function", "comment_replay");

                    FollowCommentInputView bottomInputView = ((BusinessCircleListActivity) getContext()).getBottomInputView();
                    bottomInputView.setText("");
                    // No reply is offered on the user's own comment: the input text is cleared,
                    // but showWithInfo is skipped.
                    if (entity.from_customer_id != UserInfoManager.getInstance().getCustomerId()) {
                        // Passes the comment's object id and id, the card owner's id and the
                        // replied-to author. The callback stores the reply with that author as its
                        // target.
                        bottomInputView.showWithInfo(entity.object_id, entity.id, Long.parseLong(customer_id), entity.from_customer_id, entity.from_customer_name, new FollowCommentInputView.OnAddCommentListener() {

                            @Override
                            public void onAddComment(String comment_content, long comment_id) {

                                addComment(comment_content, comment_id, entity.from_customer_id, entity.from_customer_name);
                            }

                        });
                    }
                    StatServiceUtil.trackEventWithArgs(new String[]{"bc_list", "function", followCard.id, "source", "点赞评论区"});

                } else if (getContext() instanceof SquareActivity) {
                    try {
                        if (((SquareActivity) getContext()).getRecyclerView().getScrollState() == 1) {
                            return;
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$3");
                        e.printStackTrace();
                    }
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    ((SquareActivity) getContext()).setInputViewHeight(location[1]);
                    StatServiceUtil.trackEvent("bc_square", "function", "comment_replay");

                    FollowCommentInputView bottomInputView = ((SquareActivity) getContext()).getBottomInputView();
                    bottomInputView.setText("");
                    StatServiceUtil.trackEventWithArgs(new String[]{"bc_square", "function", followCard.id, "source", "点赞评论区"});

                    if (entity.from_customer_id != UserInfoManager.getInstance().getCustomerId()) {
                        bottomInputView.showWithInfo(entity.object_id, entity.id, Long.parseLong(customer_id), entity.from_customer_id, entity.from_customer_name, new FollowCommentInputView.OnAddCommentListener() {

                            @Override
                            public void onAddComment(String comment_content, long comment_id) {

                                addComment(comment_content, comment_id, entity.from_customer_id, entity.from_customer_name);
                            }

                        });
                    }

                } else if (getContext() instanceof SquareSearchListActivity) {
                    try {
                        if (((SquareSearchListActivity) getContext()).getRecyclerView().getScrollState() == 1) {
                            return;
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$3");
                        e.printStackTrace();
                    }
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    ((SquareSearchListActivity) getContext()).setInputViewHeight(location[1]);
                    StatServiceUtil.trackEvent("bc_square_search", "function", "comment_replay");

                    FollowCommentInputView bottomInputView = ((SquareSearchListActivity) getContext()).getBottomInputView();
                    bottomInputView.setText("");
                    StatServiceUtil.trackEventWithArgs(new String[]{"bc_square_search", "function", followCard.id, "source", "点赞评论区"});

                    if (entity.from_customer_id != UserInfoManager.getInstance().getCustomerId()) {
                        bottomInputView.showWithInfo(entity.object_id, entity.id, Long.parseLong(customer_id), entity.from_customer_id, entity.from_customer_name, new FollowCommentInputView.OnAddCommentListener() {

                            @Override
                            public void onAddComment(String comment_content, long comment_id) {

                                addComment(comment_content, comment_id, entity.from_customer_id, entity.from_customer_name);
                            }

                        });
                    }

                } else if (getContext() instanceof SellerMainActivity) {
                    try {
                        if (((SellerMainActivity) getContext()).getRecyclerView().getScrollState() == 1) {
                            return;
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$3");
                        e.printStackTrace();
                    }
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    ((SellerMainActivity) getContext()).setInputViewHeight(location[1]);
                    StatServiceUtil.trackEvent("bc_seller_main", "function", "comment_replay");

                    FollowCommentInputView bottomInputView = ((SellerMainActivity) getContext()).getBottomInputView();
                    bottomInputView.setText("");
                    StatServiceUtil.trackEventWithArgs(new String[]{"bc_seller_main", "function", followCard.id, "source", "点赞评论区"});

                    if (entity.from_customer_id != UserInfoManager.getInstance().getCustomerId()) {
                        bottomInputView.showWithInfo(entity.object_id, entity.id, Long.parseLong(customer_id), entity.from_customer_id, entity.from_customer_name, new FollowCommentInputView.OnAddCommentListener() {

                            @Override
                            public void onAddComment(String comment_content, long comment_id) {

                                addComment(comment_content, comment_id, entity.from_customer_id, entity.from_customer_name);
                            }

                        });
                    }

                }
            }

            @Override
            public void onBlankLongPress(View view) {

            }
        });


        // Rows are appended in call order, so the row count is the number of comments on screen
        // and serves as the next paging offset.
        commentsLayout.addView(view);

    }

    /**
     * Fetches pageSize comments starting at the given offset and appends them both as rows and to
     * followCard.comment. The parameter shadows the position field and is a row offset, not the
     * card index. An unparsable card id is logged and nothing is sent.
     */
    private void requestMoreComments(final int position) {
        long id;
        try {
            id = Long.parseLong(followCard.id);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView");
            Log.e("FollowCommentPraiseView", "requestMoreComment: mEntity.id is null");
            return;
        }

        API.fetch(new UserInfoApi.GetCommentListRequest(pageSize, position, id), new APICallback<UserInfoApi.GetCommentListResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserInfoApi.GetCommentListResponse response) {
                if (!response.isStatusError()) {
                    if (response.result != null && !response.result.isEmpty()) {
                        // Each result gets a row and is also stored on the card, so the data list
                        // and the rows grow together and the more-button comparison on the next
                        // tap stays consistent.
                        for (int i = 0; i < response.result.size(); ++i) {
                            addCommentView(response.result.get(i));
                            if (followCard != null && followCard.comment != null) {
                                followCard.comment.add(response.result.get(i));
                            }
                        }
                        // A page shorter than pageSize is taken as the end of the comments; for
                        // example, 7 results for a page of 10 hides the button. An empty page
                        // hides it too, and an error response leaves everything as it was.
                        if (response.result.size() < pageSize) {
                            showMoreText.setVisibility(View.GONE);
                        }
                    } else {
                        showMoreText.setVisibility(View.GONE);
                    }
                }
            }
        }, StagManager.getCurrentStag());

    }

    /**
     * Chooses the like/comment trigger for the card. A comment_type of normal shows the inline
     * buttons with their counts and like state; any other or empty type shows the pop icon
     * instead.
     */
    private void updatePraiseView(UserFollowCardEntity mEntity) {

        if (!TextUtils.isEmpty(mEntity.comment_type) && mEntity.comment_type.equals("normal")) {
            showPopLayout.setVisibility(GONE);
            praiseCommentLayout.setVisibility(VISIBLE);

            // Zero counts show the labels 评论 and 点赞 instead of a number.
            commentText.setText(mEntity.comment_num > 0 ? formatCount(mEntity.comment_num) : "评论");
            praiseText.setText(mEntity.praise_num > 0 ? formatCount(mEntity.praise_num) : "点赞");
            if (mEntity.is_praised == 1) {
                praiseIcon.setImageResource(R.drawable.icon_normal_had_praise);
            } else {
                praiseIcon.setImageResource(R.drawable.icon_normal_praise);
            }

        } else {
            showPopLayout.setVisibility(VISIBLE);
            praiseCommentLayout.setVisibility(GONE);
        }
    }

    /**
     * Formats a count for display: below 10000 as a plain number, otherwise in units of 万 with one
     * decimal rounded half up. For example, 9999 gives 9999, 12345 becomes 1.2345 and then 1.2万,
     * and 10000 gives 1.0万; negative values take the plain branch.
     */
    String formatCount(int arg) {
        if (arg < 10000) {
            return arg + "";
        } else {
            // The BigDecimal is built from the float quotient, so rounding works on the float's
            // exact binary value. 12500 gives exactly 1.25, which rounds up to 1.3万.
            BigDecimal bigDecimal = new BigDecimal(arg / 10000F).setScale(1, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.floatValue() + "万";
        }
    }


    int support;
    UserFollowCardEntity cardEntity;

    /**
     * Binds a card to the view and redraws everything from it; this must happen before any click
     * that reads followCard. page and follow_user_id are not read here. A null card returns at
     * once and leaves the previous card and its views in place.
     */
    public void setUpData(UserFollowCardEntity mEntity, String page, String follow_user_id, int position) {

        if (mEntity == null) {
            return;
        }

        // Runs before followCard is replaced and reads only the argument.
        updatePraiseView(mEntity);

        if (!TextUtils.isEmpty(mEntity.show_count)) {
            showCountText.setVisibility(VISIBLE);
            showCountText.setText(mEntity.show_count);
        } else {
            showCountText.setVisibility(GONE);
        }

        this.followCard = mEntity;
        this.position = position;
        // Snapshot of the total used by paging; later local comments raise comment_num on the card
        // but not this value.
        this.commentNum = mEntity.comment_num;

        if (mEntity.praise_list != null && !mEntity.praise_list.isEmpty()) {
            // Up to 8 likers are listed by name. With 9 or more, the first five avatars and an
            // N人赞过 total replace the names, and addPraiseAvatars makes the strip visible.
            if (mEntity.praise_list.size() <= 8) {
                topicView.setTopics(mEntity.praise_list);
                topicView.setVisibility(VISIBLE);
                ellipsisPraiseLayout.setVisibility(GONE);
            } else {
                addPraiseAvatars(followCard);
                topicView.setVisibility(GONE);
            }
        } else {
            // With no likers, the names text is cleared and both liker rows are hidden.
            topicView.setText("");
            topicView.setVisibility(GONE);
            ellipsisPraiseLayout.setVisibility(GONE);
        }

        // Comment rows are rebuilt from scratch, so binding another card does not keep rows from
        // the earlier one.
        if (mEntity.comment != null && !mEntity.comment.isEmpty()) {
            commentsLayout.removeAllViews();
            commentsLayout.setVisibility(VISIBLE);

            // Shows at most commentLimit comments; for example, 12 loaded with the default 5 shows
            // indexes 0 to 4.
            for (int i = 0; i < mEntity.comment.size() && i < commentLimit; i++) {
                addCommentView(mEntity.comment.get(i));
            }

            // The button depends on the loaded list size, not on comment_num. With 3 loaded and
            // comment_num 20 it stays hidden; with 12 loaded it reads 全部20条评论.
            if (mEntity.comment.size() <= commentLimit) {
                showMoreText.setVisibility(GONE);
            } else {
                showMoreText.setText("全部" + mEntity.comment_num + "条评论");
                showMoreText.setVisibility(VISIBLE);
            }
        } else {
            commentsLayout.removeAllViews();
            commentsLayout.setVisibility(GONE);
            showMoreText.setVisibility(GONE);
        }

        // The divider sits between the likers and the comments, so both must be visible for it to
        // show; the outer block shows when either is visible.
        if (commentsLayout.getVisibility() == VISIBLE && (topicView.getVisibility() == VISIBLE || ellipsisPraiseLayout.getVisibility() == VISIBLE)) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }

        if (commentsLayout.getVisibility() == VISIBLE || topicView.getVisibility() == VISIBLE || ellipsisPraiseLayout.getVisibility() == VISIBLE) {
            favorCommentLayout.setVisibility(VISIBLE);
        } else {
            favorCommentLayout.setVisibility(GONE);
        }

        cardEntity = mEntity;
        support = mEntity.support;
        timeText.setText(mEntity.time);

        // The delete button shows only on the current user's own cards, found by comparing the
        // card's customer_id string with the logged-in id.
        if (mEntity.customer_id != null && mEntity.customer_id.equals(String.valueOf(UserInfoManager.getInstance().getCustomerId()))) {
            deleteText.setVisibility(View.VISIBLE);
        } else {
            deleteText.setVisibility(View.GONE);
        }

        // The listener is set again on each bind so that it captures this card. Confirming in the
        // dialog calls delMomentListener, which therefore must be set beforehand.
        deleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$5");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (getContext() instanceof BusinessCircleListActivity) {
                    StatServiceUtil.trackEventWithArgs(new String[]{"bc_list", "function", mEntity.id, "source", "删除"});
                } else if (getContext() instanceof SquareActivity) {
                    StatServiceUtil.trackEventWithArgs(new String[]{"bc_square", "function", followCard.id, "source", "删除"});
                } else if (getContext() instanceof SquareSearchListActivity) {
                    StatServiceUtil.trackEventWithArgs(new String[]{"bc_square_search", "function", followCard.id, "source", "删除"});
                } else if (getContext() instanceof SellerMainActivity) {
                    StatServiceUtil.trackEventWithArgs(new String[]{"bc_seller_main", "function", followCard.id, "source", "删除"});
                }
                // Deletion goes through a confirmation dialog: the positive button hands the card
                // to delMomentListener, and the negative one only records the dialog click.
                YMTDialogUtil.showDialog_202(BaseYMTApp.getApp().getCurrentActivity(), "确定删除该动态吗？", null, "删除", (DialogInterface dialog, int which) -> {
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    delMomentListener.onDelMoment(mEntity);
                }, "取消", (DialogInterface dialog, int which) -> {
                    //取消
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }, false, null, true, null, null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Receives the confirmed card. The view only forwards it; removing the card is left to the
     * implementer.
     */
    public interface onClickDelMoment {
        void onDelMoment(UserFollowCardEntity item);
    }


    onClickDelMoment delMomentListener;

    public void setOnClickDelMoment(onClickDelMoment delMomentListener) {
        this.delMomentListener = delMomentListener;
    }

    /**
     * A runtime exception while drawing the children is logged and swallowed; the rest of that
     * frame's child drawing is skipped instead of crashing the app.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView");
            e.printStackTrace();
        }
    }

    /**
     * Closes the pop if it is open; the Boolean from the bus is not used.
     */
    public void onHidePop(Boolean object) {
        if (popLayout != null && popLayout.getVisibility() == View.VISIBLE) {
            popLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds when asked and no binding exists; on unbind, it releases and nulls the subscription.
     * Attach/detach cycles therefore keep at most one subscription.
     */
    private void toggleEventBinding(boolean bind) {
        if (bind) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            // Already released, or never bound: there is nothing to do.
            if (unBinder == null || unBinder.isUnbind()) {
                return;
            }
            unBinder.unbind();
            unBinder = null;
        }
    }

    /**
     * Binds again after an earlier detach; the first attach finds the binding made in init.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        toggleEventBinding(true);
    }

    /**
     * Releases the bus subscription, so a detached view receives no more hide events.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        toggleEventBinding(false);
    }

    /**
     * Takes effect on the next setUpData; rows already shown are not trimmed.
     */
    public void setLimitComment(int value) {
        commentLimit = value;
    }

    /**
     * Sets the pop icon's visibility directly, e.g. View.GONE; a later setUpData overrides it
     * through updatePraiseView.
     */
    public void setCommentStatus(int status) {
        showPopLayout.setVisibility(status);
    }


    /**
     * Sets the delete button's visibility; the next setUpData resets it from the ownership check.
     */
    public void setDeteleStatus(int status) {
        deleteText.setVisibility(status);
    }


    /**
     * Rebuilds the avatar strip from a like icon, the first five likers' avatars and an N人赞过 label
     * taken from praise_num. It reads entries 0 to 4 without a size check, so praise_list must
     * hold at least five; both callers only reach this point with eight or more.
     */
    void addPraiseAvatars(UserFollowCardEntity entity) {
        if (entity == null || entity.praise_list == null || ellipsisPraiseLayout == null || getContext() == null) {
            return;
        }
        // Old children are removed first, so a rebuild replaces the strip rather than extending
        // it.
        ellipsisPraiseLayout.removeAllViews();
        //添加点赞icon
        ImageView praiseIcon = new ImageView(getContext());
        // This local icon is separate from the praiseIcon field used by the inline button.
        praiseIcon.setImageResource(R.drawable.icon_remark_favor);
        LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.px_30), getResources().getDimensionPixelSize(R.dimen.px_30));
        lp.gravity = Gravity.CENTER;
        praiseIcon.setLayoutParams(lp);
        ellipsisPraiseLayout.addView(praiseIcon);

        int itemSize = getResources().getDimensionPixelSize(R.dimen.px_52);
        int firstItemMargin = getResources().getDimensionPixelSize(R.dimen.px_16);
        int textMargin = getResources().getDimensionPixelSize(R.dimen.px_10);
        int itemMargin = getResources().getDimensionPixelSize(R.dimen.px_11);
        //添加前五个头像
        for (int i = 0; i < 5; i++) {
            FirstNameImageView avatar = new FirstNameImageView(getContext());
            LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
            if (i == 0) {
                params.setMargins(firstItemMargin, 0, 0, 0);
            } else {
                params.setMargins(itemMargin, 0, 0, 0);
            }

            avatar.setLayoutParams(params);
            // Each avatar falls back in order: the avatar URL, then the user name through
            // setFirstName, then the default avatar image.
            if (!TextUtils.isEmpty(entity.praise_list.get(i).avatar)) {
                ImageLoadManager.loadAvatar(getContext(), entity.praise_list.get(i).avatar, avatar);
            } else if (!TextUtils.isEmpty(entity.praise_list.get(i).user_name)) {
                avatar.setFirstName(entity.praise_list.get(i).user_name);
            } else {
                avatar.setImageResource(R.drawable.avatar_img);
            }
            ellipsisPraiseLayout.addView(avatar);
        }


        //添加“N人赞过”
        TextView countTv = new TextView(getContext());
        LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.setMargins(textMargin, 0, 0, 0);
        countTv.setLayoutParams(textLayoutParams);
        // The label uses praise_num, not the list size, so it can exceed the number of likers
        // actually loaded.
        countTv.setText(entity.praise_num + "人赞过");
        countTv.setTextColor(getResources().getColor(R.color.color_333333));
        countTv.setTextSize(DisplayUtil.dimenToSp(R.dimen.px_28));
        ellipsisPraiseLayout.addView(countTv);
        ellipsisPraiseLayout.setVisibility(VISIBLE);
    }

    /**
     * Set by the host; the strip click does nothing until a listener is given.
     */
    public void setShowPraiseList(IShowPraiseList listener) {
        this.praiseListListener = listener;
    }

    /**
     * Host hook for showing a card's full list of likers.
     */
    public interface IShowPraiseList {

        void showPraiseList(UserFollowCardEntity followCard);
    }


}
