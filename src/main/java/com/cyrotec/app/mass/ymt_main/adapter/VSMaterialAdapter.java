/*
 * A RecyclerView adapter that shows MainPageStructEntity items as tappable image cards in one of
 * two layouts, chosen by the viewType string given to the constructor. "normal" gives material
 * cards with larger corners; any other value gives category cards that may also show a price and
 * unit. initViewHolder inflates the layout and the inner ViewHolder looks up its views.
 * configViewHolder fills those views from displayDesc and sets a click handler. The handler
 * records a stat event tagged with pageId and the position, then jumps to the item's action
 * target, so setPageId should be called before any clicks.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class VSMaterialAdapter extends BaseRecyclerViewAdapter {
    /**
     * This is the string layout mode, compared with equals, so it must not be null. It is separate
     * from the int viewType parameter of initViewHolder.
     */
    String viewType = "normal";
    String pageId;

    public VSMaterialAdapter(Context context, LinearLayoutManager layoutManager, String viewType) {
        super(context, layoutManager);
        this.viewType = viewType;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view;
        // This checks the adapter's string mode, not the int parameter. Inflating with a null
        // parent means the root's layout params from the XML are not applied.
        if (this.viewType.equals("normal")) {
            view = LayoutInflater.from(context).inflate(R.layout.item_vs_material_rv, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_vs_category_rv, null);
        }
        return new ViewHolder(view);
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (dataItemList == null) return;
        // Every item must be a MainPageStructEntity, or the cast throws ClassCastException.
        final MainPageStructEntity entity = (MainPageStructEntity) dataItemList.get(position);
        if (entity == null) return;
        final DisplayDescEntity displayDesc = entity.displayDesc;
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only the first card gets a left inset of px_24. Other positions are reset to zero
        // because recycled holders keep the padding from their previous item.
        if (position == 0) {
            viewHolder.advertLayout.setPadding((int) context.getResources().getDimension(R.dimen.px_24), 0, 0, 0);
        } else {
            viewHolder.advertLayout.setPadding(0, 0, 0, 0);
        }

        if (displayDesc != null) {

            if (displayDesc.coverImage != null) {
                ImageLoadManager.loadImage(context, displayDesc.coverImage, viewHolder.image);
            } else {
                viewHolder.image.setImageDrawable(null);
            }

            if (this.viewType.equals("normal")) {
                // Material cards round all corners by px_24, while category cards use px_8.
                viewHolder.image.setRoundCircle((int) context.getResources().getDimension(R.dimen.px_24), (int) context.getResources().getDimension(R.dimen.px_24), CommonRoundImageView.Type.TYPE_ALL);
            } else {
                viewHolder.image.setRoundCircle((int) context.getResources().getDimension(R.dimen.px_8), (int) context.getResources().getDimension(R.dimen.px_8), CommonRoundImageView.Type.TYPE_ALL);
                if (viewHolder.infoLayout != null) {
                    // Price info shows only when both price and unit are non-empty. For example,
                    // price "12" and unit "kg" show as "12" and "/kg"; if either is empty, the
                    // whole row is hidden.
                    if (displayDesc.showPrice != null && !TextUtils.isEmpty(displayDesc.showPrice) && displayDesc.showPriceUnit != null && !TextUtils.isEmpty(displayDesc.showPriceUnit)) {
                        viewHolder.infoLayout.setVisibility(View.VISIBLE);
                        if (viewHolder.priceView != null && displayDesc.showPrice != null) {
                            viewHolder.priceView.setText(displayDesc.showPrice);
                        }
                        if (viewHolder.unitView != null && displayDesc.showPriceUnit != null) {
                            viewHolder.unitView.setText("/" + displayDesc.showPriceUnit);
                        }
                    } else {
                        viewHolder.infoLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        // A new listener is set on every bind and captures this bind's entity and position. Events
        // therefore report the position the card had when it was last bound.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Fast repeat taps are filtered using this listener's hashCode. The early return
                // still calls onClickEventExit, so each enter is paired with an exit.
                if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/adapter/VSMaterialAdapter$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // Without an action target, a tap is only seen by the analytics SDKs; no stat
                // event is sent and nothing opens.
                if (entity.actionTarget != null) {
                    if (viewType.equals("normal")) {
                        // For example, pageId "home" and position 3 send "vs_page_home",
                        // "function", "material", "source", "3".
                        StatServiceUtil.trackEvent(new String[]{"vs_page_" + pageId, "function", "material", "source", "" + position});
                    } else {
                        StatServiceUtil.trackEvent(new String[]{"vs_page_" + pageId, "function", "category", "source", "" + position});
                    }
                    PluginWorkHelper.jump(entity.actionTarget);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        CommonRoundImageView image;
        AdvertFrameLayout advertLayout;
        TextView priceView;
        TextView unitView;
        LinearLayout infoLayout;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            advertLayout = view.findViewById(R.id.fl_advert);
            // Price views are looked up only for "category", so for any other mode they stay null
            // and the price block in configViewHolder is skipped.
            if (viewType.equals("category")) {
                priceView = view.findViewById(R.id.tv_price);
                unitView = view.findViewById(R.id.tv_unit);
                infoLayout = view.findViewById(R.id.ll_info);
            }
        }
    }
}
