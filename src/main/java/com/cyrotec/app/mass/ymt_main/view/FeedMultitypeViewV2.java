/*
 * Binds one feed entry's video data into a card inflated from a fixed layout. setUpView stores the
 * click source and target URL, hands the entity to the advert frame, then calls bindEntity.
 * bindEntity loads the first video's cover at the card's size, fills the counter, topic, release
 * time and rank, and picks one of three title styles by title_type. Each style method shows its
 * own container, hides the other two, sets the introduction and template label, then calls
 * bindTexts, which reads the titleRow that bindEntity stored just before. A tap on the card opens
 * the stored URL and records a stat event tagged with the stored source.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.ImageUrlEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.RoundCornerImageView;
import com.cyrotec.app.plugin.common.view.StrokeTextView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.torbedor.we.x2c.X2C;

/**
 * 视频卡新UI
 */
public class FeedMultitypeViewV2 extends LinearLayout implements View.OnClickListener {

    /**
     * Cover loaded by bindEntity when the entry has no video list, in place of a video preview.
     */
    private static final String DEFAULT_IMAGE_URL = "http://img.feed.example/misc/5b59844a6ef1433be5097b821f4b2aff.png";

    private RoundCornerImageView homeImage;
    private View viewBg;
    private View viewBg2;
    private View itemView;
    private AdvertFrameLayout advertLayout;
    private TextView focusNum;
    /**
     * Passed unchanged as the "source" value of the click stat event in onClick.
     */
    private String source; // 点击埋点用

    /**
     * Copied from data.title_row in bindEntity; bindTexts treats 2 as "one merged line" and any
     * other value as two separate lines.
     */
    private int titleRow;       // 视频标题行数
    /**
     * Copied from data.title_type; only 1, 2 and 3 select a style, any other value leaves all
     * three containers as they already were.
     */
    private int titleType;      // 显示样式 1/2/3

    // rank 排名
    private LinearLayout rankContainer;
    private TextView rankName;
    private TextView rankNum;

    // shoot 实拍状态
    private LinearLayout shootContainer;
    private TextView shootStatus;

    // time 发布时间
    private TextView time;

    // styl_one
    private RelativeLayout styleOneContainer;
    private StrokeTextView styleOneFirst;
    private StrokeTextView styleOneSecond;
    private StrokeTextView styleOneThird;
    private TextView priceUp;

    // style_two
    private RelativeLayout styleTwoContainer;
    private StrokeTextView styleTwoFirst;
    private StrokeTextView styleTwoSecond;
    private StrokeTextView styleTwoThird;
    private TextView priceUpTwo;

    // style_three
    private RelativeLayout styleThreeContainer;
    private TextView styleThreeFirst;
    private TextView styleThreeSecond;
    private TextView styleThreeThird;
    private TextView priceUpThree;

    /**
     * First entry of data.video; only its pre_url is read, to build the cover URL.
     */
    private ImageUrlEntity firstVideo;
    private String targetUrl;
    /**
     * Pixel sizes read once in initViews from dimension resources and passed to
     * PicUtil.PicUrlParse, so the requested cover matches the card's image slot.
     */
    private int imageWidth;
    private int imageHeight;

    public FeedMultitypeViewV2(Context context) {
        super(context);
        initViews();
    }

    public FeedMultitypeViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Inflates the layout into this view, caches every child looked up by id, and reads the cover
     * size; both constructors call it, so all fields are set before setUpView can run.
     */
    private void initViews() {
        X2C.inflate(LayoutInflater.from(getContext()), R.layout.list_home_feed_item_v2, this);
        homeImage = findViewById(R.id.iv_home_img);
        itemView = findViewById(R.id.ll_item);
        advertLayout = findViewById(R.id.afl_item);
        focusNum = findViewById(R.id.tv_focus_num);

        rankContainer = findViewById(R.id.ll_rank_container);
        rankName = findViewById(R.id.tv_rank_name);
        rankNum = findViewById(R.id.tv_rank_num);

        shootContainer = findViewById(R.id.ll_shoot_container);
        shootStatus = findViewById(R.id.tv_shoot_status);
        time = findViewById(R.id.tv_time);

        // styleone
        styleOneContainer = findViewById(R.id.rl_style_one_container);
        styleOneFirst = findViewById(R.id.tv_style_one_first);
        styleOneSecond = findViewById(R.id.tv_style_one_second);
        styleOneThird = findViewById(R.id.tv_style_one_third);
        priceUp = findViewById(R.id.tv_price_up);

        // styletwo
        styleTwoContainer = findViewById(R.id.rl_style_two_container);
        styleTwoFirst = findViewById(R.id.tv_style_two_first);
        styleTwoSecond = findViewById(R.id.tv_style_two_second);
        styleTwoThird = findViewById(R.id.tv_style_two_third);
        priceUpTwo = findViewById(R.id.tv_price_up_two);

        // stylethree
        styleThreeContainer = findViewById(R.id.rl_style_three_container);
        styleThreeFirst = findViewById(R.id.tv_style_three_first);
        styleThreeSecond = findViewById(R.id.tv_style_three_second);
        styleThreeThird = findViewById(R.id.tv_style_three_third);
        priceUpThree = findViewById(R.id.tv_price_up_three);

        viewBg = findViewById(R.id.view_bg);
        viewBg2 = findViewById(R.id.view_bg_2);

        imageWidth = getContext().getResources().getDimensionPixelSize(R.dimen.px_343);
        imageHeight = getContext().getResources().getDimensionPixelSize(R.dimen.px_557);

        // Only the inner item view is clickable, so taps outside it never reach onClick.
        itemView.setOnClickListener(this);
    }

    /**
     * A null entity only updates source; targetUrl and the bound views keep whatever the previous
     * bind left.
     */
    public void setUpView(SupplyItemInSupplyListEntity data, int position, String source) {
        this.source = source;
        if (data != null) {
            targetUrl = data.target_url;
            advertLayout.setData(data, 1002);
            bindEntity(data);
        }
    }

    /**
     * 绑定所有数据
     *
     * @param data data
     */
    private void bindEntity(SupplyItemInSupplyListEntity data) {
        // With no videos the cover falls back to the default image and the method returns at once,
        // so titles, counter, topic, time and rank are not touched.
        if (data.video == null || ListUtil.isEmpty(data.video)) {
            ImageLoadManager.loadImage(getContext(),
                    DEFAULT_IMAGE_URL,
                    homeImage, R.drawable.default_video_icon_new);
            return;
        }
        firstVideo = data.video.get(0);
        titleRow = data.title_row;
        titleType = data.title_type;
        // The placeholder drawable is shown while the cover loads.
        ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(firstVideo.pre_url, imageWidth, imageHeight), homeImage, R.drawable.default_video_icon_new);

        if (data.show_count != null) {
            focusNum.setText(data.show_count);
        }
        // Style choice happens before the shoot, time and rank blocks, but those blocks are
        // independent of it and run for every style.
        switch (titleType) {
            case 1:
                bindStyleOne(data);
                break;
            case 2:
                bindStyleTwo(data);
                break;
            case 3:
                bindStyleThree(data);
                break;
        }

        // shoot
        if (data.video_topic != null) {
            shootStatus.setText(data.video_topic);
            shootStatus.setVisibility(VISIBLE);
        } else {
            shootStatus.setVisibility(GONE);
        }

        // time
        if (data.release_time != null) {
            time.setText(data.release_time);
        }

        // rank
        if (data.ranking_name != null && !TextUtils.isEmpty(data.ranking_name) &&
                data.ranking_num != null && !TextUtils.isEmpty(data.ranking_num)) {
            rankContainer.setVisibility(VISIBLE);
            rankName.setText(Html.fromHtml(data.ranking_name));
            rankNum.setText(Html.fromHtml(data.ranking_num));
        } else {
            rankContainer.setVisibility(GONE);
        }
    }

    // 绑定第三种状态的视图
    private void bindStyleThree(SupplyItemInSupplyListEntity data) {
        styleTwoContainer.setVisibility(GONE);
        styleThreeContainer.setVisibility(VISIBLE);
        styleOneContainer.setVisibility(GONE);
        if (!TextUtils.isEmpty(data.video_introduction)) {
            priceUpThree.setText(data.video_introduction);
            priceUpThree.setVisibility(VISIBLE);
        } else {
            priceUpThree.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.video_template_name)) {
            styleThreeThird.setText(data.video_template_name);
        } else {
            // Label used when the entry carries no template name; the same fallback appears in all
            // three style methods.
            styleThreeThird.setText("田头实拍");
        }
        bindTexts(data, styleThreeFirst, styleThreeSecond);
    }


    // 绑定第二种状态的视图
    private void bindStyleTwo(SupplyItemInSupplyListEntity data) {
        styleTwoContainer.setVisibility(VISIBLE);
        styleThreeContainer.setVisibility(GONE);
        styleOneContainer.setVisibility(GONE);

        if (!TextUtils.isEmpty(data.video_introduction)) {
            priceUpTwo.setText(data.video_introduction);
            priceUpTwo.setVisibility(VISIBLE);
        } else {
            priceUpTwo.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.video_template_name)) {
            styleTwoThird.setText(data.video_template_name);
        } else {
            styleTwoThird.setText("田头实拍");
        }
        bindTexts(data, styleTwoFirst, styleTwoSecond);
    }

    // 绑定第一种状态的视图
    private void bindStyleOne(SupplyItemInSupplyListEntity data) {
        styleTwoContainer.setVisibility(GONE);
        styleThreeContainer.setVisibility(GONE);
        styleOneContainer.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(data.video_introduction)) {
            priceUp.setText(data.video_introduction);
            priceUp.setVisibility(VISIBLE);
        } else {
            priceUp.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.video_template_name)) {
            styleOneThird.setText(data.video_template_name);
        } else {
            styleOneThird.setText("田头实拍");
        }
        bindTexts(data, styleOneFirst, styleOneSecond);
    }

    // 绑定具体的文字显示
    private void bindTexts(SupplyItemInSupplyListEntity data, TextView styleFirst, TextView styleSecond) {
        // Merged mode needs both names; with either one empty nothing in this branch runs, so the
        // two views and both backgrounds keep their previous state.
        if (titleRow == 2) { // 合并到一个控件显示
            if (!TextUtils.isEmpty(data.place_product_name) && !TextUtils.isEmpty(data.category_name)) {
                styleFirst.setText(data.place_product_name + data.category_name + " ");
                styleSecond.setVisibility(GONE);
                viewBg2.setVisibility(VISIBLE);
                viewBg.setVisibility(GONE);
            }
        } else {
            // 默认显示两行
            if (!TextUtils.isEmpty(data.place_product_name)) {
                // Names longer than 9 characters are cut to their first 8 plus "...":
                // "ABCDEFGHIJK" (11) becomes "ABCDEFGH...", while a name of exactly 9 characters
                // is kept whole with a trailing space.
                if (data.place_product_name.length() > 9) {
                    styleFirst.setText(data.place_product_name.substring(0, 8) + "...");
                } else {
                    styleFirst.setText(data.place_product_name + " ");
                }
            }
            if (!TextUtils.isEmpty(data.category_name)) {
                if (data.category_name.length() > 9) {
                    styleSecond.setText(data.category_name.substring(0, 8) + "...");
                } else {
                    styleSecond.setText(data.category_name + " ");
                }
                // The second view is made visible here because merged mode may have hidden it on
                // an earlier bind.
                styleSecond.setVisibility(VISIBLE);
            }
            // 文字多和少的时候，背景大小不一样
            viewBg2.setVisibility(GONE);
            viewBg.setVisibility(VISIBLE);
        }
    }


    /**
     * The instrumentation enter and exit calls bracket every return path, including the early
     * double-click return.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeated taps within XClickUtil's window, keyed on this view's hash code, are dropped
        // before any logging or navigation.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/FeedMultitypeViewV2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Without a target URL the tap is logged and tracked but neither jumps nor records the
        // home_feed stat event.
        if (targetUrl != null) {
            PluginWorkHelper.jump(targetUrl);
            StatServiceUtil.trackEvent(new String[]{"home_feed", "function", "item点击", "source", source});
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
