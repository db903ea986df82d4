/*
 * Carries one feed item as a flat set of public fields with no validation. Most fields are filled
 * only for some styles, so any reference may be null and any number 0. SellerInfo, TopTag and
 * PromotionTag are nested groups that the item points to. The only behaviour is toString, which
 * returns the style.
 */
package com.cyrotec.app.plugin.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of a supply feed (a supply, a video, a ranking, a title line ...); style picks the view
 * that shows it.
 */
public class SupplyItemInSupplyListEntity {

    /**
     * id and supply_id are longs, so a missing value reads as 0 rather than null; code telling
     * items apart by id should treat 0 as unset.
     */
    public long id;
    public String style;
    public String title;
    public int title_row;
    public int title_type;
    public String content;
    public String nick_name;
    public String time;
    public String release_time;
    public String address;
    public String distance;
    public String actionTarget;
    public String target_url;
    public String source_tag;
    public String stag;
    public long supply_id;
    public String supply_name;
    public int supply_name_row;
    public String supply_img;
    public String supply_img_tag;
    public String supply_address;
    public String supply_activity;
    public String supply_batch;
    public String supply_range;
    public String category_name;
    public String place_product_name;
    /**
     * price is kept as text while price_unit beside it is an int; nothing here parses or formats
     * either.
     */
    public String price;
    public int price_unit;
    public int order_his;
    public int praise_num;
    public String show_count;
    public int is_biaowang;
    public int play_gif;
    /**
     * width and height are ints with no unit stated in this class, and stay 0 when not sent.
     */
    public int width;
    public int height;
    public String shoot_icon;
    public String topic_img;
    public String bottom_icon;
    public String bottom_text;
    public String bottom_target_url;
    public String rec_reason;
    public String rec_reason_color;
    public String rec_reason_url;
    public String rec_reason2;
    public String rec_reason2_url;
    public String ranking_name;
    public String ranking_num;
    public String ranking_bg;
    public String ranking_text_color;
    public String video_duration;
    public String video_introduction;
    public String video_template_name;
    public String video_topic;
    public DisplayDescEntity displayDesc;
    public SellerInfo seller_info;
    public TopTag top_tags;
    public PromotionTag promotion_tags;
    public ImageUrlEntity function_tags;
    /**
     * Any of these lists may be null when absent; activity_tags_v2, operation_tags_v3 and
     * user_tags are declared as ArrayList, the others only as List.
     */
    public List<ImageUrlEntity> video;
    public List<ImageUrlEntity> upper_left_tag;
    public List<ImageUrlEntity> promotion_tags2;
    public List<TagGroupTypeId> business_tags_v2;
    public ArrayList<TagViewEntity> activity_tags_v2;
    public ArrayList<TagViewEntity> operation_tags_v3;
    public ArrayList<TagViewEntity> user_tags;
    public List<SearchTipEntity> search_tips;
    public List<SearchCategoryEntity> nodes;

    /**
     * The style: the feed adapters pick the item view by it.
     */
    @Override
    public String toString() {
        // A null style gives the empty string instead of "null", so toString never returns null
        // and comparing its result needs no null check.
        return style == null ? "" : style;
    }

    /**
     * Groups the seller's name with the seller's own tag list, apart from the item's user_tags.
     */
    public static class SellerInfo {
        public String seller_name;
        public ArrayList<TagViewEntity> user_tags_v2;
    }

    public static class TopTag {
        public String url;
        public String text;
    }

    /**
     * Its style field is separate from the item's style and only describes this tag's layout.
     */
    public static class PromotionTag {
        public String style;//coupon: 左右两段文字
        public String text;
        public String text_end;
    }
}
