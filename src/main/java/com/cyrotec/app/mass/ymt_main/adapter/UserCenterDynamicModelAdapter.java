/*
 * Fills a grid of cells from DynamicModelItemEntity items; each cell shows an icon, a label and an
 * optional notify icon. getView reuses cell views through a holder kept in the view's tag. Each
 * bind attaches a click listener that records the label for stats, and for the login way, before
 * jumping to the item's target_url.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.fragment.MyHomePageFragment;
import com.cyrotec.app.mass.ymt_main.viewItem.DynamicModelViewItem;
import com.cyrotec.app.plugin.common.adapter.YmtBaseAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import java.util.List;

public class UserCenterDynamicModelAdapter extends YmtBaseAdapter<DynamicModelViewItem.DynamicModelItemEntity> {

    public UserCenterDynamicModelAdapter(List<DynamicModelViewItem.DynamicModelItemEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyHomeGridItemHolder myHomeGridItemHolder = null;
        // A new cell stores its holder as the tag and a recycled cell reads it back, so the view
        // lookups run once per cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_home_gird, null);
            myHomeGridItemHolder = new MyHomeGridItemHolder(convertView);
            convertView.setTag(myHomeGridItemHolder);
        } else {
            myHomeGridItemHolder = (MyHomeGridItemHolder) convertView.getTag();
        }

        final DynamicModelViewItem.DynamicModelItemEntity item = mList.get(position);
        // An empty image or empty text clears that field, so a recycled cell never shows an
        // earlier item's icon or label.
        if (!TextUtils.isEmpty(item.img)) {
            ImageLoadManager.loadImage(mContext, item.img, myHomeGridItemHolder.gridIcon);
        } else {
            myHomeGridItemHolder.gridIcon.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.text)) {
            myHomeGridItemHolder.gridText.setText(item.text);
        } else {
            myHomeGridItemHolder.gridText.setText("");
        }
        // The listener is replaced on each bind and captures this item. In a lambda, hashCode() is
        // the adapter's, so one double-click check is shared by all cells.
        myHomeGridItemHolder.rootView.setOnClickListener(v -> {
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                return;
            }
            if (!TextUtils.isEmpty(item.text)) {
                // The login way is set only while PhoneNumberManager.getInstance().isPhoneVerified() returns false. The
                // jump below depends only on target_url, not on text.
                if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
                    PhoneNumberManagerHelp.getInstance().setLoginWay(item.text);
                }
                // Stats are recorded only for items with a label.
                MyHomePageFragment.statDynamicFunction(item.text);
            }
            if (!TextUtils.isEmpty(item.target_url)) {
                PluginWorkHelper.jump(item.target_url);
            }
        });
        // Set on every bind, so a recycled cell never keeps an earlier item's notify icon.
        myHomeGridItemHolder.notifyIcon.setVisibility(item.hasRedPoint() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Caches the root and the three child views so getView can rebind without looking them up
     * again.
     */
    class MyHomeGridItemHolder {
        View rootView;
        ImageView gridIcon;
        TextView gridText;
        ImageView notifyIcon;

        public MyHomeGridItemHolder(View rootView) {
            this.rootView = rootView;
            gridIcon = rootView.findViewById(R.id.iv_my_home_grid);
            gridText = rootView.findViewById(R.id.tv_my_home_grid);
            notifyIcon = rootView.findViewById(R.id.iv_my_home_grid_notify);
        }
    }
}
