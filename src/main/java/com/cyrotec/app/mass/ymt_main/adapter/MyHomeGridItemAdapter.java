/*
 * Supplies the cells of a grid on the "my home" page from a list of MyHomeItemEntity values, each
 * carrying an icon resource, a title string resource, a view id and a notification flag. getView
 * recycles cells through a holder kept as the view tag. It writes the entity's viewId onto the
 * cell's root view and attaches a click listener. That listener picks its action from the clicked
 * view's id, so the id written during binding is what routes the click. Each action records a
 * statistic through MyHomePageFragment and then opens a page, the feedback screen, a phone call or
 * a chat.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.MyHomeItemEntity;
import com.cyrotec.app.mass.ymt_main.fragment.MyHomePageFragment;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;
import com.cyrotec.app.plugin.common.manager.FeedbackManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.CallUtil;
import com.cyrotec.app.plugin.common.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.push.PushConstants;

import java.util.List;

/**
 * 我的主页的Grid Item 的adapter
 */

public class MyHomeGridItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, in which case getCount reports 0 and the grid is empty.
     */
    private List<MyHomeItemEntity> items;

    public MyHomeGridItemAdapter(Context context, List<MyHomeItemEntity> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the grid rebinds. Passing null empties
     * the grid.
     */
    public void setItems(List<MyHomeItemEntity> items) {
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
        // The position doubles as the id, so an id identifies an item only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyHomeGridItemHolder holder = null;
        // With no recycled cell offered, one is inflated and its child views are cached in a
        // holder kept as the tag, so later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_home_gird, null);
            holder = new MyHomeGridItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHomeGridItemHolder) convertView.getTag();
        }

        // Every field is rewritten on each bind because a recycled cell still shows whatever item
        // it held last.
        MyHomeItemEntity entity = items.get(position);
        holder.iconView.setImageResource(entity.imageViewId);
        holder.titleView.setText(entity.textViewId);
        // The listener reads this id back through view.getId() to choose the action. An entity
        // whose viewId matches no case runs only the guards and checkUserInfo when clicked.
        holder.rootView.setId(entity.viewId);
        // A new listener is created on each bind, and its own hashCode is the key later passed to
        // XClickUtil.
        holder.rootView.setOnClickListener(new MyHomeItemOnclickListener());
        // GONE rather than INVISIBLE, so the badge takes no space when there is no notification.
        holder.notifyView.setVisibility(entity.isHasNotification() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class MyHomeGridItemHolder {
        View rootView;
        TextView titleView;
        ImageView iconView;
        ImageView notifyView;

        public MyHomeGridItemHolder(View rootView) {
            this.rootView = rootView;
            iconView = (ImageView) this.rootView.findViewById(R.id.iv_my_home_grid);
            titleView = (TextView) this.rootView.findViewById(R.id.tv_my_home_grid);
            notifyView = (ImageView) this.rootView.findViewById(R.id.iv_my_home_grid_notify);
        }
    }

    /**
     * Shared by every cell. It branches on the id set in getView rather than on the item position.
     */
    private class MyHomeItemOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Two separate rapid-click guards run in turn. If either reports a repeat, the click
            // is dropped before any statistic or user check.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                return;
            }
            if (OnSingleClickListenerUtil.isQuickDoubleClick()){
                return;
            }
            // Runs for every click that passes the guards, whichever item was hit.
            UserInfoManager.getInstance().checkUserInfo();
            switch (view.getId()) {
                case R.id.my_home_item_help_center_id:  //帮助中心
                    MyHomePageFragment.statOtherFunction("常见问题");
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=rule");
                    break;
                case R.id.my_home_item_app_update: //检查更新

                    MyHomePageFragment.statOtherFunction("下载更新");
                    // A bare route name is passed to PluginWorkHelper.jump here, rather than a
                    // full page URI.
                    PluginWorkHelper.jump("update_app");
                    break;
                case R.id.my_home_item_feedback_id://意见反馈
                    MyHomePageFragment.statOtherFunction("意见反馈");//统计点击item
                    FeedbackManager.getInstance().startUmengFeedbackActivity(context);
                    break;
                case R.id.my_home_item_service_phone://客服电话
                    MyHomePageFragment.statOtherFunction("客服电话");//统计点击item
                    // The number to dial comes from ClientConfigManager at click time, not when
                    // the cell is bound.
                    CallUtil.call(context, ClientConfigManager.getYMT_TEL());
                    break;
                case R.id.my_home_item_service_online://在线客服
                    MyHomePageFragment.statOtherFunction("在线客服");//统计点击item
                    // The chat is started from the app's current activity, not the adapter's
                    // context. Any Throwable raised while resolving or starting it is printed and
                    // swallowed, so the click then has no visible effect.
                    try {
                        BaseYMTApp.getApp().getCurrentActivity().startActivity(PluginWorkHelper.resolveChattingIntent("" + PushConstants.CUSTOMER_SERVICE_UID, "0", "禾丰客服", "", "feed_back_circle",""));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


}
