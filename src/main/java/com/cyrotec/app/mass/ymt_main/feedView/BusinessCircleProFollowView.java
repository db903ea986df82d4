/*
 * A list of suggested accounts to follow. setData builds one row per FollowCustomerInfoEntity into
 * recommendContainer and wires the change button to loadRecommendFollows, which fetches a new list
 * and rebuilds the rows with a slide-in animation. Each row's follow button must pass a
 * phone-binding check and a self-follow check before PluginWorkHelper.addInPhoneBook runs; on
 * success it marks the entity as followed, posts a collect request and restyles the button.
 * followSubscription tracks the latest follow request, and requesting keeps change requests from
 * overlapping.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.FollowCustomerInfoEntity;
import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.interfaces.SimpleEventCallback;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BusCircleUserTypeTagView;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 推荐关注view
 */
public class BusinessCircleProFollowView extends LinearLayout {
    private TextView changeText;
    private RelativeLayout changeLayout;
    LinearLayout recommendContainer;
    /**
     * Built once in initViews and reused by every change request, so each rebuilt list slides in
     * the same way.
     */
    TranslateAnimation changeAnimation;
    /**
     * Each follow click overwrites this; the follow callback unsubscribes and clears it before
     * updating the row.
     */
    Subscription followSubscription;

    /**
     * Both constructors call initViews, so the child views exist before setData or any click
     * handler uses them.
     */
    public BusinessCircleProFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BusinessCircleProFollowView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the layout into this view itself, which is why the findViewById calls below find
     * the layout's children directly.
     */
    private void initViews(){
        inflate(getContext(), R.layout.view_business_circle_pro_follow_layout, this);
        changeText = (TextView)findViewById(R.id.tv_change);
        changeLayout = (RelativeLayout)findViewById(R.id.rl_change);
        recommendContainer = (LinearLayout)findViewById(R.id.ll_recommend_follow);
        // Moves X from one full width of the container (1.0 relative to self) back to 0, with Y
        // fixed at 0, so the new rows slide in from the right over 500 ms.
        changeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
        changeAnimation.setDuration(500);
    }

    private String stag;
    /**
     * Old rows are removed first, so calling this again replaces the list instead of adding to it.
     * On a null or empty list it returns before the change button is given a listener, so the
     * container stays empty.
     */
    public void setData(UserBusinessCircleEntity entity, List<FollowCustomerInfoEntity> follows,String stag){
        this.stag = stag;
        if(recommendContainer != null && recommendContainer.getChildCount() > 0){
            recommendContainer.removeAllViews();
        }
        if(follows == null || follows.size() == 0){
            return;
        }
        // Only the final index is flagged, so its divider is hidden; with 3 follows, only i = 2
        // passes true.
        for(int i = 0; i < follows.size(); i++){
            FollowCustomerInfoEntity infoEntity = follows.get(i);
            View view = createFollowItem(entity,infoEntity,i == follows.size() - 1);
            if(view != null){
                recommendContainer.addView(view);
            }
        }

        // The listener captures entity, so every list loaded through the change button reuses this
        // circle entity's stag for user cards and follows.
        changeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that XClickUtil judges too soon after the previous one, so one burst
                // of taps starts one request.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                StatServiceUtil.trackEvent("recommend_follow_module","function", "change_probably_follow");
                loadRecommendFollows(entity);
            }
        });
    }


    /**
     * Inflates a row with attachToRoot false, so the caller decides whether to add it. Every
     * listener in the row reads from followCustomerInfoEntity and circleEntity, which the closures
     * keep alive.
     */
    final View createFollowItem(UserBusinessCircleEntity circleEntity, final FollowCustomerInfoEntity followCustomerInfoEntity,boolean isLastOne){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_follow_list_layout, recommendContainer, false);
        FirstNameImageView avatar = (FirstNameImageView)view.findViewById(R.id.item_follow_avatar);
        CircleImageView avatarClick = (CircleImageView)view.findViewById(R.id.item_avatar_click);
        TextView nickname = (TextView)view.findViewById(R.id.tv_item_nickname);
        TextView contact = (TextView)view.findViewById(R.id.tv_item_contact);
        TextView remark = (TextView)view.findViewById(R.id.tv_remark);
        BusCircleUserTypeTagView certImage = (BusCircleUserTypeTagView)view.findViewById(R.id.user_cert_tag);
        UserTypeViewV5 privilegeImage = (UserTypeViewV5)view.findViewById(R.id.user_privilege_tag);
        View line = view.findViewById(R.id.follow_line);

        if(isLastOne){
            line.setVisibility(View.GONE);
        }

        // Each certification tag id becomes a TagGroupTypeId with group_id 1; with no tags the
        // list stays empty and the tag view is hidden.
        List<TagGroupTypeId> certImageList = new ArrayList<>();
        if(followCustomerInfoEntity.user_cert_tags != null && followCustomerInfoEntity.user_cert_tags.size() > 0){
            for(int i = 0;i < followCustomerInfoEntity.user_cert_tags.size();i++){
                TagGroupTypeId tagGroupTypeId = new TagGroupTypeId();
                tagGroupTypeId.group_id = 1;
                tagGroupTypeId.type_id = followCustomerInfoEntity.user_cert_tags.get(i);
                certImageList.add(tagGroupTypeId);
            }
        }
        if(certImageList.size() > 0){
            certImage.setInfo(certImageList,1);
            certImage.setVisibility(View.VISIBLE);
        }else {
            certImage.setVisibility(View.GONE);
        }
        if(followCustomerInfoEntity.user_privilege_tags != null && followCustomerInfoEntity.user_privilege_tags.size() > 0){
            // 展示tag中的第一个
            privilegeImage.setInfo(String.valueOf(followCustomerInfoEntity.user_privilege_tags.get(0)),5,0);
            privilegeImage.setVisibility(View.VISIBLE);
        }else {
            privilegeImage.setVisibility(View.GONE);
        }

        // Names longer than 8 characters are cut: a 10-character name shows its first 8 characters
        // plus "...". An empty name leaves the nickname text at the layout's default.
        if(!TextUtils.isEmpty(followCustomerInfoEntity.client_name)){
            String tempNickName = followCustomerInfoEntity.client_name;
            if(followCustomerInfoEntity.client_name.length() > 8) {
                tempNickName = followCustomerInfoEntity.client_name.substring(0, 8)+"...";
            }
            nickname.setText(tempNickName);
        }
        if(!TextUtils.isEmpty(followCustomerInfoEntity.remark)){
            remark.setText(followCustomerInfoEntity.remark);
        }else {
            remark.setText("");
        }
        // Without an avatar URL, the image is drawn from client_name. Otherwise the placeholder
        // shows until ImageLoadManager finishes loading.
        if(TextUtils.isEmpty(followCustomerInfoEntity.client_avatar)){
            avatar.setFirstName(followCustomerInfoEntity.client_name);
        }else {
            avatar.setImageResource(R.drawable.avatar_img);
            ImageLoadManager.loadAvatar(getContext(), followCustomerInfoEntity.client_avatar, avatar);
        }
        // A customer id of 0 gives the avatar and nickname no click handler. The row-level
        // listener below is set either way.
        if(followCustomerInfoEntity.client_customer_id != 0) {
            avatarClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), v))
                        return;
                    PluginWorkHelper.showUserCard(followCustomerInfoEntity.client_customer_id, BaseYMTApp.getApp().getCurrentPageName(), "",circleEntity.getStag());
                }
            });

            nickname.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), v))
                        return;
                    PluginWorkHelper.showUserCard(followCustomerInfoEntity.client_customer_id, BaseYMTApp.getApp().getCurrentPageName(), "",circleEntity.getStag());
                }
            });

        }
        // Only relation 1 gets the active follow button; any other value falls to the
        // already-followed style in the else branch.
        if(followCustomerInfoEntity.relation == 1) {
            contact.setText("加关注");
            contact.setTextColor(0xFF00AC8B);
            // add drawableLeft
            Drawable drawable= getContext().getResources().getDrawable(R.drawable.icon_follow_add_focus);
            drawable.setBounds(0,0,getContext().getResources().getDimensionPixelSize(R.dimen.px_37),
                    getContext().getResources().getDimensionPixelSize(R.dimen.px_30));
            contact.setCompoundDrawables(drawable,null,null,null);

        contact.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_green_stroke_solid_transparent_with_corners_px_4));
        contact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v))
                    return;
                StatServiceUtil.trackEvent("recommend_follow_module", "function", "add_probably_follow");
                // Without a bound phone the user is sent to SMS verification and no follow request
                // is made.
                if (PhoneNumberManager.getInstance().hasBoundPhone() == false) {
                    PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext(), false);
                    return;
                }
                // Compares the logged-in customer id with the row's id so the user cannot follow
                // themselves.
                if (UserInfoManager.getInstance().getCustomerId() == followCustomerInfoEntity.client_customer_id) {
                    ToastUtil.show("不能关注自己！");
                    return;
                }
                ((YmtPluginActivity) (BaseYMTApp.getApp().getCurrentActivity())).showProgressDialog();
                // Receives a Boolean success flag from addInPhoneBook; the cast in onCallback
                // expects that type.
                SimpleEventCallback addInPhoneBookCallback = new SimpleEventCallback<Boolean>() {
                    @Override
                    public void onCallback(Object o) {
                        handleFollowResult((Boolean) o);
                    }

                    public void handleFollowResult(final Boolean success) {
                        // Releases the stored subscription before the UI update, so a finished
                        // request is not held by the view.
                        if (followSubscription != null && !followSubscription.isUnsubscribed()) {
                            try {
                                followSubscription.unsubscribe();
                                followSubscription = null;
                            } catch (Throwable e) {
                                // A failure to unsubscribe is only logged, and the result is still
                                // shown.
                                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleProFollowView$4$1");
                            }
                        }

                        // The dialog and button changes run through the current activity's
                        // runOnUiThread.
                        BaseYMTApp.getApp().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((YmtPluginActivity) (BaseYMTApp.getApp().getCurrentActivity())).dismissProgressDialog();
                                // On success the entity's relation is set to 2, so the followed
                                // state stays with the data. collectCustomer posts a separate
                                // insert request, and the listener is removed so the row cannot be
                                // followed twice.
                                if (success) {
                                    ToastUtil.show("已加关注");
                                    followCustomerInfoEntity.relation = 2;
                                    collectCustomer(followCustomerInfoEntity.client_customer_id);
                                    contact.setText("已关注");
                                    contact.setTextColor(0xFFCFCFCF);
                                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_follow_has_focus);
                                    drawable.setBounds(0,0,getContext().getResources().getDimensionPixelSize(R.dimen.px_37),
                                            getContext().getResources().getDimensionPixelSize(R.dimen.px_30));
                                    contact.setCompoundDrawables(drawable,null,null,null);
                                    contact.setOnClickListener(null);
                                    contact.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_grey_stroke_with_solid_transparent_corners_px_4));
                                } else {
                                    ToastUtil.show("关注失败");
                                }
                            }
                        });

                    }
                };
                // Stored so the callback above can unsubscribe it once the result arrives.
                followSubscription = PluginWorkHelper.addInPhoneBook(followCustomerInfoEntity.client_customer_id, "", "", addInPhoneBookCallback, "", circleEntity.getStag());

            }
        });
        }else {
            // Same followed styling as the success path, with no click listener, so followed rows
            // cannot start a follow request.
            contact.setText("已关注");
            contact.setTextColor(0xFFCFCFCF);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_follow_has_focus);
            drawable.setBounds(0,0,getContext().getResources().getDimensionPixelSize(R.dimen.px_37),
                    getContext().getResources().getDimensionPixelSize(R.dimen.px_30));
            contact.setCompoundDrawables(drawable,null,null,null);
            contact.setOnClickListener(null);
            contact.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_grey_stroke_with_solid_transparent_corners_px_4));

        }
        // A tap anywhere else on the row also opens the user card, using the stag of the circle
        // entity passed in.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                PluginWorkHelper.showUserCard(followCustomerInfoEntity.client_customer_id, BaseYMTApp.getApp().getCurrentPageName(), "",circleEntity.getStag());
            }
        });
        return view;
    }

    /**
     * Stops overlapping change requests. It is cleared in completedResponse whenever the change
     * request completes, whatever its outcome.
     */
    boolean requesting = false;
    /**
     * Returns at once while a previous change request is still pending. Otherwise it sets
     * requesting and fetches a fresh list. On a usable, non-empty response it replaces the rows
     * and plays changeAnimation. A null, error or empty response leaves the current rows in place.
     */
    private void loadRecommendFollows(final UserBusinessCircleEntity entity){
        if(requesting == true){
            return;
        }
        requesting = true;
        UserInfoApi.moreTobeCollectRequest request = new UserInfoApi.moreTobeCollectRequest();
        API.fetch(request, new IAPICallback<UserInfoApi.moreTobeCollectResponse>() {
            @Override
            public void receivedResponse(IAPIRequest request, DataResponse response) {

            }

            @Override
            public void completedResponse(IAPIRequest request, DataResponse dataResponse) {
                // requesting is reset before the null check, so a request that returns no data
                // still allows the next tap to retry.
                if(request instanceof UserInfoApi.moreTobeCollectRequest) {
                    requesting = false;
                    if(dataResponse == null){
                        return;
                    }
                    UserInfoApi.moreTobeCollectResponse response = (UserInfoApi.moreTobeCollectResponse)dataResponse.responseData;
                    if(response != null && !response.isStatusError() ){
                        // An empty recommendation list is ignored instead of clearing the module,
                        // so the user keeps the previous suggestions.
                        if(response.recommend_follow_list != null && response.recommend_follow_list.size() > 0){
                            if(recommendContainer != null && recommendContainer.getChildCount() > 0){
                                recommendContainer.removeAllViews();
                            }
                            if(recommendContainer != null && response.recommend_follow_list != null) {
                                for (int i = 0; i < response.recommend_follow_list.size(); i++) {
                                    FollowCustomerInfoEntity infoEntity = response.recommend_follow_list.get(i);
                                    // Rows are built the same way as in setData, with the same
                                    // circle entity, so the last row again hides its divider.
                                    View view = createFollowItem(entity,infoEntity, i == response.recommend_follow_list.size() - 1);
                                    if (view != null) {
                                        recommendContainer.addView(view);
                                    }
                                }
                            }

                            // Starts after all rows are added, so the whole new list slides in
                            // together.
                            recommendContainer.startAnimation(changeAnimation);
                        }
                    }
                }
            }
        },this);
    }
    /**
     * Wraps the single id in a list because insertNewCollectRequest takes a list. The response is
     * ignored, so a failed collect does not change the row.
     */
    private void collectCustomer(long customer_id){
        List<Long> collectId = new ArrayList<>();
        collectId.add(customer_id);
        UserInfoApi.insertNewCollectRequest request = new UserInfoApi.insertNewCollectRequest(collectId);
        API.fetch(request, new IAPICallback<UserInfoApi.insertNewCollectResponse>() {
            @Override
            public void receivedResponse(IAPIRequest request, DataResponse response) {

            }

            @Override
            public void completedResponse(IAPIRequest request, DataResponse dataResponse) {
            }
        },this);
    }

    /**
     * A RuntimeException thrown while drawing the children is caught and logged through LocalLog
     * and Trace rather than crashing. The rest of that frame's child drawing is skipped.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        }catch (RuntimeException e){
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleProFollowView");
            Trace.d("dispatchDraw error" + this.getClass().getName(),e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleProFollowView");
            e.printStackTrace();
        }
    }
}
