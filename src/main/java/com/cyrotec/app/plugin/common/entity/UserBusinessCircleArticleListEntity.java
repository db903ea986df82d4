/*
 * An article of a moment: title, nick name, link, two int counts, pictures and video previews.
 */
package com.cyrotec.app.plugin.common.entity;

import java.util.List;

public class UserBusinessCircleArticleListEntity {

    public String title;
    public String nick_name;
    public String target_url;
    public int check_time;
    public int comment_num;
    public List<String> img;
    public List<VideoPicPreviewEntity> video;
}
