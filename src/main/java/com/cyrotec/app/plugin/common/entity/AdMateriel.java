package com.cyrotec.app.plugin.common.entity;

/**
 * One ad: its picture (img_local_path once downloaded), the link it opens and the attr the ad
 * report sends back.
 */
public class AdMateriel {

    private int ad_id;
    public String ad_title;
    public String img_url;
    public String img_local_path;
    public String url;
    public String attr;
    public int is_show_icon;//1: 显示"广告"角标
    public transient boolean isTracked;

    public int getAd_id() {
        return ad_id;
    }
}
