package com.cyrotec.app.mass.ymt_main.entity;

/**
 * Plain data holder; x and y start at 0 and is_up at false.
 */
public class TipsLocation {
    public String key;//代表细节位置
    public String tips;//tips提示内容
    public float x;//tips在容器的具体x轴
    public float y;//tips在容器的具体y轴
    public boolean is_up;//tips在x轴的上方还是下方
}
