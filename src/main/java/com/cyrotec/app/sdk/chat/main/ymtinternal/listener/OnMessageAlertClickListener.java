/*
 * Callback for a conversation popup: pin toggles get the conversation, confirmed deletions the
 * dialog id.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.listener;

import com.cyrotec.app.push.entity.YmtConversation;

public interface OnMessageAlertClickListener {
    void onSetTopClick(YmtConversation conversation);
    void onDeleteClick(String dialogId);
}
