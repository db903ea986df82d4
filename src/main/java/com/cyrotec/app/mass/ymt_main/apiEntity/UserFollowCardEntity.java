/*
 * Extends UserBusinessCircleEntity with follow-card fields. These cover the card image and text
 * with target links, a liker list, agreement links and their switch, and follow state. They also
 * cover rank and recommendation labels, user tag images, and the call, message and follow button
 * texts. The class declares fields only and has no logic.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import com.cyrotec.app.plugin.common.entity.ButtonEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;

import java.util.ArrayList;
import java.util.List;

public class UserFollowCardEntity extends UserBusinessCircleEntity {//主播页

    public long object_id;
    public String card_img;
    public String card_img_tag;
    public String card_content;
    public String card_target_url;
    public String buss_title;
    public String head_img;
    public String card_button_url;
    public String card_button;
    public String usercard_url;
    /**
     * Each liker carries only a name, an id and avatar URLs, through UserSimpleEntity.
     */
    public ArrayList<UserSimpleEntity> praise_list;//点赞信息
    public String address;
    public String ad_tag;//标签组合。标签之间以#隔开
    public String more;//文字定义为“更多”
    public String more_target_url;//target跳转主播页

    //额外动态数据
    public String button;//按钮名字
    public ButtonEntity user_agreement;//用户协议
    public ButtonEntity privacy_agreement;//隐私协议
    public boolean isTelescopic = false;//点赞是否展开超过三排
    public int agreement_switch = 0;//“0”：无协议，“1”：用户及隐私协议，“2”：用户协议，"3":隐私协议
    /**
     * finish_follow is an int flag and finish_focus is a separate boolean; nothing in this class
     * keeps the two in step.
     */
    public int finish_follow = 0;//是否完成关注，"0" 未完成，"1" 完成
    public boolean finish_focus = false;//判断是否已关注
    public String button_url;

    public String rank_img;//头像下方icon
    public int rank = 0;//收入排名，大于0连续七天分成收入排名前三三天
    public String recommend_title;//左侧标题
    public String recommend_icon;//左侧icon，预留
    public String subtitle;
    public int unread_num = 0;//未读私信信息数目
    public List<UserTag> user_tags;
    public String shoot_icon;//拍摄图标
    public String call_text;//打电话
    public MainPageStructEntity structEntity;
    public String im_text;//私信
    public String add_focus;//加关注
    public String show_count;//当xx以上时，显示具体数字，以下显示非常

    /**
     * This is a non-static inner class, so instances need an enclosing UserFollowCardEntity. Width
     * and height are plain ints with no stated unit.
     */
    public class UserTag {
        public String url;
        public int width;
        public int height;
    }

}
