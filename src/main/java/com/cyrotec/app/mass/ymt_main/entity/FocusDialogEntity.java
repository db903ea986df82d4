package com.cyrotec.app.mass.ymt_main.entity;

/**
 * 卖家主页，联系他弹出框的内容
 */
public class FocusDialogEntity{

    /**
     * 卖家的customer_id
     */
    public String customer_id;
    /**
     * 卖家的头像
     */
    public String avatar_url;
    /**
     * 卖家的昵称
     */
    public String nick_name;

    /**
     * 是否关注卖家
     */
    public boolean focusStatus;

    /**
     * 身份
     */
    public String identity;

    /**
     * 显示在卖家的后面的文字
     */
    public String relation;

    /**
     * 关注程度
     */
    public String concern;
}
