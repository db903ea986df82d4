package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;

/**
 * Ad card in the follow feed. setUpView binds user info, the comment/praise bar, ad text, the
 * first image and the tag, call and message actions.
 */
public class FollowADView extends LinearLayout {
    private FollowUserInfoView userInfoView;
    private FollowCommentPraiseView commentPraiseView;
    private TextView adTagText;
    private TextView adCallText;
    private TextView adMsgText;
    private ImageView adImage;
    private TextView adContentText;

    public FollowADView(Context context) {
        // Both shorter constructors chain to the three-argument one with defStyleAttr 0, so
        // initView runs exactly once.
        this(context,null);
    }

    public FollowADView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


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

    public void setUpView(final UserFollowCardEntity entity, final String region_code, final String statpage,final int index,final int commentNm){
        userInfoView.setData(entity, statpage);
        //去掉cell的点击事件
        setOnClickListener(null);
        commentPraiseView.setLimitComment(commentNm);
        commentPraiseView.setUpData(entity, statpage, region_code, index);
        // The comment and delete states are set after setUpData, so they are the last applied for
        // this card.
        commentPraiseView.setCommentStatus(GONE);
        commentPraiseView.setDeteleStatus(GONE);

        if (!TextUtils.isEmpty(entity.ad_tag)){
            adTagText.setText(entity.ad_tag);
            adTagText.setOnClickListener(new FollowADView$1(this, entity));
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
        if (entity.img_new != null && entity.img_new.size() > 0) {
            // Elements of img_new must be ImgEntity or the cast throws. Only the first image is
            // loaded.
            UserBusinessCircleEntity.ImgEntity imgEntity = (UserBusinessCircleEntity.ImgEntity) entity.img_new.get(0);
            ImageLoadManager.loadImage(getContext(), imgEntity.p_url, adImage);
        }else {
            adImage.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(entity.call_text)){
            adCallText.setText(entity.call_text);
            adCallText.setOnClickListener(new FollowADView$2(this, entity));
        }else {
            adCallText.setText("");
            adCallText.setOnClickListener(null);
        }
        if (!TextUtils.isEmpty(entity.im_text)){
            adMsgText.setText(entity.im_text);
            adMsgText.setOnClickListener(new FollowADView$3(this, entity, region_code));
        }else {
            adMsgText.setText("");
            adMsgText.setOnClickListener(null);
        }
        // Replaces the null listener set above, so every bound card ends with a card-wide click
        // handler.
        setOnClickListener(new FollowADView$4(this, entity));
    }

    public void setOnClickDelMoment(FollowCommentPraiseView.onClickDelMoment onClick){
        commentPraiseView.setOnClickDelMoment(onClick);
    }
}
