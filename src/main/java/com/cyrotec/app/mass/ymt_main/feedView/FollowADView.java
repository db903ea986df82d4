/*
 * Renders an ad card in the follow feed: user header, comment/praise row, ad tag, text, first
 * image, and call and message buttons. setUpView binds all of them from one UserFollowCardEntity.
 * It attaches a listener to the tag, call or message button only when that button's text is
 * non-empty, and clears it otherwise so a reused view keeps no stale action. Each listener
 * captures the entity at bind time and starts with a fast-double-click guard. Every return path
 * pairs the instrumentation enter call with an exit call.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.CallTransferManager;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

public class FollowADView extends LinearLayout {
    private FollowUserInfoView userInfoView;
    private FollowCommentPraiseView commentPraiseView;
    private TextView adTagText;
    private TextView adCallText;
    private TextView adMsgText;
    private ImageView adImage;
    private TextView adContentText;

    public FollowADView(Context context) {
        this(context,null);
    }

    public FollowADView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    /**
     * The two shorter constructors delegate here, so initView runs exactly once whichever one is
     * used.
     */
    public FollowADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context){
        inflate(getContext(), R.layout.view_ad, this);
        userInfoView = (FollowUserInfoView) findViewById(R.id.user_info);
        commentPraiseView = (FollowCommentPraiseView) findViewById(R.id.comment_praise_view);
        adTagText = (TextView) findViewById(R.id.tv_ad_tag);
        adMsgText = (TextView) findViewById(R.id.tv_ad_msg);
        adCallText = (TextView) findViewById(R.id.tv_ad_call);
        adImage = (ImageView) findViewById(R.id.iv_ad_img);
        adContentText = (TextView) findViewById(R.id.tv_ad_content);
    }

    /**
     * region_code, index and commentNm are only forwarded: region_code reaches the comment row and
     * the message listener, and commentNm becomes the comment limit before the data is bound.
     */
    public void setUpView(final UserFollowCardEntity entity, final String region_code, final String statpage,final int index,final int commentNm){
        userInfoView.setData(entity, statpage);
        //去掉cell的点击事件
        setOnClickListener(null);
        commentPraiseView.setLimitComment(commentNm);
        commentPraiseView.setUpData(entity, statpage, region_code, index);
        // These run after setUpData, so for ad cards the comment and delete controls are always
        // left hidden whatever setUpData set.
        commentPraiseView.setCommentStatus(GONE);
        commentPraiseView.setDeteleStatus(GONE);

        // An empty tag gets empty text and no listener, rather than being hidden.
        if (!TextUtils.isEmpty(entity.ad_tag)){
            adTagText.setText(entity.ad_tag);
            adTagText.setOnClickListener(new AdTagClickListener(this, entity));
        }else {
            adTagText.setText("");
            adTagText.setOnClickListener(null);
        }
        if (!TextUtils.isEmpty(entity.content)){
            adContentText.setVisibility(VISIBLE);
            adContentText.setText(entity.content);
        }else {
            adContentText.setVisibility(GONE);
        }
        // Only the first image is shown. With no images the drawable is cleared, so a reused view
        // does not keep the previous ad's picture.
        if (entity.img_new != null && entity.img_new.size() > 0) {
            UserBusinessCircleEntity.ImgEntity imgEntity = entity.img_new.get(0);
            ImageLoadManager.loadImage(getContext(), imgEntity.p_url, adImage);
        }else {
            adImage.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(entity.call_text)){
            adCallText.setText(entity.call_text);
            adCallText.setOnClickListener(new AdCallClickListener(this, entity));
        }else {
            adCallText.setText("");
            adCallText.setOnClickListener(null);
        }
        if (!TextUtils.isEmpty(entity.im_text)){
            adMsgText.setText(entity.im_text);
            adMsgText.setOnClickListener(new AdMessageClickListener(this, entity, region_code));
        }else {
            adMsgText.setText("");
            adMsgText.setOnClickListener(null);
        }
        // Always installed; CardClickListener itself skips the jump when target_url is empty.
        setOnClickListener(new CardClickListener(this, entity));
    }

    public void setOnClickDelMoment(FollowCommentPraiseView.onClickDelMoment onClick){
        commentPraiseView.setOnClickDelMoment(onClick);
    }

    /**
     * Opens the brand advertising page for this entity's stag.
     */
    static class AdTagClickListener implements View.OnClickListener {

        final FollowADView followADView;

        final UserFollowCardEntity entity;

        AdTagClickListener(FollowADView followADView, UserFollowCardEntity userFollowCardEntity) {
            this.followADView = followADView;
            this.entity = userFollowCardEntity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowADView$AdTagClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // The stag is appended as raw text, so a stag of "x1" yields
            // "weex?page_name=square_brand_advertising&stag=x1".
            PluginWorkHelper.jump("weex?page_name=square_brand_advertising&stag=" + this.entity.getStag());
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    static class AdCallClickListener implements View.OnClickListener {

        final FollowADView followADView;

        final UserFollowCardEntity entity;

        AdCallClickListener(FollowADView followADView, UserFollowCardEntity userFollowCardEntity) {
            this.followADView = followADView;
            this.entity = userFollowCardEntity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowADView$AdCallClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // customer_id is passed both as the original string and as a parsed long. A
            // non-numeric id makes Long.parseLong throw NumberFormatException inside the click.
            // The call starts from the app's current activity.
            CallTransferManager.getInstance().call400(BaseYMTApp.getApp().getCurrentActivity(), "square_list_ad_call", this.entity.customer_id, Long.parseLong(this.entity.customer_id), this.entity.getStag(), null);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    static class AdMessageClickListener implements View.OnClickListener {

        final FollowADView followADView;

        final String regionCode;

        final UserFollowCardEntity entity;

        AdMessageClickListener(FollowADView followADView, UserFollowCardEntity userFollowCardEntity, String regionCode) {
            this.followADView = followADView;
            this.entity = userFollowCardEntity;
            this.regionCode = regionCode;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowADView$AdMessageClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // When goes2SmsVerification returns true, the click ends here. Otherwise the current
            // user's uid is compared with the poster's id, and chatting with yourself shows a
            // toast ("can't chat with yourself") instead of opening IM.
            if (PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this.followADView.getContext())) {
                NBSActionInstrumentation.onClickEventExit();
            } else if (UserInfoManager.getInstance().getUid() == Long.parseLong(this.entity.customer_id)) {
                ToastUtil.show("不能和自己进行聊天~");
                NBSActionInstrumentation.onClickEventExit();
            } else {
                // Opens IM with the poster's id and nickname, tagged with a fixed source and the
                // region code captured at bind time.
                PluginWorkHelper.goIM(Long.parseLong(this.entity.customer_id), this.entity.nick_name, "moments_ad_chat", this.regionCode);
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }

    static class CardClickListener implements View.OnClickListener {

        final FollowADView followADView;

        final UserFollowCardEntity entity;

        CardClickListener(FollowADView followADView, UserFollowCardEntity userFollowCardEntity) {
            this.followADView = followADView;
            this.entity = userFollowCardEntity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowADView$CardClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            if (!TextUtils.isEmpty(this.entity.target_url)) {
                // "&stag=" is appended directly, so a target of "page?a=1" with stag "s" jumps to
                // "page?a=1&stag=s".
                PluginWorkHelper.jump(this.entity.target_url + "&stag=" + this.entity.getStag());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
