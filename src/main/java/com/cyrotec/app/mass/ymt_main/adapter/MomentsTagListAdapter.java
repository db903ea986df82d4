/*
 * Adapter for a topic picker where position 0 is always an input row and every later position is a
 * tag row bound from dataItemList. Tapping the input row tells the listener and then opens the
 * "moments_add_topic" page through jumpForResult. Tapping a tag row hands its TagSuggestEntity to
 * the listener. Tag rows are labelled by type: "hot" and "local" each get their own text, color,
 * size and background.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity;
import com.cyrotec.app.mass.ymt_main.listener.OnTagTypeSelectListener;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

public class MomentsTagListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Values returned by getItemViewType; only the position decides which one is used.
     */
    public static final int TYPE_INPUT = 0;
    public static final int TYPE_TAG = 1;


    /**
     * Receives input and selection events. It may be null, in which case taps notify no one,
     * though the input row still opens its page.
     */
    OnTagTypeSelectListener listener;

    // 0  : input  1 : tag

    public MomentsTagListAdapter(Context context, LinearLayoutManager manager) {
        super(context, manager);
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup viewGroup, int viewType) {
        // Both layouts are inflated without a parent. Tag rows then get explicit MATCH_PARENT
        // width and WRAP_CONTENT height params, while the input row gets none.
        if (viewType == TYPE_INPUT) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.item_public_moments_topic_layout, null);
            ViewHolderInput viewHolderInput = new ViewHolderInput(view);
            return viewHolderInput;
        } else {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.item_public_moments_tag_layout, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolderInput) {
            ((ViewHolderInput) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/adapter/MomentsTagListAdapter$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // The listener is told first, and then the add-topic page is opened for a
                    // result.
                    if (listener != null) {
                        listener.onInput();
                    }
                    PluginWorkHelper.jumpForResult("moments_add_topic", 111);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // A null list leaves the tag row unbound.
            if (dataItemList == null) {
                return;
            }
            // The tag is read from dataItemList at the same position the row is bound at, and it
            // must be a TagSuggestEntity.
            final TagSuggestEntity entity = (TagSuggestEntity) dataItemList.get(position);
            ViewHolder holder = (ViewHolder) viewHolder;
            if (entity != null) {
                // Requires a non-null name. Names longer than 16 characters are cut to the first
                // 16 plus "...". Example: a 20-character name shows characters 0 to 15 followed by
                // "...".
                holder.nameView.setText(entity.name.length() > 16 ? entity.name.substring(0, 16) + "..." : entity.name);
                // "hot" tags get a red label at px_24 on the bg_blank_with_ef4743_corners
                // drawable. "local" tags get a grey label at px_28 on a transparent background.
                // Any other type, null included, gets empty text on a transparent background.
                if (entity.type != null && entity.type.equals("hot")) {
                    holder.tagView.setText("推荐");
                    holder.tagView.setTextColor(0xffef4743);
                    holder.tagView.setTextSize(DisplayUtil.getDimenSize(R.dimen.px_24));
                    holder.tagView.setBackgroundResource(R.drawable.bg_blank_with_ef4743_corners);
                } else if (entity.type != null && entity.type.equals("local")) {
                    holder.tagView.setText("最近使用");
                    holder.tagView.setTextColor(0xff999999);
                    holder.tagView.setTextSize(DisplayUtil.getDimenSize(R.dimen.px_28));
                    holder.tagView.setBackgroundResource(R.color.transparent);
                } else {
                    holder.tagView.setText("");
                    holder.tagView.setBackgroundResource(R.color.transparent);
                }
                // The click captures the entity from this bind, so it reports the tag the row was
                // last bound with.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/adapter/MomentsTagListAdapter$2");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        if (listener != null) {
                            listener.onSelect(entity);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }


    @Override
    public int getDataViewTypeCount() {
        // Two types, matching TYPE_INPUT and TYPE_TAG.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_INPUT;   //点击输入
        } else {
            return TYPE_TAG;    //选择类目
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView tagView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_tag_name);
            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }

    private class ViewHolderInput extends RecyclerView.ViewHolder {

        public ViewHolderInput(View itemView) {
            super(itemView);
        }
    }


    public OnTagTypeSelectListener getListener() {
        return listener;
    }

    /**
     * Replaces the listener; passing null stops event delivery.
     */
    public void setListener(OnTagTypeSelectListener listener) {
        this.listener = listener;
    }
}
