/*
 * Data holder for the seller main page header. It groups what the header shows: the left title
 * area, the face-to-face pay button, the shop-type and business-grade links, the right title with
 * its red dot, and the member rank badge. Every field is private with a plain getter and setter,
 * and no setter validates or changes its input. String fields start empty, so they read as null
 * only after a setter passes null.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

/**
 * 卖家主页头部的封装类
 */

public class SellerHeaderDisplay extends BaseDisplay {
    /**
     * 注意全部都是服务器上返回的key
     */
    private String title_left_text = "";//header左边的文字
    /**
     * The text and its target URL are set independently, and nothing here checks that a target is
     * present when text is set.
     */
    private String title_left_targeturl = "";//左边文字点击后的目标页面
    private String area_left_icon = ""; //左边头像
    /**
     * A second left-side icon string, kept apart from area_left_icon; both start empty.
     */
    private String title_left_icon = "";

    private String face_pay_url = "";//面对面付按钮跳转的url

    /**
     * URLs are stored as plain strings with no format check; a reader sees the empty default when
     * none was set.
     */
    private String business_grade_targeturl = "";//经营模式跳转的url
    private String shop_type_targeturl = "";//点击会员充值的url

    private String title_right_text = "";//右边（今日特惠文字）

    private String title_right_targeturl = "";//右边目标跳转的url
    private String title_right_red_content = "";//右上角红点的内容
    /**
     * Unlike the other int fields, this interval defaults to -1 rather than 0, so an interval that
     * was never set reads as negative.
     */
    private int title_right_red_interval = -1;//右上角红点刷新的间隔时间

    private String shop_type_img = "";//店铺认证类型的图片的url
    /**
     * Both rank ids are ints defaulting to 0, while the rank level and its label below are
     * strings, so a level such as one star stays display text.
     */
    private int user_rank_type_id = 0;//用户代表的等级的枚举，（对应会员信息表的type）
    private int user_rank_group_id = 0;//用户代表组等级的枚举(对应的是会员信息表中的rank_group_id)
    private String user_rank_num = "";//用户代表的等级，如1星商家，2星商家，3星商家
    private String user_rank_text = "";//用户代表的等级对应的文字

    public String getTitle_left_text() {
        return title_left_text;
    }

    public void setTitle_left_text(String title_left_text) {
        this.title_left_text = title_left_text;
    }

    public String getTitle_left_targeturl() {
        return title_left_targeturl;
    }

    public void setTitle_left_targeturl(String title_left_targeturl) {
        this.title_left_targeturl = title_left_targeturl;
    }

    public String getArea_left_icon() {
        return area_left_icon;
    }

    public void setArea_left_icon(String area_left_icon) {
        this.area_left_icon = area_left_icon;
    }

    public String getTitle_left_icon() {
        return title_left_icon;
    }

    public void setTitle_left_icon(String title_left_icon) {
        this.title_left_icon = title_left_icon;
    }

    public String getFace_pay_url() {
        return face_pay_url;
    }

    public void setFace_pay_url(String face_pay_url) {
        this.face_pay_url = face_pay_url;
    }

    public String getShop_type_targeturl() {
        return shop_type_targeturl;
    }

    public void setShop_type_targeturl(String shop_type_targeturl) {
        this.shop_type_targeturl = shop_type_targeturl;
    }

    public String getBusiness_grade_targeturl() {
        return business_grade_targeturl;
    }

    public void setBusiness_grade_targeturl(String business_grade_targeturl) {
        this.business_grade_targeturl = business_grade_targeturl;
    }

    public String getTitle_right_text() {
        return title_right_text;
    }

    public void setTitle_right_text(String title_right_text) {
        this.title_right_text = title_right_text;
    }

    public String getTitle_right_targeturl() {
        return title_right_targeturl;
    }

    public void setTitle_right_targeturl(String title_right_targeturl) {
        this.title_right_targeturl = title_right_targeturl;
    }

    public String getTitle_right_red_content() {
        return title_right_red_content;
    }

    public void setTitle_right_red_content(String title_right_red_content) {
        this.title_right_red_content = title_right_red_content;
    }

    /**
     * Returns the raw interval with no conversion; unlike the seconds noted in SellerDailyTask, no
     * unit is stated for it here.
     */
    public int getTitle_right_red_interval() {
        return title_right_red_interval;
    }

    public void setTitle_right_red_interval(int title_right_red_interval) {
        this.title_right_red_interval = title_right_red_interval;
    }


    public String getShop_type_img() {
        return shop_type_img;
    }

    public void setShop_type_img(String shop_type_img) {
        this.shop_type_img = shop_type_img;
    }

    public int getUser_rank_type_id() {
        return user_rank_type_id;
    }

    public void setUser_rank_type_id(int user_rank_type_id) {
        this.user_rank_type_id = user_rank_type_id;
    }

    public int getUser_rank_group_id() {
        return user_rank_group_id;
    }

    public void setUser_rank_group_id(int user_rank_group_id) {
        this.user_rank_group_id = user_rank_group_id;
    }

    public String getUser_rank_num() {
        return user_rank_num;
    }

    public void setUser_rank_num(String user_rank_num) {
        this.user_rank_num = user_rank_num;
    }

    public String getUser_rank_text() {
        return user_rank_text;
    }

    public void setUser_rank_text(String user_rank_text) {
        this.user_rank_text = user_rank_text;
    }
}
