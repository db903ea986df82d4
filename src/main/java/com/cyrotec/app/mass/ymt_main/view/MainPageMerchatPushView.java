package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.UnreadMessageManager;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.cyrotec.app.plugin.common.ui.indicator.RedDotStyle;
import com.cyrotec.app.plugin.common.util.XClickUtil;

/**
 * Entry to the merchant messages with their unread count; shown to logged-in users only. A tap
 * clears the count and opens the message list.
 */
public class MainPageMerchatPushView extends FrameLayout {
    private final RedDot unreadDot;
    private final UnreadMessageManager.UnreadUpdate unreadListener = count -> refreshUnread();

    public MainPageMerchatPushView(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.px_24);
        setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("商家消息");
        title.setTextColor(getResources().getColor(R.color.color_333333));
        addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        unreadDot = new RedDot(context);
        unreadDot.init(RedDotStyle.NUMBER);
        addView(unreadDot, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
        setOnClickListener(v -> {
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                return;
            }
            UnreadMessageManager.getInstance().clearMerchantUnread();
            refreshUnread();
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=merchant_msg_list");
        });
        UnreadMessageManager.getInstance().addMerchantUnreadListener(unreadListener);
        refreshUnread();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        UnreadMessageManager.getInstance().addMerchantUnreadListener(unreadListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UnreadMessageManager.getInstance().removeMerchantUnreadListener(unreadListener);
    }

    private void refreshUnread() {
        if (!PhoneNumberManager.getInstance().isLoggedIn()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int unread = UnreadMessageManager.getInstance().getMerchantUnread();
        unreadDot.setVisibility(unread > 0 ? VISIBLE : GONE);
        unreadDot.setNumber(unread);
    }
}
