package com.samsung.android.voc;

/**
 * Android string resource IDs, each laid out as 0xPPTTEEEE: a package byte, a type byte, then an
 * entry index. Every value here falls in 0x7F12xxxx, so all share package 0x7F and one type byte.
 * No two fields may share a value, or a lookup by ID could not tell them apart. These are static
 * final ints with constant initializers, so javac copies each value into every class that reads
 * it. Changing a number here without recompiling those readers leaves them holding the old ID.
 * Because they are compile-time constants, they can also serve as switch case labels.
 */
public final class R$string {
    /**
     * Worked example: 2131888430 = 0x7F12092E, so the type byte is 0x12 and the entry index is
     * 0x92E (2350).
     */
    public static final int gdpr_popup_body=2131888430;

    /**
     * Lowest value in the class: 2131886125 = 0x7F12002D, entry index 45.
     */
    public static final int action_bar_back_button_navigate_up=2131886125;

    public static final int get_help_sim_changed_message = 2131888443;

    public static final int dialog_cancel_button=2131888275;

    public static final int frozen_popup_body=2131888420;

    public static final int loading_toast_for_new_account_login=2131888606;

    /**
     * app_name, app_name_chn and app_name_jpn hold consecutive IDs 2131886161 to 2131886163.
     * Across this class a larger ID goes with a later name in alphabetical order, not with its
     * position in this file.
     */
    public static final int app_name=2131886161;

    public static final int age_for_use_samsung_members_new=2131886132;

    public static final int server_error_dialog_title=2131889797;

    public static final int device_may_not_support_call=2131887298;

    public static final int permission_dialog_msg=2131888984;

    public static final int leaving_service_processing_description=2131888596;

    public static final int new_version_found_update_now=2131888817;

    public static final int my_activity_accepted_solution_title=2131888719;

    /**
     * The preference_key_diagnostics_* fields span 2131889065 (battery_status) to 2131889134
     * (wireless_charging_error) in name order. For example, sd_card, sd_card_mount,
     * sd_card_reason, sd_card_status and sd_card_support_reason sit at 2131889097 through
     * 2131889101.
     */
    public static final int preference_key_diagnostics_sd_card_status=2131889100;

    public static final int my_activity_new_follower_content=2131888727;

    public static final int preference_key_diagnostics_face_recognition=2131889081;

    public static final int preference_key_diagnostics_camera=2131889079;

    public static final int deprecated_feature_description=2131887272;

    public static final int no_network_connection_for_dialog_body=2131888831;

    public static final int preference_key_diagnostics_mobile_network=2131889089;

    public static final int notification_channel_group_notice=2131888855;

    public static final int preference_key_diagnostics_sd_card_mount=2131889098;

    public static final int my_activity_response_to_suggestion_title=2131888747;

    public static final int share_personal_data_and_diagnosis=2131889908;

    public static final int in_loading=2131888509;

    public static final int please_wait=2131889046;

    public static final int preference_key_diagnostics_sim_card=2131889103;

    /**
     * The notification_channel_* fields span 2131888845 (club_at_user) to 2131888862
     * (rewards_other_notifications), again ordered by name.
     */
    public static final int notification_channel_club_post_add=2131888847;

    public static final int preference_key_diagnostics_heating_cpu_usage=2131889085;

    /**
     * error_unknown_noti is exactly error_unknown + 1 (2131888337 vs 2131888336) because its name
     * sorts directly after it.
     */
    public static final int error_unknown_noti=2131888337;

    public static final int app_info_fragment_privacy_policy_new=2131886158;

    public static final int agreement=2131886136;

    public static final int preference_key_diagnostics_bluetooth_turn_on_test=2131889067;

    public static final int get_help_header=2131888440;

    public static final int inapppush_interactive_checks_sub=2131888516;

    public static final int preference_key_diagnostics_sd_card_support_reason=2131889101;

    public static final int policy_update_check_title=2131889047;

    public static final int get_help_device_not_supported=2131888436;

    public static final int my_activity_response_to_error_report_title=2131888746;

    public static final int explain_agreement=2131888347;

    public static final int server_error=2131889795;

    public static final int frozen_popup_title=2131888421;

    public static final int no_network_connection=2131888830;

    public static final int inapppush_no_recent_use_sub=2131888518;

    public static final int preference_key_diagnostics_watch_nfc=2131889119;

    public static final int common_file_format_not_supported=2131887128;

    public static final int ono_on_one_saver_dialog_title=2131888913;

    public static final int push_diagnostics_reminder_title=2131889291;

    public static final int my_activity_received_comment_title=2131888738;

    public static final int suggest=2131889971;

    public static final int preference_key_diagnostics_s_pen=2131889095;

    public static final int empty=2131888315;

    public static final int preference_key_diagnostics_proximity_recognition=2131889093;

    public static final int bug_report=2131886254;

    public static final int preference_key_diagnostics_sensors=2131889102;

    public static final int customizing_fail_title=2131887223;

    public static final int preference_key_diagnostics_watch_bezel=2131889112;

    public static final int personal_data_general_policies_new=2131889033;

    public static final int exit=2131888340;

    public static final int notification_channel_club_at_user=2131888845;

    public static final int preference_key_diagnostics_watch_bia_sensor=2131889113;

    public static final int os_beta_withdraw_q=2131888940;

    public static final int error_init_fail=2131888325;

    public static final int error_unknown=2131888336;

    public static final int community_header=2131887146;

    public static final int app_name_jpn=2131886163;

    public static final int preference_key_diagnostics_software_check=2131889105;

    public static final int customizing_fail_txt_body=2131887224;

    public static final int preference_key_diagnostics_mic=2131889088;

    public static final int push_diagnostics_reminder_contents=2131889289;

    public static final int preference_key_diagnostics_button=2131889076;

    public static final int tap_for_more_info_or_stop_app=2131890026;

    public static final int my_activity_new_follower_title=2131888728;

    public static final int os_not_supported_tablet=2131888942;

    public static final int preference_key_diagnostics_usb_connection=2131889108;

    public static final int exit_app=2131888341;

    public static final int tss_not_activated_message=2131890064;

    public static final int os_not_supported_phone=2131888941;

    public static final int preference_key_diagnostics_s_pen_hover=2131889096;

    public static final int preference_key_diagnostics_sim_card_reject_cause_error=2131889104;

    /**
     * Values are not contiguous: device_not_supported is 2131887306 while this field is
     * 2131888267. A new field must copy the ID assigned alongside the resource table rather than
     * take the next unused number.
     */
    public static final int diagnostic_battery_typical_capacity_notice_message_for_battery_detachble=2131888267;

    public static final int inapppush_get_help_sub=2131888514;

    public static final int preference_key_diagnostics_usb_connection_error=2131889109;

    public static final int my_activity_answer_to_question_title=2131888720;

    public static final int preference_key_diagnostics_battery_status=2131889065;

    public static final int device_need_account_verification_title=2131887301;

    public static final int restart_app=2131889700;

    public static final int preference_key_diagnostics_cable_charging=2131889077;

    public static final int inapppush_automatic_checks_main=2131888511;

    public static final int preference_key_diagnostics_touch_screen=2131889107;

    public static final int preference_key_diagnostics_configure=2131889080;

    public static final int open_by_browser=2131888914;

    public static final int preference_key_diagnostics_wireless_charging=2131889133;

    public static final int preference_key_diagnostics_watch_latest_software=2131889116;

    public static final int network_error_dialog_body=2131888807;

    public static final int device_network_error_dialog_title=2131887303;

    public static final int my_activity_received_like_post_title=2131888740;

    public static final int server_maintenance_title=2131889801;

    public static final int device_not_supported=2131887306;

    public static final int sync_loading=2131890008;

    public static final int recording_limit_seconds_reached=2131889323;

    public static final int notice=2131888841;

    public static final int server_maintenance_dialog_body_contains_schedule=2131889800;

    public static final int notification_channel_group_rewards=2131888856;

    public static final int update_check=2131890099;

    public static final int update_immediately=2131890100;

    public static final int server_error_dialog_body=2131889796;

    public static final int my_activity_received_like_comment_title=2131888739;

    public static final int server_error_toast_message=2131889798;

    public static final int battery_typical_capacity_notice_message_for_chn=2131886214;

    public static final int os_beta_test_account_login_dialog_message=2131888935;

    public static final int notification_channel_notifications=2131888859;

    public static final int battery_typical_capacity_notice_message=2131886212;

    public static final int sim_changed_message=2131889916;

    public static final int app_info_fragment_terms_and_conditions=2131886159;

    public static final int push_diagnostics_reminder_contents_tablet=2131889290;

    public static final int notification=2131888844;

    public static final int preference_key_diagnostics_flash=2131889083;

    public static final int inapppush_register_products_main=2131888519;

    public static final int ok=2131888895;

    public static final int terms_and_conditions_agreement=2131890030;

    public static final int notification_channel_rewards_other_notifications=2131888862;

    public static final int preference_key_diagnostics_wireless_charging_error=2131889134;

    /**
     * cancel (2131886276) and dialog_cancel_button (2131888275) are distinct IDs, as are ok and
     * dialog_ok_button. Passing one never yields the text of the other.
     */
    public static final int cancel=2131886276;

    /**
     * An uppercase segment in the name does not change its placement: 2131888348 follows
     * explain_agreement at 2131888347, since the shorter name sorts first.
     */
    public static final int explain_agreement_GDPR_1=2131888348;

    public static final int eula_and_privacy=2131888338;

    public static final int preference_key_diagnostics_buds_latest_software=2131889070;

    public static final int activity_not_found=2131886126;

    public static final int preference_key_diagnostics_vibration=2131889110;

    public static final int close=2131886305;

    public static final int chan_mkt=2131886283;

    public static final int sharing_title_message=2131889912;

    public static final int inapppush_automatic_checks_sub=2131888512;

    public static final int common_characters_limit_reached=2131887124;

    public static final int preference_key_diagnostics_nfc=2131889090;

    public static final int notification_channel_notices_notice_jpn=2131888858;

    public static final int notification_channel_notices_notice=2131888857;

    public static final int privacy_agreement=2131889158;

    public static final int preference_key_diagnostics_wifi=2131889131;

    public static final int preference_key_diagnostics_watch_touch=2131889126;

    public static final int preference_key_diagnostics_sd_card_reason=2131889099;

    public static final int gdpr_delete_popup_body=2131888429;

    public static final int notification_channel_group_club=2131888852;

    public static final int preference_key_diagnostics_watch_sim_card=2131889124;

    public static final int preference_key_diagnostics_watch_restart_status=2131889122;

    public static final int preference_key_diagnostics_buds_touch_sensor=2131889073;

    public static final int preference_key_diagnostics_buds_wireless_charging=2131889075;

    public static final int notification_channel_get_help_feedback=2131888851;

    public static final int network_error_dialog_title=2131888809;

    /**
     * Highest value in the class: 2131890101 = 0x7F120FB5, entry index 4021. Every ID here stays
     * within entries 45 to 4021 of type 0x12.
     */
    public static final int update_now=2131890101;

    public static final int app_name_chn=2131886162;

    public static final int account_change_dialog_title=2131886120;

    public static final int inapppush_no_recent_use_main=2131888517;

    public static final int preference_key_diagnostics_bluetooth=2131889066;

    public static final int eula_and_privacy_sign_in=2131888339;

    public static final int preference_key_diagnostics_power_restart_status=2131889092;

    public static final int get_help_server_maintenance_dialog_body_contains_schedule=2131888442;

    public static final int preference_key_diagnostics_iris_recognition=2131889086;

    public static final int preference_key_diagnostics_heating=2131889084;

    public static final int preference_key_diagnostics_buds_cable_charging=2131889069;

    public static final int settings=2131889907;

    public static final int preference_key_diagnostics_buds_wearing_detection=2131889074;

    public static final int screen_capture_is_running=2131889746;

    public static final int preference_key_diagnostics_watch_notification=2131889120;

    public static final int inapppush_get_help_main=2131888513;

    public static final int notification_channel_club_post_reply=2131888848;

    public static final int notification_channel_group_name=2131888854;

    public static final int preference_key_diagnostics_watch_wireless_charging=2131889129;

    public static final int preference_key_diagnostics_cable_charging_error=2131889078;

    public static final int notification_channel_club_private_message=2131888850;

    public static final int preference_key_diagnostics_power_restart_elapsed_minutes=2131889091;

    public static final int preference_key_diagnostics_location_accuracy=2131889087;

    public static final int preference_key_diagnostics_wired_earphones=2131889132;

    public static final int preference_key_diagnostics_watch_battery_status=2131889111;

    public static final int preference_key_diagnostics_watch_ecg_sensor=2131889115;

    public static final int notification_channel_club_attention=2131888846;

    public static final int get_help_function=2131888439;

    public static final int preference_key_diagnostics_watch_wifi=2131889128;

    public static final int preference_key_diagnostics_buds_mic=2131889071;

    public static final int ask=2131886186;

    public static final int notification_channel_club_praise=2131888849;

    public static final int account_change_dialog_message=2131886118;

    public static final int preference_key_diagnostics_speaker=2131889106;

    public static final int preference_key_diagnostics_watch_wrist_detection=2131889130;

    public static final int os_beta_notice_title=2131888923;

    public static final int preference_key_diagnostics_watch_vibration=2131889127;

    public static final int preference_key_diagnostics_watch_official_software=2131889121;

    public static final int preference_key_diagnostics_buds_speaker=2131889072;

    public static final int inapppush_welcome_sub=2131888522;

    public static final int preference_key_diagnostics_fingerprint_recognition=2131889082;

    public static final int preference_key_diagnostics_watch_sensor=2131889123;

    public static final int preference_key_diagnostics_watch_speaker=2131889125;

    public static final int gdpr_popup_title=2131888432;

    public static final int account_change_dialog_restart_app=2131886119;

    public static final int inapppush_welcome_main=2131888521;

    public static final int preference_key_diagnostics_sd_card=2131889097;

    public static final int preference_key_diagnostics_watch_mic=2131889117;

    public static final int preference_key_diagnostics_watch_mobile_network=2131889118;

    public static final int account_change_dialog_exit_app=2131886117;

    public static final int battery_typical_capacity_mah=2131886211;

    public static final int call_service=2131886268;

    public static final int dialog_ok_button=2131888278;

    public static final int inapppush_interactive_checks_main=2131888515;

    public static final int inapppush_register_products_sub=2131888520;

    public static final int network_error_toast_for_new_account_login=2131888810;

    public static final int notification_channel_group_get_help=2131888853;

    public static final int notification_channel_rewards_earned_points=2131888860;

    public static final int notification_channel_rewards_gift_points=2131888861;

    public static final int os_beta_test_title=2131888936;

    public static final int personal_data_collection=2131889031;

    public static final int preference_key_diagnostics_buds_battery_status=2131889068;

    public static final int preference_key_diagnostics_watch_button=2131889114;

    public static final int privacy_update_check=2131889165;

    public static final int product_battery_content=2131889171;

    public static final int sharing_body_message=2131889910;

    public static final int target_activity_not_found=2131890027;

    public static final int unknown_link_warning=2131890094;

}
