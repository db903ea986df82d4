/*
 * Shows a pop-up row of actions for one business-circle feed item. The host calls setUpView with
 * an entity and a channel, which decides which buttons are visible, and onClick then routes taps
 * to follow, unfollow, shield, delete, share, spread or forward. Follow and unfollow go through
 * PluginWorkHelper phone-book calls, whose callbacks update the entity's collect flag and the
 * follow label on the UI thread; shield and delete send API requests and report success to the
 * OnShieldFollowLinstener. The entity stored by setUpView is shared state read by the actions, so
 * setUpView must run before taps are handled. Progress dialogs are shown on, and dismissed from,
 * whatever activity the app reports as current, cast to YmtPluginActivity.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.UserCenterConstants;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi.BusinessCircleUpdateDynamicRequest;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi.BusinessCircleUpdateDynamicResponse;
import com.cyrotec.app.mass.ymt_main.listener.OnShieldFollowLinstener;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.interfaces.SimpleEventCallback;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import rx.Subscription;

/**
 * Beyond its child views and icons, it keeps only the bound entity, the two pending phone-book
 * subscriptions and the listener; the drawables are built once in initView and swapped between
 * views as state changes.
 */
public class BCShieldFollowPopView extends LinearLayout implements View.OnClickListener {

    /**
     * Item currently shown; it stays null until setUpView runs, which is why the actions test it
     * before use.
     */
    UserBusinessCircleEntity businessCircle;
    /**
     * Pending add-to-phone-book work started by followUser, released inside its own callback once
     * the result arrives.
     */
    Subscription addSubscription;
    /**
     * Pending remove-from-phone-book work started by unfollowUser, released inside its own
     * callback once the result arrives.
     */
    Subscription removeSubscription;
    /**
     * Gets onShieldFollow after a successful shield or delete, and onUnshieldFollow after a
     * successful follow or unfollow; it may be null, and every call site checks for that.
     */
    OnShieldFollowLinstener listener;
    private TextView shieldView, deleteView, spreadView, shareView;
    private Drawable shieldIcon, spreadIcon, deleteIcon, checkIcon, enableForwardIcon;
    private TextView checkView;
    /**
     * Swapped onto followView according to collect: focusIcon while not following, removeFocusIcon
     * while following.
     */
    Drawable focusIcon, removeFocusIcon;
    TextView followView;
    private TextView forwardView;
    private Drawable sharePopIcon, popShareIcon;


    public BCShieldFollowPopView(Context context) {
        super(context);
        initView();
    }

    public BCShieldFollowPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both constructors call this, so the children exist before any setter runs. Drawables passed
     * to setCompoundDrawables draw with their own bounds, so each icon is given an explicit px_32
     * by px_32 square here; without setBounds they would have zero size and not appear.
     */
    private void initView() {
        // Attaches the layout's children directly to this LinearLayout, which is what lets the
        // findViewById calls below find them.
        inflate(getContext(), R.layout.view_bc_shield_follow_pop_layout, BCShieldFollowPopView.this);
        checkIcon = getResources().getDrawable(R.drawable.icon_bc_check);
        checkIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_32), getResources().getDimensionPixelOffset(R.dimen.px_32));

        focusIcon = getResources().getDrawable(R.drawable.icon_bc_focus);
        focusIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_32), getResources().getDimensionPixelOffset(R.dimen.px_32));

        removeFocusIcon = getResources().getDrawable(R.drawable.icon_bc_remove_focus);
        removeFocusIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_32), getResources().getDimensionPixelOffset(R.dimen.px_32));

        shieldIcon = getResources().getDrawable(R.drawable.icon_bc_shield);
        shieldIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_32), getResources().getDimensionPixelOffset(R.dimen.px_32));

        deleteIcon = getResources().getDrawable(R.drawable.icon_bc_delete);
        deleteIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_32), getResources().getDimensionPixelOffset(R.dimen.px_32));

        spreadIcon = getResources().getDrawable(R.drawable.icon_bc_spread);
        spreadIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_32), getResources().getDimensionPixelOffset(R.dimen.px_32));

        popShareIcon = getResources().getDrawable(R.drawable.icon_bc_pop_share);
        popShareIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_32), getResources().getDimensionPixelOffset(R.dimen.px_32));

        sharePopIcon = getResources().getDrawable(R.drawable.icon_bc_share_pop);
        sharePopIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_32), getResources().getDimensionPixelOffset(R.dimen.px_32));

        enableForwardIcon = getResources().getDrawable(R.drawable.icon_enable_forward);
        enableForwardIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_32), getResources().getDimensionPixelOffset(R.dimen.px_32));

        // checkView gets no shared click listener here; setUpView attaches one that only hides
        // this pop view.
        checkView = (TextView) findViewById(R.id.tv_check);
        checkView.setCompoundDrawables(checkIcon, null, null, null);

        // followView's icon depends on the entity's collect value, so it is set in setUpView
        // rather than here.
        followView = (TextView) findViewById(R.id.tv_follow);
        followView.setOnClickListener(this);

        shieldView = (TextView) findViewById(R.id.tv_shield);
        shieldView.setCompoundDrawables(shieldIcon, null, null, null);
        shieldView.setOnClickListener(this);

        shareView = (TextView) findViewById(R.id.tv_share);
        shareView.setCompoundDrawables(popShareIcon, null, null, null);
        shareView.setOnClickListener(this);

        spreadView = (TextView) findViewById(R.id.tv_spread);
        spreadView.setCompoundDrawables(spreadIcon, null, null, null);
        spreadView.setOnClickListener(this);

        deleteView = (TextView) findViewById(R.id.tv_delete);
        deleteView.setCompoundDrawables(deleteIcon, null, null, null);
        deleteView.setOnClickListener(this);

        forwardView = (TextView) findViewById(R.id.tv_forward);
        forwardView.setCompoundDrawables(sharePopIcon, null, null, null);
        forwardView.setOnClickListener(this);

    }

    /**
     * Rebinds the view to an entity and can be called again for a new item, because every child is
     * set to GONE before the rules below reapply visibility. The rules run in order and later ones
     * override earlier ones: the channel picks the base set, then ownership decides followView,
     * then the zhuayu_download style forces shield and check on and follow off. Example: an ad
     * posted by the current user in a non-mine channel shows spread and shield, and follow stays
     * hidden.
     */
    public void setUpView(final UserBusinessCircleEntity businessCircle, String channel) {
        this.businessCircle = businessCircle;
        // check_time is shown as its plain number through String.valueOf.
        checkView.setText(String.valueOf(businessCircle.check_time));

        // A collect of 0 means not followed, and any other value counts as followed; onClick uses
        // the same test to pick follow or unfollow.
        if (this.businessCircle.collect == 0) {
            followView.setText("加关注");
            followView.setCompoundDrawables(focusIcon, null, null, null);
        } else {
            followView.setText("取消关注");
            followView.setCompoundDrawables(removeFocusIcon, null, null, null);
        }
        // Tapping the check item only hides the whole pop view. Inside this anonymous listener,
        // hashCode() is the listener's own hash, so its double-click guard is keyed apart from the
        // one in onClick.
        checkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCShieldFollowPopView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                setVisibility(GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Resetting everything to GONE first keeps a previously bound item's visibility from
        // carrying over.
        checkView.setVisibility(GONE);
        followView.setVisibility(GONE);
        shieldView.setVisibility(GONE);
        spreadView.setVisibility(GONE);
        deleteView.setVisibility(GONE);
        shareView.setVisibility(GONE);

        forwardView.setVisibility(GONE);
        // Shows the forward label when the count is zero, and otherwise the count itself; for
        // example, a forward_count of 12 shows as 12.
        forwardView.setText(businessCircle.forward_count == 0 ? "转发" : businessCircle.forward_count + "");
        // source_info present with status 0 gets enableForwardIcon and color_999999. A missing
        // source_info or any other status gets sharePopIcon and color_666666.
        if (businessCircle.source_info != null && businessCircle.source_info.status == 0) {
            forwardView.setCompoundDrawables(enableForwardIcon, null, null, null);
            forwardView.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            forwardView.setCompoundDrawables(sharePopIcon, null, null, null);
            forwardView.setTextColor(getResources().getColor(R.color.color_666666));
        }


        // The mine channel shows the own-post actions, ad items show spread and shield, and
        // anything else shows shield, follow and check.
        if (UserCenterConstants.CHANNEL_MINE.equals(channel)) {
            shareView.setVisibility(VISIBLE);
            spreadView.setVisibility(VISIBLE);
            deleteView.setVisibility(VISIBLE);
            forwardView.setVisibility(VISIBLE);
        } else if ("ad".equals(businessCircle.type)) {
            spreadView.setVisibility(VISIBLE);
            shieldView.setVisibility(VISIBLE);
        } else {
            shieldView.setVisibility(VISIBLE);
            followView.setVisibility(VISIBLE);
            checkView.setVisibility(VISIBLE);
        }

        // Hides follow when the poster's customer_id equals the logged-in user id turned into a
        // string, and shows it otherwise, overriding whatever the channel branch set.
        if (businessCircle != null && businessCircle.customer_id != null && businessCircle.customer_id.equals(String.valueOf(UserInfoManager.getInstance().getUserId()))) {
            followView.setVisibility(GONE);
        } else {
            followView.setVisibility(VISIBLE);
        }

        if ("zhuayu_download".equals(businessCircle.style)) {
            //抓鱼APP的动态,不显示关注
            shieldView.setVisibility(VISIBLE);
            checkView.setVisibility(VISIBLE);
            followView.setVisibility(GONE);
        }


    }

    @Override
    public void onClick(View v) {
        // Each exit from this method has to call onClickEventExit to pair with this enter call,
        // which is why the early return below also calls it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // 防止双击过快出错，在此加防护罩
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCShieldFollowPopView");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // tv_check never reaches this switch; its own listener from setUpView handles it.
        switch (v.getId()) {
            case R.id.tv_follow:
                // A null entity falls through to unfollowUser, which then finds no customer_id and
                // only shows and dismisses the progress dialog.
                if (businessCircle != null && businessCircle.collect == 0) {
                    followUser();
                } else {
                    unfollowUser();
                }
                break;
            case R.id.tv_shield:
                doShield();
                break;
            case R.id.tv_delete:
                doDelete();
                break;
            case R.id.tv_spread:
                doSpread();
                break;
            case R.id.tv_share:
                doShare();
                break;
            case R.id.tv_forward:
                forwardDynamic();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows a progress dialog, then asks PluginWorkHelper to add the poster to the phone book. The
     * result callback releases the subscription and posts its UI changes through runOnUiThread, so
     * they run on the main thread whichever thread delivers the result. If customer_id or
     * dynamic_id is null, no request is made and the dialog is dismissed at once; customer_id must
     * parse as a long or Long.parseLong throws NumberFormatException.
     */
    private void followUser() {
        ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).showProgressDialog();
        SimpleEventCallback contactCallback = new SimpleEventCallback<Boolean>() {
            @Override
            public void onCallback(final Boolean success) {
                // Unsubscribes the finished request so the field no longer holds it. The null
                // assignment sits inside the try, so if unsubscribe throws, the field stays set
                // and the error is only logged.
                if (addSubscription != null && !addSubscription.isUnsubscribed()) {
                    try {
                        addSubscription.unsubscribe();
                        addSubscription = null;
                    } catch (Throwable throwable) {
                        LocalLog.log(throwable,"com/cyrotec/app/mass/ymt_main/feedView/BCShieldFollowPopView$2");
                    }
                }

                ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).dismissProgressDialog();
                        if (success) { //成功
                            ToastUtil.show("已加关注");
                            if (BCShieldFollowPopView.this.businessCircle != null) {
                                // Setting collect to 1 makes the next tap on followView choose
                                // unfollowUser.
                                BCShieldFollowPopView.this.businessCircle.collect = 1;
                            }
                            followView.setText("取消关注");
                            followView.setCompoundDrawables(removeFocusIcon, null, null, null);

                            // A successful follow is reported through onUnshieldFollow, the same
                            // callback that unfollowUser uses.
                            if (listener != null && businessCircle != null) {
                                listener.onUnshieldFollow(businessCircle);
                            }
                        } else {
                            ToastUtil.show("关注失败");
                        }
                    }
                });

            }
        };
        if (businessCircle != null && businessCircle.customer_id != null && businessCircle.dynamic_id != null) {
            // The empty string and getStag() are passed straight through. The returned
            // Subscription is stored so the callback can release it.
            addSubscription = PluginWorkHelper.addInPhoneBook(Long.parseLong(businessCircle.customer_id), businessCircle.dynamic_id, contactCallback, "", businessCircle.getStag());
        } else {
            ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).dismissProgressDialog();
        }

    }

    /**
     * Mirrors followUser but calls removeInPhoneBook and needs only customer_id. On success it
     * sets collect back to 0 and restores the follow label and focusIcon without a toast; on
     * failure it only shows a failure toast.
     */
    private void unfollowUser() {
        ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).showProgressDialog();
        SimpleEventCallback contactCallback = new SimpleEventCallback<Boolean>() {
            @Override
            public void onCallback(final Boolean success) {
                if (removeSubscription != null && !removeSubscription.isUnsubscribed()) {
                    try {
                        removeSubscription.unsubscribe();
                        removeSubscription = null;
                    } catch (Throwable throwable) {
                        LocalLog.log(throwable,"com/cyrotec/app/mass/ymt_main/feedView/BCShieldFollowPopView$3");
                    }
                }

                ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).dismissProgressDialog();
                        if (success) { //成功
                            if (BCShieldFollowPopView.this.businessCircle != null) {
                                BCShieldFollowPopView.this.businessCircle.collect = 0;
                            }
                            followView.setText("加关注");
                            followView.setCompoundDrawables(focusIcon, null, null, null);
                            if (listener != null && businessCircle != null) {
                                listener.onUnshieldFollow(businessCircle);
                            }
                        } else {
                            ToastUtil.show("移除失败");
                        }
                    }
                });

            }
        };

        if (businessCircle != null && businessCircle.customer_id != null) {
            // As in followUser, a customer_id that is not a valid long makes Long.parseLong throw
            // before any request is made.
            removeSubscription = PluginWorkHelper.removeInPhoneBook(Long.parseLong(businessCircle.customer_id), contactCallback, "");
        } else {
            ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).dismissProgressDialog();
        }
    }

    /**
     * Without a phone-number login, opens SMS verification and returns without forwarding.
     * Otherwise it passes the item's ids to goToPublishForward, each falling back to an empty
     * string when the entity or field is null; both dynamicId and topicId are read from
     * dynamic_id, and sourceId from origin_dynamic_id.
     */
    private void forwardDynamic() {
        boolean hasPhoneNum = PhoneNumberManager.getInstance().isLogin();
        if (!hasPhoneNum) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext(), false);
            return;
        }

        String dynamicId = "";
        if (businessCircle != null && businessCircle.dynamic_id != null) {
            dynamicId = businessCircle.dynamic_id;
        }
        String topicId = "";
        if (businessCircle != null && businessCircle.dynamic_id != null) {
            topicId = businessCircle.dynamic_id;
        }

        String sourceId = "";
        if (businessCircle != null && businessCircle.origin_dynamic_id != null) {
            sourceId = businessCircle.origin_dynamic_id;
        }
        PluginWorkHelper.goToPublishForward("1", dynamicId, topicId, sourceId);
    }


    /**
     * Chooses the id to shield: getAd_id() for ad items, otherwise dynamic_id parsed as a long. An
     * id of 0, including a non-ad item with a null dynamic_id, sends nothing. Example: a post with
     * dynamic_id "42" and a null type sends a shield request for 42 with an empty type string.
     */
    public void doShield() {
        if (businessCircle == null) {
            return;
        }
        long adID = 0;
        if (businessCircle.type != null && "ad".equals(businessCircle.type)) {
            adID = businessCircle.getAd_id();
        } else {
            if (businessCircle.dynamic_id != null) {
                adID = Long.parseLong(businessCircle.dynamic_id);
            }
        }

        if (adID != 0) {
            UserInfoApi.doShieldRequest doShieldRequest = new UserInfoApi.doShieldRequest(adID, businessCircle.type == null ? "" : businessCircle.type);
            API.fetch(doShieldRequest, new APICallback<UserInfoApi.doShieldResponse>() {

                @Override
                public void completedResponse(IAPIRequest iapiRequest, UserInfoApi.doShieldResponse userInfoResponse) {
                    // Only a response without a status error notifies the listener; a failed
                    // shield gives no feedback here.
                    if (!userInfoResponse.isStatusError()) {
                        if (listener != null && businessCircle != null) {
                            listener.onShieldFollow(businessCircle);
                        }
                    }
                }
            }, businessCircle.getStag());
        }
    }

    //删除朋友圈.
    public void doDelete() {

        ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).showProgressDialog();
        // Shows a progress dialog and sends an update request for dynamic_id with a second
        // argument of 0; a null entity or dynamic_id sends id 0. The dialog is dismissed only when
        // the callback gets a non-null response to this request type, and success is reported
        // through onShieldFollow, the same callback a shield uses.
        final BusinessCircleUpdateDynamicRequest bcUpdateRequest = new BusinessCircleUpdateDynamicRequest(businessCircle != null && businessCircle.dynamic_id != null ? Long.parseLong(businessCircle.dynamic_id) : 0, 0);
        API.fetch(bcUpdateRequest, new APICallback<BusinessCircleUpdateDynamicResponse>() {

            @Override
            public void completedResponse(IAPIRequest iapiRequest, BusinessCircleUpdateDynamicResponse bcUpdateResponse) {
                if (iapiRequest instanceof BusinessCircleUpdateDynamicRequest && bcUpdateResponse != null) {
                    ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).dismissProgressDialog();

                    if (!bcUpdateResponse.isStatusError()) {
                        if (listener != null && businessCircle != null) {
                            listener.onShieldFollow(businessCircle);
                        }
                    }
                }
            }
        }, businessCircle == null ? "" : businessCircle.getStag());
    }


    /**
     * Opens the entity's share_btn target through PluginWorkHelper.jump; a null entity or an empty
     * share_btn does nothing.
     */
    public void doShare() {
        if (businessCircle != null && !TextUtils.isEmpty(businessCircle.share_btn)) {
            PluginWorkHelper.jump(businessCircle.share_btn);
        }
    }

    //去推广.
    public void doSpread() {
        // Same pattern as doShare, using buy_btn as the target.
        if (businessCircle != null && !TextUtils.isEmpty(businessCircle.buy_btn)) {
            PluginWorkHelper.jump(businessCircle.buy_btn);
        }
    }

    public OnShieldFollowLinstener getOnShieldFollowLinstener() {
        return listener;
    }

    /**
     * Replaces any earlier listener; passing null turns the success notifications off, since every
     * call site checks for null.
     */
    public void setOnShieldFollowLinstener(OnShieldFollowLinstener onShieldFollowLinstener) {
        listener = onShieldFollowLinstener;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown while drawing the children is caught, logged and traced here
        // instead of propagating, so the rest of that frame's child drawing is skipped rather than
        // the app crashing.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/feedView/BCShieldFollowPopView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),"com/cyrotec/app/mass/ymt_main/feedView/BCShieldFollowPopView");
            e.printStackTrace();
        }
    }

}
