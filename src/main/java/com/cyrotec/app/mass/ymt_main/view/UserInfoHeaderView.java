/*
 * Builds a header of avatar, name and unread text in code and keeps three pieces of state: the
 * login flag and two unread counts. setInfo, updateUnreadMessage and updateUnreadNotifications
 * each store their input and then call showUnread. showUnread rebuilds the text from all three
 * values, so the calls can come in any order. While logged out, the header shows the prompt and
 * the default avatar, and a tap opens SMS verification.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserInfoEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.util.XClickUtil;

/**
 * Head of the user's own moments list: avatar and name (or a login prompt) and the counts of
 * unread comments and notifications.
 */
public class UserInfoHeaderView extends LinearLayout {
    private final Activity activity;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView unreadView;
    private int unreadMessages;
    private int unreadNotifications;
    /**
     * Read by the click listener and by showUnread. Counts stored while logged out appear once
     * setInfo is called with true.
     */
    private boolean loggedIn;

    public UserInfoHeaderView(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.px_24);
        setPadding(padding, padding, padding, padding);
        int avatarSize = getResources().getDimensionPixelSize(R.dimen.px_96);
        avatarView = new ImageView(activity);
        avatarView.setImageResource(R.drawable.my_home_icon_default_avatar);
        addView(avatarView, new LayoutParams(avatarSize, avatarSize));
        nameView = new TextView(activity);
        nameView.setPadding(padding, 0, padding, 0);
        nameView.setTextColor(getResources().getColor(R.color.color_333333));
        // Width 0 with weight 1 lets the name fill the space between the fixed-size avatar and the
        // unread text.
        addView(nameView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        unreadView = new TextView(activity);
        unreadView.setTextColor(getResources().getColor(R.color.color_999999));
        addView(unreadView);
        setOnClickListener(v -> {
            // Only a logged-out header reacts to taps, and quick repeat taps are dropped.
            if (!loggedIn && !XClickUtil.isFastDoubleClick(hashCode(), v)) {
                PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this.activity);
            }
        });
        // This call comes last because it uses nameView, avatarView and unreadView, which must
        // already exist. It starts the header in the logged-out state.
        setInfo(false, "", null);
    }

    /**
     * loggedIn false shows the login prompt; otherwise the name and, when given, the avatar.
     */
    public void setInfo(boolean loggedIn, String name, UserInfoEntity userInfo) {
        this.loggedIn = loggedIn;
        nameView.setText(loggedIn ? name : "登录后查看我的动态");
        // A missing user entity or an empty avatar_url falls back to the default avatar, so a
        // reused header never keeps an earlier picture.
        if (loggedIn && userInfo != null && !TextUtils.isEmpty(userInfo.avatar_url)) {
            ImageLoadManager.loadImage(activity, userInfo.avatar_url, avatarView);
        } else {
            avatarView.setImageResource(R.drawable.my_home_icon_default_avatar);
        }
        showUnread();
    }

    public void updateUnreadMessage(int unreadMessages) {
        this.unreadMessages = unreadMessages;
        showUnread();
    }

    public void updateUnreadNotifications(int unreadNotifications) {
        this.unreadNotifications = unreadNotifications;
        showUnread();
    }

    private void showUnread() {
        StringBuilder text = new StringBuilder();
        // Each count appears only when logged in and above zero. With 3 comments and 2
        // notifications, the text is 3 with its suffix, a space, then 2 with its suffix. With both
        // counts at 0, the view is hidden.
        if (loggedIn && unreadMessages > 0) {
            text.append(unreadMessages).append("条新评论");
        }
        if (loggedIn && unreadNotifications > 0) {
            text.append(text.length() > 0 ? " " : "").append(unreadNotifications).append("条新通知");
        }
        unreadView.setText(text);
        unreadView.setVisibility(text.length() > 0 ? VISIBLE : GONE);
    }
}
