package com.cyrotec.app.plugin.common.dao;

import com.cyrotec.app.push.entity.PollingMsg;

import java.util.ArrayList;

/**
 * The polling messages (activity, notice and user card messages) are kept by the push module,
 * which is not part of this program: it stores none here, so there is no newest message and no
 * unread user card.
 */
public class SubPollingMsgDao {

    /**
     * The newest message of any of these topic ids, or null when there is none.
     */
    public PollingMsg getNewMsgTimeByAction(ArrayList<String> topicIds) {
        return null;
    }

    public PollingMsg getNewMsgTimeByTopic(String topic) {
        return null;
    }

    public int queryUserCardMessageNum() {
        return 0;
    }

    public void readAllUserCardMessages() {
    }
}
