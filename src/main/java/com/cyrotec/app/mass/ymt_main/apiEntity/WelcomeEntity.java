package com.cyrotec.app.mass.ymt_main.apiEntity;

public class WelcomeEntity {

    public String welcomeMsg;//消息内容
    /**
     * This has no default and is null unless set.
     */
    public String rejectReason;
    public int type;//我的界面弹框显示内容
    //1：认证成功
    //2：认证未通过
    //3：信息补充
    //4：不进行任何操作
}
