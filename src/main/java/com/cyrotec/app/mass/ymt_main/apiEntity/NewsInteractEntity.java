/*
 * Serializable news item with text, media, customers and a target url; its equality and hash
 * depend only on msg_id.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import com.cyrotec.app.plugin.common.entity.YaTrackEntity;

import java.io.Serializable;
import java.util.List;

public class NewsInteractEntity extends YaTrackEntity implements Serializable{
    public long msg_id;
    public String type;
    public String text;
    public String desc;
    public String icon;
    public String img;
    public String content;
    public List<NewsCustomerEntity> customers;

    public String target_url;
    public String created_time;

    @Override
    public boolean equals(Object obj) {
        NewsInteractEntity o = obj instanceof NewsInteractEntity ? (NewsInteractEntity) obj : null;
        // Matching ids, 0 with 0 included, return true here; for differing ids the next branch
        // also gives false, as with 5 against 7, and a null or non-matching type gives false.
        if (o != null && msg_id == o.msg_id) {
            return true;
        }
        if (o != null && o.msg_id != 0) {
            return msg_id == o.msg_id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the decimal text of msg_id, so equal ids always give equal hashes.
        return String.valueOf(msg_id).hashCode();
    }
}
