/*
 * Builds a vertical list of recommended users, one inflated row per entity, each with avatar,
 * name, remark, certification and privilege tags and a follow button. setData clears the list and
 * rebuilds it through createItemView, passing the circle entity so every row can send its stag
 * value. Tapping a row opens a user card, and tapping the button on a followable row checks phone
 * verification and self-follow, shows a progress dialog on the current activity and calls
 * addInPhoneBook. That request's callback switches the row to the followed style on the UI thread,
 * posts an event and sends a collect request through collectCustomer. The subscription field is
 * shared by all rows and holds only the latest follow request.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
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
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 推荐关注View
 */
public class BusinessCircleRecommendFollowView extends LinearLayout {
    private TextView followAllView;
    private ScrollView recommendScrollView;
    private LinearLayout recommendListLayout;
    /**
     * Latest follow request from any row; each follow tap overwrites it and the matching callback
     * unsubscribes and clears it.
     */
    Subscription subscription;
    /**
     * Incremented once per successful follow made from this view; setData does not reset it.
     */
    int followedCount;
    /**
     * Last source given to setData, sent as the payload of the add_recommend_user event after each
     * successful follow.
     */
    String recommendSource;

    private BroadcastReceiver contactReceiver;
    private String addContactSuccessAction = "add_contact_sucess";

    private String removeContactSuccessAction = "remove_contact_sucess";

    public BusinessCircleRecommendFollowView(Context context) {
        super(context);
        initViews();
    }

    public BusinessCircleRecommendFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the layout into this view itself and caches its children; both constructors call
     * it, so the list container exists before setData runs.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_recommend_follow_layout, this);
        followAllView = (TextView) findViewById(R.id.tv_follow_all);
        recommendScrollView = (ScrollView) findViewById(R.id.sv_recommend_follow);
        recommendListLayout = (LinearLayout) findViewById(R.id.ll_recommend_follow);
    }

    /**
     * Replaces every row with one per entity, in list order; the entities are not copied, so
     * follow results are written back into the caller's objects.
     */
    public void setData(UserBusinessCircleEntity businessCircleEntity, List<FollowCustomerInfoEntity> followCustomerInfoEntityList, String recommendSource) {

        this.recommendSource = recommendSource;
        //重置界面
        if (recommendListLayout != null && recommendListLayout.getChildCount()>0)
            recommendListLayout.removeAllViews();

       // A null or empty list leaves the view with no rows, because the old rows were already
       // removed above.
       if(followCustomerInfoEntityList == null || followCustomerInfoEntityList.size()==0)
       {
           return;
       }

        for (FollowCustomerInfoEntity followCustomerInfoEntity : followCustomerInfoEntityList) {
            recommendListLayout.addView(createItemView(businessCircleEntity, followCustomerInfoEntity));
        }
    }

    /**
     * Inflates with attachToRoot false so that setData adds the row itself; the circle and the
     * entity are final because the click listeners and the follow callback capture them.
     */
    private View createItemView(final UserBusinessCircleEntity circle, final FollowCustomerInfoEntity followCustomerInfoEntity) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_follow_list_layout, recommendListLayout, false);
        FirstNameImageView userAvatar = (FirstNameImageView) itemView.findViewById(R.id.item_follow_avatar);
        final CircleImageView userAvatarClick = (CircleImageView) itemView.findViewById(R.id.item_avatar_click);
        final TextView userNickName = (TextView) itemView.findViewById(R.id.tv_item_nickname);
        final TextView followText = (TextView) itemView.findViewById(R.id.tv_item_contact);
        TextView remarkText = (TextView) itemView.findViewById(R.id.tv_remark);
        BusCircleUserTypeTagView certTagView = (BusCircleUserTypeTagView) itemView.findViewById(R.id.user_cert_tag);
        UserTypeViewV5 privilegeTagView = (UserTypeViewV5) itemView.findViewById(R.id.user_privilege_tag);
        // Each cert tag id becomes a TagGroupTypeId in group 1; for user_cert_tags [3, 7] two
        // entries with type_id 3 and 7 are built, and the tag view is shown only when at least one
        // entry exists.
        List<TagGroupTypeId> tagGroupTypeIds = new ArrayList<>();
        if (followCustomerInfoEntity.user_cert_tags != null && followCustomerInfoEntity.user_cert_tags.size() > 0) {
            for (int i = 0; i < followCustomerInfoEntity.user_cert_tags.size(); i++) {
                TagGroupTypeId tagGroupTypeId = new TagGroupTypeId();
                tagGroupTypeId.group_id = 1;
                tagGroupTypeId.type_id = followCustomerInfoEntity.user_cert_tags.get(i);
                tagGroupTypeIds.add(tagGroupTypeId);
            }
        }
        if (tagGroupTypeIds.size() > 0) {
            certTagView.setInfo(tagGroupTypeIds, 1);
            certTagView.setVisibility(VISIBLE);
        } else {
            certTagView.setVisibility(GONE);
        }
        if (followCustomerInfoEntity.user_privilege_tags != null && followCustomerInfoEntity.user_privilege_tags.size() > 0) {
            // Only the first privilege tag is shown, passed as a string: for [12, 4] the view
            // receives "12".
            privilegeTagView.setInfo(String.valueOf(followCustomerInfoEntity.user_privilege_tags.get(0)), 5, 0L);
            privilegeTagView.setVisibility(VISIBLE);
        } else {
            privilegeTagView.setVisibility(GONE);
        }
        userNickName.setText(followCustomerInfoEntity.client_name);

        // A null or empty remark gives blank text rather than leaving whatever the layout held.
        if (!TextUtils.isEmpty(followCustomerInfoEntity.remark)) {
            remarkText.setText(followCustomerInfoEntity.remark);
        } else {
            remarkText.setText("");
        }
        // Without an avatar URL the client name goes to setFirstName; otherwise a default drawable
        // is set as a placeholder before loadAvatar is asked to load the URL into the same view.
        if (TextUtils.isEmpty(followCustomerInfoEntity.client_avatar)) {
            userAvatar.setFirstName(followCustomerInfoEntity.client_name);
        } else {
            userAvatar.setImageResource(R.drawable.avatar_img);
            ImageLoadManager.loadAvatar(getContext(), followCustomerInfoEntity.client_avatar, userAvatar);
        }

        // Avatar and name get card-opening listeners only for a nonzero customer id; the whole-row
        // listener further down is set in every case.
        if (followCustomerInfoEntity.client_customer_id != 0) {

            userAvatarClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // hashCode() here is the anonymous listener's own, so the fast-double-click
                    // check is keyed per listener; an early return still calls the matching exit
                    // hook.
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleRecommendFollowView$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                    PluginWorkHelper.showUserCard(followCustomerInfoEntity.client_customer_id, BaseYMTApp.getApp().getCurrentPageName(), "", circle.getStag());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            userNickName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleRecommendFollowView$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                    PluginWorkHelper.showUserCard(followCustomerInfoEntity.client_customer_id, BaseYMTApp.getApp().getCurrentPageName(), "", circle.getStag());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Only relation 1 is drawn as followable; any other value gets the followed style with no
        // button listener.
        if (followCustomerInfoEntity.relation == 1) {
            followText.setText("加关注");
            followText.setTextColor(0xFF00AC8B);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_follow_add_focus);
            // Bounds must be set because setCompoundDrawables draws the drawable at its current
            // bounds rather than its intrinsic size.
            drawable.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.px_37),
                    getContext().getResources().getDimensionPixelSize(R.dimen.px_30));
            followText.setCompoundDrawables(drawable, null, null, null);
            followText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_green_stroke_solid_transparent_with_corners_px_4));
            followText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleRecommendFollowView$3");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                    StatServiceUtil.trackEvent("recommend_follow_module", "function", "add_recommend_follow");

                    // An unverified phone number sends the user to SMS verification and no follow
                    // request is made.
                    if (!PhoneNumberManager.getInstance().isVerified()) {
                        PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext(), false);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    // Following oneself is refused with a toast before any progress dialog
                    // appears.
                    if (UserInfoManager.getInstance().getCustomerId() == followCustomerInfoEntity.client_customer_id) {
                        ToastUtil.show("不能关注自己！");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).showProgressDialog();
                    // Unsubscribing runs directly inside the callback, while dismissing the dialog
                    // and restyling the row are posted to the current activity's UI thread.
                    SimpleEventCallback<Boolean> callback = new SimpleEventCallback<Boolean>() {
                        @Override
                        public void onCallback(final Boolean success) {
                            // Any error while unsubscribing is only logged, so the UI update below
                            // still runs.
                            if (subscription != null && !subscription.isUnsubscribed()) {
                                try {
                                    subscription.unsubscribe();
                                    subscription = null;
                                } catch (Throwable e) {
                                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleRecommendFollowView$3$1");
                                }
                            }
                            ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).dismissProgressDialog();
                                    // On success the entity is set to relation 2, so a later
                                    // setData with the same list draws this user as followed; then
                                    // a collect request is sent, the counter grows and
                                    // add_recommend_user is posted with recommendSource.
                                    if (success) {
                                        ToastUtil.show("已加关注");
                                        followCustomerInfoEntity.relation = 2;
                                        collectCustomer(followCustomerInfoEntity.client_customer_id);
                                        ++followedCount;
                                        RxEvents.getInstance().post("add_recommend_user", recommendSource);
                                        followText.setText("已关注");
                                        followText.setTextColor(0xFFCFCFCF);
                                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_follow_has_focus);
                                        drawable.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.px_37),
                                                getContext().getResources().getDimensionPixelSize(R.dimen.px_30));
                                        followText.setCompoundDrawables(drawable, null, null, null);
                                        // Removing the listener stops a second follow request from
                                        // this row.
                                        followText.setOnClickListener(null);
                                        followText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_grey_stroke_with_solid_transparent_corners_px_4));
                                    } else {
                                        // On failure the row keeps its followable style and
                                        // listener, so the user can tap again.
                                        ToastUtil.show("关注失败");
                                    }
                                }
                            });
                        }
                    };
                    // The returned Subscription is kept so the callback can release it; a tap on
                    // another row before this callback arrives replaces the stored value.
                    subscription = PluginWorkHelper.addInPhoneBook(followCustomerInfoEntity.client_customer_id, "", "", callback, "", circle.getStag());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            followText.setText("已关注");
            followText.setTextColor(0xFFCFCFCF);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_follow_has_focus);
            drawable.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.px_37),
                    getContext().getResources().getDimensionPixelSize(R.dimen.px_30));
            followText.setCompoundDrawables(drawable, null, null, null);
            followText.setOnClickListener(null);
            followText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_grey_stroke_with_solid_transparent_corners_px_4));
        }
        // The whole row opens the same user card as avatar and name, with no check on the customer
        // id.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleRecommendFollowView$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

                PluginWorkHelper.showUserCard(followCustomerInfoEntity.client_customer_id, BaseYMTApp.getApp().getCurrentPageName(), "", circle.getStag());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return itemView;

    }

    /**
     * Sends a one-element id list to the collect-insert request; both response methods are empty,
     * so neither success nor failure is acted on here.
     */
    final void collectCustomer(long client_customer_id) {
        List<Long> customer_ids = new ArrayList<>();
        customer_ids.add(client_customer_id);
        API.fetch(new UserInfoApi.insertNewCollectRequest(customer_ids), new IAPICallback<UserInfoApi.insertNewCollectResponse>() {
            @Override
            public void receivedResponse(IAPIRequest apiRequest, DataResponse response) {
            }

            @Override
            public void completedResponse(IAPIRequest apiRequest, DataResponse response) {

            }
        }, this);
    }

    /**
     * A RuntimeException thrown while drawing children is logged and traced instead of
     * propagating, so that frame may be drawn only in part.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleRecommendFollowView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleRecommendFollowView");
            e.printStackTrace();
        }
    }
}
