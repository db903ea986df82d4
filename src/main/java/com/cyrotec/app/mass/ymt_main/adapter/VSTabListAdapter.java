/*
 * Binds supply list entries to RecyclerView rows in one of two modes fixed at construction. With
 * type 0, each row is a MonentListDetailView filled by setUpView. With any other type, a layout is
 * inflated into a ViewHolderV14 and bindSupplyItem fills it field by field. Pixel sizes are cached
 * from dimension resources in the constructor and reused for images and rank backgrounds. Image
 * tags get their sizes from px_ dimension names looked up by reflection in getResourceIdByName,
 * and async tag loads check productName's tag before writing, so a recycled row keeps its new
 * item's text.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.feedView.MonentListDetailView;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.entity.ImageUrlEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.entity.TagViewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.CenterAlignImageSpan;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.BussinessTagImageView;
import com.cyrotec.app.plugin.common.view.BussinessTagView;
import com.cyrotec.app.plugin.common.view.OperationTagViewV2;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.util.ArrayList;

import rx.functions.Action1;

public class VSTabListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Square side of the supply image for rows whose is_biaowang is non-zero, read from px_284.
     */
    private int imageSize;
    /**
     * Corner radius applied to the rank container's background when a rank is shown.
     */
    private int cornerRadius;
    private int paddingMedium;
    /**
     * Top padding given only to position 0 in mode 0.
     */
    private int topPadding;
    /**
     * Square side of the supply image for rows whose is_biaowang is 0, read from px_296.
     */
    private int largeImageSize;
    /**
     * Width and height passed to PicUtil.PicUrlParse when building the supply image URL.
     */
    private int imageRequestSize;
    /**
     * Adapter-wide row mode: 0 selects detail-view rows and every other value selects
     * ViewHolderV14 rows. Both initViewHolder and configViewHolder branch on this field, not on
     * the per-position view type.
     */
    private int viewType = -1;

    /**
     * The dimension lookups read the inherited context field, not the mContext parameter, so they
     * run after the super call.
     */
    public VSTabListAdapter(Context mContext, LinearLayoutManager linearLayoutManager, int type) {
        super(mContext, linearLayoutManager);
        imageSize = context.getResources().getDimensionPixelSize(R.dimen.px_284);
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.px_4);
        paddingMedium = context.getResources().getDimensionPixelSize(R.dimen.px_24);
        topPadding = context.getResources().getDimensionPixelSize(R.dimen.px_12);
        largeImageSize = context.getResources().getDimensionPixelSize(R.dimen.px_296);
        imageRequestSize = context.getResources().getDimensionPixelSize(R.dimen.px_200);

        viewType = type;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter shadows the field, hence this.viewType; the argument passed in is
        // ignored, so every row in one adapter gets the same holder kind.
        if (this.viewType == 0) {
            // MyViewHolder only wraps the view; configViewHolder later casts itemView back to
            // MonentListDetailView.
            MonentListDetailView detailView = new MonentListDetailView(parent.getContext());
            detailView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            detailView.setBackgroundResource(R.color.color_ffffff);
            return new MyViewHolder(detailView);
        } else {
            // Inflating with a null parent drops the layout root's own params, which is why
            // explicit MATCH_PARENT by WRAP_CONTENT params are set on the next line.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_supply_for_api_v14_v1, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setBackgroundResource(R.color.color_ffffff);
            // ViewHolderV14 performs all findViewById lookups once here, so binding only touches
            // cached references.
            ViewHolderV14 viewHolderV14 = new ViewHolderV14(itemView);
            return viewHolderV14;
        }
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Must match the mode used in initViewHolder, since the holder is cast by mode and not
        // checked by type.
        if (viewType == 0) {
            //第一条单独配置
            if (position == 0) {
                // Only position 0 gets the top gap here. Other positions have their padding
                // cleared.
                vh.itemView.setPadding(0, topPadding, 0, 0);
            } else {
                vh.itemView.setPadding(0, 0, 0, 0);
            }
            // A null entry only skips setUpView; padding and background are still applied.
            SupplyItemInSupplyListEntity supply_item = (SupplyItemInSupplyListEntity) dataItemList.get(position);
            if (supply_item != null)
                ((MonentListDetailView) vh.itemView).setUpView(supply_item, position, "quotes_search");

            vh.itemView.setBackgroundResource(R.color.color_ffffff);
        } else {
            // bindSupplyItem casts vh to ViewHolderV14, so it must only receive holders made by
            // the non-zero branch.
            bindSupplyItem(vh, position);
        }
    }

    /**
     * Fills one ViewHolderV14 from the item at position. Most sections set both outcomes, visible
     * or hidden and text or empty, because a recycled holder otherwise keeps the previous item's
     * state.
     */
    public void bindSupplyItem(RecyclerView.ViewHolder vh, int position) {
        // Listeners pass clickPosition - 1, which is the bound position again: position 4 gives
        // clickPosition 5 and passes 4.
        final int clickPosition = position + 1;
        final SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) getItem(position);
        ViewHolderV14 viewHolder = (ViewHolderV14) vh;
        //最后一条增加 底边距
        if (position == dataItemList.size() - 1) {
            viewHolder.rootLayout.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.px_20));
        } else {
            // A holder that was once the last row can be reused in the middle, so the bottom
            // padding is cleared explicitly.
            viewHolder.rootLayout.setPadding(0, 0, 0, 0);
        }
        viewHolder.itemView.setBackgroundResource(R.color.color_ffffff);

        // A new listener replaces the old one on every bind, capturing this item and position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A fast repeat click returns early but still calls onClickEventExit, so each
                // enter is paired with an exit.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/adapter/VSTabListAdapter$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // A non-empty target_url takes precedence; otherwise the detail is opened by
                // supply_id and stag. Null source_tag and stag are passed as empty strings.
                if (!TextUtils.isEmpty(item.target_url)) {
                    PluginWorkHelper.showSupplyDetailWithTargetUrl(false, clickPosition - 1, false, item.source_tag != null ? item.source_tag : "", item.target_url);
                } else {
                    PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, clickPosition - 1, false, item.source_tag != null ? item.source_tag : "", item.stag != null ? item.stag : "");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // productName's tag holds the item so async icon callbacks can detect that the holder was
        // rebound.
        viewHolder.itemView.setTag(position);
        viewHolder.productName.setTag(item);
        // The plain name is shown first and remains until an activity tag icon arrives.
        viewHolder.productName.setText(item.supply_name != null ? item.supply_name : "");
        if (item != null && item.activity_tags_v2 != null && !ListUtil.isEmpty(item.activity_tags_v2)) {
            ArrayList<TagViewEntity> tagViewEntities = item.activity_tags_v2;
            int len = tagViewEntities.size();
            // Tags are walked from last to first. Each loaded icon replaces the whole text with a
            // fresh one-span string, so the row ends with one icon: from whichever load calls back
            // last.
            for (int i = len - 1; i > -1; i--) {
                final TagViewEntity tagViewEntity = tagViewEntities.get(i);
                // A tag is loaded only if it has a URL and both its width and height resolve to
                // px_ dimension ids.
                if (tagViewEntity != null && !TextUtils.isEmpty(tagViewEntity.url)
                        && getResourceIdByName("px_" + tagViewEntity.width) != 0 && getResourceIdByName("px_" + tagViewEntity.height) != 0) {
                    ImageLoadManager.loadDrawable(context, tagViewEntity.url, new Action1<Drawable>() {
                        @Override
                        public void call(Drawable drawable) {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/adapter/VSTabListAdapter$2", "rx");
                            // If the holder now shows another item, the drawable is dropped
                            // instead of overwriting that item's name.
                            if (viewHolder.productName.getTag() != item) {
                                return;
                            }
                            applyTagSpan(drawable);
                        }

                        private void applyTagSpan(Drawable drawable) {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/adapter/VSTabListAdapter$2", "rx");
                            // Tag width and height name dimension resources by number, e.g. width
                            // 54 resolves to R.dimen.px_54. A tag with a number that has no
                            // matching px_ dimen is skipped before its load starts.
                            drawable.setBounds(0, 0,
                                    context.getResources().getDimensionPixelSize(getResourceIdByName("px_" + tagViewEntity.width)),
                                    context.getResources().getDimensionPixelSize(getResourceIdByName("px_" + tagViewEntity.height)));
                            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                            // The two leading spaces let the span cover index 0 with the icon
                            // while the second space separates it from the name.
                            String text = "  " + item.supply_name;
                            SpannableString ss = new SpannableString(text);
                            // The span covers only the first character [0,1).
                            ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            viewHolder.productName.setText(ss);
                        }
                    });
                }
            }
        } else {
            // Without activity tags the name stays plain text.
            viewHolder.productName.setText(item.supply_name != null ? item.supply_name : "");
        }
        //广告处理
        if (viewHolder.rootView != null && viewHolder.rootView instanceof AdvertFrameLayout) {
            // 普通ymt_advert item
            AdvertFrameLayout advertBox = (AdvertFrameLayout) viewHolder.rootView;
            // rootView is the inflated item view, so this runs only when the layout's root is an
            // AdvertFrameLayout.
            advertBox.setData(item, 1005);
        }

        if (!TextUtils.isEmpty(item.price)) {
            viewHolder.productPrice.setVisibility(View.VISIBLE);
            viewHolder.productPrice.setText(item.price);
            // The unit is written only when a price exists. Without a price the price view is
            // hidden and the unit is cleared.
            viewHolder.unitView.setText("/" + StringUtil.getUnit(item.price_unit));
        } else {
            viewHolder.productPrice.setVisibility(View.GONE);
            viewHolder.unitView.setText("");
        }
        if (!TextUtils.isEmpty(item.supply_range)) {
            // supply_range is rendered as HTML, so markup in it is interpreted and not shown
            // literally.
            viewHolder.timeView.setText(Html.fromHtml(item.supply_range));
        } else {
            viewHolder.timeView.setText("");
        }

        if (item.operation_tags_v3 != null && item.operation_tags_v3.size() > 0) {
            // At most the first three operation tags are shown: with five tags, indices 0 to 2 are
            // passed.
            if (item.operation_tags_v3.size() > 3) {
                viewHolder.operationTagsView.setTagInfo(item.operation_tags_v3.subList(0, 3));
            } else {
                viewHolder.operationTagsView.setTagInfo(item.operation_tags_v3);
            }
            viewHolder.operationTagsView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tag row's space when empty, unlike the GONE used for most other
            // optional views.
            viewHolder.operationTagsView.setVisibility(View.INVISIBLE);
        }
        // The business tag view is hidden on every bind, whatever the item holds.
        viewHolder.bussinessTagView.setVisibility(View.GONE);

        if (item.seller_info != null) {
            if (!TextUtils.isEmpty(item.seller_info.seller_name)) {
                viewHolder.sellerNameView.setVisibility(View.VISIBLE);
                viewHolder.sellerNameView.setText(item.seller_info.seller_name);
            } else {
                viewHolder.sellerNameView.setVisibility(View.GONE);
            }
            //供应商标签
            ArrayList<TagViewEntity> seller_Tags = item.seller_info.user_tags_v2;
            // Seller tags show only when the list is non-null and non-empty.
            if (seller_Tags != null && seller_Tags.size() > 0) {
                viewHolder.sellerTagsView.setTagInfo(seller_Tags);
                viewHolder.sellerTagsView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sellerTagsView.setVisibility(View.GONE);
            }
        } else {
            // With no seller_info, seller name and seller tags are both hidden.
            viewHolder.sellerNameView.setVisibility(View.GONE);
            viewHolder.sellerNameView.setVisibility(View.GONE);
            //供应商标签
            viewHolder.sellerTagsView.setVisibility(View.GONE);
        }

        viewHolder.supplyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(item.supply_img)) {
            // The image is requested at imageRequestSize on both sides; the default icon serves as
            // both placeholder and error image.
            String url = PicUtil.PicUrlParse(item.supply_img, imageRequestSize, imageRequestSize);
            ImageLoadManager.loadImage(context, url, viewHolder.supplyImage
                    , R.drawable.default_supply_icon, R.drawable.default_supply_icon);
        } else {
            // Without an image URL the default icon is set directly, so a recycled row drops its
            // old picture.
            viewHolder.supplyImage.setImageResource(R.drawable.default_supply_icon);
        }

        // These params are changed in place in both branches below; the size and margins are
        // identical either way.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.productLabelView.getLayoutParams();

        viewHolder.rootLayout.setBackgroundResource(R.color.color_ffffff);

        //是否标王，0 为否
        if (item.is_biaowang == 0) {


            // is_biaowang 0 gives px_28 text, color_999999 details, the largeImageSize image and
            // non-bold name; otherwise px_30, color_666666, imageSize and bold.
            viewHolder.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px_28));

            viewHolder.locationView.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.sellerNameView.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.supplyActivity.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.color_999999));

            ViewGroup.LayoutParams lp = viewHolder.supplyImage.getLayoutParams();
            // The chained assignment gives the image the same width and height, keeping it square.
            lp.width = lp.height = largeImageSize;
            viewHolder.supplyImage.setLayoutParams(lp);
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.px_54);
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.px_30);
            layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.px_8), context.getResources().getDimensionPixelSize(R.dimen.px_8), 0, 0);
            viewHolder.productName.getPaint().setFakeBoldText(false);


        } else {


            // Non-zero is_biaowang branch: larger name text and darker detail color than the 0
            // branch.
            viewHolder.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px_30));

            viewHolder.locationView.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.sellerNameView.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.supplyActivity.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.color_666666));

            ViewGroup.LayoutParams lp = viewHolder.supplyImage.getLayoutParams();
            lp.width = lp.height = imageSize;
            viewHolder.supplyImage.setLayoutParams(lp);
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.px_54);
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.px_30);
            layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.px_8), context.getResources().getDimensionPixelSize(R.dimen.px_8), 0, 0);
            // Fake bold is set or cleared on every bind, since the paint belongs to the recycled
            // TextView.
            viewHolder.productName.getPaint().setFakeBoldText(true);

        }


        // bottom_icon alone decides whether the living layout appears; bottom_text falls back to
        // empty.
        if (TextUtils.isEmpty(item.bottom_icon)) {
            viewHolder.livingLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(item.bottom_icon)) {
                ImageLoadManager.loadImage(context, item.bottom_icon, viewHolder.livingIcon);
            }
            viewHolder.livingText.setText(TextUtils.isEmpty(item.bottom_text) ? "" : item.bottom_text);
            viewHolder.livingLayout.setVisibility(View.VISIBLE);
            // The living layout's click jumps to bottom_target_url with the same fast-double-click
            // guard as the row click.
            viewHolder.livingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/adapter/VSTabListAdapter$3");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    PluginWorkHelper.jump(item.bottom_target_url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // supply_img_tag text appears over the image only when non-empty.
        if (TextUtils.isEmpty(item.supply_img_tag)) {
            viewHolder.multiTagView.setVisibility(View.GONE);
        } else {
            viewHolder.multiTagView.setVisibility(View.VISIBLE);
            viewHolder.multiTagView.setText(item.supply_img_tag);
        }

        // Address and distance join with two spaces before HTML parsing: address "A", distance
        // "3km" gives "A  3km"; a null address gives "  3km".
        String locationText = item.supply_address;
        if (viewHolder.locationView != null) {
            locationText = locationText == null ? "" : locationText;
            if (item.distance != null) {
                locationText += "  " + item.distance;
            }
            viewHolder.locationView.setText(Html.fromHtml(locationText));
        }

        // Batch text plus a paid-order count when order_his is above 0: a null batch and order_his
        // 12 give "  12人已付款".
        if (viewHolder.infoStarView != null) {
            String inforStar = item.supply_batch != null ? item.supply_batch : "";
            if (item.order_his > 0) {
                inforStar += "  " + item.order_his + "人已付款";
            }
            viewHolder.infoStarView.setText(inforStar);
        }

        // rec_reason is rendered as HTML when present and cleared otherwise.
        if (viewHolder.supplyFollow != null && item.rec_reason != null) {
            viewHolder.supplyFollow.setText(Html.fromHtml(item.rec_reason));
        } else if (viewHolder.supplyFollow != null) {
            viewHolder.supplyFollow.setText("");
        }

        // A rank is shown only when both ranking_name and ranking_num are non-empty and their
        // views exist; the rank container and the user-shop layout are shown exclusively.
        if (viewHolder.rankNameView != null && item.ranking_name != null &&
                !TextUtils.isEmpty(item.ranking_name) && viewHolder.rankNumView != null &&
                item.ranking_num != null && !TextUtils.isEmpty(item.ranking_num)) {
            viewHolder.rankNameView.setText(Html.fromHtml(item.ranking_name));
            viewHolder.rankNumView.setText(Html.fromHtml(item.ranking_num));

            // mutate() gives this background its own state, so recoloring it does not change other
            // drawables loaded from the same resource.
            GradientDrawable drawable = (GradientDrawable) viewHolder.rankContainer.getBackground().mutate();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(cornerRadius);
            // ranking_bg and ranking_text_color are parsed by Color.parseColor, with fixed
            // fallbacks "#FCEEEE" for the background and "#E02E24" for the text.
            if (item.ranking_bg != null && !TextUtils.isEmpty(item.ranking_bg)) {
                drawable.setColor(Color.parseColor(item.ranking_bg));
            } else {
                drawable.setColor(Color.parseColor("#FCEEEE"));
            }

            viewHolder.rankContainer.setBackgroundDrawable(drawable);

            if (item.ranking_text_color != null && !TextUtils.isEmpty(item.ranking_text_color)) {
                viewHolder.rankNameView.setTextColor(Color.parseColor(item.ranking_text_color));
                viewHolder.rankNumView.setTextColor(Color.parseColor(item.ranking_text_color));
            } else {
                viewHolder.rankNameView.setTextColor(Color.parseColor("#E02E24"));
                viewHolder.rankNumView.setTextColor(Color.parseColor("#E02E24"));
            }

            // Shown rank replaces the user-shop layout in the same row.
            viewHolder.rankContainer.setVisibility(View.VISIBLE);
            viewHolder.userShopLayout.setVisibility(View.GONE);
        } else {
            viewHolder.rankContainer.setVisibility(View.GONE);
            viewHolder.userShopLayout.setVisibility(View.VISIBLE);
        }


        // 动态配置 左上角 Tag
        viewHolder.tagLeftImage.setImageDrawable(null);
        if (item.upper_left_tag != null && !item.upper_left_tag.isEmpty()) {
            // Only the first upper_left_tag entry is used; it needs positive width and height that
            // both resolve to px_ dimension ids.
            ImageUrlEntity tagEntity = item.upper_left_tag.get(0);
            if (tagEntity != null && tagEntity.width > 0 && tagEntity.height > 0
                    && getResourceIdByName("px_" + tagEntity.width) != 0 && getResourceIdByName("px_" + tagEntity.height) != 0) {
                // The entry's numbers pick dimension resources, so width 54 becomes the pixel size
                // of px_54.
                int width = context.getResources().getDimensionPixelSize(getResourceIdByName("px_" + tagEntity.width));
                int height = context.getResources().getDimensionPixelSize(getResourceIdByName("px_" + tagEntity.height));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.tagLeftImage.getLayoutParams();
                params.height = height;
                params.width = width;
                viewHolder.tagLeftImage.setLayoutParams(params);

                ImageLoadManager.loadImage(context, tagEntity.url, viewHolder.tagLeftImage);
            }
        }
    }

    /**
     * Resolves a dimension resource id by reading the static field of that name on R.dimen via
     * reflection; getInt's argument is ignored for a static field. A name with no such field is
     * logged and returns 0, which callers treat as unusable.
     */
    public int getResourceIdByName(String name) {
        int viewRes = 0;
        try {
            viewRes = R.dimen.class.getField(name).getInt(name);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/adapter/VSTabListAdapter");
        } catch (IllegalAccessException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/adapter/VSTabListAdapter");
        }
        return viewRes;
    }
    /**
     * Plain holder for mode 0; all binding goes through the MonentListDetailView in itemView.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches child views of the supply item layout. findViewById returns null for ids the layout
     * lacks, which is why bindSupplyItem null-checks locationView, infoStarView, supplyFollow and
     * the rank views.
     */
    class ViewHolderV14 extends RecyclerView.ViewHolder {
        public View rootView;
        public RelativeLayout rootLayout;
        public ImageView supplyImage;
        public TextView multiTagView;
        public TextView productName;
        public TextView productPrice;
        public TextView supplyActivity;
        public TextView locationView;
        public TextView sellerNameView;
        public TextView timeView;
        public TextView unitView;
        public OperationTagViewV2 operationTagsView;
        public BussinessTagView bussinessTagView;
        public OperationTagViewV2 sellerTagsView;
        public TextView favAddedTimeView;
        public View topDividerView;
        public BussinessTagImageView productLabelView;

        public View livingLayout;
        public ImageView livingIcon;
        public TextView livingText;
        public TextView infoStarView;
        public TextView infoTimeView;
        public TextView supplyFollow;

        public TextView rankNameView;
        public TextView rankNumView;
        public LinearLayout rankContainer;

        public LinearLayout userShopLayout;
        public ImageView tagLeftImage;

        public ViewHolderV14(View view) {
            super(view);
            // rootView is the item view itself; bindSupplyItem checks it for AdvertFrameLayout.
            rootView = view;

            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root_list_supply);
            supplyImage = (ImageView) view.findViewById(R.id.iv_supply_img);
            multiTagView = (TextView) view.findViewById(R.id.iv_has_multi);
            productName = (TextView) view.findViewById(R.id.tv_product_name);
            productPrice = (TextView) view.findViewById(R.id.tv_product_price);
            supplyActivity = (TextView) view.findViewById(R.id.tv_product_supply_activity);
            locationView = (TextView) view.findViewById(R.id.tv_product_location);
            sellerNameView = (TextView) view.findViewById(R.id.tv_seller_name);
            timeView = (TextView) view.findViewById(R.id.tv_product_post_time);
            unitView = (TextView) view.findViewById(R.id.tv_product_unit);
            operationTagsView = (OperationTagViewV2) view.findViewById(R.id.ot_operation_tags);
            bussinessTagView = (BussinessTagView) view.findViewById(R.id.tag_supply_bussiness);
            sellerTagsView = (OperationTagViewV2) view.findViewById(R.id.view_seller_tags);
            favAddedTimeView = (TextView) view.findViewById(R.id.tv_my_fav_supply_added_time);
            topDividerView = view.findViewById(R.id.item_supply_top_divider);
            productLabelView = (BussinessTagImageView) view.findViewById(R.id.tv_product_label);

            livingLayout = view.findViewById(R.id.view_living);
            livingIcon = (ImageView) view.findViewById(R.id.iv_living);
            livingText = (TextView) view.findViewById(R.id.tv_living);
            infoStarView = (TextView) view.findViewById(R.id.tv_info_star);
            infoTimeView = (TextView) view.findViewById(R.id.tv_info_time);

            supplyFollow = (TextView) view.findViewById(R.id.tv_supply_follow);

            rankNameView = (TextView) view.findViewById(R.id.tv_rank_name);
            rankNumView = (TextView) view.findViewById(R.id.tv_rank_num);
            rankContainer = (LinearLayout) view.findViewById(R.id.ll_rank_container);

            userShopLayout = (LinearLayout) view.findViewById(R.id.ll_user_shop);

            tagLeftImage = (ImageView) view.findViewById(R.id.iv_tag_left);

        }
    }
}
