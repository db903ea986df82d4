/*
 * Holds a video's name, url, preview picture, click url and login flag.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class NoticeVideoSettingEntity {
    public String name;
    public String url;
    public String prePicUrl;
    public String clickUrl;
    public int needLogin;//1 需要登录, 0 不需要登录
}
