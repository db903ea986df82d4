/*
 * Renders a publish-guide card in a recycler list. onCreateView inflates the card and keeps the
 * context. onConfigView then fills a title, a description and a grid of tag tiles from the item's
 * fields. The inner ItemAdapter binds each Item to a reused tile and wires its tap. A tap either
 * opens the item's target_url or starts a video-only media picker that passes the tag name onward,
 * and either way a "publish_guide_finish" broadcast follows.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.adapter.YmtBaseAdapter;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.ViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.UpLoadMediaView;
import com.cyrotec.app.router.YMTIntent;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

public class PublishGuideViewItem implements YmtCommonRecyclerAdapter.IViewItem {
    Context context;
    String title;
    String desc;
    ArrayList<Item> tags;

    @Override
    public View onCreateView(Context context){
        this.context = context;
        View view = View.inflate(context, R.layout.view_publish_guide_card, null);
        return view;
    }

    /**
     * A null title or desc shows as empty text. The grid only gets a new adapter when tags has
     * entries, so with a null or empty list it keeps whatever adapter it already had.
     */
    @Override
    public void onConfigView(View view) {
        TextView tv_title = (TextView) ViewHolderUtil.get(view, R.id.tv_publish_item_title);
        TextView tv_desc = (TextView) ViewHolderUtil.get(view, R.id.tv_publish_item_desc);
        GridView gv_item = (GridView) ViewHolderUtil.get(view, R.id.gv_publish_item);
        tv_title.setText(title == null ? "" : title);
        tv_desc.setText(desc == null ? "" : desc);
        if (!ListUtil.isEmpty(tags)) {
            gv_item.setAdapter(new ItemAdapter(tags, view.getContext()));
        }
    }


    class ItemAdapter extends YmtBaseAdapter<Item>{
        Context adapterCtx;

        public ItemAdapter(List<Item> list, Context context) {
            super(list, context);
            adapterCtx = context;
        }

        /**
         * Tiles are recycled. A new tile is inflated only when convertView is null, and its
         * ViewHolder is stored as the tag so later calls skip the view lookups. When the item at
         * position is null, the tile is returned without new text, image or click listener.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Item item = mList.get(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(adapterCtx, R.layout.view_publish_guide_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (item != null) {
                if (!TextUtils.isEmpty(item.icon_img)){
                    ImageLoadManager.loadImage(adapterCtx, item.icon_img, holder.iv);
                }
                if (holder.tv != null){
                    holder.tv.setText(item.tag_name == null ? "" : item.tag_name);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // A fast repeat tap returns early but still calls onClickEventExit, so the
                        // enter and exit calls stay paired.
                        if(XClickUtil.isFastDoubleClick(hashCode(), v)){
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/viewItem/PublishGuideViewItem$ItemAdapter$$Lambda$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        // Only an item with is_video equal to 0 and a non-empty target_url
                        // navigates to the link. Any other is_video value, or an empty link, falls
                        // through to the video picker.
                        if (item.is_video == 0 && !TextUtils.isEmpty(item.target_url)) {
                            PluginWorkHelper.jump(item.target_url);
                        } else {
                            // The picker takes video only, allows the gallery, limits recording to
                            // 7 to 30 seconds and takes one file. It points onward to
                            // publish_treasure with the tag URL-encoded, so the tag "a b" gives
                            // "publish_treasure?default_tag=a%20b&source=video_mvp".
                            PluginWorkHelper.startMediaPick(new UpLoadMediaView.Builder()
                                    .setSource("video_mvp")
                                    .setAllow_gallery(true)
                                    .setHas_pic(false)
                                    .setHas_video(true)
                                    .setMax_file_byte(Integer.MAX_VALUE)
                                    .setMin_record_time(7)
                                    .setMax_record_time(30)
                                    .setTarget_url("publish_treasure?default_tag=" + Uri.encode(item.tag_name) + "&source=video_mvp")
                                    .setLimit_size(1)
                                    .setAdd_bgm(true)
                                    .setAdd_gif(true)
                                    .setLeft_size(1));
                        }
                        // This runs after either branch, so every tap that passes the repeat check
                        // sends the broadcast.
                        v.getContext().sendBroadcast(new YMTIntent().setAction("publish_guide_finish"));
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv;
            TextView tv;
            public ViewHolder(View view) {
                iv = (ImageView) view.findViewById(R.id.iv_publish_guide_tag);
                tv = (TextView) view.findViewById(R.id.tv_publish_guide_tag);
            }
        }
    }

    /**
     * Data for one tile. is_video chooses between link and picker, and tag_name is both the label
     * and the picker's default tag.
     */
    class Item{
        int is_video;
        String icon_img;
        String tag_name;
        String target_url;

    }

}
