/*
 * Renders one row of an authentication-center list for YmtCommonRecyclerAdapter: onCreateView
 * inflates the row layout, and onConfigView fills it from the tag that YmtTagsConfigManager
 * returns for type_id. The caller sets the public type_id and status fields before the adapter
 * configures the row. The tag supplies the title, the description and the jump target; status
 * picks the big icon URL and the small status badge.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;
import com.cyrotec.app.plugin.common.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.util.ViewHolderUtil;
import com.cyrotec.app.util.ToastUtil;

public class AuthCenterInfoViewItem implements YmtCommonRecyclerAdapter.IViewItem {
    /**
     * The status codes compared against the status field; any other value shows no big image and
     * no badge.
     */
    private static final int NONE = 0;
    private static final int WAITTING = 1;
    private static final int FAILED = 2;
    private static final int PASSED = 3;

    public int type_id;
    public int status;

    @Override
    public View onCreateView(Context parent) {
        return LayoutInflater.from(parent).inflate(R.layout.view_item_auth_center, null);
    }

    @Override
    public void onConfigView(View convertView) {
        ImageView mBigIconView = (ImageView) ViewHolderUtil.get(convertView, R.id.iv_auth_info);
        ImageView mStatusIconView = (ImageView) ViewHolderUtil.get(convertView, R.id.iv_auth_status);
        TextView mTitleView = (TextView) ViewHolderUtil.get(convertView, R.id.tv_auth_status_title);
        TextView mDescView = (TextView) ViewHolderUtil.get(convertView, R.id.tv_auth_status_description);

        // Without a matching tag the method returns early, leaving the title, description, icons
        // and click listener untouched.
        YmtTagEntity ymtTagById = YmtTagsConfigManager.getInstance().getYmtTagById(1, type_id);
        if (ymtTagById == null) {
            return;
        }
        mTitleView.setText(ymtTagById.title);
        mDescView.setText(ymtTagById.desc);

        convertView.setOnClickListener(v -> {
            // A tag with no target_url only shows a toast and never jumps.
            if (TextUtils.isEmpty(ymtTagById.target_url)) {
                ToastUtil.show("敬请期待");
                return;
            }
            if (!OnSingleClickListenerUtil.isQuickDoubleClick(800)) {
                PluginWorkHelper.jump(ymtTagById.target_url);
            }
        });

        String iconUrl = "";
        int statusIcon = 0;
        // Waiting and failed use unauth_big_icon; none and passed use big_icon. Only none leaves
        // statusIcon at 0, which hides the badge below. For example, status 2 loads
        // unauth_big_icon and shows the fail drawable.
        switch (status) {
            case NONE:
                iconUrl = ymtTagById.big_icon;
                break;
            case WAITTING:
                iconUrl = ymtTagById.unauth_big_icon;
                statusIcon = R.drawable.icon_auth_center_waitting;
                break;
            case FAILED:
                iconUrl = ymtTagById.unauth_big_icon;
                statusIcon = R.drawable.icon_auth_center_fail;
                break;
            case PASSED:
                iconUrl = ymtTagById.big_icon;
                statusIcon = R.drawable.icon_auth_center_passed;
                break;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoadManager.loadImage(convertView.getContext(), iconUrl, mBigIconView);
        }
        if (statusIcon != 0) {
            mStatusIconView.setVisibility(View.VISIBLE);
            mStatusIconView.setImageResource(statusIcon);
        } else {
            mStatusIconView.setVisibility(View.GONE);
        }
    }
}
