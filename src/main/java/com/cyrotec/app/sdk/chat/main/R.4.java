package com.cyrotec.app.sdk.chat.main;

public final class R {

    public static final class string {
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

    }
}
