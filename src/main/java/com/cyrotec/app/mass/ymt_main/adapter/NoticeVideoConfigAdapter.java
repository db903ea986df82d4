/*
 * Shows guide videos, each row a preview picture loaded by ImageLoadManager and a name. setData
 * replaces the whole list and redraws it. A tap serialises the full list with Gson and opens
 * BigVideoVerticalActivity with it and the tapped index, so the player screen gets every video and
 * knows where to start. The owning NoticeSettingActivity serves as the inflater context, the image
 * context and the starter of that activity.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.BigVideoVerticalActivity;
import com.cyrotec.app.mass.ymt_main.activity.NoticeSettingActivity;
import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeVideoSettingEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import java.util.ArrayList;

/**
 * The guide videos of the notification settings: preview picture and name. A tap plays the
 * videos full screen from the tapped one.
 */
public class NoticeVideoConfigAdapter extends RecyclerView.Adapter<NoticeVideoConfigAdapter.VideoViewHolder> {
    private final NoticeSettingActivity activity;
    /**
     * Starts empty so getItemCount is 0 before the first setData.
     */
    private ArrayList<NoticeVideoSettingEntity> items = new ArrayList<>();

    public NoticeVideoConfigAdapter(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    public void setData(ArrayList<NoticeVideoSettingEntity> items) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never meet null;
        // the whole list is redrawn because no finer change is reported.
        this.items = items == null ? new ArrayList<NoticeVideoSettingEntity>() : items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.view_item_notice_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {
        NoticeVideoSettingEntity item = items.get(position);
        ImageLoadManager.loadImage(activity, item.prePicUrl, holder.preview);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When XClickUtil.isFastDoubleClick returns true for this listener's hash code and
                // view, the tap is dropped and nothing opens.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                Intent intent = new Intent(activity, BigVideoVerticalActivity.class);
                // The index travels as a string, e.g. position 2 becomes "2", next to the JSON of
                // the whole list; position is the value captured when the row was bound.
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("entity", new Gson().toJson(items));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class VideoViewHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;

        VideoViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_video_pic);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
