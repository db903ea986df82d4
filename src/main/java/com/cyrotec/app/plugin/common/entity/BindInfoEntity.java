package com.cyrotec.app.plugin.common.entity;

/**
 * The accounts bound to the user: the phone (uinfo) and WeChat (wxinfo, bind 1: bound).
 */
public class BindInfoEntity {

    public UInfo uinfo;
    public WxInfo wxinfo;

    public static class UInfo {
        public String mobile;
    }

    public static class WxInfo {
        public int bind;
        public String user_name;
    }
}
