package com.cyrotec.app.push.dao;

/**
 * The polling messages. They are kept by the push module, which is not part of this program, so
 * there are none here and none are unread.
 */
public class IPollingMsgDao {

    public int getUnreadCount() {
        return 0;
    }
}
