/*
 * Sorts the conversation list in place: pinned entries come first by descending set_top, then
 * newer entries come first by descending action_time.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.utils;

import com.cyrotec.app.push.entity.YmtConversation;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *
 * 消息页UI逻辑
 */

public class MessageUIUtils {
    //重新排列会话列表
    public static void sortConversations(List<YmtConversation> ymtConversationList) {
        Collections.sort(ymtConversationList, new Comparator<YmtConversation>() {
            @Override
            public int compare(YmtConversation o1, YmtConversation o2) {
                // Example: pin 1 with time 5 precedes pin 0 with time 9; among equal pins, time 9
                // precedes time 5.
                if (o1.getSet_top() == o2.getSet_top()) {
                    return Long.compare(o2.getAction_time(), o1.getAction_time());
                }
                return o1.getSet_top() > o2.getSet_top() ? -1 : 1;
            }
        });
    }
}
