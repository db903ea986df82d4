/*
 * Binds follow-customer cards to a RecyclerView, each with an avatar, a nickname cut to six
 * characters, a description, a follow button and an advert block. The button's text, colour and
 * enabled state come from the entity's focus flag. Tapping an enabled button records the row
 * position in selectedPosition and opens button_url, while tapping the row opens target_url.
 * Callers read the tapped row back through getSelectedPosition.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.entity.FollowCustomerInfoEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.CircleImageView;

public class FollowCustomerAdapter extends BaseRecyclerViewAdapter{

    /**
     * Row index of the last follow-button tap; it reads 0 until a button is tapped.
     */
    int selectedPosition = 0;

    public FollowCustomerAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_customer, null);
        return new ViewHolder(view);
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding is skipped when there is no list or the entry at this position is null, which
        // leaves the recycled row's old content in place.
        if (dataItemList == null) {
            return;
        }

        final FollowCustomerInfoEntity entity = (FollowCustomerInfoEntity) dataItemList.get(position);

        if (entity == null) {
            return;
        }

        ViewHolder customerViewHolder = (ViewHolder) holder;
        // Every row gets the px_24 left padding, and only the last row also gets it on the right,
        // so the end of the list has the same margin as the start.
        if (position == dataItemList.size() - 1) {
            customerViewHolder.bgLayout.setPadding((int) context.getResources().getDimension(R.dimen.px_24),
                    0, (int) context.getResources().getDimension(R.dimen.px_24), 0);
        } else {
            customerViewHolder.bgLayout.setPadding((int) context.getResources().getDimension(R.dimen.px_24),
                    0, 0, 0);
        }

        customerViewHolder.collectButton.setVisibility(View.VISIBLE);
        // If an entry is already followed but button_clicked is null, the button is disabled
        // with an empty text.
        if (entity.focus == 1) {

            customerViewHolder.collectButton.setEnabled(false);
            customerViewHolder.collectButton.setText(entity.button_clicked);
            customerViewHolder.collectButton.setBackground(context.getResources().getDrawable(R.drawable.bg_b7b7b7_corner_px_27));
        } else {

            // Any focus value other than 1 gets the active colour and the button text, and the
            // button accepts taps.
            customerViewHolder.collectButton.setText(entity.button);
            customerViewHolder.collectButton.setEnabled(true);
            customerViewHolder.collectButton.setBackground(context.getResources().getDrawable(R.drawable.bg_23be9f_corner_px_27));
        }

        customerViewHolder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The guard is keyed on this listener instance, so rapid repeat taps on the same
                // button are dropped before the position is recorded or the jump runs.
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    return;
                }

                // Records the index this row had when it was bound, not a freshly looked-up
                // adapter position.
                selectedPosition = position;

                PluginWorkHelper.jump(entity.button_url);

            }
        });

        // The default avatar is set first so a recycled row doesn't keep the last user's picture
        // when this entry has no avatar URL.
        customerViewHolder.avatar.setImageResource(R.drawable.avatar_img);
        if (entity.avatar_url != null && !TextUtils.isEmpty(entity.avatar_url)) {

            ImageLoadManager.loadAvatar(context, entity.avatar_url,
                    customerViewHolder.avatar);
        }

        String nickName = entity.nick_name;
        if (nickName != null) {

            // Names longer than six characters keep their first six plus "...", so an
            // eight-character name becomes six characters and the ellipsis. A null name is passed
            // to setText unchanged.
            if (nickName.length() > 6) {
                nickName = nickName.substring(0, 6) + "...";
            }
        }

        customerViewHolder.nickName.setText(nickName);

        customerViewHolder.descText.setText(entity.desc);

        customerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    return;
                }

                PluginWorkHelper.jump(entity.target_url);

            }
        });

        //广告
        customerViewHolder.advertLayout.setData(entity,1001);

    }

    public int getSelectedPosition () {

        return selectedPosition;
    }

    /**
     * Looks up the row's child views once, when the holder is created, so configViewHolder does no
     * lookups on each bind.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        TextView descText;
        TextView nickName;
        TextView collectButton;
        AdvertFrameLayout advertLayout;
        LinearLayout bgLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            avatar = (CircleImageView) itemView.findViewById(R.id.iv_customer_avatar);
            nickName = (TextView) itemView.findViewById(R.id.tv_customer_name);
            descText = (TextView) itemView.findViewById(R.id.tv_customer_desc);
            collectButton = (TextView) itemView.findViewById(R.id.bt_collect);
            advertLayout = (AdvertFrameLayout) itemView.findViewById(R.id.fl_advert);
            bgLayout = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }
}
