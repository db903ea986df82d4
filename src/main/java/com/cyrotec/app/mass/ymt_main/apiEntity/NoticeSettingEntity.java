/*
 * Holds popup text, a guide gif, a button label and link, a type string and a hasOpened flag that
 * starts false.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class NoticeSettingEntity {
    public String desc;
    public String title;
    public String guideGif;
    public String btnText;
    public String btnTargetUrl;
    public String type;//"弹窗类型，hand_tip：手势引导"
    public boolean hasOpened = false;;
}
