/*
 * Holds one person's tag data keyed by customer id. It has plain getters and setters and an equals
 * that compares all four fields by value.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity;

import java.util.List;
import java.util.Objects;

public class ChatTagEntity {
    private long customer_id;
    private String tag_name;
    private List<Integer> certification_mark;
    private String shoot_icon;

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public List<Integer> getCertification_mark() {
        return certification_mark;
    }

    public void setCertification_mark(List<Integer> certification_mark) {
        this.certification_mark = certification_mark;
    }

    public String getShoot_icon() {
        return shoot_icon;
    }

    public void setShoot_icon(String shoot_icon) {
        this.shoot_icon = shoot_icon;
    }

    /**
     * Objects.equals counts two null fields as equal and compares the mark lists element by
     * element, in order.
     */
    @Override
    public boolean equals(Object other) {
        if (other==null){
            return false;
        }
        if (!(other instanceof ChatTagEntity)){
            return false;
        }
        ChatTagEntity newObj=(ChatTagEntity)other;
        // For example, entries with the same id, tag and icon but marks [1, 2] and [2, 1] are not
        // equal.
        return (newObj.getCustomer_id()==customer_id)&&
                (Objects.equals(newObj.certification_mark, certification_mark))&&
                (Objects.equals(newObj.getTag_name(), tag_name))&&
                (Objects.equals(newObj.getShoot_icon(), shoot_icon));
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null tag_name prints as 'null', the same as
        // the text null.
        return "ChatTagEntity{" +
                "customer_id=" + customer_id +
                ", tag_name='" + tag_name + '\'' +
                ", certification_mark=" + certification_mark +
                ", shoot_icon='" + shoot_icon + '\'' +
                '}';
    }
}
