/*
 * Renders a feed card with a 16:9 cover image, optional text and a byline built from the poster's
 * name, like count and time. The constructors run initView, which inflates the layout and caches
 * the child views; setUpView then fills them from one UserBusinessCircleEntity. Each bind rebuilds
 * previewList from the entity's videos and then its images, and the first entry's preview URL
 * becomes the cover. When the entity has a target URL, a click on the card records a stat event
 * and jumps to that URL.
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
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.listener.BuyHotListener;
import com.cyrotec.app.mass.ymt_main.listener.OnImageVideoClickListener;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedVideoView extends LinearLayout {

    public ImageView videoImage;
    private FrameLayout videoContainer;
    public ImageView playIcon;
    public TextView contentText;
    public TextView browseText;
    private BusinessCircleListUserInfoView userInfoView;
    private OnImageVideoClickListener imageVideoClickListener;
    /**
     * Reused across binds and cleared at the start of each setUpView, so entries from a previously
     * bound entity never carry over.
     */
    private List<VideoPicPreviewEntity> previewList = new ArrayList<>();
    private Context context;

    public FeedVideoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Must run before setUpView, because every view field used there is null until these lookups
     * succeed.
     */
    public void initView() {
        inflate(getContext(), R.layout.view_feed_video_layout, this);
        videoImage = (ImageView) findViewById(R.id.iv_video);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        contentText = (TextView) findViewById(R.id.tv_feed_content);
        browseText = (TextView) findViewById(R.id.tv_feed_name_browse);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        userInfoView = (BusinessCircleListUserInfoView) findViewById(R.id.user_info);
    }

    /**
     * entity must be non-null, since its fields are read without a check; statPage goes only to
     * the card click listener.
     */
    public void setUpView(final UserBusinessCircleEntity entity, final String statPage, final String jumpPage) {


        if (!TextUtils.isEmpty(entity.content)) {
            contentText.setText(entity.content);
            contentText.setVisibility(VISIBLE);
        } else {
            contentText.setVisibility(GONE);
        }
        // A name longer than 10 characters keeps its first 10 plus "..."; a shorter one gets a
        // trailing space. For example, "abcdefghijkl" with support 5 and no time gives
        // "abcdefghij...5点赞 ".
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(entity.nick_name)) {
            if (entity.nick_name.length() > 10) {
                sb.append(entity.nick_name.substring(0, 10) + "...");
            } else {
                sb.append(entity.nick_name + " ");
            }
        }

        sb.append(entity.support + "点赞 ");
        if (entity.time != null) {
            sb.append(entity.time);
        }

        browseText.setText(sb.toString());

        // Also recreates the list if it is null, so the add calls below always have a list to
        // fill.
        if (previewList == null) {
            previewList = new ArrayList<>();
        } else {
            previewList.clear();
        }
        // Videos are added before images, so when both exist the cover comes from the first
        // video's preview URL.
        if (entity.video != null)
            previewList.addAll(entity.video);
        if (entity.img != null) {
            for (String img : entity.img) {
                VideoPicPreviewEntity preview = new VideoPicPreviewEntity();
                preview.setPre_url(img);
                previewList.add(preview);
            }
        }


        // The width is the screen width minus the px_64 margin. Multiplying by 9 before dividing
        // by 16 keeps integer precision: 1016 gives 9144 / 16 = 571.
        int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.px_64);
        int width = DisplayUtil.getScreenWidth() -  margin;
        //强制16:9
        int height = width * 9 / 16;
        FrameLayout.LayoutParams videoLayoutParams = (FrameLayout.LayoutParams) videoImage
                .getLayoutParams();
        videoLayoutParams.width = width;
        videoLayoutParams.height = height;
        videoImage.setLayoutParams(videoLayoutParams);
        // The placeholder is set before any load, so a reused view never shows the previous card's
        // cover while loading or when there is no URL.
        videoImage.setImageResource(R.drawable.business_circle_default_bg_16_9);
        if (previewList != null && previewList.size() > 0 && !TextUtils.isEmpty(previewList.get(0).getPre_url())) {

            // Requests an image URL sized to the computed width and height before loading it into
            // the cover view.
            String url = PicUtil.PicUrlParse(previewList.get(0).getPre_url(),width,height);
            ImageLoadManager.loadImage(getContext(), url, videoImage);
        }

        //点击跳转链接
        if (TextUtils.isEmpty(entity.target_url)) {
            // Clearing the listener stops a reused view from jumping to the previous card's
            // target.
            setOnClickListener(null);
        } else {
            setOnClickListener(new CardClickListener(this, entity, statPage));
        }
    }

    public TextView getContentView() {
        return contentText;
    }


    /**
     * Forwards to the user info child only if the layout provided it.
     */
    public void setBuyHotLinstener(BuyHotListener linstener) {
        if (userInfoView != null) {
            userInfoView.setBuyHotListener(linstener);
        }
    }

    public void setOnImageVideoClickListener(OnImageVideoClickListener listener) {
        imageVideoClickListener = listener;
    }

    /*
     * Swallows a RuntimeException thrown while drawing the children.
     *
     * @see android.view.ViewGroup#dispatchDraw(android.graphics.Canvas)
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // If a child throws while drawing, the remaining children for this pass are skipped, and
        // the error is logged locally, traced and printed.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FeedVideoView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/FeedVideoView");
            e.printStackTrace();
        }
    }

    /**
     * Captures the entity bound at the time the listener is set, so each setUpView installs a
     * fresh listener for the new data.
     */
    static class CardClickListener implements View.OnClickListener {

        final FeedVideoView feedVideoView;

        final UserBusinessCircleEntity entity;

        final String statPage;

        CardClickListener(FeedVideoView feedVideoView, UserBusinessCircleEntity userBusinessCircleEntity, String statPage) {
            this.feedVideoView = feedVideoView;
            this.entity = userBusinessCircleEntity;
            this.statPage = statPage;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // The fast-double-click check is keyed on this listener's hash code. The exit call
            // before returning keeps it paired with the enter call above.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FeedVideoView$CardClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // Records the click with the entity's style and the page passed to setUpView, then
            // jumps to the entity's target URL.
            StatServiceUtil.trackEvent("dynamic_go_click", "click", this.entity.style, this.statPage, null);
            PluginWorkHelper.jump(this.entity.target_url);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
