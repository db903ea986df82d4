/*
 * Banner display entry that adds public width and height fields, both 0 by default.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

/**
 * 新 卖家主页上插入的轮播条的封装类 带宽高
 */

public class SellerMainBannerV2Display extends BaseDisplay{
    public int height = 0;
    public int width = 0;
}
