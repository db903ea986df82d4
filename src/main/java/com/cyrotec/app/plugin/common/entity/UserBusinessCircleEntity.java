/*
 * Carries one moment as public fields, plus a private ad_id read only through getAd_id.
 * source_info has this same type, so a forward holds the quoted moment whole, and that one may
 * nest further or be null. getStag joins the default stag from StagManager with this moment's own
 * stag, turning a non-String stag into JSON first. extra is transient, so serializers that honour
 * that modifier skip it.
 */
package com.cyrotec.app.plugin.common.entity;

import com.cyrotec.app.internet.StagManager;
import com.cyrotec.app.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A moment of the business circle feed; style picks the view that shows it. source_info is the
 * moment a forward quotes.
 */
public class UserBusinessCircleEntity {

    public String id;
    public String dynamic_id;
    public String origin_dynamic_id;
    public String customer_id;
    public String nick_name;
    public String avatar_url;
    public String style;
    public String type;
    public int layout_type;
    public int status;
    public String title;
    public String content;
    public String in_a_word;
    public String time;
    public long start_time;//秒
    public String location;
    public String url;
    public String target_url;
    public String tag_url;
    public String icon_target_url;
    public String stag_url_usercard;
    public String source_name;
    public String recomm_tag;
    public String my_tip;
    public String sku_price;
    public String online_user;
    public String comment_type;
    public String buy_btn;
    public String hot_buy_url;
    public String hot_popup_action;
    public int hot_red_dot;
    public int hot_status;
    public String share_btn;
    public String share_content;
    public int ad_banner_id;
    /**
     * This class never assigns ad_id; other code reads it through getAd_id and gets 0 when it was
     * never set.
     */
    private long ad_id;
    public int check_time;
    /**
     * collect is an int flag and collected a boolean; nothing here keeps the two in step.
     */
    public int collect;//1: 已收藏
    public int collect_count;
    public boolean collected;
    public int support;
    public int praise_num;
    /**
     * is_praise and is_praised are separate ints, and neither is derived from the other in this
     * class.
     */
    public int is_praise;
    public int is_praised;
    public int comment_num;
    public int forward_count;
    public int is_virtual;
    public int can_call;
    public int show_contract_bar;
    public List<String> img;
    public List<ImgEntity> img_new;
    public List<VideoPicPreviewEntity> video;
    public ArrayList<BusinessCircleCommentEntity> comment;
    public List<BCForwardEntity> forward_list;
    public List<FollowCustomerInfoEntity> recommend_follow_list;
    public List<UserBusinessCircleArticleListEntity> article_list;
    public List<UserBusinessCircleTabEntity> table_list;
    public List<Integer> user_cert_tags;
    public List<Integer> user_medal_tags;
    public List<Integer> user_news_tags;
    public List<Integer> user_privilege_tags;
    public GifButtonEntity dynamic_button;
    public GifButtonEntity live_button;
    public ItemTag item_tag;
    public MerchantSku buy_hot;
    /**
     * Self-typed, so code walking source_info must stop at null and should not assume only one
     * level of nesting.
     */
    public UserBusinessCircleEntity source_info;
    /**
     * The server's stag (a JSON object) or one already made into text.
     */
    public Object stag;
    /**
     * What the list puts on a head item of its own (the follow info, the live list).
     */
    public transient Object extra;

    public long getAd_id() {
        return ad_id;
    }

    /**
     * With no own stag the default is returned alone; otherwise the own stag is made into text and
     * merged after the default through StagManager.mergeStag.
     */
    public String getStag() {
        if (stag == null) {
            return StagManager.getDefaultStag();
        }
        // A String stag is taken as already converted; any other object, for example a parsed JSON
        // object, is turned into JSON text by JsonHelper.toJson.
        String own = stag instanceof String ? (String) stag : JsonHelper.toJson(stag);
        return StagManager.mergeStag(StagManager.getDefaultStag(), own);
    }

    /**
     * One picture of img_new with its URL and int size; it is Serializable even though the outer
     * class is not.
     */
    public static class ImgEntity implements java.io.Serializable {
        public String p_url;
        public int width;
        public int height;
    }

    /**
     * A tag shown on the moment: its text, colour, image and link.
     */
    public static class ItemTag {
        public String content;
        public String color;
        public String img;
        public String target_url;
    }
}
