/*
 * Binds a feed of supply entities in a RecyclerView, picking each row's kind from the entity's
 * toString() value. Some kinds go to self-drawing feed views; the rest fill one of two supply card
 * layouts whose root height is added up by hand from dimension resources. Tapping a card records
 * its position, supply id and time. A later checkLoadMore() call, once MainTypeUtil's interval has
 * passed, sends a MainPageApi.SupplyWordRequest and inserts the returned entity just below that
 * card. pendingRequests maps each supply id already requested to its insert slot and shifts later
 * slots as inserts land above them, so an id is requested at most once until
 * registerDataObserver() clears the map. Tag image sizes from the server are turned into px_
 * dimension resources by name through reflection, and the nested decoration spaces the two columns
 * the layout assumes.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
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

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.util.MainTypeUtil;
import com.cyrotec.app.mass.ymt_main.view.FeedMultitypeView;
import com.cyrotec.app.mass.ymt_main.view.FeedMultitypeViewV2;
import com.cyrotec.app.mass.ymt_main.view.HomeFeedVideoView;
import com.cyrotec.app.mass.ymt_main.view.SearchTipFeedView;
import com.cyrotec.app.mass.ymt_main.view.SearchTipImageFeedView;
import com.cyrotec.app.mass.ymt_main.view.SupplyTopicFeedView;
import com.cyrotec.app.plugin.common.entity.ImageUrlEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.CenterAlignImageSpan;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.util.TextViewLinesUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.BussinessTagImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.torbedor.we.x2c.X2C;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Builds on the base waterfall adapter, which supplies items, context, headerView, emptyView and
 * getItem used throughout; this class adds the row kinds, the card binding and the tap-driven
 * insert.
 */
public class WaterFullAdapterV2 extends BaseWaterFullRecyclerViewAdapter {
    /**
     * Ids 1 to 7 are what getItemType returns for known toString() values; any other type comes
     * from super.getItemType and is bound as the old-style card.
     */
    protected static final int TYPE_SUPPLY_V2 = 1;
    protected static final int TYPE_VIDEO = 2;
    protected static final int TYPE_VIDEO_V2 = 3;
    protected static final int TYPE_VIDEO_V3 = 4;
    protected static final int TYPE_SEARCH_TIP = 5;
    protected static final int TYPE_SEARCH_TIP_IMAGE = 6;
    protected static final int TYPE_SUPPLY_TOPIC = 7;
    /**
     * Set by a card tap and cleared by resetClickState; while it is 0, checkLoadMore does nothing.
     */
    long lastClickTime = 0;
    /**
     * The fetched entity goes one below this value, so a tap at position 4 inserts at 5.
     */
    long clickPosition = 0;//点击item的位置
    long clickSupplyId = 0;//点击商品的ids
    /**
     * Supply id to the adapter position its fetched entity was, or will be, inserted at. The entry
     * is added before the request is sent, so it also marks ids already requested.
     */
    protected HashMap<Long, Long> pendingRequests = new HashMap<>();

    public WaterFullAdapterV2(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    /**
     * Only clears pendingRequests, so every supply id may trigger a fetch from checkLoadMore
     * again.
     */
    public void registerDataObserver() {
        if (pendingRequests != null && !pendingRequests.isEmpty()) {
            pendingRequests.clear();
        }
    }

    /**
     * Fires only when a tap is recorded, that tap's supply id has no pendingRequests entry, and at
     * least MainTypeUtil.getIntervalMillis() ms have passed since the tap. Example: tap at t=1000
     * with interval 500; a call at t=1400 does nothing, a call at t=1600 fetches.
     */
    public void checkLoadMore() {
        // Recreated when null so the lookup below can't throw.
        if (pendingRequests == null) pendingRequests = new HashMap<>();
        if (lastClickTime > 0 && pendingRequests.get(clickSupplyId) == null &&
                (System.currentTimeMillis() - lastClickTime) >= MainTypeUtil.getIntervalMillis()) {
            loadSupplyWordsAsync(clickPosition, clickSupplyId);
        }
    }

    /**
     * 异步获取供应词
     *
     * @param position
     */
    private void loadSupplyWordsAsync(Long position, long clickSupplyId) {
        final long clickPosition = position + 1;
        // Schedulers.immediate runs the map step on the calling thread before subscribe returns,
        // so the pendingRequests entry exists before checkLoadMore can run again; only the fetch
        // itself is handed to the main thread.
        Observable.just("")
                .subscribeOn(Schedulers.immediate())
                .map(s -> {
                    if (pendingRequests == null) pendingRequests = new HashMap<>();
                    //记录重新支持的个数
                    int eraser = 0;
                    // Example: entries at 3 and 10, tap at 5 so the slot is 6. Entry 3 counts
                    // toward eraser, entry 10 becomes 11 because the new insert pushes it down,
                    // the tapped id is stored at 6, and 1 is returned.
                    for (Long key : pendingRequests.keySet()) {
                        Long p = pendingRequests.get(key);
                        // Entries at or after the slot move down one; anything else, including a
                        // null value, is counted.
                        if (p != null && p >= clickPosition) {
                            pendingRequests.put(key, ++p);
                        } else {
                            eraser++;
                        }
                    }
                    // Added after the loop so the new entry is neither shifted nor counted.
                    pendingRequests.put(clickSupplyId, clickPosition);
                    // The count becomes the third SupplyWordRequest argument as clickPosition -
                    // erase; in the example that is 6 - 1 = 5.
                    return eraser;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(erase -> API.fetch(new MainPageApi.SupplyWordRequest(clickSupplyId, clickPosition, clickPosition - erase),
                        new APICallback<MainPageApi.SupplyWordResponse>() {
                            @Override
                            public void completedResponse(IAPIRequest apiRequest, IAPIResponse apiResponse) {
                                // Casts and forwards to handleResponse, so both callback paths
                                // apply the same insert.
                                handleResponse(apiRequest, (MainPageApi.SupplyWordResponse) apiResponse);
                            }

                            @Override
                            public void handleResponse(IAPIRequest apiRequest, MainPageApi.SupplyWordResponse response) {
                                // With no response or result nothing is inserted and the tap is
                                // kept; the pendingRequests entry stays either way, so
                                // checkLoadMore won't request this id again.
                                if (response != null && response.result != null && items != null) {
                                    // The slot was fixed when the request was made and must still
                                    // be within 0..items.size() here, or List.add throws.
                                    items.add((int) clickPosition, response.result);
                                    // Clearing lastClickTime keeps later checkLoadMore calls from
                                    // firing for this tap.
                                    resetClickState();
                                    notifyItemInserted((int) clickPosition);
                                    // Rows from the slot on shift down, and their click listeners
                                    // captured their old positions at bind, so they are rebound.
                                    // Example: 10 items after inserting at 6 rebinds 6 to 9.
                                    // Skipped when the insert became the last row.
                                    if (clickPosition != items.size()) {
                                        notifyItemRangeChanged((int) clickPosition, (int) (items.size() - clickPosition));
                                    }
                                }
                            }

                        }, YMTSupportApp.getApp().getRequestTag()));
    }

    /**
     * Leaves checkLoadMore idle until the next card tap records new values.
     */
    final void resetClickState() {
        clickPosition = 0;//点击位置
        clickSupplyId = 0;//点击的商品id
        lastClickTime = 0;
    }


    @Override
    protected int getItemType(int position) {
        // Every item reaching this must be a SupplyItemInSupplyListEntity; its toString() value
        // picks the kind, e.g. "videoV2" gives TYPE_VIDEO_V2.
        SupplyItemInSupplyListEntity supplyItemEntity = (SupplyItemInSupplyListEntity) items
                .get(position);
        if (supplyItemEntity.toString().equals("supplyV2")) {
            return TYPE_SUPPLY_V2;
        } else if (supplyItemEntity.toString().equals("video")) {
            return TYPE_VIDEO;
        } else if (supplyItemEntity.toString().equals("videoV2")) {
            return TYPE_VIDEO_V2;
        } else if (supplyItemEntity.toString().equals("videoV3")) {
            return TYPE_VIDEO_V3;
        } else if (supplyItemEntity.toString().equals("search_tip")) {
            return TYPE_SEARCH_TIP;
        } else if (supplyItemEntity.toString().equals("search_tip_image")) {
            return TYPE_SEARCH_TIP_IMAGE;
        } else if (supplyItemEntity.toString().equals("supply_topic")) {
            return TYPE_SUPPLY_TOPIC;
        }
        // Any other string falls back to the base adapter's type, which binds as the old-style
        // card.
        return super.getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Video, search-tip and topic kinds are custom views wrapped in MyViewHolder; they fill
        // themselves in onBindItemViewHolder.
        if (viewType == TYPE_VIDEO) {
            FeedMultitypeView videoView = new FeedMultitypeView(parent.getContext());
            return new MyViewHolder(videoView);
        } else if (viewType == TYPE_VIDEO_V2) {
            FeedMultitypeViewV2 videoView = new FeedMultitypeViewV2(parent.getContext());
            return new MyViewHolder(videoView);
        } else if (viewType == TYPE_SUPPLY_V2) {
            // Only TYPE_SUPPLY_V2 uses list_waterfull_item_v2; inflated through X2C without
            // attaching, since RecyclerView attaches the item view itself.
            View view = X2C.inflate(LayoutInflater.from(parent.getContext()),R.layout.list_waterfull_item_v2,parent,false);
            return new SupplyViewHolderV2(view);
        } else if (viewType == TYPE_VIDEO_V3) {
            HomeFeedVideoView homeFeedVideoView = new HomeFeedVideoView(parent.getContext());
            return new MyViewHolder(homeFeedVideoView);
        } else if (viewType == TYPE_SEARCH_TIP) {
            SearchTipFeedView searchTipFeedView = new SearchTipFeedView(parent.getContext());
            return new MyViewHolder(searchTipFeedView);
        } else if (viewType == TYPE_SEARCH_TIP_IMAGE) {
            SearchTipImageFeedView searchTipImageFeedView = new SearchTipImageFeedView(parent.getContext());
            return new MyViewHolder(searchTipImageFeedView);
        } else if (viewType == TYPE_SUPPLY_TOPIC) {
            SupplyTopicFeedView supplyTopicFeedView = new SupplyTopicFeedView(parent.getContext());
            return new MyViewHolder(supplyTopicFeedView);
        }

        // Every other type, including any from the base class, gets the old-style card layout.
        View view = X2C.inflate(LayoutInflater.from(parent.getContext()),R.layout.list_waterfull_item,parent,false);
        return new SupplyViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemType is recomputed for each check below; each cast relies on
        // onCreateItemViewHolder having built the matching view for that same type.
        final SupplyItemInSupplyListEntity supplyItemEntity = (SupplyItemInSupplyListEntity) getItem(position);
        if (getItemType(position) == TYPE_VIDEO) {
            ((FeedMultitypeView) holder.itemView).setUpView(supplyItemEntity, position, "mainrec");
            // Custom views bind themselves, so the card code below is skipped.
            return;
        } else if (getItemType(position) == TYPE_VIDEO_V2) {
            ((FeedMultitypeViewV2) holder.itemView).setUpView(supplyItemEntity, position, "mainrec");
            return;
        } else if (getItemType(position) == TYPE_VIDEO_V3) {
            ((HomeFeedVideoView) holder.itemView).setUpView(supplyItemEntity, position, "mainrec");
            return;
        } else if (getItemType(position) == TYPE_SEARCH_TIP) {
            ((SearchTipFeedView) holder.itemView).setUpView(supplyItemEntity, position);
            return;
        } else if (getItemType(position) == TYPE_SEARCH_TIP_IMAGE) {
            ((SearchTipImageFeedView) holder.itemView).setUpView(supplyItemEntity, position);
            return;
        } else if (getItemType(position) == TYPE_SUPPLY_TOPIC) {
            ((SupplyTopicFeedView) holder.itemView).setUpView(supplyItemEntity, position);
            return;
        }

        if (getItemType(position) == TYPE_SUPPLY_V2) {
            final SupplyViewHolderV2 viewHolder = (SupplyViewHolderV2) holder;
            // The ad frame receives the entity with the code 1002, the same call the old-style
            // card makes.
            viewHolder.advertLayout.setData(supplyItemEntity, 1002);
            String jumpUrl = supplyItemEntity.target_url;
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quick repeat taps are dropped before anything is recorded.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        return;
                    }
                    // Recording the tap is what lets a later checkLoadMore insert under this card;
                    // position is the value captured at this bind.
                    lastClickTime = System.currentTimeMillis();
                    clickPosition = position;
                    clickSupplyId = supplyItemEntity.supply_id;

                    PluginWorkHelper.jump(jumpUrl);
                }
            });

            ViewGroup.LayoutParams imageParams = viewHolder.supplyImage.getLayoutParams();
            // Default image height px_346 is kept when the entity has no usable size.
            int imageHeight = context.getResources().getDimensionPixelSize(R.dimen.px_346);
            float scale = 1f;
            int picHeight = 343;
            int picWidth = 343;
            // scale is height/width: a 400x600 picture gives 1.5, so the slot becomes 1.5 x px_346
            // tall and the size passed to PicUrlParse is 343 x 514.
            if (supplyItemEntity.width > 0 && supplyItemEntity.height > 0) {
                scale = (float) supplyItemEntity.height / supplyItemEntity.width;
            }
            // A negative width or height passes this test but left scale at 1 above, so the
            // default size results.
            if (supplyItemEntity.height != 0 && supplyItemEntity.width != 0) {//宽高都不为0，才能动态计算出图片宽高
                imageHeight = (int) (scale * context.getResources().getDimensionPixelSize(R.dimen.px_346));
                picHeight = (int) (scale * picWidth);
            }
            imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageParams.height = imageHeight;
            viewHolder.supplyImage.setLayoutParams(imageParams);
            viewHolder.supplyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The root height is built up section by section from here and only applied by
            // setLayoutParams further down; each visible section adds its own fixed dimension.
            ViewGroup.LayoutParams rootParams = viewHolder.rootView.getLayoutParams();
            rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Starts as image height plus px_16.
            rootParams.height = imageHeight + context.getResources().getDimensionPixelSize(R.dimen.px_16);

            // This text is set again in the title section below, where the line count is measured.
            viewHolder.supplyNameText.setText(supplyItemEntity.supply_name == null ? "" : supplyItemEntity.supply_name);
            // Letter spacing needs API 21 and is skipped on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.supplyNameText.setLetterSpacing(0.05f);
            }

            // An empty supply_img skips the load, so the view keeps its current drawable.
            if (!TextUtils.isEmpty(supplyItemEntity.supply_img)) {
                String url = PicUtil.PicUrlParse(supplyItemEntity.supply_img, picWidth, picHeight);
                ImageLoadManager.loadImage(context, url, viewHolder.supplyImage, R.drawable.default_supply_icon_new,
                        R.drawable.default_supply_icon_new);
            }
            //可能会出现标签
            if (ListUtil.isEmpty(supplyItemEntity.promotion_tags2)) {
                viewHolder.tagContainer.setVisibility(View.GONE);
            } else {
                viewHolder.tagContainer.setVisibility(View.VISIBLE);
                // A recycled holder still holds the previous entity's tag views, so they are
                // removed before new ones are added.
                if (viewHolder.tagContainer.getChildCount() > 0) {
                    viewHolder.tagContainer.removeAllViews();
                }
                // Tracks the tallest tag, so the row grows by one tag height rather than the sum
                // of all tags.
                int height = 0;
                for (int i = 0; i < supplyItemEntity.promotion_tags2.size(); i++) {
                    ImageUrlEntity entity = supplyItemEntity.promotion_tags2.get(i);
                    if (entity != null && entity.height > 0 && entity.width > 0) {
                        ImageView imageView = new ImageView(context);
                        // Tag sizes are mapped to px_<n> dimension resources by name; a size with
                        // no such resource skips the tag. Example: a 60x28 tag needs both px_60
                        // and px_28.
                        int heightRes = getDimenValueByName("px_" + entity.height);
                        int widthRes = getDimenValueByName("px_" + entity.width);
                        if (heightRes == 0 || widthRes == 0) {
                            continue;
                        }
                        int pxHeight = context.getResources().getDimensionPixelSize(heightRes);
                        if (height < pxHeight) {
                            height = pxHeight;
                        }
                        LinearLayout.LayoutParams imageParams1 = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(widthRes),
                                pxHeight);
                        imageParams1.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.px_8), 0);
                        imageView.setLayoutParams(imageParams1);
                        ImageLoadManager.loadImage(context, entity.url, imageView);
                        viewHolder.tagContainer.addView(imageView);
                    }
                }
                // Adds the tallest tag plus px_6; if every tag was skipped, height is 0 and only
                // px_6 is added.
                rootParams.height = rootParams.height + height + context.getResources().getDimensionPixelSize(R.dimen.px_6);
            }

            //价格
            if (TextUtils.isEmpty(supplyItemEntity.price)) {
                viewHolder.priceLayout.setVisibility(View.GONE);
            } else {
                viewHolder.priceLayout.setVisibility(View.VISIBLE);
                viewHolder.priceText.setText(supplyItemEntity.price == null ? "0" : supplyItemEntity.price);
                // A null unit hides the unit view instead of showing a bare slash.
                String unit = StringUtil.getUnit(supplyItemEntity.price_unit);
                if (unit != null) {
                    viewHolder.unitText.setVisibility(View.VISIBLE);
                    viewHolder.unitText.setText("/" + unit);
                } else {
                    viewHolder.unitText.setVisibility(View.GONE);
                }
                viewHolder.supplyNumText.setText(supplyItemEntity.supply_activity == null ? "" : supplyItemEntity.supply_activity);
                // The price row adds px_54.
                rootParams.height += context.getResources().getDimensionPixelSize(R.dimen.px_54);
            }

            //其他信息
            if ((supplyItemEntity.rec_reason != null && !TextUtils.isEmpty(supplyItemEntity.rec_reason)) || ((supplyItemEntity.rec_reason2 != null && !TextUtils.isEmpty(supplyItemEntity.rec_reason2)))) {
                viewHolder.otherInfoContainer.setVisibility(View.VISIBLE);
                viewHolder.otherInfoLine.setVisibility(View.VISIBLE);
                //信息一
                if (supplyItemEntity.rec_reason != null && !TextUtils.isEmpty(supplyItemEntity.rec_reason)) {
                    viewHolder.reasonText1.setVisibility(View.VISIBLE);
                    // Reasons are HTML fragments rendered through Html.fromHtml.
                    viewHolder.reasonText1.setText(Html.fromHtml(supplyItemEntity.rec_reason));
                    if (supplyItemEntity.rec_reason_url != null && !TextUtils.isEmpty(supplyItemEntity.rec_reason_url)) {
                        viewHolder.reasonText1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                    return;
                                }
                                PluginWorkHelper.jump(supplyItemEntity.rec_reason_url);
                            }
                        });
                    } else {
                        // The listener is cleared and clickability turned off because a recycled
                        // view may still hold the previous entity's jump.
                        viewHolder.reasonText1.setOnClickListener(null);
                        viewHolder.reasonText1.setClickable(false);
                    }
                } else {
                    viewHolder.reasonText1.setVisibility(View.GONE);
                }

                //信息二
                if (supplyItemEntity.rec_reason2 != null && !TextUtils.isEmpty(supplyItemEntity.rec_reason2)) {
                    viewHolder.reasonText2.setVisibility(View.VISIBLE);
                    viewHolder.reasonText2.setText(Html.fromHtml(supplyItemEntity.rec_reason2));
                    if (supplyItemEntity.rec_reason2_url != null && !TextUtils.isEmpty(supplyItemEntity.rec_reason2_url)) {
                        viewHolder.reasonText2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                    return;
                                }
                                PluginWorkHelper.jump(supplyItemEntity.rec_reason2_url);
                            }
                        });
                    } else {
                        viewHolder.reasonText2.setOnClickListener(null);
                        viewHolder.reasonText2.setClickable(false);
                    }
                } else {
                    viewHolder.reasonText2.setVisibility(View.GONE);
                }
                rootParams.height += context.getResources().getDimensionPixelSize(R.dimen.px_61);//其他信息展位高度
            } else {
                viewHolder.otherInfoContainer.setVisibility(View.GONE);
                viewHolder.otherInfoLine.setVisibility(View.GONE);
                rootParams.height += context.getResources().getDimensionPixelSize(R.dimen.px_16);
            }

            //主标题
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.supplyNameText.getLayoutParams();
            // Title width is 311/750 of the screen width, so a 1080 px screen gives 447 px; the
            // same width is used to measure the line count below.
            int width = (int) (DisplayUtil.getScreenWidth() / 750.0 * 311);
            params.width = width;
            viewHolder.supplyNameText.setLayoutParams(params);
            // supply_name_row 0 allows two lines; any other value allows one.
            if (supplyItemEntity.supply_name_row == 0) {
                viewHolder.supplyNameText.setMaxLines(2);
            } else {
                viewHolder.supplyNameText.setMaxLines(1);
            }
            // getFontMetricsInt(null) gives the font's line height; adding px_36 minus it as extra
            // spacing puts lines px_36 apart, matching the px_36 per extra line added to the root
            // height.
            int ftimt = viewHolder.supplyNameText.getPaint().getFontMetricsInt(null);
            viewHolder.supplyNameText.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.px_36) - ftimt, 1);
            viewHolder.supplyNameText.setText(supplyItemEntity.supply_name != null ? supplyItemEntity.supply_name : "");
            // The entity is stored as the tag so the async icon callback can tell whether this
            // holder has since been rebound to another entity.
            viewHolder.supplyNameText.setTag(supplyItemEntity);
            if (supplyItemEntity.function_tags != null && supplyItemEntity.function_tags.height > 0) {
                // Height is capped at 32 and width is multiplied by 32/height. Example: width 60
                // and height 48 become width 40 and height 32. The entity itself is changed, so a
                // rebind sees height 32 and a factor of 1.0, leaving the width as is.
                if (supplyItemEntity.function_tags.height >= 32) {
                    supplyItemEntity.function_tags.width = (int) (supplyItemEntity.function_tags.width * (32.0f / supplyItemEntity.function_tags.height));//等比拉伸
                    supplyItemEntity.function_tags.height = 32;
                }
            }
            // A tag size with no px_ dimension leaves the name without the icon.
            if (supplyItemEntity.function_tags != null && supplyItemEntity.function_tags.height > 0
                    && getDimenValueByName("px_" + supplyItemEntity.function_tags.width) != 0 && getDimenValueByName("px_" + supplyItemEntity.function_tags.height) != 0) {
                int pxWidth = context.getResources().getDimensionPixelSize(getDimenValueByName("px_" + supplyItemEntity.function_tags.width));
                int pxHeight = context.getResources().getDimensionPixelSize(getDimenValueByName("px_" + supplyItemEntity.function_tags.height));
                // loadDrawable may call back after the holder was reused; the tag check drops
                // drawables meant for an earlier entity.
                ImageLoadManager.loadDrawable(context, supplyItemEntity.function_tags.url, new Action1<Drawable>() {
                    @Override
                    public void call(Drawable drawable) {
                        if (viewHolder.supplyNameText.getTag() != supplyItemEntity) {
                            return;
                        }
                        drawable.setBounds(0, 0, pxWidth, pxHeight);
                        CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drawable);
                        // Two leading spaces: the first is covered by the centered icon span, the
                        // second separates the icon from the name.
                        String name = "  " + (supplyItemEntity.supply_name == null ? "" : supplyItemEntity.supply_name);
                        SpannableString spanString = new SpannableString(name);
                        spanString.setSpan(imgSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        viewHolder.supplyNameText.setText(spanString);
                    }
                });
                // Lines are measured on the width minus the icon and a px_8 gap, capped at 2. Each
                // line after the first adds px_36 and the title slot adds px_38, so two lines add
                // px_36 + px_38.
                if (supplyItemEntity.supply_name_row == 0) {
                    //计算总行数
                    int lineCount = Math.min(TextViewLinesUtil.getTextViewLines(viewHolder.supplyNameText,width - pxWidth - context.getResources().getDimensionPixelSize(R.dimen.px_8)), 2);//预留出位置
                    rootParams.height = rootParams.height + (lineCount - 1) * context.getResources().getDimensionPixelSize(R.dimen.px_36) + context.getResources().getDimensionPixelSize(R.dimen.px_38);//+38是主标题展位高度
                } else {
                    rootParams.height = rootParams.height + context.getResources().getDimensionPixelSize(R.dimen.px_38);//+38是主标题展位高度
                }
            } else {
                if (supplyItemEntity.supply_name_row == 0) {
                    //计算总行数
                    int lineCount = Math.min(TextViewLinesUtil.getTextViewLines(viewHolder.supplyNameText, width), 2);
                    rootParams.height = rootParams.height + (lineCount - 1) * context.getResources().getDimensionPixelSize(R.dimen.px_36) + context.getResources().getDimensionPixelSize(R.dimen.px_38);//+38是主标题展位高度
                } else {
                    rootParams.height = rootParams.height + context.getResources().getDimensionPixelSize(R.dimen.px_38);//+38是主标题展位高度
                }
            }

            // Applies the summed height; the rank section below does not change it.
            viewHolder.rootView.setLayoutParams(rootParams);

            //专区排名信息
            if (supplyItemEntity.ranking_name != null && !TextUtils.isEmpty(supplyItemEntity.ranking_name) &&
                    supplyItemEntity.ranking_num != null && !TextUtils.isEmpty(supplyItemEntity.ranking_num)) {
                // The rank strip needs both ranking fields non-empty; background and text colors
                // fall back to fixed values when missing.
                viewHolder.rankContainer.setVisibility(View.VISIBLE);
                if (supplyItemEntity.ranking_bg != null && !TextUtils.isEmpty(supplyItemEntity.ranking_bg)) {
                    // ranking_bg and ranking_text_color must be strings Color.parseColor accepts,
                    // since its exception is not caught here.
                    viewHolder.rankContainer.setBackgroundColor(Color.parseColor(supplyItemEntity.ranking_bg));
                } else {
                    viewHolder.rankContainer.setBackgroundColor(Color.parseColor("#FCEEEE"));
                }

                if (supplyItemEntity.ranking_text_color != null && !TextUtils.isEmpty(supplyItemEntity.ranking_text_color)) {
                    viewHolder.rankNameText.setTextColor(Color.parseColor(supplyItemEntity.ranking_text_color));
                    viewHolder.rankNumText.setTextColor(Color.parseColor(supplyItemEntity.ranking_text_color));
                } else {
                    viewHolder.rankNameText.setTextColor(Color.parseColor("#E02E24"));
                    viewHolder.rankNumText.setTextColor(Color.parseColor("#E02E24"));
                }
                // Ranking name and number are HTML fragments rendered through Html.fromHtml.
                viewHolder.rankNameText.setText(Html.fromHtml(supplyItemEntity.ranking_name));
                viewHolder.rankNumText.setText(Html.fromHtml(supplyItemEntity.ranking_num));
            } else {
                viewHolder.rankContainer.setVisibility(View.GONE);
            }

        } else {//老样式供应列表
            // Old-style card, used for every type not handled above.
            final SupplyViewHolder viewHolder = (SupplyViewHolder) holder;
            String jumpUrl = supplyItemEntity.target_url;
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        return;
                    }
                    // Records the tap exactly as the V2 card does, for checkLoadMore.
                    lastClickTime = System.currentTimeMillis();
                    clickPosition = position;
                    clickSupplyId = supplyItemEntity.supply_id;
                    PluginWorkHelper.jump(jumpUrl);
                }
            });

            //专区排名信息
            if (supplyItemEntity.ranking_name != null && !TextUtils.isEmpty(supplyItemEntity.ranking_name) &&
                    supplyItemEntity.ranking_num != null && !TextUtils.isEmpty(supplyItemEntity.ranking_num)) {
                viewHolder.rankContainer.setVisibility(View.VISIBLE);
                if (supplyItemEntity.ranking_bg != null && !TextUtils.isEmpty(supplyItemEntity.ranking_bg)) {
                    viewHolder.rankContainer.setBackgroundColor(Color.parseColor(supplyItemEntity.ranking_bg));
                } else {
                    viewHolder.rankContainer.setBackgroundColor(Color.parseColor("#FCEEEE"));
                }

                if (supplyItemEntity.ranking_text_color != null && !TextUtils.isEmpty(supplyItemEntity.ranking_text_color)) {
                    viewHolder.rankNameText.setTextColor(Color.parseColor(supplyItemEntity.ranking_text_color));
                    viewHolder.rankNumText.setTextColor(Color.parseColor(supplyItemEntity.ranking_text_color));
                } else {
                    viewHolder.rankNameText.setTextColor(Color.parseColor("#E02E24"));
                    viewHolder.rankNumText.setTextColor(Color.parseColor("#E02E24"));
                }
                viewHolder.rankNameText.setText(Html.fromHtml(supplyItemEntity.ranking_name));
                viewHolder.rankNumText.setText(Html.fromHtml(supplyItemEntity.ranking_num));
            } else {
                viewHolder.rankContainer.setVisibility(View.GONE);
            }

            viewHolder.advertLayout.setData(supplyItemEntity, 1002);
            ViewGroup.LayoutParams imageParams = viewHolder.supplyImage.getLayoutParams();
            int imageHeight = context.getResources().getDimensionPixelSize(R.dimen.px_346);
            // With width 0 this float division gives Infinity or NaN rather than throwing; scale
            // is only used when both sides are nonzero.
            float scale = (float) supplyItemEntity.height / supplyItemEntity.width;
            int picHeight = 343;
            int picWidth = 343;
            if (supplyItemEntity.height != 0 && supplyItemEntity.width != 0) {
                imageHeight = (int) (scale * context.getResources().getDimensionPixelSize(R.dimen.px_346));
                picHeight = (int) (scale * picWidth);
            }
            imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageParams.height = imageHeight;
            viewHolder.supplyImage.setLayoutParams(imageParams);
            viewHolder.supplyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);


            ViewGroup.LayoutParams rootParams = viewHolder.rootView.getLayoutParams();
            rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Style "img" shows only the picture.
            if (supplyItemEntity.style != null && "img".equals(supplyItemEntity.style)) {//纯图片
                if (!TextUtils.isEmpty(supplyItemEntity.supply_img)) {
                    String url = PicUtil.PicUrlParse(supplyItemEntity.supply_img, picWidth, picHeight);
                    ImageLoadManager.loadImage(context, url, viewHolder.supplyImage, R.drawable.default_supply_icon,
                            R.drawable.default_supply_icon);
                }
                // Replaces the CENTER_CROP set above, so the picture stretches to fill the whole
                // slot.
                viewHolder.supplyImage.setScaleType(ImageView.ScaleType.FIT_XY);

                // Every text and tag view is hidden because a recycled holder may have shown them
                // for a previous entity.
                viewHolder.livingIcon.setVisibility(View.GONE);
                viewHolder.viewNumText.setVisibility(View.GONE);
                viewHolder.businessTagImage.setVisibility(View.GONE);
                viewHolder.tagLayout1.setVisibility(View.GONE);
                viewHolder.tagLayout2.setVisibility(View.GONE);
                viewHolder.priceLayout.setVisibility(View.GONE);
                viewHolder.sellerNameText.setVisibility(View.GONE);
                viewHolder.markImage.setVisibility(View.GONE);
                viewHolder.supplyNameText.setVisibility(View.GONE);
                // The root height is exactly the image height.
                rootParams.height = imageHeight;
            } else {
                viewHolder.supplyNameText.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.supplyNameText.setLetterSpacing(0.05f);
                }

                // Base height is image plus px_87 before the optional sections.
                rootParams.height = imageHeight + context.getResources().getDimensionPixelSize(R.dimen.px_87);

                if (TextUtils.isEmpty(supplyItemEntity.price)) {
                    viewHolder.priceLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.priceLayout.setVisibility(View.VISIBLE);
                    // This layout's price text carries the ¥ prefix itself, unlike the V2 card,
                    // which sets the price without it.
                    viewHolder.priceText.setText("¥" + (supplyItemEntity.price == null ? "0" : supplyItemEntity.price));
                    String unit = StringUtil.getUnit(supplyItemEntity.price_unit);
                    if (unit != null) {
                        viewHolder.unitText.setText("/" + unit);
                    } else {
                        // The unit is cleared rather than hidden, so a recycled holder doesn't
                        // keep the old unit.
                        viewHolder.unitText.setText("");
                    }
                    viewHolder.supplyNumText.setText(supplyItemEntity.supply_activity == null ? "" : supplyItemEntity.supply_activity);
                    // The price row adds px_100.
                    rootParams.height += context.getResources().getDimensionPixelSize(R.dimen.px_100);
                }

                int ftimt = viewHolder.supplyNameText.getPaint().getFontMetricsInt(null);
                viewHolder.supplyNameText.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.px_36) - ftimt, 1);
                viewHolder.supplyNameText.setText(supplyItemEntity.supply_name == null ? "" : supplyItemEntity.supply_name);
                if (!TextUtils.isEmpty(supplyItemEntity.supply_img)) {
                    String url = PicUtil.PicUrlParse(supplyItemEntity.supply_img, picWidth, picHeight);
                    ImageLoadManager.loadImage(context, url, viewHolder.supplyImage, R.drawable.default_supply_icon,
                            R.drawable.default_supply_icon);
                }
                // Only the first business tag is shown.
                if (supplyItemEntity.business_tags_v2 != null && supplyItemEntity.business_tags_v2.size() > 0) {
                    viewHolder.businessTagImage.setTagInfo(supplyItemEntity.business_tags_v2.get(0));
                    viewHolder.businessTagImage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.businessTagImage.setVisibility(View.GONE);
                }

                // The seller name shows only for style "live" with seller info and adds px_110;
                // markImage stays hidden in both cases.
                if (supplyItemEntity.seller_info != null && "live".equals(supplyItemEntity.style)) {
                    viewHolder.sellerNameText.setVisibility(View.VISIBLE);
                    viewHolder.markImage.setVisibility(View.GONE);
                    viewHolder.sellerNameText.setText(supplyItemEntity.seller_info.seller_name != null ? supplyItemEntity.seller_info.seller_name : "");
                    rootParams.height += context.getResources().getDimensionPixelSize(R.dimen.px_110);
                } else {
                    viewHolder.sellerNameText.setVisibility(View.GONE);
                    viewHolder.markImage.setVisibility(View.GONE);
                }

                // Without top_tags the icon and view count are hidden; with them both are shown,
                // the icon loaded from its URL.
                if (supplyItemEntity.top_tags == null) {
                    viewHolder.livingIcon.setVisibility(View.GONE);
                    viewHolder.viewNumText.setVisibility(View.GONE);
                } else {
                    viewHolder.livingIcon.setVisibility(View.VISIBLE);
                    viewHolder.viewNumText.setVisibility(View.VISIBLE);
                    ImageLoadManager.loadImage(context, supplyItemEntity.top_tags.url, viewHolder.livingIcon);
                    viewHolder.viewNumText.setText(supplyItemEntity.top_tags.text);
                }

                if (supplyItemEntity.promotion_tags == null) {
                    viewHolder.tagLayout1.setVisibility(View.GONE);
                    viewHolder.tagLayout2.setVisibility(View.GONE);
                } else {
                    // Any promotion tag adds px_50. Both tag layouts are hidden first and exactly
                    // one is shown: coupon style uses the two-part layout, other styles the single
                    // text.
                    rootParams.height += context.getResources().getDimensionPixelSize(R.dimen.px_50);
                    viewHolder.tagLayout1.setVisibility(View.GONE);
                    viewHolder.tagLayout2.setVisibility(View.GONE);

                    if ("coupon".equals(supplyItemEntity.promotion_tags.style)) {
                        viewHolder.tagLayout1.setVisibility(View.VISIBLE);
                        viewHolder.tagLeftText.setText(supplyItemEntity.promotion_tags.text);
                        viewHolder.tagLayoutRightPlaceholder.setText(supplyItemEntity.promotion_tags.text_end);
                    } else {
                        viewHolder.tagLayout2.setVisibility(View.VISIBLE);
                        viewHolder.tagLayout2.setText(supplyItemEntity.promotion_tags.text);
                    }
                }
            }

            // Applies the summed height to the old-style card.
            viewHolder.rootView.setLayoutParams(rootParams);
        }
    }


    /**
     * Does nothing unless the layout params support margins; requestLayout makes the new margins
     * take effect.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Caches the views of list_waterfull_item_v2 once per holder so each bind only sets values;
     * rootView is the item view whose height bind sets.
     */
    class SupplyViewHolderV2 extends RecyclerView.ViewHolder {
        public View rootView;
        public RelativeLayout itemLayout;//根布局
        public AdvertFrameLayout advertLayout;//广告位
        public ImageView supplyImage;//标题图片
        public TextView supplyNameText;//供应名称
        public LinearLayout tagContainer;//标签容器

        public View priceLayout;//价格布局
        public TextView symbolText;//符号
        public TextView priceText;//价格
        public TextView unitText;//单位
        public TextView supplyNumText;//人数

        public View otherInfoLine;//其他信息分割线
        public LinearLayout otherInfoContainer;//其他信息容器
        //信息1
        private TextView reasonText1;
        //信息2
        private TextView reasonText2;
        //专区排名布局
        private LinearLayout rankContainer;
        //排名
        private TextView rankNameText;
        //排名数
        private TextView rankNumText;

        public SupplyViewHolderV2(View itemView) {
            super(itemView);
            rootView = itemView;
            itemLayout = itemView.findViewById(R.id.ll_item);
            advertLayout = itemView.findViewById(R.id.afl_item);
            supplyImage = itemView.findViewById(R.id.iv_supply);
            supplyNameText = itemView.findViewById(R.id.tv_supply_name);
            tagContainer = itemView.findViewById(R.id.ll_tag_b2);

            symbolText = itemView.findViewById(R.id.tv_supply_symbol);
            priceText = itemView.findViewById(R.id.tv_supply_amt);
            unitText = itemView.findViewById(R.id.tv_product_unit);
            supplyNumText = itemView.findViewById(R.id.tv_supply_num);

            otherInfoLine = itemView.findViewById(R.id.line_other_info);
            otherInfoContainer = itemView.findViewById(R.id.ll_other);
            reasonText1 = itemView.findViewById(R.id.tv_reason_d1);
            reasonText2 = itemView.findViewById(R.id.tv_reason_d2);
            rankNameText = itemView.findViewById(R.id.tv_rank_name);
            rankNumText = itemView.findViewById(R.id.tv_rank_num);
            rankContainer = itemView.findViewById(R.id.ll_rank_container);

            priceLayout = itemView.findViewById(R.id.ll_price);
        }
    }

    /**
     * Caches the views of list_waterfull_item for the old-style card; rootView is the item view
     * whose height bind sets.
     */
    private class SupplyViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RelativeLayout itemLayout;//根布局
        public AdvertFrameLayout advertLayout;//广告位
        public ImageView supplyImage;//标题图片
        public TextView supplyNameText;//供应名称
        public BussinessTagImageView businessTagImage;
        public ImageView livingIcon;
        public TextView viewNumText;
        public TextView tagLeftText;
        public TextView tagLayoutRightPlaceholder;
        public TextView sellerNameText;
        public TextView tagLayout2;
        public LinearLayout tagLayout1;

        public LinearLayout priceLayout;
        public TextView priceText;//价格
        public TextView unitText;
        public TextView supplyNumText;//人数
        public ImageView markImage;//标签图片
        //专区排名布局
        private LinearLayout rankContainer;
        //排名
        private TextView rankNameText;
        //排名数
        private TextView rankNumText;

        public SupplyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemLayout = itemView.findViewById(R.id.ll_item);
            advertLayout = itemView.findViewById(R.id.afl_item);
            supplyImage = itemView.findViewById(R.id.iv_supply);
            supplyNameText = itemView.findViewById(R.id.tv_supply_name);
            priceText = itemView.findViewById(R.id.tv_supply_amt);
            supplyNumText = itemView.findViewById(R.id.tv_supply_num);
            businessTagImage = itemView.findViewById(R.id.bus_image_tag);
            livingIcon = itemView.findViewById(R.id.iv_living_icon);
            viewNumText = itemView.findViewById(R.id.tv_view_num);
            tagLeftText = itemView.findViewById(R.id.tv_tag_left);
            tagLayoutRightPlaceholder = itemView.findViewById(R.id.tv_tag_right);
            sellerNameText = itemView.findViewById(R.id.tv_seller_name);
            tagLayout2 = itemView.findViewById(R.id.ll_tag_2);
            tagLayout1 = itemView.findViewById(R.id.ll_tag_1);
            priceLayout = itemView.findViewById(R.id.ll_price);
            markImage = itemView.findViewById(R.id.mtv_tag);
            unitText = itemView.findViewById(R.id.tv_product_unit);
            rankNameText = itemView.findViewById(R.id.tv_rank_name);
            rankNumText = itemView.findViewById(R.id.tv_rank_num);
            rankContainer = itemView.findViewById(R.id.ll_rank_container);
        }
    }

    /**
     * Bare holder for the custom feed views, which onBindItemViewHolder reaches through itemView.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }

    }


    /**
     * With a GridLayoutManager, view type -3 takes one span when headerView is set, and every
     * other row takes the whole span count.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == -3 && headerView != null) {
                        return 1;
                    }
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    /**
     * With a staggered grid and a headerView, the row at layout position 0 is made full-span so it
     * crosses both columns.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0 && headerView != null) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * Keeps the caller's list itself, or a new empty list for null, so later inserts from
     * handleResponse go into that same list. Only the given range is refreshed; if that notify
     * throws, it is logged and a full refresh follows.
     */
    public void updateItems(List items, int start, int count) {
        if (items == null) {
            this.items = new ArrayList();
        } else
            this.items = items;
        try {
            notifyItemRangeChanged(start, count);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/adapter/WaterFullAdapterV2");
            e.printStackTrace();
            Log.e("zkh", "notifyItemRangeChanged exception start:" + start + "-size:" + count);
            notifyDataSetChanged();
        }
        // Only shows the empty view; nothing here hides it when items exist.
        if (emptyView != null && this.items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The argument becomes the outer column spacing of the decoration below.
     */
    public RecyclerView.ItemDecoration createItemDecoration(int with) {
        return new WaterFullDecoration(with);
    }

    @Override
    protected int getItemTypeCount() {
        return 2;
    }

    /**
     * Gives each column its outer spacing and a px_9 inner margin, so neighbors are 2 x px_9
     * apart, while the header gets no offsets. It also clears padding and sets a transparent
     * background on each decorated view.
     */
    public class WaterFullDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public WaterFullDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // With a header, only adapter position 0 takes this branch and gets zero offsets.
                if (headerView != null && parent.getChildAdapterPosition(view) < (headerView != null ? 1 : 0)) {
                    //头部无间隔
                    if (parent.getChildAdapterPosition(view) == 0) {//第一个头部
                        outRect.top = 0;
                    } else if (parent.getChildAdapterPosition(view) == 1) {//第二个头部
                        outRect.top = 0;
                    }
                    outRect.left = 0;
                    outRect.right = 0;
                    view.setPadding(0, 0, 0, 0);
                    view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                } else {
                    //2 列,所以求余为2
                    if (lp.getSpanIndex() % 2 == 0) {
                        // An even span index is the left column: spacing 20 gives left 20 and
                        // right px_9, and the right column mirrors this.
                        outRect.left = spacing;
                        outRect.right = context.getResources().getDimensionPixelSize(R.dimen.px_9);
                        view.setPadding(0, 0, 0, 0);
                        view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    } else {
                        outRect.left = context.getResources().getDimensionPixelSize(R.dimen.px_9);
                        outRect.right = spacing;
                        view.setPadding(0, 0, 0, 0);
                        view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    }
                }
            }
        }
    }

    /**
     * Looks up a static R.dimen field by name through reflection and returns its resource id;
     * getInt ignores its argument for a static field. Returns 0 when no such field exists, which
     * callers treat as no matching size.
     */
    public int getDimenValueByName(String name) {
        try{
            Field field = R.dimen.class.getField(name);
            int value = field.getInt(name);
            return value;
        }catch (NoSuchFieldException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/adapter/WaterFullAdapterV2");
            return 0;
        }catch (IllegalAccessException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/adapter/WaterFullAdapterV2");
            return 0;
        }

    }
}
