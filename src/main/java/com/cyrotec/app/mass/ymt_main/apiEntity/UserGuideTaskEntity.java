/*
 * Plain record of string fields for a guide task; isHide is true only when hide is exactly "0",
 * and null gives false.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class UserGuideTaskEntity {

    public String desc;
    public String hide;
    public String hide_banner;
    public String target_url;
    public String button;
    public String button_target_url;
    public String title;
    public String hint;

    public boolean isHide(){
        return "0".equals(hide);
    }
}
