/*
 * Builds one nearby-shop list row. The constructors inflate a fixed layout and cache its child
 * views, then setUpView copies a MainPageListDataEntity into them each time the row is bound.
 * Image, name, tags, star rating, address, distance and a list of market-operation entries are
 * each shown or hidden field by field, and the operation entries are rebuilt from scratch on every
 * bind. Taps on the row and on each operation entry go to static listener classes that record
 * click analytics, drop fast repeat taps and hand a URL to PluginWorkHelper.jump. Drawing is
 * wrapped so a RuntimeException from child drawing is logged rather than thrown.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.MarketOperationEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FiveStarsView;
import com.cyrotec.app.plugin.common.view.MultipleTagView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MainPageNearbyShopItemView extends LinearLayout {
    private Context context;
    private View rootView;
    private ImageView supplyImage;
    private TextView imageTagText;
    private TextView shopNameText;
    private MultipleTagView businessTags;
    private FiveStarsView starsView;
    private TextView evaluationCountText;
    private MultipleTagView operationTags;
    private TextView locationText;
    private TextView rangeText;
    private LinearLayout marketOperationLayout;
    private LinearLayout locationLayout;

    public MainPageNearbyShopItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainPageNearbyShopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflates into this view itself, so the layout's children become children of this
     * LinearLayout; the findViewById lookups only work because they run after the inflate.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.list_item_nearby_shop, this);

        rootView = findViewById(R.id.ll_root);
        supplyImage = (ImageView) findViewById(R.id.iv_supply_img);
        imageTagText = (TextView) findViewById(R.id.tv_img_tag);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        businessTags = (MultipleTagView) findViewById(R.id.utv_business_tags);
        starsView = (FiveStarsView) findViewById(R.id.fsv);
        evaluationCountText = (TextView) findViewById(R.id.tv_evaluation_count);
        operationTags = (MultipleTagView) findViewById(R.id.utv_operation_tags);
        locationText = (TextView) findViewById(R.id.tv_location);
        rangeText = (TextView) findViewById(R.id.tv_range);
        marketOperationLayout = (LinearLayout) findViewById(R.id.ll_market_operation);
        locationLayout = (LinearLayout)findViewById(R.id.ll_location);
    }

    /**
     * Does nothing for a null entity, which leaves the previous bind's content on screen. userRole
     * only reaches the click listener, where the value 2 selects the buyer analytics event; tab is
     * not read in this method.
     */
    public void setUpView(MainPageListDataEntity shopEntity, int userRole, String tab) {
        if (shopEntity == null) {
            return;
        }

        // The view can be rebound to a new shop, so only fields with an else branch are reset. An
        // empty image or name clears what the previous bind showed.
        if (!TextUtils.isEmpty(shopEntity.shop_img)) {
            // The image URL goes through PicUtil.PicUrlParse with the px_192 dimension as both
            // width and height, so the requested picture matches the square thumbnail size.
            ImageLoader.getInstance().displayImage(PicUtil.PicUrlParse(shopEntity.shop_img, YmtMainApp.getAppInstance().getResources().getDimensionPixelSize(R.dimen.px_192),YmtMainApp.getAppInstance().getResources().getDimensionPixelSize(R.dimen.px_192)),supplyImage);
        } else {
            // Cancelling the pending load matters for a reused row, because a load started by an
            // earlier bind could otherwise finish later and put the old shop's picture back.
            ImageLoader.getInstance().cancelDisplayTask(supplyImage);
            supplyImage.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(shopEntity.shop_name)) {
            shopNameText.setText(shopEntity.shop_name);
        } else {
            shopNameText.setText("");
        }
        if (!TextUtils.isEmpty(shopEntity.shop_img_tag)) {
            imageTagText.setVisibility(VISIBLE);
            imageTagText.setText(shopEntity.shop_img_tag);
        } else {
            imageTagText.setVisibility(GONE);
        }
        // The shop_activity text is shown in the evaluation-count view, and that view is hidden
        // when the text is empty.
        if (!TextUtils.isEmpty(shopEntity.shop_activity)) {
            evaluationCountText.setVisibility(VISIBLE);
            evaluationCountText.setText(shopEntity.shop_activity);
        } else {
            evaluationCountText.setVisibility(View.GONE);
        }

        // An empty address only clears the text; the view's visibility is not changed in that
        // branch.
        if (!TextUtils.isEmpty(shopEntity.shop_address)) {
            locationText.setVisibility(VISIBLE);
            locationText.setText(shopEntity.shop_address);
        } else {
            locationText.setText("");
        }

        if (!TextUtils.isEmpty(shopEntity.shop_range)) {
            rangeText.setVisibility(VISIBLE);
            rangeText.setText(shopEntity.shop_range);
        } else {
            rangeText.setVisibility(GONE);
        }

        // A non-null business tag list is shown even when it is empty, whereas operation_tags
        // below also needs size > 0 before it is shown.
        if (shopEntity.business_tags != null) {
            businessTags.setVisibility(VISIBLE);
            businessTags.setUpView(shopEntity.business_tags);
        } else {
            businessTags.setVisibility(GONE);
        }

        // The location row's top margin depends on whether the operation tag row is visible: px_20
        // when it is shown, px_60 when it is hidden. The margin is written into the existing
        // params object in place.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)locationLayout.getLayoutParams();
        if (shopEntity.operation_tags != null && shopEntity.operation_tags.size() > 0) {
            operationTags.setVisibility(VISIBLE);

            operationTags.setUpView(shopEntity.operation_tags);
            params.setMargins(0,getContext().getResources().getDimensionPixelSize(R.dimen.px_20),0,0);
        } else {
            operationTags.setVisibility(GONE);
            params.setMargins(0,getContext().getResources().getDimensionPixelSize(R.dimen.px_60),0,0);
        }

        // The star view is reconfigured on every bind as type 2, read-only, with px_10 padding and
        // px_32 stars; only the score changes from shop to shop.
        starsView.setStarType(2);
        starsView.setScroe(shopEntity.shop_star);
        starsView.setSelectable(false);
        starsView.setStarPadding(getResources().getDimensionPixelSize(R.dimen.px_10));
        starsView.setStarSize(getResources().getDimensionPixelSize(R.dimen.px_32));

        // The layout is cleared first because the row is rebound; without this, the divider and
        // entries from earlier shops would pile up under the new ones. A null or empty list leaves
        // the layout empty.
        marketOperationLayout.removeAllViews();
        if (shopEntity.market_operation != null && shopEntity.market_operation.size() > 0) {
            ImageView line = new ImageView(getContext());
            line.setBackgroundResource(R.color.color_f2f2f2);
            // addView with no params gives the divider default LinearLayout.LayoutParams, so the
            // casts that follow are only valid after this call. They then make it a full-width
            // line px_1 high with a px_17 gap below.
            marketOperationLayout.addView(line);
            ((LinearLayout.LayoutParams)line.getLayoutParams()).width = LinearLayout.LayoutParams.MATCH_PARENT;
            ((LinearLayout.LayoutParams)line.getLayoutParams()).height = getResources().getDimensionPixelSize(R.dimen.px_1);
            ((LinearLayout.LayoutParams)line.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.px_17);

            // Entries are added in list order, each with its own click listener.
            for (MarketOperationEntity operationEntity : shopEntity.market_operation) {
                View operationView = createMarketOperationView(operationEntity);
                marketOperationLayout.addView(operationView);
            }
        }

        // A new listener captures this bind's entity and role, so a tap opens the shop that is
        // currently shown.
        rootView.setOnClickListener(new ShopClickListener(this, userRole, shopEntity));
    }

    /**
     * Builds one tappable entry from view_market_operation, with the icon loaded through
     * ImageLoadManager and the name as text. Inflating with a null root drops the layout's own
     * root params, so WRAP_CONTENT params with a px_15 bottom margin are set before the view is
     * returned.
     */
    private View createMarketOperationView(final MarketOperationEntity operationEntity) {
        View operationView = inflate(getContext(), R.layout.view_market_operation, null);

        TextView contentText = (TextView) operationView.findViewById(R.id.tv_content);
        ImageView iconView = (ImageView) operationView.findViewById(R.id.iv_icon);

        ImageLoadManager.loadImage(getContext(), operationEntity.icon, iconView);

        contentText.setText(operationEntity.name);

        operationView.setOnClickListener(new OperationClickListener(this, operationEntity));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.px_15);
        operationView.setLayoutParams(layoutParams);
        return operationView;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown while drawing children is caught, logged to LocalLog and
        // Trace, and printed, so it does not propagate out of the draw pass.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            com.cyrotec.app.tools.classmodifier.LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageNearbyShopItemView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageNearbyShopItemView");
            e.printStackTrace();
        }
    }

    /**
     * Click handler for the whole row, fixed to the entity and role of the bind that created it.
     */
    static class ShopClickListener implements View.OnClickListener {
        final MainPageNearbyShopItemView owner;
        final int userRole;
        final MainPageListDataEntity shopEntity;

        ShopClickListener(MainPageNearbyShopItemView view, int userRole, MainPageListDataEntity shopEntity) {
            this.owner = view;
            this.userRole = userRole;
            this.shopEntity = shopEntity;
        }

        @Override
        public void onClick(View v) {
            // Every exit path, including the early return on a fast repeat tap, calls
            // onClickEventExit so that the Enter and Exit calls stay paired.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The repeat-tap check is keyed on this listener's hashCode, so each row's listener is
            // throttled on its own.
            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageNearbyShopItemView$ShopClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // Any exception from the analytics call or the jump is logged and printed, so it does
            // not escape the click handler.
            try {
                // Role 2 records the buyer home-page event; any other value records the seller
                // home event.
                if (userRole == 2) {
                    StatServiceUtil.trackEvent("buyer_main_page", "function", "click_nearby_shop_item");
                } else {
                    StatServiceUtil.trackEvent("seller_home", "function", "click_nearby_shop_item");
                }
                PluginWorkHelper.jump(shopEntity.target_url);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageNearbyShopItemView$ShopClickListener");
                e.printStackTrace();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Click handler for one market-operation entry. It uses the same throttling and tracking as
     * ShopClickListener but records no role-based event and opens operationEntity.url.
     */
    static class OperationClickListener implements View.OnClickListener {
        final MainPageNearbyShopItemView owner;
        final MarketOperationEntity operationEntity;

        OperationClickListener(MainPageNearbyShopItemView view, MarketOperationEntity operationEntity) {
            this.owner = view;
            this.operationEntity = operationEntity;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageNearbyShopItemView$OperationClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            PluginWorkHelper.jump(operationEntity.url);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
