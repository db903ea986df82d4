/*
 * Holds two page-structure config version numbers and a seller main page value, all stored as long
 * fields.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

/**
* 用于拉取底层权限和控制我的界面和供应商的布局配置
*/
public class UpdateConfigVersionEntity {

    /**
     * main_page_struct_version : 0
     * seller_page_struct_version : 0
     */

    public long main_page_struct_version;//获取我的界面控制配置的版本号
    public long seller_page_struct_version;//获取供应商界面控制配置的版本号
    public long seller_main_page;//获取供应商的首页权限

}
