/*
 * Display entry for the seller daily task that adds red-dot text and interval plus guide text and
 * interval, each with a plain getter and setter.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

/**
 * 每日卖家任务封装类
 */

public class SellerDailyTask extends BaseDisplay {

    /**
     * Strings start empty and intervals start at -1, so before any setter runs a read gives empty
     * text and a negative interval, not null or zero.
     */
    private String red_content = "";//小红点的文字
    private int red_interval = -1;//红点出现时间间隔（秒）
    private int guide_interval = -1;//引导出现的时间间隔（秒）
    private String guide_content = "";//引导文字



    public String getRed_content() {
        return red_content;
    }

    public void setRed_content(String red_content) {
        this.red_content = red_content;
    }

    public int getRed_interval() {
        return red_interval;
    }

    public void setRed_interval(int red_interval) {
        this.red_interval = red_interval;
    }

    public int getGuide_interval() {
        return guide_interval;
    }

    public void setGuide_interval(int guide_interval) {
        this.guide_interval = guide_interval;
    }

    public String getGuide_content() {
        return guide_content;
    }

    public void setGuide_content(String guide_content) {
        this.guide_content = guide_content;
    }
}
