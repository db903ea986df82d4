/*
 * Renders a fixed main page module whose rows all share the single view type given to the
 * constructor. MainPageViewHelper builds each row view, and binding checks which of five row
 * classes it is and calls that class's setUpView with the entry at the row's position, the
 * position, and the view type as a channel string.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.fragment.MainPageViewHelper;
import com.cyrotec.app.mass.ymt_main.view.MainPageLogisticsItemView;
import com.cyrotec.app.mass.ymt_main.view.MainPageNearbyShopItemView;
import com.cyrotec.app.mass.ymt_main.view.MainPageRecommendFristItemView;
import com.cyrotec.app.mass.ymt_main.view.MainPageRecommendSecondItemView;
import com.cyrotec.app.mass.ymt_main.view.SellerPageActivityItemView;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;

/**
 * Rows of a fixed list module: every row is the list-item view of the module's view type, bound
 * to one list entry.
 */
public class MainPageFixedListItemAdapter extends BaseRecyclerViewAdapter {
    private final int itemViewType;

    public MainPageFixedListItemAdapter(Context context, GridLayoutManager manager, int itemViewType) {
        super(context, manager);
        this.itemViewType = itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // The adapter's viewType is ignored; every row comes from itemViewType.
        return new RowHolder(MainPageViewHelper.createView(itemViewType, context));
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        // dataItemList comes from the base adapter and must hold MainPageListDataEntity objects,
        // or this cast throws ClassCastException.
        MainPageListDataEntity item = (MainPageListDataEntity) dataItemList.get(position);
        View row = holder.itemView;
        // Type 5, for example, is passed as "5".
        String channel = String.valueOf(itemViewType);
        // A row of none of these five classes is left unbound.
        if (row instanceof MainPageLogisticsItemView) {
            ((MainPageLogisticsItemView) row).setUpView(item, position, channel);
        } else if (row instanceof MainPageRecommendFristItemView) {
            ((MainPageRecommendFristItemView) row).setUpView(item, position, channel);
        } else if (row instanceof MainPageRecommendSecondItemView) {
            ((MainPageRecommendSecondItemView) row).setUpView(item, position, channel);
        } else if (row instanceof SellerPageActivityItemView) {
            ((SellerPageActivityItemView) row).setUpView(item, position, channel);
        } else if (row instanceof MainPageNearbyShopItemView) {
            ((MainPageNearbyShopItemView) row).setUpView(item, position, channel);
        }
    }

    /**
     * Holds no fields of its own; binding reaches the row through itemView.
     */
    static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
