/*
 * Lists the users who liked a moment, each row an avatar and a user name, from a list fixed at
 * construction with no setter. Binding picks the first non-empty avatar field and falls back to a
 * bundled default picture. A tap opens that user's card through PluginWorkHelper.showUserCard with
 * the row's user_id.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserSimpleEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import java.util.ArrayList;

/**
 * The people who liked a moment: avatar and name; a tap opens the user's card.
 */
public class PraiseListItemAdapter extends RecyclerView.Adapter<PraiseListItemAdapter.PraiseViewHolder> {
    private final Context context;
    private final ArrayList<UserSimpleEntity> praisers;

    public PraiseListItemAdapter(Context context, ArrayList<UserSimpleEntity> praisers) {
        this.context = context;
        // A null list becomes an empty one, so the adapter shows no rows instead of failing in
        // getItemCount.
        this.praisers = praisers == null ? new ArrayList<UserSimpleEntity>() : praisers;
    }

    @NonNull
    @Override
    public PraiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PraiseViewHolder(LayoutInflater.from(context).inflate(R.layout.praise_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PraiseViewHolder holder, int position) {
        final UserSimpleEntity praiser = praisers.get(position);
        // avatar_url wins when non-empty, otherwise avatar is used; e.g. avatar_url "" and avatar
        // "a.png" gives "a.png". If both are empty, the default drawable is set below.
        String avatar = TextUtils.isEmpty(praiser.avatar_url) ? praiser.avatar : praiser.avatar_url;
        if (TextUtils.isEmpty(avatar)) {
            // Setting the default explicitly keeps a recycled holder from still showing the
            // picture of the user it was bound to before.
            holder.avatar.setImageResource(R.drawable.my_home_icon_default_avatar);
        } else {
            ImageLoadManager.loadImage(context, avatar, holder.avatar);
        }
        holder.name.setText(praiser.user_name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that XClickUtil.isFastDoubleClick reports as a fast repeat is ignored;
                // praiser is final, so the listener reads the user of this bind.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                PluginWorkHelper.showUserCard(praiser.user_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return praisers.size();
    }

    static final class PraiseViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        PraiseViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
