/*
 * Holds one business-circle detail record as parsed fields and adds a single derived value:
 * getStag turns the raw stag field into a string by merging it over the default from StagManager.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import com.cyrotec.app.internet.StagManager;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.util.JsonHelper;

import java.util.List;

public class DynamicDetailEntity {

    public long id;//商圈详情id
    public String nick_name;//昵称
    public String avatar_url;//商圈头像
    public String content;//商圈标题
    public String time;//发布时间
    public int collect;//是否收藏 1是0否
    public int comment_num;
    public String add_focus;
    public List<UserBusinessCircleEntity.ImgEntity> img_new;//图片
    public List<String> img;//图片
    public List<VideoPicPreviewEntity> video;//视频
    public String show_count;//浏览量 n 人 3小时内访问量
    /**
     * Untyped; getStag converts it to JSON text with JsonHelper before merging, so any object
     * shape is accepted here.
     */
    public Object stag;
    public String usercard_url;//名片链接
    public long customer_id;//客户号
    public String target_url;//会话链接
    public String location;//距离
    public String buss_title;//商机标题
    public String address;//附近区域
    public UserBusinessCircleEntity source_info;//源信息

    public String getStag() {
        if (stag == null) {
            // With no stag, the default is returned unmerged.
            return StagManager.getDefaultStag();
        }

        String staInstance = JsonHelper.toJson(stag);
        return StagManager.mergeStag(StagManager.getDefaultStag(), staInstance);
    }

}
