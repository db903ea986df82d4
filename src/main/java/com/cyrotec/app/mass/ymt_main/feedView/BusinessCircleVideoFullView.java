/*
 * Binds one business-circle post to a full-width card with a video cover. setUpView copies the
 * entity's counts, names, text, cover picture and latest comments into the child views that
 * initView looked up, and it attaches click listeners that carry the entity and a source string.
 * The cover area is sized to the screen width at a 16:9 ratio. The listeners are static nested
 * classes that hold a reference back to this view. The like listener sends a request, and its
 * callback updates the entity and the like widgets when the request succeeds. initView must run
 * before setUpView, and both constructors call it.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.entity.BusinessCircleCommentEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频全宽类型布局
 */

public class BusinessCircleVideoFullView extends LinearLayout {
    /**
     * Shows the avatar image, or a placeholder drawn from the first name when the entity has no
     * avatar URL.
     */
    public FirstNameImageView avatarView;
    public TextView usernameText;      // 用户名称,作用于大视频头像右边显示
    public TextView contentText;
    public LinearLayout usernameLayout;
    public TextView commentText;      // 评论文字
    public TextView praiseText;       // 点赞文字
    public ImageView praiseIcon;        // 点赞图标
    public TextView playCountText;    // 播放次数
    public LinearLayout praiseLayout;
    public ImageView playIcon;         // 播放按钮
    public ImageView videoPicView;    // 视频图片
    public FrameLayout videoLayout;     // 大视频布局
    public LinearLayout commentLayout;  // 评论布局
    public LinearLayout commentsLayout;
    /**
     * Cover candidates, rebuilt on every setUpView: the entity's video previews come first, then
     * one entry per image URL; only the first entry's pre_url is used for the cover.
     */
    private List<VideoPicPreviewEntity> videoPreviews = new ArrayList<>();
    /**
     * Like count from the last setUpView. addPraise displays this value plus one but never
     * increments it, so it stays the base until the view is bound again.
     */
    int praiseCount;

    public BusinessCircleVideoFullView(Context context) {
        super(context);
        initView();
    }

    public BusinessCircleVideoFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout into this view and caches its children; setUpView dereferences these
     * fields without null checks, so the layout must contain every id looked up here.
     */
    public void initView() {
        inflate(getContext(), R.layout.view_business_circle_video_full_layout, this);
        this.avatarView = (FirstNameImageView) findViewById(R.id.iv_avatar);
        this.usernameText = (TextView) findViewById(R.id.tv_username);
        this.contentText = (TextView) findViewById(R.id.tv_content);
        this.commentText = (TextView) findViewById(R.id.tv_comment);
        this.praiseText = (TextView) findViewById(R.id.tv_praise);
        this.playCountText = (TextView) findViewById(R.id.tv_play_count);
        contentText = (TextView) findViewById(R.id.tv_content);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        videoPicView = (ImageView) findViewById(R.id.iv_video_pic);
        videoLayout = (FrameLayout) findViewById(R.id.rl_video);
        praiseLayout = (LinearLayout) findViewById(R.id.ll_praise);
        commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
        usernameLayout = (LinearLayout) findViewById(R.id.ll_username);
        commentsLayout = (LinearLayout) findViewById(R.id.ll_comments);
        praiseIcon = (ImageView) findViewById(R.id.iv_praise);
    }

    /**
     * Every widget and listener is set or cleared on each call, so binding the same view to
     * another post leaves nothing from the previous one. source goes to the username, comment,
     * cover and card listeners, while praisesource goes only to the like listener.
     */
    public void setUpView(final UserBusinessCircleEntity entity, final String source, final String praisesource) {
        // The list is reused, and clearing it keeps previews of the previously bound entity out of
        // the cover choice.
        if (videoPreviews == null) {
            videoPreviews = new ArrayList<>();
        } else {
            videoPreviews.clear();
        }
        if (entity.video != null && entity.video.size() > 0) {
            videoPreviews.addAll(entity.video);
        }
        // Image URLs are wrapped as previews with only pre_url set and are added after the videos;
        // for example, no video and two images make the first image the cover.
        if (entity.img != null && entity.img.size() > 0) {
            for (String url : entity.img) {
                VideoPicPreviewEntity previewEntity = new VideoPicPreviewEntity();
                previewEntity.setPre_url(url);
                videoPreviews.add(previewEntity);
            }
        }
        praiseCount = entity.support;
        // A zero count shows the label text instead of 0; for example, support 12 shows 12, while
        // support 0 shows the like label.
        this.praiseText.setText(entity.support == 0 ? "点赞" : String.valueOf(entity.support));
        this.commentText.setText(entity.comment_num == 0 ? "评论" : String.valueOf(entity.comment_num));
        int Width = DisplayUtil.getScreenWidth();
        // The height comes from integer division: a width of 1080 px gives 1080*9/16 = 607, with
        // 607.5 truncated.
        int heigth = Width * 9 / 16;

        // The same size goes to both the container and the cover image so that the cover fills the
        // 16:9 frame.
        ViewGroup.LayoutParams frameLayoutParams = videoLayout.getLayoutParams();
        frameLayoutParams.width = Width;
        frameLayoutParams.height = heigth;
        videoLayout.setLayoutParams(frameLayoutParams);

        FrameLayout.LayoutParams picLayoutParams = (FrameLayout.LayoutParams) videoPicView.getLayoutParams();
        picLayoutParams.width = Width;
        picLayoutParams.height = heigth;
        videoPicView.setLayoutParams(picLayoutParams);

        // The default picture is set before loading, so a view bound earlier never keeps its old
        // cover. It stays when there is no preview or the first pre_url is empty.
        videoPicView.setImageResource(R.drawable.business_circle_default_bg_16_9); // set default image
        if (videoPreviews != null && videoPreviews.size() > 0 && !TextUtils.isEmpty(videoPreviews.get(0).getPre_url())) {
            // The first preview URL is passed through PicUtil with the target width and height
            // before the image is loaded.
            String url = PicUtil.PicUrlParse(videoPreviews.get(0).getPre_url(), Width, heigth);
            ImageLoadManager.loadImage(getContext(), url, videoPicView);
        }
        this.usernameText.setText(entity.nick_name);
        // Without an avatar URL the name-based placeholder is drawn; otherwise a default avatar
        // shows until the loaded image replaces it.
        if (TextUtils.isEmpty(entity.avatar_url)) {
            this.avatarView.setFirstName(entity.nick_name);
        } else {
            this.avatarView.setImageResource(R.drawable.avatar_img);
            ImageLoadManager.loadAvatar(getContext(), entity.avatar_url, avatarView);
        }
        // The UsernameClickListener may parse customer_id as a long, so it is only attached when customer_id
        // is non-empty.
        if (!TextUtils.isEmpty(entity.customer_id)) {
            usernameLayout.setOnClickListener(new UsernameClickListener(this, source, entity));
        } else {
            usernameLayout.setOnClickListener(null);
        }
        // check_time is shown as the browse count; for example, 35 becomes 35次浏览.
        playCountText.setText(entity.check_time + "次浏览");
        if (!TextUtils.isEmpty(entity.content)) {
            contentText.setText(entity.content);
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
        // is_praise 0 means not yet liked and gets the grey frame and text. Any other value gets
        // the green liked style, which is the same style the like callback applies on success.
        if (entity.is_praise == 0) {
            praiseIcon.setImageResource(R.drawable.icon_video_not_praise);
            praiseLayout.setBackgroundResource(R.drawable.bg_grey_stroke_with_corners_px_18);
            praiseText.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            praiseIcon.setImageResource(R.drawable.icon_video_praise);
            praiseLayout.setBackgroundResource(R.drawable.bg_green_stroke_with_corners_px_18);
            praiseText.setTextColor(getResources().getColor(R.color.color_00ac8b));
        }
        commentLayout.setOnClickListener(new CommentClickListener(this, entity, source));

        // praisesource, not source, is passed here; inside PraiseClickListener it is held in the field named
        // source.
        praiseLayout.setOnClickListener(new PraiseClickListener(this, entity, praisesource));
        videoPicView.setOnClickListener(new VideoCoverClickListener(this, entity, source));

        // renderComments removes the old comment rows even when the new list is null or empty.
        renderComments(commentsLayout, entity.comment);
        // The whole card is clickable only when there is a target_url. Otherwise the listener is
        // cleared, so a rebound view does not open the previous post.
        if (TextUtils.isEmpty(entity.target_url)) {
            setOnClickListener(null);
        } else {
            setOnClickListener(new ItemClickListener(this, entity, source));
        }
    }

    /**
     * 点赞
     */
    public void addPraise() {
        // Shows praiseCount + 1 without changing praiseCount; for example, praiseCount 4 shows 5,
        // and a second call still shows 5.
        if (praiseText != null) {
            praiseText.setText(String.valueOf(praiseCount + 1));
            praiseText.setVisibility(VISIBLE);
        }
    }

    /**
     * Fills ll_comments with one styled TextView per shown comment, using at most the last two
     * comments of the list.
     */
    private void renderComments(LinearLayout ll_comments, ArrayList<BusinessCircleCommentEntity> comments) {
        if (ll_comments != null) {
            ll_comments.removeAllViews();
        }
        if (comments == null || comments.size() == 0) {
            return;
        }
        // only the last two comments are shown
        int start = 0;
        // For example, five comments give start 3, so indices 3 and 4 are shown; with two or fewer
        // comments start stays 0 and all of them are shown.
        if (comments.size() > 2) {
            start = comments.size() - 2;
        }
        for (int i = start; i < comments.size(); i++) {
            BusinessCircleCommentEntity entity = comments.get(i);
            // A row is inflated for every index, but rows for comments without a sender name are
            // skipped and never added, so fewer than two rows may appear.
            TextView com_view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.video_full_commen_textview, null);
            StringBuffer sb = new StringBuffer();
            if (TextUtils.isEmpty(entity.from_customer_name)) {
                continue;
            }
            // The row is built as markup: the sender in a colored font tag, then an optional reply
            // marker and recipient, then a colon and the content if present. For example, sender
            // A, recipient B and content hi give A回复B:hi with both names colored.
            sb.append("<font color='#5e729a'>");
            sb.append(entity.from_customer_name);
            sb.append("</font>");
            if (!TextUtils.isEmpty(entity.to_customer_name)) {
                sb.append("回复");
                sb.append("<font color='#5e729a'>");
                sb.append(entity.to_customer_name);
                sb.append("</font>");

            }
            if (!TextUtils.isEmpty(entity.content)) {
                sb.append(":");
                sb.append(entity.content);
            }
            // Html.fromHtml turns the assembled markup into styled text for the row.
            com_view.setText(Html.fromHtml(sb.toString()));
            ll_comments.addView(com_view);

        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException from drawing the children is logged and swallowed so that it does not
        // leave the draw pass; the children may be only partly drawn in that frame.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView");
            e.printStackTrace();
        }
    }

    /**
     * Handles taps on the avatar and name row by opening the poster's user card.
     */
    static class UsernameClickListener implements View.OnClickListener {
        final  BusinessCircleVideoFullView outer;
        final  UserBusinessCircleEntity entity;
        final  String source;

        UsernameClickListener(BusinessCircleVideoFullView outer, String source, UserBusinessCircleEntity entity) {
            this.outer=outer;
            this.source=source;
            this.entity=entity;
        }
    

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Each early return calls onClickEventExit first, so every exit stays paired with the
            // enter call above; the other listeners follow the same pattern.
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView$UsernameClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StatServiceUtil.trackSourceEvent("circle_click_avatar", "", "", source, null);
            // A ready-made user-card URL is used when present. Otherwise the card is opened by the
            // numeric customer_id, together with the current page name, the post id and the stag.
            if (!TextUtils.isEmpty(entity.stag_url_usercard)) {
                PluginWorkHelper.jump(entity.stag_url_usercard, "");
            } else {
                PluginWorkHelper.showUserCard(Long.parseLong(entity.customer_id), BaseYMTApp.getApp().getCurrentPageName(), entity.dynamic_id, entity.getStag());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Handles taps on the comment button by opening the post's target page.
     */
    static class CommentClickListener implements View.OnClickListener {
        final  BusinessCircleVideoFullView outer;
        final  UserBusinessCircleEntity entity;
        final  String source;

        CommentClickListener(BusinessCircleVideoFullView outer, UserBusinessCircleEntity entity, String source) {
            this.outer=outer;
            this.entity=entity;
            this.source=source;
        }
    


        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView$CommentClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StatServiceUtil.trackSourceEvent("dynamic_go_click", "click", entity.style, source, null);
            // Without a target_url the click is only tracked. With one, click_zone=comment is
            // appended after an ampersand, never a question mark.
            if (!TextUtils.isEmpty(entity.target_url)) {
                PluginWorkHelper.jump(entity.target_url + "&click_zone=comment");
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Sends a like for the post. Its source field holds the praisesource value from setUpView and
     * is passed to API.fetch along with the request.
     */
    static class PraiseClickListener implements View.OnClickListener {
        final  BusinessCircleVideoFullView outer;
        final  UserBusinessCircleEntity entity;
        final  String source;

        PraiseClickListener(BusinessCircleVideoFullView outer, UserBusinessCircleEntity entity, String source) {
            this.outer=outer;
            this.entity=entity;
            this.source=source;
        }
    

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView$PraiseClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StatServiceUtil.trackEvent("praise_click", "function", entity.style);
            // A user id of 0 without an IMEI login is sent to SMS verification, and no like is
            // sent. A user id of 0 with an IMEI login goes on to send the like.
            if (UserInfoManager.getInstance().getUserId() == 0) {
                if (!PhoneNumberManager.getInstance().isImeiLogin()) {
                    PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", outer.getContext(), false);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            // A post without customer_id or dynamic_id sends no request.
            if (TextUtils.isEmpty(entity.customer_id) || TextUtils.isEmpty(entity.dynamic_id)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).showProgressDialog();
            try {
                // Any exception from parsing source as JSON is only logged, and the like is still
                // sent.
                JsonHelper.fromJson(source, Object.class);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView$PraiseClickListener");
                e.printStackTrace();
            }
            // Both ids are parsed as longs for the request. The callback receives this listener so
            // that it can reach the entity and the card.
            API.fetch(
                    new UserInfoApi.BusinessCircleAddPraiseRequest(Long.parseLong(entity.customer_id), Long.parseLong(entity.dynamic_id)),
                    new PraiseResponseCallback(this), source);
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * Callback that reaches both the entity and the card view through the listener it holds.
         */
        static class PraiseResponseCallback extends APICallback<UserInfoApi.BusinessCircleAddPraiseResponse> {
            final  PraiseClickListener outer;

            PraiseResponseCallback(PraiseClickListener outer) {
                this.outer=outer;
            }
    


            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                // Casts the generic response to the like response type before handling it.
                onPraiseResult(request, (UserInfoApi.BusinessCircleAddPraiseResponse) response);
            }

            /**
             * The dialog is dismissed before any check, so it closes whether or not the like
             * succeeded.
             */
            public void onPraiseResult(IAPIRequest request, UserInfoApi.BusinessCircleAddPraiseResponse response) {
                ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).dismissProgressDialog();
                if (request instanceof UserInfoApi.BusinessCircleAddPraiseRequest) {
                    // Only a non-null response without a status error marks the post as liked and
                    // switches the widgets to the liked style used in setUpView.
                    if (response != null && !response.isStatusError()) {
                        outer.entity.is_praise = 1;
                        outer.outer.praiseIcon.setImageResource(R.drawable.icon_video_praise);
                        outer.outer.praiseLayout.setBackgroundResource(R.drawable.bg_green_stroke_with_corners_px_18);
                        outer.outer.praiseText.setTextColor(outer.outer.getResources().getColor(R.color.color_00ac8b));
                        ToastUtil.show("+1赞");
                        // support is written as praiseCount + 1, and addPraise shows the same
                        // value; for example, praiseCount 4 stores and shows 5.
                        outer.entity.support = outer.outer.praiseCount + 1;
                        outer.outer.addPraise();
                    }
                }
            }
        }
    }

    /**
     * Handles taps on the cover picture. It follows the comment listener's flow but tags the jump
     * with click_zone=video.
     */
    static class VideoCoverClickListener implements View.OnClickListener {
        final  BusinessCircleVideoFullView outer;
        final  UserBusinessCircleEntity entity;
        final  String source;

        VideoCoverClickListener(BusinessCircleVideoFullView outer, UserBusinessCircleEntity entity, String source) {
            this.outer=outer;
            this.entity=entity;
            this.source=source;
        }
    

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView$VideoCoverClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // The event name and arguments match those of the comment listener, so in tracking the
            // two taps differ only by which listener fired. The opened URL tells them apart
            // through click_zone.
            StatServiceUtil.trackSourceEvent("dynamic_go_click", "click", entity.style, source, null);
            if (!TextUtils.isEmpty(entity.target_url)) {
                PluginWorkHelper.jump(entity.target_url + "&click_zone=video");
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Handles taps on the card itself. It is attached only when target_url is non-empty at bind
     * time, so the jump gets the bound entity's URL unchanged.
     */
    static class ItemClickListener implements View.OnClickListener {
        final  BusinessCircleVideoFullView outer;
        final  UserBusinessCircleEntity entity;
        final  String source;

        ItemClickListener(BusinessCircleVideoFullView outer, UserBusinessCircleEntity entity, String source) {
            this.outer=outer;
            this.entity=entity;
            this.source=source;
        }
    


        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView$ItemClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StatServiceUtil.trackSourceEvent("dynamic_go_click", "click", entity.style, source, null);
            PluginWorkHelper.jump(entity.target_url);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
