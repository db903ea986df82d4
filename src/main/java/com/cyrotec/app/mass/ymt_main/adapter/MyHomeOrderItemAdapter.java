/*
 * Binds the order tabs on the "my home" page from OrderTabEntity values: an icon loaded by URL, a
 * title and a count badge. Views are recycled through a holder kept as the view tag, and each bind
 * sets or clears every field so a reused cell shows nothing left over. Clicking a tab records a
 * statistic and then requires a bound phone number. Without one, it opens SMS verification. With
 * one, it opens the tab's target_url, or shows a toast if that URL is empty.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.fragment.MyHomePageFragment;
import com.cyrotec.app.plugin.common.entity.OrderTabEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.List;

/**
 * 我的主页的交易Grid Item 的adapter
 */

public class MyHomeOrderItemAdapter extends BaseAdapter {

    Context context;
    /**
     * May be null, in which case getCount reports 0.
     */
    private List<OrderTabEntity> items;

    public MyHomeOrderItemAdapter(Context context, List<OrderTabEntity> items) {
        this.context = context;
        this.items = items;

    }

    /**
     * Replaces the list and refreshes the grid through notifyDataSetChanged.
     */
    public void setItems(List<OrderTabEntity> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHomeGridItemHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_home_order, null);
            holder = new MyHomeGridItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHomeGridItemHolder) convertView.getTag();
        }

        // Declared final so the click listener created below can capture the entity for this
        // position.
        final OrderTabEntity entity = items.get(position);
        // The icon and title are cleared when the server value is empty.
        if (!TextUtils.isEmpty(entity.icon_url)) {
            ImageLoadManager.loadImage(context, entity.icon_url, holder.iconView);
        } else {
            // Clearing the drawable keeps a recycled cell from showing the previous tab's icon.
            holder.iconView.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(entity.tab_text)) {
            holder.titleView.setText(entity.tab_text);
        } else {
            holder.titleView.setText("");
        }

        // A count of 1 or more shows the badge, capped at 99. An order_num of 150 is written back
        // to the entity as 99 and shown as "99", so the larger count is lost from the entity. Zero
        // or a negative count hides the badge.
        if (entity.order_num > 0) {
            holder.orderNumView.setVisibility(View.VISIBLE);
            if (entity.order_num > 99) {
                entity.order_num = 99;
            }
            // Joining with an empty string turns the int into text. Passing the bare int to
            // setText would make it look up a string resource id instead.
            holder.orderNumView.setText("" + entity.order_num);
        } else {
            holder.orderNumView.setVisibility(View.GONE);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is the new anonymous listener's own hashCode, which differs on each
                // bind.
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    return;
                }
                // The statistic is sent before the second quick-click check, so a click dropped by
                // isQuickDoubleClick is still counted.
                if (!TextUtils.isEmpty(entity.tab_text)) {
                    MyHomePageFragment.statOrderFunction(entity.tab_text);
                }

                if (OnSingleClickListenerUtil.isQuickDoubleClick()) {
                    return;
                }
                // A user without a bound phone is sent to SMS verification and never reaches the
                // target page.
                if (!PhoneNumberManager.getInstance().isBindPhone()) {
                    PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", context);
                    return;
                }

                // An empty target_url shows a retry toast instead of navigating.
                if (!TextUtils.isEmpty(entity.target_url)) {
                    PluginWorkHelper.jump(entity.target_url);
                } else {
                    ToastUtil.show("网络异常, 请稍候重试!");
                }
            }
        });

        return convertView;
    }

    class MyHomeGridItemHolder {
        View rootView;
        TextView titleView;
        ImageView iconView;
        TextView orderNumView;

        public MyHomeGridItemHolder(View rootView) {
            this.rootView = rootView;
            iconView = (ImageView) this.rootView.findViewById(R.id.iv_my_home_grid);
            titleView = (TextView) this.rootView.findViewById(R.id.tv_my_home_grid);
            orderNumView = (TextView) this.rootView.findViewById(R.id.tv_my_home_order_num);
        }
    }
}
