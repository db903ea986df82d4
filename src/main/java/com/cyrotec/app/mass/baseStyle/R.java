package com.cyrotec.app.mass.baseStyle;

public final class R {

	public static final class styleable {
        private styleable() {}

        public static final int AutofitTextView_minTextSize = 0;
        public static final int AutofitTextView_precision = 1;
        public static final int AutofitTextView_sizeToFit = 2;
        public static final int[] AutofitTextView = { 0x32010075, 0x3201007e, 0x3201008e };
        public static final int BubbleImageView_bubble_angle = 0;
        public static final int BubbleImageView_bubble_arrowHeight = 1;
        public static final int BubbleImageView_bubble_arrowLocation = 2;
        public static final int BubbleImageView_bubble_arrowOffset = 3;
        public static final int BubbleImageView_bubble_arrowTop = 4;
        public static final int BubbleImageView_bubble_arrowWidth = 5;
        public static final int[] BubbleImageView = {
                0x32010028, 0x32010029, 0x3201002a, 0x3201002b, 0x3201002c, 0x3201002d
        };
        public static final int BusinessUserTypeFilterView_filter_type = 0;
        public static final int[] BusinessUserTypeFilterView = { 0x3201003e };
        public static final int BusinessUserTypesView_viewtype = 0;
        public static final int[] BusinessUserTypesView = { 0x320100a5 };
        public static final int CircleImageView_border_color = 0;
        public static final int CircleImageView_border_overlay = 1;
        public static final int CircleImageView_border_width = 2;
        public static final int[] CircleImageView = { 0x32010006, 0x32010007, 0x32010008 };
        public static final int CommonEmptyView_empty_button = 0;
        public static final int CommonEmptyView_empty_desc = 1;
        public static final int CommonEmptyView_empty_image = 2;
        public static final int CommonEmptyView_empty_link = 3;
        public static final int CommonEmptyView_empty_style = 4;
        public static final int CommonEmptyView_empty_title = 5;
        public static final int[] CommonEmptyView = {
                0x2d0b0007, 0x2d0b0008, 0x2d0b0009, 0x2d0b000a, 0x2d0b000b, 0x2d0b000c
        };
        public static final int FilterItemView_filter_content = 0;
        public static final int FilterItemView_filter_title = 1;
        public static final int[] FilterItemView = { 0x3201003c, 0x3201003d };
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 0;
        public static final int FlowLayout_LayoutParams_layout_newLine = 1;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
        public static final int[] FlowLayout_LayoutParams = {
                0x3201004a, 0x3201004b, 0x3201004c
        };
        public static final int FlowLayout_android_gravity = 0;
        public static final int FlowLayout_debugDraw = 1;
        public static final int FlowLayout_flChildSpacing = 5;
        public static final int FlowLayout_flChildSpacingForLastRow = 6;
        public static final int FlowLayout_flFlow = 7;
        public static final int FlowLayout_flMaxRows = 8;
        public static final int FlowLayout_flMinChildSpacing = 9;
        public static final int FlowLayout_flRowSpacing = 10;
        public static final int FlowLayout_flRowVerticalGravity = 11;
        public static final int FlowLayout_flRtl = 12;
        public static final int FlowLayout_horizontalSpacing = 2;
        public static final int FlowLayout_orientation = 3;
        public static final int FlowLayout_verticalSpacing = 4;
        public static final int[] FlowLayout = {
                0x010100af, 0x32010038, 0x32010044, 0x32010079, 0x320100a4, 0x2d0b0011,
                0x2d0b0012, 0x2d0b0013, 0x2d0b0014, 0x2d0b0015, 0x2d0b0016, 0x2d0b0017,
                0x2d0b0018
        };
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
        public static final int[] FourButton = {
                0x32010018, 0x32010019, 0x3201001a, 0x3201001b, 0x3201001c, 0x3201001d,
                0x3201001e, 0x3201001f, 0x32010020, 0x32010021, 0x32010022, 0x32010023,
                0x32010024, 0x32010025, 0x32010026, 0x32010027, 0x32010091
        };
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
        public static final int[] MaterialEditText = {
                0x32010056, 0x32010057, 0x32010058, 0x32010059, 0x3201005a, 0x3201005b,
                0x3201005c, 0x3201005d, 0x3201005e, 0x3201005f, 0x32010060, 0x32010061,
                0x32010062, 0x32010063, 0x32010064, 0x32010065, 0x32010066, 0x32010067,
                0x32010068, 0x32010069, 0x3201006a, 0x3201006b, 0x3201006c, 0x3201006d,
                0x3201006e, 0x3201006f, 0x32010070, 0x32010071, 0x32010072, 0x32010073,
                0x32010074
        };
        public static final int NewCategoryView_isOnlyThree = 0;
        public static final int NewCategoryView_source = 1;
        public static final int[] NewCategoryView = { 0x32010046, 0x3201008f };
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
        public static final int[] PagerSlidingTabStrip = {
                0x3201007f, 0x32010080, 0x32010081, 0x32010082, 0x32010083, 0x32010084,
                0x32010085, 0x32010086, 0x32010087, 0x32010088, 0x32010089, 0x3201008a
        };
        public static final int Panel_animationDuration = 0;
        public static final int Panel_closedHandle = 1;
        public static final int Panel_content = 2;
        public static final int Panel_handle = 3;
        public static final int Panel_linearFlying = 4;
        public static final int Panel_openedHandle = 5;
        public static final int Panel_position = 6;
        public static final int Panel_weight = 7;
        public static final int[] Panel = {
                0x32010003, 0x32010035, 0x32010036, 0x32010043, 0x32010052, 0x32010078,
                0x3201007d, 0x320100a6
        };
        public static final int ParallaxScrollView_parallexOffset = 0;
        public static final int ParallaxScroll_alpha_factor = 0;
        public static final int ParallaxScroll_circular_parallax = 1;
        public static final int ParallaxScroll_inner_parallax_factor = 2;
        public static final int ParallaxScroll_parallax_factor = 3;
        public static final int ParallaxScroll_parallax_views_num = 4;
        public static final int[] ParallaxScroll = {
                0x32010002, 0x32010034, 0x32010045, 0x3201007a, 0x3201007b
        };
        public static final int[] ParallaxScrollView = { 0x3201007c };
        public static final int RoundCornerImageView_autofitRadius = 0;
        public static final int RoundCornerImageView_cornerRadius = 1;
        public static final int RoundCornerImageView_desaturateOnPress = 2;
        public static final int[] RoundCornerImageView = { 0x32010004, 0x32010037, 0x3201003a };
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
        public static final int[] RoundProgressBar = {
                0x32010053, 0x32010054, 0x32010076, 0x32010077, 0x3201008b, 0x3201008c,
                0x3201008d, 0x32010090, 0x3201009f, 0x320100a0, 0x320100a1
        };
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
        public static final int[] SupplyAdRelatedFieldView = {
                0x3201002f, 0x32010030, 0x32010031, 0x32010032, 0x32010033, 0x3201004d,
                0x3201004e, 0x3201004f, 0x32010050, 0x32010051
        };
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
        public static final int[] SwipeListView = {
                0x32010093, 0x32010094, 0x32010095, 0x32010096, 0x32010097, 0x32010098,
                0x32010099, 0x3201009a, 0x3201009b, 0x3201009c, 0x3201009d, 0x3201009e
        };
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
        public static final int[] ThreeButton = {
                0x32010009, 0x3201000a, 0x3201000b, 0x3201000c, 0x3201000d, 0x3201000e,
                0x3201000f, 0x32010010, 0x32010011, 0x32010012, 0x32010013, 0x32010014,
                0x32010015, 0x32010016, 0x32010017
        };
        public static final int TitleBar_action = 0;
        public static final int TitleBar_buttonText = 1;
        public static final int TitleBar_subTitle = 2;
        public static final int TitleBar_titleText = 3;
        public static final int[] TitleBar = {
                0x32010000, 0x3201002e, 0x32010092, 0x320100a2
        };
        public static final int category_view_default_displayed_rows = 0;
        public static final int category_view_enables_corner_radius = 1;
        public static final int category_view_grid_horizontal_spacing = 2;
        public static final int category_view_grid_vertical_spacing = 3;
        public static final int category_view_grid_view_background = 4;
        public static final int category_view_grid_view_num_columns = 5;
        public static final int category_view_is_setting_main_categories = 6;
        public static final int category_view_item_text_size = 7;
        public static final int[] category_view = {
                0x32010039, 0x3201003b, 0x3201003f, 0x32010040, 0x32010041, 0x32010042,
                0x32010047, 0x32010049
        };
        public static final int city_choose_view_is_show_markets = 0;
        public static final int city_choose_view_used_scene = 1;
        public static final int[] city_choose_view = { 0x32010048, 0x320100a3 };
        public static final int square_imageview_base_on = 0;
        public static final int[] square_imageview = { 0x32010005 };
        public static final int upload_pic_view_add_pic_drawable = 0;
        public static final int upload_pic_view_max_count = 1;
        public static final int[] upload_pic_view = { 0x32010001, 0x32010055 };
    
	}

	public static final class style {
        public static final int AlertDialog = 0x2d0a0000;
        public static final int AnimationActivity = 0x2d0a0001;
        public static final int AppTheme = 0x2d0a0002;
        public static final int CategoryViewItemText = 0x2d0a0003;
        public static final int Dialog = 0x2d0a0004;
        public static final int EditText = 0x2d0a0005;
        public static final int GridView = 0x2d0a0006;
        public static final int ListView = 0x2d0a0007;
        public static final int ScrollView = 0x2d0a0008;
        public static final int StyleProgressBarMini = 0x2d0a0009;
        public static final int TextView = 0x2d0a000a;
        public static final int bo_1_v5 = 0x2d0a000b;
        public static final int bo_3 = 0x2d0a000c;
        public static final int btn_1 = 0x2d0a000d;
        public static final int btn_10 = 0x2d0a000e;
        public static final int btn_11 = 0x2d0a000f;
        public static final int btn_11_X = 0x2d0a0010;
        public static final int btn_12 = 0x2d0a0011;
        public static final int btn_12_X = 0x2d0a0012;
        public static final int btn_12_X_O = 0x2d0a0013;
        public static final int btn_13 = 0x2d0a0014;
        public static final int btn_13_X = 0x2d0a0015;
        public static final int btn_14 = 0x2d0a0016;
        public static final int btn_14_X = 0x2d0a0017;
        public static final int btn_2 = 0x2d0a0018;
        public static final int btn_3 = 0x2d0a0019;
        public static final int btn_4 = 0x2d0a001a;
        public static final int btn_5 = 0x2d0a001b;
        public static final int btn_6 = 0x2d0a001c;
        public static final int btn_7 = 0x2d0a001d;
        public static final int btn_8 = 0x2d0a001e;
        public static final int btn_9 = 0x2d0a001f;
        public static final int btn_base_style = 0x2d0a0020;
        public static final int btn_base_style_white = 0x2d0a0021;
        public static final int btn_style_check = 0x2d0a0022;
        public static final int btn_style_green_1 = 0x2d0a0023;
        public static final int btn_style_grey_2 = 0x2d0a0024;
        public static final int btn_style_orange_1_v5 = 0x2d0a0025;
        public static final int btn_style_orange_3 = 0x2d0a0026;
        public static final int btn_style_orange_4 = 0x2d0a0027;
        public static final int bw_3 = 0x2d0a0028;
        public static final int fill = 0x2d0a0029;
        public static final int fill_height = 0x2d0a002a;
        public static final int fill_width = 0x2d0a002b;
        public static final int font_11 = 0x2d0a002c;
        public static final int font_12 = 0x2d0a002d;
        public static final int font_13 = 0x2d0a002e;
        public static final int font_14 = 0x2d0a002f;
        public static final int font_15 = 0x2d0a0030;
        public static final int font_16 = 0x2d0a0031;
        public static final int font_20b1 = 0x2d0a0032;
        public static final int font_20b1_b = 0x2d0a0033;
        public static final int font_20b1_b_s14 = 0x2d0a0034;
        public static final int font_20b1_b_s18 = 0x2d0a0035;
        public static final int font_20b1_b_s8 = 0x2d0a0036;
        public static final int font_20b1_s14 = 0x2d0a0037;
        public static final int font_20b1_s18 = 0x2d0a0038;
        public static final int font_20b1_s8 = 0x2d0a0039;
        public static final int font_20b2 = 0x2d0a003a;
        public static final int font_20b2_b = 0x2d0a003b;
        public static final int font_20b2_b_s14 = 0x2d0a003c;
        public static final int font_20b2_b_s18 = 0x2d0a003d;
        public static final int font_20b2_b_s8 = 0x2d0a003e;
        public static final int font_20b2_s14 = 0x2d0a003f;
        public static final int font_20b2_s18 = 0x2d0a0040;
        public static final int font_20b2_s8 = 0x2d0a0041;
        public static final int font_20b3 = 0x2d0a0042;
        public static final int font_20b3_b = 0x2d0a0043;
        public static final int font_20b3_b_s14 = 0x2d0a0044;
        public static final int font_20b3_b_s18 = 0x2d0a0045;
        public static final int font_20b3_b_s8 = 0x2d0a0046;
        public static final int font_20b3_s14 = 0x2d0a0047;
        public static final int font_20b3_s18 = 0x2d0a0048;
        public static final int font_20b3_s8 = 0x2d0a0049;
        public static final int font_20b4 = 0x2d0a004a;
        public static final int font_20b4_b = 0x2d0a004b;
        public static final int font_20b4_b_s14 = 0x2d0a004c;
        public static final int font_20b4_b_s18 = 0x2d0a004d;
        public static final int font_20b4_b_s8 = 0x2d0a004e;
        public static final int font_20b4_s14 = 0x2d0a004f;
        public static final int font_20b4_s18 = 0x2d0a0050;
        public static final int font_20b4_s8 = 0x2d0a0051;
        public static final int font_20g = 0x2d0a0052;
        public static final int font_20g_b = 0x2d0a0053;
        public static final int font_20g_b_s14 = 0x2d0a0054;
        public static final int font_20g_b_s18 = 0x2d0a0055;
        public static final int font_20g_b_s8 = 0x2d0a0056;
        public static final int font_20g_s14 = 0x2d0a0057;
        public static final int font_20g_s18 = 0x2d0a0058;
        public static final int font_20g_s8 = 0x2d0a0059;
        public static final int font_20o = 0x2d0a005a;
        public static final int font_20o_b = 0x2d0a005b;
        public static final int font_20o_b_s14 = 0x2d0a005c;
        public static final int font_20o_b_s18 = 0x2d0a005d;
        public static final int font_20o_b_s8 = 0x2d0a005e;
        public static final int font_20o_s14 = 0x2d0a005f;
        public static final int font_20o_s18 = 0x2d0a0060;
        public static final int font_20o_s8 = 0x2d0a0061;
        public static final int font_20w = 0x2d0a0062;
        public static final int font_20w_b = 0x2d0a0063;
        public static final int font_20w_b_s14 = 0x2d0a0064;
        public static final int font_20w_b_s18 = 0x2d0a0065;
        public static final int font_20w_b_s8 = 0x2d0a0066;
        public static final int font_20w_s14 = 0x2d0a0067;
        public static final int font_20w_s18 = 0x2d0a0068;
        public static final int font_20w_s8 = 0x2d0a0069;
        public static final int font_21 = 0x2d0a006a;
        public static final int font_22 = 0x2d0a006b;
        public static final int font_22b1 = 0x2d0a006c;
        public static final int font_22b1_b = 0x2d0a006d;
        public static final int font_22b1_b_s14 = 0x2d0a006e;
        public static final int font_22b1_b_s18 = 0x2d0a006f;
        public static final int font_22b1_b_s8 = 0x2d0a0070;
        public static final int font_22b1_s14 = 0x2d0a0071;
        public static final int font_22b1_s18 = 0x2d0a0072;
        public static final int font_22b1_s8 = 0x2d0a0073;
        public static final int font_22b2 = 0x2d0a0074;
        public static final int font_22b2_b = 0x2d0a0075;
        public static final int font_22b2_b_s14 = 0x2d0a0076;
        public static final int font_22b2_b_s18 = 0x2d0a0077;
        public static final int font_22b2_b_s8 = 0x2d0a0078;
        public static final int font_22b2_s14 = 0x2d0a0079;
        public static final int font_22b2_s18 = 0x2d0a007a;
        public static final int font_22b2_s8 = 0x2d0a007b;
        public static final int font_22b3 = 0x2d0a007c;
        public static final int font_22b3_b = 0x2d0a007d;
        public static final int font_22b3_b_s14 = 0x2d0a007e;
        public static final int font_22b3_b_s18 = 0x2d0a007f;
        public static final int font_22b3_b_s8 = 0x2d0a0080;
        public static final int font_22b3_s14 = 0x2d0a0081;
        public static final int font_22b3_s18 = 0x2d0a0082;
        public static final int font_22b3_s8 = 0x2d0a0083;
        public static final int font_22b4 = 0x2d0a0084;
        public static final int font_22b4_b = 0x2d0a0085;
        public static final int font_22b4_b_s14 = 0x2d0a0086;
        public static final int font_22b4_b_s18 = 0x2d0a0087;
        public static final int font_22b4_b_s8 = 0x2d0a0088;
        public static final int font_22b4_s14 = 0x2d0a0089;
        public static final int font_22b4_s18 = 0x2d0a008a;
        public static final int font_22b4_s8 = 0x2d0a008b;
        public static final int font_22g = 0x2d0a008c;
        public static final int font_22g_b = 0x2d0a008d;
        public static final int font_22g_b_s14 = 0x2d0a008e;
        public static final int font_22g_b_s18 = 0x2d0a008f;
        public static final int font_22g_b_s8 = 0x2d0a0090;
        public static final int font_22g_s14 = 0x2d0a0091;
        public static final int font_22g_s18 = 0x2d0a0092;
        public static final int font_22g_s8 = 0x2d0a0093;
        public static final int font_22o = 0x2d0a0094;
        public static final int font_22o_b = 0x2d0a0095;
        public static final int font_22o_b_s14 = 0x2d0a0096;
        public static final int font_22o_b_s18 = 0x2d0a0097;
        public static final int font_22o_b_s8 = 0x2d0a0098;
        public static final int font_22o_s14 = 0x2d0a0099;
        public static final int font_22o_s18 = 0x2d0a009a;
        public static final int font_22o_s8 = 0x2d0a009b;
        public static final int font_22w = 0x2d0a009c;
        public static final int font_22w_b = 0x2d0a009d;
        public static final int font_22w_b_s14 = 0x2d0a009e;
        public static final int font_22w_b_s18 = 0x2d0a009f;
        public static final int font_22w_b_s8 = 0x2d0a00a0;
        public static final int font_22w_s14 = 0x2d0a00a1;
        public static final int font_22w_s18 = 0x2d0a00a2;
        public static final int font_22w_s8 = 0x2d0a00a3;
        public static final int font_23 = 0x2d0a00a4;
        public static final int font_24 = 0x2d0a00a5;
    
        public static final int font_24b1=755630246;
        public static final int font_24b1_b=755630247;
        public static final int font_24b1_b_s14=755630248;
        public static final int font_24b1_b_s18=755630249;
        public static final int font_24b1_b_s8=755630250;
        public static final int font_24b1_s14=755630251;
        public static final int font_24b1_s18=755630252;
        public static final int font_24b1_s8=755630253;
        public static final int font_24b2=755630254;
        public static final int font_24b2_b=755630255;
        public static final int font_24b2_b_s14=755630256;
        public static final int font_24b2_b_s18=755630257;
        public static final int font_24b2_b_s8=755630258;
        public static final int font_24b2_s14=755630259;
        public static final int font_24b2_s18=755630260;
        public static final int font_24b2_s8=755630261;
        public static final int font_24b3=755630262;
        public static final int font_24b3_b=755630263;
        public static final int font_24b3_b_s14=755630264;
        public static final int font_24b3_b_s18=755630265;
        public static final int font_24b3_b_s8=755630266;
        public static final int font_24b3_s14=755630267;
        public static final int font_24b3_s18=755630268;
        public static final int font_24b3_s8=755630269;
        public static final int font_24b4=755630270;
        public static final int font_24b4_b=755630271;
        public static final int font_24b4_b_s14=755630272;
        public static final int font_24b4_b_s18=755630273;
        public static final int font_24b4_b_s8=755630274;
        public static final int font_24b4_s14=755630275;
        public static final int font_24b4_s18=755630276;
        public static final int font_24b4_s8=755630277;
        public static final int font_24g=755630278;
        public static final int font_24g_b=755630279;
        public static final int font_24g_b_s14=755630280;
        public static final int font_24g_b_s18=755630281;
        public static final int font_24g_b_s8=755630282;
        public static final int font_24g_s14=755630283;
        public static final int font_24g_s18=755630284;
        public static final int font_24g_s8=755630285;
        public static final int font_24o=755630286;
        public static final int font_24o_b=755630287;
        public static final int font_24o_b_s14=755630288;
        public static final int font_24o_b_s18=755630289;
        public static final int font_24o_b_s8=755630290;
        public static final int font_24o_s14=755630291;
        public static final int font_24o_s18=755630292;
        public static final int font_24o_s8=755630293;
        public static final int font_24w=755630294;
        public static final int font_24w_b=755630295;
        public static final int font_24w_b_s14=755630296;
        public static final int font_24w_b_s18=755630297;
        public static final int font_24w_b_s8=755630298;
        public static final int font_24w_s14=755630299;
        public static final int font_24w_s18=755630300;
        public static final int font_24w_s8=755630301;
        public static final int font_25=755630302;
        public static final int font_26=755630303;
        public static final int font_28b1=755630304;
        public static final int font_28b1_b=755630305;
        public static final int font_28b1_b_s14=755630306;
        public static final int font_28b1_b_s18=755630307;
        public static final int font_28b1_b_s8=755630308;
        public static final int font_28b1_s14=755630309;
        public static final int font_28b1_s18=755630310;
        public static final int font_28b1_s8=755630311;
        public static final int font_28b2=755630312;
        public static final int font_28b2_b=755630313;
        public static final int font_28b2_b_s14=755630314;
        public static final int font_28b2_b_s18=755630315;
        public static final int font_28b2_b_s8=755630316;
        public static final int font_28b2_s14=755630317;
        public static final int font_28b2_s18=755630318;
        public static final int font_28b2_s8=755630319;
        public static final int font_28b3=755630320;
        public static final int font_28b3_b=755630321;
        public static final int font_28b3_b_s14=755630322;
        public static final int font_28b3_b_s18=755630323;
        public static final int font_28b3_b_s8=755630324;
        public static final int font_28b3_s14=755630325;
        public static final int font_28b3_s18=755630326;
        public static final int font_28b3_s8=755630327;
        public static final int font_28b4=755630328;
        public static final int font_28b4_b=755630329;
        public static final int font_28b4_b_s14=755630330;
        public static final int font_28b4_b_s18=755630331;
        public static final int font_28b4_b_s8=755630332;
        public static final int font_28b4_s14=755630333;
        public static final int font_28b4_s18=755630334;
        public static final int font_28b4_s8=755630335;
        public static final int font_28g=755630336;
        public static final int font_28g_b=755630337;
        public static final int font_28g_b_s14=755630338;
        public static final int font_28g_b_s18=755630339;
        public static final int font_28g_b_s8=755630340;
        public static final int font_28g_s14=755630341;
        public static final int font_28g_s18=755630342;
        public static final int font_28g_s8=755630343;
        public static final int font_28o=755630344;
        public static final int font_28o_b=755630345;
        public static final int font_28o_b_s14=755630346;
        public static final int font_28o_b_s18=755630347;
        public static final int font_28o_b_s8=755630348;
        public static final int font_28o_s14=755630349;
        public static final int font_28o_s18=755630350;
        public static final int font_28o_s8=755630351;
        public static final int font_28w=755630352;
        public static final int font_28w_b=755630353;
        public static final int font_28w_b_s14=755630354;
        public static final int font_28w_b_s18=755630355;
        public static final int font_28w_b_s8=755630356;
        public static final int font_28w_s14=755630357;
        public static final int font_28w_s18=755630358;
        public static final int font_28w_s8=755630359;
        public static final int font_31=755630360;
        public static final int font_32=755630361;
        public static final int font_32b1=755630362;
        public static final int font_32b1_b=755630363;
        public static final int font_32b1_b_s14=755630364;
        public static final int font_32b1_b_s18=755630365;
        public static final int font_32b1_b_s8=755630366;
        public static final int font_32b1_s14=755630367;
        public static final int font_32b1_s18=755630368;
        public static final int font_32b1_s8=755630369;
        public static final int font_32b2=755630370;
        public static final int font_32b2_b=755630371;
        public static final int font_32b2_b_s14=755630372;
        public static final int font_32b2_b_s18=755630373;
        public static final int font_32b2_b_s8=755630374;
        public static final int font_32b2_s14=755630375;
        public static final int font_32b2_s18=755630376;
        public static final int font_32b2_s8=755630377;
        public static final int font_32b3=755630378;
        public static final int font_32b3_b=755630379;
        public static final int font_32b3_b_s14=755630380;
        public static final int font_32b3_b_s18=755630381;
        public static final int font_32b3_b_s8=755630382;
        public static final int font_32b3_s14=755630383;
        public static final int font_32b3_s18=755630384;
        public static final int font_32b3_s8=755630385;
        public static final int font_32b4=755630386;
        public static final int font_32b4_b=755630387;
        public static final int font_32b4_b_s14=755630388;
        public static final int font_32b4_b_s18=755630389;
        public static final int font_32b4_b_s8=755630390;
        public static final int font_32b4_s14=755630391;
        public static final int font_32b4_s18=755630392;
        public static final int font_32b4_s8=755630393;
        public static final int font_32g=755630394;
        public static final int font_32g_b=755630395;
        public static final int font_32g_b_s14=755630396;
        public static final int font_32g_b_s18=755630397;
        public static final int font_32g_b_s8=755630398;
        public static final int font_32g_s14=755630399;
        public static final int font_32g_s18=755630400;
        public static final int font_32g_s8=755630401;
        public static final int font_32o=755630402;
        public static final int font_32o_b=755630403;
        public static final int font_32o_b_s14=755630404;
        public static final int font_32o_b_s18=755630405;
        public static final int font_32o_b_s8=755630406;
        public static final int font_32o_s14=755630407;
        public static final int font_32o_s18=755630408;
        public static final int font_32o_s8=755630409;
        public static final int font_32w=755630410;
        public static final int font_32w_b=755630411;
        public static final int font_32w_b_s14=755630412;
        public static final int font_32w_b_s18=755630413;
        public static final int font_32w_b_s8=755630414;
        public static final int font_32w_s14=755630415;
        public static final int font_32w_s18=755630416;
        public static final int font_32w_s8=755630417;
        public static final int font_33=755630418;
        public static final int font_34=755630419;
        public static final int font_34b1=755630420;
        public static final int font_34b1_b=755630421;
        public static final int font_34b1_b_s14=755630422;
        public static final int font_34b1_b_s18=755630423;
        public static final int font_34b1_b_s8=755630424;
        public static final int font_34b1_s14=755630425;
        public static final int font_34b1_s18=755630426;
        public static final int font_34b1_s8=755630427;
        public static final int font_34b2=755630428;
        public static final int font_34b2_b=755630429;
        public static final int font_34b2_b_s14=755630430;
        public static final int font_34b2_b_s18=755630431;
        public static final int font_34b2_b_s8=755630432;
        public static final int font_34b2_s14=755630433;
        public static final int font_34b2_s18=755630434;
        public static final int font_34b2_s8=755630435;
        public static final int font_34b3=755630436;
        public static final int font_34b3_b=755630437;
        public static final int font_34b3_b_s14=755630438;
        public static final int font_34b3_b_s18=755630439;
        public static final int font_34b3_b_s8=755630440;
        public static final int font_34b3_s14=755630441;
        public static final int font_34b3_s18=755630442;
        public static final int font_34b3_s8=755630443;
        public static final int font_34b4=755630444;
        public static final int font_34b4_b=755630445;
        public static final int font_34b4_b_s14=755630446;
        public static final int font_34b4_b_s18=755630447;
        public static final int font_34b4_b_s8=755630448;
        public static final int font_34b4_s14=755630449;
        public static final int font_34b4_s18=755630450;
        public static final int font_34b4_s8=755630451;
        public static final int font_34g=755630452;
        public static final int font_34g_b=755630453;
        public static final int font_34g_b_s14=755630454;
        public static final int font_34g_b_s18=755630455;
        public static final int font_34g_b_s8=755630456;
        public static final int font_34g_s14=755630457;
        public static final int font_34g_s18=755630458;
        public static final int font_34g_s8=755630459;
        public static final int font_34o=755630460;
        public static final int font_34o_b=755630461;
        public static final int font_34o_b_s14=755630462;
        public static final int font_34o_b_s18=755630463;
        public static final int font_34o_b_s8=755630464;
        public static final int font_34o_s14=755630465;
        public static final int font_34o_s18=755630466;
        public static final int font_34o_s8=755630467;
        public static final int font_34w=755630468;
        public static final int font_34w_b=755630469;
        public static final int font_34w_b_s14=755630470;
        public static final int font_34w_b_s18=755630471;
        public static final int font_34w_b_s8=755630472;
        public static final int font_34w_s14=755630473;
        public static final int font_34w_s18=755630474;
        public static final int font_34w_s8=755630475;
        public static final int font_35=755630476;
        public static final int font_36=755630477;
        public static final int font_36b1=755630478;
        public static final int font_36b1_b=755630479;
        public static final int font_36b1_b_s14=755630480;
        public static final int font_36b1_b_s18=755630481;
        public static final int font_36b1_b_s8=755630482;
        public static final int font_36b1_s14=755630483;
        public static final int font_36b1_s18=755630484;
        public static final int font_36b1_s8=755630485;
        public static final int font_36b2=755630486;
        public static final int font_36b2_b=755630487;
        public static final int font_36b2_b_s14=755630488;
        public static final int font_36b2_b_s18=755630489;
        public static final int font_36b2_b_s8=755630490;
        public static final int font_36b2_s14=755630491;
        public static final int font_36b2_s18=755630492;
        public static final int font_36b2_s8=755630493;
        public static final int font_36b3=755630494;
        public static final int font_36b3_b=755630495;
        public static final int font_36b3_b_s14=755630496;
        public static final int font_36b3_b_s18=755630497;
        public static final int font_36b3_b_s8=755630498;
        public static final int font_36b3_s14=755630499;
        public static final int font_36b3_s18=755630500;
        public static final int font_36b3_s8=755630501;
        public static final int font_36b4=755630502;
        public static final int font_36b4_b=755630503;
        public static final int font_36b4_b_s14=755630504;
        public static final int font_36b4_b_s18=755630505;
        public static final int font_36b4_b_s8=755630506;
        public static final int font_36b4_s14=755630507;
        public static final int font_36b4_s18=755630508;
        public static final int font_36b4_s8=755630509;
        public static final int font_36g=755630510;
        public static final int font_36g_b=755630511;
        public static final int font_36g_b_s14=755630512;
        public static final int font_36g_b_s18=755630513;
        public static final int font_36g_b_s8=755630514;
        public static final int font_36g_s14=755630515;
        public static final int font_36g_s18=755630516;
        public static final int font_36g_s8=755630517;
        public static final int font_36o=755630518;
        public static final int font_36o_b=755630519;
        public static final int font_36o_b_s14=755630520;
        public static final int font_36o_b_s18=755630521;
        public static final int font_36o_b_s8=755630522;
        public static final int font_36o_s14=755630523;
        public static final int font_36o_s18=755630524;
        public static final int font_36o_s8=755630525;
        public static final int font_36w=755630526;
        public static final int font_36w_b=755630527;
        public static final int font_36w_b_s14=755630528;
        public static final int font_36w_b_s18=755630529;
        public static final int font_36w_b_s8=755630530;
        public static final int font_36w_s14=755630531;
        public static final int font_36w_s18=755630532;
        public static final int font_36w_s8=755630533;
        public static final int font_41=755630534;
        public static final int font_42=755630535;
        public static final int font_43=755630536;
        public static final int font_44=755630537;
        public static final int font_45=755630538;
        public static final int font_46=755630539;
        public static final int font_48b1=755630540;
        public static final int font_48b1_b=755630541;
        public static final int font_48b1_b_s14=755630542;
        public static final int font_48b1_b_s18=755630543;
        public static final int font_48b1_b_s8=755630544;
        public static final int font_48b1_s14=755630545;
        public static final int font_48b1_s18=755630546;
        public static final int font_48b1_s8=755630547;
        public static final int font_48b2=755630548;
        public static final int font_48b2_b=755630549;
        public static final int font_48b2_b_s14=755630550;
        public static final int font_48b2_b_s18=755630551;
        public static final int font_48b2_b_s8=755630552;
        public static final int font_48b2_s14=755630553;
        public static final int font_48b2_s18=755630554;
        public static final int font_48b2_s8=755630555;
        public static final int font_48b3=755630556;
        public static final int font_48b3_b=755630557;
        public static final int font_48b3_b_s14=755630558;
        public static final int font_48b3_b_s18=755630559;
        public static final int font_48b3_b_s8=755630560;
        public static final int font_48b3_s14=755630561;
        public static final int font_48b3_s18=755630562;
        public static final int font_48b3_s8=755630563;
        public static final int font_48b4=755630564;
        public static final int font_48b4_b=755630565;
        public static final int font_48b4_b_s14=755630566;
        public static final int font_48b4_b_s18=755630567;
        public static final int font_48b4_b_s8=755630568;
        public static final int font_48b4_s14=755630569;
        public static final int font_48b4_s18=755630570;
        public static final int font_48b4_s8=755630571;
        public static final int font_48g=755630572;
        public static final int font_48g_b=755630573;
        public static final int font_48g_b_s14=755630574;
        public static final int font_48g_b_s18=755630575;
        public static final int font_48g_b_s8=755630576;
        public static final int font_48g_s14=755630577;
        public static final int font_48g_s18=755630578;
        public static final int font_48g_s8=755630579;
        public static final int font_48o=755630580;
        public static final int font_48o_b=755630581;
        public static final int font_48o_b_s14=755630582;
        public static final int font_48o_b_s18=755630583;
        public static final int font_48o_b_s8=755630584;
        public static final int font_48o_s14=755630585;
        public static final int font_48o_s18=755630586;
        public static final int font_48o_s8=755630587;
        public static final int font_48w=755630588;
        public static final int font_48w_b=755630589;
        public static final int font_48w_b_s14=755630590;
        public static final int font_48w_b_s18=755630591;
        public static final int font_48w_b_s8=755630592;
        public static final int font_48w_s14=755630593;
        public static final int font_48w_s18=755630594;
        public static final int font_48w_s8=755630595;
        public static final int font_51=755630596;
        public static final int font_52=755630597;
        public static final int font_53=755630598;
        public static final int font_54=755630599;
        public static final int font_55=755630600;
        public static final int font_56=755630601;
        public static final int font_61=755630602;
        public static final int font_62=755630603;
        public static final int font_63=755630604;
        public static final int font_64=755630605;
        public static final int font_65=755630606;
        public static final int font_66=755630607;
        public static final int font_71=755630608;
        public static final int font_72=755630609;
        public static final int font_73=755630610;
        public static final int font_74=755630611;
        public static final int font_75=755630612;
        public static final int font_76=755630613;
        public static final int header_text_style=755630614;
        public static final int progress_indeterminate=755630615;
        public static final int public_product_et=755630616;
        public static final int public_product_purchase_left=755630617;
        public static final int red_circle=755630618;
        public static final int tag_11=755630619;
        public static final int tag_12=755630620;
        public static final int tag_13=755630621;
        public static final int tag_14=755630622;
        public static final int tag_15=755630623;
        public static final int tag_16=755630624;
        public static final int tag_21=755630625;
        public static final int tag_22=755630626;
        public static final int tag_23=755630627;
        public static final int tag_24=755630628;
        public static final int tag_25=755630629;
        public static final int tag_26=755630630;
        public static final int tag_base=755630631;
        public static final int tbk_18=755630632;
        public static final int tbk_3_18=755630633;
        public static final int text_black_18=755630634;
        public static final int text_black_3_18=755630635;
        public static final int text_size24_color999999=755630636;
        public static final int text_size28_color333333=755630637;
        public static final int text_size28_color666666=755630638;
        public static final int text_size28_color999999=755630639;
        public static final int text_size28_colorff7901=755630640;
        public static final int text_size32_color333333=755630641;
        public static final int text_size32_color666666=755630642;
        public static final int text_size32_color999999=755630643;
        public static final int tg_18=755630644;
        public static final int userAvatarImage=755630645;
        public static final int wrap=755630646;
        public static final int ymt_dialog_fullscreen=755630647;

        private style() {}
    
	}

	public static final class string {
        public static final int ProductPropertyActivity_def_hint=755564544;
        public static final int ZhongAn_info = 755564545;
        public static final int about_us = 755564546;
        public static final int about_ymt = 755564547;
        public static final int acre_yield = 755564548;
        public static final int acticity_commoditydetail_string_queryprice = 755564549;
        public static final int acticity_commoditydetail_string_queryprice_error = 755564550;
        public static final int acticity_publish_commodity_contact = 755564551;
        public static final int acticity_publish_commodity_cooperative_location = 755564552;
        public static final int acticity_publish_commodity_cooperative_name = 755564553;
        public static final int acticity_publish_commodity_cooperative_name_new = 755564554;
        public static final int acticity_publish_commodity_enterprise_location = 755564555;

        public static final int acticity_publish_commodity_enterprise_name = 755564556;
        public static final int acticity_publish_commodity_enterprise_tel = 755564557;
        public static final int acticity_publish_commodity_mobile = 755564558;
        public static final int acticity_publish_commodity_spec = 755564559;
        public static final int acticity_publish_commodity_supply_status = 755564560;
        public static final int acticity_publish_provision_product_name = 755564561;
        public static final int acticity_publish_purchaser_hint = 755564562;


        /**
         * 发布求购
         */
        public static final int acticity_publish_purchaser_name = 755564563;
        /**
         * 求购详情
         */
        public static final int acticity_purchase_detail_string_addr = 755564564;
        public static final int acticity_purchase_detail_string_breed = 755564565;
        public static final int acticity_purchase_detail_string_endtime = 755564566;
        public static final int acticity_purchase_detail_string_other_pur = 755564567;
        public static final int acticity_purchase_detail_string_product = 755564568;
        public static final int acticity_purchase_detail_string_product_id = 755564569;
        public static final int acticity_purchase_detail_string_purchaser_name = 755564570;
        public static final int acticity_purchase_detail_string_qty = 755564571;
        public static final int acticity_purchase_detail_string_quote_cnt = 755564572;
        public static final int acticity_purchase_detail_string_require = 755564573;
        public static final int acticity_purchase_detail_string_spec = 755564574;
        public static final int action_settings = 755564575;
        public static final int actionbar_activity_not_found = 755564576;
        /**
         * 申请提现
         */
        public static final int activity_apply_pickup_amount = 755564577;
        public static final int activity_apply_pickup_amount_hint = 755564578;
        public static final int activity_apply_pickup_bank = 755564579;
        public static final int activity_apply_pickup_bank_info = 755564580;
        public static final int activity_apply_pickup_confirm = 755564581;
        public static final int activity_apply_pickup_desc = 755564582;
        public static final int activity_apply_pickup_error = 755564583;
        public static final int activity_apply_pickup_failed = 755564584;
        public static final int activity_apply_pickup_failed2 = 755564585;
    
	}

	public static final class dimen {
        public static final int activity_horizontal_margin = 0x2D050000;
        public static final int activity_vertical_margin = 0x2D050001;
        public static final int ad_signed_product_height = 0x2D050002;
        public static final int ad_signed_product_width = 0x2D050003;
        public static final int app_header_btn_bak_right_width = 0x2D050004;
        public static final int app_header_height = 0x2D050005;
        public static final int bottom_ellipsis_height = 0x2D050006;
        public static final int bottom_text_size = 0x2D050007;
        public static final int btn_text_size = 0x2D050008;
        public static final int business_market_detail_img_height = 0x2D050009;
        public static final int business_market_detail_img_width = 0x2D05000A;
        public static final int business_market_list_avatar_height = 0x2D05000B;
        public static final int business_market_list_avatar_width = 0x2D05000C;
        public static final int commodity_detail_avatar_hight = 0x2D05000D;
        public static final int commodity_detail_avatar_width = 0x2D05000E;
        public static final int commodity_detail_gridview_verticalSpacing = 0x2D05000F;
        public static final int commodity_detail_viewpager_hight = 0x2D050010;
        public static final int common_margin_padding = 0x2D050011;
        public static final int common_margin_padding_15dp = 0x2D050012;
        public static final int common_padding = 0x2D050013;
        public static final int common_padding_21dp = 0x2D050014;
        public static final int common_padding_57dp = 0x2D050015;
        public static final int common_padding_small = 0x2D050016;
        public static final int common_page_edge_padding = 0x2D050017;
        public static final int content_middle_text_size = 0x2D050018;
        public static final int content_small_text_size = 0x2D050019;
        public static final int default_common_padding = 0x2D05001A;
        public static final int delegate_list_text_size = 0x2D05001B;
        public static final int edit_cell_phone_height = 0x2D05001C;
        public static final int edit_height = 0x2D05001D;
        public static final int eidttext_height = 0x2D05001E;
        public static final int floating_label_text_size = 0x2D05001F;
        public static final int header_footer_left_right_padding = 0x2D050020;
        public static final int header_footer_top_bottom_padding = 0x2D050021;
        public static final int id_card_height = 0x2D050022;
        public static final int id_card_width = 0x2D050023;
        public static final int img_width = 0x2D050024;
        public static final int indicator_corner_radius = 0x2D050025;
        public static final int indicator_internal_padding = 0x2D050026;
        public static final int indicator_right_padding = 0x2D050027;
        public static final int inner_components_spacing = 0x2D050028;
        public static final int list_text_size = 0x2D050029;
        public static final int main_page_imgs_height = 0x2D05002A;
        public static final int main_page_market_merchant_avatar_height = 0x2D05002B;
        public static final int main_page_market_merchant_avatar_width = 0x2D05002C;
        public static final int main_tab_height = 0x2D05002D;
        public static final int main_tab_right_lay_weith = 0x2D05002E;
        public static final int main_tab_text_size = 0x2D05002F;
        public static final int margin = 0x2D050030;
        public static final int margin_12_dp = 0x2D050031;
        public static final int margin_14_dp = 0x2D050032;
        public static final int margin_16_dp = 0x2D050033;
        public static final int margin_20_dip = 0x2D050034;
        public static final int margin_20_dp = 0x2D050035;
        public static final int margin_7_dp = 0x2D050036;
        public static final int margin_six_dip = 0x2D050037;
        public static final int my_home_photo_height = 0x2D050038;
        public static final int my_home_photo_width = 0x2D050039;
        public static final int news_image_height = 0x2D05003A;
        public static final int news_image_width = 0x2D05003B;
        public static final int order_detail_text_size = 0x2D05003C;
        public static final int pop_purchase_detail_header = 0x2D05003D;
        public static final int price_unit_width = 0x2D05003E;
        public static final int provision_image_height = 0x2D05003F;
        public static final int provision_image_width = 0x2D050040;
        public static final int provision_title_margin_top = 0x2D050041;
        public static final int publish_confirm_text_size = 0x2D050042;
        public static final int purchase_list_bottom_button_height = 0x2D050043;
        public static final int purchase_list_item_divider_height = 0x2D050044;
        public static final int purchase_list_margin_top_bottom = 0x2D050045;
        public static final int purchaser_type_filter_height = 0x2D050046;
        public static final int px_1 = 0x2D050047;
        public static final int px_10 = 0x2D050048;
        public static final int px_100 = 0x2D050049;
        public static final int px_1000 = 0x2D05004A;
        public static final int px_1001 = 0x2D05004B;
        public static final int px_1002 = 0x2D05004C;
        public static final int px_1003 = 0x2D05004D;
        public static final int px_1004 = 0x2D05004E;
        public static final int px_1005 = 0x2D05004F;
        public static final int px_1006 = 0x2D050050;
        public static final int px_1007 = 0x2D050051;
        public static final int px_1008 = 0x2D050052;
        public static final int px_1009 = 0x2D050053;
        public static final int px_101 = 0x2D050054;
        public static final int px_1010 = 0x2D050055;
        public static final int px_1011 = 0x2D050056;
        public static final int px_1012 = 0x2D050057;
        public static final int px_1013 = 0x2D050058;
        public static final int px_1014 = 0x2D050059;
        public static final int px_1015 = 0x2D05005A;
        public static final int px_1016 = 0x2D05005B;
        public static final int px_1017 = 0x2D05005C;
        public static final int px_1018 = 0x2D05005D;
        public static final int px_1019 = 0x2D05005E;
        public static final int px_102 = 0x2D05005F;
        public static final int px_1020 = 0x2D050060;
        public static final int px_1021 = 0x2D050061;
        public static final int px_1022 = 0x2D050062;
        public static final int px_1023 = 0x2D050063;
        public static final int px_1024 = 0x2D050064;
        public static final int px_1025 = 0x2D050065;
        public static final int px_1026 = 0x2D050066;
        public static final int px_1027 = 0x2D050067;
        public static final int px_1028 = 0x2D050068;
        public static final int px_1029 = 0x2D050069;
        public static final int px_103 = 0x2D05006A;
        public static final int px_1030 = 0x2D05006B;
        public static final int px_1031 = 0x2D05006C;
        public static final int px_1032 = 0x2D05006D;
        public static final int px_1033 = 0x2D05006E;
        public static final int px_1034 = 0x2D05006F;
        public static final int px_1035 = 0x2D050070;
    
        public static final int px_1036=0x2d050071;
        public static final int px_1037=0x2d050072;
        public static final int px_1038=0x2d050073;
        public static final int px_1039=0x2d050074;
        public static final int px_104=0x2d050075;
        public static final int px_1040=0x2d050076;
        public static final int px_1041=0x2d050077;
        public static final int px_1042=0x2d050078;
        public static final int px_1043=0x2d050079;
        public static final int px_1044=0x2d05007a;
        public static final int px_1045=0x2d05007b;
        public static final int px_1046=0x2d05007c;
        public static final int px_1047=0x2d05007d;
        public static final int px_1048=0x2d05007e;
        public static final int px_1049=0x2d05007f;
        public static final int px_105=0x2d050080;
        public static final int px_1050=0x2d050081;
        public static final int px_1051=0x2d050082;
        public static final int px_1052=0x2d050083;
        public static final int px_1053=0x2d050084;
        public static final int px_1054=0x2d050085;
        public static final int px_1055=0x2d050086;
        public static final int px_1056=0x2d050087;
        public static final int px_1057=0x2d050088;
        public static final int px_1058=0x2d050089;
        public static final int px_1059=0x2d05008a;
        public static final int px_106=0x2d05008b;
        public static final int px_1060=0x2d05008c;
        public static final int px_1061=0x2d05008d;
        public static final int px_1062=0x2d05008e;
        public static final int px_1063=0x2d05008f;
        public static final int px_1064=0x2d050090;
        public static final int px_1065=0x2d050091;
        public static final int px_1066=0x2d050092;
        public static final int px_1067=0x2d050093;
        public static final int px_1068=0x2d050094;
        public static final int px_1069=0x2d050095;
        public static final int px_107=0x2d050096;
        public static final int px_1070=0x2d050097;
        public static final int px_1071=0x2d050098;
        public static final int px_1072=0x2d050099;
        public static final int px_1073=0x2d05009a;
        public static final int px_1074=0x2d05009b;
        public static final int px_1075=0x2d05009c;
        public static final int px_1076=0x2d05009d;
        public static final int px_1077=0x2d05009e;
        public static final int px_1078=0x2d05009f;
        public static final int px_1079=0x2d0500a0;
        public static final int px_108=0x2d0500a1;
        public static final int px_1080=0x2d0500a2;
        public static final int px_1081=0x2d0500a3;
        public static final int px_1082=0x2d0500a4;
        public static final int px_1083=0x2d0500a5;
        public static final int px_1084=0x2d0500a6;
        public static final int px_1085=0x2d0500a7;
        public static final int px_1086=0x2d0500a8;
        public static final int px_1087=0x2d0500a9;
        public static final int px_1088=0x2d0500aa;
        public static final int px_1089=0x2d0500ab;
        public static final int px_109=0x2d0500ac;
        public static final int px_1090=0x2d0500ad;
        public static final int px_1091=0x2d0500ae;
        public static final int px_1092=0x2d0500af;
        public static final int px_1093=0x2d0500b0;
        public static final int px_1094=0x2d0500b1;
        public static final int px_1095=0x2d0500b2;
        public static final int px_1096=0x2d0500b3;
        public static final int px_1097=0x2d0500b4;
        public static final int px_1098=0x2d0500b5;
        public static final int px_1099=0x2d0500b6;
        public static final int px_11=0x2d0500b7;
        public static final int px_110=0x2d0500b8;
        public static final int px_1100=0x2d0500b9;
        public static final int px_1101=0x2d0500ba;
        public static final int px_1102=0x2d0500bb;
        public static final int px_1103=0x2d0500bc;
        public static final int px_1104=0x2d0500bd;
        public static final int px_1105=0x2d0500be;
        public static final int px_1106=0x2d0500bf;
        public static final int px_1107=0x2d0500c0;
        public static final int px_1108=0x2d0500c1;
        public static final int px_1109=0x2d0500c2;
        public static final int px_111=0x2d0500c3;
        public static final int px_1110=0x2d0500c4;
        public static final int px_1111=0x2d0500c5;
        public static final int px_1112=0x2d0500c6;
        public static final int px_1113=0x2d0500c7;
        public static final int px_1114=0x2d0500c8;
        public static final int px_1115=0x2d0500c9;
        public static final int px_1116=0x2d0500ca;
        public static final int px_1117=0x2d0500cb;
        public static final int px_1118=0x2d0500cc;
        public static final int px_1119=0x2d0500cd;
        public static final int px_112=0x2d0500ce;
        public static final int px_1120=0x2d0500cf;
        public static final int px_1121=0x2d0500d0;
        public static final int px_1122=0x2d0500d1;
        public static final int px_1123=0x2d0500d2;
        public static final int px_1124=0x2d0500d3;
        public static final int px_1125=0x2d0500d4;
        public static final int px_1126=0x2d0500d5;
        public static final int px_1127=0x2d0500d6;
        public static final int px_1128=0x2d0500d7;
        public static final int px_1129=0x2d0500d8;
        public static final int px_113=0x2d0500d9;
        public static final int px_1130=0x2d0500da;
        public static final int px_1131=0x2d0500db;
        public static final int px_1132=0x2d0500dc;
        public static final int px_1133=0x2d0500dd;
        public static final int px_1134=0x2d0500de;
        public static final int px_1135=0x2d0500df;
        public static final int px_1136=0x2d0500e0;
        public static final int px_1137=0x2d0500e1;
        public static final int px_1138=0x2d0500e2;
        public static final int px_1139=0x2d0500e3;
        public static final int px_114=0x2d0500e4;
        public static final int px_1140=0x2d0500e5;
        public static final int px_1141=0x2d0500e6;
        public static final int px_1142=0x2d0500e7;
        public static final int px_1143=0x2d0500e8;
        public static final int px_1144=0x2d0500e9;
        public static final int px_1145=0x2d0500ea;
        public static final int px_1146=0x2d0500eb;
        public static final int px_1147=0x2d0500ec;
        public static final int px_1148=0x2d0500ed;
        public static final int px_1149=0x2d0500ee;
        public static final int px_115=0x2d0500ef;
        public static final int px_1150=0x2d0500f0;
        public static final int px_1151=0x2d0500f1;
        public static final int px_1152=0x2d0500f2;
        public static final int px_1153=0x2d0500f3;
        public static final int px_1154=0x2d0500f4;
        public static final int px_1155=0x2d0500f5;
        public static final int px_1156=0x2d0500f6;
        public static final int px_1157=0x2d0500f7;
        public static final int px_1158=0x2d0500f8;
        public static final int px_1159=0x2d0500f9;
        public static final int px_116=0x2d0500fa;
        public static final int px_1160=0x2d0500fb;
        public static final int px_1161=0x2d0500fc;
        public static final int px_1162=0x2d0500fd;
        public static final int px_1163=0x2d0500fe;
        public static final int px_1164=0x2d0500ff;
        public static final int px_1165=0x2d050100;
        public static final int px_1166=0x2d050101;
        public static final int px_1167=0x2d050102;
        public static final int px_1168=0x2d050103;
        public static final int px_1169=0x2d050104;
        public static final int px_117=0x2d050105;
        public static final int px_1170=0x2d050106;
        public static final int px_1171=0x2d050107;
        public static final int px_1172=0x2d050108;
        public static final int px_1173=0x2d050109;
        public static final int px_1174=0x2d05010a;
        public static final int px_1175=0x2d05010b;
        public static final int px_1176=0x2d05010c;
        public static final int px_1177=0x2d05010d;
        public static final int px_1178=0x2d05010e;
        public static final int px_1179=0x2d05010f;
        public static final int px_118=0x2d050110;
        public static final int px_1180=0x2d050111;
        public static final int px_1181=0x2d050112;
        public static final int px_1182=0x2d050113;
        public static final int px_1183=0x2d050114;
        public static final int px_1184=0x2d050115;
        public static final int px_1185=0x2d050116;
        public static final int px_1186=0x2d050117;
        public static final int px_1187=0x2d050118;
        public static final int px_1188=0x2d050119;
        public static final int px_1189=0x2d05011a;
        public static final int px_119=0x2d05011b;
        public static final int px_1190=0x2d05011c;
        public static final int px_1191=0x2d05011d;
        public static final int px_1192=0x2d05011e;
        public static final int px_1193=0x2d05011f;
        public static final int px_1194=0x2d050120;
        public static final int px_1195=0x2d050121;
        public static final int px_1196=0x2d050122;
        public static final int px_1197=0x2d050123;
        public static final int px_1198=0x2d050124;
        public static final int px_1199=0x2d050125;
        public static final int px_12=0x2d050126;
        public static final int px_120=0x2d050127;
        public static final int px_1200=0x2d050128;
        public static final int px_1201=0x2d050129;
        public static final int px_1202=0x2d05012a;
        public static final int px_1203=0x2d05012b;
        public static final int px_1204=0x2d05012c;
        public static final int px_1205=0x2d05012d;
        public static final int px_1206=0x2d05012e;
        public static final int px_1207=0x2d05012f;
        public static final int px_1208=0x2d050130;
        public static final int px_1209=0x2d050131;
        public static final int px_121=0x2d050132;
        public static final int px_1210=0x2d050133;
        public static final int px_1211=0x2d050134;
        public static final int px_1212=0x2d050135;
        public static final int px_1213=0x2d050136;
        public static final int px_1214=0x2d050137;
        public static final int px_1215=0x2d050138;
        public static final int px_1216=0x2d050139;
        public static final int px_1217=0x2d05013a;
        public static final int px_1218=0x2d05013b;
        public static final int px_1219=0x2d05013c;
        public static final int px_122=0x2d05013d;
        public static final int px_1220=0x2d05013e;
        public static final int px_1221=0x2d05013f;
        public static final int px_1222=0x2d050140;
        public static final int px_1223=0x2d050141;
        public static final int px_1224=0x2d050142;
        public static final int px_1225=0x2d050143;
        public static final int px_1226=0x2d050144;
        public static final int px_1227=0x2d050145;
        public static final int px_1228=0x2d050146;
        public static final int px_1229=0x2d050147;
        public static final int px_123=0x2d050148;
        public static final int px_1230=0x2d050149;
        public static final int px_1231=0x2d05014a;
        public static final int px_1232=0x2d05014b;
        public static final int px_1233=0x2d05014c;
        public static final int px_1234=0x2d05014d;
        public static final int px_1235=0x2d05014e;
        public static final int px_1236=0x2d05014f;
        public static final int px_1237=0x2d050150;
        public static final int px_1238=0x2d050151;
        public static final int px_1239=0x2d050152;
        public static final int px_124=0x2d050153;
        public static final int px_1240=0x2d050154;
        public static final int px_1241=0x2d050155;
        public static final int px_1242=0x2d050156;
        public static final int px_1243=0x2d050157;
        public static final int px_1244=0x2d050158;
        public static final int px_1245=0x2d050159;
        public static final int px_1246=0x2d05015a;
        public static final int px_1247=0x2d05015b;
        public static final int px_1248=0x2d05015c;
        public static final int px_1249=0x2d05015d;
        public static final int px_125=0x2d05015e;
        public static final int px_1250=0x2d05015f;
        public static final int px_1251=0x2d050160;
        public static final int px_1252=0x2d050161;
        public static final int px_1253=0x2d050162;
        public static final int px_1254=0x2d050163;
        public static final int px_1255=0x2d050164;
        public static final int px_1256=0x2d050165;
        public static final int px_1257=0x2d050166;
        public static final int px_1258=0x2d050167;
        public static final int px_1259=0x2d050168;
        public static final int px_126=0x2d050169;
        public static final int px_1260=0x2d05016a;
        public static final int px_1261=0x2d05016b;
        public static final int px_1262=0x2d05016c;
        public static final int px_1263=0x2d05016d;
        public static final int px_1264=0x2d05016e;
        public static final int px_1265=0x2d05016f;
        public static final int px_1266=0x2d050170;
        public static final int px_1267=0x2d050171;
        public static final int px_1268=0x2d050172;
        public static final int px_1269=0x2d050173;
        public static final int px_127=0x2d050174;
        public static final int px_1270=0x2d050175;
        public static final int px_1271=0x2d050176;
        public static final int px_1272=0x2d050177;
        public static final int px_1273=0x2d050178;
        public static final int px_1274=0x2d050179;
        public static final int px_1275=0x2d05017a;
        public static final int px_1276=0x2d05017b;
        public static final int px_1277=0x2d05017c;
        public static final int px_1278=0x2d05017d;
        public static final int px_1279=0x2d05017e;
        public static final int px_128=0x2d05017f;
        public static final int px_1280=0x2d050180;
        public static final int px_129=0x2d050181;
        public static final int px_13=0x2d050182;
        public static final int px_130=0x2d050183;
        public static final int px_131=0x2d050184;
        public static final int px_132=0x2d050185;
        public static final int px_133=0x2d050186;
        public static final int px_134=0x2d050187;
        public static final int px_135=0x2d050188;
        public static final int px_136=0x2d050189;
        public static final int px_137=0x2d05018a;
        public static final int px_138=0x2d05018b;
        public static final int px_139=0x2d05018c;
        public static final int px_14=0x2d05018d;
        public static final int px_140=0x2d05018e;
        public static final int px_141=0x2d05018f;
        public static final int px_142=0x2d050190;
        public static final int px_143=0x2d050191;
        public static final int px_144=0x2d050192;
        public static final int px_145=0x2d050193;
        public static final int px_146=0x2d050194;
        public static final int px_147=0x2d050195;
        public static final int px_148=0x2d050196;
        public static final int px_149=0x2d050197;
        public static final int px_15=0x2d050198;
        public static final int px_150=0x2d050199;
        public static final int px_151=0x2d05019a;
        public static final int px_152=0x2d05019b;
        public static final int px_153=0x2d05019c;
        public static final int px_154=0x2d05019d;
        public static final int px_155=0x2d05019e;
        public static final int px_156=0x2d05019f;
        public static final int px_157=0x2d0501a0;
        public static final int px_158=0x2d0501a1;
        public static final int px_159=0x2d0501a2;
        public static final int px_16=0x2d0501a3;
        public static final int px_160=0x2d0501a4;
        public static final int px_161=0x2d0501a5;
        public static final int px_162=0x2d0501a6;
        public static final int px_163=0x2d0501a7;
        public static final int px_164=0x2d0501a8;
        public static final int px_165=0x2d0501a9;
        public static final int px_166=0x2d0501aa;
        public static final int px_167=0x2d0501ab;
        public static final int px_168=0x2d0501ac;
        public static final int px_169=0x2d0501ad;
        public static final int px_17=0x2d0501ae;
        public static final int px_170=0x2d0501af;
        public static final int px_171=0x2d0501b0;
        public static final int px_172=0x2d0501b1;
        public static final int px_173=0x2d0501b2;
        public static final int px_174=0x2d0501b3;
        public static final int px_175=0x2d0501b4;
        public static final int px_176=0x2d0501b5;
        public static final int px_177=0x2d0501b6;
        public static final int px_178=0x2d0501b7;
        public static final int px_179=0x2d0501b8;
        public static final int px_18=0x2d0501b9;
        public static final int px_180=0x2d0501ba;
        public static final int px_181=0x2d0501bb;
        public static final int px_182=0x2d0501bc;
        public static final int px_183=0x2d0501bd;
        public static final int px_184=0x2d0501be;
        public static final int px_185=0x2d0501bf;
        public static final int px_186=0x2d0501c0;
        public static final int px_187=0x2d0501c1;
        public static final int px_188=0x2d0501c2;
        public static final int px_189=0x2d0501c3;
        public static final int px_19=0x2d0501c4;
        public static final int px_190=0x2d0501c5;
        public static final int px_191=0x2d0501c6;
        public static final int px_192=0x2d0501c7;
        public static final int px_193=0x2d0501c8;
        public static final int px_194=0x2d0501c9;
        public static final int px_195=0x2d0501ca;
        public static final int px_196=0x2d0501cb;
        public static final int px_197=0x2d0501cc;
        public static final int px_198=0x2d0501cd;
        public static final int px_199=0x2d0501ce;
        public static final int px_2=0x2d0501cf;
        public static final int px_20=0x2d0501d0;
        public static final int px_200=0x2d0501d1;
        public static final int px_201=0x2d0501d2;
        public static final int px_202=0x2d0501d3;
        public static final int px_203=0x2d0501d4;
        public static final int px_204=0x2d0501d5;
        public static final int px_205=0x2d0501d6;
        public static final int px_206=0x2d0501d7;
        public static final int px_207=0x2d0501d8;
        public static final int px_208=0x2d0501d9;
        public static final int px_209=0x2d0501da;
        public static final int px_21=0x2d0501db;
        public static final int px_210=0x2d0501dc;
        public static final int px_211=0x2d0501dd;
        public static final int px_212=0x2d0501de;
        public static final int px_213=0x2d0501df;
        public static final int px_214=0x2d0501e0;
        public static final int px_215=0x2d0501e1;
        public static final int px_216=0x2d0501e2;
        public static final int px_217=0x2d0501e3;
        public static final int px_218=0x2d0501e4;
        public static final int px_219=0x2d0501e5;
        public static final int px_22=0x2d0501e6;
        public static final int px_220=0x2d0501e7;
        public static final int px_221=0x2d0501e8;
        public static final int px_222=0x2d0501e9;
        public static final int px_223=0x2d0501ea;
        public static final int px_224=0x2d0501eb;
        public static final int px_225=0x2d0501ec;
        public static final int px_226=0x2d0501ed;
        public static final int px_227=0x2d0501ee;
        public static final int px_228=0x2d0501ef;
        public static final int px_229=0x2d0501f0;
        public static final int px_23=0x2d0501f1;
        public static final int px_230=0x2d0501f2;
        public static final int px_231=0x2d0501f3;
        public static final int px_232=0x2d0501f4;
        public static final int px_233=0x2d0501f5;
        public static final int px_234=0x2d0501f6;
        public static final int px_235=0x2d0501f7;
        public static final int px_236=0x2d0501f8;
        public static final int px_237=0x2d0501f9;
        public static final int px_238=0x2d0501fa;
        public static final int px_239=0x2d0501fb;
        public static final int px_24=0x2d0501fc;
        public static final int px_240=0x2d0501fd;
        public static final int px_241=0x2d0501fe;
        public static final int px_242=0x2d0501ff;
        public static final int px_243=0x2d050200;
        public static final int px_244=0x2d050201;
        public static final int px_245=0x2d050202;
        public static final int px_246=0x2d050203;
        public static final int px_247=0x2d050204;
        public static final int px_248=0x2d050205;
        public static final int px_249=0x2d050206;
        public static final int px_25=0x2d050207;
        public static final int px_250=0x2d050208;
        public static final int px_251=0x2d050209;
        public static final int px_252=0x2d05020a;
        public static final int px_253=0x2d05020b;
        public static final int px_254=0x2d05020c;
        public static final int px_255=0x2d05020d;
        public static final int px_256=0x2d05020e;
        public static final int px_257=0x2d05020f;
        public static final int px_258=0x2d050210;
        public static final int px_259=0x2d050211;
        public static final int px_26=0x2d050212;
        public static final int px_260=0x2d050213;
        public static final int px_261=0x2d050214;
        public static final int px_262=0x2d050215;
        public static final int px_263=0x2d050216;
        public static final int px_264=0x2d050217;
        public static final int px_265=0x2d050218;
        public static final int px_266=0x2d050219;
        public static final int px_267=0x2d05021a;
        public static final int px_268=0x2d05021b;
        public static final int px_269=0x2d05021c;
        public static final int px_27=0x2d05021d;
        public static final int px_270=0x2d05021e;
        public static final int px_271=0x2d05021f;
        public static final int px_272=0x2d050220;
        public static final int px_273=0x2d050221;
        public static final int px_274=0x2d050222;
        public static final int px_275=0x2d050223;
        public static final int px_276=0x2d050224;
        public static final int px_277=0x2d050225;
        public static final int px_278=0x2d050226;
        public static final int px_279=0x2d050227;
        public static final int px_28=0x2d050228;
        public static final int px_280=0x2d050229;
        public static final int px_281=0x2d05022a;
        public static final int px_282=0x2d05022b;
        public static final int px_283=0x2d05022c;
        public static final int px_284=0x2d05022d;
        public static final int px_285=0x2d05022e;
        public static final int px_286=0x2d05022f;
        public static final int px_287=0x2d050230;
        public static final int px_288=0x2d050231;
        public static final int px_289=0x2d050232;
        public static final int px_29=0x2d050233;
        public static final int px_290=0x2d050234;
        public static final int px_291=0x2d050235;
        public static final int px_292=0x2d050236;
        public static final int px_293=0x2d050237;
        public static final int px_294=0x2d050238;
        public static final int px_295=0x2d050239;
        public static final int px_296=0x2d05023a;
        public static final int px_297=0x2d05023b;
        public static final int px_298=0x2d05023c;
        public static final int px_299=0x2d05023d;
        public static final int px_3=0x2d05023e;
        public static final int px_30=0x2d05023f;
        public static final int px_300=0x2d050240;
        public static final int px_301=0x2d050241;
        public static final int px_302=0x2d050242;
        public static final int px_303=0x2d050243;
        public static final int px_304=0x2d050244;
        public static final int px_305=0x2d050245;
        public static final int px_306=0x2d050246;
        public static final int px_307=0x2d050247;
        public static final int px_308=0x2d050248;
        public static final int px_309=0x2d050249;
        public static final int px_31=0x2d05024a;
        public static final int px_310=0x2d05024b;
        public static final int px_311=0x2d05024c;
        public static final int px_312=0x2d05024d;
        public static final int px_313=0x2d05024e;
        public static final int px_314=0x2d05024f;
        public static final int px_315=0x2d050250;
        public static final int px_316=0x2d050251;
        public static final int px_317=0x2d050252;
        public static final int px_318=0x2d050253;
        public static final int px_319=0x2d050254;
        public static final int px_32=0x2d050255;
        public static final int px_320=0x2d050256;
        public static final int px_321=0x2d050257;
        public static final int px_322=0x2d050258;
        public static final int px_323=0x2d050259;
        public static final int px_324=0x2d05025a;
        public static final int px_325=0x2d05025b;
        public static final int px_326=0x2d05025c;
        public static final int px_327=0x2d05025d;
        public static final int px_328=0x2d05025e;
        public static final int px_329=0x2d05025f;
        public static final int px_33=0x2d050260;
        public static final int px_330=0x2d050261;
        public static final int px_331=0x2d050262;
        public static final int px_332=0x2d050263;
        public static final int px_333=0x2d050264;
        public static final int px_334=0x2d050265;
        public static final int px_335=0x2d050266;
        public static final int px_336=0x2d050267;
        public static final int px_337=0x2d050268;
        public static final int px_338=0x2d050269;
        public static final int px_339=0x2d05026a;
        public static final int px_34=0x2d05026b;
        public static final int px_340=0x2d05026c;
        public static final int px_341=0x2d05026d;
        public static final int px_342=0x2d05026e;
        public static final int px_343=0x2d05026f;
        public static final int px_344=0x2d050270;
        public static final int px_345=0x2d050271;
        public static final int px_346=0x2d050272;
        public static final int px_347=0x2d050273;
        public static final int px_348=0x2d050274;
        public static final int px_349=0x2d050275;
        public static final int px_35=0x2d050276;
        public static final int px_350=0x2d050277;
        public static final int px_351=0x2d050278;
        public static final int px_352=0x2d050279;
        public static final int px_353=0x2d05027a;
        public static final int px_354=0x2d05027b;
        public static final int px_355=0x2d05027c;
        public static final int px_356=0x2d05027d;
        public static final int px_357=0x2d05027e;
        public static final int px_358=0x2d05027f;
        public static final int px_359=0x2d050280;
        public static final int px_36=0x2d050281;
        public static final int px_360=0x2d050282;
        public static final int px_361=0x2d050283;
        public static final int px_362=0x2d050284;
        public static final int px_363=0x2d050285;
        public static final int px_364=0x2d050286;
        public static final int px_365=0x2d050287;
        public static final int px_366=0x2d050288;
        public static final int px_367=0x2d050289;
        public static final int px_368=0x2d05028a;
        public static final int px_369=0x2d05028b;
        public static final int px_37=0x2d05028c;
        public static final int px_370=0x2d05028d;
        public static final int px_371=0x2d05028e;
        public static final int px_372=0x2d05028f;
        public static final int px_373=0x2d050290;
        public static final int px_374=0x2d050291;
        public static final int px_375=0x2d050292;
        public static final int px_376=0x2d050293;
        public static final int px_377=0x2d050294;
        public static final int px_378=0x2d050295;
        public static final int px_379=0x2d050296;
        public static final int px_38=0x2d050297;
        public static final int px_380=0x2d050298;
        public static final int px_381=0x2d050299;
        public static final int px_382=0x2d05029a;
        public static final int px_383=0x2d05029b;
        public static final int px_384=0x2d05029c;
        public static final int px_385=0x2d05029d;
        public static final int px_386=0x2d05029e;
        public static final int px_387=0x2d05029f;
    
             
    
        private dimen() {}

        public static final int px_904=0x2d0504de;
         
    
        public static final int px_905=0x2d0504df;
         
    
        public static final int px_906=0x2d0504e0;
         
    
        public static final int px_907=0x2d0504e1;
         
    
        public static final int px_908=0x2d0504e2;
         
    
        public static final int px_909=0x2d0504e3;
         
    
        public static final int px_91=0x2d0504e4;
         
    
        public static final int px_910=0x2d0504e5;
         
    
        public static final int px_911=0x2d0504e6;
         
    
        public static final int px_912=0x2d0504e7;
         
    
        public static final int px_913=0x2d0504e8;
         
    
        public static final int px_914=0x2d0504e9;
         
    
        public static final int px_915=0x2d0504ea;
         
    
        public static final int px_916=0x2d0504eb;
         
    
        public static final int px_917=0x2d0504ec;
         
    
        public static final int px_918=0x2d0504ed;
         
    
        public static final int px_919=0x2d0504ee;
         
    
        public static final int px_92=0x2d0504ef;
         
    
        public static final int px_920=0x2d0504f0;
         
    
        public static final int px_921=0x2d0504f1;
         
    
        public static final int px_922=0x2d0504f2;
         
    
        public static final int px_923=0x2d0504f3;
         
    
        public static final int px_924=0x2d0504f4;
         
    
        public static final int px_925=0x2d0504f5;
         
    
        public static final int px_926=0x2d0504f6;
         
    
        public static final int px_927=0x2d0504f7;
         
    
        public static final int px_928=0x2d0504f8;
         
    
        public static final int px_929=0x2d0504f9;
         
    
        public static final int px_93=0x2d0504fa;
         
    
        public static final int px_930=0x2d0504fb;
         
    
        public static final int px_931=0x2d0504fc;
         
    
        public static final int px_932=0x2d0504fd;
         
    
        public static final int px_933=0x2d0504fe;
         
    
        public static final int px_934=0x2d0504ff;
         
    
        public static final int px_935=0x2d050500;
         
    
        public static final int px_936=0x2d050501;
         
    
        public static final int px_937=0x2d050502;
         
    
        public static final int px_938=0x2d050503;
         
    
        public static final int px_939=0x2d050504;
         
    
        public static final int px_94=0x2d050505;
         
    
        public static final int px_940=0x2d050506;
         
    
        public static final int px_941=0x2d050507;
         
    
        public static final int px_942=0x2d050508;
         
    
        public static final int px_943=0x2d050509;
         
    
        public static final int px_944=0x2d05050a;
         
    
        public static final int px_945=0x2d05050b;
         
    
        public static final int px_946=0x2d05050c;
         
    
        public static final int px_947=0x2d05050d;
         
    
        public static final int px_948=0x2d05050e;
         
    
        public static final int px_949=0x2d05050f;
         
    
        public static final int px_95=0x2d050510;
         
    
        public static final int px_950=0x2d050511;
         
    
        public static final int px_951=0x2d050512;
         
    
        public static final int px_952=0x2d050513;
         
    
        public static final int px_953=0x2d050514;
         
    
        public static final int px_954=0x2d050515;
         
    
        public static final int px_955=0x2d050516;
         
    
        public static final int px_956=0x2d050517;
         
    
        public static final int px_957=0x2d050518;
         
    
        public static final int px_958=0x2d050519;
         
    
        public static final int px_959=0x2d05051a;
         
    
        public static final int px_96=0x2d05051b;
         
    
        public static final int px_960=0x2d05051c;
         
    
        public static final int px_961=0x2d05051d;
         
    
        public static final int px_962=0x2d05051e;
         
    
        public static final int px_963=0x2d05051f;
         
    
        public static final int px_964=0x2d050520;
         
    
        public static final int px_965=0x2d050521;
         
    
        public static final int px_966=0x2d050522;
         
    
        public static final int px_967=0x2d050523;
         
    
        public static final int px_968=0x2d050524;
         
    
        public static final int px_969=0x2d050525;
         
    
        public static final int px_97=0x2d050526;
         
    
        public static final int px_970=0x2d050527;
         
    
        public static final int px_971=0x2d050528;
         
    
        public static final int px_972=0x2d050529;
         
    
        public static final int px_973=0x2d05052a;
         
    
        public static final int px_974=0x2d05052b;
         
    
        public static final int px_975=0x2d05052c;
         
    
        public static final int px_976=0x2d05052d;
         
    
        public static final int px_977=0x2d05052e;
         
    
        public static final int px_978=0x2d05052f;
         
    
        public static final int px_979=0x2d050530;
         
    
        public static final int px_98=0x2d050531;
         
    
        public static final int px_980=0x2d050532;
         
    
        public static final int px_981=0x2d050533;
         
    
        public static final int px_982=0x2d050534;
         
    
        public static final int px_983=0x2d050535;
         
    
        public static final int px_984=0x2d050536;
         
    
        public static final int px_985=0x2d050537;
         
    
        public static final int px_986=0x2d050538;
         
    
        public static final int px_987=0x2d050539;
         
    
        public static final int px_988=0x2d05053a;
         
    
        public static final int px_989=0x2d05053b;
         
    
        public static final int px_99=0x2d05053c;
         
    
        public static final int px_990=0x2d05053d;
         
    
        public static final int px_991=0x2d05053e;
         
    
        public static final int px_992=0x2d05053f;
         
    
        public static final int px_993=0x2d050540;
         
    
        public static final int px_994=0x2d050541;
         
    
        public static final int px_995=0x2d050542;
         
    
        public static final int px_996=0x2d050543;
         
    
        public static final int px_997=0x2d050544;
         
    
        public static final int px_998=0x2d050545;
         
    
        public static final int px_999=0x2d050546;
         
    
        public static final int radius=0x2d050547;
         
    
        public static final int search_text_size=0x2d050548;
         
    
        public static final int signed_introduce_text_size=0x2d050549;
         
    
        public static final int small_call_icon_height=0x2d05054a;
         
    
        public static final int small_img_height=0x2d05054b;
         
    
        public static final int small_img_width=0x2d05054c;

        
        public static final int small_product_icon_height = 0x2d05054d;
        
        public static final int small_product_icon_width = 0x2d05054e;
        
        public static final int small_search_product_icon_height = 0x2d05054f;
        
        public static final int small_search_product_icon_width = 0x2d050550;

        public static final int space_line_h_height=0x2d050551;
         
    
        public static final int special_topics_height=0x2d050552;
         
    
        public static final int tag_radius=0x2d050553;
         
    
        public static final int text_size=0x2d050554;
         
    
        public static final int text_size_20=0x2d050555;
         
    
        public static final int text_size_22=0x2d050556;
         
    
        public static final int text_size_24=0x2d050557;
         
    
        public static final int text_size_28=0x2d050558;
         
    
        public static final int text_size_32=0x2d050559;
         
    
        public static final int text_size_34=0x2d05055a;
         
    
        public static final int text_size_36=0x2d05055b;
         
    
        public static final int text_size_48=0x2d05055c;
         
    
        public static final int text_size_big=0x2d05055d;
         
    
        public static final int text_size_small=0x2d05055e;
         
    
        public static final int textview_margin_left=0x2d05055f;
         
    
        public static final int textview_margin_right=0x2d050560;
         
    
        public static final int view_43_dp=0x2d050561;
         
    
        public static final int view_min_h=0x2d050562;
         
    
        public static final int view_pager_title_height=0x2d050563;
         
	}

	public static final class drawable {
        private drawable() {}

        public static final int advance_verify_psw_green_bg = 0x2D020000;
        public static final int arrow_back = 0x2D020001;
        public static final int arrow_back_white = 0x2D020002;
        public static final int arrow_right = 0x2D020003;
        public static final int arrow_right_grey = 0x2D020004;
        public static final int arrow_right_more = 0x2D020005;
        public static final int assessment_star_empty_86_86 = 0x2D020006;
        public static final int assessment_star_green = 0x2D020007;
        public static final int assessment_star_green_86_86 = 0x2D020008;
        public static final int assessment_star_grey = 0x2D020009;
        public static final int avatar_img = 0x2D02000A;
        public static final int background_black_08 = 0x2D02000B;
        public static final int background_black_15 = 0x2D02000C;
        public static final int background_tab = 0x2D02000D;
        public static final int bg_blank_green_2px_corner_1px_border = 0x2D02000E;
        public static final int bg_blank_with_green_corners = 0x2D02000F;
        public static final int bg_blank_with_green_corners_press = 0x2D020010;
        public static final int bg_blank_with_green_corners_selector = 0x2D020011;
        public static final int bg_blank_with_orange_border_px2_corners = 0x2D020012;
        public static final int bg_blank_with_white_corners = 0x2D020013;
        public static final int bg_blank_with_white_corners_press = 0x2D020014;
        public static final int bg_blank_with_white_corners_selector = 0x2D020015;
        public static final int bg_bottom_corner_white_solid = 0x2D020016;
        public static final int bg_corner_px_20 = 0x2D020017;
        public static final int bg_evaluate_buyer = 0x2D020018;
        public static final int bg_gradient_90 = 0x2D020019;
        public static final int bg_green_stroke_with_corners_px_2 = 0x2D02001A;
        public static final int bg_green_stroke_with_corners_px_6 = 0x2D02001B;
        public static final int bg_grey_solid_with_corners_px_4 = 0x2D02001C;
        public static final int bg_grey_stroke_solid_fafafa_with_corners_px_6 = 0x2D02001D;
        public static final int bg_grey_stroke_white_solid_with_corners_px_2 = 0x2D02001E;
        public static final int bg_grey_stroke_with_corners_px_2 = 0x2D02001F;
        public static final int bg_grey_stroke_with_corners_px_6 = 0x2D020020;
        public static final int bg_menu = 0x2D020021;
        public static final int bg_red_circle = 0x2D020022;
        public static final int bg_red_unread_dot = 0x2D020023;
        public static final int bg_red_unread_dot_with_white_circle = 0x2D020024;
        public static final int bg_top_corner_green_solid = 0x2D020025;
        public static final int bg_white_with_corners_px_4 = 0x2D020026;
        public static final int bg_withe_corner_px_20 = 0x2D020027;
        public static final int btn_corner_grey_stroke_white_solid = 0x2D020028;
        public static final int btn_disable_grey_bg = 0x2D020029;
        public static final int btn_green_corners_enable_false_bg = 0x2D02002A;
        public static final int btn_green_corners_hollow_normal = 0x2D02002B;
        public static final int btn_green_corners_hollow_press = 0x2D02002C;
        public static final int btn_green_corners_hollow_selector = 0x2D02002D;
        public static final int btn_green_corners_normal = 0x2D02002E;
        public static final int btn_green_corners_press = 0x2D02002F;
        public static final int btn_green_corners_selector = 0x2D020030;
        public static final int btn_green_enable_false_bg = 0x2D020031;
        public static final int btn_grey_corners_bg = 0x2D020032;
        public static final int btn_grey_corners_press_bg = 0x2D020033;
        public static final int btn_grey_corners_px4_bg = 0x2D020150;
        public static final int btn_grey_corners_selector = 0x2D020034;
        public static final int btn_orange_corners_bg = 0x2D020035;
        public static final int btn_orange_corners_press_bg = 0x2D020036;
        public static final int btn_orange_corners_selector = 0x2D020037;
        public static final int btn_orange_selector = 0x2D020038;
        public static final int btn_white_bg_normal = 0x2D020039;
        public static final int btn_white_bg_press = 0x2D02003A;
        public static final int btn_white_bg_r4_normal = 0x2D02003B;
        public static final int btn_white_bg_r4_press = 0x2D02003C;
        public static final int btn_white_bg_r4_selector = 0x2D02003D;
        public static final int btn_white_bg_selector = 0x2D02003E;
        public static final int call_in_missed = 0x2D02003F;
        public static final int call_in_received = 0x2D020040;
        public static final int call_out_missed = 0x2D020041;
        public static final int call_out_received = 0x2D020042;
        public static final int check_green_checked = 0x2D020043;
        public static final int check_green_normal = 0x2D020044;
        public static final int close_rollover = 0x2D020045;
        public static final int color_cursor = 0x2D020046;
        public static final int common_item_selector = 0x2D020047;
        public static final int common_item_selector_light_grey = 0x2D020048;
        public static final int common_item_selector_transparent = 0x2D020049;
        public static final int common_view_divider = 0x2D02004A;
        public static final int contacts_sync_cloud = 0x2D02004B;
        public static final int default_avatar_if_name_empty = 0x2D02004C;
        public static final int default_img_empty = 0x2D02004D;
        public static final int default_img_load_failed = 0x2D02004E;
        public static final int default_img_loading = 0x2D02004F;
        public static final int default_img_uncolored = 0x2D020050;
        public static final int default_supply_icon = 0x2D020051;
        public static final int dialog_window_bg_app = 0x2D020052;
        public static final int divider_line = 0x2D020053;
        public static final int icon_bottom_chat = 0x2D020054;
        public static final int icon_bottom_dial = 0x2D020055;
        public static final int icon_buy = 0x2D020056;
        public static final int icon_call = 0x2D020057;
        public static final int icon_chat = 0x2D020058;
        public static final int icon_checked_green = 0x2D020059;
        public static final int icon_dial_contact = 0x2D02005A;
        public static final int icon_edit_text_label = 0x2D02005B;
        public static final int icon_right_more_gred = 0x2D02005C;
        public static final int icon_right_more_white = 0x2D02005D;
        public static final int icon_search = 0x2D02005E;
        public static final int icon_search_small = 0x2D02005F;
        public static final int icon_shop = 0x2D020060;
        public static final int icon_user_info = 0x2D020061;
        public static final int icon_user_tag_company = 0x2D020062;
        public static final int list_item_normal = 0x2D020063;
        public static final int list_item_pressed = 0x2D020064;
        public static final int loading = 0x2D020065;
        public static final int move_in_phone_book = 0x2D020066;
        public static final int move_out_of_phone_book = 0x2D020067;
        public static final int page_bg = 0x2D020068;
        public static final int play_video = 0x2D020069;
        public static final int progress_loading_app = 0x2D02006A;
        public static final int pulltorefresh_gif = 0x2D02006B;
        public static final int pulltorefresh_gif_1 = 0x2D02006C;
        public static final int pulltorefresh_gif_2 = 0x2D02006D;
        public static final int real_name_lock = 0x2D02006E;
        public static final int search_grey = 0x2D02006F;
        public static final int selector_00ac8b_to_018d72 = 0x2D020070;
        public static final int selector_btn_1 = 0x2D020071;
        public static final int selector_btn_2 = 0x2D020072;
        public static final int selector_btn_3 = 0x2D020073;
        public static final int selector_btn_4 = 0x2D020074;
        public static final int selector_fafafa_to_ebebeb = 0x2D020075;
        public static final int selector_ff7901_to_e76801 = 0x2D020076;
        public static final int selector_ffffff_to_cfcfcf = 0x2D020077;
        public static final int selector_green_grey_stroke_with_corners_px_2 = 0x2D020078;
        public static final int selector_rb_select_tag_bg = 0x2D020079;
        public static final int selector_stroke_cfcfcf_to_ffffff = 0x2D02007A;
        public static final int shape_bg_circle_blue = 0x2D02007B;
        public static final int shape_bg_circle_grey = 0x2D02007C;
        public static final int shape_bg_circle_red = 0x2D02007D;
        public static final int shape_bg_circle_red_stroke = 0x2D02007E;
        public static final int shape_bg_circle_white = 0x2D02007F;
        public static final int shape_bg_coner_blue_stoke = 0x2D020080;
        public static final int shape_bg_coner_grey_stoke = 0x2D020081;
        public static final int shape_btn_1_normal = 0x2D020082;
        public static final int shape_btn_1_pressed = 0x2D020083;
        public static final int shape_btn_2_normal = 0x2D020084;
        public static final int shape_btn_2_pressed = 0x2D020085;
        public static final int shape_btn_3_normal = 0x2D020086;
        public static final int shape_btn_3_pressed = 0x2D020087;
        public static final int shape_btn_4_normal = 0x2D020088;
        public static final int shape_btn_4_pressed = 0x2D020089;
        public static final int shape_btn_not_enable = 0x2D02008A;
        public static final int shape_line_horizontal = 0x2D02008B;
        public static final int shape_line_vertical = 0x2D02008C;
        public static final int shape_menu_line = 0x2D02008D;
        public static final int shape_progressbar_mini = 0x2D02008E;
        public static final int shape_red_circle = 0x2D02008F;
        public static final int shape_red_oval = 0x2D020090;
        public static final int shape_red_oval_long = 0x2D020091;
        public static final int shape_stroke_00ac8b = 0x2D020092;
        public static final int shape_stroke_00ac8b_transparent = 0x2D020093;
        public static final int shape_stroke_cfcfcf = 0x2D020094;
        public static final int shape_stroke_ff7901 = 0x2D020095;
        public static final int shape_stroke_ffffff = 0x2D020096;
        public static final int shape_tag_00a0ff_solid = 0x2D020097;
        public static final int shape_tag_00a0ff_stroke = 0x2D020098;
        public static final int shape_tag_00ac8b_solid = 0x2D020099;
        public static final int shape_tag_00ac8b_stroke = 0x2D02009A;
        public static final int shape_tag_03d3db_solid = 0x2D02009B;
        public static final int shape_tag_03d3db_stroke = 0x2D02009C;
        public static final int shape_tag_2876d1_solid = 0x2D02009D;
        public static final int shape_tag_2876d1_stroke = 0x2D02009E;
        public static final int shape_tag_f43530_solid = 0x2D02009F;
        public static final int shape_tag_ff7901_solid = 0x2D0200A0;
        public static final int shape_tag_ff7901_stroke = 0x2D0200A1;
        public static final int shape_tag_ff9c00_solid = 0x2D0200A2;
        public static final int shape_tag_ff9c00_stroke = 0x2D0200A3;
        public static final int space_line_h_color = 0x2D0200A4;
        public static final int text_333 = 0x2D0200A5;
        public static final int text_666 = 0x2D0200A6;
        public static final int tips_bg = 0x2D0200A7;
    
	}

	public static final class id {
        private id() {}

        public static final int FILL = 0x32070000;
        public static final int STROKE = 0x32070001;
        public static final int _default = 0x32070002;
        public static final int _market = 0x32070003;
        public static final int _supplyhall = 0x32070004;
        public static final int app_header_text = 0x32070005;
        public static final int auto = 0x32070006;
        public static final int both = 0x32070007;
        public static final int bottom = 0x32070008;
        public static final int bt_four_button_1 = 0x32070009;
        public static final int bt_four_button_2 = 0x3207000A;
        public static final int bt_four_button_3 = 0x3207000B;
        public static final int bt_four_button_4 = 0x3207000C;
        public static final int bt_three_button_1 = 0x3207000D;
        public static final int bt_three_button_2 = 0x3207000E;
        public static final int bt_three_button_3 = 0x3207000F;
        public static final int btn_no_data = 0x32070010;
        public static final int btn_no_data_2 = 0x32070011;
        public static final int button = 0x32070012;
        public static final int category_view_item_aquatic_product_id = 0x32070013;
        public static final int category_view_item_flower_id = 0x32070014;
        public static final int category_view_item_fruit_id = 0x32070015;
        public static final int category_view_item_green_plant_id = 0x32070016;
        public static final int category_view_item_meat_egg_id = 0x32070017;
        public static final int category_view_item_medicine_id = 0x32070018;
        public static final int category_view_item_more_id = 0x32070019;
        public static final int category_view_item_mushroom_id = 0x3207001A;
        public static final int category_view_item_nut_id = 0x3207001B;
        public static final int category_view_item_oil_grain_id = 0x3207001C;
        public static final int category_view_item_others_id = 0x3207001D;
        public static final int category_view_item_special_breed_id = 0x3207001E;
        public static final int category_view_item_vegetable_id = 0x3207001F;
        public static final int choice = 0x32070020;
        public static final int dismiss = 0x32070021;
        public static final int fl_four_button_btn1 = 0x32070022;
        public static final int fl_four_button_btn2 = 0x32070023;
        public static final int fl_four_button_btn3 = 0x32070024;
        public static final int fl_four_button_btn4 = 0x32070025;
        public static final int fl_panel_content = 0x32070026;
        public static final int fl_select_go_search = 0x32070027;
        public static final int fl_three_button_1 = 0x32070028;
        public static final int fl_three_button_2 = 0x32070029;
        public static final int fl_three_button_3 = 0x3207002A;
        public static final int gv_imageviews = 0x3207002B;
        public static final int height = 0x3207002C;
        public static final int highlight = 0x3207002D;
        public static final int horizontal = 0x3207002E;
        public static final int image = 0x3207002F;
        public static final int image_tag = 0x2D0700E5;
        public static final int iv_avatar = 0x32070030;
        public static final int iv_bottom_border = 0x32070031;
        public static final int iv_checked = 0x32070032;
        public static final int iv_close = 0x32070033;
        public static final int iv_custormer_arrow = 0x32070034;
        public static final int iv_dial = 0x32070035;
        public static final int iv_icon = 0x32070036;
        public static final int iv_level_1 = 0x32070037;
        public static final int iv_level_2 = 0x32070038;
        public static final int iv_level_3 = 0x32070039;
        public static final int iv_level_4 = 0x3207003A;
        public static final int iv_level_5 = 0x3207003B;
        public static final int iv_msg = 0x3207003C;
        public static final int iv_title_bar_menu = 0x3207003D;
        public static final int iv_top_border = 0x3207003E;
        public static final int left = 0x3207003F;
        public static final int ll_menu_list = 0x32070040;
        public static final int ll_panel_handle = 0x32070041;
        public static final int ll_user_info = 0x32070042;
        public static final int lv_location_filter_city = 0x32070043;
        public static final int lv_location_filter_county = 0x32070044;
        public static final int lv_location_filter_province = 0x32070045;
        public static final int menu = 0x32070046;
        public static final int mode_1 = 0x32070047;
        public static final int mode_2 = 0x32070048;
        public static final int none = 0x32070049;
        public static final int normal = 0x3207004A;
        public static final int p_location_filter_drawer = 0x3207004B;
        public static final int progress_bar = 0x3207004C;
        public static final int provider = 0x3207004D;
        public static final int provision = 0x3207004E;
        public static final int pull_to_refresh_image = 0x3207004F;
        public static final int pull_to_refresh_sub_text = 0x32070050;
        public static final int pull_to_refresh_text_1 = 0x32070051;
        public static final int purchase = 0x32070052;
        public static final int purchaser = 0x32070053;
        public static final int rb_all = 0x32070054;
        public static final int rb_not = 0x32070055;
        public static final int rel_customer_info = 0x32070056;
        public static final int rel_user_tag = 0x32070057;
        public static final int reveal = 0x32070058;
        public static final int right = 0x32070059;
        public static final int rv_list = 0x3207005A;
        public static final int supply = 0x3207005B;
        public static final int tag_1 = 0x3207005C;
        public static final int tag_2 = 0x3207005D;
        public static final int tag_3 = 0x3207005E;
        public static final int tb_common_titlebar = 0x3207005F;
        public static final int top = 0x32070060;
        public static final int tv_1_name = 0x32070061;
        public static final int tv_1_values = 0x32070062;
        public static final int tv_2_name = 0x32070063;
        public static final int tv_2_values = 0x32070064;
        public static final int tv_action_right = 0x32070065;
        public static final int tv_comment_count = 0x32070066;
        public static final int tv_common_product_title = 0x32070067;
        public static final int tv_company = 0x32070068;
        public static final int tv_content = 0x32070069;
        public static final int tv_customer = 0x3207006A;
        public static final int tv_customer_age = 0x3207006B;
        public static final int tv_customer_type = 0x3207006C;
        public static final int tv_hint = 0x3207006D;
        public static final int tv_msg = 0x3207006E;
        public static final int tv_name = 0x3207006F;
        public static final int tv_no_data = 0x32070070;
        public static final int tv_no_data_1 = 0x32070071;
        public static final int tv_rating_count = 0x32070072;
        public static final int tv_title_bar_action = 0x32070073;
        public static final int tv_title_bar_back = 0x32070074;
        public static final int ucv_read_circle = 0x32070075;
        public static final int vertical = 0x32070076;
        public static final int view_space_line = 0x32070077;
        public static final int view_suppliy_type = 0x32070078;
        public static final int view_ymt_common_title_tips = 0x32070079;
        public static final int vs_content = 0x3207007A;
        public static final int width = 0x3207007B;
    
	}

	public static final class integer {
        private integer() {}

        public static final int animation_default_duration = 0x2D080000;
        public static final int card_flip_time_full = 0x2D080001;
        public static final int card_flip_time_half = 0x2D080002;
        public static final int et_provision_max_length = 0x2D080003;
        public static final int provision_product_pic_count = 0x2D080004;
        public static final int provision_provider_pic_count = 0x2D080005;
        public static final int publish_fragment_bottom_weight = 0x2D080006;
        public static final int publish_fragment_top_weight = 0x2D080007;
        public static final int supplier_ratingbar_image_height = 0x2D080008;
        public static final int upload_pic_preview_size = 0x2D080009;
    
	}

	public static final class layout {
        private layout() {}

        public static final int app_header_search_with_back = 0x2D030000;
        public static final int app_header_search_with_back_and_right_menu = 0x2D030001;
        public static final int app_header_with_back = 0x2D030002;
        public static final int app_header_with_back_and_right_button = 0x2D030003;
        public static final int app_header_with_back_and_right_image = 0x2D030004;
        public static final int app_header_with_back_and_right_menu = 0x2D030005;
        public static final int item_menu = 0x2D030006;
        public static final int list_item_select_contacts = 0x2D030007;
        public static final int list_view = 0x2D030008;
        public static final int pull_to_refresh_header_view = 0x2D030009;
        public static final int view_client_no_data = 0x2D03000A;
        public static final int view_empty_list_data = 0x2D03000B;
        public static final int view_four_button = 0x2D03000C;
        public static final int view_load_more = 0x2D03000D;
        public static final int view_my_home_no_data = 0x2D03000E;
        public static final int view_page_divier = 0x2D03000F;
        public static final int view_panel_handle = 0x2D030010;
        public static final int view_pop_menu = 0x2D030011;
        public static final int view_progress_indeterminate_app = 0x2D030012;
        public static final int view_property = 0x2D030013;
        public static final int view_search_header = 0x2D030014;
        public static final int view_select_tag_checkbox = 0x2D030015;
        public static final int view_seller_customer_info = 0x2D030016;
        public static final int view_space_line = 0x2D030017;
        public static final int view_space_line_vertical = 0x2D030018;
        public static final int view_three_button = 0x2D030019;
        public static final int view_title_bar = 0x2D03001A;
        public static final int view_vertical_line = 0x2D03001B;
        public static final int view_ymt_common_title_tips = 0x2D03001C;
        public static final int view_ymt_common_title_tips_real_content = 0x2D03001D;
    
	}

	public static final class color {
             
    
        private color() {}

        public static final int app_header_bg=0x2d060000;
         
    
        public static final int audio_file_upload_failed_color=0x2d060001;
         
    
        public static final int audio_file_uploaded_color=0x2d060002;
         
    
        public static final int background_tab_pressed=0x2d060003;
         
    
        public static final int bg_pink_fff6d5=0x2d060004;
         
    
        public static final int black=0x2d060005;
         
    
        public static final int btn_style_2_text_selector=0x2d060006;
         
    
        public static final int btn_supplydetail_green=0x2d060007;
         
    
        public static final int btn_supplydetail_green_press=0x2d060008;
         
    
        public static final int btn_supplydetail_orange=0x2d060009;
         
    
        public static final int btn_supplydetail_orange_press=0x2d06000a;
         
    
        public static final int btn_white_5_text_selector=0x2d06000b;
         
    
        public static final int btn_white_5_text_selector_2=0x2d06000c;
         
    
        public static final int business_location_press=0x2d06000d;
         
    
        public static final int business_tab_title=0x2d06000e;
         
    
        public static final int cash_back_pickup_text=0x2d06000f;
         
    
        public static final int cash_back_refund_text=0x2d060010;
         
    
        public static final int category_gv_space_line_color=0x2d060011;
         
    
        public static final int cgn=0x2d060012;
         
    
        public static final int cgy=0x2d060013;
         
    
        public static final int cgy_2=0x2d060014;
         
    
        public static final int cgy_dbdbdb=0x2d060015;
         
    
        public static final int cgy_dcdcdc=0x2d060016;
         
    
        public static final int cgy_e7e7e7=0x2d060017;
         
    
        public static final int cgy_e8e8e8=0x2d060018;
         
    
        public static final int color_008168=0x2d060019;
         
    
        public static final int color_00977A=0x2d06001a;
         
    
        public static final int color_00a0ff=0x2d06001b;
         
    
        public static final int color_00ac8b=0x2d06001c;
         
    
        public static final int color_00ad8b=0x2d06001d;
         
    
        public static final int color_018d72=0x2d06001e;
         
    
        public static final int color_037fdf=0x2d06001f;
         
    
        public static final int color_03d3db=0x2d060020;
         
    
        public static final int color_121212=0x2d060021;
         
    
        public static final int color_15f655=0x2d060022;
         
    
        public static final int color_22d000=0x2d060023;
         
    
        public static final int color_25b7d3=0x2d060024;
         
    
        public static final int color_28=0x2d060025;
         
    
        public static final int color_2876d1=0x2d060026;
         
    
        public static final int color_32bea6=0x2d060027;
         
    
        public static final int color_333333=0x2d060028;
         
    
        public static final int color_3c999999=0x2d060029;
         
    
        public static final int color_41A5FB=0x2d06002a;
         
    
        public static final int color_5a5a5a=0x2d06002b;
         
    
        public static final int color_5e729a=0x2d06002c;
         
    
        public static final int color_63b00c=0x2d06002d;
         
    
        public static final int color_6600ac8b=0x2d06002e;
         
    
        public static final int color_666666=0x2d06002f;
         
    
        public static final int color_6ebbac=0x2d060030;
         
    
        public static final int color_6ed406=0x2d060031;
         
    
        public static final int color_888=0x2d060032;
         
    
        public static final int color_8957a1=0x2d060033;
         
    
        public static final int color_8fc31f=0x2d060034;
         
    
        public static final int color_999999=0x2d060035;
         
    
        public static final int color_b3b3b3=0x2d060036;
         
    
        public static final int color_b7b7b7=0x2d060037;
         
    
        public static final int color_bfcdcdcd=0x2d060038;
         
    
        public static final int color_bg_eee=0x2d060039;
         
    
        public static final int color_black=0x2d06003a;
         
    
        public static final int color_black_08=0x2d06003b;
         
    
        public static final int color_black_15=0x2d06003c;
         
    
        public static final int color_black_2=0x2d06003d;
         
    
        public static final int color_black_3=0x2d06003e;
         
    
        public static final int color_blue=0x2d06003f;
         
    
        public static final int color_btn_yellow_normal=0x2d060040;
         
    
        public static final int color_btn_yellow_press=0x2d060041;
         
    
        public static final int color_c5c5c5=0x2d060042;
         
    
        public static final int color_c6c6c6=0x2d060043;
         
    
        public static final int color_ce1b1b=0x2d060044;
         
    
        public static final int color_cfcfcf=0x2d060045;
         
    
        public static final int color_d1d1d1=0x2d060046;
         
    
        public static final int color_e2011d=0x2d060047;
         
    
        public static final int color_e2e2e2=0x2d060048;
         
    
        public static final int color_e5e5e5=0x2d060049;
         
    
        public static final int color_e6e6e6=0x2d06004a;
         
    
        public static final int color_e76801=0x2d06004b;
         
    
        public static final int color_e8e8e8=0x2d06004c;
         
    
        public static final int color_eb6100=0x2d06004d;
         
    
        public static final int color_ebebeb=0x2d06004e;
         
    
        public static final int color_ec1b1b=0x2d06004f;
         
    
        public static final int color_ed021f=0x2d060050;
         
    
        public static final int color_f2f2f2=0x2d060051;
         
    
        public static final int color_f3f3f3=0x2d060052;
         
    
        public static final int color_f5f5f5=0x2d060053;
         
    
        public static final int color_f6f6f6=0x2d060054;
         
    
        public static final int color_f8f8f8=0x2d060055;
         
    
        public static final int color_fafafa=0x2d060056;
         
    
        public static final int color_fafafc=0x2d060057;
         
    
        public static final int color_fbfbfb=0x2d060058;
         
    
        public static final int color_fcfcfc=0x2d060059;
         
    
        public static final int color_fdfdfd=0x2d06005a;
         
    
        public static final int color_fefbf2=0x2d06005b;
         
    
        public static final int color_fefefe=0x2d06005c;
         
    
        public static final int color_ff0202=0x2d06005d;
         
    
        public static final int color_ff3530=0x2d06005e;
         
    
        public static final int color_ff6022=0x2d06005f;
         
    
        public static final int color_ff7901=0x2d060060;
         
    
        public static final int color_ff9c00=0x2d060061;
         
    
        public static final int color_fff2d2=0x2d060062;
         
    
        public static final int color_fff7e4=0x2d060063;
         
    
        public static final int color_ffffff=0x2d060064;
         
    
        public static final int color_green_00ad8a=0x2d060065;
         
    
        public static final int color_green_01a182=0x2d060066;
         
    
        public static final int color_green_03ab89=0x2d060067;
         
    
        public static final int color_green_049d7e=0x2d060068;
         
    
        public static final int color_grey=0x2d060069;
         
    
        public static final int color_grey_3=0x2d06006a;
         
    
        public static final int color_grey_press=0x2d06006b;
         
    
        public static final int color_main_page_function_item1=0x2d06006c;
         
    
        public static final int color_main_page_function_item2=0x2d06006d;
         
    
        public static final int color_main_page_function_item3=0x2d06006e;
         
    
        public static final int color_main_page_function_item4=0x2d06006f;
         
    
        public static final int color_orange=0x2d060070;
         
    
        public static final int color_orange_press=0x2d060071;
         
    
        public static final int color_selector_green_grey=0x2d060072;
         
    
        public static final int color_transparent_black=0x2d060073;
         
    
        public static final int common_item_press=0x2d060074;
         
    
        public static final int common_item_press_66=0x2d060075;
         
    
        public static final int common_item_press_light_green=0x2d060076;
         
    
        public static final int common_text_color=0x2d060077;
         
    
        public static final int customer_text_color=0x2d060078;
         
    
        public static final int cw=0x2d060079;
         
    
        public static final int cw_30=0x2d06007a;
         
    
        public static final int dark_gray=0x2d06007b;
         
    
        public static final int del_pic_bg_gray=0x2d06007c;
         
    
        public static final int green_85c43d=0x2d06007d;
         
    
        public static final int half_transparent=0x2d06007e;
         
    
        public static final int horizontal_line_blue_color=0x2d06007f;
         
    
        public static final int image_bg=0x2d060080;
         
    
        public static final int item_divider=0x2d060081;
         
    
        public static final int light_grey=0x2d060082;
         
    
        public static final int link_blue=0x2d060083;
         
    
        public static final int liteDark=0x2d060084;
         
    
        public static final int page_bg=0x2d060085;
         
    
        public static final int price_red=0x2d060086;
         
    
        public static final int property_btn_selector=0x2d060087;
         
    
        public static final int property_child_text_bg=0x2d060088;
         
    
        public static final int property_child_text_bg_pressed=0x2d060089;
         
    
        public static final int radio_button_text_green_white_selector=0x2d06008a;
         
    
        public static final int radio_button_text_selector=0x2d06008b;
         
    
        public static final int radio_button_text_white_black_selector=0x2d06008c;
         
    
        public static final int radio_button_text_white_green_selector=0x2d06008d;
         
    
        public static final int radio_button_text_white_orange_selector=0x2d06008e;
         
    
        public static final int red=0x2d06008f;
         
    
        public static final int refund_bg=0x2d060090;
         
    
        public static final int selected_text_color=0x2d060091;
         
    
        public static final int selector_rb_select_tag_text_color_333333=0x2d060092;
         
    
        public static final int selector_rb_select_tag_text_color_666666=0x2d060093;
         
    
        public static final int selector_rb_select_tag_text_color_grey=0x2d060094;
         
    
        public static final int signed_text_color=0x2d060095;
         
    
        public static final int std_pro_item_gray=0x2d060096;
         
    
        public static final int subtab_btn_color=0x2d060097;
         
    
        public static final int tab_textGreen=0x2d060098;
         
    
        public static final int textBgGrey=0x2d060099;
         
    
        public static final int textBgGrey1=0x2d06009a;
         
    
        public static final int textBgGrey2=0x2d06009b;
         
    
        public static final int textBgGrey3=0x2d06009c;
         
    
        public static final int textGray=0x2d06009d;
         
    
        public static final int textGrey1=0x2d06009e;
         
    
        public static final int textWhite=0x2d06009f;
         
    
        public static final int text_333=0x2d0600a0;
         
    
        public static final int text_666=0x2d0600a1;
         
    
        public static final int text_666666_green_selector=0x2d0600a2;
         
    
        public static final int text_6f=0x2d0600a3;
         
    
        public static final int text_999=0x2d0600a4;
         
    
        public static final int text_call_yellow=0x2d0600a5;
         
    
        public static final int text_dark_orange=0x2d0600a6;
         
    
        public static final int text_light_orange=0x2d0600a7;
         
    
        public static final int text_read_more_bg_selector=0x2d0600a8;
         
    
        public static final int text_red=0x2d0600a9;
         
    
        public static final int textview_market_choose_city=0x2d0600aa;
         
    
        public static final int title_bg_color=0x2d0600ab;
         
    
        public static final int transparent=0x2d0600ac;
         
    
        public static final int tv_line_color=0x2d0600ad;
         
    
        public static final int view_categray_item_bg_nor=0x2d0600ae;
         
    
        public static final int view_categray_item_bg_press=0x2d0600af;
         
    
        public static final int voice_chat_hold_to_record=0x2d0600b0;
         
    
        public static final int voice_chat_loose_to_stop_recording=0x2d0600b1;
         
    
        public static final int white=0x2d0600b2;
         
    
        public static final int white10=0x2d0600b3;
         
    
        public static final int white30=0x2d0600b4;
         
    
        public static final int white50=0x2d0600b5;
         
    
        public static final int white90=0x2d0600b6;
         
    
        public static final int yellow_fed328=0x2d0600b7;
         
	}

	public static final class attr {
        
        public static final int source=0x3201008f;
        public static final int used_scene = 0x320100a3;

        public static final int style=0x32010090;
        public static final int style_mode=0x32010091;
                
    
        private attr() {}

        public static final int action=0x32010000;
         
    
        public static final int add_pic_drawable=0x32010001;
         
    
        public static final int alpha_factor=0x32010002;
         
    
        public static final int animationDuration=0x32010003;
         
    
        public static final int autofitRadius=0x32010004;
         
    
        public static final int base_on=0x32010005;
         
    
        public static final int border_color=0x32010006;
         
    
        public static final int border_overlay=0x32010007;
         
    
        public static final int border_width=0x32010008;
         
    
        public static final int btn1_background=0x32010009;
         
    
        public static final int btn1_icon=0x3201000a;
         
    
        public static final int btn1_text=0x3201000b;
         
    
        public static final int btn1_text_color=0x3201000c;
         
    
        public static final int btn1_text_size=0x3201000d;
         
    
        public static final int btn2_background=0x3201000e;
         
    
        public static final int btn2_icon=0x3201000f;
         
    
        public static final int btn2_text=0x32010010;
         
    
        public static final int btn2_text_color=0x32010011;
         
    
        public static final int btn2_text_size=0x32010012;
         
    
        public static final int btn3_background=0x32010013;
         
    
        public static final int btn3_icon=0x32010014;
         
    
        public static final int btn3_text=0x32010015;
         
    
        public static final int btn3_text_color=0x32010016;
         
    
        public static final int btn3_text_size=0x32010017;
         
    
        public static final int btn_1_background=0x32010018;
         
    
        public static final int btn_1_icon=0x32010019;
         
    
        public static final int btn_1_text=0x3201001a;
         
    
        public static final int btn_1_textColor=0x3201001b;
         
    
        public static final int btn_2_background=0x3201001c;
         
    
        public static final int btn_2_icon=0x3201001d;
         
    
        public static final int btn_2_text=0x3201001e;
         
    
        public static final int btn_2_textColor=0x3201001f;
         
    
        public static final int btn_3_background=0x32010020;
         
    
        public static final int btn_3_icon=0x32010021;
         
    
        public static final int btn_3_text=0x32010022;
         
    
        public static final int btn_3_textColor=0x32010023;
         
    
        public static final int btn_4_background=0x32010024;
         
    
        public static final int btn_4_icon=0x32010025;
         
    
        public static final int btn_4_text=0x32010026;
         
    
        public static final int btn_4_textColor=0x32010027;
         
    
        public static final int bubble_angle=0x32010028;
         
    
        public static final int bubble_arrowHeight=0x32010029;
         
    
        public static final int bubble_arrowLocation=0x3201002a;
         
    
        public static final int bubble_arrowOffset=0x3201002b;
         
    
        public static final int bubble_arrowTop=0x3201002c;
         
    
        public static final int bubble_arrowWidth=0x3201002d;
         
    
        public static final int buttonText=0x3201002e;
         
    
        public static final int centerDescription=0x3201002f;
         
    
        public static final int centerDrawableft=0x32010030;
         
    
        public static final int centerDrawablepadding=0x32010031;
         
    
        public static final int centerTextColor=0x32010032;
         
    
        public static final int centerTextSize=0x32010033;
         
    
        public static final int circular_parallax=0x32010034;
         
    
        public static final int closedHandle=0x32010035;
         
    
        public static final int content=0x32010036;
         
    
        public static final int cornerRadius=0x32010037;
         
    
        public static final int debugDraw=0x32010038;
         
    
        public static final int default_displayed_rows=0x32010039;
         
    
        public static final int desaturateOnPress=0x3201003a;
         
    
        public static final int empty_button=0x2d0b0007;
         
    
        public static final int empty_desc=0x2d0b0008;
         
    
        public static final int empty_image=0x2d0b0009;
         
    
        public static final int empty_link=0x2d0b000a;
         
    
        public static final int empty_style=0x2d0b000b;
         
    
        public static final int empty_title=0x2d0b000c;
         
    
        public static final int enables_corner_radius=0x3201003b;
         
    
        public static final int filter_content=0x3201003c;
         
    
        public static final int filter_title=0x3201003d;
         
    
        public static final int filter_type=0x3201003e;
         
    
        public static final int grid_horizontal_spacing=0x3201003f;
         
    
        public static final int grid_vertical_spacing=0x32010040;
         
    
        public static final int grid_view_background=0x32010041;
         
    
        public static final int grid_view_num_columns=0x32010042;
         
    
        public static final int handle=0x32010043;
         
    
        public static final int horizontalSpacing=0x32010044;
        public static final int inner_parallax_factor=0x32010045;
         
    
        public static final int isOnlyThree=0x32010046;
         
    
        public static final int is_setting_main_categories=0x32010047;
         
    
        public static final int is_show_markets=0x32010048;
         
    
        public static final int item_text_size=0x32010049;
         
    
        public static final int layout_horizontalSpacing=0x3201004a;
         
    
        public static final int layout_newLine=0x3201004b;
         
    
        public static final int layout_verticalSpacing=0x3201004c;
         
    
        public static final int leftDescription=0x3201004d;
         
    
        public static final int leftDrawableLeft=0x3201004e;
         
    
        public static final int leftDrawablepadding=0x3201004f;
         
    
        public static final int leftTextColor=0x32010050;
         
    
        public static final int leftTextSize=0x32010051;
         
    
        public static final int linearFlying=0x32010052;
         
    
        public static final int marginTop=0x32010053;
         
    
        public static final int max=0x32010054;
         
    
        public static final int max_count=0x32010055;
         
    
        public static final int met_accentTypeface=0x32010056;
         
    
        public static final int met_autoValidate=0x32010057;
         
    
        public static final int met_baseColor=0x32010058;
         
    
        public static final int met_bottomTextSize=0x32010059;
         
    
        public static final int met_checkCharactersCountAtBeginning=0x3201005a;
         
    
        public static final int met_clearButton=0x3201005b;
         
    
        public static final int met_errorColor=0x3201005c;
         
    
        public static final int met_floatingLabel=0x3201005d;
         
    
        public static final int met_floatingLabelAlwaysShown=0x3201005e;
         
    
        public static final int met_floatingLabelAnimating=0x3201005f;
         
    
        public static final int met_floatingLabelPadding=0x32010060;
         
    
        public static final int met_floatingLabelText=0x32010061;
         
    
        public static final int met_floatingLabelTextColor=0x32010062;
         
    
        public static final int met_floatingLabelTextSize=0x32010063;
         
    
        public static final int met_helperText=0x32010064;
         
    
        public static final int met_helperTextAlwaysShown=0x32010065;
         
    
        public static final int met_helperTextColor=0x32010066;
         
    
        public static final int met_hideUnderline=0x32010067;
         
    
        public static final int met_iconLeft=0x32010068;
         
    
        public static final int met_iconPadding=0x32010069;
         
    
        public static final int met_iconRight=0x3201006a;
         
    
        public static final int met_maxCharacters=0x3201006b;
         
    
        public static final int met_minBottomTextLines=0x3201006c;
         
    
        public static final int met_minCharacters=0x3201006d;
         
    
        public static final int met_primaryColor=0x3201006e;
         
    
        public static final int met_singleLineEllipsis=0x3201006f;
         
    
        public static final int met_textColor=0x32010070;
         
    
        public static final int met_textColorHint=0x32010071;
         
    
        public static final int met_typeface=0x32010072;
         
    
        public static final int met_underlineColor=0x32010073;
         
    
        public static final int met_validateOnFocusLost=0x32010074;
         
    
        public static final int minTextSize=0x32010075;
         
    
        public static final int numColor=0x32010076;
         
    
        public static final int numSize=0x32010077;
         
    
        public static final int openedHandle=0x32010078;
         
    
        public static final int orientation=0x32010079;
         
    
        public static final int parallax_factor=0x3201007a;
         
    
        public static final int parallax_views_num=0x3201007b;
         
    
        public static final int parallexOffset=0x3201007c;
         
    
        public static final int position=0x3201007d;
         
    
        public static final int precision=0x3201007e;
         
    
        public static final int pstsDividerColor=0x3201007f;
         
    
        public static final int pstsDividerPadding=0x32010080;
         
    
        public static final int pstsIndicatorColor=0x32010081;
         
    
        public static final int pstsIndicatorHeight=0x32010082;
         
    
        public static final int pstsScrollOffset=0x32010083;
         
    
        public static final int pstsShouldExpand=0x32010084;
         
    
        public static final int pstsTabBackground=0x32010085;
         
    
        public static final int pstsTabPaddingLeftRight=0x32010086;
         
    
        public static final int pstsTextAllCaps=0x32010087;
         
    
        public static final int pstsUnderlineColor=0x32010088;
         
    
        public static final int pstsUnderlineHeight=0x32010089;
         
    
        public static final int pstsUnreadMsgBackground=0x3201008a;
         
    
        public static final int roundColor=0x3201008b;
         
    
        public static final int roundProgressColor=0x3201008c;
         
    
        public static final int roundWidth=0x3201008d;
         
    
        public static final int sizeToFit=0x3201008e;
         
    
        public static final int subTitle=0x32010092;
         
    
        public static final int swipeActionLeft=0x32010093;
         
    
        public static final int swipeActionRight=0x32010094;
         
    
        public static final int swipeAnimationTime=0x32010095;
         
    
        public static final int swipeBackView=0x32010096;
         
    
        public static final int swipeCloseAllItemsWhenMoveList=0x32010097;
         
    
        public static final int swipeDrawableChecked=0x32010098;
         
    
        public static final int swipeDrawableUnchecked=0x32010099;
         
    
        public static final int swipeFrontView=0x3201009a;
         
    
        public static final int swipeMode=0x3201009b;
         
    
        public static final int swipeOffsetLeft=0x3201009c;
         
    
        public static final int swipeOffsetRight=0x3201009d;
         
    
        public static final int swipeOpenOnLongPress=0x3201009e;
         
    
        public static final int textColor=0x3201009f;
         
    
        public static final int textIsDisplayable=0x320100a0;
         
    
        public static final int textSize=0x320100a1;
         
    
        public static final int titleText=0x320100a2;
         
    
        public static final int verticalSpacing=0x320100a4;
         
    
        public static final int viewtype=0x320100a5;
         
    
        public static final int weight=0x320100a6;
         
    
    
	}

	public static final class anim {
             
    

        private anim() {}

        public static final int slide_in_left=0x2d040000;
         
    
        public static final int slide_in_right=0x2d040001;
         
    
        public static final int slide_out_left=0x2d040002;
         
    
        public static final int slide_out_right=0x2d040003;
         
	}

}
