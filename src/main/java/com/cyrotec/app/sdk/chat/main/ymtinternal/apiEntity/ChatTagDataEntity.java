/*
 * Wraps the list of per-person tag entries. The getter returns the stored list itself, which may
 * be null.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity;

import java.util.List;

public class ChatTagDataEntity {
    private List<ChatTagEntity> person_tag_list;

    public List<ChatTagEntity> getPerson_tag_list() {
        return person_tag_list;
    }

    public void setPerson_tag_list(List<ChatTagEntity> person_tag_list) {
        this.person_tag_list = person_tag_list;
    }
}
