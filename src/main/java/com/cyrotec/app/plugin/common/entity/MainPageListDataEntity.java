/*
 * Every block uses this one flat shape; fields a block does not use stay null or 0. Because it is
 * Serializable, every nested type it holds must be Serializable too for an item to serialize.
 */
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An item of a main page block (banner, entry, supply, shop ...); each block shows the fields it needs.
 */
public class MainPageListDataEntity implements Serializable {

    /**
     * For ad banners this is the ad id, set by parseFromMateriel.
     */
    public long id;
    public long common_id;
    public String title;
    public String text;
    public String hint;
    public String tag;
    public String bg;
    public String img;
    public int img_type;
    public String icon_url;
    public String left_img;
    public String left_text;
    public String right_img;
    public String right_text;
    public String top_text;
    public String top_text_right;
    public String bottom_text;
    public List<String> bottom_text_group;
    public String middle_text_left_1;
    public String middle_text_left_2;
    public String middle_text_right;
    public String text_bg_color;
    public String target_url;
    public int jump_type;
    public int show;
    public int show_type;
    /**
     * Copied from the ad materiel in parseFromMateriel.
     */
    public int is_show_icon;
    public int red_num;
    public String alert_tag;
    public int track; //>0: 点击上报, >1: 曝光上报
    public String attr; //广告上报参数
    /**
     * transient keeps it out of Java serialization, so a deserialized item starts with false.
     */
    public transient boolean is_browed;
    /**
     * Set for every item of a block at once by that block's setListDataVisible and
     * setListDataInVisible.
     */
    public transient boolean is_inEyeArea;
    public String business_line;
    public String away_type;
    public String logid;
    public String shop_name;
    public String shop_img;
    public String shop_img_tag;
    public String shop_address;
    public String shop_activity;
    public String shop_range;
    public float shop_star;
    public ArrayList<TagViewEntity> business_tags;
    public ArrayList<TagViewEntity> operation_tags;
    public ArrayList<TagViewEntity> tags_up;
    public ArrayList<TagViewEntity> tags_bottom;
    public ArrayList<TagViewEntity> tags_with_text;
    public List<MarketOperationEntity> market_operation;
    public List<ImageInfoEntity> img_list;
    public List<AverageAreaEntity> item;
    public List<MainPageListTitleEntity> list_title;
}
