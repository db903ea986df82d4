/*
 * A compound card that shows one supply item (image, title, two counts, a price range, a date, a
 * video count and a recent-activity line) and opens the item's detail page when tapped. The
 * constructors inflate the layout into the view and cache its children, and setupView binds an
 * entity, so one instance can be bound again and again with new data. A null entity hides the
 * card, and an entity marked last turns it into an end-of-list notice.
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

public class ProductSimpleView extends LinearLayout {
    private LinearLayout rootView, productRootLayout;
    private CommonRoundImageView imageSupply;
    private TextView titleSupply, sellerNum, agencyNum, priceView, priceUnit, dateView, numSupply, dynamicContent, dynamicDate, noMoreText;
    private RelativeLayout dynamicLayout;
    private int cornerRadius;
    /**
     * Limits the end-of-list toast to once per view instance, however many last entities are
     * bound.
     */
    private boolean firstEmptyToast = true;
    private Context context;

    public ProductSimpleView(Context context) {
        super(context);
        AppMethodBeat.i(76440);
        initViews(context);
        AppMethodBeat.o(76440);
    }

    public ProductSimpleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(76441);
        initViews(context);
        AppMethodBeat.o(76441);
    }

    /**
     * Shared by both constructors; the corner radius is read once here and reused for every image
     * bound later.
     */
    private void initViews(Context context) {
        AppMethodBeat.i(76443);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_main_supply_simple, this);
        rootView = (LinearLayout) findViewById(R.id.ll_root_view);
        productRootLayout = (LinearLayout) findViewById(R.id.product_root_layout);
        imageSupply = (CommonRoundImageView) productRootLayout.findViewById(R.id.image_supply);
        titleSupply = (TextView) productRootLayout.findViewById(R.id.title_supply);
        sellerNum = productRootLayout.findViewById(R.id.seller_num);
        agencyNum = productRootLayout.findViewById(R.id.agency_num);
        priceView = productRootLayout.findViewById(R.id.price);
        priceUnit = productRootLayout.findViewById(R.id.price_unit);
        dateView = productRootLayout.findViewById(R.id.date);
        numSupply = productRootLayout.findViewById(R.id.num_supply);
        dynamicLayout = (RelativeLayout) findViewById(R.id.rl_dynamic_info);
        dynamicContent = (TextView) findViewById(R.id.dynamic_content);
        dynamicDate = (TextView) findViewById(R.id.dynamic_date);
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.px_12);
        noMoreText = (TextView) findViewById(R.id.text_no_more);
        AppMethodBeat.o(76443);
    }

    public void setupView(final ProductSimpleEntity entity) {
        AppMethodBeat.i(76448);
        if (entity==null){
            rootView.setVisibility(GONE);
            AppMethodBeat.o(76448);
            return;
        } else if (entity.isLast){
            rootView.setVisibility(VISIBLE);
            productRootLayout.setVisibility(GONE);
            noMoreText.setVisibility(VISIBLE);
            if (firstEmptyToast){
                YMTToastUtil.showToast(context,"没有更多了");
                firstEmptyToast = false;
            }
            AppMethodBeat.o(76448);
            return;
        }

        // An earlier bind may have hidden the card or shown the end notice, so all three
        // visibilities are restored before binding.
        noMoreText.setVisibility(GONE);
        productRootLayout.setVisibility(VISIBLE);
        rootView.setVisibility(VISIBLE);

        // The image is requested at the px_240 size in both dimensions with every corner rounded.
        // Without a URL, any pending display task on the view is cancelled and the drawable
        // cleared, so an image from an earlier bind can neither remain nor arrive late.
        if (!TextUtils.isEmpty(entity.preview_url)) {
            imageSupply.setRoundCircle(cornerRadius, cornerRadius, CommonRoundImageView.Type.TYPE_ALL);
            ImageLoadManager.loadImage(getContext(), PicUtil.PicUrl4Scale(entity.preview_url, getResources().getDimensionPixelSize(R.dimen.px_240), getResources().getDimensionPixelSize(R.dimen.px_240)), imageSupply);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(imageSupply);
            imageSupply.setImageDrawable(null);
        }

        titleSupply.setText(!TextUtils.isEmpty(entity.title) ? entity.title : "");

        // Negative counts are clamped to 0 on the entity itself, so the caller's object changes
        // too, not just the display.
        if (entity.potential_buy_count < 0) {
            entity.potential_buy_count = 0;
        }
        sellerNum.setText("意向采购商：" + entity.potential_buy_count + "人");

        if (entity.bid_num < 0) {
            entity.bid_num = 0;
        }
        agencyNum.setText("货源代办数：" + entity.bid_num + "人");

        // A range is shown only when both ends are present and the maximum is not the string 0.00.
        // Each end passes through abbreviate, so 12345.67 and 99999.99 display as
        // 12345...~99999...
        if (!TextUtils.isEmpty(entity.min_price) && !TextUtils.isEmpty(entity.max_price) && !entity.max_price.equals("0.00")) {
            priceView.setText(abbreviate(entity.min_price)+"~" + abbreviate(entity.max_price));
            priceUnit.setText(!TextUtils.isEmpty(entity.unit) ? entity.unit : "元/斤");
            priceUnit.setVisibility(VISIBLE);
        } else {
            priceView.setText("暂无报价");
            priceUnit.setVisibility(GONE);

        }

        // A bid_time of 0 hides the date, as does an empty result from DataUtils.formatDate.
        if (entity.bid_time == 0) {
            dateView.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(DataUtils.formatDate(entity.bid_time))) {
            dateView.setText(DataUtils.formatDate(entity.bid_time));
            dateView.setVisibility(VISIBLE);
        } else {
            dateView.setVisibility(GONE);
        }

        // From 10000 to 100000 the count is shown in units of ten thousand with one decimal: 12345
        // / 1000 = 12.345, rounded to 12, then divided by 10 gives 1.2. 100000 gives 10.0, and
        // anything larger uses a fixed text.
        if (entity.resource_count <= 0) {
            numSupply.setVisibility(GONE);
        } else if (entity.resource_count <= 9999) {
            numSupply.setVisibility(VISIBLE);
            numSupply.setText(entity.resource_count + "个视频");
        } else if (entity.resource_count <= 100000){
            numSupply.setVisibility(VISIBLE);
            float wanCount = (float)(Math.round(entity.resource_count / 1000f)) / 10f;
            numSupply.setText(wanCount + "万+个视频");
        } else {
            numSupply.setVisibility(VISIBLE);
            numSupply.setText("10万+个视频");
        }

        if ((!TextUtils.isEmpty(entity.new_dynamic))) {
            // An empty user name is replaced with a default on the entity itself.
            if (TextUtils.isEmpty(entity.user_name)) {
                entity.user_name = "飞鸽用户";
            }
            dynamicLayout.setVisibility(VISIBLE);
            dynamicContent.setText(entity.new_dynamic);
            // Age in seconds, with dynamic_update compared as epoch seconds. Under 60 uses a fixed
            // text, then whole minutes, hours or days; for example, 7300 gives 7300/60/60 = 2
            // hours. Three days (259200) or more hides the line, and a future timestamp gives a
            // negative age that takes the under-60 branch.
            int diff = (int) ((System.currentTimeMillis() / 1000 - entity.dynamic_update));

            if (diff < 60) {
                dynamicDate.setText(entity.user_name + " 刚刚发布");
            } else if (diff < 60 * 60) {
                dynamicDate.setText(entity.user_name + " " + diff / 60 + "分钟前发布");
            } else if (diff < 60 * 60 * 24) {
                dynamicDate.setText(entity.user_name + " " + diff / 60 / 60 + "小时前发布");
            } else if (diff < 60 * 60 * 24 * 3) {
                dynamicDate.setText(entity.user_name + " " + diff / 60 / 60 / 24 +"天前发布");
            } else {
                dynamicLayout.setVisibility(GONE);
            }
        } else {
            dynamicLayout.setVisibility(GONE);
        }

        // A new listener is set on each bind so a tap always uses the entity last bound. After
        // dropping fast repeat taps, it records a tracking event with ps_id and jumps to the
        // supply details page route for the same id.
        productRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(76435);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    AppMethodBeat.o(76435);
                    return;
                }
                LocalLog.log(v);
                StatServiceUtil.trackEvent("detail_huoyuan", "supply_id", entity.ps_id);
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=supply_details&ps_id=" + entity.ps_id);
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(76435);
            }

        });

        AppMethodBeat.o(76448);
    }

    /**
     * Keeps the first five characters and appends three dots, so 123456 becomes 12345...; strings
     * of five or fewer characters, and null or empty ones, come back unchanged.
     */
    private String abbreviate(String priceStr){
        AppMethodBeat.i(76807);
        if(TextUtils.isEmpty(priceStr)){
            AppMethodBeat.o(76807);
            return priceStr;
        }
        if(priceStr.length()<=5){
            AppMethodBeat.o(76807);
            return priceStr;
        }
        priceStr = priceStr.substring(0,5) + "...";
        AppMethodBeat.o(76807);
        return priceStr;
    }


}
