package com.samsung.android.voc.club;

/**
 * Table of string resource IDs for the club module; each field holds one int ID that Android
 * resource calls such as getString resolve against the resource table packaged with the app. The
 * class is final and has only static constants, so it is never meant to be instantiated or
 * subclassed. The '$' is an ordinary Java identifier character here, so this is a top-level class
 * named R$string and callers refer to it by that name. Every field is a compile-time constant, so
 * javac copies the literal into each class that reads it. If a value here changes and a calling
 * class is not recompiled, that caller keeps the old number and resolves a different resource or
 * fails with a not-found error. A value is only valid while the packaged resource table assigns
 * that same ID to that same name. Editing a number by hand, without rebuilding the resources,
 * separates the two.
 */
public final class R$string {
    /**
     * Worked example of the Android 0xPPTTEEEE ID layout: 2131886119 is 0x7F120027. That is
     * package byte 0x7F, type byte 0x12 and entry index 0x27 (39). Every field in this class has
     * the same 0x7F12 top half, so they differ only in the entry index. A value with a different
     * top half would not belong to this table.
     */
    public static final int account_change_dialog_restart_app = 2131886119;
    /**
     * IDs rise in field order, and the fields are sorted by name. Here the value jumps from ...119
     * to ...123. The listed IDs are therefore not contiguous, and a missing number does not mean a
     * free slot that can be reused.
     */
    public static final int account_exception = 2131886123;
    public static final int action_bar_back_button_navigate_up = 2131886125;
    public static final int agreement = 2131886136;
    public static final int app_info_fragment_privacy_policy_new = 2131886158;
    public static final int app_name = 2131886161;
    public static final int app_name_chn = 2131886162;
    public static final int close = 2131886305;
    public static final int club_account_safe_verify_email_hint = 2131886311;
    public static final int club_account_safe_verify_email_tips_hint = 2131886312;
    public static final int club_account_safe_verify_phone_hint = 2131886313;
    public static final int club_account_safe_verify_phone_tips_hint = 2131886314;
    public static final int club_act_mytheme_analytics_data = 2131886315;
    public static final int club_act_mytheme_title = 2131886316;
    /**
     * The field names are resource names and are spelled exactly as the resources are. For
     * example, this one reads "ohtertheme" while the next one reads "othertheme". The two are
     * separate fields with separate IDs, 2131886317 and 2131886318. Correcting the spelling of
     * only one side would leave the other without a match.
     */
    public static final int club_act_ohtertheme_title = 2131886317;
    public static final int club_act_othertheme_analytics_data = 2131886318;
    public static final int club_analytics_title = 2131886321;
    public static final int club_base_post_error = 2131886323;
    public static final int club_beta_my_beta = 2131886324;
    public static final int club_beta_prefecture = 2131886325;
    public static final int club_beta_prefecture_end = 2131886326;
    public static final int club_beta_prefecture_hot = 2131886327;
    public static final int club_beta_prefecture_join_count = 2131886328;
    public static final int club_binding_fail_hint1 = 2131886335;
    public static final int club_binding_fail_hint2 = 2131886336;
    public static final int club_binding_remind_hint2 = 2131886340;
    public static final int club_binding_success_hint1 = 2131886342;
    public static final int club_binding_title_account_hint = 2131886345;
    public static final int club_binding_title_again = 2131886346;
    public static final int club_binding_title_binding = 2131886347;
    public static final int club_binding_title_fail_hint = 2131886348;
    public static final int club_binding_title_success_hint = 2131886349;
    public static final int club_binding_verify = 2131886350;
    public static final int club_binding_working_tip = 2131886351;
    public static final int club_cancel = 2131886352;
    public static final int club_cancel_collected_fail = 2131886353;
    public static final int club_cancel_collected_success = 2131886354;
    public static final int club_cancel_praise_fail = 2131886355;
    public static final int club_cancel_praise_success = 2131886356;
    public static final int club_check_verifycode_working_tip = 2131886357;
    public static final int club_clan = 2131886358;
    public static final int club_clan_dialog_title_content_exit = 2131886360;
    public static final int club_clan_dialog_title_content_join = 2131886361;
    public static final int club_clan_dialog_title_notice = 2131886362;
    public static final int club_clan_edit = 2131886363;
    public static final int club_clan_exit_success = 2131886364;
    public static final int club_clan_join = 2131886365;
    public static final int club_clan_join_comfirm = 2131886366;
    public static final int club_clan_join_members = 2131886367;
    public static final int club_clan_joined = 2131886368;
    public static final int club_clan_nearby_search = 2131886389;
    public static final int club_clan_nearby_search_again = 2131886390;
    public static final int club_clan_nearby_tips = 2131886394;
    public static final int club_clan_nearby_tips_content = 2131886395;
    public static final int club_clan_nearby_tips_content_has_permission = 2131886396;
    public static final int club_clan_nearby_tips_no_result = 2131886397;
    public static final int club_clan_no_data_introduce = 2131886398;
    public static final int club_click_load_more = 2131886404;
    public static final int club_collected_fail = 2131886406;
    public static final int club_collected_success = 2131886407;
    public static final int club_community_account = 2131886408;
    public static final int club_community_ask_logout = 2131886410;
    public static final int club_community_follow = 2131886416;
    public static final int club_community_friend_fans = 2131886420;
    public static final int club_community_friend_follows = 2131886421;
    public static final int club_community_friend_post_count = 2131886423;
    public static final int club_community_friend_trends_count = 2131886426;
    public static final int club_community_my_fans = 2131886437;
    public static final int club_community_my_follows = 2131886438;
    public static final int club_community_personal_center = 2131886449;
    public static final int club_community_reply_num = 2131886453;
    public static final int club_community_sign_hint = 2131886458;
    public static final int club_community_total_post_count = 2131886460;
    public static final int club_community_total_trends_count = 2131886461;
    public static final int club_community_trends_count = 2131886462;
    public static final int club_community_unfollow = 2131886463;
    public static final int club_confirm = 2131886464;
    public static final int club_copy_success = 2131886468;
    public static final int club_default_private_chat_name = 2131886478;
    public static final int club_delete_msg_hint = 2131886479;
    public static final int club_dialog_btn_delete_success = 2131886480;
    public static final int club_dialog_common_title = 2131886481;
    public static final int club_draft_ask_save = 2131886482;
    public static final int club_draft_not_save = 2131886483;
    public static final int club_draft_quit = 2131886484;
    public static final int club_draft_save = 2131886485;
    public static final int club_edit_sign_success = 2131886486;
    public static final int club_email_send_success = 2131886487;
    public static final int club_exite_dialog_title = 2131886488;
    public static final int club_fab_post = 2131886489;
    /**
     * Names are compared as ASCII, so capitalised segments such as "Essence", "Failed_login" and
     * "Hot_spot" sort before lowercase ones like "all". That is why these entries come ahead of
     * club_forumlist_all despite their meaning. The IDs follow the same order.
     */
    public static final int club_forumlist_Essence = 2131886491;
    public static final int club_forumlist_Failed_login = 2131886493;
    public static final int club_forumlist_Hot_spot = 2131886494;
    public static final int club_forumlist_Input_more_than_the_maximum_number_of_words = 2131886495;
    public static final int club_forumlist_Input_more_than_the_two_number_of_words = 2131886496;
    public static final int club_forumlist_Roof_of_full_station = 2131886497;
    public static final int club_forumlist_Under_processing = 2131886498;
    public static final int club_forumlist_Warm_tips = 2131886500;
    public static final int club_forumlist_all = 2131886502;
    public static final int club_forumlist_collection_cancelled = 2131886504;
    public static final int club_forumlist_collection_success = 2131886505;
    public static final int club_forumlist_default_image = 2131886506;
    public static final int club_forumlist_discussion = 2131886507;
    public static final int club_forumlist_galaxy_APP_collection = 2131886508;
    public static final int club_forumlist_galaxy_APP_home_page_more_review = 2131886510;
    public static final int club_forumlist_galaxy_APP_section_discussion = 2131886512;
    public static final int club_forumlist_galaxy_APP_section_review = 2131886513;
    public static final int club_forumlist_galgaxy_app_replies = 2131886515;
    public static final int club_forumlist_hiding = 2131886516;
    public static final int club_forumlist_latest = 2131886517;
    public static final int club_forumlist_no_post_permission = 2131886518;
    public static final int club_forumlist_pending_review = 2131886519;
    public static final int club_forumlist_review = 2131886523;
    public static final int club_forumlist_success_reply = 2131886528;
    public static final int club_forumlist_tips_title = 2131886529;
    public static final int club_forumlist_up_to_9_pictures = 2131886531;
    public static final int club_fra_draft_dialog_content = 2131886533;
    public static final int club_fra_draft_item_no_title = 2131886536;
    public static final int club_fra_draft_tab = 2131886538;
    public static final int club_frag_other_post_tab = 2131886539;
    public static final int club_frag_other_reply_tab = 2131886540;
    public static final int club_frag_post_tab = 2131886541;
    public static final int club_frag_reply_tab = 2131886542;
    public static final int club_go_to_register = 2131886544;
    public static final int club_h5_back = 2131886551;
    public static final int club_h5_choose_one_picture_at_most = 2131886552;
    public static final int club_h5_pop_tip_third_app = 2131886553;
    public static final int club_h5_pop_tip_title = 2131886554;
    public static final int club_h5_pop_tip_to_user = 2131886555;
    public static final int club_h5_pop_tip_to_user_open_third_app = 2131886556;
    public static final int club_h5_pop_tip_to_user_setup_ali = 2131886557;
    public static final int club_h5_pop_tip_to_user_setup_eshop = 2131886558;
    public static final int club_h5_pop_tip_to_user_setup_salife = 2131886559;
    public static final int club_h5_pop_tip_to_user_setup_third_app = 2131886560;
    public static final int club_h5_pop_tip_webcore_unused = 2131886561;
    /**
     * The three club_h5_scheme_* entries are ordinary string IDs, like every other field here.
     * Reading this class gives only the ID, never the text behind it. Their values must be
     * resolved through the resource table at run time.
     */
    public static final int club_h5_scheme_ali = 2131886562;
    public static final int club_h5_scheme_eshop = 2131886563;
    public static final int club_h5_scheme_salife = 2131886564;
    public static final int club_h5_upload_image_failed = 2131886566;
    public static final int club_hidden_cancel = 2131886568;
    public static final int club_hidden_delete = 2131886569;
    public static final int club_hidden_edit = 2131886570;
    public static final int club_hidden_menu = 2131886571;
    public static final int club_hidden_operate = 2131886572;
    public static final int club_hidden_restart = 2131886573;
    public static final int club_hidden_restart_detail = 2131886574;
    public static final int club_hint_input_article_content = 2131886575;
    public static final int club_home_exchange_dialog_cancle = 2131886584;
    public static final int club_home_exchange_dialog_confirm = 2131886585;
    public static final int club_home_fab_post = 2131886590;
    public static final int club_home_fab_sign = 2131886591;
    public static final int club_home_fab_task = 2131886592;
    public static final int club_home_fab_voc = 2131886593;
    public static final int club_home_fab_zircle = 2131886594;
    public static final int club_home_incentives_dialog_cancel = 2131886596;
    public static final int club_home_incentives_dialog_confirm = 2131886597;
    public static final int club_home_information = 2131886600;
    public static final int club_home_other_special = 2131886601;
    public static final int club_home_policy = 2131886602;
    public static final int club_home_terms = 2131886603;
    public static final int club_input_mail_address_error = 2131886608;
    public static final int club_input_new_password = 2131886609;
    public static final int club_input_new_password_again = 2131886610;
    public static final int club_input_new_password_error = 2131886611;
    public static final int club_input_password_hint = 2131886612;
    public static final int club_input_phone_empty_error = 2131886613;
    public static final int club_input_phone_mail_empty_error = 2131886614;
    public static final int club_input_phone_number_error = 2131886615;
    public static final int club_install_remind = 2131886619;
    public static final int club_invite_code_success = 2131886620;
    public static final int club_lastestpost_title = 2131886623;
    public static final int club_load_all = 2131886625;
    public static final int club_load_error = 2131886626;
    public static final int club_load_no_more = 2131886627;
    public static final int club_loading = 2131886628;
    public static final int club_log_out = 2131886629;
    public static final int club_log_out_success = 2131886630;
    public static final int club_login_doing = 2131886632;
    public static final int club_login_fail = 2131886633;
    public static final int club_menu_activities = 2131886645;
    public static final int club_menu_announcements = 2131886646;
    public static final int club_menu_discussion = 2131886647;
    public static final int club_menu_evaluation = 2131886648;
    public static final int club_menu_hint_login = 2131886649;
    public static final int club_menu_more = 2131886652;
    public static final int club_menu_msg_private_chat = 2131886655;
    public static final int club_menu_msg_private_friend = 2131886656;
    public static final int club_menu_mycommunity = 2131886657;
    public static final int club_menu_notice = 2131886658;
    public static final int club_menu_photograph = 2131886659;
    public static final int club_menu_samsung_shop = 2131886660;
    public static final int club_menu_samsung_weibo = 2131886661;
    public static final int club_menu_scan = 2131886662;
    public static final int club_menu_search = 2131886663;
    public static final int club_menu_star_club = 2131886664;
    public static final int club_menu_task = 2131886665;
    public static final int club_menu_tips = 2131886666;
    public static final int club_menu_zpremier = 2131886667;
    public static final int club_msg_cancle = 2131886668;
    public static final int club_msg_delete = 2131886669;
    public static final int club_msg_delete_fail = 2131886670;
    public static final int club_msg_delete_success = 2131886671;
    public static final int club_msg_edit = 2131886672;
    public static final int club_msg_get_mine_error = 2131886673;
    public static final int club_msg_get_notice_detail_error = 2131886674;
    public static final int club_msg_get_notice_error = 2131886675;
    public static final int club_msg_get_private_error = 2131886676;
    public static final int club_msg_mine_user_exist = 2131886677;
    public static final int club_msg_mine_user_no_exist = 2131886678;
    public static final int club_msg_send_fail = 2131886679;
    public static final int club_msg_send_success = 2131886680;
    public static final int club_msg_tab_mine = 2131886681;
    public static final int club_msg_tab_notice = 2131886682;
    public static final int club_msg_tab_private = 2131886683;
    public static final int club_my_account = 2131886684;
    public static final int club_my_campaign_daily_check_in = 2131886685;
    public static final int club_my_campaign_end_campaign = 2131886687;
    public static final int club_my_campaign_exchange_reward = 2131886690;
    public static final int club_my_campaign_hot_campaign = 2131886691;
    public static final int club_my_campaign_hot_exchange = 2131886692;
    public static final int club_my_campaign_more_topic = 2131886694;
    public static final int club_my_campaign_rewards_count = 2131886696;
    public static final int club_my_product_registration = 2131886699;
    public static final int club_my_product_registration_failure_duplicate = 2131886700;
    public static final int club_my_product_registration_failure_error = 2131886701;
    public static final int club_my_product_registration_successfully = 2131886702;
    public static final int club_network_no = 2131886704;
    public static final int club_new_password_empty_error = 2131886705;
    public static final int club_no_data = 2131886707;
    public static final int club_no_install = 2131886708;
    public static final int club_no_permission = 2131886710;
    public static final int club_nonsamsung_hint = 2131886711;
    public static final int club_nonsamsung_hint2 = 2131886712;
    public static final int club_not_register = 2131886713;
    public static final int club_obtain_email = 2131886714;
    public static final int club_obtain_verification_code = 2131886715;
    public static final int club_order_text_cancel_order = 2131886716;
    public static final int club_order_text_pay_success = 2131886719;
    public static final int club_order_text_pwd_empty = 2131886721;
    public static final int club_order_text_re_input = 2131886722;
    public static final int club_password_empty_error = 2131886725;
    public static final int club_password_must_char_assemble_num = 2131886726;
    public static final int club_password_must_grater_than_8 = 2131886727;
    public static final int club_password_must_less_than_16 = 2131886728;
    public static final int club_permission_content_calendar = 2131886732;
    public static final int club_permission_rejected = 2131886735;
    public static final int club_permission_string = 2131886738;
    public static final int club_phone_binding_edit_text_hint = 2131886741;
    public static final int club_phone_binding_title_input_hint = 2131886744;
    public static final int club_phone_binding_title_success_hint = 2131886745;
    public static final int club_photo_praise_succeed = 2131886746;
    public static final int club_photolist_collect_analysis = 2131886747;
    public static final int club_photolist_collect_cancel = 2131886748;
    public static final int club_photolist_collected = 2131886749;
    public static final int club_pic_download_success = 2131886750;
    public static final int club_pic_find_new_version = 2131886751;
    public static final int club_pic_upload_progress = 2131886752;
    public static final int club_post_Under_processing = 2131886753;
    public static final int club_post_button_sure = 2131886755;
    public static final int club_post_content_needs_greater_than_10 = 2131886756;
    public static final int club_post_content_not_empty = 2131886757;
    public static final int club_post_livetext = 2131886768;
    public static final int club_post_permission = 2131886771;
    public static final int club_post_photograph_optiondefault = 2131886775;
    public static final int club_post_phototext = 2131886778;
    public static final int club_post_phtoto_option_default = 2131886779;
    public static final int club_post_posttext = 2131886780;
    public static final int club_post_selectoptions = 2131886781;
    public static final int club_post_selectstarcluboptions = 2131886782;
    public static final int club_post_text_input_value_no_available = 2131886785;
    public static final int club_post_text_insert_link_address = 2131886786;
    public static final int club_post_text_insert_video_address = 2131886787;
    public static final int club_post_tip_clan_error = 2131886788;
    public static final int club_post_tips = 2131886789;
    public static final int club_post_title_not_empty = 2131886790;
    public static final int club_post_voc = 2131886791;
    public static final int club_post_voc_content = 2131886792;
    public static final int club_post_votetext = 2131886805;
    public static final int club_praise_fail = 2131886806;
    public static final int club_qq_no_authority = 2131886807;
    public static final int club_reset_password = 2131886808;
    public static final int club_reset_password_success = 2131886811;
    public static final int club_rewards_detail = 2131886813;
    public static final int club_rewards_detail_no_exchange = 2131886814;
    public static final int club_rewards_history = 2131886815;
    public static final int club_search_by_time = 2131886819;
    public static final int club_search_default_desc = 2131886820;
    public static final int club_search_empty_text_toast_hint = 2131886821;
    public static final int club_search_major_poster = 2131886828;
    public static final int club_search_major_title = 2131886830;
    public static final int club_search_major_title_content = 2131886831;
    public static final int club_search_major_title_name = 2131886832;
    public static final int club_search_result_content_num_tip = 2131886833;
    public static final int club_search_result_no_key_tip = 2131886838;
    public static final int club_search_result_none = 2131886839;
    public static final int club_search_result_num_tip = 2131886840;
    public static final int club_search_result_title_name = 2131886845;
    public static final int club_select_photo_confirm = 2131886846;
    public static final int club_send_no_msg_hint = 2131886847;
    public static final int club_send_verification_code_tips = 2131886848;
    public static final int club_server_error_str = 2131886849;
    public static final int club_share_no_baidu = 2131886862;
    public static final int club_share_no_empty = 2131886863;
    public static final int club_share_no_poco = 2131886864;
    public static final int club_share_qq = 2131886865;
    public static final int club_share_sina = 2131886866;
    public static final int club_share_success = 2131886867;
    public static final int club_share_wechat = 2131886868;
    public static final int club_sign_success = 2131886869;
    public static final int club_sms_send_success = 2131886870;
    public static final int club_star_dialog_cancel_collect = 2131886883;
    public static final int club_star_dialog_comfirm = 2131886884;
    public static final int club_star_dialog_current_no_exchage = 2131886885;
    public static final int club_star_dialog_exchage_fail = 2131886886;
    public static final int club_star_dialog_exchage_success = 2131886887;
    public static final int club_star_dialog_exchange_coins = 2131886888;
    public static final int club_star_dialog_title = 2131886889;
    public static final int club_star_follows = 2131886891;
    public static final int club_star_has_follows = 2131886892;
    public static final int club_star_recommend = 2131886898;
    public static final int club_star_space_detail_delete = 2131886901;
    public static final int club_star_space_detail_display = 2131886902;
    public static final int club_star_space_detail_display_in_star_space = 2131886903;
    public static final int club_star_space_detail_edit = 2131886904;
    public static final int club_star_space_detail_hide = 2131886905;
    public static final int club_star_space_detail_more_expand_reply = 2131886906;
    public static final int club_star_space_detail_more_reply = 2131886907;
    public static final int club_star_space_detail_not_display_in_star_space = 2131886908;
    public static final int club_star_space_detail_reply = 2131886909;
    public static final int club_star_space_detail_report = 2131886910;
    public static final int club_star_space_detail_review = 2131886911;
    public static final int club_star_space_detail_share = 2131886912;
    public static final int club_star_space_select_category_tip = 2131886914;
    public static final int club_stat_space_delete_error = 2131886918;
    public static final int club_sure_password_empty_error = 2131886919;
    public static final int club_timer_btn_text_doing_def = 2131886921;
    public static final int club_timer_btn_text_post_def = 2131886922;
    public static final int club_timer_btn_text_pre_def = 2131886923;
    public static final int club_tips_binding_fail = 2131886925;
    public static final int club_tips_login_cancel = 2131886926;
    public static final int club_tips_login_dialog_title = 2131886927;
    public static final int club_tips_login_dialog_title2 = 2131886928;
    public static final int club_tips_login_fail = 2131886929;
    public static final int club_tips_login_network_error = 2131886930;
    public static final int club_tips_login_no_browser = 2131886931;
    public static final int club_tips_login_success = 2131886932;
    public static final int club_tips_no_qq_install = 2131886933;
    public static final int club_tips_no_sina_install = 2131886934;
    public static final int club_tips_no_wechat_install = 2131886935;
    public static final int club_today_signed = 2131886937;
    public static final int club_topic_list = 2131886938;
    public static final int club_topic_list_confirm = 2131886939;
    public static final int club_topic_list_cut_tips = 2131886940;
    public static final int club_topic_list_hint = 2131886941;
    public static final int club_topic_list_hot = 2131886942;
    public static final int club_topic_list_last = 2131886943;
    public static final int club_topic_list_overdue = 2131886944;
    public static final int club_topic_list_posts = 2131886945;
    public static final int club_topic_list_users = 2131886946;
    public static final int club_update_desc = 2131886947;
    public static final int club_upload_fail = 2131886948;
    public static final int club_upload_success = 2131886949;
    public static final int club_verification_code_empty_error = 2131886953;
    public static final int club_verification_code_error = 2131886954;
    public static final int club_verify_code_failure = 2131886956;
    public static final int club_write_off_members = 2131886960;
    public static final int club_write_off_members_dialog_title = 2131886961;
    public static final int club_write_off_send_vertify_code = 2131886963;
    public static final int club_write_off_working_tip = 2131886964;
    public static final int club_z_activity_time = 2131886965;
    public static final int club_z_certification_close = 2131886967;
    public static final int club_z_certification_confirm = 2131886968;
    public static final int club_z_certification_content = 2131886969;
    public static final int club_z_certification_content_duplication = 2131886970;
    public static final int club_z_certification_content_tips = 2131886973;
    public static final int club_z_certification_first_tips = 2131886974;
    public static final int club_z_certification_imei_tips = 2131886975;
    public static final int club_z_certification_tips = 2131886978;
    public static final int club_z_certification_tips_countdown = 2131886979;
    public static final int club_z_certification_title = 2131886980;
    public static final int club_z_certification_title_duplication = 2131886981;
    public static final int club_z_certification_title_fail = 2131886982;
    public static final int club_z_click_copy = 2131886983;
    public static final int club_z_collection_delete_content = 2131886984;
    public static final int club_z_collection_delete_title = 2131886985;
    public static final int club_z_collection_deleting = 2131886986;
    public static final int club_z_dialog_certification_cancel = 2131886987;
    public static final int club_z_dialog_certification_confirm = 2131886988;
    public static final int club_z_mygalaxy_cancel = 2131886993;
    public static final int club_z_mygalaxy_collection_time = 2131886994;
    public static final int club_z_mygalaxy_confirm_delete = 2131886995;
    public static final int club_z_mygalaxy_myactivity = 2131887000;
    public static final int club_z_mygalaxy_mycollection = 2131887001;
    public static final int club_z_mygalaxy_myticket = 2131887003;
    public static final int club_z_mygalaxy_post = 2131887004;
    public static final int club_z_mygalaxy_reply = 2131887005;
    public static final int club_z_myticket_code_data = 2131887006;
    public static final int club_z_myticket_data = 2131887007;
    public static final int club_z_post_delete_content = 2131887010;
    public static final int club_z_replicated = 2131887013;
    public static final int club_z_reply_num = 2131887014;
    public static final int club_z_title_zircle = 2131887016;
    public static final int club_z_title_zircle_topic = 2131887017;
    public static final int club_z_use_now = 2131887018;
    public static final int club_z_zurprise_all = 2131887024;
    public static final int club_z_zurprise_closed = 2131887025;
    public static final int club_z_zurprise_ongoing = 2131887030;
    public static final int club_z_zurprise_tobegin = 2131887032;
    public static final int club_zircle_pull_loading = 2131887034;
    public static final int club_zircle_pull_refresh = 2131887035;
    public static final int club_zircle_pull_refreshing = 2131887036;
    public static final int club_zircle_refresh = 2131887037;
    /**
     * The numeric suffixes sort as text, not as numbers: error1, error10, error11, error13,
     * error14, then error2 and onward. The IDs follow that textual order, so error2 (2131887044)
     * is larger than error14 (2131887043). Do not assume a smaller suffix means a smaller ID.
     */
    public static final int club_zme_editor_error1 = 2131887038;
    /**
     * Not every suffix is present. After error11 the next entry is error13, yet the IDs step from
     * 2131887040 to 2131887042. The sequence of suffixes and the sequence of IDs each have gaps of
     * their own.
     */
    public static final int club_zme_editor_error10 = 2131887039;
    public static final int club_zme_editor_error11 = 2131887040;
    public static final int club_zme_editor_error13 = 2131887042;
    public static final int club_zme_editor_error14 = 2131887043;
    public static final int club_zme_editor_error2 = 2131887044;
    public static final int club_zme_editor_error3 = 2131887045;
    public static final int club_zme_editor_error4 = 2131887046;
    public static final int club_zme_editor_error5 = 2131887047;
    public static final int club_zme_editor_error6 = 2131887048;
    public static final int club_zme_editor_error7 = 2131887049;
    public static final int club_zme_editor_error8 = 2131887050;
    public static final int club_zme_editor_error9 = 2131887051;
    public static final int club_zme_post_Input_more_than_the_ten_number_of_words = 2131887052;
    public static final int club_zme_post_Input_more_than_two_hundred_words = 2131887053;
    public static final int club_zme_post_Input_not_empty_image = 2131887054;
    public static final int club_zme_post_default_image = 2131887057;
    /**
     * Same text-sorted suffix rule as the editor errors above: error1, error10, error12, error13,
     * error14, then error2 through error9. IDs rise in that listed order.
     */
    public static final int club_zme_post_error1 = 2131887059;
    public static final int club_zme_post_error10 = 2131887060;
    public static final int club_zme_post_error12 = 2131887062;
    public static final int club_zme_post_error13 = 2131887063;
    public static final int club_zme_post_error14 = 2131887064;
    public static final int club_zme_post_error2 = 2131887065;
    public static final int club_zme_post_error3 = 2131887066;
    public static final int club_zme_post_error4 = 2131887067;
    public static final int club_zme_post_error5 = 2131887068;
    public static final int club_zme_post_error6 = 2131887069;
    public static final int club_zme_post_error7 = 2131887070;
    public static final int club_zme_post_error8 = 2131887071;
    public static final int club_zme_post_error9 = 2131887072;
    public static final int club_zme_post_no_input_emoji = 2131887073;
    public static final int club_zme_post_up_to_1_pictures = 2131887077;
    public static final int club_zmes_dialog_cancel = 2131887078;
    public static final int club_zmes_dialog_confirm = 2131887079;
    public static final int club_zmes_dialog_delete_content = 2131887080;
    public static final int club_zmes_dialog_hide_content = 2131887081;
    public static final int club_zmes_dialog_title = 2131887082;
    public static final int club_zmes_list_delete_error = 2131887083;
    public static final int club_zmes_list_error = 2131887084;
    public static final int club_zmes_list_hide_error = 2131887085;
    public static final int club_zmes_list_priase_error = 2131887086;
    public static final int club_zmes_load_finish = 2131887087;
    public static final int club_zmes_mine_center_title = 2131887088;
    public static final int club_zmes_pop_delete = 2131887090;
    public static final int club_zmes_pop_hide = 2131887091;
    public static final int club_zmes_priased = 2131887092;
    public static final int club_zmes_refresh_publish_post = 2131887093;
    public static final int club_zpremier_join = 2131887094;
    public static final int club_zpremier_not_join = 2131887095;
    /**
     * Entries with the cube_ptr_ prefix use the same 0x7F12 top half as the club_ entries. All
     * strings, whatever their prefix, share one ID space and one sort order. 2131887204 is
     * 0x7F120464 (entry index 1124).
     */
    public static final int cube_ptr_hours_ago = 2131887204;
    public static final int cube_ptr_last_update = 2131887205;
    public static final int cube_ptr_minutes_ago = 2131887208;
    public static final int cube_ptr_pull_down = 2131887209;
    public static final int cube_ptr_pull_down_to_refresh = 2131887210;
    public static final int cube_ptr_refresh_complete = 2131887213;
    public static final int cube_ptr_refreshing = 2131887214;
    public static final int cube_ptr_release_to_refresh = 2131887216;
    public static final int cube_ptr_seconds_ago = 2131887217;
    public static final int data_deleted = 2131887225;
    /**
     * ID 2131888315 is the ID of the resource named "empty". It is a real, non-zero resource
     * reference. Do not read it as a "no string" sentinel or swap it for 0, because 0 is never a
     * valid resource ID on Android.
     */
    public static final int empty = 2131888315;
    public static final int eula_and_privacy = 2131888338;
    public static final int eula_and_privacy_sign_in = 2131888339;
    public static final int home_close_quick_menu = 2131888469;
    public static final int home_open_quick_menu = 2131888483;
    public static final int in_loading = 2131888509;
    public static final int loading_fail = 2131888605;
    public static final int loading_toast_for_new_account_login = 2131888606;
    public static final int market_not_support = 2131888648;
    public static final int market_not_support_feedback = 2131888649;
    public static final int market_not_support_myproduct = 2131888650;
    public static final int mine_feedback_deleted = 2131888673;
    public static final int network_error_dialog_body = 2131888807;
    public static final int network_error_toast_for_new_account_login = 2131888810;
    public static final int network_unreachable_title = 2131888814;
    public static final int no_authority = 2131888827;
    public static final int no_network_connection = 2131888830;
    /**
     * The notification_channel_* entries are string IDs like the rest. This class fixes only the
     * numbers. What text they resolve to, and where they are used, comes from the packaged
     * resources and the code that reads them.
     */
    public static final int notification_channel_club_at_user = 2131888845;
    public static final int notification_channel_club_attention = 2131888846;
    public static final int notification_channel_club_post_add = 2131888847;
    public static final int notification_channel_club_post_reply = 2131888848;
    public static final int notification_channel_club_praise = 2131888849;
    public static final int notification_channel_club_private_message = 2131888850;
    public static final int notification_channel_notices_notice = 2131888857;
    public static final int permission_denied_title = 2131888981;
    public static final int personal_data_collection = 2131889031;
    public static final int sa_register_request_message = 2131889711;
    public static final int server_error = 2131889795;
    public static final int server_error_toast_message = 2131889798;
    public static final int share_personal_data_and_diagnosis = 2131889908;
    public static final int terms_and_conditions_agreement = 2131890030;
    /**
     * This is the largest ID in the table: 2131890130 is 0x7F120FD2, entry index 4050. With the
     * first field at entry index 39, every listed ID lies between 0x7F120027 and 0x7F120FD2
     * inclusive. A new string resource sorted into the middle of the names would shift the IDs
     * that follow it when the table is regenerated. That is one more reason callers must be
     * recompiled together with this class.
     */
    public static final int waiting = 2131890130;
}
