package com.cyrotec.app.plugin.common.entity;

/**
 * A tab of the recommend list: type and tag are sent with the list request.
 */
public class MainPageTag {

    public int tag;
    public String type;
    public String refresh_text;

    public MainPageTag(int tag, String type, String refresh_text) {
        this.tag = tag;
        this.type = type;
        this.refresh_text = refresh_text;
    }
}
