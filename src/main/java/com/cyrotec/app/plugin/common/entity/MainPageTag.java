package com.cyrotec.app.plugin.common.entity;

/**
 * A tab of the recommend list: type and tag are sent with the list request; name is the tab's title.
 */
public class MainPageTag {

    public int tag;
    public String type;
    public String name;
    public String refresh_text;

    public MainPageTag(int tag, String type, String name) {
        this.tag = tag;
        this.type = type;
        this.name = name;
    }
}
