package com.samsung.android.voc.club;

/**
 * Layout resource IDs for this package, one public static final int per layout file. Each value
 * packs three fields as 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Every
 * entry here shares package 0x7f and type 0x0d.
 */
public final class R$layout
{

    /**
     * Worked decode of 0x7f0d001d: package 0x7f, type 0x0d, entry 0x001d, which is 29. The entry
     * index is the only part that varies within this class.
     */
    public static final int activity_zme_post = 0x7f0d001d;
    public static final int bga_banner_item_image = 0x7f0d002f;
    /**
     * Each field name must match its layout file name exactly, spelling included, because the
     * resource lookup goes by that name. Renaming a field alone breaks that link, so rename the
     * layout resource with it.
     */
    public static final int club_acitivity_post_voc = 0x7f0d0054;
    public static final int club_acitivity_postcommon3 = 0x7f0d0055;
    public static final int club_activity_analytics = 0x7f0d0056;
    public static final int club_activity_baseweb = 0x7f0d0057;
    public static final int club_activity_beta_prefecture = 0x7f0d0058;
    public static final int club_activity_binding_main = 0x7f0d0059;
    public static final int club_activity_ceo_list = 0x7f0d005a;
    public static final int club_activity_clan = 0x7f0d005b;
    public static final int club_activity_clan_city = 0x7f0d005c;
    public static final int club_activity_clan_editor = 0x7f0d005d;
    public static final int club_activity_clan_member = 0x7f0d005e;
    public static final int club_activity_clan_navigation = 0x7f0d005f;
    public static final int club_activity_clan_school = 0x7f0d0060;
    public static final int club_activity_clan_sel = 0x7f0d0061;
    public static final int club_activity_clan_set = 0x7f0d0062;
    public static final int club_activity_commonforum = 0x7f0d0063;
    public static final int club_activity_customize_domain = 0x7f0d0064;
    public static final int club_activity_default_layout = 0x7f0d0065;
    /**
     * The entry index jumps from 0x0065 to 0x0067 here. Indices are not consecutive in this class,
     * so never compute one ID by adding an offset to another.
     */
    public static final int club_activity_discovery_main = 0x7f0d0067;
    public static final int club_activity_edit_image = 0x7f0d0068;
    public static final int club_activity_evaluation_disscussion = 0x7f0d0069;
    public static final int club_activity_friend_community = 0x7f0d006b;
    public static final int club_activity_global_dialog = 0x7f0d006c;
    public static final int club_activity_guide = 0x7f0d006e;
    public static final int club_activity_hidden_setting = 0x7f0d006f;
    public static final int club_activity_home_test = 0x7f0d0070;
    /**
     * This ID is separate from club_os_activity_hybird_base (0x7f0d01b3). The two names differ
     * only by the os segment, so check which one a screen actually inflates.
     */
    public static final int club_activity_hybird_base = 0x7f0d0071;
    public static final int club_activity_lastestpost = 0x7f0d0072;
    public static final int club_activity_leave_server = 0x7f0d0073;
    public static final int club_activity_leave_server_tips = 0x7f0d0074;
    public static final int club_activity_main = 0x7f0d0075;
    public static final int club_activity_msg = 0x7f0d0076;
    public static final int club_activity_my_campaign = 0x7f0d0077;
    public static final int club_activity_my_community = 0x7f0d0078;
    public static final int club_activity_my_post_draft = 0x7f0d0079;
    public static final int club_activity_my_production = 0x7f0d007a;
    public static final int club_activity_my_theme = 0x7f0d007b;
    public static final int club_activity_mybetatest = 0x7f0d007c;
    public static final int club_activity_new_guide = 0x7f0d007d;
    public static final int club_activity_new_my_theme = 0x7f0d007e;
    public static final int club_activity_new_search = 0x7f0d007f;
    public static final int club_activity_notifiacation_detail = 0x7f0d0080;
    public static final int club_activity_order_process = 0x7f0d0081;
    public static final int club_activity_order_process_pay = 0x7f0d0082;
    public static final int club_activity_photography = 0x7f0d0083;
    public static final int club_activity_photolist = 0x7f0d0084;
    public static final int club_activity_pick_image_new = 0x7f0d0085;
    public static final int club_activity_pick_image_uilib = 0x7f0d0086;
    public static final int club_activity_private_club = 0x7f0d0087;
    public static final int club_activity_replies = 0x7f0d0088;
    public static final int club_activity_replies_toast = 0x7f0d0089;
    public static final int club_activity_reset_password = 0x7f0d008a;
    public static final int club_activity_rewards = 0x7f0d008b;
    public static final int club_activity_scan_qr_code = 0x7f0d008c;
    /**
     * The search screens use several distinct layouts: club_activity_search_main, _major and
     * _result, and the club_os_search_activity_ pair. Each has its own ID, and swapping one for
     * another inflates a different view tree.
     */
    public static final int club_activity_search_main = 0x7f0d008d;
    public static final int club_activity_search_major = 0x7f0d008e;
    public static final int club_activity_search_result = 0x7f0d008f;
    public static final int club_activity_setting = 0x7f0d0091;
    public static final int club_activity_show_photo_list = 0x7f0d0092;
    public static final int club_activity_splash = 0x7f0d0093;
    public static final int club_activity_star_exchage = 0x7f0d0094;
    public static final int club_activity_test_ppoup = 0x7f0d0095;
    public static final int club_activity_tips = 0x7f0d0096;
    public static final int club_activity_topic_list = 0x7f0d0097;
    public static final int club_activity_topic_summary = 0x7f0d0098;
    public static final int club_activity_topic_summary_header_item = 0x7f0d0099;
    public static final int club_activity_topic_summary_item = 0x7f0d009a;
    public static final int club_activity_version_update = 0x7f0d009b;
    public static final int club_activity_z_home = 0x7f0d009c;
    public static final int club_activity_z_interaction = 0x7f0d009d;
    public static final int club_activity_zmes_center = 0x7f0d009e;
    public static final int club_activity_zmes_detail = 0x7f0d009f;
    public static final int club_adapter_discovery_new_post_part = 0x7f0d00a0;
    public static final int club_adapter_discovery_new_product = 0x7f0d00a1;
    public static final int club_adapter_post_tag = 0x7f0d00a2;
    public static final int club_adapter_search_faq_result = 0x7f0d00a3;
    public static final int club_adapter_search_key_text = 0x7f0d00a4;
    public static final int club_adapter_search_result = 0x7f0d00a5;
    public static final int club_adapter_search_result_notice = 0x7f0d00a6;
    public static final int club_at_reply_input_dialog = 0x7f0d00a7;
    public static final int club_at_user_item = 0x7f0d00a8;
    public static final int club_beta_prefecture_item_history = 0x7f0d00a9;
    public static final int club_beta_prefecture_item_hot = 0x7f0d00aa;
    public static final int club_beta_prefecture_item_top_banner = 0x7f0d00ab;
    public static final int club_beta_prefecture_item_txt = 0x7f0d00ac;
    public static final int club_beta_prefecture_item_user_info = 0x7f0d00ad;
    public static final int club_binding_loadmore_default_footer = 0x7f0d00ae;
    public static final int club_blue_toast = 0x7f0d00af;
    public static final int club_bottom_tab_bar = 0x7f0d00b0;
    public static final int club_bottom_tab_item = 0x7f0d00b1;
    public static final int club_carditem_explore_beta_card_layout = 0x7f0d00b2;
    public static final int club_category_list = 0x7f0d00b3;
    public static final int club_category_list_item = 0x7f0d00b4;
    public static final int club_ceo_list_rv_item = 0x7f0d00b5;
    public static final int club_choose_pop = 0x7f0d00b6;
    public static final int club_clan_adapter_clan_editor_join_item = 0x7f0d00b7;
    /**
     * club_clan_bga_banner and club_clan_bga_banner_item_image are separate from the top-level
     * bga_banner_item_image (0x7f0d002f) and from club_photo_bga_banner_item_image. Code that
     * looks up child views by ID has to use the layout that actually contains them.
     */
    public static final int club_clan_bga_banner = 0x7f0d00b9;
    public static final int club_clan_bga_banner_item_image = 0x7f0d00ba;
    public static final int club_clan_category_list_item = 0x7f0d00bb;
    public static final int club_clan_head_view = 0x7f0d00bc;
    public static final int club_clan_list_bottom = 0x7f0d00bd;
    public static final int club_clan_list_div = 0x7f0d00be;
    public static final int club_clan_list_header = 0x7f0d00bf;
    public static final int club_clan_list_item = 0x7f0d00c0;
    public static final int club_clan_list_top = 0x7f0d00c1;
    public static final int club_clan_navigation_forum = 0x7f0d00c2;
    public static final int club_clan_navigation_forum_item = 0x7f0d00c3;
    public static final int club_clan_navigation_hot = 0x7f0d00c4;
    public static final int club_clan_navigation_hot_item = 0x7f0d00c5;
    public static final int club_clan_navigation_kv = 0x7f0d00c8;
    public static final int club_clan_navigation_leaderboard = 0x7f0d00c9;
    public static final int club_clan_navigation_leaderboard_1 = 0x7f0d00ca;
    public static final int club_clan_navigation_leaderboard_2 = 0x7f0d00cb;
    public static final int club_clan_navigation_near_by = 0x7f0d00cc;
    public static final int club_clan_navigation_nearby_user_item = 0x7f0d00cd;
    public static final int club_clanmenu_item = 0x7f0d00ce;
    public static final int club_clanrecycle_list_item = 0x7f0d00cf;
    public static final int club_clanrecycle_list_item_ad = 0x7f0d00d0;
    public static final int club_clanrecycle_list_item_banner = 0x7f0d00d1;
    public static final int club_clanrecycle_list_item_grid = 0x7f0d00d2;
    public static final int club_clanrecycle_list_item_single = 0x7f0d00d3;
    public static final int club_clanrecycle_list_item_tag = 0x7f0d00d4;
    public static final int club_clanrecycle_list_top_item = 0x7f0d00d5;
    public static final int club_common_dialog = 0x7f0d00d6;
    public static final int club_common_progress_dialog = 0x7f0d00d8;
    public static final int club_common_single_confirm_dialog = 0x7f0d00d9;
    public static final int club_common_title = 0x7f0d00da;
    public static final int club_commonforum_rv_item = 0x7f0d00db;
    public static final int club_commonforum_rv_top_item = 0x7f0d00dc;
    public static final int club_commonforum_rv_voc_item = 0x7f0d00dd;
    public static final int club_dialog_admin_review = 0x7f0d00e0;
    public static final int club_dialog_comment_report = 0x7f0d00e1;
    public static final int club_dialog_common = 0x7f0d00e2;
    public static final int club_dialog_custom_progress = 0x7f0d00e3;
    public static final int club_dialog_edit_sign = 0x7f0d00e4;
    public static final int club_dialog_local_photo_list = 0x7f0d00e5;
    public static final int club_dialog_photo_list = 0x7f0d00e6;
    public static final int club_dialog_task_finish = 0x7f0d00e7;
    public static final int club_dialog_type_d = 0x7f0d00e8;
    public static final int club_dialog_user_upgrade1 = 0x7f0d00e9;
    /**
     * The error views come in club_error_view, _appbar and _top variants with separate IDs. A
     * caller picks one by constant, and the name is not resolved at runtime.
     */
    public static final int club_error_view = 0x7f0d00f0;
    public static final int club_error_view_appbar = 0x7f0d00f1;
    public static final int club_error_view_top = 0x7f0d00f3;
    public static final int club_fragment_ad = 0x7f0d00f6;
    public static final int club_fragment_binding_account_action = 0x7f0d00f7;
    public static final int club_fragment_binding_account_again = 0x7f0d00f8;
    public static final int club_fragment_binding_account_fail = 0x7f0d00f9;
    public static final int club_fragment_binding_account_remind = 0x7f0d00fa;
    public static final int club_fragment_binding_account_success = 0x7f0d00fb;
    public static final int club_fragment_clan_city_tab = 0x7f0d00fc;
    public static final int club_fragment_clan_citylist = 0x7f0d00fd;
    public static final int club_fragment_clan_schoollist = 0x7f0d00fe;
    public static final int club_fragment_common_list = 0x7f0d00ff;
    public static final int club_fragment_his_photo = 0x7f0d0100;
    public static final int club_fragment_hybird_web = 0x7f0d0102;
    public static final int club_fragment_live = 0x7f0d0103;
    public static final int club_fragment_menu = 0x7f0d0104;
    /**
     * club_fragment_msg, club_activity_msg and club_msg_tab are three distinct layouts with three
     * distinct IDs. Passing one where another is expected still compiles, because all three are
     * plain ints.
     */
    public static final int club_fragment_msg = 0x7f0d0105;
    public static final int club_fragment_my_community = 0x7f0d0106;
    public static final int club_fragment_mydraft = 0x7f0d0107;
    public static final int club_fragment_mydraft_item_notice = 0x7f0d0108;
    public static final int club_fragment_mypost = 0x7f0d0109;
    public static final int club_fragment_myreply = 0x7f0d010a;
    public static final int club_fragment_new_notice = 0x7f0d010b;
    public static final int club_fragment_new_question = 0x7f0d010c;
    public static final int club_fragment_new_search = 0x7f0d010d;
    public static final int club_fragment_new_tips = 0x7f0d010f;
    public static final int club_fragment_phone_binding_input = 0x7f0d0110;
    public static final int club_fragment_photo = 0x7f0d0111;
    public static final int club_fragment_photolist_tab = 0x7f0d0112;
    public static final int club_fragment_photowork_tab = 0x7f0d0113;
    public static final int club_fragment_post1 = 0x7f0d0114;
    public static final int club_fragment_search_community = 0x7f0d0115;
    public static final int club_fragment_search_faq = 0x7f0d0116;
    public static final int club_fragment_search_notice_and_faq = 0x7f0d0117;
    public static final int club_fragment_search_result_have = 0x7f0d0118;
    public static final int club_fragment_search_result_no = 0x7f0d0119;
    public static final int club_fragment_star = 0x7f0d011a;
    public static final int club_fragment_star_follows = 0x7f0d011b;
    public static final int club_fragment_star_space = 0x7f0d011c;
    public static final int club_fragment_topic_list = 0x7f0d011d;
    public static final int club_fragment_vote2 = 0x7f0d011f;
    /**
     * club_frament_home is the name as declared. References must spell it the same way or they
     * will not compile.
     */
    public static final int club_frament_home = 0x7f0d0122;
    public static final int club_gen_banner_pager = 0x7f0d0124;
    public static final int club_guide_img_layout1 = 0x7f0d0125;
    public static final int club_guide_img_layout2 = 0x7f0d0126;
    public static final int club_guide_img_layout3 = 0x7f0d0127;
    public static final int club_guide_img_layout4 = 0x7f0d0128;
    public static final int club_gv_item_emoji = 0x7f0d0129;
    public static final int club_header_publish_photograph = 0x7f0d012c;
    public static final int club_home_bottom_tab_bar = 0x7f0d012f;
    public static final int club_home_category_textview = 0x7f0d0131;
    public static final int club_home_category_title = 0x7f0d0132;
    public static final int club_home_evaluation_item = 0x7f0d0133;
    public static final int club_home_list_item_galaxy_shop_card = 0x7f0d0135;
    public static final int club_home_news = 0x7f0d0136;
    public static final int club_home_notice_fold = 0x7f0d0137;
    public static final int club_home_notlogin_userinfo = 0x7f0d0138;
    public static final int club_home_pager_adapter_category = 0x7f0d0139;
    public static final int club_home_pager_adapter_evaluation = 0x7f0d013a;
    public static final int club_home_recycle_item_photography_banner = 0x7f0d013e;
    public static final int club_home_recycle_item_top_banner = 0x7f0d013f;
    public static final int club_home_recycle_list_item_card = 0x7f0d0143;
    public static final int club_home_recycle_list_item_one = 0x7f0d0144;
    public static final int club_home_recycle_list_itemtitle = 0x7f0d0146;
    public static final int club_home_tips = 0x7f0d0147;
    public static final int club_home_tips_fold = 0x7f0d0148;
    public static final int club_home_version_update_pop = 0x7f0d014a;
    public static final int club_include_left_drawer_top = 0x7f0d014d;
    public static final int club_include_left_drawer_top_dynamic = 0x7f0d014e;
    public static final int club_item_activity_forum_list_rv = 0x7f0d0150;
    public static final int club_item_activity_mycommunity_fans = 0x7f0d0152;
    public static final int club_item_choose_time = 0x7f0d0154;
    public static final int club_item_clan_member_grid_empty = 0x7f0d0155;
    public static final int club_item_clan_member_grid_item = 0x7f0d0156;
    public static final int club_item_clan_member_group_bottom = 0x7f0d0157;
    public static final int club_item_clan_member_group_header = 0x7f0d0158;
    public static final int club_item_clan_member_recyle_header = 0x7f0d0159;
    public static final int club_item_clan_no_data = 0x7f0d015a;
    public static final int club_item_edit_vote = 0x7f0d015b;
    public static final int club_item_forum_normal = 0x7f0d015c;
    public static final int club_item_forum_top = 0x7f0d015d;
    public static final int club_item_hidden_setting = 0x7f0d015e;
    public static final int club_item_his_invivation = 0x7f0d015f;
    public static final int club_item_his_photo = 0x7f0d0160;
    public static final int club_item_his_reply = 0x7f0d0161;
    public static final int club_item_hot_key = 0x7f0d0162;
    public static final int club_item_image_picker_uilib = 0x7f0d0163;
    public static final int club_item_load_more = 0x7f0d0165;
    public static final int club_item_msg_mine = 0x7f0d0166;
    public static final int club_item_msg_notification = 0x7f0d0167;
    public static final int club_item_msg_private_chat = 0x7f0d0168;
    public static final int club_item_no_more = 0x7f0d016a;
    public static final int club_item_photo_folder = 0x7f0d016b;
    public static final int club_item_photo_tab_list_item = 0x7f0d016c;
    public static final int club_item_photo_tab_list_top_item = 0x7f0d016d;
    public static final int club_item_photo_z_item = 0x7f0d016e;
    public static final int club_item_private_chat_left = 0x7f0d016f;
    public static final int club_item_private_chat_right = 0x7f0d0170;
    public static final int club_item_publish_photograph2 = 0x7f0d0171;
    public static final int club_item_replies_activity_rv = 0x7f0d0174;
    public static final int club_item_report = 0x7f0d0175;
    public static final int club_item_result_faq = 0x7f0d0176;
    public static final int club_item_result_notice = 0x7f0d0177;
    public static final int club_item_result_tips = 0x7f0d0178;
    public static final int club_item_right_drawer = 0x7f0d0179;
    public static final int club_item_right_drawer_son = 0x7f0d017a;
    public static final int club_item_search_result = 0x7f0d017b;
    public static final int club_item_search_type = 0x7f0d017c;
    public static final int club_item_theme_draft = 0x7f0d017f;
    public static final int club_item_theme_post = 0x7f0d0180;
    public static final int club_item_theme_reply = 0x7f0d0181;
    public static final int club_item_voc_post_rv = 0x7f0d0182;
    public static final int club_item_zervice_other = 0x7f0d0183;
    public static final int club_item_zervice_top = 0x7f0d0184;
    public static final int club_item_zme_post_rv = 0x7f0d0185;
    public static final int club_item_zmes_detail_comment = 0x7f0d0186;
    public static final int club_item_zmes_detail_comment_sub = 0x7f0d0187;
    public static final int club_item_zmes_detail_comment_sub_more = 0x7f0d0188;
    public static final int club_layout_edittext_delete = 0x7f0d018a;
    public static final int club_layout_edittext_remind = 0x7f0d018b;
    public static final int club_layout_edittext_verify = 0x7f0d018c;
    public static final int club_layout_emoji = 0x7f0d018d;
    public static final int club_layout_my_campaign_user_item = 0x7f0d018e;
    public static final int club_layout_permission_alert_uilib = 0x7f0d0199;
    public static final int club_layout_phone_verify = 0x7f0d019a;
    public static final int club_loadmore_default_footer = 0x7f0d019c;
    public static final int club_menu_item_bottom = 0x7f0d019e;
    public static final int club_menu_item_center = 0x7f0d019f;
    public static final int club_menu_item_head = 0x7f0d01a0;
    public static final int club_menu_item_notitle_center = 0x7f0d01a1;
    /**
     * Tab layouts such as club_msg_tab, club_my_tab, club_star_tab and club_zmes_tab are each
     * their own entry. Nothing in this class groups them, so every one is referenced by its own
     * constant.
     */
    public static final int club_msg_tab = 0x7f0d01a6;
    public static final int club_my_campaign_exchange = 0x7f0d01a7;
    public static final int club_my_campaign_exchange_item = 0x7f0d01a8;
    public static final int club_my_campaign_item = 0x7f0d01a9;
    public static final int club_my_campaign_item_txt = 0x7f0d01aa;
    public static final int club_my_campaign_topic = 0x7f0d01ab;
    public static final int club_my_campaign_topic_item = 0x7f0d01ac;
    public static final int club_my_community_tab = 0x7f0d01ad;
    public static final int club_my_tab = 0x7f0d01ae;
    public static final int club_os_activity_community = 0x7f0d01af;
    public static final int club_os_activity_forum_list = 0x7f0d01b0;
    public static final int club_os_activity_friend_community = 0x7f0d01b2;
    public static final int club_os_activity_hybird_base = 0x7f0d01b3;
    public static final int club_os_home_fragment = 0x7f0d01b4;
    public static final int club_os_normalpost_fragment = 0x7f0d01b5;
    public static final int club_os_postmain_activity = 0x7f0d01b7;
    public static final int club_os_reply_activity = 0x7f0d01b8;
    public static final int club_os_search_activity_major = 0x7f0d01b9;
    public static final int club_os_search_activity_result = 0x7f0d01ba;
    public static final int club_os_selecttopic = 0x7f0d01bb;
    public static final int club_os_theme_activity = 0x7f0d01bc;
    public static final int club_os_theme_fragment = 0x7f0d01bd;
    public static final int club_os_theme_post_item = 0x7f0d01be;
    public static final int club_os_theme_reply_item = 0x7f0d01bf;
    public static final int club_os_topictv = 0x7f0d01c0;
    public static final int club_pager_item_emoji = 0x7f0d01c1;
    public static final int club_phone_type_list = 0x7f0d01c4;
    public static final int club_phone_type_list_item = 0x7f0d01c5;
    public static final int club_phone_type_list_sub_item = 0x7f0d01c6;
    public static final int club_photo_bga_banner_item_image = 0x7f0d01c7;
    public static final int club_photo_dialog = 0x7f0d01c8;
    public static final int club_pop_clan_set_select_lv = 0x7f0d01ca;
    public static final int club_popup_share = 0x7f0d01cb;
    public static final int club_popupwindow_search_choose_content = 0x7f0d01cc;
    public static final int club_popupwindow_search_content = 0x7f0d01cd;
    public static final int club_post_layout_publish_insert = 0x7f0d01ce;
    public static final int club_post_option_topicsgrid = 0x7f0d01cf;
    public static final int club_post_optiongrid = 0x7f0d01d0;
    public static final int club_recycle_list_item_no_more = 0x7f0d01d3;
    public static final int club_reply_input_dialog = 0x7f0d01d4;
    public static final int club_rich_editor_activity_uilib = 0x7f0d01d5;
    public static final int club_search_item_no_more = 0x7f0d01d6;
    public static final int club_search_loadmore_footer = 0x7f0d01d7;
    public static final int club_sorting_list = 0x7f0d01d8;
    public static final int club_star_disagreement_dialog = 0x7f0d01d9;
    public static final int club_star_follows_interested = 0x7f0d01da;
    public static final int club_star_follows_interested_item = 0x7f0d01db;
    public static final int club_star_follows_item = 0x7f0d01dc;
    public static final int club_star_follows_no_follows = 0x7f0d01dd;
    public static final int club_star_follows_no_follows_item = 0x7f0d01de;
    public static final int club_star_space_item = 0x7f0d01df;
    public static final int club_star_space_item_spinner_choose = 0x7f0d01e0;
    public static final int club_star_space_item_topic = 0x7f0d01e1;
    public static final int club_star_space_spinner_choose = 0x7f0d01e2;
    public static final int club_star_space_tab = 0x7f0d01e3;
    public static final int club_star_tab = 0x7f0d01e4;
    /**
     * club_system_dialog is distinct from club_common_dialog (0x7f0d00d6) and club_dialog_common
     * (0x7f0d00e2). Those two share the same words in a different order, so check the word order
     * before using either.
     */
    public static final int club_system_dialog = 0x7f0d01e6;
    public static final int club_tab_item = 0x7f0d01e8;
    public static final int club_tab_item_view = 0x7f0d01e9;
    public static final int club_tab_item_view2 = 0x7f0d01ea;
    public static final int club_topic_text_linear_layout = 0x7f0d01eb;
    public static final int club_topic_text_span = 0x7f0d01ec;
    public static final int club_topiclist_item = 0x7f0d01ed;
    public static final int club_topiclist_tab = 0x7f0d01ee;
    public static final int club_upload_img_progress_pop = 0x7f0d01ef;
    public static final int club_view_avatar = 0x7f0d01f1;
    public static final int club_view_clan_set_item = 0x7f0d01f2;
    public static final int club_view_dialog_fab = 0x7f0d01f3;
    public static final int club_view_fab_sub = 0x7f0d01f4;
    public static final int club_view_reset_password_input_account = 0x7f0d01f5;
    public static final int club_view_reset_password_modify = 0x7f0d01f6;
    public static final int club_view_reset_password_result = 0x7f0d01f7;
    public static final int club_view_reset_password_security_verify = 0x7f0d01f8;
    public static final int club_vote_datepicker = 0x7f0d01fa;
    public static final int club_vote_item = 0x7f0d01fb;
    public static final int club_window_at_txt = 0x7f0d01fc;
    public static final int club_window_at_user = 0x7f0d01fd;
    public static final int club_xingzuan_dialog = 0x7f0d01fe;
    public static final int club_xingzuan_exchange_dialog = 0x7f0d01ff;
    public static final int club_xingzuan_incentives_dialog = 0x7f0d0200;
    public static final int club_z_activity_mygalaxy = 0x7f0d0201;
    public static final int club_z_activity_zurprise_detail = 0x7f0d0202;
    public static final int club_z_certification_dialog = 0x7f0d0203;
    public static final int club_z_choose_pop = 0x7f0d0204;
    public static final int club_z_commonforum_rv_item = 0x7f0d0205;
    public static final int club_z_dialog_lookforward = 0x7f0d0206;
    public static final int club_z_dialog_qrcode = 0x7f0d0207;
    public static final int club_z_dialog_share = 0x7f0d0208;
    /**
     * This field name ends in a single letter; its value is only an index, like every other entry.
     */
    public static final int club_z_fragment_b = 0x7f0d020a;
    public static final int club_z_fragment_myactivity = 0x7f0d020b;
    public static final int club_z_fragment_mycollection = 0x7f0d020c;
    public static final int club_z_fragment_mycontent = 0x7f0d020d;
    public static final int club_z_fragment_mypost = 0x7f0d020e;
    public static final int club_z_fragment_myticket = 0x7f0d020f;
    public static final int club_z_fragment_space = 0x7f0d0210;
    public static final int club_z_fragment_zervice = 0x7f0d0211;
    public static final int club_z_fragment_zurprise = 0x7f0d0212;
    public static final int club_z_group_title_dialog = 0x7f0d0213;
    public static final int club_z_item_myactivity = 0x7f0d0214;
    public static final int club_z_item_mycollection = 0x7f0d0215;
    public static final int club_z_item_mygalaxy_post = 0x7f0d0216;
    public static final int club_z_item_mygalaxy_reply = 0x7f0d0217;
    public static final int club_z_item_myticket = 0x7f0d0218;
    public static final int club_z_item_spinner_choose = 0x7f0d0219;
    public static final int club_z_item_spinner_skill_choose = 0x7f0d021a;
    public static final int club_z_item_spinner_zircle = 0x7f0d021b;
    public static final int club_z_item_zprise_detail = 0x7f0d021c;
    public static final int club_z_item_zprise_fold = 0x7f0d021d;
    public static final int club_z_item_zprise_hot = 0x7f0d021e;
    public static final int club_z_item_zprise_tab = 0x7f0d021f;
    public static final int club_z_my_galaxy_tab = 0x7f0d0221;
    public static final int club_z_my_tab = 0x7f0d0222;
    public static final int club_z_mycontent_tab = 0x7f0d0223;
    public static final int club_z_post_tab_view = 0x7f0d0227;
    public static final int club_z_space_item_topic = 0x7f0d0228;
    public static final int club_z_space_more_topic_dialog = 0x7f0d0229;
    public static final int club_z_tab_item = 0x7f0d022a;
    public static final int club_z_zircle_tab_left = 0x7f0d022b;
    public static final int club_z_zprise_spinner_choose = 0x7f0d022c;
    /**
     * The club_zircle_common_ dialog layouts are separate entries from the club_common_ dialog
     * ones with similar suffixes. Updating one set does not change the other.
     */
    public static final int club_zircle_common_dialog = 0x7f0d022d;
    public static final int club_zircle_common_single_confirm_dialog = 0x7f0d022e;
    public static final int club_zircle_home_head_view = 0x7f0d022f;
    public static final int club_zircle_home_item_img = 0x7f0d0230;
    public static final int club_zircle_home_item_img1 = 0x7f0d0231;
    public static final int club_zircle_home_item_more = 0x7f0d0232;
    public static final int club_zircle_home_item_video = 0x7f0d0233;
    public static final int club_zircle_home_item_video_img = 0x7f0d0234;
    public static final int club_zmes_fragment = 0x7f0d0236;
    public static final int club_zmes_fragment_frame = 0x7f0d0237;
    public static final int club_zmes_header_view = 0x7f0d0238;
    public static final int club_zmes_item_choose = 0x7f0d0239;
    public static final int club_zmes_tab = 0x7f0d023a;
    public static final int club_zpremier_dialog = 0x7f0d023c;
    public static final int club_zpremier_inside_browser_activity = 0x7f0d023d;
    public static final int club_zpremier_right_bar_item = 0x7f0d023e;
    public static final int club_zpremier_right_bar_tab_item = 0x7f0d023f;
    /**
     * Indices jump from 0x023f to 0x0251 here, and the last few entries are spread widely, ending
     * at 0x04aa. Range checks such as "id less than N" do not identify a group of these layouts.
     */
    public static final int cube_ptr_classic_default_header = 0x7f0d0251;
    /**
     * Entries from here on have no club_ prefix but still carry package 0x7f and type 0x0d, so
     * they sit in the same table as the club layouts.
     */
    public static final int dialog_fragment_policy_new = 0x7f0d02bd;
    public static final int home_floating_action_button_layout = 0x7f0d02fb;
    public static final int home_floating_fab_item = 0x7f0d02fc;
    public static final int layout_item_banner = 0x7f0d030b;
    public static final int layout_item_category_default1 = 0x7f0d030d;
    public static final int layout_type_banner = 0x7f0d0319;
    public static final int layout_type_banner1 = 0x7f0d031a;
    /**
     * text_linear_layout (0x7f0d0482) and club_topic_text_linear_layout (0x7f0d01eb) are different
     * resources. Inflating one where the other's child IDs are expected will not find those
     * children.
     */
    public static final int text_linear_layout = 0x7f0d0482;
    public static final int zmes_list_center_header_item = 0x7f0d04a5;
    public static final int zmes_mine_center_list_item = 0x7f0d04a8;
    /**
     * This is the highest entry index in the class, 0x04aa, which is 1194. All IDs are positive
     * ints, so none of them collides with 0, which Android treats as "no resource".
     */
    public static final int zpremier_right_bar_fragment = 0x7f0d04aa;

}
