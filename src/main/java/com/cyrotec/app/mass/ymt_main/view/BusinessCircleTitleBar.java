/*
 * Builds the title bar of the business circle screen by inflating a fixed layout into this
 * FrameLayout and wiring its children in initView, which every constructor reaches through the
 * three-argument one. Each listener logs the click to the instrumentation and analytics helpers
 * and filters out fast repeats. It then goes back, opens a page through PluginWorkHelper.jump, or
 * asks the stored OnPageTopCallBack to scroll to the top. The host screen drives the look by
 * calling setAlphaInner as its content scrolls, and fills the avatar, shoot icon and title through
 * the setters. setOnPageTopCallBack has to be called before the bar itself can be tapped, because
 * that listener calls the stored callback directly.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.BusinessCircleListActivity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class BusinessCircleTitleBar extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    /**
     * Declared as a TextView, but the only thing this class changes on it is its alpha, in
     * setAlphaInner, so it fades in as the bar turns opaque.
     */
    private TextView titleBgImage;
    private ImageView backButton;
    private ImageView publishButton;
    private FirstNameImageView avatarView;
    private LinearLayout infoLayout;
    private ImageView shootIcon;
    /**
     * Package-private and set through setOnPageTopCallBack; only the listener on the bar itself
     * reads it.
     */
    OnPageTopCallBack pageTopCallBack;

    public BusinessCircleTitleBar(Context context) {
        this(context, null);
    }

    public BusinessCircleTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so initView runs exactly once per instance
     * whichever constructor is used.
     */
    public BusinessCircleTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {


        // Passing this with attachToRoot true makes the inflated children part of this view, which
        // is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_business_circle_title_bar, this, true);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleBgImage = (TextView) findViewById(R.id.img_bg);
        backButton = (ImageView) findViewById(R.id.iv_back);
        publishButton = (ImageView) findViewById(R.id.iv_publish);
        shootIcon = (ImageView) findViewById(R.id.iv_shoot_icon);
        avatarView = (FirstNameImageView) findViewById(R.id.img_avatar);
        infoLayout = (LinearLayout) findViewById(R.id.ll_info);
        // Overrides any text from the layout; setTvTitle can replace it later.
        titleView.setText("生意圈");

        // Inside this lambda, this and BusinessCircleTitleBar.this both mean the bar, so the bar's
        // hash keys the double-click check. Going back is handed to the hosting Activity and is
        // skipped when the context is not an Activity.
        backButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(BusinessCircleTitleBar.this.hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/BusinessCircleTitleBar$$Lambda$1");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (getContext() instanceof Activity)
                ((Activity) getContext()).onBackPressed();
            NBSActionInstrumentation.onClickEventExit();
        });

        // Inside these anonymous listeners, hashCode() is the listener's own, so each button gets
        // its own key for XClickUtil. Only clicks that pass both the XClickUtil and the 500 ms
        // checks are tracked and open the user card page, with the customer id read from
        // UserInfoManager at click time.
        infoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/BusinessCircleTitleBar$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (!OnSingleClickListenerUtil.isQuickDoubleClick(500)) {
                    StatServiceUtil.trackEvent("bc_page_buttons", "function", "生意圈标题");
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=user_card&default_tab=dynamic&customer_id=" + UserInfoManager.getInstance().getCustomerId());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        publishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/BusinessCircleTitleBar$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // When hosted by the list activity, its publish popup is dismissed before the 500
                // ms check, so this still runs when navigation below is blocked.
                if (getContext() instanceof BusinessCircleListActivity){
                    ((BusinessCircleListActivity)getContext()).dismissPublishPop();
                }
                if (!OnSingleClickListenerUtil.isQuickDoubleClick(500)) {
                    StatServiceUtil.trackEvent("bc_page_buttons", "function", "生意圈发布入口");
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=my_release&home_page=1&from_to=business");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Unlike the buttons, this listener has no XClickUtil guard, and it acts only when
        // isQuickDoubleClick(500) returns true, the reverse of the test the buttons use.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/BusinessCircleTitleBar$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (OnSingleClickListenerUtil.isQuickDoubleClick(500)) {
                    StatServiceUtil.trackEvent("bc_page_buttons", "function", "置顶");
                    // pageTopCallBack must be set beforehand, as it is called directly here.
                    pageTopCallBack.slideToTop();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Dispatches by view id. The avatar and settings ids each post a named event with an empty
     * payload on the RxEvents bus, and any other id gets only the tracking calls. It runs only for
     * views that have this bar set as their click listener.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(BusinessCircleTitleBar.this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/BusinessCircleTitleBar");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int viewId = v.getId();
        if (viewId == R.id.img_avatar) {
            RxEvents.getInstance().post("my_home_avatar_click", "");

        } else if (viewId == R.id.rl_my_home_settings) {
            RxEvents.getInstance().post("my_home_settings_click", "");

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Does nothing when the layout gave no avatar view.
     */
    public void setFirstName(String firstName) {
        if (avatarView != null) {
            avatarView.setFirstName(firstName);

        }
    }

    /**
     * Loads the image at the given address into the avatar through ImageLoadManager.
     */
    public void setImageResource(String imageResource) {
        if (avatarView != null) {
            ImageLoadManager.loadImage(getContext(), imageResource, avatarView);
        }
    }

    /**
     * A null or empty url hides the shoot icon and returns. Any other url shows the icon and loads
     * the image into it.
     */
    public void showAvatarShoot(String url) {
        if (shootIcon == null || url == null || TextUtils.isEmpty(url)) {
            shootIcon.setVisibility(GONE);
            return;
        }

        shootIcon.setVisibility(VISIBLE);
        ImageLoadManager.loadImage(getContext(), url, shootIcon);

    }

    public void setTvTitle(String title) {
        titleView.setText(title);
    }

    /**
     * @param alpha 0 ~ 1 透明度变化
     */
    public void setAlphaInner(double alpha) {
        // Values at or beyond either end switch the icons and title color and are clamped. For
        // example, 1.7 gives dark icons, a dark title and background alpha 1, while -0.2 gives
        // white ones and alpha 0. A value strictly between, such as 0.4, leaves the icons and
        // color as the last end set them and only sets the background alpha to 0.4.
        if (alpha >= 1) {
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.arrow_back_left_black));
            publishButton.setImageDrawable(getResources().getDrawable(R.drawable.business_publish_black));
            titleView.setTextColor(getResources().getColor(R.color.color_333333));
            alpha = 1;
        }
        if (alpha <= 0) {
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.arrow_back_left_white));
            publishButton.setImageDrawable(getResources().getDrawable(R.drawable.business_publish_white));
            titleView.setTextColor(getResources().getColor(R.color.color_ffffff));

            alpha = 0;
        }

        if (titleBgImage != null)
        titleBgImage.setAlpha((float) alpha);
    }

    /**
     * Replaces any earlier callback; only one is kept.
     */
    public void setOnPageTopCallBack(OnPageTopCallBack pageTopCallBack) {
        this.pageTopCallBack = pageTopCallBack;
    }

    /**
     * Implemented by the host to scroll its content back to the top when the bar's own listener
     * fires.
     */
    public interface OnPageTopCallBack {
        void slideToTop();
    }

}
