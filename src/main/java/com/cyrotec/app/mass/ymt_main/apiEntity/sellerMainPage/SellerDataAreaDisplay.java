/*
 * Display entry for the seller data area that adds a user identity code, which is -1 until it is
 * set.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

/**
 * 卖家主页数据区域的封装类
 */

public class SellerDataAreaDisplay extends BaseDisplay {

    private int user_identity = -1;//0:个人，1 普通商家,2 推荐商家

    public int getUser_identity() {
        return user_identity;
    }

    public void setUser_identity(int user_identity) {
        this.user_identity = user_identity;
    }
}
