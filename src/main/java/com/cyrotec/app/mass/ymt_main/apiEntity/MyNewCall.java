package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.util.Objects;

public class MyNewCall {
    public long call_time;//  来电时间
    public Long customer_id; //通话发起或者收到，对方cid
    public String client_name;//    放企业/客户简称
    public String client_avatar;//   客户logo
    public String call_str;   //  异常情况提示语 open_app 唤起App
    public int call_flag;//    app内拨出：-1，app外拨出电话：0，被叫通话：1，未接电话：2
    public int call_status;//0 正常结束通话 1 拨号有异常
    public String call_reason;//    异常原因（拒接/未接）
    public int[] user_privilege_tags;//    客户标签列表，0:购 1:会员 2:抢 3:订 4:授权
    public int[] user_cert_tags;//  客户认证标签列表，0:加V 1:认证
    public int evaluate_status;//  评价状态,-1 无评价数据 0 诚信护航介绍 1 可评价 2 已评
    public String evaluate_txt;//  通话结束文案,当call_flag为-1)
    public String evaluate_url;//


    /**
     * Two calls are equal when customer_id matches, whatever their time or status.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MyNewCall myNewCall = (MyNewCall) o;

        return Objects.equals(customer_id, myNewCall.customer_id);
    }

    /**
     * customer_id may be null here; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(customer_id);
    }
}
