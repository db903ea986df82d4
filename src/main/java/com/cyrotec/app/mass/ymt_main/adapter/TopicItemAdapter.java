/*
 * Shows a row of topic chips from TagSuggestEntity items and tracks one selected index. Tapping a
 * chip records its position, rebinds every row so that only that chip keeps the highlight, and
 * posts the entity on the "action_topic_result" event. selectById selects by id from code and
 * posts nothing. The selected index is public and is read on every bind, so any change to it shows
 * after the next rebind.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;

public class TopicItemAdapter extends BaseRecyclerViewAdapter {

    /**
     * -1 means nothing is selected; a tap or selectById sets it, and this class never clears it.
     */
    public int selectedPosition = -1;

    public TopicItemAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout attributes on the XML root are dropped; the text
        // view's params are set on every bind instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_choose_topic, null);

        return new ViewHolder(contentView);
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (dataItemList == null) return;

        final TagSuggestEntity entity = (TagSuggestEntity) dataItemList.get(position);
        if (entity == null) {
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.topicText.setText(entity.name);

        // Only the first chip gets a px_16 left margin, and the height is px_55 either way. Both
        // branches set params so that a recycled holder never keeps the wrong margin.
        if (position == 0) {
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, context.getResources().getDimensionPixelSize(R.dimen.px_55));
            textParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.px_16), 0, 0, 0);
            viewHolder.topicText.setLayoutParams(textParams);
        } else {
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, context.getResources().getDimensionPixelSize(R.dimen.px_55));
            textParams.setMargins(0, 0, 0, 0);
            viewHolder.topicText.setLayoutParams(textParams);
        }

        // Both branches set the style, so a recycled holder drops an earlier highlight.
        if (selectedPosition == position) {
            viewHolder.topicText.setBackgroundResource(R.drawable.bg_23be9f_with_corner_px_4);
            viewHolder.topicText.setTextColor(context.getResources().getColor(R.color.color_23be9f));
        } else {
            viewHolder.topicText.setBackgroundResource(R.drawable.bg_999999_with_corner_px_4);
            viewHolder.topicText.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

        viewHolder.topicText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Inside the anonymous listener, hashCode() is the listener's own, so the
                // double-click check is keyed per bound listener.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                // position is the one captured at bind time. The highlight is applied here at
                // once, then notifyDataSetChanged rebinds all rows so the previously selected chip
                // goes back to the unselected style.
                selectedPosition = position;
                viewHolder.topicText.setBackgroundResource(R.drawable.bg_23be9f_with_corner_px_4);
                viewHolder.topicText.setTextColor(context.getResources().getColor(R.color.color_23be9f));

                notifyDataSetChanged();
                // Listeners receive the tapped entity object itself.
                RxEvents.getInstance().post("action_topic_result", entity);
            }
        });

    }

    /**
     * 根据topic_id选择相应的话题
     *
     * @param topicId
     */
    public void selectById(int topicId) {
        // The first entry whose id matches wins, and null entries are skipped. Without a match the
        // selection stays as it was. Only the matched row and the previously selected row are
        // rebound, and no event is posted.
        if (dataItemList == null || dataItemList.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataItemList.size(); i++) {
            TagSuggestEntity entity = (TagSuggestEntity) dataItemList.get(i);
            if (entity == null) {
                continue;
            }
            if (entity.id == topicId) {
                int oldPosition = selectedPosition;
                selectedPosition = i;
                if (oldPosition != -1 && oldPosition != i) {
                    notifyItemChanged(oldPosition);
                }
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Holds the single tv_topic TextView that every bind styles.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView topicText;

        public ViewHolder(View itemView) {
            super(itemView);
            topicText = (TextView) itemView.findViewById(R.id.tv_topic);
        }
    }
}
