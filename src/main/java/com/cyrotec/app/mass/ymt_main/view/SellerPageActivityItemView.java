/*
 * Shows one activity card on a buyer or seller home page, with an image, a title and an
 * HTML-formatted description. Either constructor inflates the layout. setUpView then binds a
 * MainPageListDataEntity, and a null entity hides the card's content. Because the same view can be
 * bound to several entities in turn, empty text fields leave the earlier text in place, while the
 * click listener is replaced or cleared on every bind. A click records a statistics event tagged
 * with the session count and channel, then opens target_url as an in-app page or a web page.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SellerPageActivityItemView extends LinearLayout {
    private LinearLayout layout;
    private TextView titleView;
    private TextView describeView;
    private ImageView imageView;
    private Context context;

    public SellerPageActivityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SellerPageActivityItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_seller_page_activity_item_layout, this);
        titleView = (TextView) findViewById(R.id.tv_activity_title);
        describeView = (TextView) findViewById(R.id.tv_activity_discribe);
        imageView = (ImageView) findViewById(R.id.iv_activity);
        layout = (LinearLayout) findViewById(R.id.ll_seller_page_activity);

    }

    /**
     * position only selects the statistics page name: 2 logs under buyer_main_page and any other
     * value under seller_home. channel is appended to the source tag; for example, sessionCount 3
     * and channel "_act" give "channel_3_act".
     */
    public void setUpView(final MainPageListDataEntity entity,final int position,final String channel){
        if(entity == null){
            // Only the inner container is hidden, not this view itself, and no listener or text is
            // reset on this path.
            layout.setVisibility(GONE);
            return;
        }
        layout.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(entity.img)) {
            // The px_120 dimension is passed as both width and height, so the URL is parsed for a
            // square image of that pixel size.
            ImageLoader.getInstance().displayImage(PicUtil.PicUrlParse(entity.img, YmtMainApp.getAppInstance().getResources().getDimensionPixelSize(R.dimen.px_120), YmtMainApp.getAppInstance().getResources().getDimensionPixelSize(R.dimen.px_120)), imageView);
        }
        if (!TextUtils.isEmpty(entity.top_text)) {
            titleView.setText(entity.top_text);
        }

        if(!TextUtils.isEmpty(entity.middle_text_left_1)){
            // The description is parsed as HTML, so markup in middle_text_left_1 becomes styling
            // rather than literal text.
            describeView.setText(Html.fromHtml(entity.middle_text_left_1));
        }

        // The listener is attached only when target_url is non-empty; otherwise the one set for an
        // earlier entity is cleared.
        if(!TextUtils.isEmpty(entity.target_url)){
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/SellerPageActivityItemView$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // Tracking and navigation share this try block, so a failure in either is
                    // logged and the click scope is still closed below.
                    try {
                        if (position == 2) {
                            StatServiceUtil.track(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + channel, "related_id", entity.id + "", "source", entity.target_url});
                        } else {
                            StatServiceUtil.track(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + channel, "related_id", entity.id + "", "source", entity.target_url});
                        }
                        String url = entity.target_url;
                        if(url.startsWith("ymtpage://") ){
                            PluginWorkHelper.jump(url);
                        }else if(url.startsWith("http")){
                            PluginWorkHelper.jumpWebPage(url);
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SellerPageActivityItemView$1");
                        e.printStackTrace();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            layout.setOnClickListener(null);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Runtime errors while drawing children are logged and swallowed, as in the other item
        // views.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SellerPageActivityItemView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/SellerPageActivityItemView");
            e.printStackTrace();
        }
    }
}
