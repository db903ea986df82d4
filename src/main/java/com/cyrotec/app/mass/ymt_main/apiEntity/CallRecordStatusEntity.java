/*
 * Plain data holder for a call record's avatar, name, summary and two integer flags.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class CallRecordStatusEntity {
    public String avatar;
    public String name;
    public String summary;
    public int call_enable;//  是否能打电话1为可以拨打电话
    public int sticky_on_top;//  是否置顶，1为置顶
}
