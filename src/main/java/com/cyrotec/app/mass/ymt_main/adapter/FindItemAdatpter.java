package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.mass.ymt_main.apiEntity.FindItem;
import com.cyrotec.app.mass.ymt_main.view.VerticalSwitchTextView;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.cyrotec.app.plugin.common.ui.indicator.RedDotStyle;
import com.cyrotec.app.util.DisplayUtil;

import java.util.List;

/**
 * Rows of the find list. Items of type 1 are image banners, and every other type is a normal row
 * with icon, title and news badges.
 */
public class FindItemAdatpter extends BaseAdapter {
    private Context context;
    private List<FindItem> items;
    private DisplayImageOptions iconOptions;
    private final DisplayImageOptions headOptions;

    public FindItemAdatpter(List<FindItem> items, Context context) {
        this.items = items;
        this.context = context;

        // Icons fall back to one grey colour drawable. headOptions below use the default avatar
        // drawable in the same three places.
        iconOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(new ColorDrawable(0xff999999))
                .showImageOnFail(new ColorDrawable(0xff999999))
                .showImageOnLoading(new ColorDrawable(0xff999999))
                .build();

        headOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(context.getResources().getDrawable(R.drawable.default_avatar_rect))
                .showImageOnFail(context.getResources().getDrawable(R.drawable.default_avatar_rect))
                .showImageOnLoading(context.getResources().getDrawable(R.drawable.default_avatar_rect))
                .build();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public FindItem getItemAt(int position) {
        return items.get(position);
    }

    /**
     * The item id is just the position, so ids are not stable across data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null item skips all binding, so a recycled view keeps whatever it showed before.
        FindItem item = items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_find, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else { // recycle
            holder = (ViewHolder) convertView.getTag();
        }

        if (item != null) {
            // Banner rows stay fully hidden until their bitmap loads. If bg is null or empty, the
            // row is never shown.
            if (item.type == 1) {
                holder.adLayout.setVisibility(View.GONE);
                holder.normalLayout.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                if (item.is_show_icon == 1) {
                    holder.adTag.setVisibility(View.VISIBLE);
                } else {
                    holder.adTag.setVisibility(View.GONE);
                }
                String bg = item.bg;
                if (bg != null && bg.length() > 0) {
                    ImageLoader.getInstance().displayImage(bg, holder.adBg, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // Ad height is scaled to the full screen width while keeping the
                            // bitmap's aspect ratio. For example, 750 × 300 on a 1080 px screen
                            // gives 432. Multiplying before dividing keeps the int result from
                            // collapsing to 0.
                            if (bitmap == null) return;
                            int height = bitmap.getHeight() * DisplayUtil.getScreenWidth() / bitmap.getWidth();
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.adLayout.getLayoutParams();
                            params.height = height;
                            holder.adLayout.setLayoutParams(params);
                            holder.adLayout.setVisibility(View.VISIBLE);
                            holder.lineView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                }

            } else {
                holder.adLayout.setVisibility(View.GONE);
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                String icon = item.icon;
                if (icon != null && icon.length() > 0) {
                    ImageLoader.getInstance().displayImage(icon, holder.icon, iconOptions);
                } else {
                    holder.icon.setImageDrawable(null);
                }
                String title = item.title;
                holder.title.setText(title);
                // The news widgets are reset on every bind because views are recycled. Each one is
                // turned back on only by a matching flag in item.news.
                holder.newsDesc.setVisibility(View.GONE);
                holder.newsHead.setVisibility(View.GONE);
                holder.unreadMsgDot.setVisibility(View.GONE);
                holder.newDot.setVisibility(View.GONE);
                if (item.news != null) {
                    if (item.news.desc != null && item.news.desc.size() > 0) {
                        holder.newsDesc.setTextContent(item.news.desc);
                        holder.newsDesc.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(item.news.update_head)) {
                        holder.newsHead.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(item.news.update_head, holder.newsHead, headOptions);
                    }

                    if (item.news.update_red == 1) {
                        holder.unreadMsgDot.setVisibility(View.VISIBLE);
                    }

                    if (item.news.unread_num > 0) {
                        holder.unreadNumDot.setVisibility(View.VISIBLE);
                        holder.unreadNumDot.setNumber(item.news.unread_num);

                    } else {
                        holder.unreadNumDot.setVisibility(View.GONE);
                    }

                    // is_new takes priority over the unread count. The "new" dot replaces the
                    // number dot.
                    if (item.is_new == 1) {
                        holder.newDot.setVisibility(View.VISIBLE);
                        holder.unreadNumDot.setVisibility(View.GONE);
                    }

                    // This runs only for the entry titled like the business_circle string that has
                    // tabs. Its unread count and red flag are written to preferences on every bind
                    // of that row.
                    if (context.getResources().getString(R.string.business_circle).equals(item.title) && item.tab_list != null && item.tab_list.size() > 0) {
                        YmtMainPrefrences.getSharedInstance().saveUnReadNews(item.news.unread_num);
                        YmtMainPrefrences.getSharedInstance().saveUpdateRed(item.news.update_red);
                    }

                }

            }
        }
        return convertView;
    }

    /**
     * Each RedDot gets its style once, when the view is inflated. It is not restyled on rebinding.
     */
    static class ViewHolder {
        ImageView icon;
        TextView title;
        RedDot unreadNumDot;

        View normalLayout;
        View adLayout;
        View lineView;
        View adTag;


        public ViewHolder(View v) {
            normalLayout = v.findViewById(R.id.rl_normal);
            adLayout = v.findViewById(R.id.fl_ad);
            lineView = v.findViewById(R.id.view_line);
            adTag = v.findViewById(R.id.tv_ad_tag);
            adBg = (ImageView) v.findViewById(R.id.iv_ad_bg);

            this.icon = (ImageView) v.findViewById(R.id.iv_find_item_icon);
            this.title = (TextView) v.findViewById(R.id.iv_find_item_title);
            this.unreadNumDot = (RedDot) v.findViewById(R.id.tv_find_item_unread_num);
            unreadNumDot.init(RedDotStyle.NUMBER);
            this.rightArrow = (ImageView) v.findViewById(R.id.iv_find_item_right_arrow);
            this.newsHead = (ImageView) v.findViewById(R.id.iv_find_item_news_head);
            this.newsDesc = (VerticalSwitchTextView) v.findViewById(R.id.iv_find_item_news_desc);
            this.unreadMsgDot = (RedDot) v.findViewById(R.id.iv_find_not_read_msg_num);
            unreadMsgDot.init(RedDotStyle.UNREAD);
            this.newDot = (RedDot) v.findViewById(R.id.iv_new);
            newDot.init(RedDotStyle.NEW);
        }

        ImageView rightArrow;
        ImageView newsHead;
        VerticalSwitchTextView newsDesc;
        ImageView adBg;
        RedDot unreadMsgDot;
        RedDot newDot;
    }
}
