/*
 * Shows one feed post, called a dynamic, whose id arrives as a string extra. onCreate checks the
 * id and wires the views. The first onResume then fires three requests, for detail, the first
 * comment page and praises, and their callbacks fill the header, the media grid and the
 * DetailCommentPraiseView. More comment pages load when the scroll view reaches its bottom,
 * guarded by loadingComments, hasMoreComments and commentOffset. The bottom bar opens a
 * FollowCommentInputView that either replies to a comment or comments on the post. The follow
 * button navigates to a route, and the result comes back through the event binder into
 * doAddUserFromPhoneBook.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.BusCircleNormalGridViewAdapter;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.DynamicDetailEntity;
import com.cyrotec.app.mass.ymt_main.feedView.DetailCommentPraiseView;
import com.cyrotec.app.mass.ymt_main.view.FollowCommentInputView;
import com.cyrotec.app.plugin.common.entity.BusinessCircleCommentEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.StatusbarColorUtils;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.ExpandableHeightGridView;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

@PageInfo(pageName="动态详情",owner="张三",business = "jishi", pageSubtitle = "")
public class DynamicDetailActivity extends YmtMainActivity implements View.OnClickListener {


    /**
     * Intent extra carrying the post id as a decimal string; onCreate finishes the activity when
     * it is missing or empty.
     */
    public static final String DYNAMIC_ID_EXTRA = "dynamic_id";

    /**
     * Page size for a refresh load, which restarts at offset 0; a reply shorter than this marks
     * the end of the comment list.
     */
    public static final int COMMENT_PAGE_SIZE_REFRESH = 30;

    /**
     * Page size for each further comment page requested when the scroll view reaches its bottom.
     */
    public static final int COMMENT_PAGE_SIZE = 10;

    /**
     * Number of praises asked for in the single request made by loadPraises.
     */
    public static final int PRAISE_PAGE_SIZE = 100;

    public static final int PRAISE_LIST_LIMIT = 100;

    /**
     * The string is read from the intent and the long is its parsed value; dynamicId keys every
     * detail, comment and praise request as well as the grid adapter.
     */
    private String dynamicIdString;//动态id
    private long dynamicId;//动态id
    /**
     * Author id copied from the loaded detail and passed to the comment input on each showWithInfo
     * call; it stays 0 until the detail is bound.
     */
    private long customerId;

    private String avatarUrl;
    /**
     * Draft text kept from the last dismissal of the input view; it is restored when the input
     * reopens without forceClear.
     */
    String savedInputText;
    /**
     * Comment being replied to; when it belongs to another user, showInputView opens the input in
     * reply mode.
     */
    BusinessCircleCommentEntity replyTarget;

    public NBSTraceUnit traceUnit;
    private TextView userNameView;
    private TextView userDescView;
    private FirstNameImageView portraitView;
    private RelativeLayout backView;
    private View userCardView;
    private String usercardUrl;
    TextView followView;
    /**
     * Side of one grid cell in pixels, computed once in initViews and reused for the adapter and
     * for the grid width.
     */
    private int itemSize;
    DetailCommentPraiseView commentPraiseView;
    private TextView contentView;
    TextView deleteView;
    ScrollView scrollView;

    //底部评论全屏区域及事件句柄
    private FollowCommentInputView inputView;

    //底部评论入口部分
    LinearLayout inputBottomLayout;
    TextView inputBottomText, inputBottomButton;

    private BusCircleNormalGridViewAdapter gridAdapter;
    private LinearLayout.LayoutParams gridLayoutParams;
    private ExpandableHeightGridView gridView;
    /**
     * Backing list shared with gridAdapter: videos first, then images, then any blank padding
     * entries that bindDynamicDetail appends.
     */
    private List<VideoPicPreviewEntity> pictureList = new ArrayList<>();//带参数的图片

    /**
     * Number of comments received so far, used as the offset of the next page request.
     */
    int commentOffset = 0;//评论的offset
    /**
     * True while a comment request is in flight, so repeated move events at the bottom do not
     * start overlapping loads.
     */
    boolean loadingComments = false;
    /**
     * Cleared when a page returns fewer items than asked for, or an empty result; this stops
     * loading on bottom scroll.
     */
    boolean hasMoreComments = true;
    int praiseOffset = 0;//点赞的offset

    /**
     * Makes onResume fetch data only on the first resume; returning to the screen later does not
     * reload it.
     */
    private boolean firstResume = true;

    /**
     * Set when the user taps follow on this page, so a later follow result only changes the button
     * after such a tap.
     */
    boolean focusClicked = false;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Fast repeated clicks are dropped; the instrumentation exit call must still run on this
        // early return to keep enter and exit paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/DynamicDetailActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            // A tap on the root area closes any pop-up shown by the comment and praise view.
            case R.id.rl_root:
                if (commentPraiseView != null) {
                    commentPraiseView.onHidePop();
                }
                break;
            case R.id.user_card_hot:
                if (!TextUtils.isEmpty(usercardUrl)) PluginWorkHelper.jump(usercardUrl);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_dynamic_detail_layout);
        StatusBarUtil.addSatusBarAndSetColor(this, Color.parseColor("#f2f2f2"), 0);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusbarColorUtils.setStatusBarTextColor(this, true);
        dynamicIdString = getIntent().getStringExtra(DYNAMIC_ID_EXTRA);

        // Without an id nothing can be loaded, so the screen closes before any view is set up.
        if (TextUtils.isEmpty(dynamicIdString)) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // A non-numeric id also calls finish(), which only requests teardown; execution continues
        // into initViews with dynamicId left at 0.
        try {
            dynamicId = Long.parseLong(dynamicIdString);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/DynamicDetailActivity");
            e.printStackTrace();
            finish();
        }

        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        findViewById(R.id.rl_root).setOnClickListener(this);
        backView = (RelativeLayout) findViewById(R.id.rl_back);
        userNameView = (TextView) findViewById(R.id.user_name);
        userDescView = (TextView) findViewById(R.id.user_desc);
        portraitView = (FirstNameImageView) findViewById(R.id.user_portrait);
        userCardView = findViewById(R.id.user_card_hot);
        userCardView.setOnClickListener(this);
        deleteView = (TextView) findViewById(R.id.tv_delete_dynamic);
        followView = (TextView) findViewById(R.id.tv_follow);
        scrollView = (ScrollView) findViewById(R.id.scrollView_list);

        //图片和视频的gridview
        gridView = (ExpandableHeightGridView) findViewById(R.id.gv_dynamic_view);
        gridLayoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        // Example: on a 1080 px wide screen where px_248 resolves to 248 px, itemSize is (1080 -
        // 248) / 3 = 277 with integer division.
        itemSize = (DisplayUtil.getScreenWidth() -
                getResources().getDimensionPixelSize(R.dimen.px_248)) / 3;

        // The adapter is bound to pictureList while the list is still empty; bindDynamicDetail
        // later fills that same list and notifies the adapter.
        gridAdapter = new BusCircleNormalGridViewAdapter(pictureList, this, itemSize, dynamicId);
        gridView.setAdapter(gridAdapter);

        commentPraiseView = (DetailCommentPraiseView) findViewById(R.id.comment_praise_view);
        contentView = (TextView) findViewById(R.id.tv_content);

        // The back button calls onBackPressed, with the same double-click guard and
        // instrumentation pairing as onClick.
        backView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/DynamicDetailActivity$$Lambda$1");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            onBackPressed();
            NBSActionInstrumentation.onClickEventExit();
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The bottom is reached when the content height is no more than the scroll offset
                // plus the visible height. Example: content 2000, scrollY 1200 and height 800 give
                // 2000 <= 2000, so the next page loads.
                if (event.getAction() == MotionEvent.ACTION_MOVE
                        && scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                    if (!loadingComments && hasMoreComments) loadComments(false);
                }
                // Returning false leaves the event to the ScrollView, so scrolling itself still
                // works.
                return false;
            }
        });

        inputView = (FollowCommentInputView) findViewById(R.id.view_input_comment);
        inputView.setSource("moment");
        inputView.setOnDismissListener(new FollowCommentInputView.OnDismissListener() {
            @Override
            public void onDismiss(String savedInputText) {
                // Keeps the draft and mirrors it into the bottom bar. The send label is opaque
                // white when a draft exists and half-transparent white (alpha 0x80) when it is
                // empty.
                DynamicDetailActivity.this.savedInputText = savedInputText;
                if (inputBottomText != null && inputBottomButton != null) {
                    inputBottomText.setText(!TextUtils.isEmpty(savedInputText) ? savedInputText : "");
                    inputBottomButton.setTextColor(!TextUtils.isEmpty(savedInputText) ? 0xffffffff : 0x80ffffff);
                }
            }
        });

        inputBottomLayout = (LinearLayout) findViewById(R.id.ll_input_bottom_show);
        inputBottomText = (TextView) findViewById(R.id.input_bottom_show_text);
        inputBottomButton = (TextView) findViewById(R.id.input_bottom_show_bt);

        inputBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(XClickUtil.isFastDoubleClick(hashCode(),v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/DynamicDetailActivity$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                StatServiceUtil.trackEvent("bc_detail","function","comment_bottom");
                // Opening from the bottom bar restores the saved draft instead of clearing it.
                showInputView(false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Stores the comment to reply to for the next showInputView call; nothing shown here resets
     * it, so it stays in effect until replaced.
     */
    public void setInputData(BusinessCircleCommentEntity replyTarget) {
        this.replyTarget = replyTarget;
    }

    /**
     * Opens the full-screen comment input. forceClear empties both the input and the bottom-bar
     * preview; otherwise the saved draft is put back.
     */
    public void showInputView(boolean forceClear) {
        if (inputView != null) {
            inputView.setHint("评论");

            if (forceClear) {
                if (inputBottomText != null && inputBottomButton != null) {
                    inputBottomText.setText("");
                    inputBottomButton.setTextColor(0x80ffffff);
                }
                inputView.setText("");
            } else {
                inputView.setText(!TextUtils.isEmpty(savedInputText) ? savedInputText : "");
            }

            //回复他人的评论时带上回复目标，否则直接评论动态
            if (replyTarget != null && replyTarget.from_customer_id != 0 && replyTarget.from_customer_id != UserInfoManager.getInstance().getCustomerId()) {
                // Reply mode needs a target whose author id is non-zero and is not the signed-in
                // user; the new comment is then added locally, addressed to that author. Replying
                // to one's own comment falls through to a plain comment on the post.
                inputView.showWithInfo(replyTarget.object_id, replyTarget.id, customerId, replyTarget.from_customer_id, replyTarget.from_customer_name, new FollowCommentInputView.OnAddCommentListener() {
                    @Override
                    public void onAddComment(String text, long id) {
                        commentPraiseView.addComment(text, id, replyTarget.from_customer_id, replyTarget.from_customer_name, UserInfoManager.getInstance().getNickName());
                    }
                });
            } else {

                // Plain comment on the post: the listener adds it locally with reply author id 0
                // and an empty reply name.
                inputView.showWithInfo(dynamicId, customerId, new FollowCommentInputView.OnAddCommentListener() {
                    @Override
                    public void onAddComment(String text, long id) {
                        commentPraiseView.addComment(text, id, 0, "", UserInfoManager.getInstance().getNickName());
                    }
                });
            }
        }
    }

    public FollowCommentInputView getBottomInputView() {
        return inputView;
    }

    /**
     * Fills the header, media grid, comment and praise view, and follow button from the loaded
     * detail; it runs on each successful detail response.
     */
    private void bindDynamicDetail(final DynamicDetailEntity entity) {
        userNameView.setText(entity.nick_name != null ? entity.nick_name : "");
        if (TextUtils.isEmpty(entity.avatar_url)) {
            portraitView.setFirstName(entity.nick_name);
        } else {
            ImageLoadManager.loadAvatar(getActivity(),entity.avatar_url, portraitView);
        }
        // The subtitle joins business title and address with a space: title "A" and address "B"
        // give "A B", a title alone gives "A " and an address alone gives "B".
        String address = "";
        if (!TextUtils.isEmpty(entity.buss_title)) address = entity.buss_title + " ";
        if (!TextUtils.isEmpty(entity.address)) address = address + entity.address;

        userDescView.setText(address);
        usercardUrl = entity.usercard_url;

        contentView.setText(!TextUtils.isEmpty(entity.content) ? entity.content : "");
        contentView.setVisibility(!TextUtils.isEmpty(entity.content) ? View.VISIBLE : View.GONE);

        // Entries are appended to the list the adapter already holds, with videos placed before
        // images.
        if (entity.video != null)
            pictureList.addAll(entity.video);
        if (entity.img_new != null) {
            for (UserBusinessCircleEntity.ImgEntity img : entity.img_new) {
                VideoPicPreviewEntity previewEntity = new VideoPicPreviewEntity();
                previewEntity.setPre_url(img.p_url);
                previewEntity.setWidth(img.width);
                previewEntity.setHeight(img.height);
                pictureList.add(previewEntity);
            }
        }

        // The grid is first shown, then hidden again below if no media arrived.
        gridView.setVisibility(View.VISIBLE);

        if (pictureList == null || pictureList.size() == 0) {
            gridView.setVisibility(View.GONE);
        } else {
            // Layout by count: one item gets a single column of fixed px_400 width; two or four
            // items get two columns, two cells wide plus a px_10 gap; any other count uses three
            // columns, three cells wide plus px_20.
            if (pictureList.size() == 1) {
                gridView.setNumColumns(1);
                gridLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.px_400);
            } else if (pictureList.size() == 4 || pictureList.size() == 2) {
                gridView.setNumColumns(2);
                gridLayoutParams.width = itemSize * 2 + getResources().getDimensionPixelSize(R.dimen.px_10);
            } else {
                gridView.setNumColumns(3);
                gridLayoutParams.width = itemSize * 3 + getResources().getDimensionPixelSize(R.dimen.px_20);

                //如果刚好是5张图片, 自动补一个空fake,刚好变成6
                //如果图片长度大于6, 补空fake到9个
                if (pictureList.size() == 5)
                    pictureList.add(new VideoPicPreviewEntity());
                // Counts above 6 are padded with blank entries up to 9, so 7 gains 2 and 8 gains
                // 1. At 9 or more the bound 9 - count is not positive and nothing is added; a
                // count of 5 has already become 6 just above.
                if (pictureList.size() > 6) {
                    // The size is captured first because the loop grows the list, which would
                    // otherwise move the bound.
                    int originVideoPicCount = pictureList.size();
                    for (int i = 0; i < 9 - originVideoPicCount; i++) {
                        pictureList.add(new VideoPicPreviewEntity());
                    }
                }
            }
            gridView.setLayoutParams(gridLayoutParams);

            // The adapter made in initViews normally exists; it is only recreated here when it is
            // null.
            if (gridAdapter == null) {
                gridAdapter = new BusCircleNormalGridViewAdapter(pictureList, this, itemSize, dynamicId);
                gridView.setAdapter(gridAdapter);
            }
            entity.target_url = "";

            // A post with source_info is handed to the adapter as that source entity; otherwise
            // the detail itself is handed over.
            if(entity.source_info!=null){
                gridAdapter.setCircleEntity(entity.source_info);
            }
            else gridAdapter.setDynamicDetail(entity);
            gridAdapter.setPageSource("main_follow_detail");
            gridAdapter.setCommentNum(entity.comment_num);
            gridAdapter.notifyDataSetChanged();
        }

        // The author id is stored only during binding, so an input opened before the detail
        // arrives passes 0.
        customerId = entity.customer_id;
        avatarUrl = entity.avatar_url;

        // The delete listener captures this entity, so deletion targets the id of the loaded post.
        if (commentPraiseView != null) {
            commentPraiseView.initData(entity);
            commentPraiseView.setOnDeleteListener(new DetailCommentPraiseView.DeleteListener() {
                @Override
                public void onDelete() {
                    deleteDynamic(entity.id);
                }
            });
        }

        // focusClicked is reset on each bind, and the button shows only when the detail supplies a
        // follow route in add_focus.
        focusClicked = false;
        followView.setVisibility(!TextUtils.isEmpty(entity.add_focus) ? View.VISIBLE : View.GONE);
        followView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/DynamicDetailActivity$$Lambda$6");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

            // Following oneself is refused with a toast before any navigation.
            if (UserInfoManager.getInstance().getCustomerId() == entity.customer_id) {
                ToastUtil.show("不能关注自己！");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Navigation goes to the follow route; the outcome returns later through the bus event
            // that doAddUserFromPhoneBook handles.
            if (entity.add_focus != null) {
                PluginWorkHelper.jump(entity.add_focus);
                focusClicked = true;
            }
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * 关注后修改ui
     */
    public void doAddUserFromPhoneBook(Boolean ok) {
        // Runs on the main thread through the event binder. A success updates the button only
        // after a follow tap on this page: it is relabelled, disabled, greyed, then hidden 300 ms
        // later. A failure shows a toast even without a tap here.
        if (ok) {
            if (focusClicked){
                if (followView != null) {
                    followView.setText("已关注");
                    followView.setEnabled(false);
                    followView.setBackground(getResources().getDrawable(R.drawable.bg_b7b7b7_corner_px_27));
                    followView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            followView.setVisibility(View.GONE);
                        }
                    }, 300);
                }
            }
        } else {
            ToastUtil.show("关注失败");
        }
    }

    private void deleteDynamic(long targetId) {
        // The delete request takes the post id and 0. On success the page shows a toast and
        // closes; failures go to the base callback handling.
        UserInfoApi.delMomentRequest request = new UserInfoApi.delMomentRequest(targetId, 0);
        api.fetch(request, new APICallback<UserInfoApi.delMomentResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserInfoApi.delMomentResponse response) {
                if (!response.isStatusError()) {
                    ToastUtil.show("删除成功");
                    finish();
                }
            }

            @Override
            public void failedResponse(int code, String strError, Header[] headers) {
                super.failedResponse(code, strError, headers);
            }
        });
    }

    /**
     * Fetches one comment page. A refresh restarts at offset 0 with 30 items and replaces the
     * shown list; a scroll load asks for 10 at the current offset and appends them.
     */
    private void loadComments(final boolean refresh) {
        loadingComments = true;
        if (refresh) {
            commentOffset = 0;
            hasMoreComments = true;
        }

        UserInfoApi.GetCommentListRequest request = new UserInfoApi.GetCommentListRequest(refresh ? COMMENT_PAGE_SIZE_REFRESH : COMMENT_PAGE_SIZE, commentOffset, dynamicId);
        api.fetch(request, new APICallback<UserInfoApi.GetCommentListResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserInfoApi.GetCommentListResponse response) {
                if (!response.isStatusError()) {
                    if (response.result != null && !response.result.isEmpty()) {
                        if (commentPraiseView != null) {
                            if (refresh) {
                                commentPraiseView.setCommentData(response.result);
                            } else {
                                for (int i = 0; i < response.result.size(); i++) {
                                    commentPraiseView.addCommentToShow(response.result.get(i));
                                }
                            }

                            // Example: a refresh returns 30, so the offset becomes 30 and more are
                            // expected. The next scroll page returns 4, the offset becomes 34 and
                            // hasMoreComments turns false because 4 < 10.
                            commentOffset += response.result.size();
                            if (response.result.size() < (refresh ? COMMENT_PAGE_SIZE_REFRESH : COMMENT_PAGE_SIZE)) {
                                hasMoreComments = false;
                            } else {
                                hasMoreComments = true;
                            }
                            commentPraiseView.setHasMoreComment(hasMoreComments);
                        }
                    } else {
                        // An empty or missing result also ends paging.
                        hasMoreComments = false;
                    }
                }
                // The in-flight flag is cleared on every completed response, status errors
                // included, and in failedResponse, so a failed page can be retried by scrolling
                // again.
                loadingComments = false;
            }

            @Override
            public void failedResponse(int code, String strError, Header[] headers) {
                super.failedResponse(code, strError, headers);
                loadingComments = false;
            }
        });
    }

    private void loadPraises(final boolean refresh) {
        // Praises come as one page of up to PRAISE_PAGE_SIZE that replaces what the view shows;
        // praiseOffset records how many arrived.
        if (refresh) praiseOffset = 0;

        UserInfoApi.GetPraiseListRequest request = new UserInfoApi.GetPraiseListRequest(PRAISE_PAGE_SIZE, praiseOffset, dynamicId);
        api.fetch(request, new APICallback<UserInfoApi.GetPraiseListResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserInfoApi.GetPraiseListResponse response) {
                if (!response.isStatusError() && response.result != null && !response.result.isEmpty() && commentPraiseView != null) {
                    commentPraiseView.setPraiseData(response.result);
                    praiseOffset += response.result.size();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The detail, comment and praise requests start together and finish independently, so
        // comments or praises may be bound before the header.
        if (firstResume) {
            firstResume = false;
            initDynamicInfo();
            loadComments(true);
            loadPraises(true);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void initDynamicInfo() {
        UserInfoApi.GetDynamicDetailRequest request = new UserInfoApi.GetDynamicDetailRequest(dynamicId);
        api.fetch(request, new APICallback<UserInfoApi.GetDynamicDetailResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, final UserInfoApi.GetDynamicDetailResponse response) {
                // A post counts as present only when the response has no status error and carries
                // a result with a non-zero id. Otherwise the notice view replaces the content and
                // the bottom input.
                if (!response.isStatusError() && response.result != null && response.result.id != 0) {
                    deleteView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    inputBottomLayout.setVisibility(View.VISIBLE);
                    bindDynamicDetail(response.result);
                } else {
                    deleteView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    inputBottomLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This key override and the lifecycle overrides below only report to instrumentation
        // around the base-class call.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
