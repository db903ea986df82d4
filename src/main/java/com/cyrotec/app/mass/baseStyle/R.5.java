package com.cyrotec.app.mass.baseStyle;

public final class R {
    public static final class dimen {
             
    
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
