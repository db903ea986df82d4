/*
 * Shows an optional full-width banner whose background is the entry's first image, with an
 * optional HTML caption and arrow over it. setUpView hides the view, then loads the image
 * asynchronously into a throwaway ImageView. Only the load listener uses the result: it sizes the
 * banner to the screen width at the image's aspect ratio and makes the view visible. boundEntity
 * holds the latest entity, so callbacks from an earlier bind are ignored. A click needs a phone
 * number on record; otherwise the user is sent to SMS verification.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

public class BusinessCircleLinkImgView extends LinearLayout {

    RelativeLayout linkLayout;
    TextView qaInfoView;
    ImageView arrowView;
    ImageView imageView;
    /**
     * Identity of the entity from the most recent setUpView. Load callbacks compare against it to
     * discard results that belong to an earlier entity.
     */
    private UserBusinessCircleEntity boundEntity;

    public BusinessCircleLinkImgView(Context context) {
        super(context);
        initViews();
    }

    public BusinessCircleLinkImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_link_img_layout, this);
        linkLayout = (RelativeLayout) findViewById(R.id.rl_link_img);
        qaInfoView = (TextView) findViewById(R.id.tv_qa_info);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        imageView = (ImageView) findViewById(R.id.iv_imag);
        // Starts hidden, and only a successful image load makes it visible.
        setVisibility(GONE);
    }

    public void setUpView(final UserBusinessCircleEntity entity, final String statSource) {
        boundEntity = entity;
        // Hidden again on every bind, so a recycled view shows nothing until this entity's image
        // finishes loading. With no images, the method returns here and stays hidden.
        setVisibility(GONE);
        if (entity.img == null || entity.img.size() == 0) {
            return;
        }
        if (!TextUtils.isEmpty(entity.content)) {
            qaInfoView.setText(Html.fromHtml(entity.content));
            qaInfoView.setVisibility(VISIBLE);
            arrowView.setVisibility(VISIBLE);
        } else {
            qaInfoView.setVisibility(GONE);
            arrowView.setVisibility(GONE);
        }
        // The target is a new ImageView that is never attached, so the bitmap reaches the screen
        // only through the listener below, which sets it as linkLayout's background.
        ImageLoader.getInstance().displayImage(entity.img.get(0), new ImageView(getContext()), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Example: the view is bound to entity A, then to entity B before A's image
                // finishes. A's callback then sees boundEntity == B and returns, leaving B's state
                // alone.
                if (boundEntity != entity) {
                    return;
                }
                setVisibility(GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (boundEntity != entity) {
                    return;
                }
                linkLayout.setBackground(new BitmapDrawable(loadedImage));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linkLayout.getLayoutParams();
                params.width = DisplayUtil.getScreenWidth();
                // Keeps the image's aspect ratio at full screen width, multiplying before
                // dividing. For example, a 600x400 image on a 1080 px screen gives 1080 * 400 /
                // 600 = 720.
                params.height = DisplayUtil.getScreenWidth() * loadedImage.getHeight() / loadedImage.getWidth();
                linkLayout.setLayoutParams(params);

                setVisibility(VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleLinkImgView$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                StatServiceUtil.trackEvent("dynamic_go_click", "click", entity.style, statSource, null);

                // Without a phone number on record, the click only opens SMS verification and
                // returns, after balancing the instrumentation exit. No jump happens.
                boolean hasPhoneNumber = PhoneNumberManager.getInstance().hasPhoneNumber();
                if (!hasPhoneNumber) {
                    PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext(), hasPhoneNumber);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Navigation happens only when target_url is non-empty. Otherwise the click is
                // tracked but goes nowhere.
                if (entity != null && !TextUtils.isEmpty(entity.target_url)) {
                    PluginWorkHelper.jump(entity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException while drawing children is logged through LocalLog and Trace, printed
        // and swallowed, so it does not escape the draw pass.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleLinkImgView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleLinkImgView");
            e.printStackTrace();
        }
    }
}
