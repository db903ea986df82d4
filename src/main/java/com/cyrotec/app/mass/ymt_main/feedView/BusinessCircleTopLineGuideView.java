/*
 * Shows a single tappable guide image in the business-circle feed, loaded from the entity's first
 * image URL and scaled to three quarters of the screen width. setUpView hides the view when there
 * are no images, otherwise loads the image and binds a click listener. A tap records two analytics
 * events, then sends unverified users to SMS verification and verified users to the entity's
 * target_url.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

public class BusinessCircleTopLineGuideView extends LinearLayout {

    private ImageView guideImage;

    public BusinessCircleTopLineGuideView(Context context) {
        super(context);
        initViews();
    }

    public BusinessCircleTopLineGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the layout into this view and caches the image. Both constructors call it before
     * setUpView can run.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_business_circle_top_line_guide_layout, this);
        guideImage = (ImageView) findViewById(R.id.iv_guide);
    }

    /**
     * Unlike the ad card, this dereferences entity without a null check. It only ever hides the
     * view and does not set it visible again.
     */
    public void setUpView(final UserBusinessCircleEntity entity, final String sourcePage) {
        if (entity.img == null || entity.img.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        // An empty first URL skips the image load but still binds the click listener.
        if (!TextUtils.isEmpty(entity.img.get(0))) {
            // Integer division comes first. For example, 1080 / 4 = 270, times 3 gives 810 px
            // wide, with the height taken from the px_250 dimension.
            int width = DisplayUtil.getScreenWidth() / 4 * 3;
            int height = getResources().getDimensionPixelSize(R.dimen.px_250);
            String url = PicUtil.PicUrl4Scale(entity.img.get(0), width, height);
            ImageLoadManager.loadImage(getContext(), url, guideImage);
        }
        setOnClickListener(new GuideClickListener(this, entity, sourcePage));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineGuideView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineGuideView");
            e.printStackTrace();
        }
    }

    /**
     * Both analytics events are recorded on every accepted tap, before the phone check, so
     * unverified taps are counted too.
     */
    static class GuideClickListener implements View.OnClickListener {

        final BusinessCircleTopLineGuideView guideView;
        final UserBusinessCircleEntity entity;
        final String sourcePage;

        GuideClickListener(BusinessCircleTopLineGuideView view, UserBusinessCircleEntity circleEntity, String page) {
            guideView = view;
            entity = circleEntity;
            sourcePage = page;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineGuideView$GuideClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StatServiceUtil.trackEvent("dynamic_go_click", "click", entity.style, sourcePage, null);
            StatServiceUtil.trackEvent("top_line_click", "function", "go_top_line");
            // When PhoneNumberManager.getInstance().isPhoneVerified() is false, SMS verification opens and target_url is not
            // opened.
            boolean isBanded = PhoneNumberManager.getInstance().isPhoneVerified();
            if (!isBanded) {
                PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", guideView.getContext(), isBanded);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!TextUtils.isEmpty(entity.target_url)) {
                PluginWorkHelper.jump(entity.target_url);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
