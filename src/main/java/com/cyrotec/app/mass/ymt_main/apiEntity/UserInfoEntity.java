package com.cyrotec.app.mass.ymt_main.apiEntity;

import com.cyrotec.app.location.entity.City;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;

import java.io.Serializable;
import java.util.List;

public class UserInfoEntity implements Serializable{

    /**
     * This holds at most two entries. Each entry's type marks a picture (0) or a video (1).
     */
    public List<VideoPicUploadEntity> video_img;//最多两个短视频 type ：0 图片 1：视频
    public List<String> introduce_img;//展示完整的描述图片

    public List<VideoPicPreviewEntity> introduce_video;//首个展示作为短视频封面[视频预览列表]
    public List<City> location_info;//采购品类
    /**
     * Only 0 and 1 are used. 0 means the intro cannot be edited.
     */
    public int introduce_limit;//0表示没有编辑权限，1 有编辑权限
    public String introduce;

    /**
     * These start as empty strings rather than null.
     */
    public String nickname = "";
    public String avatar_url = "";
    public String edit_url = "";
    public int is_open_brand = 0;
    public long merchant_id;
    public int follow_num;//买家关注数
    public int fans_num;//关注买家个数
    public int new_fans_num;//新增关注买家数
    public int bottom_ad_pos_id;
    public int top_ad_pos_id;
    public String identity_title;//认证头衔
    public int identity_type;//认证类型，1供应，2采购，3买卖
    public boolean is_name_auth;
    public int cnt_be_commented;
    public int cnt_comment;
    public String credit_score;// 内容资质
    public long last_time_modify_usertag;
    public int modify_usertag_time_conf;
    public String shoot_icon;
    public int custom_type;
    public StatusTagEntity status_tags;
    public AuthVerifyEntity auth_verify;// 个人信息 企业认证多账号功能
    /**
     * 0 means unbound, 1 means bound and 2 means unverified, so a nonzero value does not mean
     * verified.
     */
    public int bind_info;// 个人信息 绑定手机号码   0：没有绑定  1：绑定信息    2：未验证
    public int uinfo_complete;// 个人信息 信息完整度 1 ：没有完整   2：完整
    // The agent ("feige") profile: /feige-main/user/info
    public String user_name;
    public String user_portrait;
    public String address;
    public List<String> cover;// 主营/代办品类
    public String introduction;
    public int agent_year;
    public int role_id;
    public int is_auth;
    public int dove_privilege;
    /**
     * Being static nested, this can be built without an enclosing UserInfoEntity.
     */
    public static class AuthVerifyEntity implements Serializable{// 企业认证多账号功能
        public String buss_title;//  状态文案内容
        public int buss_status;//  状态文案内容 标示 1 ： 黄色   2 ： 绿色   3 ： 橘黄色      4 ： 灰色
        public String full_title;//  进度文案
    }

}
