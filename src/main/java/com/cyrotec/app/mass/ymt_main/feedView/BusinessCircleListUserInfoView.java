/*
 * Shows the author header of a feed entry: avatar, nickname, location, tag badges, time or
 * follower count, and one action button whose meaning depends on the source list and the entity. A
 * view is built either from XML with the default layout, or from an entity whose layout_type picks
 * one of three layouts. setData must then be called to fill it, and it may be called again on the
 * same view. setData installs the listener classes of this package on its children, each holding
 * this view and the entity. The follow listeners store their pending request in
 * contactSubscription or hotContactSubscription, and their result runnables change the entity and
 * call setData again to redraw the row.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.UserCenterConstants;
import com.cyrotec.app.mass.ymt_main.listener.BuyHotListener;
import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.view.BusCircleUserTypeTagView;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 我的圈子用户信息
 */
public class BusinessCircleListUserInfoView extends LinearLayout {
    /**
     * Named layout-type values. setData and initViewsForLayout compare entity.layout_type against
     * the literals 0 to 3 directly.
     */
    public static int LAYOUT_TYPE_DEFAULT = 0;
    public static int LAYOUT_TYPE_ONE = 1;
    public static int LAYOUT_TYPE_TWO = 2;
    FirstNameImageView avatarView;
    CircleImageView avatarClickView;
    UserTypeViewV5 privilegeTagView;
    TextView nicknameView,contactView, buyHotView, timeView, locationView, spreadView, collectCountView;
    TextView checkNumView, checkView;
    BusCircleUserTypeTagView certTagView;
    BuyHotListener buyHotListener;
    /**
     * Pending follow request started by FollowClickListener. FollowCallback unsubscribes it and
     * sets it to null when the result arrives.
     */
    Subscription contactSubscription;
    /**
     * Pending follow request started by HotFollowClickListener. HotFollowCallback releases it the
     * same way.
     */
    Subscription hotContactSubscription;
    private LinearLayout checkNumLayout;
    private boolean dirty = false;

    /**
     * A view inflated from XML always gets the default row layout, so collectCountView stays null.
     */
    public BusinessCircleListUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    /**
     * The entity given here only fixes which layout is inflated. setData still has to be called to
     * show its data.
     */
    public BusinessCircleListUserInfoView(Context context, UserBusinessCircleEntity entity) {
        super(context);
        initViewsForLayout(entity);
    }

    public void setBuyHotListener(BuyHotListener buyHotListener) {
        this.buyHotListener = buyHotListener;
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_list_user_info, this);
        avatarView = (FirstNameImageView) findViewById(R.id.item_business_circle_avatar);
        // Placeholder avatar shown until setData supplies a name or an image.
        avatarView.setImageResource(R.drawable.avatar_img);
        avatarClickView = (CircleImageView) findViewById(R.id.item_avatar_click);
        privilegeTagView = (UserTypeViewV5) findViewById(R.id.user_privilege_tag);
        nicknameView = (TextView) findViewById(R.id.tv_item_nickname);
        contactView = (TextView) findViewById(R.id.iv_item_contact);
        buyHotView = (TextView) findViewById(R.id.tv_buy_hot);
        timeView = (TextView) findViewById(R.id.tv_item_time);
        locationView = (TextView) findViewById(R.id.tv_item_location);
        certTagView = (BusCircleUserTypeTagView) findViewById(R.id.user_cert_tag);
        spreadView = (TextView) findViewById(R.id.tv_spread);

        checkNumLayout = (LinearLayout) findViewById(R.id.ll_check_num);
        checkNumView = (TextView) findViewById(R.id.tv_check_num);
        checkView = (TextView) findViewById(R.id.tv_check);
    }

    /**
     * layout_type 2 and 3 select alternative layouts. Any other value, including 0 and 1, uses the
     * default layout. Only layout 3 binds collectCountView.
     */
    private void initViewsForLayout(UserBusinessCircleEntity entity) {
        if(entity.layout_type == 2){
            inflate(getContext(), R.layout.view_list_user_info_c, this);
        }else if(entity.layout_type == 3){
            inflate(getContext(), R.layout.view_list_user_info_d, this);
            collectCountView = (TextView)findViewById(R.id.tv_item_collect_count);
        }
        else{
            inflate(getContext(), R.layout.view_list_user_info, this);
        }
        avatarView = (FirstNameImageView) findViewById(R.id.item_business_circle_avatar);
        avatarView.setImageResource(R.drawable.avatar_img);
        avatarClickView = (CircleImageView) findViewById(R.id.item_avatar_click);
        privilegeTagView = (UserTypeViewV5) findViewById(R.id.user_privilege_tag);
        nicknameView = (TextView) findViewById(R.id.tv_item_nickname);
        contactView = (TextView) findViewById(R.id.iv_item_contact);
        buyHotView = (TextView) findViewById(R.id.tv_buy_hot);
        timeView = (TextView) findViewById(R.id.tv_item_time);
        locationView = (TextView) findViewById(R.id.tv_item_location);
        certTagView = (BusCircleUserTypeTagView) findViewById(R.id.user_cert_tag);
        spreadView = (TextView) findViewById(R.id.tv_spread);

        checkNumLayout = (LinearLayout) findViewById(R.id.ll_check_num);
        checkNumView = (TextView) findViewById(R.id.tv_check_num);
        checkView = (TextView) findViewById(R.id.tv_check);
    }

    /**
     * Binds the entity to every child view. Steps run in a fixed order: defaults first, then the
     * source-specific button branch, then the ad override, then the CHANNEL_MINE override, then
     * the time and count texts. A later step can therefore hide a view that an earlier step
     * showed.
     */
    public void setData(final UserBusinessCircleEntity entity, final String source) {
        // A null entity or an empty customer_id hides the whole row, and no child view is touched.
        if (entity == null || TextUtils.isEmpty(entity.customer_id)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Without an avatar URL, the nickname is handed to the avatar view. With a URL, the
        // placeholder is reset first, so an image from an earlier setData call is not shown while
        // the new one loads.
        if (TextUtils.isEmpty(entity.avatar_url)) {
            avatarView.setFirstName(entity.nick_name);
        } else {
            avatarView.setImageResource(R.drawable.avatar_img);
            ImageLoadManager.loadAvatar(getContext(), entity.avatar_url, avatarView);
        }

        if (!TextUtils.isEmpty(entity.nick_name)) {
            // Nicknames longer than 10 characters are cut to the first 10 plus "...". For example,
            // a 12-character name shows 10 characters and "...", while a name of exactly 10
            // characters is shown unchanged.
            nicknameView.setText(entity.nick_name.length() > 10 ? (entity.nick_name.substring(0, 10) + "...") : entity.nick_name);
        } else {
            nicknameView.setText("");
        }
        if (!TextUtils.isEmpty(entity.location)) {
            locationView.setText(entity.location);
        } else {
            locationView.setText("");
        }
        if (entity.user_privilege_tags != null && entity.user_privilege_tags.size() > 0) {
            // Only the first privilege tag is shown. It is turned into a string and passed with
            // the fixed arguments 5 and 0.
            privilegeTagView.setInfo(entity.user_privilege_tags.get(0) + "", 5, 0);
            privilegeTagView.setVisibility(VISIBLE);
        }else{
            privilegeTagView.setVisibility(GONE);
        }

        // Cert, medal and news tags are merged into one list in that order, each marked with
        // group_id 1, 2 or 15 by its source list. For example, two cert tags and one news tag give
        // three entries with group ids 1, 1 and 15.
        ArrayList<TagGroupTypeId> userCertTagList = new ArrayList<>();
        if (entity.user_cert_tags != null && entity.user_cert_tags.size() > 0) {
            for (int i = 0; i < entity.user_cert_tags.size(); i++) {
                TagGroupTypeId tagGroupTypeId = new TagGroupTypeId();
                tagGroupTypeId.group_id = 1;
                tagGroupTypeId.type_id = entity.user_cert_tags.get(i);
                userCertTagList.add(tagGroupTypeId);
            }
        }
        if (entity.user_medal_tags != null && entity.user_medal_tags.size() > 0) {
            for (int i = 0; i < entity.user_medal_tags.size(); i++) {
                TagGroupTypeId tagGroupTypeId = new TagGroupTypeId();
                tagGroupTypeId.group_id = 2;
                tagGroupTypeId.type_id = entity.user_medal_tags.get(i);
                userCertTagList.add(tagGroupTypeId);
            }
        }
        if (entity.user_news_tags != null && entity.user_news_tags.size() > 0) {
            for (int i = 0; i < entity.user_news_tags.size(); i++) {
                TagGroupTypeId tagGroupTypeId = new TagGroupTypeId();
                tagGroupTypeId.group_id = 15;
                tagGroupTypeId.type_id = entity.user_news_tags.get(i);
                userCertTagList.add(tagGroupTypeId);
            }
        }
        // The badge view is hidden when all three tag lists are null or empty. The same combined
        // list also decides the nickname shortening further down.
        if (userCertTagList.size() > 0) {
            certTagView.setInfo(userCertTagList);
            certTagView.setVisibility(VISIBLE);
        }else{
            certTagView.setVisibility(GONE);
        }
        avatarClickView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.background_black_15));
        // The guard at the top already ensures customer_id is non-empty, so both listeners are set
        // on every call. Each call replaces the listeners from the previous one.
        if (!TextUtils.isEmpty(entity.customer_id)) {
            avatarClickView.setOnClickListener(new AvatarClickListener(this,source,entity));
            nicknameView.setOnClickListener(new NicknameClickListener(this,entity));
        }
        // Clears a follow icon left by an earlier setData call, before the branches below decide
        // whether to add one again.
        contactView.setCompoundDrawables(null, null, null, null);

        // Defaults before the source branches: contact button shown, check-count box hidden.
        contactView.setVisibility(VISIBLE);
        checkNumLayout.setVisibility(GONE);
        // For the two my-circle sources, the follow button is shown only to a phone-verified
        // viewer who does not yet follow this user (collect == 0), and its tap goes through
        // FollowClickListener.
        if (UserCenterConstants.MY_CIRCLE.equals(source) ||
                UserCenterConstants.MAIN_MY_CIRCLE.equals(source)) {
            contactView.setVisibility(GONE);
            if (entity.buy_hot == null) {
                buyHotView.setVisibility(GONE);
            } else {
                //长度大于8的名字截取
                if (userCertTagList.size() > 0 || (entity.user_privilege_tags != null && entity.user_privilege_tags.size() > 0)) {
                    // This second cut applies only when buy_hot is non-null and the row has any
                    // badge or privilege tag. In that case a name of 9 or more characters becomes
                    // its first 8 plus "...", replacing the 10-character cut above.
                    if(!TextUtils.isEmpty(entity.nick_name) && entity.nick_name.length() > 8) {
                        String shortName = entity.nick_name.substring(0, 8);
                        nicknameView.setText(shortName + "...");
                    }
                }
                buyHotView.setVisibility(GONE);
            }
            contactView.setVisibility(GONE);
            if (!PhoneNumberManager.getInstance().isPhoneNumberVerified()) {
                contactView.setVisibility(GONE);
            } else if (entity.collect == 0) {
                contactView.setVisibility(VISIBLE);
                contactView.setText("关注");
                contactView.setTextColor(0xFF00AC8B);
                Drawable phoneBook;
                int width;
                int height;
                // layout_type 2 uses the plus icon at px_15 square. Every other layout uses the
                // phone-book icon at px_30 by px_24.
                if(entity.layout_type == 2){
                    phoneBook = getContext().getResources().getDrawable(R.drawable.icon_add_plus);
                    width = getContext().getResources().getDimensionPixelSize(R.dimen.px_15);
                    height = getContext().getResources().getDimensionPixelSize(R.dimen.px_15);
                }else{
                    phoneBook = getContext().getResources().getDrawable(R.drawable.add_to_phone_book_blow);
                    width = getContext().getResources().getDimensionPixelSize(R.dimen.px_30);
                    height = getContext().getResources().getDimensionPixelSize(R.dimen.px_24);
                }
                // setCompoundDrawables draws the icon at the bounds already set on it, so
                // setBounds must come first or the icon has no size.
                phoneBook.setBounds(0, 0, width, height);
                contactView.setCompoundDrawables(phoneBook, null, null, null);

                contactView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_green_stroke_with_corners_px_4));
                contactView.setOnClickListener(new FollowClickListener(this,entity,source));
            } else {
                contactView.setVisibility(GONE);
            }
        } else {
            // Other sources hide the button on the viewer's own row. That is a row whose
            // customer_id equals the signed-in customer id, when that id is non-zero. The collect
            // == 0 branch below never sets visibility, so an own row stays hidden. Its tap goes
            // through HotFollowClickListener, which also sends dynamic_id.
            buyHotView.setVisibility(GONE);
            contactView.setVisibility(VISIBLE);
            if (UserInfoManager.getInstance().getCustomerId() != 0 && !TextUtils.isEmpty(entity.customer_id) && UserInfoManager.getInstance().getCustomerId() == Long.parseLong(entity.customer_id)) {
                contactView.setVisibility(GONE);
            } else {
                contactView.setVisibility(VISIBLE);
            }
            if (entity.collect == 0) {
                contactView.setText("关注");
                contactView.setTextColor(0xFF00AC8B);
                Drawable phoneBook;
                int width;
                int height;
                if(entity.layout_type == 2){
                    phoneBook = getContext().getResources().getDrawable(R.drawable.icon_add_plus);
                    width = getContext().getResources().getDimensionPixelSize(R.dimen.px_15);
                    height = getContext().getResources().getDimensionPixelSize(R.dimen.px_15);
                }else{
                    phoneBook = getContext().getResources().getDrawable(R.drawable.add_to_phone_book_blow);
                    width = getContext().getResources().getDimensionPixelSize(R.dimen.px_30);
                    height = getContext().getResources().getDimensionPixelSize(R.dimen.px_24);
                }
                phoneBook.setBounds(0, 0, width, height);
                contactView.setCompoundDrawables(phoneBook, null, null, null);

                contactView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_green_stroke_with_corners_px_4));
                contactView.setOnClickListener(new HotFollowClickListener(this,entity,source));
            } else {
                contactView.setVisibility(GONE);
            }
        }

        // Ad rows override the choices above. The buy-hot and follow buttons are hidden, and the
        // spread label shows the ad text wired to AdClickListener.
        if (!TextUtils.isEmpty(entity.type) && entity.type.equals("ad")) {
            buyHotView.setVisibility(GONE);
            contactView.setVisibility(GONE);

            spreadView.setVisibility(VISIBLE);
            spreadView.setText("品牌广告");
            spreadView.setOnClickListener(new AdClickListener(this, entity));
        } else {
            spreadView.setVisibility(GONE);
        }

        // The CHANNEL_MINE source overrides everything above. Spread, contact and buy-hot are
        // hidden, and the check-count box shows check_time.
        if (UserCenterConstants.CHANNEL_MINE.equals(source)) {
            spreadView.setVisibility(GONE);
            contactView.setVisibility(GONE);
            buyHotView.setVisibility(GONE);

            checkNumLayout.setVisibility(VISIBLE);
            checkNumView.setText(String.valueOf(entity.check_time));
            // Without a hot_popup_action, the listener is cleared, so one set by an earlier
            // setData call stops firing.
            if (!TextUtils.isEmpty(entity.hot_popup_action)) {
                checkNumLayout.setOnClickListener(new CheckNumClickListener(this, entity));
            } else {
                checkNumLayout.setOnClickListener(null);
            }

            // hot_status 0 uses the grey styling. Any other value uses the orange styling.
            if (entity.hot_status == 0) {
                checkNumLayout.setBackgroundResource(R.drawable.bg_white_with_stroke_c3c3c3_corner_px4);
                checkNumView.setBackgroundResource(R.drawable.bg_cfcfcf_corners_px_4);
                checkNumView.setTextColor(getResources().getColor(R.color.color_666666));
                checkView.setTextColor(getResources().getColor(R.color.color_666666));
            } else {
                checkNumLayout.setBackgroundResource(R.drawable.bg_stroke_ff4f01_ff7901_corner_px4);
                checkNumView.setBackgroundResource(R.drawable.bg_ff4f01_ff7901);
                checkNumView.setTextColor(getResources().getColor(R.color.white));
                checkView.setTextColor(getResources().getColor(R.color.color_ff7901));
            }
        }
        // timeView is only written for layout types 0 and 1. For the feed_live style it shows
        // collect_count with the follower suffix instead of the time.
        if(entity.layout_type == 0 || entity.layout_type == 1){
            if("feed_live".equals(entity.style)){
                timeView.setText(entity.collect_count+"人关注");
            }else{
                if (!TextUtils.isEmpty(entity.time)) {
                    timeView.setText(entity.time);
                } else {
                    timeView.setText("");
                }
            }
        }
        // collectCountView exists only for layout 3 built through the entity constructor, so the
        // null check covers the other ways of building the view. A count of zero hides it.
        if(entity.layout_type == 3 && collectCountView != null){
            if(entity.collect_count != 0){
                collectCountView.setText(entity.collect_count+"人关注");
                collectCountView.setVisibility(VISIBLE);
            }else{
                collectCountView.setVisibility(GONE);
            }
        }
    }



    /**
     * A RuntimeException thrown while drawing the children is caught. It is logged locally and
     * reported through Trace, and the rest of that frame's child drawing is skipped instead of the
     * exception propagating.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleListUserInfoView");
            Trace.errorAt("dispatchDraw error"+getClass().getName(),e.getMessage(),"com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleListUserInfoView");
            e.printStackTrace();
        }
    }

}
