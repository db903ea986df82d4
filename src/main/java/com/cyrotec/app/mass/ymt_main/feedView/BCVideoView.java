/*
 * Binds one business-circle feed entry (author row, text, optional quoted source post, a 16:9
 * video cover and the comment/praise bar) into a recycled list row. setUpView is the only entry
 * point for data: it first clears every click listener, then rebuilds the text, refills the shared
 * previewList and installs fresh listeners, so a reused row keeps nothing from its previous entry.
 * The static nested listener classes each capture the entity they were built for and either open a
 * user card or jump to a target URL. Every click listener calls the instrumentation enter/exit
 * hooks in pairs and drops fast double clicks.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.listener.BuyHotListener;
import com.cyrotec.app.mass.ymt_main.listener.OnImageVideoClickListener;
import com.cyrotec.app.mass.ymt_main.listener.OnShowShieldFollowPopLinstener;
import com.cyrotec.app.plugin.common.entity.BCForwardEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BCommentInputView;
import com.cyrotec.app.plugin.common.view.ForwardTextView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class BCVideoView extends LinearLayout {

    private FrameLayout videoContainer;
    public ImageView videoImageView;

    public ForwardTextView contentTextView;
    public ForwardTextView forwardTextView;

    public ImageView playIcon;
    private BusinessCircleListUserInfoView userInfoView;

    private BCForwardCommentPraiseView commentPraiseView;
    private LinearLayout forwardContainer;
    private Context context;

    /**
     * Media shown by the current binding: videos first, then images wrapped as preview entries, so
     * index 0 supplies the cover. It is cleared and refilled on every setUpView call.
     */
    private List<VideoPicPreviewEntity> previewList = new ArrayList<>();

    public BCVideoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private OnImageVideoClickListener imageVideoClickListener;

    /**
     * Must run before setUpView, because every child reference used there is looked up here from
     * the inflated layout.
     */
    public void initView() {
        inflate(getContext(), R.layout.bc_video_view_layout, this);
        videoImageView = (ImageView) findViewById(R.id.iv_video);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        contentTextView = (ForwardTextView) findViewById(R.id.tv_content);
        forwardTextView = (ForwardTextView) findViewById(R.id.tv_forward_content);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        userInfoView = (BusinessCircleListUserInfoView) findViewById(R.id.user_info);
        commentPraiseView = findViewById(R.id.bc_comment_praise_share);
        forwardContainer = (LinearLayout) findViewById(R.id.ll_forward);
    }

    /**
     * Call order matters: the listeners are reset before any new ones are installed, and
     * previewList must be rebuilt before the cover is chosen from its first element.
     */
    public void setUpView(final UserBusinessCircleEntity entity, final String fromPage, String currentPageName) {

        userInfoView.setData(entity, fromPage);

        // Clears listeners left from an earlier binding of this recycled view; the branches below
        // install only those that apply to the new entity.
        contentTextView.setOnClickListener(null);
        forwardTextView.setOnClickListener(null);
        forwardTextView.setVisibility(View.VISIBLE);
        this.setOnClickListener(null);
        forwardContainer.setOnClickListener(null);
        videoContainer.setOnClickListener(null);

        commentPraiseView.setUpData(entity,fromPage,currentPageName);

        // Cover size is the screen width minus the px_64 margin, at 16:9 with integer division.
        // For example, a 1080 px screen with a 64 px margin gives a width of 1016 and a height of
        // 1016*9/16 = 571.
        int horizontalMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.px_64);
        int imageWidth = DisplayUtil.getScreenWidth() - horizontalMargin;
        int imageHeight = (imageWidth * 9) / 16;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoImageView.getLayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        videoImageView.setLayoutParams(params);


        // Shows the default placeholder so the row does not keep the previous entry's cover while
        // the new image loads.
        videoImageView.setImageResource(R.drawable.business_circle_default_bg_16_9);

        StringBuffer mainContentBuffer = new StringBuffer();
        if (null != entity && null != entity.content) {
            mainContentBuffer.append(entity.content);
        }

        // Forwarded posts chain each forwarder as "//@name：content". Before a prefix is added, the
        // code checks whether the text would pass 170 chars; if so it appends "..." and stops.
        // With 165 chars already built and the 7-char prefix "//@Ann：", 172 > 170, so "..." ends
        // the loop.
        if (entity.forward_list != null && entity.forward_list.size() > 0) {
            for (BCForwardEntity bcForwardEntity : entity.forward_list) {
                if (!TextUtils.isEmpty(bcForwardEntity.display_name)) {
                    String prefix = "//@" + bcForwardEntity.display_name + "：";
                    if ((mainContentBuffer.toString().length() + prefix.length() )> 170) {
                        mainContentBuffer.append("...");
                        break;
                    } else {
                        mainContentBuffer.append(prefix);
                    }
                }
                // A forwarder's content is appended even when its display name was empty and no
                // prefix was written.
                if (bcForwardEntity != null && bcForwardEntity.content != null) {
                    mainContentBuffer.append(bcForwardEntity.content);
                }
            }

            // The limit check in the loop covers only prefixes, since appended content can run
            // past 170. This cut at 170 chars plus "..." bounds the final text, against 140 for
            // posts that are not forwarded.
            contentTextView.setText(mainContentBuffer.toString().length() > 170 ? mainContentBuffer.toString().substring(0, 170) + "..." : mainContentBuffer.toString());
            // Lets a tapped forwarder name in the chain open that forwarder's user card.
            contentTextView.setOnItemClickListener(new ForwarderNameClickListener(this, entity));

        } else {
            contentTextView.setText(mainContentBuffer.toString().length() > 140 ? mainContentBuffer.toString().substring(0, 140) + "..." : mainContentBuffer.toString());

        }
        // The view is shown by default and hidden only when no text was built. The listener set in
        // this if-branch is replaced at the end of setUpView by the tracked listener.
        contentTextView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mainContentBuffer.toString())) {
            contentTextView.setOnClickListener(new ContentClickListener(this, entity));
        } else {
            contentTextView.setVisibility(GONE);
        }

        // Reuses the one list per view instead of allocating a new one for each binding.
        if (previewList == null) {
            previewList = new ArrayList<>();
        } else {
            previewList.clear();
        }
        StringBuffer forwardContentBuffer = new StringBuffer();

        // When the post quotes a source post, the grey container shows "@nick：content" and the
        // source's media. Otherwise it holds the entry's own media on a white background, with no
        // quoted text.
        if (entity.source_info != null) {
            forwardContainer.setBackgroundResource(R.color.color_f5f5f5);
            if (null != entity && null != entity.source_info) {
                forwardContentBuffer.append("@" + entity.source_info.nick_name + "：" );

                if (entity.source_info.content != null) {
                    forwardContentBuffer.append(entity.source_info.content);
                }
            }

            // The quoted text is cut to 140 chars plus "...", the same limit used for content that
            // is not forwarded.
            forwardTextView.setText(forwardContentBuffer.toString().length()> 140 ? forwardContentBuffer.toString().substring(0,140) + "..." : forwardContentBuffer.toString());
            forwardTextView.setOnItemClickListener(new SourceAuthorClickListener(this, entity));
            forwardTextView.setOnClickListener(new ForwardTextClickListener(this, entity));

            //preview data
            if (entity.source_info.video != null) {
                previewList.addAll(entity.source_info.video);
            }

            if (entity.source_info.img != null) {
                for (String url : entity.source_info.img) {
                    VideoPicPreviewEntity previewEntity = new VideoPicPreviewEntity();
                    previewEntity.setPre_url(url);
                    previewList.add(previewEntity);
                }
            }

            // Tapping a quoted container opens the source post's URL, not this entry's.
            forwardContainer.setOnClickListener(new ForwardContainerClickListener(this, entity));

        } else {
            forwardTextView.setVisibility(View.GONE);
            forwardContainer.setBackgroundResource(R.color.white);
            if (entity.video != null) {
                previewList.addAll(entity.video);
            }
            if (entity.img != null) {
                for (String url : entity.img) {
                    VideoPicPreviewEntity previewEntity = new VideoPicPreviewEntity();
                    previewEntity.setPre_url(url);
                    previewList.add(previewEntity);
                }
            }

            forwardContainer.setOnClickListener(new OriginalContainerClickListener(this, entity));

        }
        forwardContainer.setVisibility(View.VISIBLE);

        // Only entries with a target URL make the whole row clickable; the listener was already
        // cleared above, so this null is a harmless repeat.
        if (TextUtils.isEmpty(entity.target_url)) {
            this.setOnClickListener(null);
        } else {
            this.setOnClickListener(new ItemClickListener(this, entity, fromPage));
        }

        videoImageView.setImageResource(R.drawable.business_circle_default_bg_16_9);

        // The cover is loaded only when the first preview item has a pre_url; cover taps are wired
        // only in that case.
        if (previewList != null && previewList.size() > 0) {

            if (!TextUtils.isEmpty(previewList.get(0).getPre_url())) {
                // The URL is rewritten to request an image sized to the computed cover dimensions.
                String url = PicUtil.PicUrlParse(previewList.get(0).getPre_url(), imageWidth, imageHeight);
                ImageLoadManager.loadImage(getContext(), url, videoImageView);

                videoContainer.setOnClickListener(new CoverClickListener(this, entity));
            }
        } else {
            // In the quoted branch the buffer always holds at least "@" and "：", so the container
            // can be hidden only for an entry with no source and no media.
            if (TextUtils.isEmpty(forwardContentBuffer.toString())) {
                forwardContainer.setVisibility(View.GONE);
            }
        }

        // Set last, so it replaces any content listener chosen earlier; every tap on the text is
        // recorded as dynamic_go_click before the jump.
        contentTextView.setOnClickListener(new TrackedContentClickListener(this, entity, fromPage));

    }

    public TextView getContentView() {
        return contentTextView;
    }

    /**
     * Passes the listener through to the author row; it is ignored if the view has not been
     * inflated.
     */
    public void setBuyHotLinstener(BuyHotListener buyHotListener) {
        if (userInfoView != null) {
            userInfoView.setBuyHotListener(buyHotListener);
        }
    }

    /**
     * Forwards the shield/follow popup listener to the comment/praise bar.
     */
    public void setHandleShieldForwardLinstener(OnShowShieldFollowPopLinstener shieldForwardLinstener) {
        if (commentPraiseView != null) {
            commentPraiseView.setHandleShieldForwardLinstener(shieldForwardLinstener);
        }
    }

    public void setOnImageVideoClickListener(OnImageVideoClickListener listener) {
        this.imageVideoClickListener = listener;
    }

    /**
     * Hands the shared comment input view to the comment/praise bar, which presumably posts
     * replies through it.
     */
    public void setbCommentInputView(BCommentInputView bCommentInputView) {
        commentPraiseView.setCommentInputView(bCommentInputView);
    }

    /**
     * A RuntimeException thrown while drawing children is logged and swallowed, so one bad child
     * skips that frame instead of crashing the list.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView");
            e.printStackTrace();
        }
    }

    /**
     * Resolves a tapped forwarder name back to its entry in forward_list and opens that user's
     * card.
     */
    static class ForwarderNameClickListener implements ForwardTextView.OnItemClickListener {
        final BCVideoView host;
        final UserBusinessCircleEntity entity;

        public void onClick(String name) {
            BCForwardEntity bCForwardEntity = new BCForwardEntity();
            bCForwardEntity.display_name = name.substring(1, name.length() - 1);
            if (this.entity != null && this.entity.forward_list != null) {
                int index = this.entity.forward_list.indexOf(bCForwardEntity);
                // Nothing happens when no entry matches or when the entity has no dynamic_id.
                if (index != -1 && this.entity.dynamic_id != null) {
                    PluginWorkHelper.showUserCard(this.entity.forward_list.get(index).customer_id, BaseYMTApp.getApp().getCurrentPageName(), this.entity.dynamic_id, this.entity.getStag());
                }
            }
        }

        ForwarderNameClickListener(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
            this.host = bCVideoView;
            this.entity = userBusinessCircleEntity;
        }
    }

    /**
     * Jumps to the entity's target URL when the post text is tapped, if one is set.
     */
    static class ContentClickListener implements View.OnClickListener {
        final BCVideoView host;
        final UserBusinessCircleEntity entity;

        ContentClickListener(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
            this.host = bCVideoView;
            this.entity = userBusinessCircleEntity;
        }

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // Debounce key is this listener's hash code. The exit hook still runs on the skipped
            // path, so every enter call is paired with an exit.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
            } else {
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$ContentClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (!TextUtils.isEmpty(this.entity.target_url)) {
                    PluginWorkHelper.jump(this.entity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }

    /**
     * Opens the quoted post author's user card; the tapped text itself is not used.
     */
    static class SourceAuthorClickListener implements ForwardTextView.OnItemClickListener {
        final BCVideoView host;
        final UserBusinessCircleEntity entity;

        SourceAuthorClickListener(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
            this.host = bCVideoView;
            this.entity = userBusinessCircleEntity;
        }

        public void onClick(String text) {
            if (this.entity != null && this.entity.source_info != null && this.entity.source_info.customer_id != null && this.entity.dynamic_id != null) {
                // customer_id is held as a string and parsed to a long here; a non-numeric id
                // makes Long.parseLong throw.
                PluginWorkHelper.showUserCard(Long.parseLong(this.entity.source_info.customer_id), BaseYMTApp.getApp().getCurrentPageName(), this.entity.dynamic_id, this.entity.getStag());
            }
        }
    }

    /**
     * Opens the quoted source post when its text is tapped, guarded by null and empty checks on
     * source_info.
     */
    static class ForwardTextClickListener implements View.OnClickListener {
        final BCVideoView host;
        final UserBusinessCircleEntity entity;

        ForwardTextClickListener(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
            this.host = bCVideoView;
            this.entity = userBusinessCircleEntity;
        }

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
            } else {
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$ForwardTextClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (this.entity != null && this.entity.source_info != null && !TextUtils.isEmpty(this.entity.source_info.target_url)) {
                    PluginWorkHelper.jump(this.entity.source_info.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }

    /**
     * Same jump as the quoted-text listener, but fired by taps on the surrounding container.
     */
    static class ForwardContainerClickListener implements View.OnClickListener {
        final BCVideoView host;
        final UserBusinessCircleEntity entity;

        ForwardContainerClickListener(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
            this.host = bCVideoView;
            this.entity = userBusinessCircleEntity;
        }

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
            } else {
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$ForwardContainerClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (this.entity != null && this.entity.source_info != null && !TextUtils.isEmpty(this.entity.source_info.target_url)) {
                    PluginWorkHelper.jump(this.entity.source_info.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }

    /**
     * Installed only when there is no source post; jumps to the entity's own target URL without
     * checking that it is non-empty.
     */
    static class OriginalContainerClickListener implements View.OnClickListener {
        final BCVideoView host;
        final UserBusinessCircleEntity entity;

        OriginalContainerClickListener(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
            this.host = bCVideoView;
            this.entity = userBusinessCircleEntity;
        }

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
            } else {
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$OriginalContainerClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                PluginWorkHelper.jump(this.entity.target_url);
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }

    /**
     * Records an album/video stat event on every tap that gets past the debounce, even when there
     * is no URL to jump to.
     */
    static class CoverClickListener implements View.OnClickListener {
        final BCVideoView host;
        final UserBusinessCircleEntity entity;

        CoverClickListener(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
            this.host = bCVideoView;
            this.entity = userBusinessCircleEntity;
        }

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
            } else {
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$CoverClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                StatServiceUtil.trackEvent("business_circle_album", "function", "video");
                if (!TextUtils.isEmpty(this.entity.target_url)) {
                    PluginWorkHelper.jump(this.entity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }

    /**
     * Carries fromPage so the click stat can tell which page the feed was shown on, along with the
     * entity's style.
     */
    static class TrackedContentClickListener implements View.OnClickListener {
        final BCVideoView host;
        final UserBusinessCircleEntity entity;
        final String fromPage;

        TrackedContentClickListener(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity, String fromPage) {
            this.host = bCVideoView;
            this.entity = userBusinessCircleEntity;
            this.fromPage = fromPage;
        }

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
            } else {
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$TrackedContentClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                StatServiceUtil.trackClickEvent("dynamic_go_click", "click", this.entity.style, this.fromPage, null);
                if (!TextUtils.isEmpty(this.entity.target_url)) {
                    PluginWorkHelper.jump(this.entity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }

    /**
     * Whole-row click; installed only when target_url is non-empty, so the jump here needs no
     * further check.
     */
    static class ItemClickListener implements View.OnClickListener {
        final BCVideoView host;
        final UserBusinessCircleEntity entity;
        final String fromPage;

        ItemClickListener(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity, String fromPage) {
            this.host = bCVideoView;
            this.entity = userBusinessCircleEntity;
            this.fromPage = fromPage;
        }

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
            } else {
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$ItemClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // Records the same dynamic_go_click event as the content listener, so taps on the
                // row and on the text are counted together.
                StatServiceUtil.trackClickEvent("dynamic_go_click", "click", this.entity.style, this.fromPage, null);
                PluginWorkHelper.jump(this.entity.target_url);
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }
}
