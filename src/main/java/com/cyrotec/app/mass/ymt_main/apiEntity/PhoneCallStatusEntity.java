package com.cyrotec.app.mass.ymt_main.apiEntity;

/**
 * 电话呼叫状态查询
 */
public class PhoneCallStatusEntity {
    /**
     * 是否显示引导文案(true, 显示；false，不显示)
     */
    public boolean call_enable;
    /**
     * 0客户端默认主动拨打给用户
     * 1客户端提示拨打
     * 2客户反向拨打
     */
    public int recommendation;
}
