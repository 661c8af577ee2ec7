package com.samsung.android.voc.club;

/**
 * The ids this package's resources had, moved here from its R$type classes. The build pins them
 * (build/Resources.java) and generates the R that is compiled, so every id keeps its value.
 */
public final class R {
    /**
     * Animation resource IDs. As static final int literals, they are copied into every class that
     * reads them when that class is compiled.
     */
    public static final class anim {
        public static final int club_push_bottom_dialog_out = 2130771978;
        public static final int club_push_view_left_in = 2130771981;
        public static final int club_push_view_left_out = 2130771982;
        public static final int club_push_view_right_in = 2130771983;
        public static final int club_push_view_right_out = 2130771984;
        public static final int fab_fade_in = 2130771991;
        public static final int fab_fade_out = 2130771992;
        public static final int fade_in = 2130771993;
        public static final int fade_out = 2130771994;
    }

    /**
     * Color resource IDs, not ARGB values. Resolve them through Resources or ContextCompat before
     * painting, or the identifier number itself is drawn as a color.
     */
    public static final class color {
        /**
         * These short names are used exactly as they stand, because callers refer to each field by its
         * exact name.
         */
        public static final int ax = 2131099709;
        public static final int bg = 2131099727;
        public static final int club_adver_skip_background = 2131099772;
        public static final int club_base_background = 2131099773;
        public static final int club_clan_list_text_nor = 2131099783;
        public static final int club_clan_list_text_sel = 2131099784;
        public static final int club_colorBlack = 2131099799;
        public static final int club_colorLightgray = 2131099800;
        public static final int club_colorWhite = 2131099803;
        /**
         * Hex-like suffixes are only part of the name. The int is an identifier, so the shade comes
         * from the resolved resource, not from the name.
         */
        public static final int club_color_0072DE = 2131099804;
        public static final int club_color_0381fe = 2131099807;
        public static final int club_color_227aff = 2131099808;
        public static final int club_color_252525 = 2131099809;
        public static final int club_color_858585 = 2131099824;
        public static final int club_color_9A6557 = 2131099827;
        public static final int club_color_e99274 = 2131099848;
        public static final int club_color_forum_text_content_son = 2131099860;
        public static final int club_color_search_gray_tv = 2131099877;
        public static final int club_color_text_unimportant = 2131099880;
        public static final int club_color_white = 2131099881;
        public static final int club_common_content_color = 2131099883;
        public static final int club_common_title_color = 2131099884;
        public static final int club_forum_text_content = 2131099896;
        public static final int club_home_252525 = 2131099919;
        public static final int club_home_505050_fafafa = 2131099922;
        public static final int club_home_center_white = 2131099928;
        public static final int club_home_f2f2f2 = 2131099931;
        public static final int club_home_white = 2131099934;
        public static final int club_mine_colorBlack = 2131099959;
        public static final int club_mine_colorWhite = 2131099961;
        public static final int club_mine_color_252525 = 2131099965;
        public static final int club_mine_color_858585 = 2131099973;
        public static final int club_mine_notchange_color_252525 = 2131099990;
        public static final int club_mine_text_black = 2131099993;
        public static final int club_msg_bg = 2131099998;
        public static final int club_msg_channel_community = 2131099999;
        public static final int club_msg_notice_detail_bg = 2131100005;
        public static final int club_msg_text_expand = 2131100015;
        public static final int club_msg_text_tab = 2131100017;
        public static final int club_msg_text_title = 2131100019;
        public static final int club_msg_text_url = 2131100021;
        public static final int club_msg_title = 2131100022;
        public static final int club_mycommunity_black = 2131100027;
        public static final int club_mycommunity_tab_title = 2131100045;
        public static final int club_pub_black = 2131100057;
        public static final int club_pub_colorWhite = 2131100063;
        public static final int club_star_content_color = 2131100092;
        public static final int club_star_space_bg = 2131100096;
        public static final int club_star_tab_select = 2131100098;
        public static final int club_text_black = 2131100105;
        public static final int club_tint_color = 2131100107;
        public static final int club_title_drawable_tint_color = 2131100112;
        public static final int club_transparent = 2131100114;
        /**
         * Every field is a compile-time constant. Callers compiled against an older value keep that
         * old number until they are rebuilt, so a value cannot be changed here alone.
         */
        public static final int club_z_mygalaxy_primary = 2131100130;
        public static final int club_z_tab_text_666666 = 2131100135;
        public static final int club_z_text_666666 = 2131100139;
        public static final int club_z_ticket_background = 2131100143;
        public static final int club_z_ticket_overdue_background = 2131100144;
        public static final int club_zems_white = 2131100147;
        public static final int club_zircle_darkmode_background = 2131100156;
        public static final int club_zircle_home_tab_line = 2131100158;
        public static final int club_zme_post_text = 2131100169;
        public static final int club_zme_post_title = 2131100170;
        public static final int club_zme_post_topic_un_selected = 2131100173;
        public static final int club_zmes_000000 = 2131100177;
        public static final int club_zmes_636363 = 2131100178;
        public static final int club_zmes_C66 = 2131100181;
        public static final int club_zmes_bottom_color = 2131100187;
        public static final int club_zmes_detail_sub_content = 2131100190;
        public static final int club_zmes_fcfcfc = 2131100191;
        public static final int club_zmes_input_text_color = 2131100192;
        public static final int club_zmes_underline = 2131100201;
        /**
         * color_0072DE and club_color_0072DE hold different IDs (2131100206 vs 2131099804). Changing
         * the resource behind one leaves the other as it was.
         */
        public static final int color_0072DE = 2131100206;
        public static final int editTextHint = 2131100363;
        public static final int editTextNormal = 2131100364;
        public static final int fab_bg = 2131100371;
        public static final int fab_selected_bg = 2131100374;
        public static final int sub_fab_bg = 2131101404;
        public static final int text_color_common_0 = 2131101520;
        /**
         * transparent and club_transparent are also separate IDs, so a lookup by one never resolves
         * the other.
         */
        public static final int transparent = 2131101544;
        // Named for the bare color ids of the child mode screens (tips dialog's navigation bar, retrieve-password link and its highlight), pinned to the numbers they use.
        public static final int club_child_model_navigation_bar = 2131099802;
        public static final int club_child_model_link = 2131101197;
        public static final int club_child_model_link_highlight = 2131101878;
    }

    /**
     * Dimension resource IDs. Read sizes with getDimension or getDimensionPixelSize; club_10dp holds
     * 2131165258, not 10.
     */
    public static final class dimen {
        public static final int club_0dp = 2131165253;
        public static final int club_10dp = 2131165258;
        public static final int club_11dp = 2131165262;
        public static final int club_15dp = 2131165285;
        public static final int club_17dp = 2131165294;
        public static final int club_18dp = 2131165299;
        public static final int club_24dp = 2131165317;
        public static final int club_40dp = 2131165351;
        public static final int club_45dp = 2131165356;
        public static final int club_dp_24 = 2131165401;
        public static final int club_dp_replies_10 = 2131165402;
        public static final int club_dp_web_gototop_margin_bottom = 2131165403;
        public static final int club_glo_layout_padding = 2131165412;
        public static final int club_zircle_head_height = 2131165420;
        public static final int fab_floating_margin_bottom = 2131165763;
        public static final int fab_margin_bottom = 2131165764;
        public static final int sub_fab_additional_movement = 2131167184;
        public static final int sub_fab_movement = 2131167187;
    }

    /**
     * Drawable resource IDs. They carry no image data and must be resolved through Resources or
     * ContextCompat before use.
     */
    public static final class drawable {
        public static final int actionbar_up_button = 2131230750;
        public static final int bga_banner_point_bg = 2131230823;
        public static final int bga_banner_selector_point_solid = 2131230827;
        /**
         * The collapse and expand drawables have their own IDs. Switching between the two states means
         * setting the other field, not changing a value.
         */
        public static final int club_anim_fab_collapse = 2131230911;
        public static final int club_anim_fab_expand = 2131230912;
        public static final int club_banner_bottom_shadow = 2131230913;
        public static final int club_base_bg_round = 2131230919;
        public static final int club_base_bg_round_bottom = 2131230922;
        public static final int club_base_bg_round_mid = 2131230932;
        public static final int club_base_bg_round_top = 2131230933;
        public static final int club_bg_forum_item = 2131230943;
        public static final int club_bg_z_space_title = 2131230955;
        public static final int club_bottom_zme_detail_bar_bg = 2131230962;
        public static final int club_bottom_zpremier_social_bar_bg = 2131230963;
        public static final int club_charIndexColor = 2131230964;
        public static final int club_clan_join_shape = 2131230966;
        public static final int club_clan_not_join_shape = 2131230971;
        public static final int club_collect_icon_selector = 2131230973;
        public static final int club_dialog_cancel_background = 2131231004;
        public static final int club_dialog_confirm_background = 2131231006;
        public static final int club_fans_has_attention = 2131231012;
        public static final int club_fans_not_attention = 2131231013;
        public static final int club_ic_collect_focus = 2131231037;
        public static final int club_ic_fabulous_pres = 2131231040;
        public static final int club_ic_praise_selector = 2131231044;
        public static final int club_icon_notice2 = 2131231056;
        public static final int club_icon_tips2 = 2131231059;
        public static final int club_iv_clan_navigation_nearby_searching = 2131231063;
        public static final int club_iv_star_clan = 2131231064;
        /**
         * Each _fold variant has an ID distinct from its unfolded form (2131231065 vs 2131231064), so
         * both states are separate lookups.
         */
        public static final int club_iv_star_clan_fold = 2131231065;
        public static final int club_iv_star_photograph = 2131231066;
        public static final int club_iv_star_photograph_fold = 2131231067;
        public static final int club_iv_star_topic = 2131231068;
        public static final int club_iv_star_topic_fold = 2131231069;
        public static final int club_msg_channel_community = 2131231074;
        public static final int club_msg_channel_get_help = 2131231075;
        public static final int club_msg_checkbox_bg = 2131231076;
        public static final int club_msg_tab_select = 2131231079;
        public static final int club_mytab_bg = 2131231083;
        public static final int club_post_graydeep_drak_selector = 2131231094;
        public static final int club_post_graydeep_nothing_selector = 2131231095;
        public static final int club_post_shape_color_btn_black = 2131231101;
        public static final int club_post_shape_color_btn_blue = 2131231102;
        public static final int club_post_shape_color_btn_cyan = 2131231103;
        public static final int club_post_shape_color_btn_greendeep = 2131231104;
        public static final int club_post_shape_color_btn_greentint = 2131231105;
        public static final int club_post_shape_color_btn_orange = 2131231106;
        public static final int club_post_shape_color_btn_pink = 2131231107;
        public static final int club_post_shape_color_btn_red = 2131231108;
        public static final int club_post_shape_color_btn_yellow = 2131231109;
        public static final int club_progress_bar_states = 2131231113;
        public static final int club_shape_circular_tag_choose_bg = 2131231146;
        public static final int club_shape_publish_insert_background = 2131231157;
        public static final int club_shape_tips_bg = 2131231160;
        public static final int club_star_follows_bg = 2131231164;
        public static final int club_star_has_follows_bg = 2131231165;
        public static final int club_star_space_at_bg_btn_round = 2131231166;
        public static final int club_star_space_bg_topic_selected = 2131231169;
        public static final int club_star_space_bg_topic_unselected = 2131231170;
        public static final int club_tab_base_bg_nor = 2131231184;
        public static final int club_tab_text_bg = 2131231191;
        public static final int club_z_home_tab_zircle_selector = 2131231214;
        public static final int club_z_home_tab_zme_selector = 2131231215;
        public static final int club_z_home_tab_zspace_selector = 2131231216;
        public static final int club_z_home_tab_zurprise_selector = 2131231217;
        public static final int club_z_layer_bg = 2131231218;
        public static final int club_z_loading = 2131231219;
        public static final int club_z_space_tab_color = 2131231224;
        public static final int club_z_tab_bg_radius2 = 2131231226;
        public static final int club_z_tab_bg_radius20 = 2131231227;
        public static final int club_zircle_dialog_confirm_bg_blue = 2131231239;
        public static final int club_zme_edit_shape = 2131231244;
        public static final int club_zpost_bg_select = 2131231252;
        public static final int club_zpost_bg_unselect = 2131231253;
        public static final int club_zprise_spinner_popup_view = 2131231255;
        /**
         * guide1 to guide3 happen to be consecutive (2131231605 to 2131231607). Refer to each one by
         * name, because nothing here makes that numbering a rule to compute from.
         */
        public static final int guide1 = 2131231605;
        public static final int guide2 = 2131231606;
        public static final int guide3 = 2131231607;
        public static final int icon_play = 2131231701;
        /**
         * The inbox_ic_ IDs have gaps (2131231706, then 2131231710, then 2131231712), so they cannot
         * be reached by adding an offset to the first one.
         */
        public static final int inbox_ic_airconditioner = 2131231706;
        public static final int inbox_ic_monitor = 2131231710;
        public static final int inbox_ic_others = 2131231712;
        public static final int inbox_ic_pc = 2131231713;
        public static final int inbox_ic_phone = 2131231714;
        public static final int inbox_ic_refrigerator = 2131231715;
        public static final int inbox_ic_tablet = 2131231718;
        public static final int inbox_ic_tv = 2131231719;
        public static final int inbox_ic_washer = 2131231720;
        public static final int inbox_ic_wearable = 2131231721;
        /**
         * The off and on icons are separate IDs, so a toggle must choose the right field for each
         * state.
         */
        public static final int iv_star_follows_collect_off = 2131231732;
        public static final int iv_star_follows_like_off = 2131231734;
        public static final int iv_zmes_topic_like_off = 2131231755;
        public static final int iv_zmes_topic_like_on = 2131231757;
    }

    /**
     * Each field is a view id that layouts and code share: a view is found by this number, not by the
     * field name. A value here must therefore equal the id the packaged resource table gives the same
     * name. A value that differs makes findViewById return null or return a different view.
     */
    public static final class id {
        /**
         * Worked example: 2131361797 is 0x7F0A0005 in hex. Under the Android 0xPPTTEEEE id layout,
         * that is package byte 0x7F, type byte 0x0A and entry 0x0005.
         */
        public static final int AppBarLayout = 2131361797;
        public static final int analytics_layout = 2131361948;
        public static final int analytics_switch_button = 2131361949;
        public static final int appBar_club_notice = 2131361966;
        public static final int appBar_club_search = 2131361967;
        public static final int appBar_club_tips = 2131361968;
        public static final int av_fans_head = 2131362004;
        public static final int av_mycommunity_new_avatar = 2131362005;
        public static final int avatarView = 2131362007;
        public static final int back = 2131362009;
        public static final int badge_dot = 2131362022;
        public static final int banner = 2131362024;
        public static final int banner_indicatorId = 2131362033;
        public static final int banner_zircle = 2131362034;
        public static final int banner_zircle1 = 2131362035;
        public static final int baseweb_webview = 2131362044;
        public static final int bottom_bar = 2131362072;
        public static final int bt_add_img = 2131362098;
        public static final int bt_add_text = 2131362099;
        public static final int bt_cancel = 2131362100;
        public static final int bt_cancel_uilib = 2131362101;
        public static final int bt_common_dialog_cancel = 2131362102;
        public static final int bt_common_dialog_confirm = 2131362103;
        public static final int bt_confirm = 2131362104;
        public static final int bt_confirm_uilib = 2131362105;
        public static final int bt_out_html = 2131362108;
        public static final int bt_reload = 2131362109;
        public static final int bt_return_home = 2131362110;
        public static final int bt_to_system_uilib = 2131362111;
        public static final int btnCancel = 2131362113;
        public static final int btnConfirm = 2131362114;
        public static final int btn_club_activity_postcomon_publishbtn = 2131362126;
        public static final int btn_club_activity_replies = 2131362127;
        public static final int btn_club_dialog_type_d = 2131362128;
        public static final int btn_club_fragment_live_submitmobilekv = 2131362129;
        public static final int btn_club_fragment_live_submitpckv = 2131362130;
        public static final int btn_club_fragment_live_submitphoto = 2131362131;
        public static final int btn_club_home_version_update_not = 2131362132;
        public static final int btn_club_home_version_update_yes = 2131362133;
        public static final int btn_club_z_zme_post = 2131362135;
        public static final int btn_login = 2131362139;
        public static final int btn_rotate = 2131362143;
        public static final int btn_save = 2131362144;
        public static final int button = 2131362151;
        public static final int catrgory_ly = 2131362234;
        public static final int cb = 2131362235;
        public static final int cb_all = 2131362237;
        public static final int cb_llayout = 2131362238;
        public static final int cb_llayout_chat = 2131362239;
        public static final int cb_not_show_anymore = 2131362240;
        public static final int cb_privacy_policy = 2131362241;
        public static final int cb_set_cover = 2131362242;
        public static final int char_view = 2131362256;
        public static final int chk_all = 2131362298;
        public static final int chk_marketing = 2131362300;
        public static final int chk_marketing_txt = 2131362301;
        public static final int chk_share_data = 2131362302;
        public static final int chk_text_age = 2131362303;
        public static final int chk_text_pdc = 2131362306;
        public static final int choose_item = 2131362308;
        public static final int choose_ll = 2131362309;
        public static final int cl_content = 2131362329;
        public static final int cl_title = 2131362330;
        public static final int clan_ll_manage = 2131362335;
        public static final int clan_sel_container = 2131362341;
        public static final int clan_vp_leaderboard = 2131362343;
        public static final int clubEtReport = 2131362357;
        public static final int clubLlEditReport = 2131362358;
        public static final int clubRvReport = 2131362359;
        public static final int clubSwitchBtn = 2131362360;
        public static final int clubTvNoData = 2131362361;
        public static final int clubTvReportType = 2131362362;
        public static final int club_activity_myproduction_best = 2131362368;
        public static final int club_activity_myproduction_signname = 2131362369;
        public static final int club_activity_myproduction_total = 2131362370;
        public static final int club_activity_myproduction_username = 2131362371;
        public static final int club_activity_product_info_bg_ll = 2131362373;
        public static final int club_activity_replies_finish = 2131362375;
        public static final int club_activity_version_update = 2131362379;
        public static final int club_appbar = 2131362380;
        public static final int club_appbar_tips = 2131362381;
        public static final int club_at_tv = 2131362382;
        public static final int club_avatar = 2131362383;
        public static final int club_beta_prefecture_finish = 2131362384;
        public static final int club_beta_prefecture_msg = 2131362385;
        public static final int club_beta_prefecture_search = 2131362386;
        public static final int club_beta_prefecture_title = 2131362387;
        public static final int club_c = 2131362393;
        public static final int club_campaign_bg = 2131362394;
        public static final int club_campaign_iv_back = 2131362395;
        public static final int club_campaign_iv_share = 2131362396;
        public static final int club_campaign_rv = 2131362397;
        public static final int club_campaign_toolbar = 2131362399;
        public static final int club_clan_all_content = 2131362400;
        public static final int club_clan_city_content = 2131362401;
        public static final int club_clan_city_error = 2131362402;
        public static final int club_clan_guide = 2131362404;
        public static final int club_clan_joine = 2131362405;
        public static final int club_clan_leaderboard_point1 = 2131362406;
        public static final int club_clan_leaderboard_point2 = 2131362407;
        public static final int club_clan_member_num_tv = 2131362409;
        public static final int club_clan_nav_finish = 2131362413;
        public static final int club_clan_nav_msg = 2131362414;
        public static final int club_clan_nav_search = 2131362415;
        public static final int club_clan_nav_title = 2131362416;
        public static final int club_clan_nojoine = 2131362418;
        public static final int club_clan_refreshLayout = 2131362419;
        public static final int club_clan_school_content = 2131362420;
        public static final int club_clan_school_error = 2131362421;
        public static final int club_clan_school_tab_layout = 2131362422;
        public static final int club_clan_sidebar = 2131362423;
        public static final int club_club_z_zme_post_finish = 2131362424;
        /**
         * The double underscore is part of the id name and must stay as written. Removing it would
         * name a different, nonexistent id.
         */
        public static final int club_common_dialog__tv = 2131362426;
        public static final int club_commonforum_appbar = 2131362428;
        public static final int club_commonforum_coordina = 2131362431;
        public static final int club_commonforum_finish = 2131362432;
        public static final int club_commonforum_headbar = 2131362433;
        public static final int club_commonforum_item = 2131362434;
        public static final int club_commonforum_ptrlistcontainer = 2131362436;
        public static final int club_commonforum_search = 2131362437;
        public static final int club_commonforum_tab_forumtopic = 2131362438;
        public static final int club_commonforum_tab_ordertype = 2131362439;
        public static final int club_commonforum_tab_product = 2131362440;
        public static final int club_commonforum_tabgroup = 2131362441;
        public static final int club_commonforum_titlecollect = 2131362442;
        public static final int club_commonfourm_item_user = 2131362443;
        public static final int club_commonfouru_ll_comment = 2131362444;
        public static final int club_commonfouru_ll_see = 2131362445;
        public static final int club_container_comment = 2131362446;
        public static final int club_container_web = 2131362447;
        public static final int club_etd_search_input = 2131362449;
        public static final int club_eye = 2131362450;
        public static final int club_forum_collected_ll = 2131362452;
        public static final int club_forum_like_ll = 2131362453;
        public static final int club_forum_problem_ll = 2131362454;
        public static final int club_graphic_view = 2131362455;
        public static final int club_graphic_view_bottom = 2131362456;
        public static final int club_graphic_view_left = 2131362457;
        public static final int club_graphic_view_right = 2131362458;
        public static final int club_graphic_view_top = 2131362459;
        public static final int club_guide_point1 = 2131362461;
        public static final int club_guide_point2 = 2131362462;
        public static final int club_guide_point3 = 2131362463;
        public static final int club_guide_point4 = 2131362464;
        public static final int club_guide_tv2 = 2131362466;
        public static final int club_holder_type = 2131362468;
        public static final int club_home_fragment_fy = 2131362470;
        public static final int club_home_item_img = 2131362471;
        public static final int club_home_item_more = 2131362472;
        public static final int club_home_iv_new_player = 2131362473;
        public static final int club_home_list_img = 2131362475;
        public static final int club_home_list_item_ly = 2131362476;
        public static final int club_home_refreshLayout = 2131362479;
        public static final int club_home_test_floating = 2131362484;
        public static final int club_home_test_guilde = 2131362485;
        public static final int club_home_test_permision = 2131362486;
        public static final int club_home_test_progress = 2131362487;
        public static final int club_home_test_spinner = 2131362488;
        public static final int club_home_tips_content = 2131362489;
        public static final int club_home_tips_ly = 2131362490;
        public static final int club_home_title_icon = 2131362491;
        public static final int club_home_tv_header_name = 2131362493;
        public static final int club_homepageradapter_category = 2131362501;
        public static final int club_homepageradapter_evaluation = 2131362502;
        public static final int club_image = 2131362503;
        public static final int club_input_dialog = 2131362504;
        public static final int club_input_et = 2131362505;
        public static final int club_inside_webview = 2131362506;
        public static final int club_inside_webview_title = 2131362507;
        /**
         * This name does not look like a view. Like every field here, though, it is only an int id,
         * and its 0x7F top byte lets it serve as a setTag key.
         */
        public static final int club_is_fab_opened = 2131362508;
        public static final int club_item_cover = 2131362512;
        public static final int club_iv_arrow = 2131362514;
        public static final int club_iv_avatar = 2131362515;
        public static final int club_iv_campaign = 2131362516;
        public static final int club_iv_collect = 2131362517;
        public static final int club_iv_history = 2131362518;
        public static final int club_iv_hot = 2131362519;
        public static final int club_iv_hot_item = 2131362520;
        public static final int club_iv_img = 2131362521;
        public static final int club_iv_like = 2131362522;
        public static final int club_iv_menu_dynamic_1 = 2131362523;
        public static final int club_iv_menu_dynamic_2 = 2131362524;
        public static final int club_iv_menu_dynamic_3 = 2131362525;
        public static final int club_iv_menu_dynamic_4 = 2131362526;
        public static final int club_iv_praise = 2131362527;
        public static final int club_iv_product = 2131362528;
        public static final int club_iv_qrcode = 2131362529;
        public static final int club_iv_reset = 2131362530;
        public static final int club_iv_rotation = 2131362531;
        public static final int club_iv_share = 2131362532;
        public static final int club_iv_status = 2131362533;
        public static final int club_iv_tab_image = 2131362534;
        public static final int club_iv_ticket_img = 2131362535;
        public static final int club_iv_ticket_overdue = 2131362536;
        public static final int club_iv_top = 2131362537;
        public static final int club_little_line = 2131362540;
        public static final int club_little_red_spot = 2131362541;
        public static final int club_ll_activity_content = 2131362542;
        public static final int club_ll_collect = 2131362543;
        public static final int club_ll_collection_content = 2131362544;
        public static final int club_ll_content = 2131362545;
        public static final int club_ll_main = 2131362546;
        public static final int club_ll_post_content = 2131362547;
        public static final int club_ll_praise = 2131362548;
        public static final int club_ll_qrcode_bg = 2131362549;
        public static final int club_ll_rootview = 2131362550;
        public static final int club_ll_search_input_and_size = 2131362551;
        public static final int club_ll_star_descrption = 2131362553;
        public static final int club_ll_ticket_content = 2131362556;
        public static final int club_menu_bottom_view = 2131362559;
        public static final int club_menu_center_textview = 2131362561;
        public static final int club_menu_notitle_textview = 2131362562;
        public static final int club_mine_cb = 2131362563;
        public static final int club_mine_channels = 2131362564;
        public static final int club_mine_content_layout = 2131362565;
        public static final int club_mine_time = 2131362566;
        public static final int club_my_community_appbar = 2131362567;
        public static final int club_my_community_pager = 2131362568;
        public static final int club_my_community_tab = 2131362569;
        public static final int club_os_activity_forum_list_refreshLayout = 2131362570;
        public static final int club_osbeta_img = 2131362571;
        public static final int club_photo_cancel = 2131362573;
        public static final int club_photo_coodinlayout = 2131362574;
        public static final int club_photo_save = 2131362577;
        public static final int club_photo_share = 2131362578;
        public static final int club_photo_tab = 2131362579;
        public static final int club_photo_tab_content = 2131362580;
        public static final int club_pop_area = 2131362584;
        public static final int club_pop_more_topic = 2131362585;
        public static final int club_popwindow = 2131362586;
        public static final int club_post_btn = 2131362587;
        public static final int club_post_photo_et_content = 2131362588;
        public static final int club_post_photo_et_title = 2131362589;
        public static final int club_ptr_refresh = 2131362590;
        public static final int club_remind_count = 2131362591;
        public static final int club_repley_name = 2131362592;
        public static final int club_repley_postCAddTime = 2131362593;
        public static final int club_replies_toast_txt = 2131362594;
        public static final int club_reply_tv = 2131362595;
        public static final int club_right_bar = 2131362596;
        public static final int club_right_bar_pager = 2131362597;
        public static final int club_right_bar_tab = 2131362598;
        public static final int club_rl_activity_refresh = 2131362599;
        public static final int club_rl_beta_prefecture_refresh = 2131362600;
        public static final int club_rl_collection_refresh = 2131362601;
        public static final int club_rl_post_refresh = 2131362602;
        public static final int club_rl_post_slideotpion = 2131362603;
        public static final int club_rl_search_content = 2131362604;
        public static final int club_rl_ticket_refresh = 2131362605;
        public static final int club_rl_topic_list_refresh = 2131362606;
        public static final int club_rl_z_space_refresh = 2131362607;
        public static final int club_rl_zpremier_list_refresh = 2131362608;
        public static final int club_root_ll = 2131362609;
        public static final int club_rv_activity = 2131362610;
        public static final int club_rv_beta_prefecture = 2131362611;
        public static final int club_rv_collection = 2131362612;
        public static final int club_rv_more_topic = 2131362613;
        public static final int club_rv_post = 2131362614;
        public static final int club_rv_search_result = 2131362615;
        public static final int club_rv_ticket = 2131362616;
        public static final int club_rv_topic_list = 2131362617;
        public static final int club_rv_topic_summary = 2131362618;
        public static final int club_rv_z_space = 2131362619;
        public static final int club_rv_zpremier_list = 2131362620;
        public static final int club_search_viewpager = 2131362621;
        public static final int club_social_bar = 2131362622;
        public static final int club_star_appbar = 2131362623;
        public static final int club_star_follows_refresh = 2131362624;
        public static final int club_star_follows_rv = 2131362625;
        public static final int club_star_iv_clan = 2131362626;
        public static final int club_star_iv_photograph = 2131362627;
        public static final int club_star_iv_topic = 2131362628;
        public static final int club_star_rv = 2131362629;
        public static final int club_star_space_topic_rv = 2131362630;
        public static final int club_star_tab = 2131362631;
        public static final int club_statusbarutil_fake_status_bar_view = 2131362632;
        public static final int club_statusbarutil_translucent_view = 2131362633;
        public static final int club_tab_item_content = 2131362634;
        public static final int club_tab_item_iv = 2131362635;
        public static final int club_tab_item_tv = 2131362636;
        public static final int club_tab_layout = 2131362637;
        public static final int club_tab_layout2 = 2131362638;
        public static final int club_tab_layout3 = 2131362639;
        public static final int club_title_bar = 2131362644;
        public static final int club_title_bt_right = 2131362645;
        public static final int club_title_iv_left = 2131362646;
        public static final int club_title_left = 2131362647;
        public static final int club_title_rl_titlebar = 2131362648;
        public static final int club_title_social_bar = 2131362649;
        public static final int club_title_tv_center = 2131362650;
        public static final int club_title_tv_left = 2131362651;
        public static final int club_title_tv_more = 2131362652;
        public static final int club_title_tv_notice = 2131362653;
        public static final int club_title_tv_right = 2131362654;
        public static final int club_title_tv_search = 2131362655;
        public static final int club_top_iv_collect = 2131362656;
        public static final int club_top_iv_like = 2131362657;
        public static final int club_top_iv_share = 2131362658;
        public static final int club_topic_appbar = 2131362659;
        public static final int club_topic_item = 2131362662;
        public static final int club_topic_list_cl = 2131362663;
        public static final int club_topic_list_header_iv_share = 2131362664;
        public static final int club_topic_list_iv_back = 2131362665;
        public static final int club_topic_list_iv_bg = 2131362666;
        public static final int club_topic_list_iv_shadow = 2131362667;
        public static final int club_topic_list_pager = 2131362668;
        public static final int club_topic_list_tab = 2131362669;
        public static final int club_topic_list_title = 2131362670;
        public static final int club_topic_list_toolbar = 2131362671;
        public static final int club_topic_list_tv_content = 2131362672;
        public static final int club_topic_list_tv_posts = 2131362673;
        public static final int club_topic_list_tv_title = 2131362674;
        public static final int club_topic_list_tv_users = 2131362675;
        /**
         * club_tv_Time and club_tv_time differ only in the case of one letter. They are separate ids
         * with different values (2131362676 and 2131362713) and must not be merged.
         */
        public static final int club_tv_Time = 2131362676;
        public static final int club_tv_cancel = 2131362677;
        public static final int club_tv_category = 2131362678;
        public static final int club_tv_collect_count = 2131362679;
        public static final int club_tv_comment_count = 2131362680;
        public static final int club_tv_confirm = 2131362681;
        public static final int club_tv_content = 2131362682;
        public static final int club_tv_daily_check_in = 2131362683;
        public static final int club_tv_daily_mission = 2131362684;
        public static final int club_tv_delete = 2131362685;
        public static final int club_tv_follows = 2131362686;
        public static final int club_tv_join_beta_count = 2131362687;
        public static final int club_tv_more = 2131362688;
        public static final int club_tv_my_campaign_exchange = 2131362689;
        public static final int club_tv_my_exchange = 2131362690;
        public static final int club_tv_my_rewards = 2131362691;
        public static final int club_tv_praise_count = 2131362692;
        public static final int club_tv_product_name = 2131362693;
        public static final int club_tv_product_price = 2131362694;
        public static final int club_tv_product_rewards = 2131362696;
        public static final int club_tv_rewards_detail = 2131362697;
        public static final int club_tv_sign = 2131362698;
        public static final int club_tv_tab_num = 2131362706;
        public static final int club_tv_tab_title = 2131362707;
        public static final int club_tv_ticket_has_code = 2131362708;
        public static final int club_tv_ticket_has_not_code = 2131362709;
        public static final int club_tv_ticket_received = 2131362710;
        public static final int club_tv_ticket_title = 2131362711;
        public static final int club_tv_ticket_use = 2131362712;
        /**
         * This field and club_tv_Time are distinct because names are case-sensitive, so a lookup with
         * the wrong case finds a different view.
         */
        public static final int club_tv_time = 2131362713;
        public static final int club_tv_title = 2131362714;
        public static final int club_tv_topic = 2131362715;
        public static final int club_txt_star_space_category = 2131362716;
        public static final int club_video_arrow = 2131362717;
        public static final int club_video_view = 2131362718;
        public static final int club_view = 2131362719;
        public static final int club_view_indict = 2131362720;
        public static final int club_web_container = 2131362721;
        public static final int club_web_empty = 2131362722;
        public static final int club_web_ll_header = 2131362723;
        public static final int club_z_grade_title = 2131362725;
        public static final int club_z_iv_cancel = 2131362726;
        public static final int club_z_iv_msg = 2131362727;
        public static final int club_z_iv_praise = 2131362728;
        public static final int club_z_iv_role = 2131362729;
        public static final int club_z_iv_share = 2131362730;
        public static final int club_z_iv_status = 2131362731;
        public static final int club_z_ll_content = 2131362733;
        public static final int club_z_ll_mygalaxy_like = 2131362734;
        public static final int club_z_ll_mygalaxy_reply = 2131362735;
        public static final int club_z_ll_sina = 2131362736;
        public static final int club_z_ll_weixin_circle = 2131362737;
        public static final int club_z_ll_weixin_friends = 2131362738;
        public static final int club_z_mycontent_pager = 2131362739;
        public static final int club_z_mycontent_tab = 2131362740;
        public static final int club_z_mygalaxy_avatar = 2131362741;
        public static final int club_z_mygalaxy_pager = 2131362742;
        public static final int club_z_mygalaxy_tab = 2131362743;
        public static final int club_z_post_ll = 2131362744;
        public static final int club_z_post_tab_item = 2131362745;
        public static final int club_z_reply_iv_status = 2131362746;
        public static final int club_z_reply_ll = 2131362747;
        public static final int club_z_reply_tv_content = 2131362748;
        public static final int club_z_reply_tv_reply = 2131362749;
        public static final int club_z_reply_tv_time = 2131362750;
        public static final int club_z_rv_child = 2131362751;
        public static final int club_z_space_tab = 2131362752;
        public static final int club_z_tv_comment_count = 2131362753;
        public static final int club_z_tv_content = 2131362754;
        public static final int club_z_tv_del = 2131362755;
        public static final int club_z_tv_edit = 2131362756;
        public static final int club_z_tv_name = 2131362757;
        public static final int club_z_tv_new_phone_validation = 2131362758;
        public static final int club_z_tv_praise_count = 2131362759;
        public static final int club_z_tv_time = 2131362760;
        public static final int club_z_tv_total = 2131362761;
        public static final int club_z_zurprise_refreshLayout = 2131362762;
        public static final int club_zervice_go_to_top = 2131362763;
        public static final int club_zervice_layout = 2131362764;
        public static final int club_zervice_other_img = 2131362765;
        public static final int club_zervice_refresh = 2131362767;
        public static final int club_zervice_rv = 2131362769;
        public static final int club_zervice_top_img = 2131362770;
        public static final int club_zircle_item_video_img = 2131362771;
        public static final int club_zircle_tab_title = 2131362772;
        public static final int club_ziv_msg_dot = 2131362773;
        public static final int club_zme_comment_edit = 2131362774;
        public static final int club_zme_post_layout = 2131362775;
        /**
         * commentLayout and comment_Layout differ only by the underscore and the case of one letter,
         * and they hold different values. A reference to one cannot be swapped for the other.
         */
        public static final int commentLayout = 2131362785;
        public static final int comment_Layout = 2131362786;
        public static final int confirm = 2131362797;
        public static final int coordinglayout_club_search = 2131362841;
        public static final int coverView = 2131362846;
        public static final int day_pv = 2131362862;
        public static final int default_Im_club_item_activity_replies_rv = 2131362871;
        public static final int description = 2131362879;
        public static final int design_bottom_sheet = 2131362893;
        public static final int divider = 2131362962;
        public static final int dlayout_club_activity_postcommon_main = 2131362964;
        public static final int dot_com_image = 2131362965;
        public static final int dot_com_text1 = 2131362966;
        public static final int dot_com_text2 = 2131362967;
        public static final int drawerLayout = 2131362977;
        public static final int ed_vote_item = 2131362994;
        public static final int editor = 2131363000;
        public static final int et_api = 2131363040;
        public static final int et_club_activity_replies_txt = 2131363041;
        public static final int et_club_dialog_type_d_tips = 2131363042;
        public static final int et_club_fragment_live_mobilecode = 2131363043;
        public static final int et_club_fragment_live_mobiletitle = 2131363044;
        public static final int et_club_fragment_live_pccode = 2131363045;
        public static final int et_club_fragment_live_pctitle = 2131363046;
        public static final int et_club_fragment_live_sharecontent = 2131363047;
        public static final int et_club_fragment_live_sharetitle = 2131363048;
        public static final int et_club_layout_edit_text_delete = 2131363049;
        public static final int et_club_layout_edit_text_remind = 2131363050;
        public static final int et_club_layout_edit_text_verify = 2131363051;
        public static final int et_club_layout_phone_verify = 2131363052;
        public static final int et_club_z_zme_post_txt = 2131363053;
        public static final int et_h5 = 2131363054;
        public static final int et_img_desc = 2131363055;
        public static final int et_input = 2131363056;
        public static final int et_input_msg = 2131363057;
        public static final int et_mycommunity_dialog_sign = 2131363058;
        public static final int et_name = 2131363059;
        public static final int et_pc = 2131363060;
        public static final int et_post_title = 2131363062;
        public static final int et_review_reason = 2131363063;
        public static final int et_text = 2131363064;
        public static final int et_title = 2131363065;
        public static final int et_voc_content = 2131363066;
        public static final int et_voc_title = 2131363067;
        public static final int et_vote_text = 2131363068;
        public static final int etd_club_activity_search_main_input = 2131363069;
        public static final int etd_club_fragment_search_community_input = 2131363070;
        public static final int etd_club_fragment_search_notice_and_faq_input = 2131363071;
        /**
         * etd_club_search_input and club_etd_search_input carry the same words in a different order,
         * yet they are separate ids with separate values.
         */
        public static final int etd_club_search_input = 2131363073;
        public static final int etremind_club_fragment_binding_account_action_password = 2131363074;
        public static final int etremind_club_fragment_binding_account_action_username = 2131363075;
        public static final int etremind_club_phone_binding_input_phone = 2131363076;
        public static final int etremind_club_view_reset_password_input_account = 2131363077;
        public static final int etremind_club_view_reset_password_modify_again = 2131363078;
        public static final int etremind_club_view_reset_password_modify_new = 2131363079;
        public static final int etverify_club_fragment_binding_account_action_verification_code = 2131363080;
        public static final int exit = 2131363085;
        public static final int fab = 2131363100;
        public static final int fab_bg = 2131363101;
        public static final int fab_main = 2131363102;
        public static final int fab_root = 2131363103;
        public static final int fab_sub = 2131363104;
        public static final int fab_subs = 2131363105;
        public static final int fl_attention_click = 2131363138;
        public static final int fl_cover = 2131363139;
        public static final int fl_frame = 2131363140;
        public static final int fl_friendcommunity_attention = 2131363141;
        public static final int fl_friendcommunity_has_attention = 2131363142;
        public static final int fl_friendcommunity_send_message = 2131363143;
        public static final int fl_msg = 2131363144;
        public static final int fl_mycommunity_check = 2131363145;
        public static final int fl_mycommunity_check_task = 2131363146;
        public static final int fl_mycommunity_dialog_cancel = 2131363147;
        public static final int fl_mycommunity_dialog_confirm = 2131363148;
        public static final int fl_mycommunity_dismiss = 2131363149;
        public static final int fl_review_pass = 2131363151;
        public static final int fl_review_reject = 2131363152;
        public static final int fl_root = 2131363153;
        public static final int fl_root_content = 2131363154;
        public static final int fl_zmes_cover = 2131363156;
        public static final int fl_zmes_header_user_notice = 2131363157;
        public static final int flayout_club_activity_binding_main_content = 2131363158;
        public static final int flayout_club_activity_postcommon_fragment_container = 2131363159;
        public static final int flayout_club_activity_search_main_back = 2131363161;
        public static final int flayout_club_activity_search_major_content = 2131363162;
        public static final int flayout_club_activity_search_result_content = 2131363163;
        public static final int flayout_content = 2131363164;
        public static final int forum_list_rv = 2131363175;
        public static final int forum_tab = 2131363176;
        public static final int forum_tab1 = 2131363177;
        public static final int forum_tab2 = 2131363178;
        public static final int go_to_top = 2131363209;
        public static final int go_to_top_photo = 2131363210;
        public static final int gridlayout = 2131363219;
        public static final int gv_emoji = 2131363269;
        public static final int gv_image_uilib = 2131363270;
        public static final int gv_options = 2131363271;
        public static final int gv_topics = 2131363272;
        public static final int haveAgreedCheckBox = 2131363274;
        public static final int headtext = 2131363284;
        public static final int home_item_content_title = 2131363300;
        public static final int home_item_name = 2131363301;
        public static final int home_item_name_icon = 2131363302;
        public static final int home_item_read = 2131363303;
        public static final int home_item_read_icon = 2131363304;
        public static final int host_list = 2131363308;
        public static final int hour_pv = 2131363309;
        public static final int hour_text = 2131363310;
        public static final int ib_align_center = 2131363318;
        public static final int ib_align_left = 2131363319;
        public static final int ib_align_right = 2131363320;
        public static final int ib_bg_color = 2131363321;
        public static final int ib_blockquote = 2131363322;
        public static final int ib_bold = 2131363323;
        public static final int ib_close = 2131363324;
        public static final int ib_del = 2131363326;
        public static final int ib_del_img = 2131363327;
        public static final int ib_del_text = 2131363328;
        public static final int ib_emoji = 2131363329;
        public static final int ib_emoji_category_1 = 2131363330;
        public static final int ib_emoji_category_2 = 2131363331;
        public static final int ib_heading1 = 2131363332;
        public static final int ib_heading2 = 2131363333;
        public static final int ib_heading3 = 2131363334;
        public static final int ib_heading4 = 2131363335;
        public static final int ib_heading5 = 2131363336;
        public static final int ib_heading6 = 2131363337;
        public static final int ib_indent = 2131363338;
        public static final int ib_insert_bullets = 2131363339;
        public static final int ib_insert_checkbox = 2131363340;
        public static final int ib_insert_emoji1 = 2131363341;
        public static final int ib_insert_emoji2 = 2131363342;
        public static final int ib_insert_image = 2131363343;
        public static final int ib_insert_link = 2131363344;
        public static final int ib_insert_numbers = 2131363345;
        public static final int ib_insert_video = 2131363346;
        public static final int ib_italic = 2131363347;
        public static final int ib_outdent = 2131363348;
        public static final int ib_redo = 2131363350;
        public static final int ib_strikethrough = 2131363352;
        public static final int ib_subscript = 2131363353;
        public static final int ib_superscript = 2131363354;
        public static final int ib_txt_color = 2131363355;
        public static final int ib_underline = 2131363356;
        public static final int ib_undo = 2131363357;
        public static final int ibtn_club_fragment_vote_pickdate = 2131363358;
        public static final int ic_title_drawer = 2131363359;
        public static final int icon = 2131363360;
        public static final int il_done = 2131363371;
        public static final int il_no_start = 2131363372;
        public static final int il_ongoing = 2131363373;
        public static final int image = 2131363374;
        public static final int img = 2131363379;
        public static final int img_arrow = 2131363384;
        public static final int img_back = 2131363385;
        public static final int img_category = 2131363387;
        public static final int img_category_all = 2131363388;
        public static final int img_club_forum_problem = 2131363391;
        public static final int img_collected = 2131363392;
        public static final int img_collection = 2131363393;
        public static final int img_fold = 2131363394;
        public static final int img_like = 2131363397;
        public static final int img_share = 2131363398;
        public static final int img_sort = 2131363399;
        public static final int img_title = 2131363400;
        public static final int include_head = 2131363413;
        public static final int indicator = 2131363416;
        public static final int informationCheckBox = 2131363423;
        public static final int informationTextView = 2131363425;
        public static final int item_container = 2131363453;
        public static final int ivBack = 2131363463;
        public static final int ivMenu = 2131363466;
        public static final int ivMore = 2131363467;
        public static final int ivShare = 2131363468;
        public static final int ivZmeAvatar = 2131363469;
        public static final int iv_adver_image = 2131363473;
        public static final int iv_arrow = 2131363474;
        public static final int iv_avatar = 2131363475;
        public static final int iv_avatar_decor = 2131363477;
        public static final int iv_circle_avatar = 2131363478;
        public static final int iv_clan_join = 2131363479;
        public static final int iv_close = 2131363480;
        public static final int iv_close_drawer = 2131363481;
        public static final int iv_club_activity_discovery_main_banner_image = 2131363482;
        public static final int iv_club_adapter_discovery_new_post_part_author_img = 2131363487;
        public static final int iv_club_adapter_discovery_new_product_img = 2131363488;
        public static final int iv_club_adapter_search_result_author_img = 2131363489;
        public static final int iv_club_fragment_binding_account_action_qq = 2131363492;
        public static final int iv_club_fragment_binding_account_action_sina = 2131363493;
        public static final int iv_club_fragment_binding_account_action_weixin = 2131363494;
        public static final int iv_club_fragment_live_mobilekv = 2131363495;
        public static final int iv_club_fragment_live_pckv = 2131363496;
        public static final int iv_club_fragment_live_photo = 2131363497;
        public static final int iv_club_item_activity_forum_list_rv = 2131363498;
        public static final int iv_club_item_activity_replies_rv_delete = 2131363500;
        public static final int iv_club_item_activity_replies_rv_image = 2131363501;
        public static final int iv_club_item_voc_post_show_image = 2131363503;
        public static final int iv_club_item_voc_post_show_image_delete = 2131363504;
        public static final int iv_club_item_zme_post_show_image = 2131363505;
        public static final int iv_club_item_zme_post_show_image_delete = 2131363506;
        public static final int iv_club_layout_edit_text_delete = 2131363507;
        public static final int iv_club_os_activity_forum_list_collect = 2131363508;
        public static final int iv_club_os_activity_forum_list_finish = 2131363509;
        public static final int iv_club_os_activity_forum_list_search = 2131363510;
        public static final int iv_club_popupwindow_search_content_item1 = 2131363511;
        public static final int iv_club_popupwindow_search_content_item2 = 2131363512;
        public static final int iv_club_popupwindow_search_content_item3 = 2131363513;
        public static final int iv_club_user = 2131363514;
        public static final int iv_collected = 2131363515;
        public static final int iv_common_dialog_dismiss = 2131363516;
        public static final int iv_cover = 2131363517;
        public static final int iv_dialog_dismiss = 2131363518;
        public static final int iv_drawDown = 2131363519;
        public static final int iv_empty_loading_status = 2131363520;
        public static final int iv_fans_role = 2131363521;
        public static final int iv_folder_first = 2131363522;
        public static final int iv_folder_is_selected = 2131363523;
        public static final int iv_forum_pic = 2131363524;
        public static final int iv_friendcommunity_head = 2131363525;
        public static final int iv_friendcommunity_level = 2131363526;
        public static final int iv_headImage = 2131363528;
        public static final int iv_headImage_bg = 2131363529;
        public static final int iv_head_back = 2131363530;
        public static final int iv_head_right = 2131363531;
        public static final int iv_header_view_back = 2131363532;
        public static final int iv_ic_1 = 2131363533;
        public static final int iv_ic_2 = 2131363534;
        public static final int iv_ic_3 = 2131363535;
        public static final int iv_ic_4 = 2131363536;
        public static final int iv_ic_5 = 2131363537;
        public static final int iv_image_uilib = 2131363539;
        public static final int iv_imagetext = 2131363540;
        public static final int iv_img = 2131363546;
        public static final int iv_like = 2131363547;
        public static final int iv_mine_avatar = 2131363549;
        public static final int iv_mine_avatar_gethelp = 2131363550;
        public static final int iv_msg_avatar = 2131363551;
        public static final int iv_mycommunity_head = 2131363552;
        public static final int iv_mycommunity_last = 2131363553;
        public static final int iv_mycommunity_last1 = 2131363554;
        public static final int iv_mycommunity_last2 = 2131363555;
        public static final int iv_mycommunity_level = 2131363556;
        public static final int iv_mycommunity_name = 2131363557;
        public static final int iv_picture = 2131363562;
        public static final int iv_publish = 2131363563;
        public static final int iv_qr_code = 2131363564;
        public static final int iv_recommend_user_img1 = 2131363565;
        public static final int iv_recommend_user_img2 = 2131363566;
        public static final int iv_recommend_user_img3 = 2131363567;
        public static final int iv_scan = 2131363569;
        public static final int iv_search = 2131363571;
        public static final int iv_searching = 2131363572;
        public static final int iv_selected_icon_uilib = 2131363573;
        public static final int iv_share_dismiss = 2131363574;
        public static final int iv_share_qq_zone = 2131363575;
        public static final int iv_share_weibo = 2131363576;
        public static final int iv_share_weixin_circle = 2131363577;
        public static final int iv_share_weixin_friends = 2131363578;
        public static final int iv_show_pop = 2131363579;
        public static final int iv_topic_list_avatar = 2131363582;
        public static final int iv_user_avatar = 2131363583;
        public static final int iv_user_avatar_nologin = 2131363584;
        public static final int iv_user_level = 2131363585;
        public static final int iv_zmes_avatar = 2131363586;
        public static final int iv_zmes_collect = 2131363587;
        public static final int iv_zmes_cover = 2131363588;
        public static final int iv_zmes_expand = 2131363589;
        public static final int iv_zmes_header_avatar = 2131363590;
        public static final int iv_zmes_header_avatar_no_login = 2131363591;
        public static final int iv_zmes_like = 2131363593;
        public static final int iv_zmes_publish = 2131363594;
        public static final int iv_zmes_reply = 2131363595;
        public static final int iv_zmes_user_notice_dot = 2131363598;
        public static final int iv_zmes_water_pg = 2131363599;
        public static final int jh = 2131363600;
        public static final int l_editor = 2131363604;
        public static final int line = 2131363671;
        public static final int line_postTypeTitle = 2131363678;
        public static final int llCommentPart = 2131363687;
        public static final int llCommentRoot = 2131363688;
        public static final int llRootReport = 2131363695;
        public static final int ll_activity_mydraft = 2131363697;
        public static final int ll_activity_mypost = 2131363698;
        public static final int ll_activity_myreply = 2131363699;
        public static final int ll_all_select = 2131363700;
        public static final int ll_already_exchange = 2131363701;
        public static final int ll_basic_info = 2131363702;
        public static final int ll_bottom_line_view = 2131363703;
        public static final int ll_bt = 2131363704;
        public static final int ll_certification_fail = 2131363705;
        public static final int ll_club_clan_join_and_admin = 2131363710;
        public static final int ll_club_forumlist_tags = 2131363712;
        public static final int ll_club_home_version_update_not = 2131363713;
        public static final int ll_club_home_version_update_progress_view = 2131363714;
        public static final int ll_club_home_version_update_rootview = 2131363715;
        public static final int ll_club_home_version_update_yes = 2131363716;
        public static final int ll_club_hotkey = 2131363717;
        public static final int ll_club_os_activity_forum_list = 2131363718;
        public static final int ll_club_result_size = 2131363719;
        public static final int ll_club_setting_accept_attention = 2131363720;
        public static final int ll_club_setting_accept_friend_attention = 2131363721;
        public static final int ll_club_setting_accept_post_add = 2131363722;
        public static final int ll_club_setting_accept_post_reply = 2131363723;
        public static final int ll_club_setting_accept_praise = 2131363724;
        public static final int ll_club_setting_accept_private_message = 2131363725;
        public static final int ll_club_setting_communtity = 2131363726;
        public static final int ll_club_setting_get_help = 2131363727;
        public static final int ll_club_setting_notices = 2131363728;
        public static final int ll_common_dialog_cancel = 2131363729;
        public static final int ll_common_dialog_confirm = 2131363730;
        public static final int ll_common_dialog_dismiss = 2131363731;
        public static final int ll_content = 2131363732;
        public static final int ll_dialog_cancel = 2131363733;
        public static final int ll_dialog_confirm = 2131363734;
        public static final int ll_empty_error = 2131363737;
        public static final int ll_empty_loading = 2131363738;
        public static final int ll_empty_no_login = 2131363739;
        public static final int ll_evaluation = 2131363740;
        public static final int ll_fans_content = 2131363741;
        public static final int ll_firndcommunity_info = 2131363742;
        public static final int ll_folder_view = 2131363743;
        public static final int ll_friendcommunity_fans = 2131363744;
        public static final int ll_friendcommunity_follows = 2131363745;
        public static final int ll_friendcommunity_medal = 2131363746;
        public static final int ll_friendcommunity_post = 2131363748;
        public static final int ll_friendcommunity_reply = 2131363749;
        public static final int ll_friendcommunity_theme = 2131363750;
        public static final int ll_friendcommunity_work = 2131363751;
        public static final int ll_game = 2131363752;
        public static final int ll_like = 2131363755;
        public static final int ll_mall = 2131363756;
        public static final int ll_music = 2131363759;
        public static final int ll_my_content = 2131363760;
        public static final int ll_my_theme = 2131363761;
        public static final int ll_my_zmes = 2131363762;
        public static final int ll_not_exchange = 2131363763;
        public static final int ll_optionLayout = 2131363764;
        public static final int ll_pannel = 2131363765;
        public static final int ll_pannel_second = 2131363766;
        public static final int ll_phone_root = 2131363767;
        public static final int ll_photograph = 2131363768;
        public static final int ll_post_rootview = 2131363769;
        public static final int ll_privacy_policy = 2131363770;
        public static final int ll_qr_code = 2131363772;
        public static final int ll_right_layout = 2131363774;
        public static final int ll_search_input_and_size = 2131363775;
        public static final int ll_set_cover = 2131363776;
        public static final int ll_show_folder = 2131363777;
        public static final int ll_sort_by = 2131363778;
        public static final int ll_sport = 2131363779;
        public static final int ll_star_club = 2131363780;
        public static final int ll_task = 2131363783;
        public static final int ll_theme_reply = 2131363784;
        public static final int ll_topic_add_text = 2131363786;
        public static final int ll_topic_content = 2131363787;
        public static final int ll_topic_item = 2131363788;
        public static final int ll_zmes_collect = 2131363790;
        public static final int ll_zmes_like = 2131363792;
        public static final int ll_zmes_linear = 2131363793;
        public static final int ll_zmes_reply = 2131363794;
        public static final int ll_zmes_share = 2131363795;
        public static final int llaout_msg = 2131363796;
        public static final int llayout_club_activity_discovery_main_post_linear = 2131363797;
        public static final int llayout_club_activity_postcommon_exit = 2131363798;
        public static final int llayout_club_activity_search_major = 2131363799;
        public static final int llayout_club_activity_search_result = 2131363800;
        public static final int llayout_club_fragment_search_community_choose = 2131363802;
        public static final int llayout_club_fragment_search_community_key_content = 2131363803;
        public static final int llayout_club_fragment_search_result_no_keys = 2131363804;
        public static final int llayout_club_hot_key = 2131363805;
        public static final int llayout_club_popupwindow_search_content_item1 = 2131363809;
        public static final int llayout_club_popupwindow_search_content_item2 = 2131363810;
        public static final int llayout_club_popupwindow_search_content_item3 = 2131363811;
        public static final int llayout_mycommunity_addition = 2131363812;
        public static final int llayout_mycommunity_addition1 = 2131363813;
        public static final int llayout_mycommunity_addition2 = 2131363814;
        public static final int llayout_mycommunity_address = 2131363815;
        public static final int llayout_mycommunity_clan = 2131363816;
        public static final int llayout_mycommunity_clan1 = 2131363817;
        public static final int llayout_mycommunity_clan2 = 2131363818;
        public static final int llayout_mycommunity_collection = 2131363819;
        public static final int llayout_mycommunity_collection1 = 2131363820;
        public static final int llayout_mycommunity_collection2 = 2131363821;
        public static final int llayout_mycommunity_credit = 2131363822;
        public static final int llayout_mycommunity_exchange_gift = 2131363823;
        public static final int llayout_mycommunity_exchange_gift1 = 2131363824;
        public static final int llayout_mycommunity_fans = 2131363825;
        public static final int llayout_mycommunity_follows = 2131363826;
        public static final int llayout_mycommunity_gift = 2131363827;
        public static final int llayout_mycommunity_gift1 = 2131363828;
        public static final int llayout_mycommunity_gift2 = 2131363829;
        public static final int llayout_mycommunity_info = 2131363830;
        public static final int llayout_mycommunity_info1 = 2131363831;
        public static final int llayout_mycommunity_info2 = 2131363832;
        public static final int llayout_mycommunity_last = 2131363833;
        public static final int llayout_mycommunity_last1 = 2131363834;
        public static final int llayout_mycommunity_last2 = 2131363835;
        public static final int llayout_mycommunity_level = 2131363836;
        public static final int llayout_mycommunity_level1 = 2131363837;
        public static final int llayout_mycommunity_level2 = 2131363838;
        public static final int llayout_mycommunity_medal = 2131363839;
        public static final int llayout_mycommunity_medals = 2131363840;
        public static final int llayout_mycommunity_mission = 2131363841;
        public static final int llayout_mycommunity_mission1 = 2131363842;
        public static final int llayout_mycommunity_mission2 = 2131363843;
        public static final int llayout_mycommunity_product_auth = 2131363844;
        public static final int llayout_mycommunity_product_auth1 = 2131363845;
        public static final int llayout_mycommunity_product_auth2 = 2131363846;
        public static final int llayout_mycommunity_ticket = 2131363847;
        public static final int llayout_mycommunity_ticket1 = 2131363848;
        public static final int llayout_mycommunity_ticket2 = 2131363849;
        public static final int llayout_mycommunity_title = 2131363850;
        public static final int llayout_mycommunity_title1 = 2131363851;
        public static final int llayout_mycommunity_title2 = 2131363852;
        public static final int llayout_mycommunity_work = 2131363853;
        public static final int llayout_mycommunity_work1 = 2131363854;
        public static final int llayout_mycommunity_work2 = 2131363855;
        public static final int llayout_notification_detail = 2131363856;
        public static final int llayout_rv = 2131363857;
        public static final int llayout_title = 2131363859;
        public static final int loadmore_default_footer_progressbar = 2131363862;
        public static final int loadmore_default_footer_tv = 2131363863;
        public static final int lv_club_activity_discovery_main_post_list = 2131363877;
        public static final int lv_edit_photograph_article = 2131363878;
        public static final int lv_mycommunity_no_login = 2131363879;
        public static final int ly_btn_club = 2131363881;
        public static final int ly_btn_feedback = 2131363882;
        public static final int ly_btn_notice = 2131363883;
        public static final int ly_btn_os_club = 2131363884;
        public static final int ly_home_item_name = 2131363886;
        public static final int ly_news = 2131363889;
        public static final int ly_title = 2131363890;
        public static final int mDivider = 2131363891;
        public static final int mTabContent = 2131363892;
        public static final int mainLayout = 2131363895;
        public static final int main_fab = 2131363902;
        public static final int menuLayout = 2131363957;
        public static final int minute_pv = 2131363972;
        public static final int minute_text = 2131363973;
        public static final int month_pv = 2131363981;
        public static final int moreInformationTextView = 2131363983;
        public static final int msg_dot = 2131363987;
        public static final int my_tabtv = 2131364019;
        public static final int my_z_tabtv = 2131364020;
        public static final int name = 2131364021;
        public static final int num = 2131364092;
        public static final int op_rv = 2131364111;
        public static final int option_exit = 2131364121;
        public static final int option_fragment = 2131364122;
        public static final int option_ll = 2131364123;
        public static final int option_topic_back = 2131364124;
        public static final int os_forum_list_fab = 2131364130;
        public static final int os_ll_activity_mypost = 2131364134;
        public static final int os_ll_activity_myreply = 2131364135;
        public static final int os_tv_activity_mytheme_my_post = 2131364136;
        public static final int os_tv_activity_mytheme_my_reply = 2131364137;
        public static final int os_tv_activity_mytheme_number = 2131364138;
        public static final int os_vp_msg = 2131364139;
        public static final int otherSpecialCheckBox = 2131364140;
        public static final int otherSpecialTextView = 2131364142;
        public static final int parentLayout = 2131364191;
        public static final int pcfl_club_fragment_search_result_have_content = 2131364208;
        public static final int photographyBanner = 2131364234;
        public static final int poitBanner = 2131364273;
        public static final int policyCheckBox = 2131364274;
        public static final int policyTextView = 2131364276;
        public static final int postcontainer = 2131364287;
        public static final int postdrawer = 2131364288;
        public static final int preview = 2131364318;
        public static final int progress_bar = 2131364357;
        public static final int progress_view = 2131364364;
        public static final int progressbar_loadmore_default_footer = 2131364365;
        public static final int ptr_classic_header_rotate_view = 2131364375;
        public static final int ptr_classic_header_rotate_view_header_last_update = 2131364376;
        public static final int ptr_classic_header_rotate_view_header_text = 2131364377;
        public static final int ptr_classic_header_rotate_view_header_title = 2131364378;
        public static final int ptr_classic_header_rotate_view_progressbar = 2131364379;
        public static final int ptr_evaluation_discussion = 2131364380;
        public static final int publishbtn = 2131364381;
        public static final int pvv_club_phone_binding_input_phone_verify = 2131364386;
        public static final int pvv_club_view_reset_password_security_verify = 2131364387;
        public static final int qzzd = 2131364400;
        public static final int rb_friend_community_post = 2131364419;
        public static final int rb_friend_community_trends = 2131364420;
        public static final int rbtn_club_fragment_vote_multiple = 2131364421;
        public static final int rbtn_club_fragment_vote_single = 2131364422;
        public static final int rcv_club_activity_discovery_main_new_product_list = 2131364423;
        public static final int rcv_club_activity_search_main_key = 2131364424;
        public static final int rcv_club_adapter_discovery_new_post_part_list = 2131364427;
        public static final int rcv_club_fragment_search_community_key = 2131364428;
        public static final int rcv_club_fragment_search_result_have_content = 2131364429;
        public static final int rcv_club_fragment_search_result_no_keys = 2131364430;
        public static final int rcv_club_fragment_vote_rv_vote = 2131364431;
        public static final int realtabcontent = 2131364434;
        public static final int recyclerView = 2131364447;
        public static final int refresh = 2131364451;
        public static final int refreshLayout = 2131364452;
        public static final int refreshLayoutComment = 2131364453;
        public static final int refresh_menu = 2131364454;
        public static final int rg_select_category = 2131364492;
        public static final int rg_select_sorting = 2131364493;
        public static final int rlClubCommentList = 2131364506;
        public static final int rlZemDetailBottom = 2131364511;
        public static final int rl_activity_mytheme_content = 2131364513;
        public static final int rl_add_sign = 2131364514;
        public static final int rl_beta_prefecture_content = 2131364515;
        public static final int rl_camera_uilib = 2131364516;
        public static final int rl_clan_nearby = 2131364517;
        public static final int rl_club_activity_clan = 2131364518;
        public static final int rl_club_activity_photo = 2131364520;
        public static final int rl_club_activity_zircle_home = 2131364521;
        public static final int rl_club_activity_zircle_title = 2131364522;
        public static final int rl_club_city_fragment = 2131364523;
        public static final int rl_club_clan_tab_fragment = 2131364524;
        public static final int rl_club_item_activity_replies_rv = 2131364526;
        public static final int rl_club_item_voc_post_choose_image = 2131364527;
        public static final int rl_club_item_zme_post_choose_image = 2131364528;
        public static final int rl_club_os_activity_forum_list_first = 2131364529;
        public static final int rl_club_school_fragment = 2131364530;
        public static final int rl_club_search_content = 2131364531;
        public static final int rl_container = 2131364532;
        public static final int rl_content = 2131364533;
        public static final int rl_emoji = 2131364534;
        public static final int rl_empty_root = 2131364535;
        public static final int rl_fans_refresh = 2131364536;
        public static final int rl_friendcommunity_content = 2131364537;
        public static final int rl_function_description = 2131364538;
        public static final int rl_head = 2131364539;
        public static final int rl_head_root = 2131364540;
        public static final int rl_header_layout = 2131364543;
        public static final int rl_hot_content = 2131364544;
        public static final int rl_image_uilib = 2131364545;
        public static final int rl_img = 2131364546;
        public static final int rl_list_evaluation_discussion = 2131364547;
        public static final int rl_login = 2131364548;
        public static final int rl_menu_grid = 2131364549;
        public static final int rl_mycommunity_content = 2131364550;
        public static final int rl_mycommunity_login = 2131364551;
        public static final int rl_mycommunity_no_login = 2131364552;
        public static final int rl_no_login = 2131364553;
        public static final int rl_option = 2131364554;
        public static final int rl_root = 2131364555;
        public static final int rl_root_msg = 2131364556;
        public static final int rl_searching = 2131364557;
        public static final int rl_star_follows_content = 2131364558;
        public static final int rl_star_space_content = 2131364559;
        public static final int rl_star_space_root = 2131364560;
        public static final int rl_text = 2131364561;
        public static final int rl_tips = 2131364562;
        public static final int rl_topic_list_content = 2131364563;
        public static final int rl_topic_summary_content = 2131364564;
        public static final int rl_user = 2131364565;
        public static final int rl_vote_item = 2131364566;
        public static final int rl_vote_place_holder = 2131364567;
        public static final int rl_z_collection_main = 2131364568;
        public static final int rl_z_fold_mainLyaout = 2131364569;
        public static final int rl_z_main = 2131364570;
        public static final int rl_z_space_content = 2131364571;
        public static final int rl_z_ticket_main = 2131364572;
        public static final int rl_zmes_avater = 2131364574;
        public static final int rl_zmes_header_root = 2131364575;
        public static final int rlayout_club_activity_search_result_content = 2131364579;
        public static final int rlayout_mycommunity_photo = 2131364581;
        public static final int rlayout_notification_detail = 2131364582;
        public static final int rpaccount_club_activity_reset_password = 2131364595;
        public static final int rpmodify_club_activity_reset_password = 2131364596;
        public static final int rpresult_club_activity_reset_password = 2131364597;
        public static final int rpverify_club_activity_reset_password = 2131364598;
        public static final int rv = 2131364602;
        public static final int rvClubComment = 2131364603;
        public static final int rv_at_user = 2131364606;
        public static final int rv_category_pop = 2131364607;
        public static final int rv_choose_pop = 2131364608;
        public static final int rv_club_activity_replies = 2131364611;
        public static final int rv_club_fragment_zurprise = 2131364612;
        public static final int rv_club_os_activity_forum_list = 2131364614;
        public static final int rv_club_z_zme_post = 2131364616;
        public static final int rv_exchange = 2131364617;
        public static final int rv_fans = 2131364618;
        public static final int rv_folder = 2131364619;
        public static final int rv_forum = 2131364620;
        public static final int rv_hot = 2131364621;
        public static final int rv_image = 2131364622;
        public static final int rv_interested = 2131364623;
        public static final int rv_msg = 2131364624;
        public static final int rv_nearby = 2131364625;
        public static final int rv_no_follows = 2131364626;
        public static final int rv_phone_sub_type_list = 2131364627;
        public static final int rv_phone_type = 2131364628;
        public static final int rv_private_chat = 2131364629;
        public static final int rv_son = 2131364630;
        public static final int rv_topic = 2131364632;
        public static final int scroll_view = 2131364650;
        public static final int sdv_error_pic = 2131364652;
        public static final int selecttopic = 2131364684;
        public static final int shop_card_image = 2131364753;
        public static final int shop_card_text1 = 2131364754;
        public static final int shop_card_text2 = 2131364755;
        public static final int slidetopic = 2131364803;
        public static final int sp = 2131364820;
        public static final int space = 2131364821;
        public static final int spinner_Sorting_type = 2131364830;
        public static final int spinner_search_type = 2131364831;
        public static final int split = 2131364834;
        public static final int stl_msg = 2131364874;
        public static final int sub_fab = 2131364885;
        public static final int sub_fab_1 = 2131364886;
        public static final int sub_fab_2 = 2131364887;
        public static final int sub_fab_3 = 2131364888;
        public static final int sub_fab_4 = 2131364889;
        public static final int sub_fab_5 = 2131364890;
        public static final int sub_fab_6 = 2131364891;
        public static final int swbn_club_setting_accept_attention = 2131364913;
        public static final int swbn_club_setting_accept_post_add = 2131364914;
        public static final int swbn_club_setting_accept_praise = 2131364915;
        public static final int swbn_club_setting_get_help = 2131364916;
        public static final int switch_button = 2131364918;
        public static final int swth_club_setting_communtity = 2131364923;
        public static final int swth_club_setting_notices = 2131364924;
        public static final int swtn_club_setting_accept_friend_attention = 2131364925;
        public static final int swtn_club_setting_accept_post_reply = 2131364926;
        public static final int swtn_club_setting_accept_private_message = 2131364927;
        public static final int tab = 2131364929;
        public static final int tab_club_os_activity_forum_list_first_title = 2131364934;
        public static final int tab_item_img = 2131364936;
        public static final int tab_item_tv = 2131364937;
        public static final int tab_iv = 2131364938;
        public static final int tablayout = 2131364941;
        public static final int tabs = 2131364942;
        /**
         * The tag_fab_* names do not look like views, but they are ordinary ids in the same range. The
         * 0x7F top byte makes them valid as View.setTag(int, Object) keys.
         */
        public static final int tag_fab_key = 2131364947;
        public static final int tag_fab_key_1 = 2131364948;
        public static final int tag_fab_value_1 = 2131364950;
        public static final int tag_fab_values = 2131364952;
        public static final int termsCheckBox = 2131364964;
        public static final int termsTextView = 2131364966;
        public static final int text_eula_and_pp = 2131364992;
        public static final int text_pdc_detail = 2131365002;
        public static final int text_share_detail = 2131365005;
        public static final int timer_button_club_layout_phone_verify = 2131365027;
        public static final int title = 2131365030;
        public static final int titleLayout = 2131365032;
        public static final int title_bar = 2131365037;
        public static final int toolbar = 2131365050;
        public static final int topLayout = 2131365052;
        public static final int topic_ll = 2131365058;
        public static final int topic_rv = 2131365059;
        public static final int tp = 2131365068;
        public static final int trlayout_mycommunity_refresh = 2131365080;
        public static final int tvClubCommentCounts = 2131365085;
        public static final int tvCommentDetail = 2131365086;
        public static final int tvFollows = 2131365094;
        public static final int tvTime = 2131365105;
        public static final int tvZmesSign = 2131365118;
        public static final int tv_activity_mytheme_my_draft = 2131365120;
        public static final int tv_activity_mytheme_my_post = 2131365121;
        public static final int tv_activity_mytheme_my_reply = 2131365122;
        public static final int tv_activity_mytheme_number = 2131365123;
        public static final int tv_add_vote_item = 2131365124;
        public static final int tv_at_user_tips = 2131365125;
        public static final int tv_attention_status = 2131365126;
        public static final int tv_attention_title = 2131365127;
        public static final int tv_author_name = 2131365128;
        public static final int tv_cancel = 2131365132;
        public static final int tv_category = 2131365133;
        public static final int tv_center = 2131365134;
        public static final int tv_clan_post = 2131365135;
        public static final int tv_clan_title = 2131365136;
        public static final int tv_clan_title_1 = 2131365137;
        public static final int tv_clan_title_2 = 2131365138;
        public static final int tv_clan_title_3 = 2131365139;
        public static final int tv_clan_title_4 = 2131365140;
        public static final int tv_clan_title_5 = 2131365141;
        public static final int tv_clear_location = 2131365142;
        public static final int tv_club_activity_all = 2131365144;
        public static final int tv_club_activity_best = 2131365145;
        public static final int tv_club_activity_hot = 2131365147;
        public static final int tv_club_activity_new = 2131365148;
        public static final int tv_club_activity_postcommon_option = 2131365149;
        public static final int tv_club_activity_search_main_title_style = 2131365150;
        public static final int tv_club_activity_search_major_community = 2131365151;
        public static final int tv_club_activity_search_major_faq = 2131365152;
        public static final int tv_club_activity_search_major_notice = 2131365153;
        public static final int tv_club_activity_search_major_tips = 2131365154;
        public static final int tv_club_activity_search_result_community = 2131365155;
        public static final int tv_club_activity_search_result_faq = 2131365156;
        public static final int tv_club_activity_search_result_notice = 2131365157;
        public static final int tv_club_activity_search_result_tips = 2131365158;
        public static final int tv_club_adapter_discovery_new_post_part_author_name = 2131365160;
        public static final int tv_club_adapter_discovery_new_post_part_content = 2131365161;
        public static final int tv_club_adapter_discovery_new_post_part_reply = 2131365162;
        public static final int tv_club_adapter_discovery_new_post_part_scan = 2131365163;
        public static final int tv_club_adapter_discovery_new_post_part_title = 2131365164;
        public static final int tv_club_adapter_post_tag_text = 2131365165;
        public static final int tv_club_adapter_search_key_text = 2131365166;
        public static final int tv_club_adapter_search_result_author_name = 2131365167;
        public static final int tv_club_adapter_search_result_content = 2131365168;
        public static final int tv_club_adapter_search_result_notice_content = 2131365169;
        public static final int tv_club_adapter_search_result_notice_title = 2131365170;
        public static final int tv_club_adapter_search_result_reply = 2131365171;
        public static final int tv_club_adapter_search_result_scan = 2131365172;
        public static final int tv_club_adapter_search_result_title = 2131365173;
        public static final int tv_club_forum_like = 2131365177;
        public static final int tv_club_forumlist_tag = 2131365180;
        public static final int tv_club_fragment_binding_account_action_forget_password = 2131365181;
        public static final int tv_club_fragment_binding_account_action_old_account = 2131365182;
        public static final int tv_club_fragment_binding_account_again_again = 2131365183;
        public static final int tv_club_fragment_binding_account_again_back = 2131365184;
        public static final int tv_club_fragment_binding_account_fail_back = 2131365185;
        public static final int tv_club_fragment_binding_account_fail_hint1 = 2131365186;
        public static final int tv_club_fragment_binding_account_fail_hint2 = 2131365187;
        public static final int tv_club_fragment_binding_account_fail_samsung_login = 2131365188;
        public static final int tv_club_fragment_binding_account_remind_old_account = 2131365189;
        public static final int tv_club_fragment_binding_account_remind_samsung_login = 2131365190;
        public static final int tv_club_fragment_binding_account_remind_tip = 2131365191;
        public static final int tv_club_fragment_binding_account_success_countdown = 2131365192;
        public static final int tv_club_fragment_binding_account_success_jump = 2131365193;
        public static final int tv_club_fragment_search_community_choose = 2131365195;
        public static final int tv_club_fragment_search_result_no_key_tips = 2131365196;
        public static final int tv_club_fragment_vote_dateview = 2131365197;
        public static final int tv_club_home_version_update_content = 2131365198;
        public static final int tv_club_home_version_update_size = 2131365199;
        public static final int tv_club_home_version_update_version_number = 2131365200;
        public static final int tv_club_item_activity_forum_list_rv_chat = 2131365202;
        public static final int tv_club_item_activity_forum_list_rv_comments = 2131365203;
        public static final int tv_club_item_activity_forum_list_rv_headImage = 2131365204;
        public static final int tv_club_item_activity_forum_list_rv_name = 2131365205;
        public static final int tv_club_item_activity_forum_list_rv_reading = 2131365206;
        public static final int tv_club_item_activity_forum_list_rv_title = 2131365207;
        public static final int tv_club_item_activity_tips_list_rv_headImage_bg = 2131365220;
        public static final int tv_club_module_search_result_info_key = 2131365228;
        public static final int tv_club_module_search_result_info_num = 2131365229;
        public static final int tv_club_os_activity_forum_list_title = 2131365231;
        public static final int tv_club_phone_binding_input_phone_binding = 2131365232;
        public static final int tv_club_popupwindow_search_content_choose_content_poster = 2131365234;
        public static final int tv_club_popupwindow_search_content_choose_content_title = 2131365235;
        public static final int tv_club_popupwindow_search_content_choose_content_title_content = 2131365236;
        public static final int tv_club_popupwindow_search_content_item1 = 2131365237;
        public static final int tv_club_popupwindow_search_content_item2 = 2131365238;
        public static final int tv_club_popupwindow_search_content_item3 = 2131365239;
        public static final int tv_club_result_content = 2131365240;
        public static final int tv_club_result_size = 2131365241;
        public static final int tv_club_result_time = 2131365242;
        public static final int tv_club_result_title = 2131365243;
        public static final int tv_club_search_community = 2131365244;
        public static final int tv_club_search_major_tips = 2131365245;
        public static final int tv_club_search_notice = 2131365246;
        public static final int tv_club_search_question = 2131365247;
        public static final int tv_club_view_reset_password_input_account_next = 2131365248;
        public static final int tv_club_view_reset_password_modify_submit = 2131365249;
        public static final int tv_club_view_reset_password_result_jump = 2131365250;
        public static final int tv_club_view_reset_password_result_time = 2131365251;
        public static final int tv_club_view_reset_password_security_verify_next = 2131365252;
        public static final int tv_club_view_reset_password_security_verify_phone = 2131365253;
        public static final int tv_club_view_reset_password_security_verify_tips = 2131365254;
        public static final int tv_collections = 2131365255;
        public static final int tv_common_dialog_content = 2131365256;
        public static final int tv_common_dialog_title = 2131365257;
        public static final int tv_confirm = 2131365258;
        public static final int tv_copy_title = 2131365261;
        public static final int tv_create_time = 2131365262;
        public static final int tv_create_time_no_pic = 2131365263;
        public static final int tv_curent_index = 2131365264;
        public static final int tv_current_pos = 2131365265;
        public static final int tv_data_size = 2131365266;
        public static final int tv_dialog_cancel = 2131365268;
        public static final int tv_dialog_confirm = 2131365269;
        public static final int tv_dialog_content = 2131365270;
        public static final int tv_dialog_title = 2131365271;
        public static final int tv_draft_delete = 2131365272;
        public static final int tv_draft_edit = 2131365273;
        public static final int tv_draft_time = 2131365274;
        public static final int tv_draft_title = 2131365275;
        public static final int tv_empty_loading_status = 2131365279;
        public static final int tv_empty_no_data = 2131365280;
        public static final int tv_enter_btn = 2131365281;
        public static final int tv_error_dec = 2131365282;
        public static final int tv_fans_count = 2131365286;
        public static final int tv_fans_follow_count = 2131365287;
        public static final int tv_fans_name = 2131365288;
        public static final int tv_fans_post_count = 2131365289;
        public static final int tv_fans_title = 2131365290;
        public static final int tv_folder_name = 2131365291;
        public static final int tv_folder_photo_count = 2131365292;
        public static final int tv_forum_title = 2131365294;
        public static final int tv_friendcommunity_attention_count = 2131365295;
        public static final int tv_friendcommunity_fans_count = 2131365296;
        public static final int tv_friendcommunity_name = 2131365297;
        public static final int tv_friendcommunity_post_count = 2131365298;
        public static final int tv_function_description = 2131365299;
        public static final int tv_function_description_ok = 2131365300;
        public static final int tv_group_title = 2131365302;
        public static final int tv_head_right = 2131365303;
        public static final int tv_head_title = 2131365304;
        public static final int tv_header_view_title = 2131365306;
        public static final int tv_imagetext = 2131365309;
        public static final int tv_index = 2131365315;
        public static final int tv_install = 2131365316;
        public static final int tv_invite_code = 2131365317;
        public static final int tv_join = 2131365318;
        public static final int tv_leave_server = 2131365319;
        public static final int tv_like_count = 2131365320;
        public static final int tv_loadmore_default_footer = 2131365321;
        public static final int tv_message = 2131365322;
        public static final int tv_mine_subtitle = 2131365323;
        public static final int tv_mine_title = 2131365324;
        public static final int tv_msg_content = 2131365325;
        public static final int tv_msg_left_content = 2131365326;
        public static final int tv_msg_left_time = 2131365327;
        public static final int tv_msg_nickname = 2131365328;
        public static final int tv_msg_responses = 2131365329;
        public static final int tv_msg_right_content = 2131365330;
        public static final int tv_msg_right_time = 2131365331;
        public static final int tv_msg_time = 2131365332;
        public static final int tv_msg_title = 2131365333;
        public static final int tv_mycommunity_exchange_rewards = 2131365334;
        public static final int tv_mycommunity_fans = 2131365335;
        public static final int tv_mycommunity_follows = 2131365336;
        public static final int tv_mycommunity_get_code = 2131365337;
        public static final int tv_mycommunity_last = 2131365338;
        public static final int tv_mycommunity_last1 = 2131365339;
        public static final int tv_mycommunity_last2 = 2131365340;
        public static final int tv_mycommunity_medals = 2131365341;
        public static final int tv_mycommunity_name = 2131365342;
        public static final int tv_mycommunity_new_title = 2131365343;
        public static final int tv_mycommunity_posts = 2131365344;
        public static final int tv_mycommunity_rewards = 2131365345;
        public static final int tv_mycommunity_rewards_history = 2131365346;
        public static final int tv_mycommunity_share = 2131365347;
        public static final int tv_mycommunity_sign = 2131365348;
        public static final int tv_mycommunity_sign_count = 2131365349;
        public static final int tv_nearby_tips = 2131365351;
        public static final int tv_no_more_footer = 2131365353;
        public static final int tv_option = 2131365354;
        public static final int tv_permission_content_uilib = 2131365355;
        public static final int tv_phone = 2131365356;
        public static final int tv_phone_certification = 2131365357;
        public static final int tv_phone_sub_title = 2131365358;
        public static final int tv_phone_title = 2131365359;
        public static final int tv_postTypeTitle = 2131365360;
        public static final int tv_post_count_title = 2131365362;
        public static final int tv_post_delete = 2131365363;
        public static final int tv_post_draft = 2131365364;
        public static final int tv_privacy_policy = 2131365366;
        public static final int tv_product = 2131365367;
        public static final int tv_replyTimes = 2131365370;
        public static final int tv_reply_author = 2131365371;
        public static final int tv_reply_content = 2131365372;
        public static final int tv_reply_postAddTime = 2131365373;
        public static final int tv_reply_title = 2131365374;
        public static final int tv_rewards_count = 2131365376;
        public static final int tv_scanTimes = 2131365378;
        public static final int tv_search_nearby = 2131365379;
        public static final int tv_see = 2131365380;
        public static final int tv_select = 2131365381;
        public static final int tv_select_category_title = 2131365382;
        public static final int tv_select_sorting_title = 2131365383;
        public static final int tv_send_msg = 2131365384;
        public static final int tv_sign = 2131365385;
        public static final int tv_skip_ad = 2131365386;
        public static final int tv_sort_by = 2131365387;
        public static final int tv_summary = 2131365389;
        public static final int tv_tag = 2131365391;
        public static final int tv_time = 2131365392;
        public static final int tv_tips = 2131365393;
        public static final int tv_tips_cancel = 2131365394;
        public static final int tv_tips_continue_search = 2131365395;
        public static final int tv_tips_tips = 2131365396;
        public static final int tv_title = 2131365397;
        public static final int tv_title_description = 2131365398;
        public static final int tv_title_drawer = 2131365399;
        public static final int tv_title_uilib = 2131365401;
        public static final int tv_topic = 2131365402;
        public static final int tv_topicName = 2131365403;
        public static final int tv_topic_title = 2131365404;
        public static final int tv_total_count = 2131365405;
        public static final int tv_total_number = 2131365406;
        public static final int tv_txt = 2131365407;
        public static final int tv_upload_img_current_num = 2131365408;
        public static final int tv_upload_img_total_num = 2131365409;
        public static final int tv_use_club_title = 2131365410;
        public static final int tv_use_z_title = 2131365411;
        public static final int tv_user_name = 2131365412;
        public static final int tv_validity_period = 2131365414;
        public static final int tv_vote_number = 2131365415;
        public static final int tv_z_fold_select_tab = 2131365416;
        public static final int tv_z_fold_status = 2131365417;
        public static final int tv_z_fold_time = 2131365418;
        public static final int tv_z_fold_title = 2131365419;
        public static final int tv_z_select_tab = 2131365420;
        public static final int tv_zmes_collect_count = 2131365421;
        public static final int tv_zmes_header_user_level = 2131365423;
        public static final int tv_zmes_header_user_name = 2131365424;
        public static final int tv_zmes_header_user_no_login = 2131365425;
        public static final int tv_zmes_header_user_sign = 2131365426;
        public static final int tv_zmes_like_count = 2131365427;
        public static final int tv_zmes_more = 2131365428;
        public static final int tv_zmes_one = 2131365430;
        public static final int tv_zmes_reply_count = 2131365431;
        public static final int tv_zmes_sign = 2131365432;
        public static final int tv_zmes_time = 2131365433;
        public static final int tv_zmes_two = 2131365437;
        public static final int tvplayer = 2131365439;
        public static final int tx = 2131365440;
        public static final int txt1 = 2131365441;
        public static final int txt2 = 2131365442;
        public static final int txt_title = 2131365443;
        public static final int userLayout = 2131365457;
        public static final int v_shadows = 2131365461;
        public static final int vc_club_layout_edit_text_verify = 2131365462;
        public static final int vf_club_activity_reset_password = 2131365465;
        public static final int view = 2131365474;
        public static final int view_line = 2131365480;
        public static final int view_weixin_circle = 2131365489;
        public static final int view_weixin_friends = 2131365490;
        public static final int viewpager = 2131365497;
        public static final int vp_emoji = 2131365505;
        public static final int vp_gen_banner_uilib = 2131365506;
        public static final int vp_msg = 2131365507;
        public static final int vp_pic = 2131365508;
        public static final int webview = 2131365523;
        public static final int wholeScroll = 2131365528;
        public static final int window_at_user = 2131365534;
        public static final int xt = 2131365547;
        public static final int yd = 2131365548;
        public static final int year_pv = 2131365549;
        public static final int zbarview = 2131365550;
        /**
         * Worked example: 2131365552 is 0x7F0A0EB0 in hex, within the 0x7F0A block.
         */
        public static final int zmes_header_item = 2131365552;
        // Named for the bare view ids of the child mode screens, pinned to the numbers they use.
        public static final int tv_child_model_tips_confirm = 2131365463;
        public static final int tv_child_model_retrieve_description = 2131365473;
        public static final int tv_child_model_open_or_close = 2131365564;
        public static final int tv_child_model_tips = 2131365614;
    }

    /**
     * Layout resource IDs for this package, one public static final int per layout file. Each value
     * packs three fields as 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Every
     * entry here shares package 0x7f and type 0x0d.
     */
    public static final class layout {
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
        // Named for the bare layout ids of the child mode screens (description, retrieve password, tips
        // dialog activity and its dialog content), pinned to the numbers they use.
        public static final int club_activity_child_model_description = 2131558486;
        public static final int club_activity_child_model_retrieve_pwd = 2131558487;
        public static final int club_activity_child_model_tips_dialog = 2131558506;
        public static final int club_dialog_child_model_tips = 2131558582;
    }

    /**
     * Resource ID constants for the mipmap type. Each value packs package, type and entry as
     * 0xPPTTEEEE, and every ID here shares the 0x7f0f prefix. As static final int fields they are
     * compile-time constants that javac copies into each class reading them, so a changed value only
     * takes effect once those classes are recompiled.
     */
    public static final class mipmap {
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

    public static final class raw {
        /**
         * Names are used as they stand. The IDs are 0x7f110054 and 0x7f110055, which are adjacent
         * entries of one type.
         */
        public static final int eed17e3717884b2ebd6efece06af7c96 = 2131820628;
        public static final int eed17e3717884b2ebd6efece06af7c97 = 2131820629;
    }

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
    public static final class string {
        /**
         * Worked example of the Android 0xPPTTEEEE ID layout: 2131886119 is 0x7F120027. That is
         * package byte 0x7F, type byte 0x12 and entry index 0x27 (39). Every field in this class has
         * the same 0x7F12 top half, so they differ only in the entry index. A value with a different
         * top half would not belong to this table.
         */
        public static final int account_change_dialog_restart_app = 2131886119;
        /** The click-stream set-up's configuration files (ClickStreamManager reads them by number). */
        public static final int clickstream_config_prd = 2131886084;
        public static final int clickstream_config_dev = 2131886085;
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

    /**
     * Style resource IDs, all with prefix 0x7f13. Club_AnimDown is 2131951999, which is 0x7f13017f
     * (entry 383). Like the other constants, these are inlined into callers, so changing a value
     * requires recompiling every user.
     */
    public static final class style {
        public static final int Club_AnimDown = 2131951999;
        public static final int Club_AnimHorizontal = 2131952000;
        public static final int Club_AnimRight = 2131952001;
        public static final int Club_AnimUp = 2131952002;
        public static final int Club_Center = 2131952003;
        public static final int DialogFullScreen = 2131952034;
        public static final int ProgressDialogTheme = 2131952141;
        public static final int club_BlueToast_Dialog = 2131953119;
        public static final int club_CustomProgressDialog = 2131953120;
        public static final int club_Dialog_validation_code = 2131953121;
        public static final int club_FABDialog = 2131953122;
        public static final int club_PostTheme_not21 = 2131953129;
        public static final int club_ShareDialog = 2131953131;
        public static final int club_TimePickerDialog = 2131953133;
        public static final int club_community_dialog = 2131953141;
        public static final int club_dialog_style = 2131953142;
        public static final int club_input_dialog_style = 2131953147;
        public static final int club_share_dialogstyle = 2131953158;
        public static final int club_z_post_topic_text_font = 2131953168;
        // Named for the bare string ids of the child mode screens, which lie in this type's range: each
        // stands for its string (res/values/club2_numbers.xml), pinned to the numbers they use.
        public static final int club_child_model_android_id_title = 2131951900;
        public static final int club_child_model_android_id_negative = 2131951901;
        public static final int club_child_model_android_id_positive = 2131951902;
        public static final int club_child_model_close_text = 2131951904;
        public static final int club_child_model_tips_global_text = 2131951908;
        public static final int club_child_model_tips_china_text = 2131951909;
        public static final int club_child_model_developer_text = 2131951915;
        public static final int club_child_model_open_text = 2131951923;
        public static final int club_child_model_retrieve_title_text = 2131951927;
        public static final int club_child_model_retrieve_info_text = 2131951928;
        public static final int club_child_model_title_text = 2131951934;
    }
}
