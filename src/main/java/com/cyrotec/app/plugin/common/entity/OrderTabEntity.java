package com.cyrotec.app.plugin.common.entity;

/**
 * An entry of the order bar of the "mine" page; order_num is the count shown on it.
 */
public class OrderTabEntity {

    public String tab_text;
    public String icon_url;
    public String target_url;
    public int order_num;

    public OrderTabEntity(String tab_text, String icon_url) {
        this.tab_text = tab_text;
        this.icon_url = icon_url;
    }
}
