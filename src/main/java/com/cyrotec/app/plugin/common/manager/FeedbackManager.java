package com.cyrotec.app.plugin.common.manager;

import android.content.Context;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * The user's feedback: the feedback page, and the number of replies not read yet, which the
 * feedback service stores in the SharedPreferences file {@link #PREFS_NAME}.
 */
public class FeedbackManager {

    public static final String PREFS_NAME = "feedback";
    public static final String KEY_UNREAD_REPLY_NUM = "unread_reply_num";
    private static final FeedbackManager instance = new FeedbackManager();

    public static FeedbackManager getInstance() {
        return instance;
    }

    public void startUmengFeedbackActivity(Context context) {
        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/page_advice");
    }

    public int unreadReplyNum() {
        return BaseYMTApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_UNREAD_REPLY_NUM, 0);
    }
}
