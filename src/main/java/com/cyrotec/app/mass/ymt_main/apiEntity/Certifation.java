/*
 * Holds a banner url and the url it links to, as private fields that start null and are read and
 * written only through getters and setters.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class Certifation{
    /**
     * 审核认证banner url
     */
    private String banner;
    /**
     * 审核认证banner跳转url
     */
    private String targeturl;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getTargeturl() {
        return targeturl;
    }

    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
    }
}
