/*
 * Renders one recommended-product row from a list entity: image, name, price, unit, post time,
 * location, a media badge and two tag rows. A click on the row logs a statistics event and routes
 * to the entity's target URL. The constructors call initViews once to inflate the row, and
 * setUpView may be called repeatedly to rebind the same view.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.MultipleTagView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 首页   推荐商品
 */
public class MainPageRecommendFristItemView extends LinearLayout {
    private RelativeLayout itemLayout;
    private ImageView imageView;
    private TextView multiImageTag;
    private TextView nameText;
    private TextView activityText;
    private TextView priceText;
    private TextView unitText;
    private TextView locationText;
    private TextView sellerText;
    private TextView postTimeText;
    private MultipleTagView upTags;  // 上面tag
    private MultipleTagView bottomTags; // 下面tag
    private View placeholderView;
    private TextView favAddedTimeText;
    private Context context;

    private View topDividerView;

    public MainPageRecommendFristItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    public MainPageRecommendFristItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the row layout into this view and caches its children; setUpView relies on every id
     * looked up here being present.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(
                R.layout.list_item_supply, this);

        itemLayout = (RelativeLayout) findViewById(R.id.rl_root_list_supply);
        imageView = (ImageView) findViewById(R.id.iv_supply_img);
        multiImageTag = (TextView) findViewById(R.id.iv_has_multi);
        nameText = (TextView) findViewById(R.id.tv_product_name);
        unitText = (TextView) findViewById(R.id.tv_product_unit);
        priceText = (TextView) findViewById(R.id.tv_product_price);
        activityText = (TextView) findViewById(R.id.tv_product_supply_activity);
        locationText = (TextView) findViewById(R.id.tv_product_location);
        sellerText = (TextView) findViewById(R.id.tv_seller_name);
        postTimeText = (TextView) findViewById(R.id.tv_product_post_time);
        upTags = findViewById(R.id.mt_up_tag);
        bottomTags = findViewById(R.id.mt_bottom_tag);
        placeholderView = findViewById(R.id.view_placeholder);
        favAddedTimeText = (TextView) findViewById(R.id.tv_my_fav_supply_added_time);

        topDividerView = findViewById(R.id.item_supply_top_divider);
    }

    /**
     * 展示推荐商品条目
     *
     * @param entity  商品数据
     * @param type    2 为买家端，其余为卖家端
     * @param channel 统计渠道后缀
     */
    public void setUpView(final MainPageListDataEntity entity, final int type, final String channel) {
        // A null entity hides the row and skips all binding, including the click listener.
        if (entity == null) {
            itemLayout.setVisibility(View.GONE);
            return;
        }
        itemLayout.setVisibility(View.VISIBLE);

        // Each field is written only when non-empty, so an empty value leaves whatever text an
        // earlier bind showed. The image URL comes from PicUtil.PicUrlParse, given the raw URL and
        // the px_200 dimension as both requested sizes.
        if (!TextUtils.isEmpty(entity.img)) {
            ImageLoader.getInstance().displayImage(PicUtil.PicUrlParse(entity.img, YmtMainApp.getAppInstance().getResources().getDimensionPixelSize(R.dimen.px_200), YmtMainApp.getAppInstance().getResources().getDimensionPixelSize(R.dimen.px_200)), imageView);
        }

        if (!TextUtils.isEmpty(entity.top_text)) {
            nameText.setText(entity.top_text);//货物名
        }

        if (!TextUtils.isEmpty(entity.middle_text_left_1)) {//货物价格
            priceText.setText(entity.middle_text_left_1);
        }

        if (!TextUtils.isEmpty(entity.middle_text_left_2)) {//货物单位
            unitText.setText(entity.middle_text_left_2);
        }

        if (!TextUtils.isEmpty(entity.middle_text_right)) {//货物发布日期
            postTimeText.setText(entity.middle_text_right);
        }

        if (!TextUtils.isEmpty(entity.bottom_text)) {//货物发布地址
            this.locationText.setText(entity.bottom_text);
        }

        // Type 2 shows the "多图" badge, type 3 the "视频" badge, and any other type hides the badge,
        // so this field is always reset on rebind.
        if (entity.img_type == 2) {
            //多图
            multiImageTag.setVisibility(View.VISIBLE);
            multiImageTag.setText("多图");
        } else if (entity.img_type == 3) {
            multiImageTag.setVisibility(View.VISIBLE);
            multiImageTag.setText("视频");
        } else {
            multiImageTag.setVisibility(View.GONE);
        }

        // A null tag list skips the call and leaves that tag row as previously bound.
        if (entity.tags_bottom != null) {
            bottomTags.setUpView(entity.tags_bottom);
        }
        if (entity.tags_up != null) {
            upTags.setUpView(entity.tags_up);
        }

        // The listener captures entity, type and channel, so a click reports the data of the most
        // recent bind.
        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    return;
                }

                // The URL goes to the router as is, whatever its scheme, and any exception from
                // logging or routing is logged and swallowed.
                try {
                    // Type 2 logs under the buyer page name and any other type under seller home;
                    // with a session count of 3 and channel "_rec", the source reads
                    // "channel_3_rec".
                    if (type == 2) {
                        StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source",
                                "channel_" + YmtMainApp.sessionCount + channel, "related_id",
                                entity.id + "", "source", entity.target_url});

                    } else {
                        StatServiceUtil.trackEvent(new String[]{"seller_home", "source",
                                "channel_" + YmtMainApp.sessionCount + channel, "related_id",
                                entity.id + "", "source", entity.target_url});

                    }
                    //jump路由
                    PluginWorkHelper.jump(entity.target_url);
                } catch (Exception e) {
                    LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/MainPageRecommendFristItemView$1");
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Logs and swallows runtime errors from drawing children, so a bad child does not crash the
     * list.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/MainPageRecommendFristItemView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),"com/cyrotec/app/mass/ymt_main/view/MainPageRecommendFristItemView");
            e.printStackTrace();
        }
    }
}
