/*
 * Adapter that lays out a block of leading entries followed by supply entries in rows of spanCount
 * cells. If the leading block does not fill its last row, the rest of that row is padded with
 * blank cells so the supply block starts on a new row. setSpanAndOffset sets the row width and the
 * leading count. getItemCount adds the blank cells, and getItem maps each adapter position back to
 * a data index, returning a bare Object for blank or out-of-range cells. Supply cells get
 * two-column margins based on their index within the supply block, plus a larger bottom margin on
 * the last row.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.BussinessTagImageView;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 类目adapter
 */
public class MainSupplyAdapter extends BaseRecyclerViewAdapter {
    /**
     * View type ids returned by getDataViewType and read by initViewHolder. TYPE_OTHER covers
     * blank padding cells and any item that is neither a SearchCategoryEntity nor a
     * SupplyItemInSupplyListEntity.
     */
    private static final int TYPE_CATEGORY = 1;   //item样式 类别
    private static final int TYPE_SUPPLY = 2;    //item样式 供应
    private static final int TYPE_OTHER = 3;     //item样式 其他

    /**
     * Cells per row; every method here takes offset % spanCount, so this must never be 0. Both
     * values are replaced by setSpanAndOffset.
     */
    private int spanCount = 5;
    /**
     * Number of leading entries before the supply block. With the defaults, offset % spanCount is
     * 0, so no padding cells are added.
     */
    private int offset = 0;

    public MainSupplyAdapter(Context context, LinearLayoutManager manager) {
        super(context, manager);
    }

    /**
     * Adds enough blank cells to finish the row that the leading entries end on. Example:
     * spanCount 5 and offset 7 give 7 % 5 = 2, so 5 - 2 = 3 cells are added to the base count.
     */
    @Override
    public int getItemCount() {
        int count;
        if (offset % spanCount == 0) {
            count = super.getItemCount();
        } else {
            count = super.getItemCount() + spanCount - offset % spanCount;
        }
        return count;
    }

    @Override
    protected int getDataViewType(int position) {
        // The type comes from getItem, so padding cells, which come back as a bare Object, get
        // TYPE_OTHER.
        Object item = getItem(position);
        if (item instanceof SearchCategoryEntity) {
            return TYPE_CATEGORY;
        } else if (item instanceof SupplyItemInSupplyListEntity) {
            return TYPE_SUPPLY;
        }
        return TYPE_OTHER;
    }

    @Override
    protected int getDataViewTypeCount() {
        // Matches the three TYPE_ constants.
        return 3;
    }

    @Override
    protected Object getItem(int position) {
        // Positions below offset map straight to the same data index. From offset on, when offset
        // is not a multiple of spanCount, the first spanCount - offset % spanCount positions are
        // padding (-1) and later positions shift back by that amount. Example: with spanCount 5
        // and offset 7, positions 7 to 9 are padding and position 10 reads data index 7.
        int index = position;
        if (position >= offset) {
            index = (offset % spanCount == 0) ? position : ((offset % spanCount) == 0 ? position : (position < (offset + spanCount - offset % spanCount) ? -1 : (offset % spanCount == 0 ? position : position - (spanCount - offset % spanCount))));
        }
        // Padding cells and indexes past the list get a bare Object, which matches neither branch
        // in configViewHolder and so is left unbound.
        return index == -1 || index >= dataItemList.size() ? new Object() : dataItemList.get(index);
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // Category and padding cells share the head layout; the flag passed to HeadViewHolder
        // hides its icon and name for padding cells.
        if (viewType == TYPE_SUPPLY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_main_item_supply, parent, false);
            return new SupplyViewHolder(view);
        } else if (viewType == TYPE_CATEGORY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_main_head_view, null);
            return new HeadViewHolder(view, false);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_main_head_view, null);
            return new HeadViewHolder(view, true);
        }
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Binding looks up the same item that getDataViewType used, so the holder cast in each
        // branch matches the holder that initViewHolder built for that type.
        Object item = getItem(position);
        if (item instanceof SearchCategoryEntity) {
            final SearchCategoryEntity entity = (SearchCategoryEntity) item;
            final HeadViewHolder holder = (HeadViewHolder) viewHolder;
            // 添加跳转url
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Fast repeated taps return early without jumping; onClickEventEnter and
                    // onClickEventExit stay paired on both paths.
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/adapter/MainSupplyAdapter$$Lambda$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // Opens the target carried by the category entry.
                    PluginWorkHelper.jump(entity.actionTarget);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The icon is loaded only when an image URL exists, else cleared; a null icon view is skipped.
            if (entity != null && entity.displayDesc != null && !TextUtils.isEmpty(entity.displayDesc.img) && holder.icon != null) {
                ImageLoadManager.loadImage(context, entity.displayDesc.img, holder.icon, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
            } else if (holder.icon != null) {
                holder.icon.setImageDrawable(null);
            }
            // A missing entry, description or title clears the name, so a reused holder does not
            // keep the text of an earlier row.
            if (entity != null && entity.displayDesc != null && !TextUtils.isEmpty(entity.displayDesc.title) && holder.categoryName != null) {
                holder.categoryName.setText(entity.displayDesc.title);
            } else {
                if (holder.categoryName != null) {
                    holder.categoryName.setText("");
                }
            }
        } else if (item instanceof SupplyItemInSupplyListEntity) {
            final SupplyItemInSupplyListEntity entity = (SupplyItemInSupplyListEntity) item;
            final SupplyViewHolder holder = (SupplyViewHolder) viewHolder;
            // Applies the same shift as getItem, turning the adapter position into a data index by
            // removing the padding cells. absPosition counts from the first entry after offset.
            // Example: with spanCount 5, offset 7 and position 10, realPosition is 7 and
            // absPosition is 0.
            int realPosition = (offset % spanCount != 0 && position >= offset + spanCount - offset % spanCount) ? position - (spanCount - offset % spanCount) : position;
            int absPosition = realPosition - offset;

            // The bottom margin is px_16. It is px_156 at position size-1, and also at size-2 when
            // dataItemList.size() is even, compared with realPosition.
            int logoSupply = context.getResources().getDimensionPixelSize(R.dimen.px_16);
            if (dataItemList.size() % 2 == 0) {     //如果是偶数个
                if (dataItemList.size() - 1 == realPosition || (dataItemList.size() - 2) == realPosition) {  //判断是倒数第一个或者倒数第二个
                    logoSupply = context.getResources().getDimensionPixelSize(R.dimen.px_156);
                }
            } else {   //奇数个
                if (dataItemList.size() - 1 == realPosition) { //判断是倒数第一个
                    logoSupply = context.getResources().getDimensionPixelSize(R.dimen.px_156);
                }
            }
            // Even absPositions form the left column (px_32 left, px_8 right) and odd ones the
            // right column (px_8 left, px_32 right). Only absPositions 0 and 1, the first row, get
            // the px_32 top margin. Example: absPosition 3 reaches the last branch and is odd, so
            // its margins are left px_8, top 0, right px_32.
            if (absPosition < 1) {  //第一个
                setItemMargins(holder.itemLayout, context.getResources().getDimensionPixelSize(R.dimen.px_32), context.getResources().getDimensionPixelSize(R.dimen.px_32), context.getResources().getDimensionPixelSize(R.dimen.px_8), logoSupply);
            } else if (absPosition < 2) {  //第二个
                setItemMargins(holder.itemLayout, context.getResources().getDimensionPixelSize(R.dimen.px_8), context.getResources().getDimensionPixelSize(R.dimen.px_32), context.getResources().getDimensionPixelSize(R.dimen.px_32), logoSupply);
            } else {
                if (absPosition % 2 == 0) { //偶数个
                    setItemMargins(holder.itemLayout, context.getResources().getDimensionPixelSize(R.dimen.px_32), 0, context.getResources().getDimensionPixelSize(R.dimen.px_8), logoSupply);
                } else {
                    setItemMargins(holder.itemLayout, context.getResources().getDimensionPixelSize(R.dimen.px_8), 0, context.getResources().getDimensionPixelSize(R.dimen.px_32), logoSupply);
                }
            }
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/adapter/MainSupplyAdapter$$Lambda$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // Opens the supply entry's target URL.
                    PluginWorkHelper.jump(entity.target_url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            holder.advertLayout.setData(entity, 1002);
            // The image is loaded only for a non-empty URL, with the default supply icon passed as
            // both drawable arguments.
            if (!TextUtils.isEmpty(entity.supply_img)) {
                ImageLoadManager.loadImage(context, entity.supply_img, holder.supplyImage, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
            }
            String price = entity.price;
            // The price is shown with a "¥" prefix, and cleared when it is null or empty.
            if (price != null && !TextUtils.isEmpty(price)) {
                holder.priceText.setText("¥" + price);
            } else {
                holder.priceText.setText("");
            }
            // The unit comes from StringUtil.getUnit on price_unit and is shown after a "/". It is
            // cleared when getUnit returns null.
            String unit = StringUtil.getUnit(entity.price_unit);
            if (unit != null) {
                holder.unitText.setText("/" + unit);
            } else {
                holder.unitText.setText("");
            }
            String supply_name = entity.supply_name;
            // Name and activity text are cleared when null or empty, so reused holders show no
            // leftover text.
            if (supply_name != null && !TextUtils.isEmpty(supply_name)) {
                holder.supplyName.setText(supply_name);
            } else {
                holder.supplyName.setText("");
            }
            String supply_activity = entity.supply_activity;
            if (supply_activity != null && !TextUtils.isEmpty(supply_activity)) {
                holder.activityText.setText(supply_activity);
            } else {
                holder.activityText.setText("");
            }
            // Only the first entry of business_tags_v2 is shown. With no tags, the tag view is set
            // to GONE and takes no space.
            if (entity.business_tags_v2 != null && entity.business_tags_v2.size() > 0) {
                holder.tagImage.setTagInfo(entity.business_tags_v2.get(0));
                holder.tagImage.setVisibility(View.VISIBLE);
            } else {
                holder.tagImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces both values that drive getItemCount, getItem and the margin math. No notify call is
     * made here, so rows already on screen keep their old layout until they are rebound.
     */
    public void setSpanAndOffset(int spanCount, int offset) {
        this.spanCount = spanCount;
        this.offset = offset;
    }

    /**
     * Margins are applied only when the view's layout params support them; any other params are
     * left unchanged. requestLayout makes the new margins take effect on the next layout pass.
     */
    public void setItemMargins(View view, int left, int top, int right, int bottom) { // left/top/right/bottom 像素 px ，非dp
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Views of one supply cell. root takes the click, and itemLayout takes the margins set in
     * configViewHolder.
     */
    private class SupplyViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public AdvertFrameLayout advertLayout;
        public RelativeLayout itemLayout;
        public CommonRoundImageView supplyImage;

        public TextView supplyName;
        public TextView priceText;
        public TextView unitText;
        public TextView activityText;
        public BussinessTagImageView tagImage;

        public SupplyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            advertLayout = (AdvertFrameLayout) itemView.findViewById(R.id.af_layout);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_item);
            supplyImage = (CommonRoundImageView) itemView.findViewById(R.id.iv_supply);

            supplyName = (TextView) itemView.findViewById(R.id.tv_supply_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_supply_amt);
            activityText = (TextView) itemView.findViewById(R.id.tv_supply_num);
            unitText = (TextView) itemView.findViewById(R.id.tv_product_unit);
            tagImage = (BussinessTagImageView) itemView.findViewById(R.id.bus_image_tag);

            // Rounds only the top corners of the supply image, using the px_12 dimension for both
            // radii.
            supplyImage.setRoundCircle(context.getResources().getDimensionPixelSize(R.dimen.px_12), context.getResources().getDimensionPixelSize(R.dimen.px_12), CommonRoundImageView.Type.TYPE_TOP);
        }
    }

    /**
     * Holder for category and padding cells. The icon and name are looked up in both cases; isHide
     * only decides whether they are VISIBLE or GONE.
     */
    private class HeadViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public CircleImageView icon;
        public TextView categoryName;

        public HeadViewHolder(View itemView, boolean isHide) {
            super(itemView);
            view = itemView;
            if (!isHide) {
                icon = (CircleImageView) itemView.findViewById(R.id.item_supply_icon);
                categoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
                icon.setVisibility(View.VISIBLE);
                categoryName.setVisibility(View.VISIBLE);
            } else {
                icon = (CircleImageView) itemView.findViewById(R.id.item_supply_icon);
                categoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
                icon.setVisibility(View.GONE);
                categoryName.setVisibility(View.GONE);
            }
        }
    }
}
