/*
 * Holds one notice-setting guide item. hasOpened starts false until a caller sets it.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity;

public class NoticeSettingEntity {
    public String title;
    public String desc;
    public String type;
    public String btnText;
    public String guideGif;
    public String btnTargetUrl;
    public boolean hasOpened = false;
}
