package com.cyrotec.app.mass.ymt_main.apiEntity;

public class RedDotProfile{
    public String user_avatar;
    /**
     * exist is a long flag, so compare it with 1 rather than treating it as a boolean.
     */
    public long exist;  //判断有没有图标 1:有 0:没有
    public String title;    //跳转页面标题
    public String target_url;   //跳转页面url
    public String content;  //描述标题文字
}
