/*
 * Lists notification and permission settings in a RecyclerView. Position 0 is a header counting
 * the settings still off, and each later position shows items[position - 1] with its number,
 * title, description, optional guide image and action button. The button's background and text
 * depend on the entity's type and hasOpened flag. A click on the button routes by type:
 * "follow_wechat" opens an outer page after a phone-binding check, "open_always_on" switches
 * settings on in place, some types open system screens when OSUtil reports MIUI, and anything else
 * jumps to btnTargetUrl.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeSettingEntity;
import com.cyrotec.app.mass.ymt_main.util.JumpOuterPageUtil;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.util.AlwaysOnNotificationUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.util.OSUtil;

import java.util.ArrayList;

//推送等开启设置

public class NoticeOpenConfigAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Null until setItems is called. getItemCount is then 0, so not even the header is shown.
     */
    private ArrayList<NoticeSettingEntity> items;

    /**
     * Replaces the list and rebinds every row, header included.
     */
    public void setItems(ArrayList<NoticeSettingEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public NoticeOpenConfigAdapter(Context context) {
        this.context = context;
    }

    /**
     * 创建View
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType comes from getItemViewType: 0 for the header at position 0, 1 for every setting
        // row.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_notice_open, null);
            // Inflating with a null root drops the layout's own size attributes, so explicit
            // params make the row fill the width and wrap its height.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_notice_open, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ConfigViewHolder(view);
        }
    }

    /**
     * 绑定View
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Nothing is bound while the list is unset.
        if (items == null) return;
        if (position == 0) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // Counts the entries not yet opened. With three entities, one of them opened, the
            // header reads "开启以下2项…", with the 2 coloured by Html.fromHtml.
            int num = 0;
            for (NoticeSettingEntity entity : items) {
                if (!entity.hasOpened) {
                    num++;
                }
            }
            headerHolder.summaryView.setText(Html.fromHtml("开启以下" + "<font color='#03A1FF'>" + num + "</font>" + "项权限可更及时收到消息"));

        } else {

            ConfigViewHolder viewHolder = (ConfigViewHolder) holder;

            // Offset by one because the header takes position 0. The shown number is the adapter
            // position, so the first setting reads "1".
            final NoticeSettingEntity entity = items.get(position - 1);
            viewHolder.orderView.setText("" + (position));

            // An empty btnText hides the button, but the hasOpened branch below can still set text
            // on it.
            if (TextUtils.isEmpty(entity.btnText)) {
                viewHolder.actionView.setVisibility(View.GONE);
            } else {
                viewHolder.actionView.setVisibility(View.VISIBLE);
                viewHolder.actionView.setText(entity.btnText);
            }
            if (!TextUtils.isEmpty(entity.desc)) {
                viewHolder.descView.setText(entity.desc);
            } else {
                viewHolder.descView.setText("");
            }
            if (!TextUtils.isEmpty(entity.title)) {
                viewHolder.titleView.setText(entity.title);
            } else {
                viewHolder.titleView.setText("");
            }
            // The guide image is hidden when no URL is given, so a recycled row does not show an
            // old image.
            if (TextUtils.isEmpty(entity.guideGif)) {
                viewHolder.gifView.setVisibility(View.GONE);
            } else {
                viewHolder.gifView.setVisibility(View.VISIBLE);
                ImageLoadManager.loadImage(context, entity.guideGif, viewHolder.gifView);
            }
            // Both branches set every style, so a recycled row never keeps the previous type's
            // look.
            if ("follow_wechat".equals(entity.type)) {
                viewHolder.actionView.setBackgroundResource(R.drawable.bg_fd9804_corner);
                viewHolder.orderView.setBackgroundResource(R.drawable.icon_label_digital);
                viewHolder.orderView.setTextColor(Color.WHITE);
            } else {
                viewHolder.actionView.setBackgroundResource(R.drawable.bg_00ac8b_corner);
                viewHolder.orderView.setBackground(null);
                viewHolder.orderView.setTextColor(0xFF333333);
            }

            //灰色背景操作
            if (entity.hasOpened) {
                // Opened entries get the grey button, except "open_notification". That type is
                // given back the unopened background and the "去设置" text, so the user can still
                // reach settings. Both named types also have their title replaced by fixed text.
                viewHolder.actionView.setBackgroundResource(R.drawable.bg_grey_corner);
                if ("open_notification".equals(entity.type)) {
                    viewHolder.actionView.setBackgroundResource(R.drawable.bg_00ac8b_corner);
                    viewHolder.titleView.setText("开启系统通知开关");
                    viewHolder.actionView.setText("去设置");
                } else if ("follow_wechat".equals(entity.type)) {
                    viewHolder.titleView.setText("关注禾丰微信服务号");
                    viewHolder.actionView.setText("已关注");
                }
            }
            viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The key is the new anonymous listener's own hashCode, which differs on each
                    // bind.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        return;
                    }
                    // Clicks on opened entries do nothing, except for "open_notification", which
                    // stays clickable to match its restored button.
                    if (entity.hasOpened && !"open_notification".equals(entity.type)) {
                        return;
                    }
                    /**
                     * 关注服务号
                     */
                    if ("follow_wechat".equals(entity.type)) {
                        // Only a user with a bound phone reaches the target page. Others are sent
                        // to SMS verification.
                        if (PhoneNumberManager.getInstance().isBindPhone()) {
                            JumpOuterPageUtil.jumpToPage(entity.btnTargetUrl);
                        } else {
                            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", context);
                        }
                    } else if ("open_always_on".equals(entity.type)) {
                        // Turns on both switches, then marks the entity opened and relabels its
                        // button. notifyDataSetChanged rebinds everything, so the header count
                        // drops by one and the button turns grey.
                        AlwaysOnNotificationUtil.switchAlwaysOn(true);
                        AlwaysOnNotificationUtil.switchDoubleRingtone(true);
                        entity.hasOpened = true;
                        entity.btnText = "已开启";
                        notifyDataSetChanged();
                    } else {
                        //BackgroundRun
                        if (OSUtil.getInstance().isMiui() && "background_run".equals(entity.type)) {
                            // Any Exception from building or starting this intent is printed and
                            // ignored, so the click then has no effect.
                            try {
                                Intent intent = new Intent("miui.intent.action.HIDDEN_APPS_CONFIG_ACTIVITY");
                                intent.putExtra("package_name", BaseYMTApp.getApp().getPackageName());
                                intent.putExtra("package_label", BaseYMTApp.getApp().getAppInfo().getAppName());
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (OSUtil.getInstance().isMiui() && "open_notification".equals(entity.type)) {
                            // "open_notification" on MIUI uses OSUtil's notification-settings
                            // screen. On other systems it falls through to btnTargetUrl like the
                            // remaining types.
                            OSUtil.getInstance().openNotificationSetting(v.getContext());
                        } else {
                            //箭头操作
                            //外部页面处理
                            JumpOuterPageUtil.jumpToPage(entity.btnTargetUrl);
                        }
                    }
                }
            });

        }
    }

    /**
     * 获取当前列表的条数
     *
     * @return
     */

    @Override
    public int getItemCount() {
        // One extra row for the header. A null list gives 0 rows.
        return items == null ? 0 : items.size() + 1;
    }

    /**
     * Only position 0 is the header. Every other position is a setting row.
     */
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Holds the header's summary text, which onBindViewHolder fills with the count of unopened
     * settings.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {

        private TextView summaryView;

        public HeaderHolder(View itemView) {
            super(itemView);
            summaryView = (TextView) itemView.findViewById(R.id.tv_sumary);
        }
    }

    /**
     * Caches the views of one setting row so rebinding skips the findViewById lookups.
     */
    private class ConfigViewHolder extends RecyclerView.ViewHolder {
        private TextView orderView;
        private TextView titleView;
        private TextView actionView;
        private TextView descView;
        private ImageView gifView;

        public ConfigViewHolder(View itemView) {
            super(itemView);
            orderView = (TextView) itemView.findViewById(R.id.tv_order);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            actionView = (TextView) itemView.findViewById(R.id.btn_action);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            gifView = (ImageView) itemView.findViewById(R.id.iv_gif);
        }
    }
}
