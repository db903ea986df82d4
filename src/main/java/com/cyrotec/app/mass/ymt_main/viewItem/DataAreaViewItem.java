/*
 * Shows a node's children as cells of a grid and makes the whole area open the node's own URL. The
 * constructors run initView, which inflates the layout and finds the container and the list, so
 * initData can only work after it. initData gives the grid one span per child and feeds the
 * children to an inner adapter. The adapter numbers each child's type string in the order it first
 * meets it, and uses that number to pick a layout. It then maps the number back to the string to
 * fill texts, an icon and a click that opens a URL and records a stat event.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerDataAreaChildDisplay;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;

import java.util.ArrayList;
import java.util.List;

public class DataAreaViewItem extends LinearLayout {
    private RecyclerView rv_data_display;
    private UnBinder binder;
    private LinearLayout ll_total_area;
    /**
     * Replaced by a new adapter on every initData call; the previous one is simply dropped.
     */
    private DataAreaAdapter areaAdapter;

    public DataAreaViewItem(Context context) {
        super(context);
        initView();
    }

    public DataAreaViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflating with this view as root puts the layout's children inside this LinearLayout, so the
     * two lookups below find them here.
     */
    public void initView() {
        inflate(getContext(), R.layout.view_seller_data_area, this);
        ll_total_area = (LinearLayout) findViewById(R.id.ll_total_area);
        rv_data_display = (RecyclerView) findViewById(R.id.rv_data_display);
    }

    /**
     * The span count is the child count, for example 3 children give 3 spans. An empty child list
     * gives 0, which GridLayoutManager rejects with an exception, and a null list fails on size().
     * Each call builds a fresh manager and adapter.
     */
    public void initData(final Node node) {
        final GridLayoutManager manager = new GridLayoutManager(getContext(), node.getNodes().size());
        rv_data_display.setLayoutManager(manager);
        areaAdapter = new DataAreaAdapter(getContext(), manager);
        rv_data_display.setAdapter(areaAdapter);
        areaAdapter.updateData(node.getNodes());
        ll_total_area.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous listener, hashCode() is the listener's own, so the
                // fast-click check is keyed to this listener; a click it flags is dropped.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                PluginWorkHelper.jump(node.getDisplayDesc().getUrl());
            }
        });
    }

    /**
     * An inner class, so it can call the outer view's getContext() and getResources(). typeList
     * only grows, so a number once given to a type string keeps pointing to that string.
     */
    class DataAreaAdapter extends BaseRecyclerViewAdapter {
        List<String> typeList;

        public DataAreaAdapter(Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager);
            typeList = new ArrayList<>();
        }

        @Override
        protected int getDataViewTypeCount() {
            return 2;
        }

        @Override
        protected int getDataViewType(int position) {
            // A type gets a number the first time it is seen. For example, children "alone",
            // "blend", "alone" give 0, 1, 0. A null type counts as "", an empty plain View: -1 is
            // the base adapter's empty-view type.
            String type = ((Node) dataItemList.get(position)).getType();
            if (type == null) {
                type = "";
            }
            if (typeList != null && type != null && !typeList.contains(type)) {
                typeList.add(type);
            }
            if (typeList != null && type != null) {
                // indexOf returns the first occurrence, which is the number given when the type
                // was first added.
                return typeList.indexOf(type);
            }
            return -1;
        }

        /**
         * The int argument is used as an index into typeList, so it is the number getDataViewType
         * returned. A type other than the two named ones keeps the empty plain View. Inflating
         * with a null root means the layout root's own layout_ attributes get no parent to apply
         * to.
         */
        @Override
        public RecyclerView.ViewHolder initViewHolder(ViewGroup viewGroup, int position) {
            String type = typeList.get(position);
            View view = new View(viewGroup.getContext());
            switch (type) {
                case "blend":
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_seller_data_blend, null);
                    break;
                case "alone":
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_seller_data_alone, null);
                    break;
            }
            return new RecyclerViewHolderUtil(view);
        }

        @Override
        public void configViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // For a type already seen, this call only looks up its number, so typeList does not
            // change. A string other than "blend" or "alone" matches no case and the holder is
            // left as it is.
            int type = getDataViewType(position);
            String typeItem = typeList.get(type);
            RecyclerViewHolderUtil holder = (RecyclerViewHolderUtil) viewHolder;
            switch (typeItem) {
                case "blend":
                    // A blend cell reads two grandchildren. With fewer than two, the holder's
                    // texts and click listener are cleared.
                    if (((Node) dataItemList.get(position)).getNodes().size() < 2) {
                        ((TextView) holder.getView(R.id.tv_child1_title)).setText("");
                        ((TextView) holder.getView(R.id.tv_child1_content)).setText("");
                        ((TextView) holder.getView(R.id.tv_child2_title)).setText("");
                        ((TextView) holder.getView(R.id.tv_child2_content)).setText("");
                        holder.getView(R.id.ll_data_area).setOnClickListener(null);
                        return;
                    }
                    ((TextView) holder.getView(R.id.tv_child1_title)).setText(((Node) dataItemList.get(position)).getNodes().get(0).getDisplayDesc().getTitle());
                    ((TextView) holder.getView(R.id.tv_child1_content)).setText(String.valueOf(((SellerDataAreaChildDisplay) ((Node) dataItemList.get(position)).getNodes().get(0).getDisplayDesc()).getData_area_num()));
                    ((TextView) holder.getView(R.id.tv_child2_title)).setText(((Node) dataItemList.get(position)).getNodes().get(1).getDisplayDesc().getTitle());
                    ((TextView) holder.getView(R.id.tv_child2_content)).setText(String.valueOf(((SellerDataAreaChildDisplay) ((Node) dataItemList.get(position)).getNodes().get(1).getDisplayDesc()).getData_area_num()));

                    // The divider is hidden only on the last cell. With 3 cells, positions 0 and 1
                    // show it and position 2 hides it.
                    holder.getView(R.id.child_line).setVisibility(position == dataItemList.size() - 1 ? GONE : VISIBLE);
                    // The listener captures the bound position and reads dataItemList when
                    // clicked. A blend cell opens the child's own URL and logs the child's title,
                    // not a grandchild's.
                    holder.getView(R.id.ll_data_area).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                return;
                            }
                            PluginWorkHelper.jump(((Node) dataItemList.get(position)).getDisplayDesc().getUrl());
                            StatServiceUtil.trackEvent("data_area", "function", ((Node) dataItemList.get(position)).getDisplayDesc().getTitle());
                        }
                    });
                    break;
                case "alone":
                    // An alone cell reads only the first grandchild, whose display must be a
                    // SellerDataAreaChildDisplay for the casts below. With no grandchildren it
                    // returns without touching the holder's views.
                    if (((Node) dataItemList.get(position)).getNodes().size() < 1) {
                        return;
                    }
                    ((TextView) holder.getView(R.id.tv_child_title)).setText(String.valueOf(((SellerDataAreaChildDisplay) ((Node) dataItemList.get(position)).getNodes().get(0).getDisplayDesc()).getData_area_num()));
                    ((TextView) holder.getView(R.id.tv_child_unit)).setText(String.valueOf(((SellerDataAreaChildDisplay) ((Node) dataItemList.get(position)).getNodes().get(0).getDisplayDesc()).getData_area_unit()));

                    ((TextView) holder.getView(R.id.tv_child_content)).setText((((Node) dataItemList.get(position)).getNodes().get(0).getDisplayDesc().getTitle()));
                    String contrastTitle = ((SellerDataAreaChildDisplay) ((Node) dataItemList.get(position)).getNodes().get(0).getDisplayDesc()).getData_contrast_title();
                    // TextUtils.isEmpty treats null and "" alike, so both show an empty contrast
                    // title.
                    if (TextUtils.isEmpty(contrastTitle)) {
                        ((TextView) holder.getView(R.id.tv_child_contrast_title)).setText("");
                    } else {
                        ((TextView) holder.getView(R.id.tv_child_contrast_title)).setText(contrastTitle);
                    }
                    // getDimension returns pixels, hence COMPLEX_UNIT_PX. The bold, larger style
                    // is applied only when the grandchild is flagged as newly added.
                    if (((SellerDataAreaChildDisplay) ((Node) dataItemList.get(position)).getNodes().get(0).getDisplayDesc()).getIs_new_add()) {
                        ((TextView) holder.getView(R.id.tv_child_contrast_title)).setTypeface(Typeface.DEFAULT_BOLD);
                        ((TextView) holder.getView(R.id.tv_child_contrast_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_26));
                    }
                    String iconURL = ((SellerDataAreaChildDisplay) ((Node) dataItemList.get(position)).getNodes().get(0).getDisplayDesc()).getIcon();
                    // A null or empty icon URL hides the image view. Otherwise it is shown and the
                    // image is loaded into it.
                    if (TextUtils.isEmpty(iconURL)) {
                        ((ImageView) holder.getView(R.id.iv_icon)).setVisibility(GONE);
                    } else {
                        ((ImageView) holder.getView(R.id.iv_icon)).setVisibility(VISIBLE);
                        ImageLoadManager.loadImage(getContext(), iconURL, (((ImageView) holder.getView(R.id.iv_icon))));
                    }


                    holder.getView(R.id.child_line).setVisibility(position == dataItemList.size() - 1 ? GONE : VISIBLE);
                    // Unlike the blend cell, an alone cell opens and logs the first grandchild's
                    // URL and title.
                    holder.getView(R.id.ll_data_area).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                return;
                            }
                            PluginWorkHelper.jump(((Node) dataItemList.get(position)).getNodes().get(0).getDisplayDesc().getUrl());
                            StatServiceUtil.trackEvent("data_area", "function", ((Node) dataItemList.get(position)).getNodes().get(0).getDisplayDesc().getTitle());
                        }
                    });
                    break;
            }
        }
    }
}
