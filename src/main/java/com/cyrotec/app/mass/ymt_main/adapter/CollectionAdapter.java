/*
 * Shows a list of collected supply entries in a RecyclerView, each drawn by the inner
 * CollectProductView, and runs a multi-select mode over them. Every page passed to updateData is
 * appended to entityList, and the whole accumulated list is handed to the base adapter, so the
 * flags this adapter sets on those entities are what setupView reads when a row is bound.
 * showSelectButtons and hideSelectButtons switch every row between select mode and normal mode. In
 * normal mode a tap opens the supply details page; in select mode taps toggle m_select_status up
 * to MAX_SELECT_COUNT, and getSelectedIds collects the ps_id values of the selected rows.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.MyCollectListEntity;
import com.cyrotec.app.mass.ymt_main.util.DataUtils;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DoubleCLick;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseRecyclerViewAdapter {

    /**
     * Accumulates every page passed to updateData; it stays null until the first update, which
     * getDataSize, getSelectedIds and isDataEmpty treat as an empty list.
     */
    private ArrayList<MyCollectListEntity.CollectionSimpleEntity> entityList;
    /**
     * The only view type; getDataViewType returns it for every position, so every row is a
     * CollectProductView.
     */
    private static final int VIEW_TYPE_PRODUCT = 103;
    /**
     * Upper bound on selected rows, applied by selectDefaultItems and by toggleSelect when a row
     * is tapped.
     */
    public static final int MAX_SELECT_COUNT = 20;

    public CollectionAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Positions past the end of the base list and null items return early and are left
        // unbound.
        if (position >= dataItemList.size() || dataItemList.get(position) == null) {
            return;
        }
        if (getDataViewType(position) == VIEW_TYPE_PRODUCT) {
            ((CollectProductView) (viewHolder.itemView)).setupView((MyCollectListEntity.CollectionSimpleEntity) dataItemList.get(position));
        }
    }

    @Override
    public int getDataViewType(int position) {
        return VIEW_TYPE_PRODUCT;
    }

    @Override
    protected int getDataViewTypeCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder((new CollectProductView(parent.getContext())));
    }

    @Override
    public void updateData(List entities) {
        if (entityList == null) {
            entityList = new ArrayList<>();
        }
        // Appends rather than replaces, so successive pages build one list, and the accumulated
        // list, not just the new page, goes to the base adapter.
        entityList.addAll(entities);
        super.updateData(entityList);
    }

    /**
     * Puts every row into select mode; setupView then shows the selection control, hides the date
     * and routes row taps to toggleSelect.
     */
    public void showSelectButtons() {
        for (int i = 0; i < entityList.size(); i++) {
            entityList.get(i).m_show_select_button = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns every row to normal mode, where a row tap opens the supply details page; selection
     * flags are left as they are.
     */
    public void hideSelectButtons() {
        for (int i = 0; i < entityList.size(); i++) {
            entityList.get(i).m_show_select_button = false;
        }
        notifyDataSetChanged();
    }

    // Selects the first MAX_SELECT_COUNT items and deselects the rest.
    public void selectDefaultItems() {
        // With 25 rows, indexes 0 to 19 become selected and 20 to 24 are cleared; with 8 rows all
        // 8 are selected.
        for (int i = 0; i < getItemCount(); i++) {
            if (i < MAX_SELECT_COUNT) {
                entityList.get(i).m_select_status = true;
            } else {
                entityList.get(i).m_select_status = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the selection flag on every row but leaves select mode unchanged.
     */
    public void clearSelection() {
        for (int i = 0; i < entityList.size(); i++) {
            entityList.get(i).m_select_status = false;
        }
        notifyDataSetChanged();
    }

    public int getDataSize() {
        if (entityList == null) {
            return 0;
        }
        return entityList.size();
    }

    /**
     * Counts only rows that are non-null, selected and carry a non-empty ps_id, so the result can
     * be shorter than the number of set flags; toggleSelect uses its size to apply the cap.
     */
    public ArrayList<String> getSelectedIds() {
        if (entityList == null) {
            return new ArrayList<>();
        } else {
            ArrayList<String> selectIds = new ArrayList<>();
            for (int i = 0; i < entityList.size(); i++) {
                if (entityList.get(i) != null && entityList.get(i).m_select_status && !TextUtils.isEmpty(entityList.get(i).ps_id)) {
                    selectIds.add(entityList.get(i).ps_id);
                }
            }
            return selectIds;
        }
    }

    /**
     * Empties the accumulated list so that the next updateData call starts a new list instead of
     * appending.
     */
    public void clearItems() {
        if (entityList != null) {
            entityList.clear();
        }
    }

    public boolean isDataEmpty() {
        return entityList == null || entityList.isEmpty();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row view for one collected entry; as an inner class it reads the adapter's current selection
     * through getSelectedIds.
     */
    public class CollectProductView extends LinearLayout {

        private CommonRoundImageView imageView;
        private TextView titleView, sellerNumView, agencyNumView, priceView, priceUnitView, dateView, supplyNumView;
        private LinearLayout rootView;
        private LinearLayout selectLayout;
        private ImageView selectIcon;
        private View placeholderView;
        private Context context;
        private int imageCornerRadius;

        public CollectProductView(Context context) {
            super(context);
            initView(context);
        }

        public CollectProductView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        /**
         * Inflates the row layout into this view and caches its children once, so each setupView
         * call rebinds without lookups; the preview's corner radius comes from a dimension
         * resource.
         */
        private void initView(Context context) {
            this.context = context;
            LayoutInflater.from(context).inflate(R.layout.view_collection_product, this);
            rootView = (LinearLayout) findViewById(R.id.ll_root_view);
            imageView = (CommonRoundImageView) rootView.findViewById(R.id.image_supply);
            titleView = (TextView) rootView.findViewById(R.id.title_supply);
            sellerNumView = (TextView) rootView.findViewById(R.id.seller_num);
            agencyNumView = (TextView) rootView.findViewById(R.id.agency_num);
            priceView = (TextView) rootView.findViewById(R.id.price);
            priceUnitView = (TextView) rootView.findViewById(R.id.price_unit);
            dateView = (TextView) rootView.findViewById(R.id.date);
            supplyNumView = (TextView) rootView.findViewById(R.id.num_supply);
            selectIcon = (ImageView) rootView.findViewById(R.id.icon_select);
            selectLayout = (LinearLayout) findViewById(R.id.layout_select);
            placeholderView = findViewById(R.id.placeholder);
            imageCornerRadius = context.getResources().getDimensionPixelSize(R.dimen.px_8);
        }

        public void setupView(final MyCollectListEntity.CollectionSimpleEntity entity) {
            // A null entity hides the whole row instead of leaving content from a recycled view
            // visible.
            if (entity == null) {
                rootView.setVisibility(View.GONE);
                return;
            }
            rootView.setVisibility(View.VISIBLE);
            // The preview URL is scaled by PicUtil to the px_200 dimension in both directions;
            // without a URL the default drawable replaces any image left from a recycled row.
            if (!TextUtils.isEmpty(entity.preview_url)) {
                imageView.setRoundCircle(imageCornerRadius, imageCornerRadius, CommonRoundImageView.Type.TYPE_ALL);
                ImageLoadManager.loadImage(getContext(), PicUtil.PicUrl4Scale(entity.preview_url, this.getResources().getDimensionPixelSize(R.dimen.px_200), this.getResources().getDimensionPixelSize(R.dimen.px_200)), imageView);
            } else {
                imageView.setImageResource(R.drawable.image_default);
            }

            titleView.setText(!TextUtils.isEmpty(entity.title) ? entity.title : "");

            // Negative counts are clamped to zero and written back into the entity, so later binds
            // see the clamped value as well.
            if (entity.potential_buy_count < 0) {
                entity.potential_buy_count = 0;
            }
            sellerNumView.setText("意向采购商" + entity.potential_buy_count);
            if (entity.bid_num < 0) {
                entity.bid_num = 0;
            }
            agencyNumView.setText("货源代办数" + entity.bid_num);
            // Either price missing, or a maximum of exactly "0.00", shows the no-quote label and
            // hides the unit; otherwise the range is min~max with each bound cut by truncateText,
            // so "12.5" and "123.456" give "12.5~123.4...", and an empty unit falls back to the
            // yuan-per-jin label.
            if (TextUtils.isEmpty(entity.min_price) || TextUtils.isEmpty(entity.max_price) || entity.max_price.equals("0.00")) {
                priceView.setText("暂无报价");
                priceUnitView.setVisibility(View.GONE);
            } else {
                priceView.setText(truncateText(entity.min_price) + "~" + truncateText(entity.max_price));
                priceUnitView.setText(!TextUtils.isEmpty(entity.unit) ? entity.unit : "元/斤");
                priceUnitView.setVisibility(View.VISIBLE);
            }
            // The date is hidden when bid_time is zero, when DataUtils formats it to an empty
            // string, or while select mode is on.
            if (entity.bid_time == 0) {
                dateView.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(DataUtils.formatDate(entity.bid_time)) || entity.m_show_select_button) {
                    dateView.setVisibility(View.GONE);
                } else {
                    dateView.setText(DataUtils.formatDate(entity.bid_time));
                    dateView.setVisibility(View.VISIBLE);
                }
            }
            // Counts up to 9999 are shown as they are, counts above 100000 get a fixed label, and
            // counts between are shown in units of ten thousand.
            if (entity.resource_count <= 0) {
                supplyNumView.setVisibility(View.GONE);
            } else if (entity.resource_count <= 9999) {
                supplyNumView.setVisibility(View.VISIBLE);
                supplyNumView.setText(entity.resource_count + "个视频");
            } else if (entity.resource_count <= 100000) {
                supplyNumView.setVisibility(View.VISIBLE);
                // Count in units of ten thousand, rounded to one decimal place
                float resourceCount = Math.round(entity.resource_count / 1000f) / 10f;
                supplyNumView.setText(resourceCount + "万+个视频");
            } else {
                supplyNumView.setVisibility(View.VISIBLE);
                supplyNumView.setText("10万+个视频");
            }

            // The icon follows the entity's flag on every bind, while toggleSelect changes it in
            // place between binds.
            if (entity.m_select_status) {
                selectIcon.setImageResource(R.drawable.icon_collection_selected);
            } else {
                selectIcon.setImageResource(R.drawable.bg_round_gray);
            }

            // Select mode swaps the placeholder for the selection control.
            if (entity.m_show_select_button) {
                placeholderView.setVisibility(View.GONE);
                selectLayout.setVisibility(View.VISIBLE);
            } else {
                placeholderView.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind because rows are recycled, and each captures
            // the entity bound this time; in select mode a row tap toggles selection just as the
            // selection control does.
            if (entity.m_show_select_button) {
                rootView.setOnClickListener(new OnClickListener() {
                    @DoubleCLick
                    @Override
                    public void onClick(View v) {
                        LocalLog.log(v);
                        toggleSelect(entity);
                    }
                });
            } else {
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Drops rapid repeat taps, keyed by this listener's hashCode, before
                        // logging, tracking the click with the ps_id and jumping to the supply
                        // details page.
                        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                            return;
                        }
                        LocalLog.log(view);
                        StatServiceUtil.trackEvent("detail_huoyuan", "supply_id", entity.ps_id);
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=supply_details&ps_id=" + entity.ps_id);
                    }
                });
            }
            // The selection control toggles in both modes, though it is visible only in select
            // mode.
            selectLayout.setOnClickListener(new OnClickListener() {
                @DoubleCLick
                @Override
                public void onClick(View v) {
                    LocalLog.log(v);
                    toggleSelect(entity);
                }
            });
        }

        /**
         * Deselecting always succeeds; selecting is refused with a toast once getSelectedIds
         * already returns MAX_SELECT_COUNT ids. Otherwise the icon is swapped in place and the
         * entity's flag set, with no notifyDataSetChanged, so only this row changes.
         */
        private void toggleSelect(MyCollectListEntity.CollectionSimpleEntity entity) {
            if (entity.m_select_status) {
                setSelectStatus(false);
                entity.m_select_status = false;
            } else {
                if (getSelectedIds().size() >= MAX_SELECT_COUNT) {
                    YMTToastUtil.showToast(context, "最多只能选中" + MAX_SELECT_COUNT + "个");
                } else {
                    setSelectStatus(true);
                    entity.m_select_status = true;
                }
            }
        }

        /**
         * Only swaps the icon; the entity's flag is set by the caller.
         */
        public void setSelectStatus(boolean isSelected) {
            if (isSelected) {
                selectIcon.setImageResource(R.drawable.icon_collection_selected);
            } else {
                selectIcon.setImageResource(R.drawable.bg_round_gray);
            }
        }

        /**
         * Keeps null or empty text and strings of up to five characters; longer ones become their
         * first five characters plus "...", so "123.456" becomes "123.4...".
         */
        private String truncateText(String text) {
            if (TextUtils.isEmpty(text)) {
                return text;
            } else if (text.length() <= 5) {
                return text;
            } else {
                text = text.substring(0, 5) + "...";
                return text;
            }
        }
    }
}
