/*
 * A LinearLayout that inflates a supply-detail card and fills it from a ProductSimpleEntity
 * through setupView. Both constructors run initView first to bind the child views. Each setupView
 * call then either hides the product area, shows a "no more" notice, or fills in the image, title,
 * counts, price range, date, video count and latest activity, and finally sets a click handler.
 * That handler records a stat event and jumps to the claim page for the item's ps_id. The view can
 * be set up again for another item; most sections get their visibility set on every full pass.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.ProductSimpleEntity;
import com.cyrotec.app.mass.ymt_main.util.DataUtils;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 类名 AgencyProductSimpleView
 * 描述 代办——货源前置详情（普通）
 **/
public class AgencyProductSimpleView extends LinearLayout {

    /**
     * Kept for showing the toast from setupView.
     */
    private Context context;
    private LinearLayout rootView;
    private LinearLayout productRootLayout; // 产品信息区域
    private CommonRoundImageView supplyImage; // 图片
    private TextView titleView; // 货源标题
    private TextView sellerNumView; // 意向商家人数
    private TextView agencyNumView; // 代办人数
    private TextView priceView; // 参考价格
    private TextView priceUnitView; // 参考价格单位
    private TextView dateView; // 发布时间
    private TextView resourceCountView; // 视频数量
    private RelativeLayout dynamicInfoLayout; // 货源动态
    private TextView dynamicContentView; // 动态内容
    private TextView dynamicDateView; // 动态时间
    private TextView claimButton; // 我要领货按钮
    private TextView noMoreView; // 没有更多提示
    /**
     * Read from the px_8 dimension and passed as both corner radii for the video preview image.
     */
    private int imageCornerRadius; // 图片圆角半径
    /**
     * Lets the "no more" toast appear at most once per view instance; setupView clears it and
     * never sets it back.
     */
    private boolean showNoMoreToast = true;

    public AgencyProductSimpleView(Context context) {
        super(context);
        AppMethodBeat.i(76458);
        showNoMoreToast = true;
        initView(context);
        AppMethodBeat.o(76458);
    }

    public AgencyProductSimpleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(76459);
        showNoMoreToast = true;
        initView(context);
        AppMethodBeat.o(76459);
    }

    private void initView(Context context) {
        AppMethodBeat.i(76461);
        this.context = context;
        // Inflating with this as parent attaches the layout's children directly into this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_agency_supply_simple, this);
        rootView = findViewById(R.id.ll_root_view);
        productRootLayout = findViewById(R.id.product_root_layout);
        // The product fields are looked up inside productRootLayout; the activity, date and
        // no-more views are looked up from this view.
        supplyImage = (CommonRoundImageView) productRootLayout.findViewById(R.id.image_supply);
        titleView = (TextView) productRootLayout.findViewById(R.id.title_supply);
        sellerNumView = (TextView) productRootLayout.findViewById(R.id.seller_num);
        agencyNumView = (TextView) productRootLayout.findViewById(R.id.agency_num);
        priceView = (TextView) productRootLayout.findViewById(R.id.price);
        priceUnitView = (TextView) productRootLayout.findViewById(R.id.price_unit);
        dateView = (TextView) productRootLayout.findViewById(R.id.date);
        resourceCountView = (TextView) productRootLayout.findViewById(R.id.num_supply);
        claimButton = (TextView) productRootLayout.findViewById(R.id.button_claim);
        dynamicInfoLayout = (RelativeLayout) findViewById(R.id.rl_dynamic_info);
        dynamicContentView = (TextView) findViewById(R.id.dynamic_content);
        dynamicDateView = (TextView) findViewById(R.id.dynamic_date);
        imageCornerRadius = context.getResources().getDimensionPixelSize(R.dimen.px_8);
        noMoreView = (TextView) findViewById(R.id.text_no_more);
        AppMethodBeat.o(76461);
    }

    /*
     * 设置货源前置详情数据
     * @param productSimpleEntity 货源内容信息
     * */
    public void setupView(ProductSimpleEntity productSimpleEntity) {
        // Setup order matters: the null and isLast checks return early, before any field or click
        // handler is set.
        AppMethodBeat.i(76464);
        // 获得数据
        if (productSimpleEntity == null) {
            // 如果获得数据为空
            productRootLayout.setVisibility(View.GONE);
            // Only the product area is hidden; rootView, the no-more text and the activity section
            // keep whatever state an earlier call left.
            AppMethodBeat.o(76464);
            return;
        }
        // isLast takes precedence over every other field: only the no-more text shows, and the
        // earlier click listener stays on the hidden product area.
        if (productSimpleEntity.isLast) {
            // 货源已清空，显示「没有更多了」
            rootView.setVisibility(View.VISIBLE);
            productRootLayout.setVisibility(View.GONE);
            noMoreView.setVisibility(View.VISIBLE);
            if (showNoMoreToast) {
                YMTToastUtil.showToast(context, "没有更多了");
                showNoMoreToast = false;
            }
            AppMethodBeat.o(76464);
            return;
        } else {
            // Restores the product area after an earlier isLast item when the view is reused.
            noMoreView.setVisibility(View.GONE);
            productRootLayout.setVisibility(View.VISIBLE);
            rootView.setVisibility(View.VISIBLE);
        }
        // 有视频
        if (!TextUtils.isEmpty(productSimpleEntity.video_url)) {
            // A non-empty video_url selects the preview_url image, scaled to a square of px_160 on
            // each side.
            supplyImage.setRoundCircle(imageCornerRadius, imageCornerRadius, CommonRoundImageView.Type.TYPE_ALL);
            int size = getResources().getDimensionPixelSize(R.dimen.px_160);
            ImageLoadManager.loadImage(getContext(), PicUtil.PicUrl4Scale(productSimpleEntity.preview_url, size, size), supplyImage);
        } else {
            // Cancelling any pending load stops a late result for an earlier item from landing in
            // this image.
            ImageLoader.getInstance().cancelDisplayTask(supplyImage);
            supplyImage.setImageDrawable(null);
        }
        // 货源标题
        titleView.setText(!TextUtils.isEmpty(productSimpleEntity.title) ? productSimpleEntity.title : "");
        // 意向采购商数量
        if (productSimpleEntity.potential_buy_count < 0) {
            // Negative counts are clamped to 0 and written back into the caller's entity.
            productSimpleEntity.potential_buy_count = 0;
        }
        sellerNumView.setText("意向采购商：" + productSimpleEntity.potential_buy_count + "人");
        // 代办数量
        if (productSimpleEntity.bid_num < 0) {
            productSimpleEntity.bid_num = 0;
        }
        agencyNumView.setText("货源代办数：" + productSimpleEntity.bid_num + "人");
        // 参考价格
        if (TextUtils.isEmpty(productSimpleEntity.min_price) || TextUtils.isEmpty(productSimpleEntity.max_price) || productSimpleEntity.max_price.equals("0.00")) {
            priceView.setText("暂无报价");
            priceUnitView.setVisibility(GONE);
        } else {
            // Example: "12.50" and "123.456" become "12.50~123.4...".
            priceView.setText(abbreviate(productSimpleEntity.min_price) + "~" + abbreviate(productSimpleEntity.max_price));
            // Falls back to a per-jin unit when the entity has none.
            priceUnitView.setText(!TextUtils.isEmpty(productSimpleEntity.unit) ? productSimpleEntity.unit : "元/斤"); // 单位
            priceUnitView.setVisibility(VISIBLE);
        }
        // 发布时间
        if (productSimpleEntity.bid_time == 0) {
            dateView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(DataUtils.formatDate(productSimpleEntity.bid_time))) {
            dateView.setText(DataUtils.formatDate(productSimpleEntity.bid_time));
            dateView.setVisibility(VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }
        // 视频数量
        if (productSimpleEntity.resource_count <= 0) { // 无视频
            resourceCountView.setVisibility(View.GONE);
        } else if (productSimpleEntity.resource_count <= 9999) { // 显示精确个数
            resourceCountView.setVisibility(View.VISIBLE);
            resourceCountView.setText(productSimpleEntity.resource_count + "个视频");
        } else if (productSimpleEntity.resource_count <= 100000) { // 显示万+
            resourceCountView.setVisibility(View.VISIBLE);
            // Rounds to one decimal of ten thousand: 12345 → 12.345 → 12 → 1.2, shown as "1.2万+";
            // 100000 gives "10.0万+".
            float count = Math.round(productSimpleEntity.resource_count / 1000f) / 10f;
            resourceCountView.setText(count + "万+个视频");
        } else { // 超过10万+
            resourceCountView.setVisibility(View.VISIBLE);
            resourceCountView.setText("10万+个视频");
        }
        // 货源动态
        // 有动态就显示
        if (!TextUtils.isEmpty(productSimpleEntity.new_dynamic)) {
            if (TextUtils.isEmpty(productSimpleEntity.user_name)) {
                // The default display name is written back into the entity.
                productSimpleEntity.user_name = "飞鸽用户";
            }
            dynamicInfoLayout.setVisibility(VISIBLE);
            dynamicContentView.setText(productSimpleEntity.new_dynamic);
            // 距离动态发布的时间间隔
            int interval = (int) ((System.currentTimeMillis() / 1000) - productSimpleEntity.dynamic_update);
            // Example: 90 gives 1 minute, 7200 gives 2 hours and 200000 gives 2 days; a negative
            // interval from a future timestamp also falls into the "just published" branch.
            if (interval < 60) { // 1分钟内发布
                // 秒
                dynamicDateView.setText(productSimpleEntity.user_name + " 刚刚发布");
            } else if (interval < 60 * 60) { // 1小时内发布
                // 分钟
                dynamicDateView.setText(productSimpleEntity.user_name + " " + (interval / 60) + "分钟前发布");
            } else if (interval < 24 * 60 * 60) { // 超过1小时未超过1天
                // 小时
                dynamicDateView.setText(productSimpleEntity.user_name + " " + (interval / 60 / 60) + "小时前发布");
            } else if (interval < 3 * 24 * 60 * 60) { // 超过1天未超过3天
                // 天
                dynamicDateView.setText(productSimpleEntity.user_name + " " + (interval / 60 / 60 / 24) + "天前发布");
            } else { // 超过3天后无动态
                // Activity three days old or older hides the whole section.
                dynamicInfoLayout.setVisibility(GONE);
            }
        } else {
            dynamicInfoLayout.setVisibility(View.GONE);
        }
        // 点击货源区域跳转领货页面
        productRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(76456);
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // The unqualified hashCode() is the anonymous listener's own, so the double-click
                // window is tracked per listener instance.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    AppMethodBeat.o(76456);
                    return;
                }
                LocalLog.log(v);
                // The stat event is recorded before navigating; ps_id is appended to the page URL
                // as it is.
                StatServiceUtil.trackEvent("detail_huoyuan", "supply_id", productSimpleEntity.ps_id);
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=supply_claim&ps_id=" + productSimpleEntity.ps_id);
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(76456);
            }
        });

        AppMethodBeat.o(76464);
    }

    // 简化价格
    private String abbreviate(String origin) {
        AppMethodBeat.i(76808);
        if (TextUtils.isEmpty(origin)) {
            AppMethodBeat.o(76808);
            return origin;
        }
        // Strings longer than five characters keep their first five plus "...": "1234.56" becomes
        // "1234....". Null or empty input is returned unchanged.
        if (origin.length() <= 5) {
            AppMethodBeat.o(76808);
            return origin;
        }
        origin = origin.substring(0, 5) + "...";
        AppMethodBeat.o(76808);
        return origin;
    }
}
