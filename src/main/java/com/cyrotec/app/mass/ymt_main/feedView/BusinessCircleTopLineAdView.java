/*
 * Renders one ad card in a business-circle feed from a UserBusinessCircleEntity. The card has an
 * author header (avatar, nickname, location and merged tag chips), a text body, a 16:9 media box
 * holding either a video player or a single image, a view count, and a tappable top-line icon and
 * text. setUpView fills every child from the entity and binds new click listeners that capture the
 * current entity, so a recycled card is rebound simply by calling setUpView again. The video
 * player is the only state this view creates and destroys itself: setUpView replaces it,
 * releaseVideo tears it down, and focus or visibility loss pauses it.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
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
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BusCircleUserTypeTagView;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;

public class BusinessCircleTopLineAdView extends LinearLayout {

    /**
     * Child views looked up once in initViews. setUpView dereferences them without null checks, so
     * the inflated layout must contain every id used there.
     */
    FirstNameImageView firstNameAvatar;
    CircleImageView avatarView;
    UserTypeViewV5 privilegeTagView;
    TextView nicknameView;
    TextView timeView;
    TextView locationView;
    TextView browseAmountView;
    BusCircleUserTypeTagView certTagView;

    TextView contentView;
    ImageView advertPicView;
    ImageView playIcon;
    TextView topLineView;
    ImageView topLineIcon;
    FrameLayout videoContainer;
    /**
     * Replaced on every setUpView call and set to null by releaseVideo. The lifecycle hooks below
     * check for null before touching it.
     */
    public AbstractPlayer videoPlayer;

    public BusinessCircleTopLineAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BusinessCircleTopLineAdView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the layout with this view as its root and caches the children. Both constructors
     * call it, so the fields are ready before any setUpView call.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_business_circle_top_line_ad_layout, this);
        firstNameAvatar = (FirstNameImageView) findViewById(R.id.item_business_circle_avatar);
        firstNameAvatar.setImageResource(R.drawable.avatar_img);
        avatarView = (CircleImageView) findViewById(R.id.item_avatar_click);
        privilegeTagView = findViewById(R.id.user_privilege_tag);
        nicknameView = (TextView) findViewById(R.id.tv_item_nickname);
        timeView = (TextView) findViewById(R.id.tv_item_time);
        locationView = (TextView) findViewById(R.id.tv_item_location);
        browseAmountView = (TextView) findViewById(R.id.tv_browse_amount);
        certTagView = findViewById(R.id.user_cert_tag);
        contentView = (TextView) findViewById(R.id.tv_content);
        advertPicView = (ImageView) findViewById(R.id.iv_advert_pic);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        topLineView = (TextView) findViewById(R.id.tv_top_line);
        topLineIcon = (ImageView) findViewById(R.id.iv_top_line);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);

    }

    /**
     * Binds the entity to the card. A null entity or an empty customer_id hides the whole card and
     * leaves the children as they were. Otherwise each text field is written even when its value
     * is empty, so a reused card never shows text left over from an earlier entity.
     */
    public void setUpView(final UserBusinessCircleEntity entity, final String sourcePage) {
        if (entity == null || TextUtils.isEmpty(entity.customer_id)) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        // With no avatar URL, the avatar is drawn from the nickname. With a URL, the default
        // avatar is set first so it shows while the image loads.
        if (TextUtils.isEmpty(entity.avatar_url)) {
            firstNameAvatar.setFirstName(entity.nick_name);
        } else {
            firstNameAvatar.setImageResource(R.drawable.avatar_img);
            ImageLoadManager.loadAvatar(getContext(), entity.avatar_url, firstNameAvatar);
        }

        if (!TextUtils.isEmpty(entity.nick_name)) {
            nicknameView.setText(entity.nick_name);
        } else {
            nicknameView.setText("");
        }
        if (!TextUtils.isEmpty(entity.location)) {
            locationView.setText(entity.location);
        } else {
            locationView.setText("");
        }

        // Only the first privilege tag is shown, and its value is passed as a string to setInfo
        // with the fixed arguments 5 and 0.
        if (null != entity.user_privilege_tags && entity.user_privilege_tags.size() > 0) {
            privilegeTagView.setInfo(String.valueOf(entity.user_privilege_tags.get(0)), 5, 0);
            privilegeTagView.setVisibility(View.VISIBLE);
        } else {
            privilegeTagView.setVisibility(View.GONE);
        }
        // Merges three tag lists into one list for certTagView. Cert tags get group 1, medal tags
        // group 2 and news tags group 15, and they are added in that order. For example, one cert
        // tag and two news tags give three entries: (1,c), (15,n1), (15,n2).
        ArrayList<TagGroupTypeId> userTags = new ArrayList<>();
        if (null != entity.user_cert_tags && entity.user_cert_tags.size() > 0) {
            for (int i = 0; i < entity.user_cert_tags.size(); i++) {
                TagGroupTypeId tgtId = new TagGroupTypeId();
                tgtId.group_id = 1;
                tgtId.type_id = entity.user_cert_tags.get(i);
                userTags.add(tgtId);
            }
        }
        if (null != entity.user_medal_tags && entity.user_medal_tags.size() > 0) {
            for (int i = 0; i < entity.user_medal_tags.size(); i++) {
                TagGroupTypeId tgtId = new TagGroupTypeId();
                tgtId.group_id = 2;
                tgtId.type_id = entity.user_medal_tags.get(i);
                userTags.add(tgtId);
            }
        }

        if (null != entity.user_news_tags && entity.user_news_tags.size() > 0) {
            for (int i = 0; i < entity.user_news_tags.size(); i++) {
                TagGroupTypeId tgtId = new TagGroupTypeId();
                tgtId.group_id = 15;
                tgtId.type_id = entity.user_news_tags.get(i);
                userTags.add(tgtId);
            }
        }
        // The tag strip is hidden when all three lists are null or empty.
        if (userTags.size() > 0) {
            certTagView.setInfo(userTags);
            certTagView.setVisibility(View.VISIBLE);
        } else {
            certTagView.setVisibility(View.GONE);
        }

        avatarView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.background_black_15));
        if (!TextUtils.isEmpty(entity.customer_id)) {
            avatarView.setOnClickListener(new AdAvatarClickListener(this, sourcePage, entity));
            nicknameView.setOnClickListener(new AdNicknameClickListener(this, entity));
        }
        // The time view is hidden on every call. Its text is still updated, so showing it
        // elsewhere would display the current entity's time.
        timeView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(entity.time)) {
            timeView.setText(entity.time);
        } else {
            timeView.setText("");
        }
        if (!TextUtils.isEmpty(entity.content)) {
            contentView.setText(entity.content);
        } else {
            contentView.setText("");
        }

        // The box is DisplayUtil.getScreenWidth() less px_64, with height at 16:9 using integer division. For
        // example, 1080 - 64 = 1016 wide gives 1016 * 9 / 16 = 571 high.
        int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.px_64);
        int bitmapWidth = DisplayUtil.getScreenWidth() - margin;
        int bitmapHeight = bitmapWidth * 9 / 16;
        // The cast assumes advertPicView sits directly in a FrameLayout. The computed size is
        // applied before any image loads, so the box keeps its 16:9 shape while the default
        // background shows.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) advertPicView.getLayoutParams();
        params.width = bitmapWidth;
        params.height = bitmapHeight;
        advertPicView.setLayoutParams(params);
        advertPicView.setImageResource(R.drawable.business_circle_default_bg_16_9);
        // Any player from an earlier bind is detached and destroyed before a new one is created.
        // This keeps more than one player from piling up in the container across rebinds.
        if (null != videoPlayer) {
            videoContainer.removeView(videoPlayer);
            videoPlayer.onDestroy();
            videoPlayer = null;
        }
        // A player is created on every call, but it is added to the container only when the entity
        // has a video. Without a video, videoPlayer is a detached, hidden instance until the next
        // bind or releaseVideo.
        videoPlayer = AbstractPlayer.VideoPlayerFactor.create(getContext());
        playIcon.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.GONE);
        advertPicView.setVisibility(View.GONE);
        // Video takes precedence over images, and only the first element of either list is used.
        // If both lists are null or empty, the player, the image and the play icon all stay
        // hidden.
        if (entity.video != null && entity.video.size() > 0) {
            videoContainer.addView(videoPlayer);
            videoPlayer.setVideoURI(Uri.parse(entity.video.get(0).getV_url()));
            // The preview URL is scaled to the same width and height as the media box.
            videoPlayer.setPreSrc(PicUtil.PicUrl4Scale(entity.video.get(0).getPre_url(), bitmapWidth, bitmapHeight));
            videoPlayer.setIsCirclePlay(true);
            videoPlayer.setSilencePattern(true);
            videoPlayer.setVisibility(View.VISIBLE);
            advertPicView.setVisibility(View.GONE);
        } else {
            if (entity.img != null && entity.img.size() > 0) {
                String url = PicUtil.PicUrlParse(entity.img.get(0), bitmapWidth, bitmapHeight);
                ImageLoadManager.loadImage(getContext(), url, advertPicView);
                videoPlayer.setVisibility(View.GONE);
                advertPicView.setVisibility(View.VISIBLE);
            }
        }
        // A check_time of zero hides the count. Any other value, negative included, is shown with
        // a fixed label appended.
        if (entity.check_time != 0) {
            browseAmountView.setText(entity.check_time + "浏览");
            browseAmountView.setVisibility(View.VISIBLE);
        } else {
            browseAmountView.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind, so each captures only the entity passed to this
        // call.
        setOnClickListener(new CardClickListener(this, entity, sourcePage));
        topLineIcon.setOnClickListener(new TopLineIconClickListener(this, entity));
        topLineView.setOnClickListener(new TopLineTextClickListener(this, entity));
    }

    /**
     * 释放视频资源
     */
    public void releaseVideo() {
        // Pauses before detaching and destroying the player, then clears the field. A second call
        // does nothing, and the next setUpView creates a fresh player.
        if (null != videoPlayer) {
            videoPlayer.pause();
            videoContainer.removeView(videoPlayer);
            videoPlayer.onDestroy();
            videoPlayer = null;
        }
    }

    /**
     * Losing window focus only pauses playback. Nothing here resumes it when focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            if (null != videoPlayer) {
                videoPlayer.pause();
            }
        }
    }

    /**
     * Pauses the player whenever this view or an ancestor becomes invisible or gone. The exception
     * is logged rather than rethrown, so a failing pause cannot break the visibility change.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        try {
            if (visibility != View.VISIBLE) {
                if (null != videoPlayer) {
                    videoPlayer.pause();
                }
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineAdView");
        }
    }


    /**
     * Any RuntimeException thrown while drawing the children is logged and traced instead of
     * propagating, and that frame's remaining child drawing is skipped.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineAdView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineAdView");
            e.printStackTrace();
        }
    }

    /**
     * Opens the author's user card when the avatar is tapped and records a circle_click_avatar
     * event tagged with the source page.
     */
    static class AdAvatarClickListener implements View.OnClickListener {

        final BusinessCircleTopLineAdView adView;
        final UserBusinessCircleEntity entity;
        final String sourcePage;

        AdAvatarClickListener(BusinessCircleTopLineAdView view, String page, UserBusinessCircleEntity circleEntity) {
            adView = view;
            sourcePage = page;
            entity = circleEntity;
        }

        @Override
        public void onClick(View v) {
            // Every exit path below calls onClickEventExit, including the early return, so each
            // enter is matched by an exit.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Fast repeat taps are filtered using this listener instance's hashCode together with
            // the view. Each bind creates new listeners, so the filter does not carry over between
            // binds.
            if (XClickUtil.isFastDoubleClick(hashCode(), v))
            {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineAdView$AdAvatarClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StatServiceUtil.trackEvent("circle_click_avatar", "", "", sourcePage, null);
            // A non-empty stag_url_usercard is opened directly. Otherwise customer_id is parsed
            // with Long.parseLong, so it must hold a decimal long or the tap throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(entity.stag_url_usercard))
                PluginWorkHelper.jump(entity.stag_url_usercard, "");
            else
                PluginWorkHelper.showUserCard(Long.parseLong(entity.customer_id), BaseYMTApp.getApp().getCurrentPageName(), entity.dynamic_id, entity.getStag());
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Does the same jump as the avatar listener, but records no circle_click_avatar event.
     */
    static class AdNicknameClickListener implements View.OnClickListener {

        final BusinessCircleTopLineAdView adView;
        final UserBusinessCircleEntity entity;

        AdNicknameClickListener(BusinessCircleTopLineAdView view, UserBusinessCircleEntity circleEntity) {
            adView = view;
            entity = circleEntity;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v))
            {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineAdView$AdNicknameClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (!TextUtils.isEmpty(entity.stag_url_usercard))
                PluginWorkHelper.jump(entity.stag_url_usercard, "");
            else
                PluginWorkHelper.showUserCard(Long.parseLong(entity.customer_id), BaseYMTApp.getApp().getCurrentPageName(), entity.dynamic_id, entity.getStag());
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Handles a tap anywhere on the card. It always records dynamic_go_click with the entity's
     * style and source page, but navigates only when target_url is non-empty.
     */
    static class CardClickListener implements View.OnClickListener {

        final BusinessCircleTopLineAdView adView;
        final UserBusinessCircleEntity entity;
        final String sourcePage;

        CardClickListener(BusinessCircleTopLineAdView view, UserBusinessCircleEntity circleEntity, String page) {
            adView = view;
            entity = circleEntity;
            sourcePage = page;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v))
            {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineAdView$CardClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StatServiceUtil.trackEvent("dynamic_go_click", "click", entity.style, sourcePage, null);
            if (!TextUtils.isEmpty(entity.target_url))
                PluginWorkHelper.jump(entity.target_url);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Handles a tap on the top-line icon. It records top_line_click before the phone check, so the
     * event counts taps from unverified users too.
     */
    static class TopLineIconClickListener implements View.OnClickListener {

        final BusinessCircleTopLineAdView adView;
        final UserBusinessCircleEntity entity;

        TopLineIconClickListener(BusinessCircleTopLineAdView view, UserBusinessCircleEntity circleEntity) {
            adView = view;
            entity = circleEntity;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v))
            {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineAdView$TopLineIconClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StatServiceUtil.trackEvent("top_line_click", "function", "go_top_line");
            // When PhoneNumberManager.getInstance().isPhoneVerified() is false, SMS verification opens instead and
            // icon_target_url is skipped. Both branches call onClickEventExit before returning.
            boolean isBanded = PhoneNumberManager.getInstance().isPhoneVerified();
            if (!isBanded) {
                PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", adView.getContext(), isBanded);
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else {
                if (!TextUtils.isEmpty(entity.icon_target_url))
                    PluginWorkHelper.jump(entity.icon_target_url);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
    }

    /**
     * Does the same as the icon listener, so both top-line controls lead to the same
     * icon_target_url.
     */
    static class TopLineTextClickListener implements View.OnClickListener {

        final BusinessCircleTopLineAdView adView;
        final UserBusinessCircleEntity entity;

        TopLineTextClickListener(BusinessCircleTopLineAdView view, UserBusinessCircleEntity circleEntity) {
            adView = view;
            entity = circleEntity;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v))
            {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineAdView$TopLineTextClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StatServiceUtil.trackEvent("top_line_click", "function", "go_top_line");
            // When PhoneNumberManager.getInstance().isPhoneVerified() is false, SMS verification opens instead and
            // icon_target_url is skipped. Both branches call onClickEventExit before returning.
            boolean isBanded = PhoneNumberManager.getInstance().isPhoneVerified();
            if (!isBanded) {
                PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", adView.getContext(), isBanded);
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else {
                if (!TextUtils.isEmpty(entity.icon_target_url))
                    PluginWorkHelper.jump(entity.icon_target_url);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
    }
}
