package com.samsung.android.voc.club;

/**
 * Drawable resource IDs. They carry no image data and must be resolved through Resources or
 * ContextCompat before use.
 */
public final class R$drawable {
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
