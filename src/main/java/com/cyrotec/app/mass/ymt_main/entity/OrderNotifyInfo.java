package com.cyrotec.app.mass.ymt_main.entity;

/**
 * Plain data holder; close_time is 0 and the strings are null until assigned.
 */
public class OrderNotifyInfo {
    public String product_img;//商品图片
    public String order_id;//订单id
    public int close_time;//关闭时间
    public String page_path;//跳转页面地址
}
