package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;

/**
 * Row adapter for the ringtone list. Each item is a ringtone name String.
 */
class RingToneSettingActivity$1 extends CommonRecyclerAdapter {

    final RingToneSettingActivity activity;

    RingToneSettingActivity$1(RingToneSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    protected void getItemView(RecyclerViewHolderUtil holderUtil, int position) {
        String item = (String) getItem(position);
        TextView tvRingtone = (TextView)holderUtil.getView(R.id.tv_ringtone);
        ImageView ivRingtone = (ImageView)holderUtil.getView(R.id.iv_ringtone);
        tvRingtone.setText(this.activity.stripMp3Extension(item));
        // A row is checked only when its name equals the current ringtone. Rows do not depend on
        // bind order.
        if ((TextUtils.isEmpty(this.activity.currentRingtone)) || (!this.activity.currentRingtone.equals(item)))
        {
            tvRingtone.setTextColor(-13421773);
            ivRingtone.setImageResource(R.drawable.check_bok_uncheck_ovial);
        }
        else
        {
            tvRingtone.setTextColor(-16733045);
            ivRingtone.setImageResource(R.drawable.check_bok_checked_ovial);
        }
        // The listener is rebuilt on every bind, so a recycled row view acts on the item it now
        // shows.
        holderUtil.itemView.setOnClickListener(new RingToneSettingActivity$1$1(this, item));
    }

    protected int getLayouId()
    {
        return R.layout.item_ringtone;
    }
}
