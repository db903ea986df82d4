package com.cyrotec.app.sdk.chat.main;

public final class R {

	public static final class style {
        public static final int AlertDialog = 755630080;
        public static final int AnimationActivity = 755630081;
        public static final int AppTheme = 755630082;
        public static final int CategoryViewItemText = 755630083;
        public static final int Dialog = 755630084;
        public static final int EditText = 755630085;
        public static final int GridView = 755630086;
        public static final int ListView = 755630087;
        public static final int ScrollView = 755630088;
        public static final int StyleProgressBarMini = 755630089;
        public static final int TextView = 755630090;
        public static final int bo_1_v5 = 755630091;
        public static final int bo_3 = 755630092;
        public static final int btn_1 = 755630093;
        public static final int btn_10 = 755630094;
        public static final int btn_11 = 755630095;
        public static final int btn_11_X = 755630096;
        public static final int btn_12 = 755630097;
        public static final int btn_12_X = 755630098;
        public static final int btn_12_X_O = 755630099;
        public static final int btn_13 = 755630100;
        public static final int btn_13_X = 755630101;
        public static final int btn_14 = 755630102;
        public static final int btn_14_X = 755630103;
        public static final int btn_2 = 755630104;
        public static final int btn_3 = 755630105;
        public static final int btn_4 = 755630106;
        public static final int btn_5 = 755630107;
        public static final int btn_6 = 755630108;
        public static final int btn_7 = 755630109;
        public static final int btn_8 = 755630110;
        public static final int btn_9 = 755630111;
        public static final int btn_base_style = 755630112;
        public static final int btn_base_style_white = 755630113;
        public static final int btn_style_check = 755630114;
        public static final int btn_style_green_1 = 755630115;
        public static final int btn_style_grey_2 = 755630116;
        public static final int btn_style_orange_1_v5 = 755630117;
        public static final int btn_style_orange_3 = 755630118;
        public static final int btn_style_orange_4 = 755630119;
        public static final int bw_3 = 755630120;
        public static final int fill = 755630121;
        public static final int fill_height = 755630122;
        public static final int fill_width = 755630123;
        public static final int font_11 = 755630124;
        public static final int font_12 = 755630125;
        public static final int font_13 = 755630126;
        public static final int font_14 = 755630127;
        public static final int font_15 = 755630128;
        public static final int font_16 = 755630129;
        public static final int font_20b1 = 755630130;
        public static final int font_20b1_b = 755630131;
        public static final int font_20b1_b_s14 = 755630132;
        public static final int font_20b1_b_s18 = 755630133;
        public static final int font_20b1_b_s8 = 755630134;
        public static final int font_20b1_s14 = 755630135;
        public static final int font_20b1_s18 = 755630136;
        public static final int font_20b1_s8 = 755630137;
        public static final int font_20b2 = 755630138;
        public static final int font_20b2_b = 755630139;
        public static final int font_20b2_b_s14 = 755630140;
        public static final int font_20b2_b_s18 = 755630141;
        public static final int font_20b2_b_s8 = 755630142;
        public static final int font_20b2_s14 = 755630143;
        public static final int font_20b2_s18 = 755630144;
        public static final int font_20b2_s8 = 755630145;
        public static final int font_20b3 = 755630146;
        public static final int font_20b3_b = 755630147;
        public static final int font_20b3_b_s14 = 755630148;
        public static final int font_20b3_b_s18 = 755630149;
        public static final int font_20b3_b_s8 = 755630150;
        public static final int font_20b3_s14 = 755630151;
        public static final int font_20b3_s18 = 755630152;
        public static final int font_20b3_s8 = 755630153;
        public static final int font_20b4 = 755630154;
        public static final int font_20b4_b = 755630155;
        public static final int font_20b4_b_s14 = 755630156;
        public static final int font_20b4_b_s18 = 755630157;
        public static final int font_20b4_b_s8 = 755630158;
        public static final int font_20b4_s14 = 755630159;
        public static final int font_20b4_s18 = 755630160;
        public static final int font_20b4_s8 = 755630161;
        public static final int font_20g = 755630162;
        public static final int font_20g_b = 755630163;
        public static final int font_20g_b_s14 = 755630164;
        public static final int font_20g_b_s18 = 755630165;
        public static final int font_20g_b_s8 = 755630166;
        public static final int font_20g_s14 = 755630167;
        public static final int font_20g_s18 = 755630168;
        public static final int font_20g_s8 = 755630169;
        public static final int font_20o = 755630170;
        public static final int font_20o_b = 755630171;
        public static final int font_20o_b_s14 = 755630172;
        public static final int font_20o_b_s18 = 755630173;
        public static final int font_20o_b_s8 = 755630174;
        public static final int font_20o_s14 = 755630175;
        public static final int font_20o_s18 = 755630176;
        public static final int font_20o_s8 = 755630177;
        public static final int font_20w = 755630178;
        public static final int font_20w_b = 755630179;
        public static final int font_20w_b_s14 = 755630180;
        public static final int font_20w_b_s18 = 755630181;
        public static final int font_20w_b_s8 = 755630182;
        public static final int font_20w_s14 = 755630183;
        public static final int font_20w_s18 = 755630184;
        public static final int font_20w_s8 = 755630185;
        public static final int font_21 = 755630186;
        public static final int font_22 = 755630187;
        public static final int font_22b1 = 755630188;
        public static final int font_22b1_b = 755630189;
        public static final int font_22b1_b_s14 = 755630190;
        public static final int font_22b1_b_s18 = 755630191;
        public static final int font_22b1_b_s8 = 755630192;
    
        public static final int tag_11                     = 755630619;
        public static final int tag_12                     = 755630620;
        public static final int tag_13                     = 755630621;
        public static final int tag_14                     = 755630622;
        public static final int tag_15                     = 755630623;
        public static final int tag_16                     = 755630624;
        public static final int tag_21                     = 755630625;
        public static final int tag_22                     = 755630626;
        public static final int tag_23                     = 755630627;
        public static final int tag_24                     = 755630628;
        public static final int tag_25                     = 755630629;
        public static final int tag_26                     = 755630630;
        public static final int tag_base                   = 755630631;
        public static final int tbk_18                     = 755630632;
        public static final int tbk_3_18                   = 755630633;
        public static final int text_black_18              = 755630634;
        public static final int text_black_3_18            = 755630635;
        public static final int text_size24_color999999    = 755630636;
        public static final int text_size28_color333333    = 755630637;
        public static final int text_size28_color666666    = 755630638;
        public static final int text_size28_color999999    = 755630639;
        public static final int text_size28_colorff7901    = 755630640;
        public static final int text_size32_color333333    = 755630641;
        public static final int text_size32_color666666    = 755630642;
        public static final int text_size32_color999999    = 755630643;
        public static final int tg_18                      = 755630644;
        public static final int userAvatarImage            = 755630645;
        public static final int wrap                       = 755630646;
        public static final int ymt_dialog_fullscreen      = 755630647;
        public static final int ymt_transparent_dialog;

        static {
            ymt_transparent_dialog = 755630660;
        }

        private style() {}
    
	}

	public static final class styleable {
        public static final int AutofitTextView_minTextSize = 0;
        public static final int AutofitTextView_precision = 1;
        public static final int AutofitTextView_sizeToFit = 2;
        public static final int BubbleImageView_bubble_angle = 0;
        public static final int BubbleImageView_bubble_arrowHeight = 1;
        public static final int BubbleImageView_bubble_arrowLocation = 2;
        public static final int BubbleImageView_bubble_arrowOffset = 3;
        public static final int BubbleImageView_bubble_arrowTop = 4;
        public static final int BubbleImageView_bubble_arrowWidth = 5;
        public static final int[] AutofitTextView = {838926453, 838926462, 838926478};
        public static final int[] BubbleImageView = {838926376, 838926377, 838926378, 838926379, 838926380, 838926381};
        public static final int BusinessUserTypeFilterView_filter_type = 0;
        public static final int[] BusinessUserTypeFilterView = {838926398};
        public static final int BusinessUserTypesView_viewtype = 0;
        public static final int[] BusinessUserTypesView = {838926501};
        public static final int CircleImageView_border_color = 0;
        public static final int CircleImageView_border_overlay = 1;
        public static final int CircleImageView_border_width = 2;
        public static final int[] CircleImageView = {838926342, 838926343, 838926344};
        public static final int CommonEmptyView_empty_button = 0;
        public static final int CommonEmptyView_empty_desc = 1;
        public static final int CommonEmptyView_empty_image = 2;
        public static final int CommonEmptyView_empty_link = 3;
        public static final int CommonEmptyView_empty_style = 4;
        public static final int CommonEmptyView_empty_title = 5;
        public static final int[] CommonEmptyView = {755695623, 755695624, 755695625, 755695626, 755695627, 755695628};
        public static final int FilterItemView_filter_content = 0;
        public static final int FilterItemView_filter_title = 1;
        public static final int[] FilterItemView = {838926396, 838926397};
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 0;
        public static final int FlowLayout_LayoutParams_layout_newLine = 1;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
        public static final int FlowLayout_android_gravity = 0;
        public static final int FlowLayout_debugDraw = 1;
        public static final int FlowLayout_horizontalSpacing = 2;
        public static final int FlowLayout_orientation = 3;
        public static final int FlowLayout_verticalSpacing = 4;
        public static final int FlowLayout_flChildSpacing = 5;
        public static final int FlowLayout_flChildSpacingForLastRow = 6;
        public static final int FlowLayout_flFlow = 7;
        public static final int FlowLayout_flMaxRows = 8;
        public static final int FlowLayout_flMinChildSpacing = 9;
        public static final int FlowLayout_flRowSpacing = 10;
        public static final int FlowLayout_flRowVerticalGravity = 11;
        public static final int FlowLayout_flRtl = 12;
        public static final int[] FlowLayout = {16842927, 838926392, 838926404, 838926457, 838926500, 755695633, 755695634, 755695635, 755695636, 755695637, 755695638, 755695639, 755695640};
        public static final int[] FlowLayout_LayoutParams = {838926410, 838926411, 838926412};
        public static final int FourButton_btn_1_background = 0;
        public static final int FourButton_btn_1_icon = 1;
        public static final int FourButton_btn_1_text = 2;
        public static final int FourButton_btn_1_textColor = 3;
        public static final int FourButton_btn_2_background = 4;
        public static final int FourButton_btn_2_icon = 5;
        public static final int FourButton_btn_2_text = 6;
        public static final int FourButton_btn_2_textColor = 7;
        public static final int FourButton_btn_3_background = 8;
        public static final int FourButton_btn_3_icon = 9;
        public static final int FourButton_btn_3_text = 10;
        public static final int FourButton_btn_3_textColor = 11;
        public static final int FourButton_btn_4_background = 12;
        public static final int FourButton_btn_4_icon = 13;
        public static final int FourButton_btn_4_text = 14;
        public static final int FourButton_btn_4_textColor = 15;
        public static final int FourButton_style_mode = 16;
        public static final int[] FourButton = {838926360, 838926361, 838926362, 838926363, 838926364, 838926365, 838926366, 838926367, 838926368, 838926369, 838926370, 838926371, 838926372, 838926373, 838926374, 838926375, 838926481};
        public static final int MaterialEditText_met_accentTypeface = 0;
        public static final int MaterialEditText_met_autoValidate = 1;
        public static final int MaterialEditText_met_baseColor = 2;
        public static final int MaterialEditText_met_bottomTextSize = 3;
        public static final int MaterialEditText_met_checkCharactersCountAtBeginning = 4;
        public static final int MaterialEditText_met_clearButton = 5;
        public static final int MaterialEditText_met_errorColor = 6;
        public static final int MaterialEditText_met_floatingLabel = 7;
        public static final int MaterialEditText_met_floatingLabelAlwaysShown = 8;
        public static final int MaterialEditText_met_floatingLabelAnimating = 9;
        public static final int MaterialEditText_met_floatingLabelPadding = 10;
        public static final int MaterialEditText_met_floatingLabelText = 11;
        public static final int MaterialEditText_met_floatingLabelTextColor = 12;
        public static final int MaterialEditText_met_floatingLabelTextSize = 13;
        public static final int MaterialEditText_met_helperText = 14;
        public static final int MaterialEditText_met_helperTextAlwaysShown = 15;
        public static final int MaterialEditText_met_helperTextColor = 16;
        public static final int MaterialEditText_met_hideUnderline = 17;
        public static final int MaterialEditText_met_iconLeft = 18;
        public static final int MaterialEditText_met_iconPadding = 19;
        public static final int MaterialEditText_met_iconRight = 20;
        public static final int MaterialEditText_met_maxCharacters = 21;
        public static final int MaterialEditText_met_minBottomTextLines = 22;
        public static final int MaterialEditText_met_minCharacters = 23;
        public static final int MaterialEditText_met_primaryColor = 24;
        public static final int MaterialEditText_met_singleLineEllipsis = 25;
        public static final int MaterialEditText_met_textColor = 26;
        public static final int MaterialEditText_met_textColorHint = 27;
        public static final int MaterialEditText_met_typeface = 28;
        public static final int MaterialEditText_met_underlineColor = 29;
        public static final int MaterialEditText_met_validateOnFocusLost = 30;
        public static final int[] MaterialEditText = {838926422, 838926423, 838926424, 838926425, 838926426, 838926427, 838926428, 838926429, 838926430, 838926431, 838926432, 838926433, 838926434, 838926435, 838926436, 838926437, 838926438, 838926439, 838926440, 838926441, 838926442, 838926443, 838926444, 838926445, 838926446, 838926447, 838926448, 838926449, 838926450, 838926451, 838926452};
        public static final int MessageEntryView_icon;
        public static final int MessageEntryView_name;
        public static final int MessageEntryView_showType;
        public static final int[] MessageEntryView = {755695645, 755695653, 755695655};

        static {
            MessageEntryView_icon = 0;
            MessageEntryView_name = 1;
            MessageEntryView_showType = 2;
        }

        public static final int NewCategoryView_isOnlyThree = 0;
        public static final int NewCategoryView_source = 1;
        public static final int[] NewCategoryView = {838926406, 838926479};
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 6;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
        public static final int PagerSlidingTabStrip_pstsUnreadMsgBackground = 11;
        public static final int[] PagerSlidingTabStrip = {838926463, 838926464, 838926465, 838926466, 838926467, 838926468, 838926469, 838926470, 838926471, 838926472, 838926473, 838926474};
        public static final int Panel_animationDuration = 0;
        public static final int Panel_closedHandle = 1;
        public static final int Panel_content = 2;
        public static final int Panel_handle = 3;
        public static final int Panel_linearFlying = 4;
        public static final int Panel_openedHandle = 5;
        public static final int Panel_position = 6;
        public static final int Panel_weight = 7;
        public static final int[] Panel = {838926339, 838926389, 838926390, 838926403, 838926418, 838926456, 838926461, 838926502};
        public static final int ParallaxScroll_alpha_factor = 0;
        public static final int ParallaxScroll_circular_parallax = 1;
        public static final int ParallaxScroll_inner_parallax_factor = 2;
        public static final int ParallaxScroll_parallax_factor = 3;
        public static final int ParallaxScroll_parallax_views_num = 4;
        public static final int[] ParallaxScroll = {838926338, 838926388, 838926405, 838926458, 838926459};
        public static final int ParallaxScrollView_parallexOffset = 0;
        public static final int[] ParallaxScrollView = {838926460};
        public static final int RoundCornerImageView_autofitRadius = 0;
        public static final int RoundCornerImageView_cornerRadius = 1;
        public static final int RoundCornerImageView_desaturateOnPress = 2;
        public static final int[] RoundCornerImageView = {838926340, 838926391, 838926394};
        public static final int RoundProgressBar_marginTop = 0;
        public static final int RoundProgressBar_max = 1;
        public static final int RoundProgressBar_numColor = 2;
        public static final int RoundProgressBar_numSize = 3;
        public static final int RoundProgressBar_roundColor = 4;
        public static final int RoundProgressBar_roundProgressColor = 5;
        public static final int RoundProgressBar_roundWidth = 6;
        public static final int RoundProgressBar_style = 7;
        public static final int RoundProgressBar_textColor = 8;
        public static final int RoundProgressBar_textIsDisplayable = 9;
        public static final int RoundProgressBar_textSize = 10;
        public static final int[] RoundProgressBar = {838926419, 838926420, 838926454, 838926455, 838926475, 838926476, 838926477, 838926480, 838926495, 838926496, 838926497};
        public static final int SupplyAdRelatedFieldView_centerDescription = 0;
        public static final int SupplyAdRelatedFieldView_centerDrawableft = 1;
        public static final int SupplyAdRelatedFieldView_centerDrawablepadding = 2;
        public static final int SupplyAdRelatedFieldView_centerTextColor = 3;
        public static final int SupplyAdRelatedFieldView_centerTextSize = 4;
        public static final int SupplyAdRelatedFieldView_leftDescription = 5;
        public static final int SupplyAdRelatedFieldView_leftDrawableLeft = 6;
        public static final int SupplyAdRelatedFieldView_leftDrawablepadding = 7;
        public static final int SupplyAdRelatedFieldView_leftTextColor = 8;
        public static final int SupplyAdRelatedFieldView_leftTextSize = 9;
        public static final int[] SupplyAdRelatedFieldView = {838926383, 838926384, 838926385, 838926386, 838926387, 838926413, 838926414, 838926415, 838926416, 838926417};
        public static final int SwipeListView_swipeActionLeft = 0;
        public static final int SwipeListView_swipeActionRight = 1;
        public static final int SwipeListView_swipeAnimationTime = 2;
        public static final int SwipeListView_swipeBackView = 3;
        public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
        public static final int SwipeListView_swipeDrawableChecked = 5;
        public static final int SwipeListView_swipeDrawableUnchecked = 6;
        public static final int SwipeListView_swipeFrontView = 7;
        public static final int SwipeListView_swipeMode = 8;
        public static final int SwipeListView_swipeOffsetLeft = 9;
        public static final int SwipeListView_swipeOffsetRight = 10;
        public static final int SwipeListView_swipeOpenOnLongPress = 11;
        public static final int[] SwipeListView = {838926483, 838926484, 838926485, 838926486, 838926487, 838926488, 838926489, 838926490, 838926491, 838926492, 838926493, 838926494};
        public static final int ThreeButton_btn1_background = 0;
        public static final int ThreeButton_btn1_icon = 1;
        public static final int ThreeButton_btn1_text = 2;
        public static final int ThreeButton_btn1_text_color = 3;
        public static final int ThreeButton_btn1_text_size = 4;
        public static final int ThreeButton_btn2_background = 5;
        public static final int ThreeButton_btn2_icon = 6;
        public static final int ThreeButton_btn2_text = 7;
        public static final int ThreeButton_btn2_text_color = 8;
        public static final int ThreeButton_btn2_text_size = 9;
        public static final int ThreeButton_btn3_background = 10;
        public static final int ThreeButton_btn3_icon = 11;
        public static final int ThreeButton_btn3_text = 12;
        public static final int ThreeButton_btn3_text_color = 13;
        public static final int ThreeButton_btn3_text_size = 14;
        public static final int[] ThreeButton = {838926345, 838926346, 838926347, 838926348, 838926349, 838926350, 838926351, 838926352, 838926353, 838926354, 838926355, 838926356, 838926357, 838926358, 838926359};
        public static final int TitleBar_action = 0;
        public static final int TitleBar_buttonText = 1;
        public static final int TitleBar_subTitle = 2;
        public static final int TitleBar_titleText = 3;
        public static final int[] TitleBar = {838926336, 838926382, 838926482, 838926498};
        public static final int category_view_default_displayed_rows = 0;
        public static final int category_view_enables_corner_radius = 1;
        public static final int category_view_grid_horizontal_spacing = 2;
        public static final int category_view_grid_vertical_spacing = 3;
        public static final int category_view_grid_view_background = 4;
        public static final int category_view_grid_view_num_columns = 5;
        public static final int category_view_is_setting_main_categories = 6;
        public static final int category_view_item_text_size = 7;
        public static final int[] category_view = {838926393, 838926395, 838926399, 838926400, 838926401, 838926402, 838926407, 838926409};
        public static final int city_choose_view_is_show_markets = 0;
        public static final int city_choose_view_used_scene = 1;
        public static final int[] city_choose_view = {838926408, 838926499};
        public static final int square_imageview_base_on = 0;
        public static final int[] square_imageview = {838926341};
        public static final int upload_pic_view_add_pic_drawable = 0;
        public static final int upload_pic_view_max_count = 1;
        public static final int[] upload_pic_view = {838926337, 838926421};

        private styleable() {
        }
    
	}

	public static final class string {
        public static final int ProductPropertyActivity_def_hint                  = 755564544;
        public static final int ZhongAn_info                                      = 755564545;
        public static final int about_us                                          = 755564546;
        public static final int about_ymt                                         = 755564547;
        public static final int acre_yield                                        = 755564548;
        public static final int acticity_commoditydetail_string_queryprice        = 755564549;
        public static final int acticity_commoditydetail_string_queryprice_error  = 755564550;
        public static final int acticity_publish_commodity_contact                = 755564551;
        public static final int acticity_publish_commodity_cooperative_location   = 755564552;
        public static final int acticity_publish_commodity_cooperative_name       = 755564553;
        public static final int acticity_publish_commodity_cooperative_name_new   = 755564554;
        public static final int acticity_publish_commodity_enterprise_location    = 755564555;
        public static final int acticity_publish_commodity_enterprise_name        = 755564556;
        public static final int acticity_publish_commodity_enterprise_tel         = 755564557;
        public static final int acticity_publish_commodity_mobile                 = 755564558;
        public static final int acticity_publish_commodity_spec                   = 755564559;
        public static final int acticity_publish_commodity_supply_status          = 755564560;
        public static final int acticity_publish_provision_product_name           = 755564561;
        public static final int acticity_publish_purchaser_hint                   = 755564562;
        public static final int acticity_publish_purchaser_name                   = 755564563;
        public static final int acticity_purchase_detail_string_addr              = 755564564;
        public static final int acticity_purchase_detail_string_breed             = 755564565;
        public static final int acticity_purchase_detail_string_endtime           = 755564566;
        public static final int acticity_purchase_detail_string_other_pur         = 755564567;
        public static final int acticity_purchase_detail_string_product           = 755564568;
        public static final int acticity_purchase_detail_string_product_id        = 755564569;
        public static final int acticity_purchase_detail_string_purchaser_name    = 755564570;
        public static final int acticity_purchase_detail_string_qty               = 755564571;
        public static final int acticity_purchase_detail_string_quote_cnt         = 755564572;
        public static final int acticity_purchase_detail_string_require           = 755564573;
        public static final int acticity_purchase_detail_string_spec              = 755564574;
        public static final int action_settings                                   = 755564575;
        public static final int actionbar_activity_not_found                      = 755564576;
        public static final int activity_apply_pickup_amount                      = 755564577;
        public static final int activity_apply_pickup_amount_hint                 = 755564578;
        public static final int activity_apply_pickup_bank                        = 755564579;
        public static final int activity_apply_pickup_bank_info                   = 755564580;
        public static final int activity_apply_pickup_confirm                     = 755564581;
        public static final int activity_apply_pickup_desc                        = 755564582;
        public static final int activity_apply_pickup_error                       = 755564583;
        public static final int activity_apply_pickup_failed                      = 755564584;
        public static final int activity_apply_pickup_failed2                     = 755564585;
        public static final int activity_apply_pickup_input_dialog_cancel         = 755564586;
        public static final int activity_apply_pickup_input_dialog_msg            = 755564587;
        public static final int activity_apply_pickup_input_dialog_ok             = 755564588;
        public static final int activity_apply_pickup_input_error                 = 755564589;
        public static final int activity_apply_pickup_input_error_2               = 755564590;
        public static final int activity_apply_pickup_max_amount                  = 755564591;
        public static final int activity_apply_pickup_max_refund_amount           = 755564592;
        public static final int activity_apply_pickup_select_bank                 = 755564593;
        public static final int activity_apply_pickup_success                     = 755564594;
        public static final int activity_apply_pickup_title                       = 755564595;
        public static final int activity_buyer_confirm_received_confirm           = 755564596;
        public static final int activity_buyer_confirm_received_failed            = 755564597;
        public static final int activity_buyer_confirm_received_hint              = 755564598;
        public static final int activity_buyer_confirm_received_hint_2            = 755564599;
        public static final int activity_buyer_confirm_received_success           = 755564600;
        public static final int activity_buyer_confirm_received_title             = 755564601;
        public static final int activity_cash_back_flag_pickup                    = 755564602;
        public static final int activity_cash_back_flag_refund                    = 755564603;
        public static final int activity_cash_back_no_data                        = 755564604;
        public static final int activity_cash_back_order                          = 755564605;
        public static final int activity_cash_back_title                          = 755564606;
        public static final int activity_cash_back_title_all                      = 755564607;
        public static final int activity_cash_back_title_cash_back                = 755564608;
        public static final int activity_cash_back_title_rebate                   = 755564609;
        public static final int activity_cash_back_type_cash                      = 755564610;
        public static final int activity_cash_back_type_pickup                    = 755564611;
        public static final int activity_cash_back_type_refund                    = 755564612;
        public static final int activity_complete_provision_provider_description  = 755564613;
        public static final int activity_complete_provision_provider_pic_error    = 755564614;
        public static final int activity_complete_provision_provider_pic_hint     = 755564615;
        public static final int activity_complete_provision_provider_pic_need     = 755564616;
        public static final int activity_complete_provision_provider_titile       = 755564617;
        public static final int activity_credits_rules_1                          = 755564618;
        public static final int activity_credits_rules_2                          = 755564619;
        public static final int activity_credits_rules_3                          = 755564620;
        public static final int activity_credits_rules_info                       = 755564621;
        public static final int activity_credits_rules_title                      = 755564622;
        public static final int activity_id_verify_error                          = 755564623;
        public static final int activity_id_verify_ing                            = 755564624;
        public static final int activity_id_verify_net_error                      = 755564625;
        public static final int activity_id_verify_not                            = 755564626;
        public static final int activity_pickup_success_btn                       = 755564627;
        public static final int activity_pickup_success_hint                      = 755564628;
        public static final int activity_pickup_success_time_hint                 = 755564629;
        public static final int activity_pickup_success_title                     = 755564630;
        public static final int activity_pickup_time_hint                         = 755564631;
        public static final int activity_publish_title_hint                       = 755564632;
        public static final int activity_purchase_intention_tab_all               = 755564633;
        public static final int activity_purchase_intention_tab_doing             = 755564634;
        public static final int activity_purchase_intention_title_buyer           = 755564635;
        public static final int activity_purchase_intention_title_seller          = 755564636;
        public static final int activity_rating_0                                 = 755564637;
        public static final int activity_rating_1                                 = 755564638;
        public static final int activity_rating_2                                 = 755564639;
        public static final int activity_rating_3                                 = 755564640;
        public static final int activity_rating_4                                 = 755564641;
        public static final int activity_rating_5                                 = 755564642;
        public static final int activity_rating_btn_confirm                       = 755564643;
        public static final int activity_rating_comment_error                      = 755564644;
        public static final int activity_rating_comment_hint                      = 755564645;
        public static final int activity_rating_content                           = 755564646;
        public static final int activity_rating_error                             = 755564647;
        public static final int activity_rating_fail                              = 755564648;
        public static final int activity_rating_hint                              = 755564649;
        public static final int activity_rating_net_error                         = 755564650;
        public static final int activity_rating_order_id_empty_hint               = 755564651;
        public static final int activity_rating_success                           = 755564652;
        public static final int activity_rating_title_provider                    = 755564653;
        public static final int activity_rating_title_purchase                    = 755564654;
        public static final int activity_rating_title_review_rate                 = 755564655;
        public static final int activity_rating_title_review_rate_opponent        = 755564656;
        public static final int activity_refund_confirm                           = 755564657;
        public static final int activity_refund_info                              = 755564658;
        public static final int activity_refund_max_amount                        = 755564659;
        public static final int activity_refund_min_amount                        = 755564660;
        public static final int activity_refund_policy                            = 755564661;
        public static final int activity_refund_rule                              = 755564662;
        public static final int activity_refund_tips_1                            = 755564663;
        public static final int activity_refund_tips_2                            = 755564664;
        public static final int activity_refund_tips_3                            = 755564665;
        public static final int activity_refund_title                             = 755564666;
        public static final int activity_refund_total_amount                      = 755564667;
        public static final int activity_title_bank                               = 755564668;
        public static final int activity_title_no                                 = 755564669;
        public static final int activity_title_pos                                = 755564670;
        public static final int ad_fist_hint                                      = 755564671;
        public static final int add_agen                                          = 755564672;
        public static final int add_another_property                              = 755564673;
        public static final int add_bank_account_tip                              = 755564674;
        public static final int add_bank_account_tip_refund                       = 755564675;
        public static final int add_bid_act_title                                 = 755564676;
        public static final int add_big_customer                                  = 755564677;
        public static final int add_collect_succeed                               = 755564678;
        public static final int add_concern                                       = 755564679;
        public static final int add_default_bank_account_success                  = 755564680;
        public static final int add_foucs                                         = 755564681;
        public static final int add_ka_product                                    = 755564682;
        public static final int add_more_customer                                 = 755564683;
        public static final int add_more_customer_hint                            = 755564684;
        public static final int add_my_bank                                       = 755564685;
        public static final int add_new_shipping_adress                           = 755564686;
        public static final int add_new_shipping_adress_home                      = 755564687;
        public static final int add_new_shipping_adress_supply                    = 755564688;
        public static final int add_payee_bank                                    = 755564689;
        public static final int add_product_concern_format                        = 755564690;
        public static final int add_product_concern_max                           = 755564691;
        public static final int add_product_exmple                                = 755564692;
        public static final int add_product_spec                                  = 755566327;
        public static final int add_receiver_info                                 = 755564693;
        public static final int address_choose_city                               = 755564694;
        public static final int address_choose_county                             = 755564695;
        public static final int address_choose_province                           = 755564696;
        public static final int advertising_dun                                   = 755564697;
        public static final int agent_district                                    = 755564698;
        public static final int agent_fee                                         = 755564699;
        public static final int agent_fee_example                                 = 755564700;
        public static final int agent_fee_notice                                  = 755564701;
        public static final int agent_product                                     = 755564702;
        public static final int agricultural_news                                 = 755564703;
        public static final int album                                             = 755564704;
        public static final int alipay_payee_account                              = 755564705;
        public static final int all                                               = 755564706;
        public static final int all_Province                                      = 755564707;
        public static final int all_comment                                       = 755564708;
        public static final int all_location                                      = 755564709;
        public static final int all_message_loaded                                = 755564710;
        public static final int all_product_loaded                                = 755564711;
        public static final int all_refresh_success                               = 755564712;
        public static final int all_refreshed                                     = 755564713;
        public static final int already_bid_to                                    = 755564714;
        public static final int alredy_have                                       = 755564715;
        public static final int amount                                            = 755564716;
        public static final int amount_input_dest                                 = 755564717;
        public static final int amount_too_small_order                            = 755564718;
        public static final int apeal_comment_hint                                = 755564719;
        public static final int apealed                                           = 755564720;
        public static final int app_name                                          = 755564721;
        public static final int area                                              = 755564722;
        public static final int as                                                = 755564723;
        public static final int attation                                          = 755564724;
        public static final int audio_file_not_exit                               = 755564725;
        public static final int audio_file_upload_failed                          = 755564726;
        public static final int audio_file_uploaded                               = 755564727;
        public static final int audio_record_hint                                 = 755564728;
        public static final int back                                              = 755564729;
        public static final int back_photo                                        = 755564730;
        public static final int back_photo_error                                  = 755564731;
        public static final int back_to_business                                  = 755564732;
        public static final int back_to_main_page                                 = 755564733;
        public static final int bad_comment                                       = 755564734;
        public static final int bank_account_account_name_length                  = 755564735;
        public static final int bank_account_account_no_length                    = 755564736;
        public static final int bank_account_add_duplicated                       = 755564737;
        public static final int bank_account_add_success                          = 755564738;
        public static final int bank_account_binding_error                        = 755564739;
        public static final int bank_account_check_status_failed                  = 755564740;
        public static final int bank_account_choose_bank                          = 755564741;
        public static final int bank_account_choose_location                      = 755564742;
        public static final int bank_account_default_account                      = 755564743;
        public static final int bank_account_delete_success                       = 755564744;
        public static final int bank_account_detail_bank_account_name_title       = 755564745;
        public static final int bank_account_detail_bank_branch_title             = 755564746;
        public static final int bank_account_detail_bank_name_title               = 755564747;
        public static final int bank_account_detail_card_no_title                 = 755564748;
        public static final int bank_account_fill_account_name                    = 755564749;
        public static final int bank_account_fill_account_no                      = 755564750;
        public static final int bank_account_fill_bank_branch                     = 755564751;
        public static final int bank_account_fill_bank_branch_invalid             = 755564752;
        public static final int bank_account_real_name_verify_not_success         = 755564753;
        public static final int bank_account_set_default_success                  = 755564754;
        public static final int bank_list_page_reminder_top                       = 755564755;
        public static final int bank_name                                         = 755564756;
        public static final int bank_number                                       = 755564757;
        public static final int bank_order                                        = 755564758;
        public static final int be_more_exactly                                   = 755564759;
        public static final int bid                                               = 755564760;
        public static final int bid_buyer_location                                = 755564761;
        public static final int bid_cnt                                           = 755564762;
        public static final int bid_create_order_confirm                          = 755564763;
        public static final int bid_create_order_tip                              = 755564764;
        public static final int bid_create_order_tv1                              = 755564765;
        public static final int bid_create_order_tv2                              = 755564766;
        public static final int bid_detail                                        = 755564767;
        public static final int bid_detail_page_title                             = 755564768;
        public static final int bid_detail_pre_pay_title                          = 755564769;
        public static final int bid_err                                           = 755564770;
        public static final int bid_for_purchase_amount                           = 755564771;
        public static final int bid_for_purchase_due_total_price                  = 755564772;
        public static final int bid_for_purchase_unit_price                       = 755564773;
        public static final int bid_now                                           = 755564774;
        public static final int bid_order_create_confirm                          = 755564775;
        public static final int bid_order_create_title                            = 755564776;
        public static final int bid_order_id                                      = 755564777;
        public static final int bid_price_err                                     = 755564778;
        public static final int bid_purchase_desc_1                               = 755564779;
        public static final int bid_purchase_desc_2                               = 755564780;
        public static final int bid_purchase_desc_3                               = 755564781;
        public static final int bid_purchase_desc_4                               = 755564782;
        public static final int bid_purchase_description                          = 755564783;
        public static final int bid_purchase_get_detail_fail                      = 755564784;
        public static final int bid_succ                                          = 755564785;
        public static final int bid_time_over_hint                                = 755564786;
        public static final int bid_tips                                          = 755564787;
        public static final int biddetail_agent_fee                               = 755564788;
        public static final int biddetail_buy_location                            = 755564789;
        public static final int biddetail_confirm_create_order                    = 755564790;
        public static final int biddetail_continue_bid                            = 755564791;
        public static final int biddetail_general_cost                            = 755564792;
        public static final int biddetail_labor_fee                               = 755564793;
        public static final int biddetail_pack_fee                                = 755564794;
        public static final int biddetail_supplier_credit                         = 755564795;
        public static final int biddetail_supplier_name                           = 755564796;
        public static final int biddetail_trade_amount                            = 755564797;
        public static final int biddetail_trade_phone                             = 755564798;
        public static final int biddetail_transport_fee                           = 755564799;
        public static final int bided_forbid_bid                                  = 755564800;
        public static final int bids_for_my_purchase_cnt_bid                      = 755564801;
        public static final int bids_for_my_purchase_cnt_push                     = 755564802;
        public static final int bids_for_my_purchase_purchase_id                  = 755564803;
        public static final int bottom_text_buy_now                               = 755564804;
        public static final int bottom_text_call_phone                            = 755564805;
        public static final int bottom_text_chat                                  = 755564806;
        public static final int bottom_text_go2shop                               = 755564807;
        public static final int btn_call                                          = 755564808;
        public static final int btn_call_phone                                    = 755564809;
        public static final int btn_cancel_call                                   = 755564810;
        public static final int btn_continue_my_purchase                          = 755564811;
        public static final int btn_finish_bidding_for_purchase                   = 755564812;
        public static final int btn_finish_bidding_for_purchase_done              = 755564813;
        public static final int btn_finish_bidding_for_purchase_hint_message      = 755564814;
        public static final int btn_finish_bidding_for_purchase_hint_title        = 755564815;
        public static final int btn_gobuy                                         = 755564816;
        public static final int btn_manage_my_purchase                            = 755564817;
        public static final int btn_my_purchase                                   = 755564818;
        public static final int btn_no_my_order                                   = 755564819;
        public static final int btn_other_supply                                  = 755564820;
        public static final int btn_publish_new_purchase                          = 755564821;
        public static final int btn_publish_provider                              = 755564822;
        public static final int btn_publish_provider_too                          = 755564823;
        public static final int btn_tel                                           = 755564824;
        public static final int btn_user_payment                                  = 755564825;
        public static final int btn_ymt_payment                                   = 755564826;
        public static final int business_annual_amount_title                      = 755564827;
        public static final int business_canteen_title                            = 755564828;
        public static final int business_carteen_company_photo_title              = 755564829;
        public static final int business_carteen_license_photo_title              = 755564830;
        public static final int business_carteen_select_company_photo             = 755564831;
        public static final int business_carteen_select_license_photo             = 755564832;
        public static final int business_commit_info                              = 755564833;
        public static final int business_company_name_title                       = 755564834;
        public static final int business_main_products_title                      = 755564835;
        public static final int business_market_title                             = 755564836;
        public static final int business_opportunity                              = 755564837;
        public static final int business_other_company_photo_title                = 755564838;
        public static final int business_other_photo_title                        = 755564839;
        public static final int business_other_remarks                            = 755564840;
        public static final int business_other_title                              = 755564841;
        public static final int business_processor_company_photo_title            = 755564842;
        public static final int business_processor_license_photo_title            = 755564843;
        public static final int business_processor_title                          = 755564844;
        public static final int business_provider                                 = 755564845;
        public static final int business_provider_title                           = 755564846;
        public static final int business_purchaser                                = 755564847;
        public static final int business_purchaser_annual_amount                  = 755564848;
        public static final int business_purchaser_branch_address                 = 755564849;
        public static final int business_purchaser_branch_address_title           = 755564850;
        public static final int business_purchaser_branch_title                   = 755564851;
        public static final int business_purchaser_join_notice                    = 755564852;
        public static final int business_purchaser_main_products                  = 755564853;
        public static final int business_purchaser_name_hint                      = 755564854;
        public static final int business_purchaser_name_title                     = 755564855;
        public static final int business_scope                                    = 755564856;
        public static final int business_select_main_products                     = 755564857;
        public static final int business_select_market                            = 755564858;
        public static final int business_stall_address_title                      = 755564859;
        public static final int business_super_market_hint                        = 755564860;
        public static final int business_super_market_title                       = 755564861;
        public static final int business_supermarket_branch_hint                  = 755564862;
        public static final int business_supermarket_company_photo_title          = 755564863;
        public static final int business_supermarket_license_photo_title          = 755564864;
        public static final int business_supermarket_select_company_photo         = 755564865;
        public static final int business_supermarket_select_license_photo         = 755564866;
        public static final int business_talk_to_other                            = 755564867;
        public static final int business_user_name_title                          = 755564868;
        public static final int business_user_type_agent                          = 755564869;
        public static final int business_user_type_canteen                        = 755564870;
        public static final int business_user_type_characteristics_agricultural_product = 755564871;
        public static final int business_user_type_cooperation                    = 755564872;
        public static final int business_user_type_farming_market                 = 755564873;
        public static final int business_user_type_other_provider                 = 755564874;
        public static final int business_user_type_other_purchaser                = 755564875;
        public static final int business_user_type_others                         = 755564876;
        public static final int business_user_type_processing_factory             = 755564877;
        public static final int business_user_type_production_place_consultant    = 755564878;
        public static final int business_user_type_restaurant                     = 755564879;
        public static final int business_user_type_super_market                   = 755564880;
        public static final int buy_again                                         = 755564881;
        public static final int buy_confirm                                       = 755564882;
        public static final int buy_hint                                          = 755564883;
        public static final int buy_prducts                                       = 755564884;
        public static final int buy_supply_again                                  = 755564885;
        public static final int buyer                                             = 755564886;
        public static final int buyer_accepr_bid                                  = 755564887;
        public static final int buyer_assessment                                  = 755564888;
        public static final int buyer_create_purchase_intention_act_title         = 755564889;
        public static final int buyer_create_purchase_intention_error             = 755564890;
        public static final int buyer_create_purchase_intention_success           = 755564891;
        public static final int buyer_create_purchase_intention_success_intro     = 755564892;
        public static final int buyer_message                                     = 755564893;
        public static final int buyer_order_time                                  = 755564894;
        public static final int buyer_pay_one_off                                 = 755564895;
        public static final int buyer_remark                                      = 755564896;
        public static final int buyer_select_payment_way_bank                     = 755564897;
        public static final int buyer_select_payment_way_page_title               = 755564898;
        public static final int buyer_select_payment_way_pos                      = 755564899;
        public static final int buyer_select_payment_way_success_page_title       = 755564900;
        public static final int call_info_phone                                   = 755564901;
        public static final int call_out                                          = 755564902;
        public static final int call_phone                                        = 755564903;
        public static final int call_user                                         = 755564904;
        public static final int call_ymt_verify                                   = 755564905;
        public static final int caller_phone_fake_advise                          = 755564906;
        public static final int caller_phone_location                             = 755564907;
        public static final int caller_phone_name_consumer                        = 755564908;
    
    public static final int markinfo=0x2d090318;
    public static final int medium_comment=0x2d090319;
    public static final int message=0x2d09031a;
    public static final int message_create_dialog_fail_provider=0x2d09031b;
    public static final int message_create_dialog_fail_purchaser=0x2d09031c;
    public static final int message_dialog_list_check_notification=0x2d09031d;
    public static final int message_dialog_list_notifacation=0x2d09031e;
    public static final int message_dialogs_custom_service=0x2d09031f;
    public static final int message_dialogs_default_msg=0x2d090320;
    public static final int message_dialogs_del_cofirm=0x2d090321;
    public static final int message_dialogs_header=0x2d090322;
    public static final int message_dialogs_query=0x2d090323;
    public static final int message_dialogs_title=0x2d090324;
    public static final int message_dialogs_yesterday;
    public static final int message_no_more=0x2d090326;
    public static final int modify=0x2d090327;
    public static final int modify_complete=0x2d090328;
    public static final int modify_supply=0x2d090329;
    public static final int more=0x2d09032a;
    public static final int more_markinfo=0x2d09032b;
    public static final int my_adress=0x2d09032c;
    public static final int my_attentions=0x2d09032d;
    public static final int my_bid=0x2d09032e;
    public static final int my_bid_detail_other_fee=0x2d09032f;
    public static final int my_bid_detail_pre_pay_percent=0x2d090330;
    public static final int my_bid_detail_supply_amount=0x2d090331;
    public static final int my_bid_detail_title=0x2d090332;
    public static final int my_bid_detail_total_price=0x2d090333;
    public static final int my_bid_detail_unit_price=0x2d090334;
    public static final int my_bid_detail_update_time=0x2d090335;
    public static final int my_bid_empty=0x2d090336;
    public static final int my_bid_pic_size=0x2d090337;
    public static final int my_bid_purchase_price=0x2d090338;
    public static final int my_comment=0x2d090339;
    public static final int my_concern_boss=0x2d09033a;
    public static final int my_customer=0x2d09033b;
    public static final int my_customer_extra=0x2d09033c;
    public static final int my_favor_providers=0x2d09033d;
    public static final int my_favor_purchasers=0x2d09033e;
    public static final int my_favorite_purchasers_empty=0x2d09033f;
    public static final int my_favourite=0x2d090340;
    public static final int my_home_advertisement=0x2d090341;
    public static final int my_home_item_about=0x2d090342;
    public static final int my_home_item_apply_join_business=0x2d090343;
    public static final int my_home_item_apply_signed=0x2d090344;
    public static final int my_home_item_buyer_address=0x2d090345;
    public static final int my_home_item_feedback=0x2d090346;
    public static final int my_home_item_helper_center=0x2d090347;
    public static final int my_home_item_my_bank_accounts=0x2d090348;
    public static final int my_home_item_my_bids=0x2d090349;
    public static final int my_home_item_my_chance=0x2d09034a;
    public static final int my_home_item_my_enquires=0x2d09034b;
    public static final int my_home_item_my_evaluation_buyer=0x2d09034c;
    public static final int my_home_item_my_evaluation_seller=0x2d09034d;
    public static final int my_home_item_my_fav_purchasers=0x2d09034e;
    public static final int my_home_item_my_integral=0x2d09034f;
    public static final int my_home_item_my_market_info=0x2d090350;
    public static final int my_home_item_my_messages=0x2d090351;
    public static final int my_home_item_my_order_confirmed=0x2d090352;
    public static final int my_home_item_my_order_wait_pay=0x2d090353;
    public static final int my_home_item_my_order_wait_receive=0x2d090354;
    public static final int my_home_item_my_order_wait_send=0x2d090355;
    public static final int my_home_item_my_orders=0x2d090356;
    public static final int my_home_item_my_provision_shop=0x2d090357;
    public static final int my_home_item_my_provisions=0x2d090358;
    public static final int my_home_item_my_purchases=0x2d090359;
    public static final int my_home_item_my_qrcode=0x2d09035a;
    public static final int my_home_item_my_real_name_verify=0x2d09035b;
    public static final int my_home_item_my_receive_address=0x2d09035c;
    public static final int my_home_item_my_refund=0x2d09035d;
    public static final int my_home_item_my_supplies=0x2d09035e;
    public static final int my_home_item_receiving_bank=0x2d09035f;
    public static final int my_home_item_service_phone=0x2d090360;
    public static final int my_home_item_settings=0x2d090361;
    public static final int my_home_item_ymt_banks=0x2d090362;
    public static final int my_home_login=0x2d090363;
    public static final int my_home_title=0x2d090364;
    public static final int my_market_info_empty=0x2d090365;
    public static final int my_order=0x2d090366;
    public static final int my_product=0x2d090367;
    public static final int my_provision=0x2d090368;
    public static final int my_purchase_empty=0x2d090369;
    public static final int my_purchase_orders=0x2d09036a;
    public static final int my_receiving_comment=0x2d09036b;
    public static final int my_refund=0x2d09036c;
    public static final int my_score=0x2d09036d;
    public static final int my_shop_comment=0x2d09036e;
    public static final int my_supplies=0x2d09036f;
    public static final int my_supply_comment=0x2d090370;
    public static final int my_supply_list_open=0x2d090371;
    public static final int my_supply_list_sale_1=0x2d090372;
    public static final int my_supply_list_sale_2=0x2d090373;
    public static final int my_supply_list_title=0x2d090374;
    public static final int my_supply_list_update_time=0x2d090375;
    public static final int my_supply_orders=0x2d090376;
    public static final int myorder_detail_order_create_time=0x2d090377;
    public static final int myorder_detail_order_number=0x2d090378;
    public static final int myorder_detail_order_status=0x2d090379;
    public static final int myorder_detail_purchase_address=0x2d09037a;
    public static final int myorder_detail_purchase_amount=0x2d09037b;
    public static final int myorder_detail_purchase_buyer_credit=0x2d09037c;
    public static final int myorder_detail_purchase_buyer_name=0x2d09037d;
    public static final int myorder_detail_purchase_buyer_phone=0x2d09037e;
    public static final int myorder_detail_purchase_kind=0x2d09037f;
    public static final int myorder_detail_purchase_mainproterty=0x2d090380;
    public static final int myorder_detail_purchase_price=0x2d090381;
    public static final int myorder_detail_purchase_product=0x2d090382;
    public static final int myorder_detail_purchaser_address=0x2d090383;
    public static final int myorder_detail_submit_paying_info=0x2d090384;
    public static final int myorder_detail_supplier_address=0x2d090385;
    public static final int myorder_detail_supplier_credit=0x2d090386;
    public static final int myorder_detail_supplier_name=0x2d090387;
    public static final int myorder_detail_supplier_phone=0x2d090388;
    public static final int nationalwide_market_count=0x2d090389;
    public static final int need_no_foucs_self=0x2d09038a;
    public static final int network_is_bad_retry=0x2d09038b;
    public static final int network_settings_cancel=0x2d09038c;
    public static final int network_settings_content=0x2d09038d;
    public static final int network_settings_set=0x2d09038e;
    public static final int network_settings_title=0x2d09038f;
    public static final int new_call_realName=0x2d090390;
    public static final int new_call_realName_btn=0x2d090391;
    public static final int new_call_title=0x2d090392;
    public static final int new_market_merchants_count=0x2d090393;
    public static final int news=0x2d090394;
    public static final int news_column_content_no_data=0x2d090395;
    public static final int news_detail_title=0x2d090396;
    public static final int news_share_summary=0x2d090397;
    public static final int news_share_title=0x2d090398;
    public static final int next_step=0x2d090399;
    public static final int next_step2=0x2d09039a;
    public static final int next_step3=0x2d09039b;
    public static final int nick_name_error=0x2d09039c;
    public static final int no_address_notice=0x2d09039d;
    public static final int no_amount_notice=0x2d09039e;
    public static final int no_contact=0x2d09039f;
    public static final int no_data_hint_call_login_buyer_bnt=0x2d0903a0;
    public static final int no_data_hint_call_login_buyer_text=0x2d0903a1;
    public static final int no_data_hint_call_login_buyer_text_2=0x2d0903a2;
    public static final int no_data_hint_call_login_seller_bnt=0x2d0903a3;
    public static final int no_data_hint_call_login_seller_text=0x2d0903a4;
    public static final int no_data_hint_call_login_seller_text_2=0x2d0903a5;
    public static final int no_data_now=0x2d0903a6;
    public static final int no_deposit_notice=0x2d0903a7;
    public static final int no_driver_name=0x2d0903a8;
    public static final int no_fav_provider=0x2d0903a9;
    public static final int no_favourite_please_add=0x2d0903aa;
    public static final int no_fee_notice=0x2d0903ab;
    public static final int no_intro=0x2d0903ac;
    public static final int no_kind_info=0x2d0903ad;
    public static final int no_market_merchants_fetched=0x2d0903ae;
    public static final int no_marketinfo=0x2d0903af;
    public static final int no_match_product=0x2d0903b0;
    public static final int no_match_provision_clients=0x2d0903b1;
    public static final int no_msg_yet=0x2d0903b2;
    public static final int no_my_provider_shop=0x2d0903b3;
    public static final int no_my_providershop_intro=0x2d0903b4;
    public static final int no_my_provision=0x2d0903b5;
    public static final int no_my_provision_data=0x2d0903b6;
    public static final int no_name_yet=0x2d0903b7;
    public static final int no_payment_way=0x2d0903b8;
    public static final int no_price=0x2d0903b9;
    public static final int no_provider_data=0x2d0903ba;
    public static final int no_provider_location=0x2d0903bb;
    public static final int no_provider_name=0x2d0903bc;
    public static final int no_published_products=0x2d0903bd;
    public static final int no_receiver_info=0x2d0903be;
    public static final int no_receiver_info_notice=0x2d0903bf;
    public static final int no_telephone_number_yet=0x2d0903c0;
    public static final int no_this_kind=0x2d0903c1;
    public static final int no_unit_price_notice=0x2d0903c2;
    public static final int no_update=0x2d0903c3;
    public static final int none_assessment=0x2d0903c4;
    public static final int none_comment=0x2d0903c5;
    public static final int none_use_des=0x2d0903c6;
    public static final int not_car_no=0x2d0903c7;
    public static final int not_edit=0x2d0903c8;
    public static final int notice_buyer=0x2d0903c9;
    public static final int notice_verify=0x2d0903ca;
    public static final int now_none=0x2d0903cb;
    public static final int number_error=0x2d0903cc;
    public static final int number_is_length_of_max=0x2d0903cd;
    public static final int number_of_seller_has_receive=0x2d0903ce;
    public static final int oeration_fail_retry=0x2d0903cf;
    public static final int ok=0x2d0903d0;
    public static final int old_version_bid_detail_1=0x2d0903d1;
    public static final int old_version_bid_detail_2=0x2d0903d2;
    public static final int old_version_order_detail=0x2d0903d3;
    public static final int open_account_bank=0x2d0903d4;
    public static final int order_by_score=0x2d0903d5;
    public static final int order_by_time=0x2d0903d6;
    public static final int order_check_payment=0x2d0903d7;
    public static final int order_create_address=0x2d0903d8;
    public static final int order_create_confirm_order=0x2d0903d9;
    public static final int order_create_estimate_price=0x2d0903da;
    public static final int order_create_input_phone_number=0x2d0903db;
    public static final int order_create_input_real_name=0x2d0903dc;
    public static final int order_create_name=0x2d0903dd;
    public static final int order_create_phone=0x2d0903de;
    public static final int order_create_purchase_amount=0x2d0903df;
    public static final int order_detail=0x2d0903e0;
    public static final int order_rebate=0x2d0903e1;
    public static final int order_seller_into=0x2d0903e2;
    public static final int order_submit_payment=0x2d0903e3;
    public static final int other_bank=0x2d0903e4;
    public static final int other_content=0x2d0903e5;
    public static final int other_fee=0x2d0903e6;
    public static final int other_possible_clients=0x2d0903e7;
    public static final int other_upload_a=0x2d0903e8;
    public static final int other_upload_b=0x2d0903e9;
    public static final int other_upload_c=0x2d0903ea;
    public static final int others_bid_item_text=0x2d0903eb;
    public static final int pack_fee=0x2d0903ec;
    public static final int page_title_add_bank_account=0x2d0903ed;
    public static final int page_title_add_bank_account_refund=0x2d0903ee;
    public static final int page_title_bank_account_detail=0x2d0903ef;
    public static final int page_title_bids_for_purchase=0x2d0903f0;
    public static final int page_title_my_bank_accounts=0x2d0903f1;
    public static final int page_title_my_bank_accounts_refund=0x2d0903f2;
    public static final int page_title_my_bank_accounts_set_default=0x2d0903f3;
    public static final int page_title_my_purchase=0x2d0903f4;
    public static final int page_title_my_purchase_activity=0x2d0903f5;
    public static final int page_title_my_purchase_detail=0x2d0903f6;
    public static final int pay_end=0x2d0903f7;
    public static final int pay_first=0x2d0903f8;
    public static final int pay_info_bank_title=0x2d0903f9;
    public static final int pay_info_confirm_confirm_payed_info=0x2d0903fa;
    public static final int pay_info_confirm_input_amount=0x2d0903fb;
    public static final int pay_info_confirm_input_name=0x2d0903fc;
    public static final int pay_info_confirm_pay_amount=0x2d0903fd;
    public static final int pay_info_confirm_payee_bank=0x2d0903fe;
    public static final int pay_info_confirm_payee_name=0x2d0903ff;
    public static final int pay_info_tel=0x2d090400;
    public static final int pay_info_text2=0x2d090401;
    public static final int pay_info_text3=0x2d090402;
    public static final int pay_one_off=0x2d090403;
    public static final int pay_price_of_buyer=0x2d090404;
    public static final int pay_price_of_buyer_b=0x2d090405;
    public static final int payee=0x2d090406;
    public static final int payee_bank_info=0x2d090407;
    public static final int payment_deposit=0x2d090408;
    public static final int payment_full=0x2d090409;
    public static final int payment_intro=0x2d09040a;
    public static final int payment_intro_x=0x2d09040b;
    public static final int payment_percentage=0x2d09040c;
    public static final int payment_percentage_hint=0x2d09040d;
    public static final int payment_percentage_hint_supply=0x2d09040e;
    public static final int payment_percentage_title=0x2d09040f;
    public static final int payment_title=0x2d090410;
    public static final int payment_type=0x2d090411;
    public static final int payment_way_intro=0x2d090412;
    public static final int payment_way_intro_btn=0x2d090413;
    public static final int percent_first_pay=0x2d090414;
    public static final int percentage_select_pop_10=0x2d090415;
    public static final int percentage_select_pop_100=0x2d090416;
    public static final int percentage_select_pop_20=0x2d090417;
    public static final int percentage_select_pop_30=0x2d090418;
    public static final int percentage_select_pop_40=0x2d090419;
    public static final int percentage_select_pop_50=0x2d09041a;
    public static final int percentage_select_pop_60=0x2d09041b;
    public static final int percentage_select_pop_70=0x2d09041c;
    public static final int percentage_select_pop_80=0x2d09041d;
    public static final int percentage_select_pop_90=0x2d09041e;
    public static final int percentage_select_title=0x2d09041f;
    public static final int percentage_select_title_a=0x2d090420;
    public static final int phone_not_support_friend_share=0x2d090421;
    public static final int phone_not_verified=0x2d090422;
    public static final int phone_verification_needed=0x2d090423;
    public static final int pic_compress_fail=0x2d090424;
    public static final int pic_upload_fail=0x2d090425;
    public static final int pic_uploading_wait=0x2d090426;
    public static final int plant_area=0x2d090427;
    public static final int plant_category=0x2d090428;
    public static final int playing_video_reminder=0x2d090429;
    public static final int please_agree_protocol=0x2d09042a;
    public static final int please_agree_protocol2=0x2d09042b;
    public static final int please_bind_a_bank_account=0x2d09042c;
    public static final int please_bind_bank_account_for_trading=0x2d09042d;
    public static final int please_bind_bank_account_to_bid=0x2d09042e;
    public static final int please_change_provider_name=0x2d09042f;
    public static final int please_check_online_trading_agreement=0x2d090430;
    public static final int please_click_to_get_captcha=0x2d090431;
    public static final int please_edit_payment_bank_info=0x2d090432;
    public static final int please_input_deposit=0x2d090433;
    public static final int please_input_feedback=0x2d090434;
    public static final int please_input_phone=0x2d090435;
    public static final int please_input_valid_mobile_phone=0x2d090436;
    public static final int please_input_valid_msg=0x2d090437;
    public static final int please_input_valid_phone=0x2d090438;
    public static final int please_input_vcode=0x2d090439;
    public static final int please_login=0x2d09043a;
    public static final int please_read_protocol=0x2d09043b;
    public static final int please_select=0x2d09043c;
    public static final int please_select_a_default_account=0x2d09043d;
    public static final int please_select_a_refund_account=0x2d09043e;
    public static final int please_select_any_main_categories=0x2d09043f;
    public static final int please_select_one_payment_way=0x2d090440;
    public static final int please_select_pay_way=0x2d090441;
    public static final int please_talk=0x2d090442;
    public static final int please_verify_sms=0x2d090443;
    public static final int pre_pay_intro=0x2d090444;
    public static final int press_time_too_short=0x2d090445;
    public static final int price_type_ground=0x2d090446;
    public static final int price_type_truck=0x2d090447;
    public static final int product_detail_contact_privider=0x2d090448;
    public static final int product_detail_des_title=0x2d090449;
    public static final int product_detail_edit_hint=0x2d09044a;
    public static final int product_edit_cancle=0x2d09044b;
    public static final int product_edit_confirm=0x2d09044c;
    public static final int product_edit_delete=0x2d09044d;
    public static final int product_edit_error=0x2d09044e;
    public static final int product_edit_product=0x2d09044f;
    public static final int product_edit_succ=0x2d090450;
    public static final int product_filter=0x2d090451;
    public static final int product_img_upload_fail=0x2d090452;
    public static final int product_info_published=0x2d090453;
    public static final int product_input_dest=0x2d090454;
    public static final int product_name=0x2d090455;
    public static final int product_name_cannot_be_empty=0x2d090456;
    public static final int product_no_des=0x2d090457;
    public static final int product_page_default_title=0x2d090458;
    public static final int product_place=0x2d090459;
    public static final int product_property_activity_btn_400=0x2d09045a;
    public static final int product_property_activity_btn_confirm=0x2d09045b;
    public static final int product_property_activity_def_hint=0x2d09045c;
    public static final int product_property_title=0x2d09045d;
    public static final int product_supply=0x2d09045e;
    public static final int product_title=0x2d09045f;
    public static final int proof_material=0x2d090460;
    public static final int properties_title=0x2d090461;
    public static final int property_default=0x2d090462;
    public static final int property_input_dest=0x2d090463;
    public static final int property_loading=0x2d090464;
    public static final int prouduct_agency_fee=0x2d090465;
    public static final int prouduct_bid=0x2d090466;
    public static final int prouduct_bid_hint=0x2d090467;
    public static final int prouduct_freight_fee=0x2d090468;
    public static final int provided=0x2d090469;
    public static final int provider_add_business=0x2d09046a;
    public static final int provider_agent_join_in=0x2d09046b;
    public static final int provider_coop_join_in=0x2d09046c;
    public static final int provider_count=0x2d09046d;
    public static final int provider_filter_product=0x2d09046e;
    public static final int provider_filter_product_toast=0x2d09046f;
    public static final int provider_list_empty=0x2d090470;
    public static final int provider_num=0x2d090471;
    public static final int provider_other_join_in=0x2d090472;
    public static final int provider_purchaser_product=0x2d090473;
    public static final int provider_sell_now=0x2d090474;
    public static final int provider_special_join_in=0x2d090475;
    public static final int provider_title=0x2d090476;
    public static final int providing=0x2d090477;
    public static final int providing_clients=0x2d090478;
    public static final int providing_product_name=0x2d090479;
    public static final int provision=0x2d09047a;
    public static final int provision_other_provision=0x2d09047b;
    public static final int provision_product=0x2d09047c;
    public static final int provision_provider_a=0x2d09047d;
    public static final int provision_provider_list=0x2d09047e;
    public static final int provision_provider_me=0x2d09047f;
    public static final int provision_provider_name=0x2d090480;
    public static final int provision_provider_name_title=0x2d090481;
    public static final int provision_providing_client=0x2d090482;
    public static final int provision_providing_clients=0x2d090483;
    public static final int provision_purchaser_a=0x2d090484;
    public static final int provision_purchaser_annual_amount=0x2d090485;
    public static final int provision_purchaser_annual_amount_normal=0x2d090486;
    public static final int provision_purchaser_b=0x2d090487;
    public static final int provision_reason=0x2d090488;
    public static final int provision_reason_added_info=0x2d090489;
    public static final int provision_spec=0x2d09048a;
    public static final int provision_status=0x2d09048b;
    public static final int provision_status_provided=0x2d09048c;
    public static final int provision_status_providing=0x2d09048d;
    public static final int public_purchse_btn=0x2d09048e;
    public static final int public_purchse_title=0x2d09048f;
    public static final int public_successfully=0x2d090490;
    public static final int publish=0x2d090491;
    public static final int publish_fail_retry=0x2d090492;
    public static final int publish_fail_retry_name=0x2d090493;
    public static final int publish_location=0x2d090494;
    public static final int publish_market_info_now=0x2d090495;
    public static final int publish_my_provider_shop=0x2d090496;
    public static final int publish_new=0x2d090497;
    public static final int publish_new_provision=0x2d090498;
    public static final int publish_now=0x2d090499;
    public static final int publish_other_property=0x2d09049a;
    public static final int publish_product_amount=0x2d09049b;
    public static final int publish_property=0x2d09049c;
    public static final int publish_property_add_another_property=0x2d09049d;
    public static final int publish_property_end_month=0x2d09049e;
    public static final int publish_property_in_stock=0x2d09049f;
    public static final int publish_property_name=0x2d0904a0;
    public static final int publish_property_other_property=0x2d0904a1;
    public static final int publish_property_sale_time=0x2d0904a2;
    public static final int publish_property_start_month=0x2d0904a3;
    public static final int publish_property_supply_address=0x2d0904a4;
    public static final int publish_provision=0x2d0904a5;
    public static final int publish_provision_success=0x2d0904a6;
    public static final int publish_purchase=0x2d0904a7;
    public static final int publish_purchase_amount_empty=0x2d0904a8;
    public static final int publish_purchase_amount_hint=0x2d0904a9;
    public static final int publish_purchase_amount_label=0x2d0904aa;
    public static final int publish_purchase_amount_zero=0x2d0904ab;
    public static final int publish_purchase_breed_empty=0x2d0904ac;
    public static final int publish_purchase_breed_hint=0x2d0904ad;
    public static final int publish_purchase_breed_label=0x2d0904ae;
    public static final int publish_purchase_confirm_publish=0x2d0904af;
    public static final int publish_purchase_decs_hint=0x2d0904b0;
    public static final int publish_purchase_description=0x2d0904b1;
    public static final int publish_purchase_end_time=0x2d0904b2;
    public static final int publish_purchase_location_label=0x2d0904b3;
    public static final int publish_purchase_message_hint=0x2d0904b4;
    public static final int publish_purchase_purchase_address=0x2d0904b5;
    public static final int publish_purchase_purchase_amount=0x2d0904b6;
    public static final int publish_purchase_purchase_request=0x2d0904b7;
    public static final int publish_purchase_purchase_time=0x2d0904b8;
    public static final int publish_purchase_recent_label=0x2d0904b9;
    public static final int publish_purchase_spec_empty=0x2d0904ba;
    public static final int publish_purchase_spec_hint=0x2d0904bb;
    public static final int publish_purchase_spec_label=0x2d0904bc;
    public static final int publish_purchase_start_time=0x2d0904bd;
    public static final int publish_purchase_title=0x2d0904be;
    
        public static final int publish_success_read_more=0x2d0904bf;

        public static final int publish_supply=0x2d0904c0;

        public static final int publish_supply_activityV5_close=0x2d0904c1;

        public static final int publish_supply_activityV5_del=0x2d0904c2;

        public static final int publish_supply_activityV5_open=0x2d0904c3;

        public static final int publish_supply_activityV5_publish=0x2d0904c4;

        public static final int publish_supply_activityV5_right=0x2d0904c5;

        public static final int publish_supply_activityV5_title=0x2d0904c6;

        public static final int publish_supply_activityV5_title_edit=0x2d0904c7;

        public static final int publish_supply_commodity_description=0x2d0904c8;

        public static final int publish_supply_commodity_description_second_line=0x2d0904c9;

        public static final int publish_supply_commodity_title=0x2d0904ca;

        public static final int publish_supply_commodity_title_top=0x2d0904cb;

        public static final int publish_supply_date=0x2d0904cc;

        public static final int publish_supply_description=0x2d0904cd;

        public static final int publish_supply_dialog_close=0x2d0904ce;

        public static final int publish_supply_dialog_del=0x2d0904cf;

        public static final int publish_supply_dialog_open=0x2d0904d0;

        public static final int publish_supply_hint_img=0x2d0904d1;

        public static final int publish_supply_img_url_header=0x2d0904d2;

        public static final int publish_supply_purchaser_name_check=0x2d0904d3;

        public static final int publish_supply_suc_close=0x2d0904d4;

        public static final int publish_supply_suc_open=0x2d0904d5;

        public static final int publish_supply_succ_hint=0x2d0904d6;

        public static final int publish_supply_title=0x2d0904d7;

        public static final int publish_title=0x2d0904d8;

        public static final int publishing=0x2d0904d9;

        public static final int pull_to_refresh_down=0x2d0904da;

        public static final int pull_to_refresh_refreshing=0x2d0904db;

        public static final int pull_to_refresh_release=0x2d0904dc;

        public static final int pull_to_refresh_tap_label=0x2d0904dd;

        public static final int purchase=0x2d0904de;

        public static final int purchase_amount_a=0x2d0904df;

        public static final int purchase_bid_add_adress=0x2d0904e0;

        public static final int purchase_bid_address=0x2d0904e1;

        public static final int purchase_bid_agree_protocol=0x2d0904e2;

        public static final int purchase_bid_all_notice=0x2d0904e3;

        public static final int purchase_bid_amount=0x2d0904e4;

        public static final int purchase_bid_bid_now=0x2d0904e5;

        public static final int purchase_bid_choose_pay_ways=0x2d0904e6;

        public static final int purchase_bid_input_real_name=0x2d0904e7;

        public static final int purchase_bid_my_bid=0x2d0904e8;

        public static final int purchase_bid_my_info=0x2d0904e9;

        public static final int purchase_bid_name=0x2d0904ea;

        public static final int purchase_bid_other_fee=0x2d0904eb;

        public static final int purchase_bid_other_fee_hint=0x2d0904ec;

        public static final int purchase_bid_other_price_hint=0x2d0904ed;

        public static final int purchase_bid_payment_notice=0x2d0904ee;

        public static final int purchase_bid_phone=0x2d0904ef;

        public static final int purchase_bid_phone_number=0x2d0904f0;

        public static final int purchase_bid_price_hint=0x2d0904f1;

        public static final int purchase_bid_product_name=0x2d0904f2;

        public static final int purchase_bid_protocol_name=0x2d0904f3;

        public static final int purchase_bid_protocol_url=0x2d0904f4;

        public static final int purchase_bid_select_loc=0x2d0904f5;

        public static final int purchase_bid_supply_address=0x2d0904f6;

        public static final int purchase_bid_supply_amount=0x2d0904f7;

        public static final int purchase_bid_total_fee=0x2d0904f8;

        public static final int purchase_bid_yuan=0x2d0904f9;

        public static final int purchase_bid_yuan_jin=0x2d0904fa;

        public static final int purchase_check_failed=0x2d0904fb;

        public static final int purchase_create_intro_a=0x2d0904fc;

        public static final int purchase_detail_generate_time=0x2d0904fd;

        public static final int purchase_detail_had_quoted_price=0x2d0904fe;

        public static final int purchase_detail_purchase_detail=0x2d0904ff;

        public static final int purchase_first_pay_title=0x2d090500;

        public static final int purchase_hall=0x2d090501;

        public static final int purchase_history=0x2d090502;

        public static final int purchase_intention_action_btn_cancel_203=0x2d090503;

        public static final int purchase_intention_action_btn_confirm_203=0x2d090504;

        public static final int purchase_intention_action_btn_title_201=0x2d090505;

        public static final int purchase_intention_action_tips_101=0x2d090506;

        public static final int purchase_intention_action_tips_102=0x2d090507;

        public static final int purchase_intention_action_tips_105=0x2d090508;

        public static final int purchase_intention_action_tips_106=0x2d090509;

        public static final int purchase_intention_action_tips_107=0x2d09050a;

        public static final int purchase_intention_action_tips_108=0x2d09050b;

        public static final int purchase_intention_action_tips_201=0x2d09050c;

        public static final int purchase_intention_action_tips_202=0x2d09050d;

        public static final int purchase_intention_action_tips_203=0x2d09050e;

        public static final int purchase_intention_action_tips_206=0x2d09050f;

        public static final int purchase_intention_buyer_deal_num=0x2d090510;

        public static final int purchase_intention_confirm_order_tips=0x2d090511;

        public static final int purchase_intention_create_success_act_title=0x2d090512;

        public static final int purchase_intention_current_poses=0x2d090513;

        public static final int purchase_intention_id=0x2d090514;

        public static final int purchase_intention_order_detail_price_info=0x2d090515;

        public static final int purchase_intention_order_detail_price_info_v5=0x2d090516;

        public static final int purchase_intention_payment_bank_tips=0x2d090517;

        public static final int purchase_intention_payment_bank_tips_remark_order_id=0x2d090518;

        public static final int purchase_intention_payment_notice=0x2d090519;

        public static final int purchase_intention_payment_way_bank=0x2d09051a;

        public static final int purchase_intention_payment_way_pos=0x2d09051b;

        public static final int purchase_intention_payment_way_pos_remark=0x2d09051c;

        public static final int purchase_intention_status_action_101=0x2d09051d;

        public static final int purchase_intention_status_action_102=0x2d09051e;

        public static final int purchase_intention_status_action_103=0x2d09051f;

        public static final int purchase_intention_status_action_104=0x2d090520;

        public static final int purchase_intention_status_action_105=0x2d090521;

        public static final int purchase_intention_status_action_106=0x2d090522;

        public static final int purchase_intention_status_action_107=0x2d090523;

        public static final int purchase_intention_status_action_108=0x2d090524;

        public static final int purchase_intention_status_action_109=0x2d090525;

        public static final int purchase_intention_status_action_110=0x2d090526;

        public static final int purchase_intention_status_action_111=0x2d090527;

        public static final int purchase_intention_status_action_112=0x2d090528;

        public static final int purchase_intention_status_action_113=0x2d090529;

        public static final int purchase_intention_status_action_114=0x2d09052a;

        public static final int purchase_intention_status_action_201=0x2d09052b;

        public static final int purchase_intention_status_action_202=0x2d09052c;

        public static final int purchase_intention_status_action_203=0x2d09052d;

        public static final int purchase_intention_status_action_204=0x2d09052e;

        public static final int purchase_intention_status_action_205=0x2d09052f;

        public static final int purchase_intention_status_action_206=0x2d090530;

        public static final int purchase_intention_status_action_207=0x2d090531;

        public static final int purchase_intention_status_action_208=0x2d090532;

        public static final int purchase_intention_status_action_209=0x2d090533;

        public static final int purchase_intention_status_action_210=0x2d090534;

        public static final int purchase_intention_status_action_211=0x2d090535;

        public static final int purchase_intention_status_action_212=0x2d090536;

        public static final int purchase_intention_status_action_213=0x2d090537;

        public static final int purchase_intention_status_action_failed=0x2d090538;

        public static final int purchase_intention_status_action_failed_bind_bank=0x2d090539;

        public static final int purchase_intention_status_action_success=0x2d09053a;

        public static final int purchase_intention_tip_already_selected_bank_payment=0x2d09053b;

        public static final int purchase_intention_tip_already_selected_bank_payment_1=0x2d09053c;

        public static final int purchase_intention_tip_already_selected_bank_payment_2=0x2d09053d;

        public static final int purchase_intention_tip_already_selected_pos_payment=0x2d09053e;

        public static final int purchase_intention_tip_already_selected_pos_payment_1=0x2d09053f;

        public static final int purchase_intention_tip_already_selected_pos_payment_2=0x2d090540;

        public static final int purchase_intention_tip_complete_payment=0x2d090541;

        public static final int purchase_intention_total_payment=0x2d090542;

        public static final int purchase_missed=0x2d090543;

        public static final int purchase_other_fee_notice=0x2d090544;

        public static final int purchase_payment_all_notice=0x2d090545;

        public static final int purchase_read_detail=0x2d090546;

        public static final int purchase_share_sum=0x2d090547;

        public static final int purchase_share_title=0x2d090548;

        public static final int purchase_tips_format=0x2d090549;

        public static final int purchase_wait_to_bid=0x2d09054a;

        public static final int purchaser_add_market=0x2d09054b;

        public static final int purchaser_annual_amount=0x2d09054c;

        public static final int purchaser_buy_now=0x2d09054d;

        public static final int purchaser_canteen_join_in=0x2d09054e;

        public static final int purchaser_category_filter=0x2d09054f;

        public static final int purchaser_category_filter_default_entity=0x2d090550;

        public static final int purchaser_category_num=0x2d090551;

        public static final int purchaser_farmmarket_join_in=0x2d090552;

        public static final int purchaser_filter_product=0x2d090553;

        public static final int purchaser_filter_product_toast=0x2d090554;

        public static final int purchaser_get_error=0x2d090555;

        public static final int purchaser_join_error=0x2d090556;

        public static final int purchaser_list_empty=0x2d090557;

        public static final int purchaser_location_filter=0x2d090558;

        public static final int purchaser_location_filter_supply=0x2d090559;

        public static final int purchaser_location_market=0x2d09055a;

        public static final int purchaser_main_product=0x2d09055b;

        public static final int purchaser_more_merchant=0x2d09055c;

        public static final int purchaser_net_error=0x2d09055d;

        public static final int purchaser_online_registeration_agreement=0x2d09055e;

        public static final int purchaser_other_join_in=0x2d09055f;

        public static final int purchaser_processor_join_in=0x2d090560;

        public static final int purchaser_restaurant_join_in=0x2d090561;

        public static final int purchaser_supermarket_join_in=0x2d090562;

        public static final int purchaser_title=0x2d090563;

        public static final int purchaser_type_all=0x2d090564;

        public static final int purchaser_type_filter=0x2d090565;

        public static final int purchasing_clients=0x2d090566;

        public static final int purchse=0x2d090567;

        public static final int purchse_detail_title=0x2d090568;

        public static final int purchse_succ=0x2d090569;

        public static final int purchse_succ_tips=0x2d09056a;

        public static final int push_message_info1=0x2d09056b;

        public static final int push_message_info2=0x2d09056c;

        public static final int qiugou=0x2d09056d;

        public static final int qrcode_all_reward=0x2d09056e;

        public static final int qrcode_my_qrcode=0x2d09056f;

        public static final int qrcode_phone_account=0x2d090570;

        public static final int qrcode_reward_rule_1=0x2d090571;

        public static final int qrcode_reward_rule_2=0x2d090572;

        public static final int qrcode_share_to_friends=0x2d090573;

        public static final int qrcode_verify_before_share=0x2d090574;

        public static final int quick_complain_confirm_complain=0x2d090575;

        public static final int quick_complain_input_other_content=0x2d090576;

        public static final int quick_complain_niming=0x2d090577;

        public static final int quick_complain_no_input=0x2d090578;

        public static final int quick_complain_other_reasons=0x2d090579;

        public static final int quick_complain_state=0x2d09057a;

        public static final int quick_complain_submit_complain_fail=0x2d09057b;

        public static final int quick_complain_submit_complain_succ=0x2d09057c;

        public static final int quick_complain_title=0x2d09057d;

        public static final int quick_complain_warn=0x2d09057e;

        public static final int quick_enquiry=0x2d09057f;

        public static final int quick_search_supply=0x2d090580;

        public static final int quoted_price=0x2d090581;

        public static final int quoted_price_number=0x2d090582;

        public static final int re_send=0x2d090583;

        public static final int re_send_captcha=0x2d090584;

        public static final int read_more=0x2d090585;

        public static final int read_trading_assurance=0x2d090586;

        public static final int real_name=0x2d090587;

        public static final int real_name_act_title=0x2d090588;

        public static final int real_name_hint=0x2d090589;

        public static final int real_name_idertify=0x2d09058a;

        public static final int real_name_intro_1=0x2d09058b;

        public static final int real_name_intro_2=0x2d09058c;

        public static final int real_name_notice=0x2d09058d;

        public static final int real_name_null_notice=0x2d09058e;

        public static final int real_name_verify_needed=0x2d09058f;

        public static final int real_place_check=0x2d090590;

        public static final int real_place_identify=0x2d090591;

        public static final int reason_to_provide=0x2d090592;

        public static final int rebinding_bank_account_tip=0x2d090593;

        public static final int receive_message=0x2d090594;

        public static final int received_umeng_feedback=0x2d090595;

        public static final int receiver_info_title=0x2d090596;

        public static final int receiving_bank_info_choose_payee_bank=0x2d090597;

        public static final int receiving_bank_info_id_number=0x2d090598;

        public static final int receiving_bank_info_input_payee_bank=0x2d090599;

        public static final int receiving_bank_info_input_payee_bank_number=0x2d09059a;

        public static final int receiving_bank_info_input_payee_id_number=0x2d09059b;

        public static final int receiving_bank_info_input_payee_phone_number=0x2d09059c;

        public static final int receiving_bank_info_input_payee_real_name=0x2d09059d;

        public static final int receiving_bank_info_open_account_bank=0x2d09059e;

        public static final int receiving_bank_info_payee_bank=0x2d09059f;

        public static final int receiving_bank_info_payee_bank_number=0x2d0905a0;

        public static final int receiving_bank_info_payee_name=0x2d0905a1;

        public static final int receiving_bank_info_payee_phone=0x2d0905a2;

        public static final int receiving_bank_info_prompt=0x2d0905a3;

        public static final int recommend_content=0x2d0905a4;

        public static final int record_cancle=0x2d0905a5;

        public static final int record_fail=0x2d0905a6;

        public static final int record_too_short=0x2d0905a7;

        public static final int refresh_comfirm=0x2d0905a8;

        public static final int refresh_fail_retry=0x2d0905a9;

        public static final int refresh_once_per_hour=0x2d0905aa;

        public static final int refresh_publish_guide=0x2d0905ab;

        public static final int refresh_published=0x2d0905ac;

        public static final int refresh_request_fail=0x2d0905ad;

        public static final int refresh_success=0x2d0905ae;

        public static final int refresh_supply=0x2d0905af;

        public static final int refresh_supply_comment_example=0x2d0905b0;

        public static final int refresh_supply_current_market=0x2d0905b1;

        public static final int refreshing=0x2d0905b2;

        public static final int relate_ymt_trader_btn_add=0x2d0905b3;

        public static final int relate_ymt_trader_btn_confirm=0x2d0905b4;

        public static final int relate_ymt_trader_comment=0x2d0905b5;

        public static final int relate_ymt_trader_comment_opponent=0x2d0905b6;

        public static final int relate_ymt_trader_failed=0x2d0905b7;

        public static final int relate_ymt_trader_help_buyer_hint=0x2d0905b8;

        public static final int relate_ymt_trader_help_seller_hint=0x2d0905b9;

        public static final int relate_ymt_trader_id=0x2d0905ba;

        public static final int relate_ymt_trader_id_error=0x2d0905bb;

        public static final int relate_ymt_trader_id_hint=0x2d0905bc;

        public static final int relate_ymt_trader_net_error=0x2d0905bd;

        public static final int relate_ymt_trader_rating=0x2d0905be;

        public static final int relate_ymt_trader_rating_error=0x2d0905bf;

        public static final int relate_ymt_trader_rating_hint=0x2d0905c0;

        public static final int relate_ymt_trader_success=0x2d0905c1;

        public static final int relate_ymt_trader_title=0x2d0905c2;

        public static final int relate_ymt_trader_title_review=0x2d0905c3;

        public static final int relate_ymt_trader_top_hint=0x2d0905c4;

        public static final int release_to_cancle_record=0x2d0905c5;

        public static final int request_failure=0x2d0905c6;

        public static final int saler=0x2d0905c7;

        public static final int save_bank_info_success=0x2d0905c8;

        public static final int save_provider_shop_error=0x2d0905c9;

        public static final int save_provider_shop_success=0x2d0905ca;

        public static final int say_and_say=0x2d0905cb;

        public static final int say_chat=0x2d0905cc;

        public static final int sdcard_notfound=0x2d0905cd;

        public static final int search=0x2d0905ce;

        public static final int search_by_product_ABC=0x2d0905cf;

        public static final int search_by_standard_product=0x2d0905d0;

        public static final int search_history=0x2d0905d1;

        public static final int search_history_1=0x2d0905d2;

        public static final int search_input_hint=0x2d0905d3;

        public static final int search_market_info=0x2d0905d4;

        public static final int search_news=0x2d0905d5;

        public static final int search_news_btn=0x2d0905d6;

        public static final int search_news_keywords_hint=0x2d0905d7;

        public static final int search_news_no_data=0x2d0905d8;

        public static final int search_news_not_empty=0x2d0905d9;

        public static final int search_order=0x2d0905da;

        public static final int search_product_result=0x2d0905db;

        public static final int search_purchase=0x2d0905dc;

        public static final int search_purchase_tip=0x2d0905dd;

        public static final int search_result_null=0x2d0905de;

        public static final int search_special_character=0x2d0905df;

        public static final int search_supply=0x2d0905e0;

        public static final int searched_bid_empty=0x2d0905e1;

        public static final int searched_market_info_empty=0x2d0905e2;

        public static final int searched_provision_empty=0x2d0905e3;

        public static final int searched_provision_purchasers_empty=0x2d0905e4;

        public static final int searched_supply_empty=0x2d0905e5;

        public static final int selct_product=0x2d0905e6;

        public static final int select_payment_mode=0x2d0905e7;

        public static final int select_product_just=0x2d0905e8;

        public static final int select_product_num=0x2d0905e9;

        public static final int seler_confirm_empty_amount=0x2d0905ea;

        public static final int seler_confirm_empty_other_fee=0x2d0905eb;

        public static final int seler_confirm_empty_unit_price=0x2d0905ec;

        public static final int seller_confirm_purchase_intention_accepted=0x2d0905ed;

        public static final int seller_confirm_purchase_intention_confirm_page_title=0x2d0905ee;

        public static final int seller_confirm_purchase_intention_declined=0x2d0905ef;

        public static final int seller_confirm_purchase_intention_failed=0x2d0905f0;

        public static final int seller_confirm_purchase_intention_page_title=0x2d0905f1;

        public static final int seller_decline_purchase_intention_confirm_page_title=0x2d0905f2;

        public static final int seller_deliver_info_btn_cancel=0x2d0905f3;

        public static final int seller_deliver_info_btn_confirm=0x2d0905f4;

        public static final int seller_deliver_info_car_no=0x2d0905f5;

        public static final int seller_deliver_info_car_no_error=0x2d0905f6;

        public static final int seller_deliver_info_car_no_hint=0x2d0905f7;

        public static final int seller_deliver_info_failed=0x2d0905f8;

        public static final int seller_deliver_info_imgs=0x2d0905f9;

        public static final int seller_deliver_info_name=0x2d0905fa;

        public static final int seller_deliver_info_name_error=0x2d0905fb;

        public static final int seller_deliver_info_name_hint=0x2d0905fc;

        public static final int seller_deliver_info_phone=0x2d0905fd;

        public static final int seller_deliver_info_phone_error=0x2d0905fe;

        public static final int seller_deliver_info_phone_hint=0x2d0905ff;

        public static final int seller_deliver_info_success=0x2d090600;

        public static final int seller_deliver_info_tips=0x2d090601;

        public static final int seller_deliver_info_tips_1=0x2d090602;

        public static final int seller_deliver_info_tips_2=0x2d090603;

        public static final int seller_deliver_info_title=0x2d090604;

        public static final int seller_order_time=0x2d090605;

        public static final int send_verify_sms=0x2d090606;

        public static final int set_as_default_account=0x2d090607;

        public static final int set_as_default_account_to_bind=0x2d090608;

        public static final int set_as_refund_account=0x2d090609;

        public static final int set_later=0x2d09060a;

        public static final int set_main_categories_failure=0x2d09060b;

        public static final int set_main_categories_success=0x2d09060c;

        public static final int set_now=0x2d09060d;

        public static final int set_refund_bank_account_success=0x2d09060e;

        public static final int share_btn=0x2d09060f;

        public static final int share_purchaser=0x2d090610;

        public static final int share_qrcode_shared_url_title=0x2d090611;

        public static final int share_supply_content=0x2d090612;

        public static final int share_supply_title=0x2d090613;

        public static final int share_user_content=0x2d090614;

        public static final int shipping_adress=0x2d090615;

        public static final int shipping_adress_already_default=0x2d090616;

        public static final int shipping_adress_customer_name=0x2d090617;

        public static final int shipping_adress_customer_name_hint=0x2d090618;

        public static final int shipping_adress_customer_name_hint_home=0x2d090619;

        public static final int shipping_adress_customer_name_hint_supply=0x2d09061a;

        public static final int shipping_adress_customer_name_home=0x2d09061b;

        public static final int shipping_adress_customer_name_supply=0x2d09061c;

        public static final int shipping_adress_customer_phone=0x2d09061d;

        public static final int shipping_adress_customer_phone_hint=0x2d09061e;

        public static final int shipping_adress_customer_phone_hint_home=0x2d09061f;

        public static final int shipping_adress_customer_phone_hint_supply=0x2d090620;

        public static final int shipping_adress_del_fail=0x2d090621;

        public static final int shipping_adress_del_succ=0x2d090622;

        public static final int shipping_adress_del_toconfirm=0x2d090623;

        public static final int shipping_adress_detail_adress=0x2d090624;

        public static final int shipping_adress_detail_adress_hint=0x2d090625;

        public static final int shipping_adress_detail_adress_hint_home=0x2d090626;

        public static final int shipping_adress_detail_adress_hint_supply=0x2d090627;

        public static final int shipping_adress_detail_not_null=0x2d090628;

        public static final int shipping_adress_divider=0x2d090629;

        public static final int shipping_adress_edit_name_not_chinese=0x2d09062a;

        public static final int shipping_adress_edit_not_save_hint=0x2d09062b;

        public static final int shipping_adress_edit_save=0x2d09062c;

        public static final int shipping_adress_edit_save_fail=0x2d09062d;

        public static final int shipping_adress_edit_save_fail_home=0x2d09062e;

        public static final int shipping_adress_edit_save_fail_supply=0x2d09062f;

        public static final int shipping_adress_edit_save_succuss=0x2d090630;

        public static final int shipping_adress_edit_save_succuss_home=0x2d090631;

        public static final int shipping_adress_edit_save_succuss_supply=0x2d090632;

        public static final int shipping_adress_edit_title_add=0x2d090633;

        public static final int shipping_adress_edit_title_add_home=0x2d090634;

        public static final int shipping_adress_edit_title_add_supply=0x2d090635;

    
		public static final int tap_to_concern = 755566217;
		public static final int text_purchaser_a = 755566218;
		public static final int text_purchaser_b = 755566219;
		public static final int time_left = 755566220;
		public static final int time_over = 755566221;
		public static final int ting_yun_key = 755566222;
		public static final int title_activity_select_behavior = 755566223;
		public static final int title_activity_shop = 755566224;
		public static final int title_activity_supply = 755566225;
		public static final int title_publish_purchase = 755566226;
		public static final int to_apeal = 755566227;
		public static final int to_order_list = 755566228;
		public static final int to_provision_status = 755566229;
		public static final int to_publish_provision = 755566230;
		public static final int to_see_bank = 755566231;
		public static final int to_see_more_provision_client = 755566232;
		public static final int to_up_photo = 755566233;
		public static final int to_verify = 755566234;
		public static final int to_verify_a = 755566235;
		public static final int today_comment_title = 755566236;
		public static final int too_short_time_clicking = 755566237;
		public static final int total_price = 755566238;
		public static final int total_price_title = 755566239;
		public static final int try_hard_loading = 755566240;
		public static final int tv_advertisement_amount_to_top = 755566241;
		public static final int tv_advertisement_sale_market = 755566242;
		public static final int tv_confirm_buyer_order = 755566243;
		public static final int tv_no_my_order = 755566244;
		public static final int tv_supply_id = 755566245;
		public static final int tv_total_money_title = 755566246;
		public static final int umeng_common_icon = 755566247;
		public static final int umeng_example_fb_home_btn_simple = 755566248;
		public static final int umeng_example_home_btn_ad = 755566249;
		public static final int umeng_example_home_btn_analytics = 755566250;
		public static final int umeng_example_home_btn_fb = 755566251;
		public static final int umeng_example_home_btn_plus = 755566252;
		public static final int umeng_example_home_btn_tools = 755566253;
		public static final int umeng_example_home_btn_update = 755566254;
		public static final int umeng_example_home_btn_xp = 755566255;
		public static final int umeng_example_home_btn_xp_ufp = 755566256;
		public static final int umeng_example_home_hint_wait = 755566257;
		public static final int umeng_example_xp_home_btn_banner = 755566258;
		public static final int umeng_example_xp_home_btn_banner_ufp = 755566259;
		public static final int umeng_example_xp_home_btn_container = 755566260;
		public static final int umeng_example_xp_home_btn_container_header = 755566261;
		public static final int umeng_example_xp_home_btn_custom = 755566262;
		public static final int umeng_example_xp_home_btn_handler = 755566263;
		public static final int umeng_example_xp_home_btn_handler_ufp = 755566264;
		public static final int umeng_example_xp_home_btn_push_header = 755566265;
		public static final int umeng_example_xp_home_btn_tab = 755566266;
		public static final int umeng_example_xp_home_btn_textlink = 755566267;
		public static final int umeng_example_xp_home_btn_wap = 755566268;
		public static final int umeng_example_xp_home_btn_wap_ufp = 755566269;
		public static final int umeng_example_xp_home_handler_icons = 755566270;
		public static final int umeng_fb_reply_content_default = 755566271;
		public static final int unable_into_shop = 755566272;
		public static final int unit_price_a = 755566273;
		public static final int unit_select_title = 755566274;
		public static final int up_pic = 755566275;
		public static final int up_pic_ing = 755566276;
		public static final int update_download = 755566277;
		public static final int update_tips = 755566278;
		public static final int updating_date_retry_latter = 755566279;
		public static final int upload_img_or_video = 755566280;
		public static final int upload_img_or_video_max_format = 755566281;
		public static final int upload_license = 755566282;
		public static final int upload_proved_image = 755566283;
		public static final int user_credits = 755566284;
		public static final int user_identity = 755566285;
		public static final int user_login_days_credits = 755566286;
		public static final int user_name = 755566287;
		public static final int user_payment_intro = 755566288;
		public static final int user_phone = 755566289;
		public static final int valid_input_words_limit = 755566290;
		public static final int valid_input_words_limit_phone = 755566291;
		public static final int verify_failure_captcha_wrong = 755566292;
		public static final int verify_ing_text = 755566293;
		public static final int verify_intro = 755566294;
		public static final int verify_now = 755566295;
		public static final int verify_real_name_before_selecting_refund_bank = 755566296;
		public static final int verify_sms = 755566297;
		public static final int verify_success = 755566298;
		public static final int video_caching = 755566299;
		public static final int video_download_failed = 755566300;
		public static final int video_file_deleted = 755566301;
		public static final int video_file_not_existing = 755566302;
		public static final int video_loading_failed = 755566303;
		public static final int video_playing_failed = 755566304;
		public static final int view_full_provision_info = 755566305;
		public static final int weixin_client_not_installed = 755566306;
		public static final int whether_resent = 755566307;
		public static final int whether_resent_audio = 755566308;
		public static final int write_desc_and_get_personalized_service = 755566309;
		public static final int write_product = 755566310;
		public static final int write_user_info = 755566311;
		public static final int yi_search = 755566312;
		public static final int ymt_desc = 755566313;
		public static final int ymt_payment_intro = 755566314;
		public static final int ymt_service = 755566315;
		public static final int you_donot_modify = 755566316;
		public static final int your_purchase_is_in_progress = 755566317;
		public static final int yuyin_captcha = 755566318;

		public static final int shipping_adress_edit_title_edit = 755566134;
		public static final int shipping_adress_edit_title_edit_home = 755566135;
		public static final int shipping_adress_edit_title_edit_supply = 755566136;
		public static final int shipping_adress_get_list_fail = 755566137;
		public static final int shipping_adress_hint = 755566138;
		public static final int shipping_adress_hint_home = 755566139;
		public static final int shipping_adress_hint_supply = 755566140;
		public static final int shipping_adress_home = 755566141;
		public static final int shipping_adress_manage_title = 755566142;
		public static final int shipping_adress_manage_title_home = 755566143;
		public static final int shipping_adress_manage_title_supply = 755566144;
		public static final int shipping_adress_name_more_than_one = 755566145;
		public static final int shipping_adress_name_not_null = 755566146;
		public static final int shipping_adress_not_null = 755566147;
		public static final int shipping_adress_phone_not_null = 755566148;
		public static final int shipping_adress_set_default = 755566149;
		public static final int shipping_adress_setdefault_fail = 755566150;
		public static final int shipping_adress_setdefault_succ = 755566151;
		public static final int shipping_adress_setdefault_toconfirm = 755566152;
		public static final int shipping_adress_suppy = 755566153;
		public static final int shop_for_me = 755566154;
		public static final int shop_share_str = 755566155;
		public static final int sign_guarantee = 755566156;
		public static final int signed_credit_level = 755566157;
		public static final int signed_introduce_1 = 755566158;
		public static final int signed_introduce_2 = 755566159;
		public static final int signed_introduce_3 = 755566160;
		public static final int signed_introduce_4 = 755566161;
		public static final int signed_introduce_5 = 755566162;
		public static final int signed_supplier = 755566163;
		public static final int sms_captcha_digits = 755566164;
		public static final int sms_keyword = 755566165;
		public static final int sms_prefix = 755566166;
		public static final int source = 755566167;
		public static final int special_intro = 755566168;
		public static final int special_sale_purchase = 755566169;
		public static final int special_upload_a = 755566170;
		public static final int special_upload_b = 755566171;
		public static final int special_upload_c = 755566172;
		public static final int special_upload_tips = 755566173;
		public static final int special_words_limit = 755566174;
		public static final int stall_in_act_title = 755566175;
		public static final int stall_in_succ = 755566176;
		public static final int stall_position = 755566177;
		public static final int start_update = 755566178;
		public static final int statisticsa_ctivity_def_get = 755566179;
		public static final int string_confirm_continue = 755566180;
		public static final int submit_fail_retry = 755566181;
		public static final int submit_payment = 755566182;
		public static final int submit_payment_again = 755566183;
		public static final int suppling_purouct = 755566184;
		public static final int suppliy_name = 755566185;
		public static final int supply = 755566186;
		public static final int supply_commodity_ever = 755566187;
		public static final int supply_commodity_now = 755566188;
		public static final int supply_cycle = 755566189;
		public static final int supply_detail_activityV5_additional = 755566190;
		public static final int supply_detail_activityV5_distance = 755566191;
		public static final int supply_detail_activityV5_supply_id = 755566192;
		public static final int supply_detail_activityV5_title = 755566193;
		public static final int supply_detail_activityV5_tv_order_count = 755566194;
		public static final int supply_detail_fragmentV5_property = 755566195;
		public static final int supply_detail_fragmentV5_property_empty = 755566196;
		public static final int supply_detail_fragmentV5_time = 755566197;
		public static final int supply_detail_video_error = 755566198;
		public static final int supply_edit_price_hint = 755566199;
		public static final int supply_edit_property = 755566200;
		public static final int supply_hall = 755566201;
		public static final int supply_list_activityV5_list_empty = 755566202;
		public static final int supply_list_fragmentV5_list_empty = 755566203;
		public static final int supply_order_create_title = 755566204;
		public static final int supply_order_not_exit = 755566205;
		public static final int supply_other_product_please_add = 755566206;
		public static final int supply_price_refresh = 755566207;
		public static final int supply_price_type_1 = 755566208;
		public static final int supply_price_type_2 = 755566209;
		public static final int supply_product_detail = 755566210;
		public static final int supply_quantity = 755566211;
		public static final int supply_sale_type_1 = 755566212;
		public static final int supply_sale_type_2 = 755566213;
		public static final int supply_search_hint = 755566214;
		public static final int supply_statistics_title = 755566215;
		public static final int supply_time_out_hint = 755566216;

		// Assigned here rather than inline so the values are not compile-time constants.
		static {
			message_dialogs_yesterday = 755565349;
		}

		private string() {}
	
	}

	public static final class layout {
		public static final int activity_message_list;
		public static final int app_header_search_with_back = 755171328;
		public static final int app_header_search_with_back_and_right_menu = 755171329;
		public static final int app_header_with_back = 755171330;
		public static final int app_header_with_back_and_right_button = 755171331;
		public static final int app_header_with_back_and_right_image = 755171332;
		public static final int app_header_with_back_and_right_menu = 755171333;
		public static final int dialog_message_list_operation;
		public static final int fragment_dialog_list;
		public static final int item_menu = 755171334;
		public static final int item_view_user_type;
		public static final int list_item_message_dialog;
		public static final int list_item_select_contacts = 755171335;
		public static final int list_view = 755171336;
		public static final int pull_to_refresh_header_view = 755171337;
		public static final int view_chat_user_type;
		public static final int view_client_no_data = 755171338;
		public static final int view_empty_list_data = 755171339;
		public static final int view_four_button = 755171340;
		public static final int view_load_more = 755171341;
		public static final int view_message_dialogs_cover;
		public static final int view_message_dialogs_footer = 755171598;
		public static final int view_message_entry_view;
		public static final int view_my_home_no_data = 755171342;
		public static final int view_page_divier = 755171343;
		public static final int view_panel_handle = 755171344;
		public static final int view_pop_menu = 755171345;
		public static final int view_progress_indeterminate_app = 755171346;
		public static final int view_property = 755171347;
		public static final int view_push_marketing_entry;
		public static final int view_push_notification = 755171613;
		public static final int view_search_header = 755171348;
		public static final int view_select_tag_checkbox = 755171349;
		public static final int view_seller_customer_info = 755171350;
		public static final int view_space_line = 755171351;
		public static final int view_space_line_vertical = 755171352;
		public static final int view_three_button = 755171353;
		public static final int view_title_bar = 755171354;
		public static final int view_vertical_line = 755171355;
		public static final int view_ymt_common_title_tips = 755171356;
		public static final int view_ymt_common_title_tips_real_content = 755171357;

		static {
			activity_message_list = 755171367;
			dialog_message_list_operation = 755171389;
			fragment_dialog_list = 755171390;
			item_view_user_type = 755171448;
			list_item_message_dialog = 755171459;
			view_chat_user_type = 755171504;
			view_message_dialogs_cover = 755171597;
			view_message_entry_view = 755171599;
			view_push_marketing_entry = 755171612;
		}

		private layout() {}
	
	}

	public static final class integer {
		public static final int animation_default_duration = 755499008;
		public static final int card_flip_time_full = 755499009;
		public static final int card_flip_time_half = 755499010;
		public static final int et_provision_max_length = 755499011;
		public static final int provision_product_pic_count = 755499012;
		public static final int provision_provider_pic_count = 755499013;
		public static final int publish_fragment_bottom_weight = 755499014;
		public static final int publish_fragment_top_weight = 755499015;
		public static final int supplier_ratingbar_image_height = 755499016;
		public static final int upload_pic_preview_size = 755499017;

		private integer() {}
	
	}

	public static final class id {
		public static final int FILL = 839319552;
		public static final int STROKE = 839319553;
		public static final int _default = 839319554;
		public static final int _market = 839319555;
		public static final int _supplyhall = 839319556;
		public static final int app_header_text = 839319557;
		public static final int auto = 839319558;
		public static final int both = 839319559;
		public static final int bottom = 839319560;
		public static final int bt_bind = 755433612;
		public static final int bt_four_button_1 = 839319561;
		public static final int bt_four_button_2 = 839319562;
		public static final int bt_four_button_3 = 839319563;
		public static final int bt_four_button_4 = 839319564;
		public static final int bt_three_button_1 = 839319565;
		public static final int bt_three_button_2 = 839319566;
		public static final int bt_three_button_3 = 839319567;
		public static final int btn_no_data = 839319568;
		public static final int btn_no_data_2 = 839319569;
		public static final int button = 839319570;
		public static final int category_view_item_aquatic_product_id = 839319571;
		public static final int category_view_item_flower_id = 839319572;
		public static final int category_view_item_fruit_id = 839319573;
		public static final int category_view_item_green_plant_id = 839319574;
		public static final int category_view_item_meat_egg_id = 839319575;
		public static final int category_view_item_medicine_id = 839319576;
		public static final int category_view_item_more_id = 839319577;
		public static final int category_view_item_mushroom_id = 839319578;
		public static final int category_view_item_nut_id = 839319579;
		public static final int category_view_item_oil_grain_id = 839319580;
		public static final int category_view_item_others_id = 839319581;
		public static final int category_view_item_special_breed_id = 839319582;
		public static final int category_view_item_vegetable_id = 839319583;
		public static final int choice = 839319584;
		public static final int dismiss = 839319585;
		public static final int fl_container;
		public static final int fl_four_button_btn1 = 839319586;
		public static final int fl_four_button_btn2 = 839319587;
		public static final int fl_four_button_btn3 = 839319588;
		public static final int fl_four_button_btn4 = 839319589;
		public static final int fl_panel_content = 839319590;
		public static final int fl_select_go_search = 839319591;
		public static final int fl_three_button_1 = 839319592;
		public static final int fl_three_button_2 = 839319593;
		public static final int fl_three_button_3 = 839319594;
		public static final int gv_imageviews = 839319595;
		public static final int height = 839319596;
		public static final int highlight = 839319597;
		public static final int horizontal = 839319598;
		public static final int image = 839319599;
		public static final int image_tag;
		public static final int iv_avatar = 839319600;
		public static final int iv_bottom_border = 839319601;
		public static final int iv_checked = 839319602;
		public static final int iv_close = 839319603;
		public static final int iv_cover;
		public static final int iv_cover2 = 755433759;
		public static final int iv_custormer_arrow = 839319604;
		public static final int iv_dial = 839319605;
		public static final int iv_disturb;
		public static final int iv_divider;
		public static final int iv_icon;
		public static final int iv_level_1 = 839319607;
		public static final int iv_level_2 = 839319608;
		public static final int iv_level_3 = 839319609;
		public static final int iv_level_4 = 839319610;
		public static final int iv_level_5 = 839319611;
		public static final int iv_msg = 839319612;
		public static final int iv_notification_icon = 755433817;
		public static final int iv_official;
		public static final int iv_shoot_icon;
		public static final int iv_title_bar_menu = 839319613;
		public static final int iv_top_border = 839319614;
		public static final int iv_user;
		public static final int iv_user_tpye;
		public static final int iv_wechat_close;
		public static final int iv_wechat_icon = 755433895;
		public static final int left = 839319615;
		public static final int ll_add_friend;
		public static final int ll_content;
		public static final int ll_list_add_friend;
		public static final int ll_menu_list = 839319616;
		public static final int ll_panel_handle = 839319617;
		public static final int ll_user_info = 839319618;
		public static final int lv_location_filter_city = 839319619;
		public static final int lv_location_filter_county = 839319620;
		public static final int lv_location_filter_province = 839319621;
		public static final int menu = 839319622;
		public static final int mode_1 = 839319623;
		public static final int mode_2 = 839319624;
		public static final int none = 839319625;
		public static final int normal = 839319626;
		public static final int number = 755434098;
		public static final int p_location_filter_drawer = 839319627;
		public static final int plv_chat_dialogs;
		public static final int progress_bar = 839319628;
		public static final int provider = 839319629;
		public static final int provision = 839319630;
		public static final int pull_to_refresh_image = 839319631;
		public static final int pull_to_refresh_sub_text = 839319632;
		public static final int pull_to_refresh_text_1 = 839319633;
		public static final int purchase = 839319634;
		public static final int purchaser = 839319635;
		public static final int rb_all = 839319636;
		public static final int rb_not = 839319637;
		public static final int rcv_type_view;
		public static final int rel_customer_info = 839319638;
		public static final int rel_user_tag = 839319639;
		public static final int reveal = 839319640;
		public static final int right = 839319641;
		public static final int rv_list = 839319642;
		public static final int spot = 755434212;
		public static final int supply = 839319643;
		public static final int tag_1 = 839319644;
		public static final int tag_2 = 839319645;
		public static final int tag_3 = 839319646;
		public static final int tb_common_titlebar = 839319647;
		public static final int top = 839319648;
		public static final int tv_1_name = 839319649;
		public static final int tv_1_values = 839319650;
		public static final int tv_2_name = 839319651;
		public static final int tv_2_values = 839319652;
		public static final int tv_action_right = 839319653;
		public static final int tv_bottom_content;
		public static final int tv_category_name;
		public static final int tv_comment_count = 839319654;
		public static final int tv_common_product_title = 839319655;
		public static final int tv_company = 839319656;
		public static final int tv_content = 839319657;
		public static final int tv_customer = 839319658;
		public static final int tv_customer_age = 839319659;
		public static final int tv_customer_type = 839319660;
		public static final int tv_del;
		public static final int tv_dialog_time;
		public static final int tv_focus_top = 755434320;
		public static final int tv_hint = 839319661;
		public static final int tv_last_msg;
		public static final int tv_message_count;
		public static final int tv_msg = 839319662;
		public static final int tv_name = 839319663;
		public static final int tv_no_data = 839319664;
		public static final int tv_no_data_1 = 839319665;
		public static final int tv_noti_action_text;
		public static final int tv_noti_text;
		public static final int tv_rating_count = 839319666;
		public static final int tv_settop;
		public static final int tv_title_bar_action = 839319667;
		public static final int tv_title_bar_back = 839319668;
		public static final int tv_unread_number;
		public static final int tv_unread_spot;
		public static final int tv_user_name;
		public static final int ucv_read_circle = 839319669;
		public static final int vertical = 839319670;
		public static final int view_1 = 755434573;
		public static final int view_follow_wechat;
		public static final int view_fragment_title;
		public static final int view_header;
		public static final int view_line;
		public static final int view_message_titlebar_bg;
		public static final int view_message_titlebar_title;
		public static final int view_push_notification;
		public static final int view_search;
		public static final int view_space_line = 839319671;
		public static final int view_suppliy_type = 839319672;
		public static final int view_ymt_common_title_tips = 839319673;
		public static final int vs_content = 839319674;
		public static final int width = 839319675;

		static {
			fl_container = 755433656;
			image_tag = 755433701;
			iv_cover = 755433758;
			iv_disturb = 755433762;
			iv_divider = 755433763;
			iv_icon = 839319606;
			iv_official = 755433818;
			iv_shoot_icon = 755433851;
			iv_user = 755433881;
			iv_user_tpye = 755433887;
			iv_wechat_close = 755433894;
			ll_add_friend = 755433907;
			ll_content = 755433943;
			ll_list_add_friend = 755433974;
			plv_chat_dialogs = 755434104;
			rcv_type_view = 755434112;
			tv_bottom_content = 755434257;
			tv_category_name = 755434272;
			tv_del = 755434297;
			tv_dialog_time = 755434301;
			tv_last_msg = 755434352;
			tv_message_count = 755434369;
			tv_noti_action_text = 755434398;
			tv_noti_text = 755434399;
			tv_settop = 755434481;
			tv_unread_number = 755434543;
			tv_unread_spot = 755434544;
			tv_user_name = 755434546;
			view_follow_wechat = 755434586;
			view_fragment_title = 755434587;
			view_header = 755434589;
			view_line = 755434593;
			view_message_titlebar_bg = 755434597;
			view_message_titlebar_title = 755434598;
			view_push_notification = 755434601;
			view_search = 755434603;
		}

		private id() {}
	
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 755302400;
		public static final int activity_vertical_margin = 755302401;
		public static final int ad_signed_product_height = 755302402;
		public static final int ad_signed_product_width = 755302403;
		public static final int app_header_btn_bak_right_width = 755302404;
		public static final int app_header_height = 755302405;
		public static final int bottom_ellipsis_height = 755302406;
		public static final int bottom_text_size = 755302407;
		public static final int btn_text_size = 755302408;
		public static final int business_market_detail_img_height = 755302409;
		public static final int business_market_detail_img_width = 755302410;
		public static final int business_market_list_avatar_height = 755302411;
		public static final int business_market_list_avatar_width = 755302412;
		public static final int commodity_detail_avatar_hight = 755302413;
		public static final int commodity_detail_avatar_width = 755302414;
		public static final int commodity_detail_gridview_verticalSpacing = 755302415;
		public static final int commodity_detail_viewpager_hight = 755302416;
		public static final int common_margin_padding = 755302417;
		public static final int common_margin_padding_15dp = 755302418;
		public static final int common_padding = 755302419;
		public static final int common_padding_21dp = 755302420;
		public static final int common_padding_57dp = 755302421;
		public static final int common_padding_small = 755302422;
		public static final int common_page_edge_padding = 755302423;
		public static final int content_middle_text_size = 755302424;
		public static final int content_small_text_size = 755302425;
		public static final int default_common_padding = 755302426;
		public static final int delegate_list_text_size = 755302427;
		public static final int edit_cell_phone_height = 755302428;
		public static final int edit_height = 755302429;
		public static final int eidttext_height = 755302430;
		public static final int floating_label_text_size = 755302431;
		public static final int header_footer_left_right_padding = 755302432;
		public static final int header_footer_top_bottom_padding = 755302433;
		public static final int id_card_height = 755302434;
		public static final int id_card_width = 755302435;
		public static final int img_width = 755302436;
		public static final int indicator_corner_radius = 755302437;
		public static final int indicator_internal_padding = 755302438;
		public static final int indicator_right_padding = 755302439;
		public static final int inner_components_spacing = 755302440;
		public static final int list_text_size = 755302441;
		public static final int main_page_imgs_height = 755302442;
		public static final int main_page_market_merchant_avatar_height = 755302443;
		public static final int main_page_market_merchant_avatar_width = 755302444;
		public static final int main_tab_height = 755302445;
		public static final int main_tab_right_lay_weith = 755302446;
		public static final int main_tab_text_size = 755302447;
		public static final int margin = 755302448;
		public static final int margin_12_dp = 755302449;
		public static final int margin_14_dp = 755302450;
		public static final int margin_16_dp = 755302451;
		public static final int margin_20_dip = 755302452;
		public static final int margin_20_dp = 755302453;
		public static final int margin_7_dp = 755302454;
		public static final int margin_six_dip = 755302455;
		public static final int my_home_photo_height = 755302456;
		public static final int my_home_photo_width = 755302457;
		public static final int news_image_height = 755302458;
		public static final int news_image_width = 755302459;
		public static final int order_detail_text_size = 755302460;
		public static final int pop_purchase_detail_header = 755302461;
		public static final int price_unit_width = 755302462;
		public static final int provision_image_height = 755302463;
		public static final int provision_image_width = 755302464;
		public static final int provision_title_margin_top = 755302465;
		public static final int publish_confirm_text_size = 755302466;
		public static final int purchase_list_bottom_button_height = 755302467;
		public static final int purchase_list_item_divider_height = 755302468;
		public static final int purchase_list_margin_top_bottom = 755302469;
		public static final int purchaser_type_filter_height = 755302470;
		public static final int px_1 = 755302471;
		public static final int px_10 = 755302472;
		public static final int px_100 = 755302473;
		public static final int px_1000 = 755302474;
		public static final int px_1001 = 755302475;
		public static final int px_1002 = 755302476;
		public static final int px_1003 = 755302477;
		public static final int px_1004 = 755302478;
		public static final int px_1005 = 755302479;
		public static final int px_1006 = 755302480;
		public static final int px_1007 = 755302481;
		public static final int px_1008 = 755302482;
		public static final int px_1009 = 755302483;
		public static final int px_101 = 755302484;
		public static final int px_1010 = 755302485;
		public static final int px_1011 = 755302486;
		public static final int px_1012 = 755302487;
		public static final int px_1013 = 755302488;
		public static final int px_1014 = 755302489;
		public static final int px_1015 = 755302490;
		public static final int px_1016 = 755302491;
		public static final int px_1017 = 755302492;
		public static final int px_1018 = 755302493;
		public static final int px_1019 = 755302494;
		public static final int px_102 = 755302495;
		public static final int px_1020 = 755302496;
		public static final int px_1021 = 755302497;
		public static final int px_1022 = 755302498;
		public static final int px_1023 = 755302499;
		public static final int px_1024 = 755302500;
		public static final int px_1025 = 755302501;
		public static final int px_1026 = 755302502;
		public static final int px_1027 = 755302503;
		public static final int px_1028 = 755302504;
		public static final int px_1029 = 755302505;
		public static final int px_103 = 755302506;
		public static final int px_1030 = 755302507;
		public static final int px_1031 = 755302508;
		public static final int px_1032 = 755302509;
		public static final int px_1033 = 755302510;
		public static final int px_1034 = 755302511;
		public static final int px_1035 = 755302512;
		public static final int px_1036 = 755302513;
		public static final int px_1037 = 755302514;
		public static final int px_1038 = 755302515;
		public static final int px_1039 = 755302516;
		public static final int px_104;
		public static final int px_1040 = 755302518;
		public static final int px_1041 = 755302519;
		public static final int px_1042 = 755302520;
		public static final int px_1043 = 755302521;
		public static final int px_1044 = 755302522;
		public static final int px_1045 = 755302523;
		public static final int px_1046 = 755302524;
		public static final int px_1047 = 755302525;
		public static final int px_1048 = 755302526;
		public static final int px_1049 = 755302527;
		public static final int px_105 = 755302528;
		public static final int px_1050 = 755302529;
		public static final int px_1051 = 755302530;
		public static final int px_1052 = 755302531;
		public static final int px_1053 = 755302532;
		public static final int px_1054 = 755302533;
		public static final int px_1055 = 755302534;
		public static final int px_1056 = 755302535;
		public static final int px_1057 = 755302536;
		public static final int px_1058 = 755302537;
		public static final int px_1059 = 755302538;
		public static final int px_106 = 755302539;
		public static final int px_1060 = 755302540;
		public static final int px_1061 = 755302541;
		public static final int px_1062 = 755302542;
		public static final int px_1063 = 755302543;
		public static final int px_1064 = 755302544;
		public static final int px_1065 = 755302545;
		public static final int px_1066 = 755302546;
		public static final int px_1067 = 755302547;
		public static final int px_1068 = 755302548;
		public static final int px_1069 = 755302549;
		public static final int px_107 = 755302550;
		public static final int px_1070 = 755302551;
		public static final int px_1071 = 755302552;
		public static final int px_1072 = 755302553;
		public static final int px_1073 = 755302554;
		public static final int px_1074 = 755302555;
		public static final int px_1075 = 755302556;
		public static final int px_1076 = 755302557;
		public static final int px_1077 = 755302558;
		public static final int px_1078 = 755302559;
		public static final int px_1079 = 755302560;
		public static final int px_108 = 755302561;
		public static final int px_1080 = 755302562;
		public static final int px_1081 = 755302563;
		public static final int px_1082 = 755302564;
		public static final int px_1083 = 755302565;
		public static final int px_1084 = 755302566;
		public static final int px_1085 = 755302567;
		public static final int px_1086 = 755302568;
		public static final int px_1087 = 755302569;
		public static final int px_1088 = 755302570;
		public static final int px_1089 = 755302571;
		public static final int px_109 = 755302572;
		public static final int px_1090 = 755302573;
		public static final int px_1091 = 755302574;
		public static final int px_1092 = 755302575;
		public static final int px_1093 = 755302576;
		public static final int px_1094 = 755302577;
		public static final int px_1095 = 755302578;
		public static final int px_1096 = 755302579;
		public static final int px_1097 = 755302580;
		public static final int px_1098 = 755302581;
		public static final int px_1099 = 755302582;
		public static final int px_11 = 755302583;
		public static final int px_110 = 755302584;
		public static final int px_1100 = 755302585;
		public static final int px_1101 = 755302586;
		public static final int px_1102 = 755302587;
		public static final int px_1103 = 755302588;
		public static final int px_1104 = 755302589;
		public static final int px_1105 = 755302590;
		public static final int px_1106 = 755302591;
		public static final int px_1107 = 755302592;
		public static final int px_1108 = 755302593;
		public static final int px_1109 = 755302594;
		public static final int px_111;
		public static final int px_1110 = 755302596;
		public static final int px_1111 = 755302597;
		public static final int px_1112 = 755302598;
		public static final int px_1113 = 755302599;
		public static final int px_1114 = 755302600;
		public static final int px_1115 = 755302601;
		public static final int px_1116 = 755302602;
		public static final int px_1117 = 755302603;
		public static final int px_1118 = 755302604;
		public static final int px_1119 = 755302605;
		public static final int px_112 = 755302606;
		public static final int px_1120 = 755302607;
		public static final int px_1121 = 755302608;
		public static final int px_1122 = 755302609;
		public static final int px_1123 = 755302610;
		public static final int px_1124 = 755302611;
		public static final int px_1125 = 755302612;
		public static final int px_1126 = 755302613;
		public static final int px_1127 = 755302614;
		public static final int px_1128 = 755302615;
		public static final int px_1129 = 755302616;
		public static final int px_113 = 755302617;
		public static final int px_1130 = 755302618;
		public static final int px_1131 = 755302619;
		public static final int px_1132 = 755302620;
		public static final int px_1133 = 755302621;
		public static final int px_1134 = 755302622;
		public static final int px_1135 = 755302623;
		public static final int px_1136 = 755302624;
		public static final int px_1137 = 755302625;
		public static final int px_1138 = 755302626;
		public static final int px_1139 = 755302627;
		public static final int px_114 = 755302628;
		public static final int px_1140 = 755302629;
		public static final int px_1141 = 755302630;
		public static final int px_1142 = 755302631;
		public static final int px_1143 = 755302632;
		public static final int px_1144 = 755302633;
		public static final int px_1145 = 755302634;
	
        public static final int px_2;

        public static final int px_3 = 755302974;

        public static final int px_4;

        public static final int px_12 = 755302694;

        public static final int px_13 = 755302786;

        public static final int px_14 = 755302797;

        public static final int px_15 = 755302808;

        public static final int px_16 = 755302819;

        public static final int px_17 = 755302830;

        public static final int px_18 = 755302841;

        public static final int px_19 = 755302852;

        public static final int px_20 = 755302864;

        public static final int px_21 = 755302875;

        public static final int px_22 = 755302886;

        public static final int px_23 = 755302897;

        public static final int px_24;

        public static final int px_25 = 755302919;

        public static final int px_26 = 755302930;

        public static final int px_27 = 755302941;

        public static final int px_28;

        public static final int px_29 = 755302963;

        public static final int px_30 = 755302975;

        public static final int px_31 = 755302986;

        public static final int px_32 = 755302997;

        public static final int px_33 = 755303008;

        public static final int px_34 = 755303019;

        public static final int px_35 = 755303030;

        public static final int px_36 = 755303041;

        public static final int px_37 = 755303052;

        public static final int px_38 = 755303063;

        public static final int px_39 = 755303074;

        public static final int px_40;

        public static final int px_41 = 755303097;

        public static final int px_42 = 755303108;

        public static final int px_43 = 755303119;

        public static final int px_44 = 755303130;

        public static final int px_45 = 755303141;

        public static final int px_46 = 755303152;

        public static final int px_47 = 755303163;

        public static final int px_115 = 755302639;

        public static final int px_116 = 755302650;

        public static final int px_117 = 755302661;

        public static final int px_118 = 755302672;

        public static final int px_119 = 755302683;

        public static final int px_120 = 755302695;

        public static final int px_121 = 755302706;

        public static final int px_122 = 755302717;

        public static final int px_123 = 755302728;

        public static final int px_124 = 755302739;

        public static final int px_125 = 755302750;

        public static final int px_126 = 755302761;

        public static final int px_127 = 755302772;

        public static final int px_128 = 755302783;

        public static final int px_129 = 755302785;

        public static final int px_130 = 755302787;

        public static final int px_131 = 755302788;

        public static final int px_132 = 755302789;

        public static final int px_133 = 755302790;

        public static final int px_134 = 755302791;

        public static final int px_135 = 755302792;

        public static final int px_136 = 755302793;

        public static final int px_137 = 755302794;

        public static final int px_138 = 755302795;

        public static final int px_139 = 755302796;

        public static final int px_140 = 755302798;

        public static final int px_141 = 755302799;

        public static final int px_142 = 755302800;

        public static final int px_143 = 755302801;

        public static final int px_144 = 755302802;

        public static final int px_145 = 755302803;

        public static final int px_146 = 755302804;

        public static final int px_147 = 755302805;

        public static final int px_148 = 755302806;

        public static final int px_149 = 755302807;

        public static final int px_150 = 755302809;

        public static final int px_151 = 755302810;

        public static final int px_152 = 755302811;

        public static final int px_153 = 755302812;

        public static final int px_154 = 755302813;

        public static final int px_155 = 755302814;

        public static final int px_156 = 755302815;

        public static final int px_157 = 755302816;

        public static final int px_158 = 755302817;

        public static final int px_159 = 755302818;

        public static final int px_160 = 755302820;

        public static final int px_161 = 755302821;

        public static final int px_162 = 755302822;

        public static final int px_163 = 755302823;

        public static final int px_164 = 755302824;

        public static final int px_165 = 755302825;

        public static final int px_166 = 755302826;

        public static final int px_167 = 755302827;

        public static final int px_168 = 755302828;

        public static final int px_169 = 755302829;

        public static final int px_170 = 755302831;

        public static final int px_171 = 755302832;

        public static final int px_172 = 755302833;

        public static final int px_173 = 755302834;

        public static final int px_174 = 755302835;

        public static final int px_175 = 755302836;

        public static final int px_176 = 755302837;

        public static final int px_177 = 755302838;

        public static final int px_178 = 755302839;

        public static final int px_179 = 755302840;

        public static final int px_180 = 755302842;

        public static final int px_181 = 755302843;

        public static final int px_182 = 755302844;

        public static final int px_183 = 755302845;

        public static final int px_184 = 755302846;

        public static final int px_185 = 755302847;

        public static final int px_186 = 755302848;

        public static final int px_187 = 755302849;

        public static final int px_188 = 755302850;

        public static final int px_189 = 755302851;

        public static final int px_190 = 755302853;

        public static final int px_191 = 755302854;

        public static final int px_192 = 755302855;

        public static final int px_193 = 755302856;

        public static final int px_194 = 755302857;

        public static final int px_195 = 755302858;

        public static final int px_196 = 755302859;

        public static final int px_197 = 755302860;

        public static final int px_198 = 755302861;

        public static final int px_199 = 755302862;

        public static final int px_200 = 755302865;

        public static final int px_201 = 755302866;

        public static final int px_202 = 755302867;

        public static final int px_203 = 755302868;

        public static final int px_204 = 755302869;

        public static final int px_205 = 755302870;

        public static final int px_206 = 755302871;

        public static final int px_207 = 755302872;

        public static final int px_208 = 755302873;

        public static final int px_209 = 755302874;

        public static final int px_210 = 755302876;

        public static final int px_211 = 755302877;

        public static final int px_212 = 755302878;

        public static final int px_213 = 755302879;

        public static final int px_214 = 755302880;

        public static final int px_215 = 755302881;

        public static final int px_216 = 755302882;

        public static final int px_217 = 755302883;

        public static final int px_218 = 755302884;

        public static final int px_219 = 755302885;

        public static final int px_220 = 755302887;

        public static final int px_221 = 755302888;

        public static final int px_222 = 755302889;

        public static final int px_223 = 755302890;

        public static final int px_224 = 755302891;

        public static final int px_225 = 755302892;

        public static final int px_226 = 755302893;

        public static final int px_227 = 755302894;

        public static final int px_228 = 755302895;

        public static final int px_229 = 755302896;

        public static final int px_230 = 755302898;

        public static final int px_231 = 755302899;

        public static final int px_232 = 755302900;

        public static final int px_233 = 755302901;

        public static final int px_234 = 755302902;

        public static final int px_235 = 755302903;

        public static final int px_236 = 755302904;

        public static final int px_237 = 755302905;

        public static final int px_238 = 755302906;

        public static final int px_239 = 755302907;

        public static final int px_240 = 755302909;

        public static final int px_241 = 755302910;

        public static final int px_242 = 755302911;

        public static final int px_243 = 755302912;

        public static final int px_244 = 755302913;

        public static final int px_245 = 755302914;

        public static final int px_246 = 755302915;

        public static final int px_247 = 755302916;

        public static final int px_248 = 755302917;

        public static final int px_249 = 755302918;

        public static final int px_250 = 755302920;

        public static final int px_251 = 755302921;

        public static final int px_252 = 755302922;

        public static final int px_253 = 755302923;

        public static final int px_254 = 755302924;

        public static final int px_255 = 755302925;

        public static final int px_256 = 755302926;

        public static final int px_257 = 755302927;

        public static final int px_258 = 755302928;

        public static final int px_259 = 755302929;

        public static final int px_260 = 755302931;

        public static final int px_261 = 755302932;

        public static final int px_262 = 755302933;

        public static final int px_263 = 755302934;

        public static final int px_264 = 755302935;

        public static final int px_265 = 755302936;

        public static final int px_266 = 755302937;

        public static final int px_267 = 755302938;

        public static final int px_268 = 755302939;

        public static final int px_269 = 755302940;

        public static final int px_270 = 755302942;

        public static final int px_271 = 755302943;

        public static final int px_272 = 755302944;

        public static final int px_273 = 755302945;

        public static final int px_274 = 755302946;

        public static final int px_275 = 755302947;

        public static final int px_276 = 755302948;

        public static final int px_277 = 755302949;

        public static final int px_278 = 755302950;

        public static final int px_279 = 755302951;

        public static final int px_280 = 755302953;

        public static final int px_281 = 755302954;

        public static final int px_282 = 755302955;

        public static final int px_283 = 755302956;

        public static final int px_284 = 755302957;

        public static final int px_285 = 755302958;

        public static final int px_286 = 755302959;

        public static final int px_287 = 755302960;

        public static final int px_288 = 755302961;

        public static final int px_289 = 755302962;

        public static final int px_290 = 755302964;

        public static final int px_291 = 755302965;

        public static final int px_292 = 755302966;

        public static final int px_293 = 755302967;

        public static final int px_294 = 755302968;

        public static final int px_295 = 755302969;

        public static final int px_296 = 755302970;

        public static final int px_297 = 755302971;

        public static final int px_298 = 755302972;

        public static final int px_299 = 755302973;

        public static final int px_300 = 755302976;

        public static final int px_301 = 755302977;

        public static final int px_302 = 755302978;

        public static final int px_303 = 755302979;

        public static final int px_304 = 755302980;

        public static final int px_305 = 755302981;

        public static final int px_306 = 755302982;

        public static final int px_307 = 755302983;

        public static final int px_308 = 755302984;

        public static final int px_309 = 755302985;

        public static final int px_310 = 755302987;

        public static final int px_311 = 755302988;

        public static final int px_312 = 755302989;

        public static final int px_313 = 755302990;

        public static final int px_314 = 755302991;

        public static final int px_315 = 755302992;

        public static final int px_316 = 755302993;

        public static final int px_317 = 755302994;

        public static final int px_318 = 755302995;

        public static final int px_319 = 755302996;

        public static final int px_320 = 755302998;

        public static final int px_321 = 755302999;

        public static final int px_322 = 755303000;

        public static final int px_323 = 755303001;

        public static final int px_324 = 755303002;

        public static final int px_325 = 755303003;

        public static final int px_326 = 755303004;

        public static final int px_327 = 755303005;

        public static final int px_328 = 755303006;

        public static final int px_329 = 755303007;

        public static final int px_330 = 755303009;

        public static final int px_331 = 755303010;

        public static final int px_332 = 755303011;

        public static final int px_333 = 755303012;

        public static final int px_334 = 755303013;

        public static final int px_335 = 755303014;

        public static final int px_336 = 755303015;

        public static final int px_337 = 755303016;

        public static final int px_338 = 755303017;

        public static final int px_339 = 755303018;

        public static final int px_340 = 755303020;

        public static final int px_341 = 755303021;

        public static final int px_342 = 755303022;

        public static final int px_343 = 755303023;

        public static final int px_344 = 755303024;

        public static final int px_345 = 755303025;

        public static final int px_346 = 755303026;

        public static final int px_347 = 755303027;

        public static final int px_348 = 755303028;

        public static final int px_349 = 755303029;

        public static final int px_350 = 755303031;

        public static final int px_351 = 755303032;

        public static final int px_352 = 755303033;

        public static final int px_353 = 755303034;

        public static final int px_354 = 755303035;

        public static final int px_355 = 755303036;

        public static final int px_356 = 755303037;

        public static final int px_357 = 755303038;

        public static final int px_358 = 755303039;

        public static final int px_359 = 755303040;

        public static final int px_360 = 755303042;

        public static final int px_361 = 755303043;

        public static final int px_362 = 755303044;

        public static final int px_363 = 755303045;

        public static final int px_364 = 755303046;

        public static final int px_365 = 755303047;

        public static final int px_366 = 755303048;

        public static final int px_367 = 755303049;

        public static final int px_368 = 755303050;

        public static final int px_369 = 755303051;

        public static final int px_370 = 755303053;

        public static final int px_371 = 755303054;

        public static final int px_372 = 755303055;

        public static final int px_373 = 755303056;

        public static final int px_374 = 755303057;

        public static final int px_375 = 755303058;

        public static final int px_376 = 755303059;

        public static final int px_377 = 755303060;

        public static final int px_378 = 755303061;

        public static final int px_379 = 755303062;

        public static final int px_380 = 755303064;

        public static final int px_381 = 755303065;

        public static final int px_382 = 755303066;

        public static final int px_383 = 755303067;

        public static final int px_384 = 755303068;

        public static final int px_385 = 755303069;

        public static final int px_386 = 755303070;

        public static final int px_387 = 755303071;

        public static final int px_388 = 755303072;

        public static final int px_389 = 755303073;

        public static final int px_390 = 755303075;

        public static final int px_391 = 755303076;

        public static final int px_392 = 755303077;

        public static final int px_393 = 755303078;

        public static final int px_394 = 755303079;

        public static final int px_395 = 755303080;

        public static final int px_396 = 755303081;

        public static final int px_397 = 755303082;

        public static final int px_398 = 755303083;

        public static final int px_399 = 755303084;

        public static final int px_400 = 755303087;

        public static final int px_401 = 755303088;

        public static final int px_402 = 755303089;

        public static final int px_403 = 755303090;

        public static final int px_404 = 755303091;

        public static final int px_405 = 755303092;

        public static final int px_406 = 755303093;

        public static final int px_407 = 755303094;

        public static final int px_408 = 755303095;

        public static final int px_409 = 755303096;

        public static final int px_410 = 755303098;

        public static final int px_411 = 755303099;

        public static final int px_412;

        public static final int px_413 = 755303101;

        public static final int px_414 = 755303102;

        public static final int px_415 = 755303103;

        public static final int px_416 = 755303104;

        public static final int px_417 = 755303105;

        public static final int px_418 = 755303106;

        public static final int px_419 = 755303107;

        public static final int px_420 = 755303109;

        public static final int px_421 = 755303110;

        public static final int px_422 = 755303111;

        public static final int px_423 = 755303112;

        public static final int px_424 = 755303113;

        public static final int px_425 = 755303114;

        public static final int px_426 = 755303115;

        public static final int px_427 = 755303116;

        public static final int px_428 = 755303117;

        public static final int px_429 = 755303118;

        public static final int px_430 = 755303120;

        public static final int px_431 = 755303121;

        public static final int px_432 = 755303122;

        public static final int px_433 = 755303123;

        public static final int px_434 = 755303124;

        public static final int px_435 = 755303125;

        public static final int px_436 = 755303126;

        public static final int px_437 = 755303127;

        public static final int px_438 = 755303128;

        public static final int px_439 = 755303129;

        public static final int px_440 = 755303131;

        public static final int px_441 = 755303132;

        public static final int px_442 = 755303133;

        public static final int px_443 = 755303134;

        public static final int px_444 = 755303135;

        public static final int px_445 = 755303136;

        public static final int px_446 = 755303137;

        public static final int px_447 = 755303138;

        public static final int px_448 = 755303139;

        public static final int px_449 = 755303140;

        public static final int px_450 = 755303142;

        public static final int px_451 = 755303143;

        public static final int px_452 = 755303144;

        public static final int px_453 = 755303145;

        public static final int px_454 = 755303146;

        public static final int px_455 = 755303147;

        public static final int px_456 = 755303148;

        public static final int px_457 = 755303149;

        public static final int px_458 = 755303150;

        public static final int px_459 = 755303151;

        public static final int px_460 = 755303153;

        public static final int px_461 = 755303154;

        public static final int px_462 = 755303155;

        public static final int px_463 = 755303156;

        public static final int px_464 = 755303157;

        public static final int px_465 = 755303158;

        public static final int px_466 = 755303159;

        public static final int px_467 = 755303160;

        public static final int px_468 = 755303161;

        public static final int px_469 = 755303162;

        public static final int px_470 = 755303164;

        public static final int px_471 = 755303165;

        public static final int px_472 = 755303166;

        public static final int px_473 = 755303167;

        public static final int px_1146 = 755302635;

        public static final int px_1147 = 755302636;

        public static final int px_1148 = 755302637;

        public static final int px_1149 = 755302638;

        public static final int px_1150 = 755302640;

        public static final int px_1151 = 755302641;

        public static final int px_1152 = 755302642;

        public static final int px_1153 = 755302643;

        public static final int px_1154 = 755302644;

        public static final int px_1155 = 755302645;

        public static final int px_1156 = 755302646;

        public static final int px_1157 = 755302647;

        public static final int px_1158 = 755302648;

        public static final int px_1159 = 755302649;

        public static final int px_1160 = 755302651;

        public static final int px_1161 = 755302652;

        public static final int px_1162 = 755302653;

        public static final int px_1163 = 755302654;

        public static final int px_1164 = 755302655;

        public static final int px_1165 = 755302656;

        public static final int px_1166 = 755302657;

        public static final int px_1167 = 755302658;

        public static final int px_1168 = 755302659;

        public static final int px_1169 = 755302660;

        public static final int px_1170 = 755302662;

        public static final int px_1171 = 755302663;

        public static final int px_1172 = 755302664;

        public static final int px_1173 = 755302665;

        public static final int px_1174 = 755302666;

        public static final int px_1175 = 755302667;

        public static final int px_1176 = 755302668;

        public static final int px_1177 = 755302669;

        public static final int px_1178 = 755302670;

        public static final int px_1179 = 755302671;

        public static final int px_1180 = 755302673;

        public static final int px_1181 = 755302674;

        public static final int px_1182 = 755302675;

        public static final int px_1183 = 755302676;

        public static final int px_1184 = 755302677;

        public static final int px_1185 = 755302678;

        public static final int px_1186 = 755302679;

        public static final int px_1187 = 755302680;

        public static final int px_1188 = 755302681;

        public static final int px_1189 = 755302682;

        public static final int px_1190 = 755302684;

        public static final int px_1191 = 755302685;

        public static final int px_1192 = 755302686;

        public static final int px_1193 = 755302687;

        public static final int px_1194 = 755302688;

        public static final int px_1195 = 755302689;

        public static final int px_1196 = 755302690;

        public static final int px_1197 = 755302691;

        public static final int px_1198 = 755302692;

        public static final int px_1199 = 755302693;

        public static final int px_1200 = 755302696;

        public static final int px_1201 = 755302697;

        public static final int px_1202 = 755302698;

        public static final int px_1203 = 755302699;

        public static final int px_1204 = 755302700;

        public static final int px_1205 = 755302701;

        public static final int px_1206 = 755302702;

        public static final int px_1207 = 755302703;

        public static final int px_1208 = 755302704;

        public static final int px_1209 = 755302705;

        public static final int px_1210 = 755302707;

        public static final int px_1211 = 755302708;

        public static final int px_1212 = 755302709;

        public static final int px_1213 = 755302710;

        public static final int px_1214 = 755302711;

        public static final int px_1215 = 755302712;

        public static final int px_1216 = 755302713;

        public static final int px_1217 = 755302714;

        public static final int px_1218 = 755302715;

        public static final int px_1219 = 755302716;

        public static final int px_1220 = 755302718;

        public static final int px_1221 = 755302719;

        public static final int px_1222 = 755302720;

        public static final int px_1223 = 755302721;

        public static final int px_1224 = 755302722;

        public static final int px_1225 = 755302723;

        public static final int px_1226 = 755302724;

        public static final int px_1227 = 755302725;

        public static final int px_1228 = 755302726;

        public static final int px_1229 = 755302727;

        public static final int px_1230 = 755302729;

        public static final int px_1231 = 755302730;

        public static final int px_1232 = 755302731;

        public static final int px_1233 = 755302732;

        public static final int px_1234 = 755302733;

        public static final int px_1235 = 755302734;

        public static final int px_1236 = 755302735;

        public static final int px_1237 = 755302736;

        public static final int px_1238 = 755302737;

        public static final int px_1239 = 755302738;

        public static final int px_1240 = 755302740;

        public static final int px_1241 = 755302741;

        public static final int px_1242 = 755302742;

        public static final int px_1243 = 755302743;

        public static final int px_1244 = 755302744;

        public static final int px_1245 = 755302745;

        public static final int px_1246 = 755302746;

        public static final int px_1247 = 755302747;

        public static final int px_1248 = 755302748;

        public static final int px_1249 = 755302749;

        public static final int px_1250 = 755302751;

        public static final int px_1251 = 755302752;

        public static final int px_1252 = 755302753;

        public static final int px_1253 = 755302754;

        public static final int px_1254 = 755302755;

        public static final int px_1255 = 755302756;

        public static final int px_1256 = 755302757;

        public static final int px_1257 = 755302758;

        public static final int px_1258 = 755302759;

        public static final int px_1259 = 755302760;

        public static final int px_1260 = 755302762;

        public static final int px_1261 = 755302763;

        public static final int px_1262 = 755302764;

        public static final int px_1263 = 755302765;

        public static final int px_1264 = 755302766;

        public static final int px_1265 = 755302767;

        public static final int px_1266 = 755302768;

        public static final int px_1267 = 755302769;

        public static final int px_1268 = 755302770;

        public static final int px_1269 = 755302771;

        public static final int px_1270 = 755302773;

        public static final int px_1271 = 755302774;

        public static final int px_1272 = 755302775;

        public static final int px_1273 = 755302776;

        public static final int px_1274 = 755302777;

        public static final int px_1275 = 755302778;

        public static final int px_1276 = 755302779;

        public static final int px_1277 = 755302780;

        public static final int px_1278 = 755302781;

        public static final int px_1279 = 755302782;

        public static final int px_1280 = 755302784;
    
		public static final int px_58;
		public static final int px_96;
		public static final int px_960 = 0x2d05051c;
		public static final int px_961 = 0x2d05051d;
		public static final int px_962 = 0x2d05051e;
		public static final int px_963 = 0x2d05051f;
		public static final int px_964 = 0x2d050520;
		public static final int px_965 = 0x2d050521;
		public static final int px_966 = 0x2d050522;
		public static final int px_967 = 0x2d050523;
		public static final int px_968 = 0x2d050524;
		public static final int px_969 = 0x2d050525;
		public static final int px_97 = 0x2d050526;
		public static final int px_970 = 0x2d050527;
		public static final int px_971 = 0x2d050528;
		public static final int px_972 = 0x2d050529;
		public static final int px_973 = 0x2d05052a;
		public static final int px_974 = 0x2d05052b;
		public static final int px_975 = 0x2d05052c;
		public static final int px_976 = 0x2d05052d;
		public static final int px_977 = 0x2d05052e;
		public static final int px_978 = 0x2d05052f;
		public static final int px_979 = 0x2d050530;
		public static final int px_98 = 0x2d050531;
		public static final int px_980 = 0x2d050532;
		public static final int px_981 = 0x2d050533;
		public static final int px_982 = 0x2d050534;
		public static final int px_983 = 0x2d050535;
		public static final int px_984 = 0x2d050536;
		public static final int px_985 = 0x2d050537;
		public static final int px_986 = 0x2d050538;
		public static final int px_987 = 0x2d050539;
		public static final int px_988 = 0x2d05053a;
		public static final int px_989 = 0x2d05053b;
		public static final int px_99 = 0x2d05053c;
		public static final int px_990 = 0x2d05053d;
		public static final int px_991 = 0x2d05053e;
		public static final int px_992 = 0x2d05053f;
		public static final int px_993 = 0x2d050540;
		public static final int px_994 = 0x2d050541;
		public static final int px_995 = 0x2d050542;
		public static final int px_996 = 0x2d050543;
		public static final int px_997 = 0x2d050544;
		public static final int px_998 = 0x2d050545;
		public static final int px_999 = 0x2d050546;
		public static final int radius = 0x2d050547;
		public static final int search_text_size = 0x2d050548;
		public static final int signed_introduce_text_size = 0x2d050549;
		public static final int small_call_icon_height = 0x2d05054a;
		public static final int small_img_height = 0x2d05054b;
		public static final int small_img_width = 0x2d05054c;
		public static final int small_product_icon_height = 0x2d05054d;
		public static final int small_product_icon_width = 0x2d05054e;
		public static final int small_search_product_icon_height = 0x2d05054f;
		public static final int small_search_product_icon_width = 0x2d050550;
		public static final int space_line_h_height = 0x2d050551;
		public static final int special_topics_height = 0x2d050552;
		public static final int tag_radius = 0x2d050553;
		public static final int text_size = 0x2d050554;
		public static final int text_size_20 = 0x2d050555;
		public static final int text_size_22 = 0x2d050556;
		public static final int text_size_24 = 0x2d050557;
		public static final int text_size_28 = 0x2d050558;
		public static final int text_size_32 = 0x2d050559;
		public static final int text_size_34 = 0x2d05055a;
		public static final int text_size_36 = 0x2d05055b;
		public static final int text_size_48 = 0x2d05055c;
		public static final int text_size_big = 0x2d05055d;
		public static final int text_size_small = 0x2d05055e;
		public static final int textview_margin_left = 0x2d05055f;
		public static final int textview_margin_right = 0x2d050560;
		public static final int view_43_dp = 0x2d050561;
		public static final int view_min_h = 0x2d050562;
		public static final int view_pager_title_height = 0x2d050563;

		// assigned here rather than inline, so these ids are not compile-time constants
		static {
			px_104 = 0x2d050075;
			px_111 = 0x2d0500c3;
			px_2 = 0x2d0501cf;
			px_24 = 0x2d0501fc;
			px_28 = 0x2d050228;
			px_4 = 0x2d0502ad;
			px_40 = 0x2d0502ae;
			px_412 = 0x2d0502bc;
			px_58 = 0x2d050375;
			px_96 = 0x2d05051b;
		}

		private dimen() {
		}
	
	}

	public static final class drawable {
		public static final int aben;
		public static final int advance_verify_psw_green_bg = 755105792;
		public static final int arrow_back = 755105793;
		public static final int arrow_back_white = 755105794;
		public static final int arrow_right = 755105795;
		public static final int arrow_right_grey = 755105796;
		public static final int arrow_right_more = 755105797;
		public static final int assessment_star_empty_86_86 = 755105798;
		public static final int assessment_star_green = 755105799;
		public static final int assessment_star_green_86_86 = 755105800;
		public static final int assessment_star_grey = 755105801;
		public static final int avatar_img = 755105802;
		public static final int background_banner = 755105970;
		public static final int background_black_08 = 755105803;
		public static final int background_black_15 = 755105804;
		public static final int background_tab = 755105805;
		public static final int banner_bindwechat = 755105972;
		public static final int banner_close = 755105973;
		public static final int bg_blank_green_2px_corner_1px_border = 755105806;
		public static final int bg_blank_with_green_corners = 755105807;
		public static final int bg_blank_with_green_corners_press = 755105808;
		public static final int bg_blank_with_green_corners_selector = 755105809;
		public static final int bg_blank_with_orange_border_px2_corners = 755105810;
		public static final int bg_blank_with_white_corners = 755105811;
		public static final int bg_blank_with_white_corners_press = 755105812;
		public static final int bg_blank_with_white_corners_selector = 755105813;
		public static final int bg_bottom_corner_white_solid = 755105814;
		public static final int bg_chat_menu = 755106013;
		public static final int bg_corner_px_20 = 755105815;
		public static final int bg_evaluate_buyer = 755105816;
		public static final int bg_f2f2f2_with_corner = 755106030;
		public static final int bg_gradient_90 = 755105817;
		public static final int bg_green_stroke_with_corners_px_2 = 755105818;
		public static final int bg_green_stroke_with_corners_px_6 = 755105819;
		public static final int bg_grey_solid_with_corners_px_4 = 755105820;
		public static final int bg_grey_stroke_solid_fafafa_with_corners_px_6 = 755105821;
		public static final int bg_grey_stroke_white_solid_with_corners_px_2 = 755105822;
		public static final int bg_grey_stroke_with_corners_px_2 = 755105823;
		public static final int bg_grey_stroke_with_corners_px_6 = 755105824;
		public static final int bg_menu = 755105825;
		public static final int bg_online_status_text = 755106071;
		public static final int bg_open_push = 755106072;
		public static final int bg_push_noti = 755106076;
		public static final int bg_red_circle = 755105826;
		public static final int bg_red_unread_dot = 755105827;
		public static final int bg_red_unread_dot_with_white_circle = 755105828;
		public static final int bg_top_corner_green_solid = 755105829;
		public static final int bg_white_with_corner_px_5 = 755106117;
		public static final int bg_white_with_corner_px_8 = 755106118;
		public static final int bg_white_with_corners_px_4 = 755105830;
		public static final int bg_withe_corner_px_20 = 755105831;
		public static final int btn_corner_grey_stroke_white_solid = 755105832;
		public static final int btn_disable_grey_bg = 755105833;
		public static final int btn_green_corners_enable_false_bg = 755105834;
		public static final int btn_green_corners_hollow_normal = 755105835;
		public static final int btn_green_corners_hollow_press = 755105836;
		public static final int btn_green_corners_hollow_selector = 755105837;
		public static final int btn_green_corners_normal = 755105838;
		public static final int btn_green_corners_press = 755105839;
		public static final int btn_green_corners_selector = 755105840;
		public static final int btn_green_enable_false_bg = 755105841;
		public static final int btn_grey_corners_bg = 755105842;
		public static final int btn_grey_corners_press_bg = 755105843;
		public static final int btn_grey_corners_px4_bg = 755106128;
		public static final int btn_grey_corners_selector = 755105844;
		public static final int btn_orange_corners_bg = 755105845;
		public static final int btn_orange_corners_press_bg = 755105846;
		public static final int btn_orange_corners_selector = 755105847;
		public static final int btn_orange_selector = 755105848;
		public static final int btn_white_bg_normal = 755105849;
		public static final int btn_white_bg_press = 755105850;
		public static final int btn_white_bg_r4_normal = 755105851;
		public static final int btn_white_bg_r4_press = 755105852;
		public static final int btn_white_bg_r4_selector = 755105853;
		public static final int btn_white_bg_selector = 755105854;
		public static final int call_in_missed = 755105855;
		public static final int call_in_received = 755105856;
		public static final int call_out_missed = 755105857;
		public static final int call_out_received = 755105858;
		public static final int chat_focus;
		public static final int check_green_checked = 755105859;
		public static final int check_green_normal = 755105860;
		public static final int close_rollover = 755105861;
		public static final int color_cursor = 755105862;
		public static final int common_item_selector = 755105863;
		public static final int common_item_selector_light_grey = 755105864;
		public static final int common_item_selector_transparent = 755105865;
		public static final int common_view_divider = 755105866;
		public static final int contacts_sync_cloud = 755105867;
		public static final int default_avatar_if_name_empty = 755105868;
		public static final int default_img_empty = 755105869;
		public static final int default_img_load_failed = 755105870;
		public static final int default_img_loading = 755105871;
		public static final int default_img_uncolored = 755105872;
		public static final int default_supply_icon = 755105873;
		public static final int dialog_list_selector;
		public static final int dialog_list_settop_selector;
		public static final int dialog_window_bg_app = 755105874;
		public static final int divider_line = 755105875;
		public static final int ic_add_firend_cover = 755106172;
		public static final int ic_add_friend = 755106173;
		public static final int ic_banner_close = 755106174;
		public static final int ic_call = 755106175;
		public static final int ic_cover2 = 755106176;
		public static final int ic_noti = 755106177;
		public static final int ic_ring = 755106178;
		public static final int ic_sale = 755106179;
		public static final int ic_social = 755106180;
		public static final int icon_auto = 755106194;
		public static final int icon_bottom_chat = 755105876;
		public static final int icon_bottom_dial = 755105877;
		public static final int icon_buy = 755105878;
		public static final int icon_call = 755105879;
		public static final int icon_chat = 755105880;
		public static final int icon_checked_green = 755105881;
		public static final int icon_dial_contact = 755105882;
		public static final int icon_edit_text_label = 755105883;
		public static final int icon_message_mute = 755106256;
		public static final int icon_right_more_gred = 755105884;
		public static final int icon_right_more_white = 755105885;
		public static final int icon_search = 755105886;
		public static final int icon_search_small = 755105887;
		public static final int icon_shop = 755105888;
		public static final int icon_user_info = 755105889;
		public static final int icon_user_tag_company = 755105890;
		public static final int iv_empty_view;
		public static final int list_item_normal = 755105891;
		public static final int list_item_pressed = 755105892;
		public static final int live_shoot_icon = 755106313;
		public static final int loading = 755105893;
		public static final int move_in_phone_book = 755105894;
		public static final int move_out_of_phone_book = 755105895;
		public static final int page_bg = 755105896;
		public static final int play_video = 755105897;
		public static final int progress_loading_app = 755105898;
		public static final int pulltorefresh_gif = 755105899;
		public static final int pulltorefresh_gif_1 = 755105900;
		public static final int pulltorefresh_gif_2 = 755105901;
		public static final int real_name_lock = 755105902;
		public static final int search_grey = 755105903;
		public static final int selector_00ac8b_to_018d72 = 755105904;
		public static final int selector_btn_1 = 755105905;
		public static final int selector_btn_2 = 755105906;
		public static final int selector_btn_3 = 755105907;
		public static final int selector_btn_4 = 755105908;
		public static final int selector_fafafa_to_ebebeb = 755105909;
		public static final int selector_ff7901_to_e76801 = 755105910;
		public static final int selector_ffffff_to_cfcfcf = 755105911;
		public static final int selector_green_grey_stroke_with_corners_px_2 = 755105912;
		public static final int selector_rb_select_tag_bg = 755105913;
		public static final int selector_stroke_cfcfcf_to_ffffff = 755105914;
		public static final int shape_bg_circle_blue = 755105915;
		public static final int shape_bg_circle_grey = 755105916;
		public static final int shape_bg_circle_red = 755105917;
		public static final int shape_bg_circle_red_stroke = 755105918;
		public static final int shape_bg_circle_white = 755105919;
		public static final int shape_bg_coner_blue_stoke = 755105920;
		public static final int shape_bg_coner_grey_stoke = 755105921;
		public static final int shape_btn_1_normal = 755105922;
		public static final int shape_btn_1_pressed = 755105923;
		public static final int shape_btn_2_normal = 755105924;
		public static final int shape_btn_2_pressed = 755105925;
		public static final int shape_btn_3_normal = 755105926;
		public static final int shape_btn_3_pressed = 755105927;
		public static final int shape_btn_4_normal = 755105928;
		public static final int shape_btn_4_pressed = 755105929;
		public static final int shape_btn_not_enable = 755105930;
		public static final int shape_line_horizontal = 755105931;
		public static final int shape_line_vertical = 755105932;
		public static final int shape_menu_line = 755105933;
		public static final int shape_progressbar_mini = 755105934;
		public static final int shape_red_circle = 755105935;
		public static final int shape_red_oval = 755105936;
		public static final int shape_red_oval_long = 755105937;
		public static final int shape_stroke_00ac8b = 755105938;
		public static final int shape_stroke_00ac8b_transparent = 755105939;
		public static final int shape_stroke_cfcfcf = 755105940;
		public static final int shape_stroke_ff7901 = 755105941;
		public static final int shape_stroke_ffffff = 755105942;
		public static final int shape_tag_00a0ff_solid = 755105943;
		public static final int shape_tag_00a0ff_stroke = 755105944;
		public static final int shape_tag_00ac8b_solid = 755105945;
		public static final int shape_tag_00ac8b_stroke = 755105946;
		public static final int shape_tag_03d3db_solid = 755105947;
		public static final int shape_tag_03d3db_stroke = 755105948;
		public static final int shape_tag_2876d1_solid = 755105949;
		public static final int shape_tag_2876d1_stroke = 755105950;
		public static final int shape_tag_f43530_solid = 755105951;
		public static final int shape_tag_ff7901_solid = 755105952;
		public static final int shape_tag_ff7901_stroke = 755105953;
		public static final int shape_tag_ff9c00_solid = 755105954;
		public static final int shape_tag_ff9c00_stroke = 755105955;
		public static final int space_line_h_color = 755105956;
		public static final int text_333 = 755105957;
		public static final int text_666 = 755105958;
		public static final int tips_bg = 755105959;
		public static final int wechat_icon = 755106425;

		static {
			aben = 755105960;
			chat_focus = 755106136;
			dialog_list_selector = 755106154;
			dialog_list_settop_selector = 755106155;
			iv_empty_view = 755106311;
		}

		private drawable() {}
	
	}

	public static final class anim {
		public static final int slide_in_left = 0x2d040000;
		public static final int slide_in_right = 0x2d040001;
		public static final int slide_out_left = 0x2d040002;
		public static final int slide_out_right = 0x2d040003;
		private anim() {
		}
	
	}

	public static final class attr {
		public static final int action = 0x32010000;
		public static final int add_pic_drawable = 0x32010001;
		public static final int alpha_factor = 0x32010002;
		public static final int animationDuration = 0x32010003;
		public static final int autofitRadius = 0x32010004;
		public static final int base_on = 0x32010005;
		public static final int border_color = 0x32010006;
		public static final int border_overlay = 0x32010007;
		public static final int border_width = 0x32010008;
		public static final int btn1_background = 0x32010009;
		public static final int btn1_icon = 0x3201000a;
		public static final int btn1_text = 0x3201000b;
		public static final int btn1_text_color = 0x3201000c;
		public static final int btn1_text_size = 0x3201000d;
		public static final int btn2_background = 0x3201000e;
		public static final int btn2_icon = 0x3201000f;
		public static final int btn2_text = 0x32010010;
		public static final int btn2_text_color = 0x32010011;
		public static final int btn2_text_size = 0x32010012;
		public static final int btn3_background = 0x32010013;
		public static final int btn3_icon = 0x32010014;
		public static final int btn3_text = 0x32010015;
		public static final int btn3_text_color = 0x32010016;
		public static final int btn3_text_size = 0x32010017;
		public static final int btn_1_background = 0x32010018;
		public static final int btn_1_icon = 0x32010019;
		public static final int btn_1_text = 0x3201001a;
		public static final int btn_1_textColor = 0x3201001b;
		public static final int btn_2_background = 0x3201001c;
		public static final int btn_2_icon = 0x3201001d;
		public static final int btn_2_text = 0x3201001e;
		public static final int btn_2_textColor = 0x3201001f;
		public static final int btn_3_background = 0x32010020;
		public static final int btn_3_icon = 0x32010021;
		public static final int btn_3_text = 0x32010022;
		public static final int btn_3_textColor = 0x32010023;
		public static final int btn_4_background = 0x32010024;
		public static final int btn_4_icon = 0x32010025;
		public static final int btn_4_text = 0x32010026;
		public static final int btn_4_textColor = 0x32010027;
		public static final int bubble_angle = 0x32010028;
		public static final int bubble_arrowHeight = 0x32010029;
		public static final int bubble_arrowLocation = 0x3201002a;
		public static final int bubble_arrowOffset = 0x3201002b;
		public static final int bubble_arrowTop = 0x3201002c;
		public static final int bubble_arrowWidth = 0x3201002d;
		public static final int buttonText = 0x3201002e;
		public static final int centerDescription = 0x3201002f;
		public static final int centerDrawableft = 0x32010030;
		public static final int centerDrawablepadding = 0x32010031;
		public static final int centerTextColor = 0x32010032;
		public static final int centerTextSize = 0x32010033;
		public static final int circular_parallax = 0x32010034;
		public static final int closedHandle = 0x32010035;
		public static final int content = 0x32010036;
		public static final int cornerRadius = 0x32010037;
		public static final int debugDraw = 0x32010038;
		public static final int default_displayed_rows = 0x32010039;
		public static final int desaturateOnPress = 0x3201003a;
		public static final int empty_button = 0x2d0b0007;
		public static final int empty_desc = 0x2d0b0008;
		public static final int empty_image = 0x2d0b0009;
		public static final int empty_link = 0x2d0b000a;
		public static final int empty_style = 0x2d0b000b;
		public static final int empty_title = 0x2d0b000c;
		public static final int enables_corner_radius = 0x3201003b;
		public static final int filter_content = 0x3201003c;
		public static final int filter_title = 0x3201003d;
		public static final int filter_type = 0x3201003e;
		public static final int grid_horizontal_spacing = 0x3201003f;
		public static final int grid_vertical_spacing = 0x32010040;
		public static final int grid_view_background = 0x32010041;
		public static final int grid_view_num_columns = 0x32010042;
		public static final int handle = 0x32010043;
		public static final int horizontalSpacing = 0x32010044;
		public static final int icon = 0x2d0b001d;
		public static final int inner_parallax_factor = 0x32010045;
		public static final int isOnlyThree = 0x32010046;
		public static final int is_setting_main_categories = 0x32010047;
		public static final int is_show_markets = 0x32010048;
		public static final int item_text_size = 0x32010049;
		public static final int layout_horizontalSpacing = 0x3201004a;
		public static final int layout_newLine = 0x3201004b;
		public static final int layout_verticalSpacing = 0x3201004c;
		public static final int leftDescription = 0x3201004d;
		public static final int leftDrawableLeft = 0x3201004e;
		public static final int leftDrawablepadding = 0x3201004f;
		public static final int leftTextColor = 0x32010050;
		public static final int leftTextSize = 0x32010051;
		public static final int linearFlying = 0x32010052;
		public static final int marginTop = 0x32010053;
		public static final int max = 0x32010054;
		public static final int max_count = 0x32010055;
		public static final int met_accentTypeface = 0x32010056;
		public static final int met_autoValidate = 0x32010057;
		public static final int met_baseColor = 0x32010058;
		public static final int met_bottomTextSize = 0x32010059;
		public static final int met_checkCharactersCountAtBeginning = 0x3201005a;
		public static final int met_clearButton = 0x3201005b;
		public static final int met_errorColor = 0x3201005c;
		public static final int met_floatingLabel = 0x3201005d;
		public static final int met_floatingLabelAlwaysShown = 0x3201005e;
		public static final int met_floatingLabelAnimating = 0x3201005f;
		public static final int met_floatingLabelPadding = 0x32010060;
		public static final int met_floatingLabelText = 0x32010061;
		public static final int met_floatingLabelTextColor = 0x32010062;
		public static final int met_floatingLabelTextSize = 0x32010063;
		public static final int met_helperText = 0x32010064;
		public static final int met_helperTextAlwaysShown = 0x32010065;
		public static final int met_helperTextColor = 0x32010066;
		public static final int met_hideUnderline = 0x32010067;
		public static final int met_iconLeft = 0x32010068;
		public static final int met_iconPadding = 0x32010069;
		public static final int met_iconRight = 0x3201006a;
		public static final int met_maxCharacters = 0x3201006b;
		public static final int met_minBottomTextLines = 0x3201006c;
		public static final int met_minCharacters = 0x3201006d;
		public static final int met_primaryColor = 0x3201006e;
		public static final int met_singleLineEllipsis = 0x3201006f;
		public static final int met_textColor = 0x32010070;
		public static final int met_textColorHint = 0x32010071;
		public static final int met_typeface = 0x32010072;
		public static final int met_underlineColor = 0x32010073;
		public static final int met_validateOnFocusLost = 0x32010074;
		public static final int minTextSize = 0x32010075;
		public static final int name = 0x2d0b0025;
		public static final int numColor = 0x32010076;
		public static final int numSize = 0x32010077;
		public static final int openedHandle = 0x32010078;
		public static final int orientation = 0x32010079;
		public static final int parallax_factor = 0x3201007a;
		public static final int parallax_views_num = 0x3201007b;
		public static final int parallexOffset = 0x3201007c;
		public static final int position = 0x3201007d;
		public static final int precision = 0x3201007e;
		public static final int pstsDividerColor = 0x3201007f;
		public static final int pstsDividerPadding = 0x32010080;
		public static final int pstsIndicatorColor = 0x32010081;
		public static final int pstsIndicatorHeight = 0x32010082;
		public static final int pstsScrollOffset = 0x32010083;
		public static final int pstsShouldExpand = 0x32010084;
		public static final int pstsTabBackground = 0x32010085;
		public static final int pstsTabPaddingLeftRight = 0x32010086;
		public static final int pstsTextAllCaps = 0x32010087;
		public static final int pstsUnderlineColor = 0x32010088;
		public static final int pstsUnderlineHeight = 0x32010089;
		public static final int pstsUnreadMsgBackground = 0x3201008a;
		public static final int roundColor = 0x3201008b;
		public static final int roundProgressColor = 0x3201008c;
		public static final int roundWidth = 0x3201008d;
		public static final int showType = 0x2d0b0027;
		public static final int sizeToFit = 0x3201008e;
		public static final int source = 0x3201008f;
		public static final int style = 0x32010090;
		public static final int style_mode = 0x32010091;
		public static final int subTitle = 0x32010092;
		public static final int swipeActionLeft = 0x32010093;
		public static final int swipeActionRight = 0x32010094;
		public static final int swipeAnimationTime = 0x32010095;
		public static final int swipeBackView = 0x32010096;
		public static final int swipeCloseAllItemsWhenMoveList = 0x32010097;
		public static final int swipeDrawableChecked = 0x32010098;
		public static final int swipeDrawableUnchecked = 0x32010099;
		public static final int swipeFrontView = 0x3201009a;
		public static final int swipeMode = 0x3201009b;
		public static final int swipeOffsetLeft = 0x3201009c;
		public static final int swipeOffsetRight = 0x3201009d;
		public static final int swipeOpenOnLongPress = 0x3201009e;
		public static final int textColor = 0x3201009f;
		public static final int textIsDisplayable = 0x320100a0;
		public static final int textSize = 0x320100a1;
		public static final int titleText = 0x320100a2;
		public static final int used_scene = 0x320100a3;
		public static final int verticalSpacing = 0x320100a4;
		public static final int viewtype = 0x320100a5;
		public static final int weight = 0x320100a6;
		private attr() {
		}
	
	}

	public static final class color {
		public static final int app_header_bg = 0x2d060000;
		public static final int audio_file_upload_failed_color = 0x2d060001;
		public static final int audio_file_uploaded_color = 0x2d060002;
		public static final int background_tab_pressed = 0x2d060003;
		public static final int bg_pink_fff6d5 = 0x2d060004;
		public static final int black = 0x2d060005;
		public static final int btn_style_2_text_selector = 0x2d060006;
		public static final int btn_supplydetail_green = 0x2d060007;
		public static final int btn_supplydetail_green_press = 0x2d060008;
		public static final int btn_supplydetail_orange = 0x2d060009;
		public static final int btn_supplydetail_orange_press = 0x2d06000a;
		public static final int btn_white_5_text_selector = 0x2d06000b;
		public static final int btn_white_5_text_selector_2 = 0x2d06000c;
		public static final int business_location_press = 0x2d06000d;
		public static final int business_tab_title = 0x2d06000e;
		public static final int cash_back_pickup_text = 0x2d06000f;
		public static final int cash_back_refund_text = 0x2d060010;
		public static final int category_gv_space_line_color = 0x2d060011;
		public static final int cgn = 0x2d060012;
		public static final int cgy = 0x2d060013;
		public static final int cgy_2 = 0x2d060014;
		public static final int cgy_dbdbdb = 0x2d060015;
		public static final int cgy_dcdcdc = 0x2d060016;
		public static final int cgy_e7e7e7 = 0x2d060017;
		public static final int cgy_e8e8e8 = 0x2d060018;
		public static final int color_008168 = 0x2d060019;
		public static final int color_00977A = 0x2d06001a;
		public static final int color_00a0ff = 0x2d06001b;
		public static final int color_00ac8b = 0x2d06001c;
		public static final int color_00ad8b = 0x2d06001d;
		public static final int color_018d72 = 0x2d06001e;
		public static final int color_037fdf = 0x2d06001f;
		public static final int color_03d3db = 0x2d060020;
		public static final int color_121212 = 0x2d060021;
		public static final int color_15f655 = 0x2d060022;
		public static final int color_22d000 = 0x2d060023;
		public static final int color_25b7d3 = 0x2d060024;
		public static final int color_28 = 0x2d060025;
		public static final int color_2876d1 = 0x2d060026;
		public static final int color_32bea6 = 0x2d060027;
		public static final int color_333333 = 0x2d060028;
		public static final int color_3c999999 = 0x2d060029;
		public static final int color_41A5FB = 0x2d06002a;
		public static final int color_5a5a5a = 0x2d06002b;
		public static final int color_5e729a = 0x2d06002c;
		public static final int color_63b00c = 0x2d06002d;
		public static final int color_6600ac8b = 0x2d06002e;
		public static final int color_666666 = 0x2d06002f;
		public static final int color_6ebbac = 0x2d060030;
		public static final int color_6ed406 = 0x2d060031;
		public static final int color_888 = 0x2d060032;
		public static final int color_8957a1 = 0x2d060033;
		public static final int color_8fc31f = 0x2d060034;
		public static final int color_999999 = 0x2d060035;
		public static final int color_b3b3b3 = 0x2d060036;
		public static final int color_b7b7b7 = 0x2d060037;
		public static final int color_bfcdcdcd = 0x2d060038;
		public static final int color_bg_eee = 0x2d060039;
		public static final int color_black = 0x2d06003a;
		public static final int color_black_08 = 0x2d06003b;
		public static final int color_black_15 = 0x2d06003c;
		public static final int color_black_2 = 0x2d06003d;
		public static final int color_black_3 = 0x2d06003e;
		public static final int color_blue = 0x2d06003f;
		public static final int color_btn_yellow_normal = 0x2d060040;
		public static final int color_btn_yellow_press = 0x2d060041;
		public static final int color_c5c5c5 = 0x2d060042;
		public static final int color_c6c6c6 = 0x2d060043;
		public static final int color_ce1b1b = 0x2d060044;
		public static final int color_cfcfcf = 0x2d060045;
		public static final int color_d1d1d1 = 0x2d060046;
		public static final int color_e2011d = 0x2d060047;
		public static final int color_e2e2e2;
		public static final int color_e5e5e5 = 0x2d060049;
		public static final int color_e6e6e6 = 0x2d06004a;
		public static final int color_e76801 = 0x2d06004b;
		public static final int color_e8e8e8 = 0x2d06004c;
		public static final int color_eb6100 = 0x2d06004d;
		public static final int color_ebebeb = 0x2d06004e;
		public static final int color_ec1b1b = 0x2d06004f;
		public static final int color_ed021f = 0x2d060050;
		public static final int color_f2f2f2 = 0x2d060051;
		public static final int color_f3f3f3 = 0x2d060052;
		public static final int color_f5f5f5;
		public static final int color_f6f6f6 = 0x2d060054;
		public static final int color_f8f8f8 = 0x2d060055;
		public static final int color_fafafa = 0x2d060056;
		public static final int color_fafafc = 0x2d060057;
		public static final int color_fbfbfb = 0x2d060058;
		public static final int color_fcfcfc = 0x2d060059;
		public static final int color_fdfdfd = 0x2d06005a;
		public static final int color_fefbf2 = 0x2d06005b;
		public static final int color_fefefe = 0x2d06005c;
		public static final int color_ff0202 = 0x2d06005d;
		public static final int color_ff3530 = 0x2d06005e;
		public static final int color_ff6022 = 0x2d06005f;
		public static final int color_ff7901 = 0x2d060060;
		public static final int color_ff9c00 = 0x2d060061;
		public static final int color_fff2d2 = 0x2d060062;
		public static final int color_fff7e4 = 0x2d060063;
		public static final int color_ffffff;
		public static final int color_green_00ad8a = 0x2d060065;
		public static final int color_green_01a182 = 0x2d060066;
		public static final int color_green_03ab89 = 0x2d060067;
		public static final int color_green_049d7e = 0x2d060068;
		public static final int color_grey = 0x2d060069;
		public static final int color_grey_3 = 0x2d06006a;
		public static final int color_grey_press = 0x2d06006b;
		public static final int color_main_page_function_item1 = 0x2d06006c;
		public static final int color_main_page_function_item2 = 0x2d06006d;
		public static final int color_main_page_function_item3 = 0x2d06006e;
		public static final int color_main_page_function_item4 = 0x2d06006f;
		public static final int color_orange = 0x2d060070;
		public static final int color_orange_press = 0x2d060071;
		public static final int color_selector_green_grey = 0x2d060072;
		public static final int color_transparent_black = 0x2d060073;
		public static final int common_item_press = 0x2d060074;
		public static final int common_item_press_66 = 0x2d060075;
		public static final int common_item_press_light_green = 0x2d060076;
		public static final int common_text_color = 0x2d060077;
		public static final int customer_text_color = 0x2d060078;
		public static final int cw = 0x2d060079;
		public static final int cw_30 = 0x2d06007a;
		public static final int dark_gray = 0x2d06007b;
		public static final int del_pic_bg_gray = 0x2d06007c;
		public static final int green_85c43d = 0x2d06007d;
		public static final int half_transparent = 0x2d06007e;
		public static final int horizontal_line_blue_color = 0x2d06007f;
		public static final int image_bg = 0x2d060080;
		public static final int item_divider = 0x2d060081;
		public static final int light_grey = 0x2d060082;
		public static final int link_blue = 0x2d060083;
		public static final int liteDark = 0x2d060084;
		public static final int page_bg = 0x2d060085;
		public static final int price_red = 0x2d060086;
		public static final int property_btn_selector = 0x2d060087;
		public static final int property_child_text_bg = 0x2d060088;
		public static final int property_child_text_bg_pressed = 0x2d060089;
		public static final int radio_button_text_green_white_selector = 0x2d06008a;
		public static final int radio_button_text_selector = 0x2d06008b;
		public static final int radio_button_text_white_black_selector = 0x2d06008c;
		public static final int radio_button_text_white_green_selector = 0x2d06008d;
		public static final int radio_button_text_white_orange_selector = 0x2d06008e;
		public static final int red = 0x2d06008f;
		public static final int refund_bg = 0x2d060090;
		public static final int selected_text_color = 0x2d060091;
		public static final int selector_rb_select_tag_text_color_333333 = 0x2d060092;
		public static final int selector_rb_select_tag_text_color_666666 = 0x2d060093;
		public static final int selector_rb_select_tag_text_color_grey = 0x2d060094;
		public static final int signed_text_color = 0x2d060095;
		public static final int std_pro_item_gray = 0x2d060096;
		public static final int subtab_btn_color = 0x2d060097;
		public static final int tab_textGreen = 0x2d060098;
		public static final int textBgGrey = 0x2d060099;
		public static final int textBgGrey1 = 0x2d06009a;
		public static final int textBgGrey2 = 0x2d06009b;
		public static final int textBgGrey3 = 0x2d06009c;
		public static final int textGray = 0x2d06009d;
		public static final int textGrey1 = 0x2d06009e;
		public static final int textWhite = 0x2d06009f;
		public static final int text_333 = 0x2d0600a0;
		public static final int text_666 = 0x2d0600a1;
		public static final int text_666666_green_selector = 0x2d0600a2;
		public static final int text_6f = 0x2d0600a3;
		public static final int text_999 = 0x2d0600a4;
		public static final int text_call_yellow = 0x2d0600a5;
		public static final int text_dark_orange = 0x2d0600a6;
		public static final int text_light_orange = 0x2d0600a7;
		public static final int text_read_more_bg_selector = 0x2d0600a8;
		public static final int text_red = 0x2d0600a9;
		public static final int textview_market_choose_city = 0x2d0600aa;
		public static final int title_bg_color = 0x2d0600ab;
		public static final int transparent = 0x2d0600ac;
		public static final int tv_line_color = 0x2d0600ad;
		public static final int view_categray_item_bg_nor = 0x2d0600ae;
		public static final int view_categray_item_bg_press = 0x2d0600af;
		public static final int voice_chat_hold_to_record = 0x2d0600b0;
		public static final int voice_chat_loose_to_stop_recording = 0x2d0600b1;
		public static final int white = 0x2d0600b2;
		public static final int white10 = 0x2d0600b3;
		public static final int white30 = 0x2d0600b4;
		public static final int white50 = 0x2d0600b5;
		public static final int white90 = 0x2d0600b6;
		public static final int yellow_fed328 = 0x2d0600b7;

		// assigned here rather than inline, so these ids are not compile-time constants
		static {
			color_e2e2e2 = 0x2d060048;
			color_f5f5f5 = 0x2d060053;
			color_ffffff = 0x2d060064;
		}

		private color() {
		}
	
	}

}
