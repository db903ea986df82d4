/*
 * Renders one feed card for a UserBusinessCircleEntity: a contract bar, a user header, one cover
 * image sized from the screen width at 16:9, the title, counters, a nickname, a source label and
 * click handlers. The constructors run initView, which looks up the child views once, so setData
 * works only after construction and can be called again to rebind the same view to another entity.
 * setData stores the entity's support count, which addPraise later reads. The more icon's listener
 * reads the shield listener from the host view at click time, so that listener may be set before
 * or after setData.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.listener.BuyHotListener;
import com.cyrotec.app.mass.ymt_main.listener.OnShowShieldFollowPopLinstener;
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

public class BusinessCircleBigPicView extends LinearLayout {
    BusinessCircleListUserInfoView userInfoView;
    UserContractView contractView;
    TextView amount, normalContent, sourceName, browseAmount, commentAmount, praiseAmount, nickName;
    ImageView picView, playIcon, moreView;
    OnShowShieldFollowPopLinstener shieldFollowListener;
    /**
     * Like count from the last setData; addPraise shows this plus one but never changes it, so
     * repeated addPraise calls keep showing support + 1.
     */
    int support;
    /**
     * Media previews for the current entity, with videos first and then images wrapped as
     * previews; setData clears and refills it on each call so an earlier entity's items do not
     * remain.
     */
    private List<VideoPicPreviewEntity> previewList = new ArrayList<>();

    public BusinessCircleBigPicView(Context context) {
        super(context);
        initView();
    }

    public BusinessCircleBigPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout into this view and caches the child views; both constructors call it, so
     * these fields are set before setData runs.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_business_circle_big_pic, this);
        normalContent = (TextView) findViewById(R.id.tv_normal_content);
        browseAmount = (TextView) findViewById(R.id.tv_browse_amount);
        commentAmount = (TextView) findViewById(R.id.tv_commen_amount);
        praiseAmount = (TextView) findViewById(R.id.tv_praise_amount);
        sourceName = (TextView) findViewById(R.id.tv_source_name);
        userInfoView = (BusinessCircleListUserInfoView) findViewById(R.id.bv_user_info);
        contractView = (UserContractView) findViewById(R.id.uv_contract);
        amount = findViewById(R.id.tv_amount);
        nickName = (TextView) findViewById(R.id.tv_nick_name);
        picView = (ImageView) findViewById(R.id.iv_pic);
        playIcon = findViewById(R.id.iv_play);
        moreView = findViewById(R.id.iv_more);
    }

    public void setData(UserBusinessCircleEntity entity, String source) {

        // Each optional section is shown or hidden in both branches, so a view rebound to a new
        // entity does not keep the visibility from the previous one.
        if (entity.show_contract_bar == 1) {
            contractView.setVisibility(VISIBLE);
            contractView.setData(entity);
        } else {
            contractView.setVisibility(GONE);
        }

        if (entity.is_virtual == 1) {
            userInfoView.setVisibility(GONE);
        } else {
            userInfoView.setVisibility(VISIBLE);
            userInfoView.setData(entity, source);
        }

        // The cast requires the source label's background from the layout to be a
        // GradientDrawable; any other drawable throws ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) sourceName.getBackground();
        drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.px_1), Color.parseColor("#999999"));
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.px_24);
        int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.px_18);
        // Cover width is the screen width minus px_24 and px_18, and height is width * 9 / 16 with
        // integer division; for example a width of 1000 gives a height of 562.
        int picWidth = DisplayUtil.getScreenWidth() - padding - margin;
        int picHeight = picWidth * 9 / 16;//默认16:9
        FrameLayout.LayoutParams paramsWidth = (FrameLayout.LayoutParams) picView.getLayoutParams();
        paramsWidth.width = picWidth;
        paramsWidth.height = picHeight;
        picView.setLayoutParams(paramsWidth);
        // The placeholder is set on every bind before any load below; when there is no media the
        // image view is hidden instead.
        picView.setImageResource(R.drawable.business_circle_default_bg_16_9);
        if (previewList == null) {
            previewList = new ArrayList<>();
        } else {
            previewList.clear();
        }
        // Videos are added before images, so the cover comes from the first video whenever the
        // entity has one.
        if (entity.video != null) {
            previewList.addAll(entity.video);
        }
        if (entity.img != null) {
            for (String preUrl : entity.img) {
                VideoPicPreviewEntity preview = new VideoPicPreviewEntity();
                preview.setPre_url(preUrl);
                previewList.add(preview);
            }
        }
        // Only the first preview is drawn; its pre_url and the computed cover size go through
        // PicUtil.PicUrlParse, and the result is loaded into picView.
        if (previewList != null && previewList.size() > 0) {
            picView.setVisibility(VISIBLE);
            String parsePic = PicUtil.PicUrlParse(previewList.get(0).getPre_url(), picWidth, picHeight);
            ImageLoadManager.loadImage(getContext(), parsePic, picView);
            // The play icon depends only on the first item's video URL; image entries built above
            // set only pre_url.
            if (!TextUtils.isEmpty(previewList.get(0).getV_url())) {
                playIcon.setVisibility(VISIBLE);
            } else {
                playIcon.setVisibility(GONE);
            }
            // Counter label: hidden for a single item, the item count plus a suffix for 2 to 7
            // items (5 items give "5图"), and a fixed label from 8 items up.
            if (previewList.size() > 1) {
                amount.setVisibility(VISIBLE);
                if (previewList.size() < 8) {
                    amount.setText(previewList.size() + "图");
                } else {
                    amount.setText("多图");
                }
            } else {
                amount.setVisibility(GONE);
            }
        } else {
            picView.setVisibility(GONE);
            playIcon.setVisibility(GONE);
            amount.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(entity.title)) {
            // The title is parsed as HTML, so its markup is rendered rather than shown as text.
            normalContent.setText(Html.fromHtml(entity.title));
            normalContent.setVisibility(VISIBLE);
        } else {
            normalContent.setText("");
            normalContent.setVisibility(GONE);
        }

        // Counters are hidden when zero instead of showing 0; any nonzero value, including a
        // negative one, is shown.
        if (entity.check_time != 0) {
            browseAmount.setText(entity.check_time + "浏览");
            browseAmount.setVisibility(VISIBLE);
        } else {
            browseAmount.setVisibility(GONE);
        }

        if (entity.comment_num != 0) {
            commentAmount.setText(entity.comment_num + "评论");
            commentAmount.setVisibility(VISIBLE);
        } else {
            commentAmount.setVisibility(GONE);
        }

        support = entity.support;
        if (entity.support != 0) {
            praiseAmount.setText(entity.support + "赞");
            praiseAmount.setVisibility(VISIBLE);
        } else {
            praiseAmount.setVisibility(GONE);
        }

        // The nickname line appears only for virtual entries, which is also the case in which the
        // user header above is hidden.
        if (entity.is_virtual == 1 && !TextUtils.isEmpty(entity.nick_name)) {
            nickName.setText(entity.nick_name);
            nickName.setVisibility(VISIBLE);
        } else {
            nickName.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(entity.source_name)) {
            sourceName.setVisibility(GONE);
        } else {
            sourceName.setVisibility(VISIBLE);
            sourceName.setText(entity.source_name);
        }

        // The more icon is resized on each bind to a quarter of the screen width by px_30 high (a
        // 1080-pixel screen gives a width of 270); the cast requires its parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moreView.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth() / 4;
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.px_30);
        moreView.setLayoutParams(layoutParams);

        // A new listener capturing this entity replaces the previous one on each bind.
        moreView.setOnClickListener(new MoreClickListener(this, entity));

        // With no target_url the card's click listener is cleared, so a card rebound from a
        // clickable entity stops responding to clicks.
        if (TextUtils.isEmpty(entity.target_url)) {
            setOnClickListener(null);
        } else {
            setOnClickListener(new CardClickListener(this, entity, source));
        }
    }

    /**
     * Shows the stored support plus one, so support 3 shows "4赞", and makes the label visible even
     * when setData hid it for a zero count.
     */
    public void addPraise() {
        if (praiseAmount != null) {
            praiseAmount.setText((support + 1) + "赞");
            praiseAmount.setVisibility(VISIBLE);
        }
    }

    /**
     * Forwards the listener to the user header view.
     */
    public void setBuyHotLinstener(BuyHotListener buyHotLinstener) {
        if (userInfoView != null) {
            userInfoView.setBuyHotListener(buyHotLinstener);
        }
    }

    /**
     * Only stored here; MoreClickListener reads it on each click and does nothing when it is null.
     */
    public void setHandleShieldForwardLinstener(OnShowShieldFollowPopLinstener shieldForwardLinstener) {
        this.shieldFollowListener = shieldForwardLinstener;
    }

    /**
     * A RuntimeException thrown while drawing the children is logged and swallowed, so that frame
     * may be only partly drawn instead of the exception propagating.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleBigPicView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleBigPicView");
            e.printStackTrace();
        }
    }

    /**
     * On click, passes the more icon's window coordinates, the entity and the tag "ad" to the
     * host's shield listener.
     */
    static class MoreClickListener implements View.OnClickListener {
        final BusinessCircleBigPicView hostView;
        final UserBusinessCircleEntity entity;

        MoreClickListener(BusinessCircleBigPicView businessCircleBigPicView, UserBusinessCircleEntity userBusinessCircleEntity) {
            this.hostView = businessCircleBigPicView;
            this.entity = userBusinessCircleEntity;
        }

        @Override
        public void onClick(View v) {
            // Every path pairs onClickEventEnter with one onClickEventExit; a click that
            // XClickUtil judges a fast repeat for this listener's hash skips the action.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (!XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleBigPicView$MoreClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (this.hostView.shieldFollowListener != null) {
                    int[] location = new int[2];
                    this.hostView.moreView.getLocationInWindow(location);
                    this.hostView.shieldFollowListener.onShowShieldFollowPop(location, this.entity, "ad");
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Card-level click: records a dynamic_go_click event with the entity's style and the source,
     * then jumps to target_url with the title.
     */
    static class CardClickListener implements View.OnClickListener {
        final BusinessCircleBigPicView hostView;
        final UserBusinessCircleEntity entity;
        final String source;

        CardClickListener(BusinessCircleBigPicView businessCircleBigPicView, UserBusinessCircleEntity userBusinessCircleEntity, String source) {
            this.hostView = businessCircleBigPicView;
            this.entity = userBusinessCircleEntity;
            this.source = source;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (!XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleBigPicView$CardClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                StatServiceUtil.trackEvent("dynamic_go_click", "click", this.entity.style, this.source, null);
                PluginWorkHelper.jump(this.entity.target_url, this.entity.title);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
