/*
 * Banner display entry that adds an integer banner id, defaulting to 0, with a getter and setter.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

/**
 * 卖家主页上插入的轮播条的封装类
 */

public class SellerMainBannerDisplay extends BaseDisplay {
    private int st_id = 0;//横幅id

    public int getSt_id() {
        return st_id;
    }

    public void setSt_id(int st_id) {
        this.st_id = st_id;
    }
}
