/*
 * Card in a feed that shows one user and their post: avatar, nickname, business title and address,
 * tag images, a heat tag, a follow button, collapsible content and a shoot icon. setData fills all
 * of these from a UserFollowCardEntity and sets click handlers that jump to pages and record
 * stats. A follow tap sets followPending and the entity's finish_focus, then jumps to add_focus.
 * The outcome comes back as a bus event through rxBinder into doAddUserFromPhoneBook. rxBinder is
 * created at construction and toggled by window visibility, and setData clears followPending so a
 * card that was rebound ignores an earlier result.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.BusinessCircleListActivity;
import com.cyrotec.app.mass.ymt_main.activity.SellerMainActivity;
import com.cyrotec.app.mass.ymt_main.activity.SquareActivity;
import com.cyrotec.app.mass.ymt_main.activity.SquareSearchListActivity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

/**
 * Both constructors inflate view_follow_user_info into this LinearLayout and expect every child id
 * looked up below to exist in it.
 */
public class FollowUserInfoView extends LinearLayout {

    FirstNameImageView firstNameAvatar;
    CircleImageView clickAvatar;

    TextView nickname;
    TextView followButton;
    TextView contentView;


    TextView moreButton;
    TextView address;

    TextView tagText;
    ImageView tagIcon;
    LinearLayout tagContainer;
    ImageView shootIcon;

    /**
     * Handle to the follow-result subscription. It is non-null while subscribed and is released
     * and nulled by toggleRxBinding when the window stops being visible.
     */
    private UnBinder rxBinder;
    /**
     * Every card subscribes to the same follow-result event, so only the card whose button started
     * the follow, marked by this flag, reacts to it.
     */
    boolean followPending = false;
    /**
     * Entity from the last setData call, kept so that a failed follow can reset its finish_focus.
     */
    private UserFollowCardEntity boundEntity;

    /**
     * Used when inflated from XML; the content arrives later through setData.
     */
    public FollowUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public FollowUserInfoView(Context context, UserFollowCardEntity entity) {
        super(context);
        initViewsWithEntity(entity);
    }

    /**
     * Shows the default avatar until setData supplies one, then subscribes to the bus so the card
     * can receive follow results right away.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_follow_user_info, this);
        firstNameAvatar = (FirstNameImageView) findViewById(R.id.item_business_circle_avatar);
        firstNameAvatar.setImageResource(R.drawable.avatar_img);
        clickAvatar = (CircleImageView) findViewById(R.id.item_avatar_click);
        nickname = (TextView) findViewById(R.id.tv_item_nickname);
        followButton = (TextView) findViewById(R.id.iv_item_contact);
        contentView = (TextView) findViewById(R.id.tv_content);
        moreButton = (TextView) findViewById(R.id.tv_more);
        address = (TextView) findViewById(R.id.tv_address);

        tagText = (TextView) findViewById(R.id.item_tag_text);
        tagIcon = (ImageView) findViewById(R.id.item_tag_icon);
        tagContainer = (LinearLayout) findViewById(R.id.ll_user_tag);

        shootIcon = findViewById(R.id.iv_shoot_icon);

        // This handle is what toggleRxBinding later releases or recreates.
        rxBinder = RxEvents.getInstance().binding(this);
    }

    private void initViewsWithEntity(UserFollowCardEntity entity) {
        inflate(getContext(), R.layout.view_follow_user_info, this);
        firstNameAvatar = (FirstNameImageView) findViewById(R.id.item_business_circle_avatar);
        firstNameAvatar.setImageResource(R.drawable.avatar_img);
        clickAvatar = (CircleImageView) findViewById(R.id.item_avatar_click);
        nickname = (TextView) findViewById(R.id.tv_item_nickname);
        followButton = (TextView) findViewById(R.id.iv_item_contact);
        contentView = (TextView) findViewById(R.id.tv_content);
        moreButton = (TextView) findViewById(R.id.tv_more);
        address = (TextView) findViewById(R.id.tv_address);

        tagText = (TextView) findViewById(R.id.item_tag_text);
        tagIcon = (ImageView) findViewById(R.id.item_tag_icon);
        tagContainer = (LinearLayout) findViewById(R.id.ll_user_tag);

        shootIcon = findViewById(R.id.iv_shoot_icon);

        rxBinder = RxEvents.getInstance().binding(this);
    }

    /**
     * Must run on the main thread because it touches views. binding must not be null, since it is
     * compared with equals; the value "square_ad" hides the content and the more button. Most
     * branches set state both ways, so a second call does not keep views from the first entity.
     */
    public void setData(final UserFollowCardEntity entity, String binding) {
        // Reset first, so a follow started for an earlier entity does not change this card when
        // its result arrives.
        followPending = false;
        boundEntity = entity;
        // The null check also lets the rest of the method use entity without further checks.
        if (entity == null || TextUtils.isEmpty(entity.customer_id)) {//用户id为空时不显示关注信息
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // Without an avatar URL, the placeholder draws the nickname's first name. Otherwise the
        // default image is set before loading, so the earlier picture is replaced at once.
        if (TextUtils.isEmpty(entity.avatar_url)) {
            firstNameAvatar.setFirstName(entity.nick_name);
        } else {
            firstNameAvatar.setImageResource(R.drawable.avatar_img);
            ImageLoadManager.loadAvatar(getContext(), entity.avatar_url, firstNameAvatar);
        }

        //设置昵称
        if (!TextUtils.isEmpty(entity.nick_name)) {
            nickname.setText(entity.nick_name);
        } else {
            nickname.setText("");
        }

        //设置地址
        if (!TextUtils.isEmpty(entity.buss_title)) {
            address.setVisibility(VISIBLE);
            address.setText(entity.buss_title);
        } else {
            address.setText("");
        }
        if (!TextUtils.isEmpty(entity.address)) {
            address.setVisibility(VISIBLE);
            // Appends to the text set just above. Title "A" with address "B" gives "A B"; an empty
            // title with address "B" gives " B", with a leading space.
            address.setText(address.getText() + " " + entity.address);
        }

        //用户标签初始化
        if (entity.user_tags != null && entity.user_tags.size() > 0) {

            // Tag images are rebuilt on each call; removeAllViews drops the earlier entity's
            // images before the new ones are added.
            tagContainer.setVisibility(VISIBLE);
            tagContainer.removeAllViews();
            for (UserFollowCardEntity.UserTag userTag : entity.user_tags) {
                // A null tag, or a tag without an image url, is skipped.
                if (userTag == null || userTag.url == null) {
                    continue;
                }

                // Tag sizes name px dimen resources: width 40 looks up field px_40. getResource
                // returns 0 when that field does not exist, and such a tag is skipped.
                int widthId = getResource("px_" + userTag.width);
                int heightId = getResource("px_" + userTag.height);
                if (widthId == 0 || heightId == 0) {
                    continue;
                }

                int width = getResources().getDimensionPixelSize(widthId);
                int height = getResources().getDimensionPixelSize(heightId);

                ImageView imageView = new ImageView(getContext());
                LayoutParams layoutParams = new LayoutParams(width, height);
                // A right margin of px_8 separates consecutive tag images.
                layoutParams.setMargins(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.px_8), 0);
                imageView.setLayoutParams(layoutParams);

                ImageLoadManager.loadImage(getContext(), userTag.url, imageView);

                // Every tag image opens the same fixed page, whichever tag was tapped.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // isFastDoubleClick, keyed by this listener's hashCode, drops a repeated
                        // tap. The exit call runs before the return so that each enter call keeps
                        // a matching exit; the other click handlers follow the same pattern.
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowUserInfoView$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        PluginWorkHelper.jump("https://cms.example/page/page/show?id=7227&no_head=1");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                tagContainer.addView(imageView);
            }

        } else {
            tagContainer.setVisibility(GONE);
        }

        //动态热度标签获取
        if (entity.item_tag != null) {
            // Missing content sets an empty string rather than leaving the previous tag text.
            tagText.setText(!TextUtils.isEmpty(entity.item_tag.content) ? entity.item_tag.content : "");
            try {
                // Color.parseColor throws IllegalArgumentException on a string it cannot read,
                // such as "yellow2"; the catch falls back to the same default color used when the
                // color field is empty.
                tagText.setTextColor(Color.parseColor(!TextUtils.isEmpty(entity.item_tag.color) ? entity.item_tag.color : "#FDC123"));
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowUserInfoView");
                tagText.setTextColor(Color.parseColor("#FDC123"));
            }
            tagText.setVisibility(VISIBLE);

            if (!TextUtils.isEmpty(entity.item_tag.img)) {
                ImageLoadManager.loadImage(getContext(), entity.item_tag.img, tagIcon);
                tagIcon.setVisibility(VISIBLE);
            } else {
                tagIcon.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(entity.item_tag.target_url)) {
                // Icon and text both jump to target_url. The check repeats at tap time because the
                // lambda reads the entity's fields then, not the values seen during binding.
                tagIcon.setOnClickListener(v -> {
                    StatServiceUtil.trackEventParam("bc_square", "function", "动态热度标签");
                    if (entity.item_tag != null && entity.item_tag.target_url != null) {
                        PluginWorkHelper.jump(entity.item_tag.target_url);
                    }
                });

                tagText.setOnClickListener(v -> {
                    StatServiceUtil.trackEventParam("bc_square", "function", "动态热度标签");
                    if (entity.item_tag != null && entity.item_tag.target_url != null) {
                        PluginWorkHelper.jump(entity.item_tag.target_url);
                    }
                });
            } else {
                // Cleared so that an earlier entity's target does not stay clickable.
                tagIcon.setOnClickListener(null);
                tagText.setOnClickListener(null);
            }
        } else {
            tagIcon.setVisibility(GONE);
            tagText.setVisibility(GONE);
        }

        //设置头像点击事件
        clickAvatar.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.background_black_15));

        if (!TextUtils.isEmpty(entity.customer_id)) {
            // Avatar and nickname taps behave the same way. A second gate,
            // isQuickDoubleClick(500), may also drop the tap; otherwise it opens usercard_url when
            // present and the native user card when not.
            clickAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowUserInfoView$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (!OnSingleClickListenerUtil.isQuickDoubleClick(500)) {
                        if (!TextUtils.isEmpty(entity.usercard_url)) {
                            // "&stag=" is appended as-is, so the url needs an existing query
                            // string: "page?u=1" with stag "s" gives "page?u=1&stag=s".
                            PluginWorkHelper.jump(entity.usercard_url + "&stag=" + entity.getStag(), "");
                        } else {
                            // Long.parseLong throws NumberFormatException when customer_id is
                            // non-empty but not numeric.
                            PluginWorkHelper.showUserCard(Long.parseLong(entity.customer_id), BaseYMTApp.getApp().getCurrentPageName(), entity.id, entity.getStag());
                        }
                        // The stat event name follows the hosting activity's type; any other
                        // context records nothing.
                        if (getContext() instanceof BusinessCircleListActivity) {
                            StatServiceUtil.trackEvent(new String[]{"bc_list", "function", entity.id, "source", "人的信息"});
                        } else if (getContext() instanceof SquareActivity) {
                            StatServiceUtil.trackEvent(new String[]{"bc_square", "function", entity.id, "source", "人的信息"});
                        } else if (getContext() instanceof SquareSearchListActivity) {
                            StatServiceUtil.trackEvent(new String[]{"bc_square_search", "function", entity.id, "source", "人的信息"});
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            nickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowUserInfoView$3");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (!OnSingleClickListenerUtil.isQuickDoubleClick(500)) {
                        if (!TextUtils.isEmpty(entity.usercard_url)) {
                            PluginWorkHelper.jump(entity.usercard_url + "&stag=" + entity.getStag(), "");
                        } else {
                            PluginWorkHelper.showUserCard(Long.parseLong(entity.customer_id), BaseYMTApp.getApp().getCurrentPageName(), entity.id, entity.getStag());
                        }

                        if (getContext() instanceof BusinessCircleListActivity) {
                            StatServiceUtil.trackEvent(new String[]{"bc_list", "function", entity.id, "source", "人的信息"});
                        } else if (getContext() instanceof SquareActivity) {
                            StatServiceUtil.trackEvent(new String[]{"bc_square", "function", entity.id, "source", "人的信息"});
                        } else if (getContext() instanceof SquareSearchListActivity) {
                            StatServiceUtil.trackEvent(new String[]{"bc_square_search", "function", entity.id, "source", "人的信息"});
                        }

                        LogUtil.print(getContext() + "--" + entity.id + "--");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        //有推荐标题和推荐图标时隐藏关注按钮
        if (entity.recommend_title != null && entity.recommend_title.length() > 0 && entity.recommend_icon != null && entity.recommend_icon.length() > 0) {
            // A recommend title and icon together take the follow button's place, and no follow
            // listener is set in that case.
            followButton.setVisibility(GONE);
        } else {
            //如果不包涵关注push接口直接不显示
            if (entity.add_focus != null && !TextUtils.isEmpty(entity.add_focus) && !entity.finish_focus) {
                // Shown only with an add_focus url and finish_focus false, so an entity already
                // marked as followed stays hidden when rebound.
                followButton.setVisibility(VISIBLE);
                followButton.setText("关注");
                followButton.setEnabled(true);
                // Seller pages use a different button background from the other pages.
                if (getContext() instanceof SellerMainActivity) {
                    followButton.setBackground(getContext().getResources().getDrawable(R.drawable.bg_23be9f_corner_px_27));
                } else {
                    followButton.setBackground(getContext().getResources().getDrawable(R.drawable.bg_fed236_to_feb00f));
                }
            } else {
                followButton.setVisibility(GONE);
            }
            // Set even when the button is hidden, so it replaces the earlier entity's handler.
            followButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowUserInfoView$4");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // A customer id of 0 means no one is logged in. Without a stored phone number
                    // the user is sent to SMS login and the tap ends; with one, execution falls
                    // through to the checks below.
                    if (UserInfoManager.getInstance().getCustomerId() == 0) {      //未登陆，去登陆页面
                        ToastUtil.show("您还未登陆，无法关注！");
                        if (!PhoneNumberManager.getInstance().hasPhoneNumber()) {
                            PhoneNumberManagerHelp.getInstance().setLoginWay("动态列表关注");
                            PluginWorkHelper.jump("sms_login");
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                    }
                    // Ids are compared as numbers, which blocks following yourself; the parse
                    // fails on a non-numeric customer_id.
                    if (UserInfoManager.getInstance().getCustomerId() == Long.parseLong(entity.customer_id)) {
                        ToastUtil.show("不能关注自己！");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (entity.add_focus != null) {
                        // Both flags are set before the jump. The broadcast result then acts on
                        // this card only, and a rebind while waiting keeps the button hidden.
                        followPending = true;
                        entity.finish_focus = true;
                        PluginWorkHelper.jump(entity.add_focus);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

            });
        }

        //广告不显示内容
        if (!binding.equals("square_ad")) {
            //根据展开状态设置最大行数
            if (!entity.isTelescopic) {
                // Collapsed posts stop at 5 lines. isTelescopic keeps the expanded state on the
                // entity, so it survives a rebind.
                contentView.setMaxLines(5);
            } else {
                contentView.setMaxLines(Integer.MAX_VALUE);
            }
            //设置动态内容
            if (!TextUtils.isEmpty(entity.content)) {
                contentView.setVisibility(VISIBLE);
                contentView.setText(entity.content);
            } else {
                contentView.setVisibility(GONE);
            }
            // Posted because line count and ellipsis are known only after the TextView lays out.
            // Before that, getLineCount() returns 0, which the guard treats as nothing to do.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    if (contentView == null || contentView.getLineCount() <= 0) {
                        return;
                    }
                    // The ellipsis count of the last shown line is positive only when text was cut
                    // there, and only then does the more button appear.
                    final int ellipsisCount = contentView.getLayout().getEllipsisCount(contentView.getLineCount() - 1);
                    final int ellipsisCount2 = contentView.getLayout().getEllipsisCount(contentView.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        moreButton.setVisibility(VISIBLE);
                    } else {
                        moreButton.setVisibility(GONE);
                    }
                }
            });
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowUserInfoView$6");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (getContext() instanceof BusinessCircleListActivity) {
                        StatServiceUtil.trackEvent(new String[]{"bc_list", "function", entity.id, "source", "查看更多"});
                    } else if (getContext() instanceof SquareActivity) {
                        StatServiceUtil.trackEvent(new String[]{"bc_square", "function", entity.id, "source", "查看更多"});
                    } else if (getContext() instanceof SquareSearchListActivity) {
                        StatServiceUtil.trackEvent(new String[]{"bc_square_search", "function", entity.id, "source", "查看更多"});
                    }
                    // Expanding is one-way: the entity is marked, the button hides, and the line
                    // cap is lifted without another ellipsis check.
                    entity.isTelescopic = true;
                    moreButton.setVisibility(GONE);
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } else {
            // Ad slots show neither content nor the more button.
            contentView.setVisibility(GONE);
            moreButton.setVisibility(GONE);
        }

        //shoot icon
        if (shootIcon != null && entity != null && entity.shoot_icon != null && !TextUtils.isEmpty(entity.shoot_icon)) {
            shootIcon.setVisibility(VISIBLE);
            ImageLoadManager.loadImage(getContext(), entity.shoot_icon, shootIcon);
        } else {
            shootIcon.setVisibility(GONE);
        }
    }

    /**
     * Finds a dimen id by field name through reflection on R.dimen. "px_8" returns the id of
     * R.dimen.px_8, and an unknown name is logged and returns 0, which callers treat as absent.
     */
    public int getResource(String name) {
        int temp = 0;
        try {
            Class<?> clz = R.dimen.class;
            temp = clz.getField(name).getInt(name);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowUserInfoView");
        } catch (IllegalAccessException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowUserInfoView");
        }
        return temp;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowUserInfoView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/FollowUserInfoView");
            e.printStackTrace();
        }
    }

    /**
     * Subscribes when bind is true and no handle exists. Otherwise it unbinds and nulls the
     * handle, which lets the next visible call subscribe again. Repeating a call with the same
     * flag changes nothing.
     */
    private void toggleRxBinding(boolean bind) {
        if (bind) {
            if (rxBinder == null) {
                rxBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (rxBinder != null && !rxBinder.isUnbind()) {
                rxBinder.unbind();
                rxBinder = null;
            }
        }
    }

    /**
     * Runs on the main thread via the event binder. On success only the view that started the
     * follow reacts: the button reads "已关注", is disabled and greyed, then hides after 300 ms. On
     * failure the view that started the follow clears finish_focus and shows a toast.
     */
    public void doAddUserFromPhoneBook(Boolean result) {
        // Auto-unboxing means a null result throws NullPointerException here.
        if (result) {
            if (followPending) {
                //如果请求成功，按钮变为已关注，并且灰化掉，300毫秒后消失
                followButton.setText("已关注");
                followButton.setEnabled(false);
                followButton.setBackground(getContext().getResources().getDrawable(R.drawable.bg_b7b7b7_corner_px_27));
                followButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the runnable runs 300 ms later, when a rebind
                        // may have cleared followPending for another entity.
                        if (followButton != null && followPending) {
                            followButton.setVisibility(GONE);
                        }
                    }
                }, 300);
            }
        } else if (followPending) {
            // Clearing the flag lets the next setData show the follow button again for this
            // entity.
            if (boundEntity != null) {
                boundEntity.finish_focus = false;
            }
            ToastUtil.show("关注失败");
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Subscribed only while the window is visible, so a hidden card stops receiving follow
        // results.
        toggleRxBinding(visibility == View.VISIBLE);
    }
}
