/*
 * Holds string keys and int codes used elsewhere in the module. Other code compares these values
 * as exact text, and they are compile-time constants copied into the classes that use them, so a
 * changed value needs those classes rebuilt. Most values are lower-case snake_case forms of their
 * names; the layout keys, the camelCase keys and a few single ones noted below do not follow that
 * rule.
 */
package com.cyrotec.app.mass.ymt_main;

public class YmtMainConstants {
    public static final String MIDDLE_TEXT_LINE = "middel_text_line";//中文字区域
    public static final String SINGLE_ROW_FUNCTION = "single_row_function";//单行功能区
    public static final String GUIDE_SINGLE_BTN ="guide_single_btn";
    public static final String GUIDE_MULTI_BTN ="guide_multi_btn";
    public static final String DATA_DISPLAY ="data_display"; //数据展示区域

    /**
     * Layout keys are short codes: LAYOUT_F1 holds f1, and a second underscore in a name becomes a
     * hyphen in the value, so LAYOUT_F3_2 holds f3-2 and LAYOUT_F4_1 holds f4-1.
     */
    public static final String LAYOUT_F1 = "f1";
    public static final String LAYOUT_F2 = "f2";
    public static final String LAYOUT_F3 = "f3";
    public static final String LAYOUT_F3_2 = "f3-2";
    public static final String LAYOUT_F4_1 = "f4-1";
    public static final String LAYOUT_F4_2 = "f4-2";
    public static final String LAYOUT_F4_3 = "f4-3";
    public static final String LAYOUT_F5 ="f5";
    public static final String DYNAMIC_DATA ="dynamic_data";
    public static final String BANNER_VISIBLE = "banner_visible";
    public static final String BANNER_INVISIBLE ="banner_invisible";
    /**
     * Sits apart from the other layout keys but follows the same rule, holding f2-2.
     */
    public static final String LAYOUT_F2_2 = "f2-2";
    public static final String ROCK_TO_TOP = "rock_to_top";
    public static final String DIAMOND_ZONE ="diamond_zone"; //钻石区域
    public static final String BANNER_SEARCH ="banner_search";
    public static final String HIGH_TITLE_LINE = "high_title_line";
    public static final String MATRIX_RED_POINT = "matrix_red_point";
    /**
     * The numbers in these names are copied into the values, so HORIZONTAL_SCROLL_294_200 holds
     * horizontal_scroll_294_200.
     */
    public static final String HORIZONTAL_SCROLL_140= "horizontal_scroll_140";
    public static final String HORIZONTAL_SCROLL_294_200 = "horizontal_scroll_294_200";
    public static final String HORIZONTAL_SCROLL_230_260 = "horizontal_scroll_230_260";
    public static final String TODO_NOTICE = "todo_notice";//小待办事项


    /**
     * An int, not a string; CODE_1 below is the same kind.
     */
    public static final int CODE_2 = 2;

    /**
     * The value drops the underscore between main and activity: is_in_mainactivity.
     */
    public static final String IS_IN_MAIN_ACTIVITY = "is_in_mainactivity";

    public static final String UPDATE_DYNAMIC_DATA ="update_dynamic_data";
    public static final String MIAOSHA="miaosha";
    public static final String ARTICLE_DATA="article_data";
    public static final String TOPLINE="topline";
    public static final String PROFILE_PINLEI="profile_pinlei";
    public static final String CLIENT_IM_INFO="client_im_info";
    public static final String RECENT_READ = "recent_read";
    public static final String DATA_HODGEPODGE="data_hodgepodge";
    /**
     * From here several keys use camelCase values, for example HOME_PAGE_AD holds homePageAd and
     * MANTLE_LAYER holds mantleLayer, so a snake_case string never matches them.
     */
    public static final String HOME_PAGE_AD = "homePageAd"; //首页广告
    public static final String HOME_PAGE_SEARCH ="homePageSearch";//首页搜索区
    public static final String HOME_PAGE_PX_IMAGE ="homePagePxImage";
    public static final String HOME_PAGE_ICON1 ="homePageIcon1";
    public static final String HOME_PAGE_CATEGORY ="homePageCategory";
    public static final String HOME_PAGE_TILE ="homePageTile";
    public static final String HOME_PAGE_VS ="homePageVs";
    public static final String DYNAMIC_DATA_CHANGE ="dynamic_data_change"; //动态数据重绘
    public static final String PUBLISH_TAB ="publishTab"; //发布tab
    public static final String HOME_PAGE_TOP_TAB ="homePageTopTab"; //主页顶部tab
    public static final String HOME_PAGE_HOVER_BALL ="homePageHoverBall";//浮球
    public static final String MANTLE_LAYER="mantleLayer";
    public static final String DYNAMIC_DATA_CHANNEL_LINK ="dynamic_data_channel_link";

    /**
     * Also camelCase: supplyCategorySale.
     */
    public static final String SUPPLY_CATEGORY_SALE ="supplyCategorySale";
    public static final String TAB = "tab";

    public static final String MAIN_COLOR_HEADER = "main_color_header";//主题色区域
    public static final String VS_DYNAMIC_DATA_CHANGE = "vs_dynamic_data_change"; //vs数据重绘
    public static final String RECOMMEND_CATEGORY = "recommend_category";

    /**
     * Holds the string "-2", not an int, so a numeric id must be converted with String.valueOf or
     * parsed before comparing.
     */
    public  static final String ID_MINUS_2 = "-2";

    public static final int CODE_1 = 1;

    /**
     * The ITEM_ prefix is not part of the values: ITEM_BANNER holds banner, the same text as
     * UserCenterConstants.BANNER.
     */
    public static final String ITEM_BANNER = "banner";
    public static final String ITEM_TOP_CATEGORY = "top_category";
    public static final String ITEM_SINGLE_ROW = "single_row"; //单行的功能
    public static final String ITEM_MATRIX = "matrix";
    public static final String ITEM_ROTATE_TEXT = "rotate_text"; //多行文字的轮播
    public static final String ITEM_SPECIAL_TOPICS = "special_topics"; //专题
    public static final String ITEM_HORIZONTAL_SCROLL = "horizontal_scroll"; //水平滚动列表
    public static final String ITEM_BROWSE_HISTORY = "browse_history"; //最近浏览过的商品
    public static final String ITEM_AD_HORIZONTAL_SCROLL = "ad_horizontal_scroll";
    public static final String ITEM_SINGLE_IMG = "single_img"; //单图片
    public static final String ITEM_TITLE_LINE = "title_line"; //分行
    public static final String ITEM_FIXED_LIST = "fixed_list"; //固定列表
    /**
     * list_1 to list_5 are five separate keys; list_title is a distinct value, not a sixth list.
     */
    public static final String ITEM_LIST_1 = "list_1";
    public static final String ITEM_LIST_2 = "list_2";
    public static final String ITEM_LIST_3 = "list_3";
    public static final String ITEM_LIST_4 = "list_4";
    public static final String ITEM_LIST_5 = "list_5";
    public static final String ITEM_LIST_TITLE = "list_title"; //固定列表的标题
    public static final String ITEM_GUIDE_WHEEL = "guide_wheel";
    public static final String ITEM_SELECT_LOCATION = "select_location";
    public static final String ITEM_THUM_BANNER = "thum_banner"; //小 banner
    public static final String ITEM_MY_RECENTS = "my_recents"; //浏览历史
    public static final String ITEM_SUGGEST_SKU_LIST = "suggest_sku_list";
    public static final String ITEM_FANCY_BANNER = "fancy_banner"; //好看的轮播换图
}
