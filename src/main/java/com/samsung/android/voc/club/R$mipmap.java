package com.samsung.android.voc.club;

/**
 * Resource ID constants for the mipmap type. Each value packs package, type and entry as
 * 0xPPTTEEEE, and every ID here shares the 0x7f0f prefix. As static final int fields they are
 * compile-time constants that javac copies into each class reading them, so a changed value only
 * takes effect once those classes are recompiled.
 */
public final class R$mipmap {
    /**
     * Worked example: 2131689472 is 0x7f0f0000, which is package 0x7f, type 0x0f, entry 0.
     */
    public static final int app_icon = 2131689472;
    public static final int badge_event_end = 2131689475;
    public static final int badge_event_on = 2131689476;
    public static final int badge_event_start = 2131689477;
    public static final int beta_explore_image_new = 2131689479;
    public static final int beta_explore_image_new_fold = 2131689480;
    /**
     * Entry numbers are not consecutive across this class. btn_all_arrow_down is entry 14 and
     * club_clan_exit is entry 21. Never derive one ID from another by adding an offset; always
     * refer to the named field.
     */
    public static final int btn_all_arrow_down = 2131689486;
    public static final int btn_all_arrow_up = 2131689487;
    public static final int club_clan_exit = 2131689493;
    public static final int club_clan_join = 2131689494;
    public static final int club_forum_list_loading = 2131689496;
    public static final int club_home_default_1276x360 = 2131689498;
    public static final int club_home_default_338x204 = 2131689499;
    public static final int club_home_default_338x418 = 2131689500;
    public static final int club_home_default_384x480 = 2131689501;
    public static final int club_home_kv_default = 2131689502;
    public static final int club_home_kv_default_fold = 2131689503;
    public static final int club_home_p1 = 2131689504;
    public static final int club_home_p2_24 = 2131689505;
    public static final int club_ic_account_mygalaxy = 2131689506;
    public static final int club_ic_account_mygalaxy_new = 2131689507;
    public static final int club_ic_auth_2 = 2131689523;
    public static final int club_ic_b_on = 2131689527;
    public static final int club_ic_back_left_b = 2131689530;
    public static final int club_ic_blue_arrow = 2131689539;
    public static final int club_ic_category_all = 2131689545;
    public static final int club_ic_data_delete = 2131689577;
    public static final int club_ic_data_delete_dark = 2131689578;
    public static final int club_ic_edit_mygalaxy = 2131689583;
    public static final int club_ic_edit_on = 2131689585;
    public static final int club_ic_expression_on = 2131689589;
    public static final int club_ic_forum_user = 2131689603;
    public static final int club_ic_home_close_nav = 2131689616;
    public static final int club_ic_home_focus = 2131689617;
    public static final int club_ic_home_noimg00 = 2131689618;
    public static final int club_ic_home_noimg01 = 2131689619;
    public static final int club_ic_home_noimg02 = 2131689620;
    public static final int club_ic_home_normal = 2131689621;
    public static final int club_ic_img_black = 2131689625;
    /**
     * club_ic_launcher is 2131689629, which is 0x7f0f009d (entry 157). Because its value differs
     * from app_icon, the two names cannot be used interchangeably where an ID is compared.
     */
    public static final int club_ic_launcher = 2131689629;
    public static final int club_ic_load_fail = 2131689642;
    public static final int club_ic_load_fail_dark = 2131689643;
    public static final int club_ic_loading_data = 2131689644;
    public static final int club_ic_loading_data_dark = 2131689645;
    public static final int club_ic_logout = 2131689652;
    public static final int club_ic_logout_new = 2131689653;
    public static final int club_ic_menu_black = 2131689661;
    public static final int club_ic_more_image = 2131689671;
    public static final int club_ic_my_campaign_topic = 2131689675;
    public static final int club_ic_no_abnormal = 2131689683;
    public static final int club_ic_no_abnormal_dark = 2131689684;
    public static final int club_ic_no_authority = 2131689685;
    public static final int club_ic_no_authority_dark = 2131689686;
    public static final int club_ic_post_h1 = 2131689723;
    public static final int club_ic_post_h1_white = 2131689724;
    public static final int club_ic_post_h2 = 2131689725;
    public static final int club_ic_post_h2_white = 2131689726;
    public static final int club_ic_post_h3 = 2131689727;
    public static final int club_ic_post_h3_white = 2131689728;
    public static final int club_ic_post_h4 = 2131689729;
    public static final int club_ic_post_h4_white = 2131689730;
    public static final int club_ic_post_italic = 2131689733;
    public static final int club_ic_post_italic_white = 2131689734;
    public static final int club_ic_posting_img_on = 2131689736;
    public static final int club_ic_release_info = 2131689764;
    public static final int club_ic_release_info2 = 2131689765;
    public static final int club_ic_release_task = 2131689766;
    public static final int club_ic_release_voc = 2131689767;
    public static final int club_ic_release_zircle2 = 2131689769;
    public static final int club_ic_search_black = 2131689784;
    public static final int club_ic_section_focus = 2131689790;
    public static final int club_ic_section_normal = 2131689791;
    public static final int club_ic_select_prevs = 2131689793;
    public static final int club_ic_selection_add = 2131689795;
    public static final int club_ic_sign = 2131689802;
    public static final int club_ic_sign2 = 2131689803;
    public static final int club_ic_sign_pres2 = 2131689805;
    public static final int club_ic_star_off = 2131689814;
    public static final int club_ic_star_on = 2131689815;
    public static final int club_ic_star_space_arrow_down = 2131689816;
    public static final int club_ic_star_space_arrow_up = 2131689817;
    public static final int club_ic_star_space_check = 2131689818;
    public static final int club_ic_t_on = 2131689827;
    public static final int club_ic_user_mygalaxy = 2131689836;
    public static final int club_ic_v = 2131689839;
    public static final int club_ic_voc_replied = 2131689840;
    public static final int club_ic_voc_replied_big = 2131689841;
    public static final int club_ic_voc_resolved = 2131689842;
    public static final int club_ic_voc_resolved_big = 2131689843;
    public static final int club_ic_voc_unresolved = 2131689844;
    public static final int club_ic_voc_unresolved_big = 2131689845;
    public static final int club_ic_z_collect_normal = 2131689850;
    public static final int club_ic_z_collect_selected = 2131689851;
    public static final int club_ic_z_like_normal = 2131689852;
    public static final int club_ic_z_like_selected = 2131689853;
    public static final int club_ic_zme_detail_like_off = 2131689857;
    public static final int club_ic_zme_detail_like_on = 2131689858;
    public static final int club_ic_zme_detail_star_off = 2131689860;
    public static final int club_ic_zme_detail_star_on = 2131689861;
    public static final int club_ic_zmes_detail_menu = 2131689865;
    public static final int club_iv_beta_perfecture_notice = 2131689872;
    public static final int club_iv_beta_perfecture_recruiting = 2131689873;
    public static final int club_iv_my_campaign_bg = 2131689874;
    public static final int club_iv_my_campaign_fold_bg = 2131689875;
    public static final int club_iv_photo_hide = 2131689876;
    public static final int club_iv_photo_normal = 2131689877;
    public static final int club_iv_photo_show = 2131689879;
    public static final int club_no_data = 2131689880;
    public static final int club_no_network = 2131689881;
    public static final int club_post_ic_b = 2131689889;
    public static final int club_post_ic_edit = 2131689890;
    public static final int club_post_ic_expression = 2131689891;
    public static final int club_post_ic_posting_img = 2131689893;
    public static final int club_post_ic_t = 2131689894;
    public static final int club_ptr_rotate_arrow = 2131689895;
    public static final int club_z_collection_off = 2131689903;
    public static final int club_z_collection_on = 2131689904;
    public static final int club_z_contents = 2131689905;
    public static final int club_z_reply = 2131689921;
    public static final int club_z_wait = 2131689922;
    public static final int club_z_wait_new = 2131689923;
    /**
     * The 0x7f0f prefix holds through the last field. 2131690104 is 0x7f0f0278 (entry 632), well
     * inside the 16-bit entry range.
     */
    public static final int share_icon = 2131690104;
    public static final int spinner_white_16 = 2131690105;
}
