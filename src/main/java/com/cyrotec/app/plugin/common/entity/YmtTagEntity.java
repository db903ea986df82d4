package com.cyrotec.app.plugin.common.entity;

/**
 * A user identity tag: its icon (unauth_big_icon when not certified yet), texts and link.
 */
public class YmtTagEntity {

    public String title;
    public String desc;
    public String color;
    public String icon;
    public String big_icon;
    public String unauth_big_icon;
    public String target_url;
    private String name_full;

    public String getNameFull() {
        return name_full;
    }
}
