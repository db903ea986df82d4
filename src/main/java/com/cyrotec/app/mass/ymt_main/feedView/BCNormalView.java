/*
 * Lays out one feed card: a user header, a text block built from the post and its chain of
 * forwards, an optional shaded quoted block for a forwarded source post, a grid of image and video
 * previews, and a praise/comment bar. Construction inflates the layout and wires the child views
 * once through initViews. setUpView must then be called for each entity to fill them, and it first
 * clears every click listener it may later set, so handlers from a previous entity do not linger.
 * The grid's column count and width are chosen from the number of previews, with blank entries
 * padding some counts into full rows of three. Taps on the text, the quoted block or the card open
 * a target URL, taps on names inside the text open a user card, and the remaining public methods
 * hand listeners and the comment count to the child views and the grid adapter.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.BusCircleNormalGridViewAdapter;
import com.cyrotec.app.mass.ymt_main.listener.BuyHotListener;
import com.cyrotec.app.mass.ymt_main.listener.OnImageVideoClickListener;
import com.cyrotec.app.mass.ymt_main.listener.OnShowShieldFollowPopLinstener;
import com.cyrotec.app.plugin.common.entity.BCForwardEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BCommentInputView;
import com.cyrotec.app.plugin.common.view.ExpandableHeightGridView;
import com.cyrotec.app.plugin.common.view.ForwardTextView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class BCNormalView extends LinearLayout {

    /**
     * The grid's own layout params object, read once in initViews; setUpView changes its width and
     * reapplies it with setLayoutParams.
     */
    private LinearLayout.LayoutParams gridLayoutParams;
    private ForwardTextView contentTextView;
    private ExpandableHeightGridView gridView;
    private BusCircleNormalGridViewAdapter gridAdapter;//图片列表

    private boolean hasComment;//是否有评论
    private boolean hasForward;//是否有分享

    private BCForwardCommentPraiseView commentPraiseView;//点赞评论
    private BusinessCircleListUserInfoView userInfoView;//用户信息
    private BCommentInputView commentInputView;//评论输入框
    private static String hangqingPublishTag = "hangqing_publish";

    private ForwardTextView forwardContentView;//转发的内容
    /**
     * Preview items for the grid; handed to the adapter when it is built and refilled in place by
     * each setUpView call rather than replaced.
     */
    private List<VideoPicPreviewEntity> previewList = new ArrayList<>();
    private LinearLayout forwardLayout;
    private Context context;
    /**
     * Width of one grid cell in pixels, fixed when the view is built: a third of the screen width
     * after subtracting the px_84 dimension, e.g. a 1080 px screen with px_84 at 84 px gives (1080
     * - 84) / 3 = 332.
     */
    private int imageColumnWidth;

    public BCNormalView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BCNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Runs from both constructors, so every child reference and the adapter exist before setUpView
     * or any setter is used; the column width computed here sizes every later grid layout.
     */
    private void initViews() {
        inflate(getContext(), R.layout.bc_normal_view_layout, this);
        contentTextView = (ForwardTextView) findViewById(R.id.tv_content);
        forwardContentView = (ForwardTextView) findViewById(R.id.tv_forward_content);
        gridView = (ExpandableHeightGridView) findViewById(R.id.gv_dynamic_view);
        // The cast requires the grid's parent in the inflated layout to be a LinearLayout; any
        // other parent type would throw ClassCastException here.
        gridLayoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        userInfoView = (BusinessCircleListUserInfoView) findViewById(R.id.user_info);
        forwardLayout = (LinearLayout) findViewById(R.id.ll_forward);
        imageColumnWidth = (DisplayUtil.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.px_84)) / 3;
        gridAdapter = new BusCircleNormalGridViewAdapter(previewList, context, imageColumnWidth);
        gridView.setAdapter(gridAdapter);
        commentPraiseView = (BCForwardCommentPraiseView) findViewById(R.id.bc_comment_praise_share);
    }

    /**
     * Fills the card from one entity; stag and pageSource pass through to the child views and to
     * analytics. Listeners are reset first and set again below only where the data calls for them,
     * so the same view can be filled again for another entity.
     */
    public void setUpView(UserBusinessCircleEntity entity, String stag, String pageSource) {
        userInfoView.setData(entity, pageSource);
        gridAdapter.setPageSource(pageSource);
        commentPraiseView.setUpData(entity, pageSource, stag);
        contentTextView.setVisibility(VISIBLE);
        contentTextView.setOnClickListener(null);
        contentTextView.setOnItemClickListener(null);
        forwardContentView.setVisibility(VISIBLE);
        forwardContentView.setOnClickListener(null);
        forwardContentView.setOnItemClickListener(null);
        BCNormalView.this.setOnClickListener(null);
        forwardLayout.setOnClickListener(null);

        // Main text: the post's own content followed by each forward as "//@name：content".
        StringBuffer forwardStringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(entity.content)) {
            forwardStringBuffer.append(entity.content);
        }
        if (entity.forward_list != null && entity.forward_list.size() > 0) {
            for (BCForwardEntity forward : entity.forward_list) {
                String hrefName = null;
                if (!TextUtils.isEmpty(forward.display_name)) {
                    hrefName = "//@" + forward.display_name + "：";
                    // Stops adding forwards once the next name tag would push the text past 170
                    // characters, marking the cut with "...". Example: at 160 characters,
                    // "//@Ann：" (7 characters) gives 167, so it is appended along with that
                    // forward's content, and the text may then exceed 170, which the setText below
                    // trims.
                    if (forwardStringBuffer.toString().length() + hrefName.length() > 170) {
                        forwardStringBuffer.append("...");
                        break;
                    }
                    forwardStringBuffer.append(hrefName);
                }
                forwardStringBuffer.append(forward.content);
            }
            // With forwards the text is capped at 170 characters plus "..."; without them the cap
            // is 140.
            contentTextView.setText(forwardStringBuffer.toString().length() > 170 ? forwardStringBuffer.toString().substring(0, 170) + "..." : forwardStringBuffer.toString());
            contentTextView.setOnItemClickListener(new ForwardTextView.OnItemClickListener() {
                @Override
                public void onClick(String name) {
                    BCForwardEntity entity1 = new BCForwardEntity();
                    entity1.display_name = name.substring(1, name.length() - 1);
                    int index = entity.forward_list.indexOf(entity1);
                    if (index != -1) {
                        PluginWorkHelper.showUserCard(entity.forward_list.get(index).customer_id, BaseYMTApp.getApp().getCurrentPageName(), entity.dynamic_id, entity.getStag());
                    }
                }
            });
        } else {
            contentTextView.setText(forwardStringBuffer.toString().length() > 140 ? forwardStringBuffer.toString().substring(0, 140) + "..." : forwardStringBuffer.toString());
        }

        // A tap on the main text opens the post's target URL; when there is no text at all the
        // view is hidden instead.
        if (!TextUtils.isEmpty(forwardStringBuffer.toString())) {
            contentTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Fast repeated taps are dropped, keyed on this listener's hash code, and the
                    // instrumentation exit call is still made on that early return so every enter
                    // call has a matching exit.
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCNormalView$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (!TextUtils.isEmpty(entity.target_url)) {
                        PluginWorkHelper.jump(entity.target_url);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            contentTextView.setVisibility(GONE);
        }

        // Cleared here, before either branch adds media, so previews from the previous entity
        // never carry over.
        if (previewList == null) {
            previewList = new ArrayList<>();
        } else {
            previewList.clear();
        }
        StringBuffer sourceStringBuffer = new StringBuffer();
        // A forwarded source post is shown as a shaded quoted block and supplies the grid's media
        // and tap target; otherwise the block is white and the post's own media and URL are used.
        if (entity.source_info != null) {
            forwardLayout.setBackgroundResource(R.color.color_f5f5f5);
            // Because this always starts with "@", the buffer is non-empty exactly when
            // source_info is present, which the visibility check after the branches depends on.
            sourceStringBuffer.append("@" + entity.source_info.nick_name + "：");
            sourceStringBuffer.append(entity.source_info.content);
            forwardContentView.setVisibility(VISIBLE);
            forwardContentView.setText(sourceStringBuffer.toString().length() > 140 ? sourceStringBuffer.toString().substring(0, 140) + "..." : sourceStringBuffer.toString());
            forwardContentView.setOnItemClickListener(new ForwardTextView.OnItemClickListener() {
                @Override
                public void onClick(String text) {
                    // customer_id is held as a string here and parsed with Long.parseLong, which
                    // throws NumberFormatException for non-numeric text.
                    PluginWorkHelper.showUserCard(Long.parseLong(entity.source_info.customer_id), BaseYMTApp.getApp().getCurrentPageName(), entity.dynamic_id, entity.getStag());
                }
            });
            forwardContentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCNormalView$4");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (!TextUtils.isEmpty(entity.source_info.target_url)) {
                        PluginWorkHelper.jump(entity.source_info.target_url);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Videos are added before images, so they come first in the grid; each image URL is
            // wrapped in a preview entity with only pre_url set.
            if (entity.source_info.video != null) {
                previewList.addAll(entity.source_info.video);
            }
            if (entity.source_info.img != null) {
                for (String url : entity.source_info.img) {
                    VideoPicPreviewEntity videoPreviewEntity = new VideoPicPreviewEntity();
                    videoPreviewEntity.setPre_url(url);
                    previewList.add(videoPreviewEntity);
                }
            }
            forwardLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCNormalView$5");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (!TextUtils.isEmpty(entity.source_info.target_url)) {
                        PluginWorkHelper.jump(entity.source_info.target_url);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // Without a source post the block keeps a white background and only wraps the post's
            // own media, with taps going to the post's target URL.
            forwardLayout.setBackgroundResource(R.color.white);
            forwardContentView.setVisibility(GONE);
            if (entity.video != null) {
                previewList.addAll(entity.video);
            }
            if (entity.img != null) {
                for (String url : entity.img) {
                    VideoPicPreviewEntity videoPreviewEntity = new VideoPicPreviewEntity();
                    videoPreviewEntity.setPre_url(url);
                    previewList.add(videoPreviewEntity);
                }
            }
            forwardLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCNormalView$6");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (!TextUtils.isEmpty(entity.target_url)) {
                        PluginWorkHelper.jump(entity.target_url);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        gridView.setVisibility(VISIBLE);
        forwardLayout.setVisibility(VISIBLE);
        // With no media the grid is hidden, and the forward block too unless it carries quoted
        // source text.
        if (previewList == null || previewList.size() == 0) {
            gridView.setVisibility(GONE);
            if (TextUtils.isEmpty(sourceStringBuffer.toString())) {
                forwardLayout.setVisibility(GONE);
            }
        } else {
            // Column choice by count: 1 item uses one column at the px_410 width; 2 or 4 use two
            // columns of imageColumnWidth plus px_10; every other count uses three columns plus
            // px_20.
            if (previewList.size() == 1) {
                gridView.setNumColumns(1);
                gridLayoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.px_410);
            } else if (previewList.size() == 4 || previewList.size() == 2) {
                gridView.setNumColumns(2);
                gridLayoutParams.width = imageColumnWidth * 2 + context.getResources().getDimensionPixelSize(R.dimen.px_10);
            } else {
                gridView.setNumColumns(3);
                gridLayoutParams.width = imageColumnWidth * 3 + context.getResources().getDimensionPixelSize(R.dimen.px_20);
                // Blank entries fill out the last row of three: 5 becomes 6, and 7 or 8 become 9.
                // Counts of 3, 6 and 9 or more are not padded.
                if (previewList.size() == 5) {
                    VideoPicPreviewEntity videoPicPreviewEntity = new VideoPicPreviewEntity();
                    previewList.add(videoPicPreviewEntity);
                }
                if (previewList.size() > 6) {
                    // The size is captured before the loop because each add grows size(); e.g. 7
                    // items run the loop 9 - 7 = 2 times, and more than 9 run it zero times.
                    int length = previewList.size();
                    for (int i = 0; i < 9 - length; i++) {
                        VideoPicPreviewEntity videoPicPreviewEntity = new VideoPicPreviewEntity();
                        previewList.add(videoPicPreviewEntity);
                    }
                }
            }
            gridView.setLayoutParams(gridLayoutParams);

            if (gridAdapter == null) {
                gridAdapter = new BusCircleNormalGridViewAdapter(previewList, context, imageColumnWidth);
                gridView.setAdapter(gridAdapter);
            }
            // The adapter gets the entity whose media fills the grid: the source post when
            // present, otherwise the post itself.
            if (entity.source_info != null) {
                gridAdapter.setCircleEntity(entity.source_info);
            } else {
                gridAdapter.setCircleEntity(entity);
            }
            // The comment count reaches the adapter only when there is media; the refresh comes
            // last so the adapter sees the final list after padding.
            setAdapterCommentNum(entity.comment_num);
            gridAdapter.notifyDataSetChanged();
        }
        // A tap anywhere else on the card records the dynamic_go_click event with the entity's
        // style and the page source, then opens the post's target URL when it has one.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCNormalView$7");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                StatServiceUtil.trackEvent("dynamic_go_click", "click", entity.style, pageSource, null);
                if (!TextUtils.isEmpty(entity.target_url)) {
                    PluginWorkHelper.jump(entity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Does nothing when there is no adapter; getAdapterCommentNum reports 0 in the same case.
     */
    public void setAdapterCommentNum(int commentNum) {
        if (gridAdapter != null) {
            gridAdapter.setCommentNum(commentNum);
        }
    }

    public int getAdapterCommentNum() {
        return gridAdapter != null ? gridAdapter.getCommentNum() : 0;
    }

    /**
     * Passed through to the header view; ignored if that view is missing.
     */
    public void setBuyHotLinstener(BuyHotListener buyHotLinstener) {
        if (userInfoView != null) {
            userInfoView.setBuyHotListener(buyHotLinstener);
        }
    }

    public void setHandleShieldForwardLinstener(OnShowShieldFollowPopLinstener shieldFollowPopLinstener) {
        if (commentPraiseView != null) {
            commentPraiseView.setHandleShieldForwardLinstener(shieldFollowPopLinstener);
        }
    }

    /**
     * A null listener is ignored, leaving any listener already set on the adapter in place.
     */
    public void setOnImageVideoClickListener(OnImageVideoClickListener onClickListener) {
        if (onClickListener != null) {
            if (gridAdapter != null) {
                gridAdapter.setClickListener(onClickListener);
            }
        }
    }

    /**
     * Passes the comment input to the praise/comment bar, which initViews assigns.
     */
    public void setbCommentInputView(BCommentInputView bCommentInputView) {
        commentPraiseView.setCommentInputView(bCommentInputView);
    }

    /**
     * Runtime exceptions thrown while drawing the children are caught and logged so they do not
     * leave the draw pass; children after the failing one may go undrawn in that frame.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BCNormalView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/BCNormalView");
            e.printStackTrace();
        }
    }
}
