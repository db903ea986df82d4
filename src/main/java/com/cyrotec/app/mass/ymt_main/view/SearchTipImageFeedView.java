/*
 * Shows a supply-list item as a search-tip card: an ad frame, a title hint, an optional icon and a
 * flowing row of tappable image tiles. The constructors inflate the layout and cache its child
 * views, and `setUpView` fills them from one `SupplyItemInSupplyListEntity`. Each tile is built
 * from one `SearchTipEntity` and, when tapped, opens that tip's `target_url` through
 * `PluginWorkHelper.jump`.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.SearchTipEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SearchTipImageFeedView extends LinearLayout {

    private AdvertFrameLayout advertLayout;
    private TextView hintView;
    /**
     * Holds one inflated tile per search tip and is emptied at the start of every `setUpView`
     * call.
     */
    private FlowLayout container;
    private ImageView searchIcon;

    public SearchTipImageFeedView(Context context) {
        super(context);
        initView();
    }

    public SearchTipImageFeedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    /**
     * The layout is inflated with this view as root, so its children are attached directly, and
     * the lookups below depend on those ids; `findViewById` yields null for a missing id, which is
     * why `setUpView` checks most fields before use.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_tip_image_feed_item, this);
        advertLayout = (AdvertFrameLayout) findViewById(R.id.afl_item);
        hintView = (TextView) findViewById(R.id.tv_hint);
        container = (FlowLayout) findViewById(R.id.fl_container);
        searchIcon = (ImageView) findViewById(R.id.iv_search_icon);
    }

    /**
     * A null item leaves the view untouched. The title and icon are applied only when present, so
     * a missing one keeps whatever was shown before; the tip list is always replaced.
     */
    public void setUpView(SupplyItemInSupplyListEntity item, int pageType) {
        if (item != null) {
            advertLayout.setData(item, 1002);

            if (item.title != null && hintView != null) {
                hintView.setText(item.title);
            }

            if (item.shoot_icon != null && searchIcon != null) {
                searchIcon.setVisibility(VISIBLE);
                ImageLoadManager.loadImage(getContext(),item.shoot_icon , searchIcon);
            }

            // Tips are rebuilt from scratch on each call, so a null or empty list leaves no tips.
            if (container != null) {
                container.removeAllViews();
            }
            if (item.search_tips != null && item.search_tips.size() > 0 && container != null) {
                for (final SearchTipEntity tip : item.search_tips) {
                    // Each tile is inflated without a parent and attached to the flow container by
                    // `addView`.
                    RelativeLayout v = (RelativeLayout) View.inflate(getContext(), R.layout.search_tip_image_item, null);
                    TextView tvText = (TextView) v.findViewById(R.id.tv_text);
                    ImageView ivImage = (ImageView) v.findViewById(R.id.iv_image);
                    // Both sizes come from resources and are passed to `PicUrlParse` to request
                    // the image at the tile's pixel size; the default supply icon is given for
                    // both fallback drawable arguments.
                    int width = getContext().getResources().getDimensionPixelSize(R.dimen.px_136);
                    int height = getContext().getResources().getDimensionPixelSize(R.dimen.px_132);
                    ImageLoadManager.loadImage(getContext(),PicUtil.PicUrlParse(tip.image, width, height), ivImage, R.drawable.default_supply_icon_new, R.drawable.default_supply_icon_new);
                    tvText.setText(tip.text);
                    container.addView(v);
                    // `tip` is final, so each listener keeps its own tip rather than the last one
                    // in the loop.
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // `hashCode()` here is the listener's own, so fast repeat taps are
                            // filtered per tile; the exit call before returning keeps enter and
                            // exit calls paired.
                            if (XClickUtil.isFastDoubleClick(hashCode(), v)){
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/SearchTipImageFeedView$1");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            // A tip without a target is still logged and tracked, but tapping it
                            // navigates nowhere.
                            if (tip.target_url != null) {
                                PluginWorkHelper.jump(tip.target_url);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }
    }

}
