package com.cyrotec.app.sdk.chat.main.ymtinternal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.plugin.common.entity.YmtTagEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;
import com.cyrotec.app.sdk.chat.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户角色标签
 */
public class ChatUserTypeView extends LinearLayout {
    private UserTypeAdapter adapter;

    public ChatUserTypeView(Context context) {
        this(context, null);
    }

    public ChatUserTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatUserTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_chat_user_type, this);
        RecyclerView recyclerView = findViewById(R.id.rcv_type_view);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new UserTypeAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置用户标签，最多展示三个，展示的位置按传入的顺序来
     */
    public void setInfo(List<Integer> buyerTags) {
        if (buyerTags == null || buyerTags.isEmpty()) {
            if (adapter != null) {
                adapter.setEntities(new ArrayList<YmtTagEntity>());
            }
            return;
        }
        List<YmtTagEntity> tagEntities = new ArrayList<>();
        for (Integer tagId : buyerTags) {
            YmtTagEntity ymtTagById = YmtTagsConfigManager.getInstance().getYmtTagById(1, tagId);
            if (ymtTagById != null) {
                tagEntities.add(ymtTagById);
            }
            if (tagEntities.size() >= 3) {
                break;
            }
        }

        if (!tagEntities.isEmpty()) {
            if (adapter != null) {
                adapter.setEntities(tagEntities);
            }
        } else {
            if (adapter != null) {
                adapter.setEntities(new ArrayList<YmtTagEntity>());
            }
        }
    }

    private static final class UserTypeAdapter extends RecyclerView.Adapter<UserTypeAdapter.UserTypeViewHolder> {
        private final Context context;
        private List<YmtTagEntity> entities;

        UserTypeAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public UserTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_view_user_type, parent, false);
            return new UserTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull UserTypeViewHolder holder, int position) {
            YmtTagEntity ymtTagEntity = entities.get(position);
            if (ymtTagEntity == null || holder.iconView == null || TextUtils.isEmpty(ymtTagEntity.icon)) {
                if (holder.iconView != null) {
                    // An empty URL clears the image and cancels a load still running for the tag
                    // this holder showed before, which would otherwise land after the clearing.
                    ImageLoadManager.loadCornerImage(context, null, holder.iconView, 0);
                }
                return;
            }
            if (position != 0) {
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) holder.iconView.getLayoutParams();
                layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.px_4), 0, 0, 0);
                holder.iconView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) holder.iconView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                holder.iconView.setLayoutParams(layoutParams);
            }
            int round = context.getResources().getDimensionPixelSize(R.dimen.px_2);
            ImageLoadManager.loadCornerImage(context, ymtTagEntity.icon, holder.iconView, round, 0);
        }

        void setEntities(List<YmtTagEntity> entities) {
            if (this.entities == null) {
                this.entities = new ArrayList<>();
            }
            this.entities.clear();
            this.entities.addAll(entities);
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return entities == null ? 0 : entities.size();
        }

        static final class UserTypeViewHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;

            UserTypeViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_user_tpye);
            }
        }
    }
}
