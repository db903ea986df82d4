package com.cyrotec.app.mass.ymt_main.apiEntity;

/**
 * 我的页 红点相关字段
 */
public class StructuredDesc {
    public long red_dot_unread=0L; //红点
    /**
     * Because total_unread already includes red_dot_unread, adding the two counts it twice.
     */
    public long total_unread=0L;   //其他类型的未读消息合并到一个Tab上的未读消息数, 其中包括了红点数
    public long red_dot_exist=0L;  //是否展示红点
    public RedDotProfile red_dot_profile;
}
