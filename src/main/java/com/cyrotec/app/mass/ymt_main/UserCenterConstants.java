/*
 * Holds string keys and two int codes shared across the module; most values are the lower-case
 * snake_case of their names. Nothing here has behaviour: other code compares these values as exact
 * text, so changing one breaks matching against data that still carries the old text. The final
 * fields are compile-time constants copied into the classes that use them, so a new value needs
 * those classes rebuilt, while the non-final fields are read at run time and can be reassigned by
 * any code.
 */
package com.cyrotec.app.mass.ymt_main;

public class UserCenterConstants {

    /**
     * Not final, so any code can reassign it, and it cannot be used as a switch case label.
     */
    public static String IDENTIFY_TYPE = "identify_type";
    public static final String TOP_LINE_AD = "top_line_ad";
    public static final String GUIDE = "guide";
    public static final String VIDEO_LIVE = "video_live";
    public static final String VIDEO_SIMPLE = "video_simple";
    public static final String BANNER = "banner";
    public static final String AREA_TITLE = "area_title";
    public static final String START_LIVE = "start_live";
    public static final String PUBLISH_DYNAMIC = "publish_dynamic";
    public static final String FORWARD_DYNAMIC = "forward_dynamic";
    public static final String LIST_SCROLL_EVENT = "list_scroll_event";
    public static final String PUBLISH_ACTION_EVENT = "publish_action_event";
    /**
     * Named after its own value, 1222, as CODE_33 below is after 33.
     */
    public static final int CODE_1222 = 1222;
    public static final String QUOTE = "quote";

    public static final String TOP_RECOMM = "top_recomm";
    public static final String SEARCH_BANNER = "search_banner";
    public static final String TAG_SEARCH_TITLE = "tag_search_title";
    public static final String TAG_DYNAMIC_LIST = "tag_dynamic_list";
    public static final String TAG_BANNER = "tag_banner";
    public static final String LIST_TIP = "list_tip";
    /**
     * The feed_ values differ only in their suffix, so matching needs the full text, for example
     * feed_one_pic versus feed_sku_one_pic.
     */
    public static final String FEED_TEXT = "feed_text";
    public static final String FEED_ONE_PIC = "feed_one_pic";
    public static final String FEED_MULTI_PIC = "feed_multi_pic";
    public static final String FEED_SKU_ONE_PIC = "feed_sku_one_pic";
    public static final String FEED_SKU_MULTI_PIC = "feed_sku_multi_pic";
    public static final String FEED_VIDEO = "feed_video";
    public static final String FEED_LIVE = "feed_live";

    public static final String LESSON = "lesson";
    public static final String ZHUAYU_DOWNLOAD = "zhuayu_download";

    public static final int CODE_33 = 33;
    /**
     * Same text as UserFollowConstants.NORMAL, so a value of normal matches the key from either
     * class.
     */
    public static final String NORMAL = "normal";

    /**
     * This run of circle and channel keys is non-final, unlike most fields here; each is read at
     * run time and may have been reassigned before use.
     */
    public static String HOT_CIRCLE = "hot_circle";//热门
    public static String MY_CIRCLE = "my_circle";
    public static String MAIN_MY_CIRCLE = "main_my_circle";//主tab 我的交易圈
    public static String CHANNEL_VIDEO = "channel_video";//小视频栏目
    public static String CHANNEL_MINE = "channel_mine";
	public static String CLASSIFY_CIRCLE = "classify_circle"; //品类分类
    public static String BUSINESS_CIRCLE_SEARCH = "business_circle_search"; //交易圈搜索
    /**
     * 公众号
     */
    public static String PUBLIC_ACCOUNT = "public_account";
    /**
     * Of the action_ keys, only ACTION_REFRESH_DYNAMIC_LIST is final; the four above it can be
     * reassigned.
     */
    public static String ACTION_HIDE_MORE_CHANNEL = "action_hide_more_channel";
    public static String ACTION_SET_UNREAD_NUM = "action_set_unread_num";
    public static String ACTION_INIT_PUBLISH_BUTTON = "action_init_publish_button";
    public static String ACTION_INIT_HOT_SPOT = "action_init_hot_spot";
    public static final String ACTION_REFRESH_DYNAMIC_LIST = "action_refresh_dynamic_list";
    public static final String CARD = "card";
    public static final String TOPIC = "topic";
    public static final String BIG_PIC = "big_pic";
    public static final String MIDDLE_PIC = "middle_pic";
    public static final String ARTICLE = "article";
    
    public static final String VIDEO = "video";
    public static final String VIDEO_FULL = "video_full";
    public static final String LEFT_PIC = "left_pic";
    public static final String QA = "qa";
    public static final String SUB_LIST = "sub_list";
    public static final String REFRESH = "refresh";
    
    public static final String RECOMMEND_FOLLOW = "recommend_follow";
    public static final String PROBABLY_FOLLOW = "probably_follow";

    public static final String SEARCH_SINGLE_PIC = "search_single_pic";
    public static final String SEARCH_MULTI_PIC = "search_multi_pic";
    public static final String SEARCH_NO_MORE = "search_no_more";
    public static final String FORWARD = "forward";

    public static final String LINK_IMG = "link_img";
    public static final String LIVE = "live";
    public static final String TOP_PIC = "top_pic";
    public static final String AD_BANNER = "ad_banner";
    public static final String FOLLOW_INFO = "follow_info";

    /**
     * LIVE_LIST holds live_list, distinct from LIVE, so exact equals tests never confuse the two.
     */
    public static final String LIVE_LIST = "live_list";

    public static final String TOP_LINE_GUIDE = "top_line_guide";
}
