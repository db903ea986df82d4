/*
 * A LinearLayout row that inflates a fixed layout, fills its image, texts and tag views from one
 * MainPageListDataEntity, and on click records a statistics event before opening the entity's
 * target_url. Constructing the view inflates the layout and looks up the child views, and each
 * setUpView call then binds one item. The click listener keeps the entity, position and sourceTag
 * from the setUpView call that created it. Errors thrown while drawing children are caught and
 * logged rather than passed on.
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
import com.cyrotec.app.plugin.common.view.CustomTextTagView;
import com.cyrotec.app.plugin.common.view.MultipleTagView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class MainPageRecommendSecondItemView extends LinearLayout {
    /**
     * Kept for inflating in initView, so both constructors assign it before calling initView.
     */
    private Context context;

    private ImageView sourseImage;
    private TextView sourseNameText;
    private CustomTextTagView customTagView;
    private TextView distanceText;
    private TextView timeText;
    private TextView addressText;
    private MultipleTagView multipleTagView;
    private LinearLayout itemLayout;

    public MainPageRecommendSecondItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainPageRecommendSecondItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    /**
     * Inflates with this view as root and attaches the result, so the lookups below find children
     * inside this row; setUpView relies on these fields being set here.
     */
    private void initView() {

        LayoutInflater.from(context).inflate(R.layout.view_main_page_recommend_second_item_layout, this);
        sourseImage = (ImageView) findViewById(R.id.iv_car_sourse);
        sourseNameText = (TextView) findViewById(R.id.tv_car_sourse_name);
        customTagView = (CustomTextTagView) findViewById(R.id.ct_car_sourse_tag);
        distanceText = (TextView) findViewById(R.id.tv_car_sourse_distance);
        timeText = (TextView) findViewById(R.id.tv_car_sourse_time);
        addressText = (TextView) findViewById(R.id.tv_car_sourse_address);
        multipleTagView = (MultipleTagView) findViewById(R.id.mt_car_sourse_tag);
        itemLayout = (LinearLayout) findViewById(R.id.ll_second_item_layout);
    }

    /**
     * 设置视图
     */
    public void setUpView(final MainPageListDataEntity entity, final int position, final String sourceTag) {
        // A null entity hides the row and returns early, leaving any click listener from an
        // earlier call on itemLayout.
        if (entity == null) {
            itemLayout.setVisibility(GONE);
            return;
        }
        itemLayout.setVisibility(VISIBLE);

        // Each field is written only when present, so an empty value leaves the image or text from
        // an earlier binding of this view in place.
        if (!TextUtils.isEmpty(entity.img)) {
            // Requests the image sized to the px_200 dimension for both width and height, and
            // ImageLoader shows it in sourseImage.
            ImageLoader.getInstance().displayImage(PicUtil.PicUrlParse(entity.img, YmtMainApp.getAppInstance().getResources().getDimensionPixelSize(R.dimen.px_200), YmtMainApp.getAppInstance().getResources().getDimensionPixelSize(R.dimen.px_200)), sourseImage);
        }
        if (!TextUtils.isEmpty(entity.top_text)) {
            sourseNameText.setText(entity.top_text);
        }

        if (!TextUtils.isEmpty(entity.middle_text_left_1)) {
            // Parsed as HTML so markup in this text is rendered as styling instead of shown as
            // tags.
            distanceText.setText(Html.fromHtml(entity.middle_text_left_1));
        }

        if (!TextUtils.isEmpty(entity.middle_text_right)) {
            timeText.setText(entity.middle_text_right);
        }

        if (!TextUtils.isEmpty(entity.bottom_text)) {
            addressText.setText(entity.bottom_text);
        }

        if (entity.tags_with_text != null) {
            customTagView.setInfo(entity.tags_with_text);
        }

        if (entity.tags_bottom != null) {
            multipleTagView.setUpView(entity.tags_bottom);
        }

        // Each bind sets a new listener that replaces the previous one, so a click uses this
        // call's entity, position and sourceTag.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The unqualified hashCode() is the listener's own, and the early return still
                // calls onClickEventExit so each enter is matched by an exit.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageRecommendSecondItemView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                try {
                    // Position 2 is recorded under buyer_main_page and every other position under
                    // seller_home. The array alternates keys and values, and the channel value
                    // joins the session count and the tag, so a sessionCount of 3 with sourceTag
                    // "_a" gives "channel_3_a".
                    if (position == 2) {
                        StatServiceUtil.trackWithPairs(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + sourceTag, "related_id", entity.id + "", "source", entity.target_url});
                    } else {
                        StatServiceUtil.trackWithPairs(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + sourceTag, "related_id", entity.id + "", "source", entity.target_url});
                    }
                    // Navigation runs only after tracking succeeds, and an exception from either
                    // is logged and swallowed, so the exit call below still runs.
                    PluginWorkHelper.jump(entity.target_url);
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageRecommendSecondItemView$1");
                    e.printStackTrace();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException while drawing the children is logged and traced instead of crashing
        // the app, and the children may be only partly drawn for that frame.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageRecommendSecondItemView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageRecommendSecondItemView");
            e.printStackTrace();
        }
    }
}
