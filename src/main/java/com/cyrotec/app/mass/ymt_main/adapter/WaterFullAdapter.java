/*
 * Binds supply entries into a two-column waterfall list and works out each card's height while
 * binding. configViewHolder scales the picture to the entity's aspect ratio. For the "img" style
 * it shows the picture alone. Otherwise it adds a fixed dimension step to the card height for each
 * optional block it shows: title, price, seller and promotion tag. The data list, header views and
 * empty view come from the base adapter. Whether headers exist decides which rows span the full
 * width in grid and staggered layouts, and which positions the nested decoration treats as the
 * first row.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.BussinessTagImageView;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class WaterFullAdapter extends BaseRecyclerViewAdapter {

    public WaterFullAdapter(Context context, LinearLayoutManager LinearLayoutManager) {
        super(context, LinearLayoutManager);
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_waterfull_item, parent, false);
        SupplyViewHolder holder = new SupplyViewHolder(view);
        return holder;
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listener captures the entity bound at this position, so a recycled holder jumps to
        // the target of its current item.
        final SupplyItemInSupplyListEntity entity = (SupplyItemInSupplyListEntity) getItem(position);
        SupplyViewHolder viewHolder = (SupplyViewHolder) holder;
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here hashCode() belongs to the anonymous listener itself, so the repeat-tap
                // check is keyed to that listener.
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    return;
                }
                PluginWorkHelper.jump(entity.target_url);
            }
        });

        viewHolder.aflItem.setData(entity, 1002);

        //动态设置item 的高度
        android.view.ViewGroup.LayoutParams imageParams = viewHolder.ivSupply.getLayoutParams();
        // Picture height defaults to the px_335 dimension and is scaled by height/width only when
        // both are non-zero, which also avoids dividing by zero. The float cast keeps the
        // fraction: a 400-wide, 600-high entity gets 1.5 times the dimension, where integer
        // division would give 1 times.
        int defaultImageHeight = context.getResources().getDimensionPixelSize(R.dimen.px_335);
        if (entity.height != 0 && entity.width != 0) {
            defaultImageHeight = (int) (context.getResources().getDimensionPixelSize(R.dimen.px_335) * ((float) entity.height / entity.width));
        }
        imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageParams.height = defaultImageHeight;
        viewHolder.ivSupply.setLayoutParams(imageParams);
        viewHolder.ivSupply.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ViewGroup.LayoutParams params = viewHolder.rootView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The "img" style shows only the picture: every text, tag and icon view is hidden and the
        // card is exactly as tall as the image.
        if (entity.style != null && "img".equals(entity.style)) {
            if (!TextUtils.isEmpty(entity.supply_img)) {
                ImageLoadManager.loadImage(context, entity.supply_img, viewHolder.ivSupply, R.drawable.default_supply_icon,
                        R.drawable.default_supply_icon);
            }
            // Each view is hidden explicitly because holders are recycled and may still show views
            // from an earlier non-image item.
            viewHolder.ivLivingIcon.setVisibility(View.GONE);
            viewHolder.tvViewNum.setVisibility(View.GONE);
            viewHolder.busImageTag.setVisibility(View.GONE);
            viewHolder.llTag1.setVisibility(View.GONE);
            viewHolder.tvTag2.setVisibility(View.GONE);
            viewHolder.llPrice.setVisibility(View.GONE);
            viewHolder.tvSellerName.setVisibility(View.GONE);
            viewHolder.ivTag.setVisibility(View.GONE);
            viewHolder.tvSupplyName.setVisibility(View.GONE);

            params.height = defaultImageHeight;
        } else {
            // Card height is built up as image height plus one fixed dimension step for each block
            // shown below the picture.
            viewHolder.tvSupplyName.setVisibility(View.VISIBLE);
            // Without headers, the first two positions form the top row and get the px_105
            // allowance instead of px_81.
            if ((headerViews == null || headerViews.isEmpty()) && position < 2) {
                params.height = defaultImageHeight + context.getResources().getDimensionPixelSize(R.dimen.px_105);
            } else {
                params.height = defaultImageHeight + context.getResources().getDimensionPixelSize(R.dimen.px_81);
            }
            // An empty price hides the whole price row and adds no height.
            if (TextUtils.isEmpty(entity.price)) {
                viewHolder.llPrice.setVisibility(View.GONE);

            } else {
                viewHolder.llPrice.setVisibility(View.VISIBLE);

                viewHolder.tvSupplyAmt.setText("¥" + (entity.price == null ? "0" : entity.price));
                // The unit suffix is set to empty when StringUtil yields none, so a recycled
                // holder does not keep an old unit.
                final String unit = StringUtil.getUnit(entity.price_unit);
                if(unit != null)
                    viewHolder.tvProductUnit.setText("/" + unit);
                else
                    viewHolder.tvProductUnit.setText("");
                viewHolder.tvSupplyNum.setText(entity.supply_activity == null ? "" : entity.supply_activity);
                // A visible price row adds px_100 to the card.
                params.height = params.height + context.getResources().getDimensionPixelSize(R.dimen.px_100);
            }
            viewHolder.tvSupplyName.setText(entity.supply_name == null ? "" : entity.supply_name);

            if (!TextUtils.isEmpty(entity.supply_img)) {
                ImageLoadManager.loadImage(context, entity.supply_img, viewHolder.ivSupply, R.drawable.default_supply_icon,
                        R.drawable.default_supply_icon);
            }
            // Only the first business tag is shown; an empty or null list hides the tag view.
            if (entity.business_tags_v2 != null && entity.business_tags_v2.size() > 0) {
                viewHolder.busImageTag.setTagInfo(entity.business_tags_v2.get(0));
                viewHolder.busImageTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.busImageTag.setVisibility(View.GONE);
            }

            // The seller name shows only for "live" items that carry seller info, and it adds
            // px_110. ivTag stays hidden in both branches.
            if (entity.seller_info != null && "live".equals(entity.style)) {
                viewHolder.tvSellerName.setVisibility(View.VISIBLE);
                viewHolder.ivTag.setVisibility(View.GONE);
                viewHolder.tvSellerName.setText(entity.seller_info.seller_name != null ? entity.seller_info.seller_name : "");

                params.height = params.height + context.getResources().getDimensionPixelSize(R.dimen.px_110);
            } else {
                viewHolder.tvSellerName.setVisibility(View.GONE);
                viewHolder.ivTag.setVisibility(View.GONE);
            }


            // The top tag supplies both the small icon image and the text beside it; without it
            // both views are hidden.
            if (entity.top_tags == null) {
                viewHolder.ivLivingIcon.setVisibility(View.GONE);
                viewHolder.tvViewNum.setVisibility(View.GONE);
            } else {
                viewHolder.ivLivingIcon.setVisibility(View.VISIBLE);
                viewHolder.tvViewNum.setVisibility(View.VISIBLE);
                ImageLoadManager.loadImage(context, entity.top_tags.url, viewHolder.ivLivingIcon);
                viewHolder.tvViewNum.setText(entity.top_tags.text);
            }

            if (entity.promotion_tags == null) {
                viewHolder.llTag1.setVisibility(View.GONE);
                viewHolder.tvTag2.setVisibility(View.GONE);
            } else {
                // Any promotion tag adds px_50. Both tag views are hidden first; then the "coupon"
                // style shows the two-part tag and any other style shows the single-text tag.
                params.height = params.height + context.getResources().getDimensionPixelSize(R.dimen.px_50);
                viewHolder.llTag1.setVisibility(View.GONE);
                viewHolder.tvTag2.setVisibility(View.GONE);
                if ("coupon".equals(entity.promotion_tags.style)) {
                    viewHolder.llTag1.setVisibility(View.VISIBLE);
                    viewHolder.tvTagLeft.setText(entity.promotion_tags.text);
                    viewHolder.tvTagRight.setText(entity.promotion_tags.text_end);
                } else {
                    viewHolder.tvTag2.setVisibility(View.VISIBLE);
                    viewHolder.tvTag2.setText(entity.promotion_tags.text);
                }
            }
        }
        // Applied once at the end so that every height increment above lands in one layout update.
        viewHolder.rootView.setLayoutParams(params);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid, view type -3 takes one column while headers exist; every other view type
        // fills the whole row.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == -3 && headerViews.size() > 0) ? 1 : gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        android.view.ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered layout, the item at position 0 spans both columns whenever headers exist.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0
                && !headerViews.isEmpty()) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    @Override
    public void replaceItems(List dataItemList, int position, int count) {
        // A null list is replaced by an empty one so that the size check below and later reads do
        // not fail.
        if (dataItemList == null) {
            this.dataItemList = new ArrayList<>();
        } else {
            this.dataItemList = dataItemList;
        }
        // Only the given range is refreshed, so callers must pass the range that actually changed.
        notifyItemRangeChanged(position, count);
        // This method only ever makes the empty view visible; it never hides it.
        if (emptyView != null && this.dataItemList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearHeaderViews(){
        // Empties the shared header list in place, so the span and offset rules then treat the
        // list as having no headers.
        if (headerViews != null && !headerViews.isEmpty()){
            headerViews.clear();
        }
    }

    /**
     * Looks up the child views of list_waterfull_item once per holder, so binding does no view
     * lookups.
     */
    private class SupplyViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RelativeLayout llItem;
        public AdvertFrameLayout aflItem;
        public CommonRoundImageView ivSupply;
        public TextView tvSupplyName;
        public TextView tvSupplyAmt;
        public TextView tvSupplyNum;
        public BussinessTagImageView busImageTag;

        public ImageView ivLivingIcon;
        public TextView tvViewNum;
        public TextView tvTagLeft;
        public TextView tvTagRight;
        public TextView tvSellerName;//商户名
        public TextView tvTag2;
        public LinearLayout llTag1;//tag1
        public LinearLayout llPrice;//价格
        public ImageView ivTag;
        public TextView tvProductUnit;

        public SupplyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            llItem = (RelativeLayout) itemView.findViewById(R.id.ll_item);
            aflItem = (AdvertFrameLayout) itemView.findViewById(R.id.afl_item);
            ivSupply = (CommonRoundImageView) itemView.findViewById(R.id.iv_supply);
            tvSupplyName = (TextView) itemView.findViewById(R.id.tv_supply_name);
            tvSupplyAmt = (TextView) itemView.findViewById(R.id.tv_supply_amt);
            tvSupplyNum = (TextView) itemView.findViewById(R.id.tv_supply_num);
            busImageTag = (BussinessTagImageView) itemView.findViewById(R.id.bus_image_tag);
            // Rounds only the top corners of the picture, with px_12 radii.
            ivSupply.setRoundCircle(context.getResources().getDimensionPixelSize(R.dimen.px_12),
                    context.getResources().getDimensionPixelSize(R.dimen.px_12), CommonRoundImageView.Type.TYPE_TOP);
            ivLivingIcon = (ImageView) itemView.findViewById(R.id.iv_living_icon);
            tvViewNum = (TextView) itemView.findViewById(R.id.tv_view_num);

            tvTagLeft = (TextView) itemView.findViewById(R.id.tv_tag_left);
            tvTagRight = (TextView) itemView.findViewById(R.id.tv_tag_right);
            tvSellerName = (TextView) itemView.findViewById(R.id.tv_seller_name);
            tvTag2 = (TextView) itemView.findViewById(R.id.ll_tag_2);
            llTag1 = (LinearLayout) itemView.findViewById(R.id.ll_tag_1);
            llPrice = (LinearLayout) itemView.findViewById(R.id.ll_price);
            ivTag = (ImageView) itemView.findViewById(R.id.mtv_tag);
            tvProductUnit = (TextView)itemView.findViewById(R.id.tv_product_unit);
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(int spaceSize) {
        return new WaterFullDecoration(spaceSize);
    }

    /**
     * Sets insets for each item in a staggered layout. Headers get no side insets. Item columns
     * get the outer spacing on the screen edge and a px_8 gap toward the neighbouring column.
     */
    public class WaterFullDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public WaterFullDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Side offsets are reset first, so layouts other than staggered get no horizontal
            // offsets.
            outRect.left = 0;
            outRect.right = 0;

            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Positions below the header count are headers, and only position 0 among them
                // gets the px_24 top margin.
                if (headerViews != null && parent.getChildAdapterPosition(view) < headerViews.size()) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = context.getResources().getDimensionPixelSize(R.dimen.px_24);
                    }
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    // Without headers, positions 0 and 1 are the first row: both get the px_24 top
                    // margin, with 0 laid out as the left column and 1 as the right.
                    if ((headerViews == null || headerViews.isEmpty()) && parent.getChildAdapterPosition(view) < 1) {
                        outRect.top = context.getResources().getDimensionPixelSize(R.dimen.px_24);
                        outRect.left = spacing;
                        outRect.right = context.getResources().getDimensionPixelSize(R.dimen.px_8);
                    } else if ((headerViews == null || headerViews.isEmpty()) && parent.getChildAdapterPosition(view) < 2) {
                        outRect.top = context.getResources().getDimensionPixelSize(R.dimen.px_24);
                        outRect.left = context.getResources().getDimensionPixelSize(R.dimen.px_8);
                        outRect.right = spacing;
                    } else {
                        // An even span index is the left column (outer spacing on the left, px_8
                        // on the right) and an odd one is the right column, so two neighbouring
                        // cards sit 2 × px_8 apart.
                        if (lp.getSpanIndex() % 2 == 0) {
                            outRect.left = spacing;
                            outRect.right = context.getResources().getDimensionPixelSize(R.dimen.px_8);
                        } else {
                            outRect.left = context.getResources().getDimensionPixelSize(R.dimen.px_8);
                            outRect.right = spacing;
                        }
                    }

                }
            }
        }
    }
}
