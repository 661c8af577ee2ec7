package com.samsung.android.voc.report;

/**
 * String ids, resolved through getString so the text follows the current locale. Joining one of
 * these ints into a string shows its digits, not the text.
 */
public final class R$string {
    public static final int action_bar_back_button_navigate_up = 2131886125;
    public static final int agreement = 2131886136;
    public static final int app_info_fragment_privacy_policy_new = 2131886158;
    public static final int app_name = 2131886161;
    /**
     * Several entries come with a _chn, _jpn, _tablet or _phone variant. Each variant is a
     * separate id, so the caller picks which one to load; nothing in this class picks it.
     */
    public static final int app_name_chn = 2131886162;
    public static final int ask = 2131886186;
    public static final int beta_ended_guide = 2131886215;
    public static final int beta_withdrawal_guide = 2131886217;
    public static final int bug_report = 2131886254;
    public static final int calldrop_turn_on_agree_dlg_message = 2131886273;
    public static final int camera = 2131886274;
    public static final int cancel = 2131886276;
    /**
     * Phone and tablet wordings of the same message have distinct ids. Loading only the phone id
     * shows the phone wording on every device.
     */
    public static final int cant_use_call_drop_reboot = 2131886277;
    public static final int cant_use_call_drop_reboot_tablet = 2131886278;
    public static final int collapse = 2131887097;
    public static final int collect_log_dlg_message_new = 2131887101;
    public static final int collect_log_dlg_message_response = 2131887102;
    public static final int collect_log_dlg_message_tablet_new = 2131887104;
    public static final int collect_log_dlg_turn_off = 2131887105;
    public static final int common_app_name = 2131887119;
    public static final int common_app_name_jpn = 2131887121;
    public static final int common_attachment_popup_title = 2131887122;
    public static final int contact_us_cancel_dialog_body = 2131887170;
    public static final int contact_us_send_feedback = 2131887186;
    public static final int create_new_btn = 2131887203;
    public static final int delete = 2131887268;
    public static final int device_android_version = 2131887290;
    public static final int device_build_number = 2131887292;
    public static final int device_model = 2131887299;
    public static final int diagnostics_data_collection = 2131888268;
    public static final int dialog_cancel_button = 2131888275;
    public static final int disagreement = 2131888279;
    public static final int discard = 2131888280;
    public static final int empty_body = 2131888316;
    public static final int empty_notice = 2131888318;
    public static final int error_report_history_single_item_remove = 2131888333;
    public static final int eula_and_privacy = 2131888338;
    public static final int expand = 2131888342;
    public static final int explain_agreement = 2131888347;
    public static final int explain_agreement_GDPR_1 = 2131888348;
    public static final int feedback_do_not_close_until_all_log_data_is_sent = 2131888384;
    public static final int feedback_faq_subheader = 2131888385;
    public static final int feedback_load_draft_body = 2131888388;
    public static final int feedback_recent_improvement_desc = 2131888390;
    public static final int feedback_sending_system_log_data = 2131888391;
    public static final int galaxy_beta_program = 2131888423;
    public static final int gallery = 2131888427;
    public static final int internal_voc = 2131888541;
    public static final int load_btn = 2131888603;
    public static final int load_draft_header = 2131888604;
    public static final int log_creation_time = 2131888613;
    public static final int my_voc = 2131888769;
    public static final int network_error_dialog_body = 2131888807;
    public static final int not_support_language = 2131888839;
    public static final int notice = 2131888841;
    public static final int ok = 2131888895;
    /**
     * one_on_one_file_limit and its _big_chn variant are two ids; the same pairing appears for
     * video_limit below. These are message ids only and hold no limit value themselves.
     */
    public static final int one_on_one_file_limit = 2131888905;
    public static final int one_on_one_file_limit_big_chn = 2131888907;
    public static final int one_on_one_screenshot_thumbnail_remove_button_contents_description = 2131888908;
    public static final int opinion_history_single_item_remove = 2131888917;
    public static final int os_beta_feedback = 2131888921;
    public static final int os_beta_notice_title = 2131888923;
    public static final int os_beta_program_invalid_account_body = 2131888926;
    public static final int os_beta_program_invalid_account_body_phone = 2131888927;
    public static final int os_beta_program_invalid_account_body_tablet = 2131888928;
    public static final int os_beta_program_invalid_account_csc_mismatch = 2131888929;
    public static final int os_beta_program_invalid_account_mismatch = 2131888930;
    public static final int os_beta_status_active = 2131888931;
    public static final int os_beta_status_s = 2131888932;
    public static final int os_beta_status_title = 2131888933;
    public static final int os_beta_status_withdrawn = 2131888934;
    public static final int os_beta_test_title = 2131888936;
    public static final int os_beta_withdraw_confirm = 2131888938;
    public static final int overlay_permission_dialog_msg = 2131888955;
    public static final int permission_dialog_msg = 2131888984;
    public static final int permission_dialog_msg_for_page_open = 2131888986;
    public static final int personal_data_collection = 2131889031;
    public static final int personal_data_general_policies_new = 2131889033;
    public static final int privacy_agreement = 2131889158;
    public static final int report_always = 2131889352;
    public static final int report_app_feedback_fragment_title = 2131889354;
    public static final int report_ask_again_guide = 2131889356;
    public static final int report_ask_and_report_already_attached_text = 2131889357;
    /**
     * This is only a message id. The number in its name is not read anywhere in this class, and
     * nothing here limits input length.
     */
    public static final int report_ask_and_report_editText_limit_1000characters = 2131889362;
    public static final int report_capture_done = 2131889375;
    public static final int report_click_action = 2131889377;
    public static final int report_composer_frequency_not_selected = 2131889380;
    public static final int report_composer_screenshot_attachment_status = 2131889381;
    public static final int report_confirm_response = 2131889382;
    public static final int report_emergency_login_notify = 2131889399;
    public static final int report_empty_feedback = 2131889402;
    public static final int report_empty_sub_common = 2131889406;
    public static final int report_enroll = 2131889407;
    public static final int report_error_report_header = 2131889412;
    public static final int report_feedback_ask_again_popup_body = 2131889428;
    public static final int report_feedback_ask_again_popup_header = 2131889429;
    public static final int report_feedback_ask_empty_body = 2131889430;
    public static final int report_feedback_composer_guide_ask = 2131889432;
    public static final int report_feedback_composer_text_length_guide = 2131889434;
    public static final int report_feedback_error_empty_body = 2131889436;
    public static final int report_feedback_error_sent = 2131889437;
    public static final int report_feedback_has_been_deleted = 2131889438;
    public static final int report_feedback_list_desc = 2131889439;
    public static final int report_feedback_question_sent = 2131889440;
    public static final int report_feedback_sending_error = 2131889441;
    public static final int report_feedback_sending_question = 2131889442;
    public static final int report_feedback_sending_suggestion = 2131889443;
    public static final int report_feedback_staff_feedback_sent = 2131889444;
    public static final int report_feedback_suggestion_sent = 2131889447;
    public static final int report_files_can_be_read_and_write_by_members = 2131889449;
    public static final int report_frequency = 2131889451;
    public static final int report_frequency_need_to_choose = 2131889452;
    public static final int report_gate_error_report_is_only_supported_from_this_device = 2131889454;
    public static final int report_gate_error_report_is_only_supported_from_this_device_for_tablet = 2131889455;
    public static final int report_gate_screen_category_application = 2131889456;
    public static final int report_gate_screen_category_battery = 2131889457;
    public static final int report_gate_screen_category_bluetooth = 2131889458;
    public static final int report_gate_screen_category_call = 2131889459;
    public static final int report_gate_screen_category_call_message = 2131889460;
    public static final int report_gate_screen_category_camera_photo = 2131889461;
    public static final int report_gate_screen_category_display = 2131889462;
    public static final int report_gate_screen_category_hint_application = 2131889463;
    public static final int report_gate_screen_category_hint_battery = 2131889464;
    public static final int report_gate_screen_category_hint_bluetooth = 2131889465;
    public static final int report_gate_screen_category_hint_call_message = 2131889466;
    public static final int report_gate_screen_category_hint_camera_photo = 2131889467;
    public static final int report_gate_screen_category_hint_display = 2131889468;
    public static final int report_gate_screen_category_hint_lockup_restarting = 2131889469;
    public static final int report_gate_screen_category_hint_mountings = 2131889470;
    public static final int report_gate_screen_category_hint_network_wifi = 2131889471;
    public static final int report_gate_screen_category_hint_other = 2131889472;
    public static final int report_gate_screen_category_hint_overheating = 2131889473;
    public static final int report_gate_screen_category_hint_sensor_touch = 2131889474;
    public static final int report_gate_screen_category_hint_slow_down = 2131889475;
    public static final int report_gate_screen_category_hint_system_setting = 2131889476;
    public static final int report_gate_screen_category_hint_voice_shake = 2131889477;
    public static final int report_gate_screen_category_lockup_restarting = 2131889478;
    public static final int report_gate_screen_category_mountings = 2131889479;
    public static final int report_gate_screen_category_network_wifi = 2131889480;
    public static final int report_gate_screen_category_other = 2131889481;
    public static final int report_gate_screen_category_overheating = 2131889482;
    public static final int report_gate_screen_category_sensor_touch = 2131889483;
    public static final int report_gate_screen_category_slow_down = 2131889484;
    public static final int report_gate_screen_category_system_setting = 2131889485;
    public static final int report_gate_screen_category_voice_shake = 2131889486;
    public static final int report_gate_suggestion_is_only_supported_from_this_device = 2131889489;
    public static final int report_gate_suggestion_is_only_supported_from_this_device_for_tablet = 2131889490;
    public static final int report_get_all_files_access_permission = 2131889491;
    public static final int report_history_single_item_remove = 2131889493;
    public static final int report_internal_voc_history_single_item_remove = 2131889498;
    /**
     * The four ldu hint ids have consecutive values because their names sort together. Refer to
     * each by name.
     */
    public static final int report_internal_voc_report_content_hint_ldu2 = 2131889501;
    public static final int report_internal_voc_report_content_hint_ldu3 = 2131889502;
    public static final int report_internal_voc_report_content_hint_ldu4 = 2131889503;
    public static final int report_internal_voc_report_content_hint_ldu5 = 2131889504;
    public static final int report_invalid_video_file = 2131889507;
    public static final int report_is_tracing = 2131889508;
    public static final int report_lockup_discard_description = 2131889511;
    public static final int report_log_collecting_desc = 2131889514;
    public static final int report_log_collecting_title = 2131889515;
    public static final int report_log_generate_done = 2131889516;
    public static final int report_log_in_no_network_state = 2131889517;
    public static final int report_log_in_slow_state = 2131889518;
    public static final int report_log_packing = 2131889519;
    public static final int report_log_prepare_sending = 2131889520;
    public static final int report_log_send_on_time = 2131889521;
    public static final int report_log_sending = 2131889522;
    public static final int report_log_transfer_confirmation_dialog_text_phone = 2131889524;
    public static final int report_log_transfer_confirmation_dialog_text_tablet = 2131889525;
    public static final int report_log_upload_done_title = 2131889527;
    public static final int report_log_upload_failed_desc = 2131889528;
    public static final int report_log_upload_failed_title = 2131889529;
    public static final int report_log_upload_success_desc = 2131889530;
    public static final int report_log_upload_success_title = 2131889531;
    public static final int report_log_uploading_title = 2131889532;
    public static final int report_main_mode_change_dialog_message = 2131889534;
    public static final int report_max_tester_dialog_body = 2131889535;
    public static final int report_need_all_files_access_permission = 2131889536;
    public static final int report_network_error_dialog_title_for_send_ask = 2131889538;
    public static final int report_network_error_dialog_title_for_send_error = 2131889539;
    public static final int report_network_error_dialog_title_for_send_opinion = 2131889540;
    public static final int report_no_all_files_access_permission = 2131889542;
    public static final int report_no_enough_memory_to_start_silent_log = 2131889543;
    public static final int report_once = 2131889547;
    public static final int report_one_on_one_add_screenshot = 2131889548;
    public static final int report_one_on_one_ask = 2131889549;
    public static final int report_opinion_empty_body_dialog_body = 2131889558;
    public static final int report_os_beta_community = 2131889562;
    public static final int report_os_beta_dialog_expired = 2131889563;
    public static final int report_os_beta_dialog_withdrawn = 2131889564;
    public static final int report_os_beta_feedback = 2131889566;
    public static final int report_os_beta_mode_change_button_text_at_normal_mode_u = 2131889570;
    public static final int report_os_beta_not_tester_text = 2131889571;
    public static final int report_os_beta_notice = 2131889572;
    public static final int report_os_beta_send_feedback = 2131889573;
    public static final int report_os_beta_test_already_joined_message = 2131889574;
    public static final int report_os_beta_test_success_message = 2131889575;
    public static final int report_os_beta_tester_text = 2131889576;
    public static final int report_os_beta_welcome_text = 2131889577;
    public static final int report_play = 2131889582;
    public static final int report_predump_start_toast_message = 2131889586;
    public static final int report_predump_start_toast_message_for_tablet = 2131889587;
    public static final int report_rate_response = 2131889589;
    public static final int report_rating_reason_input_status = 2131889591;
    /**
     * report_rating_star1 to report_rating_star5 run from 2131889593 to 2131889597. That holds
     * only while no other name sorts between them, so refer to each by name rather than adding a
     * rating to report_rating_star1.
     */
    public static final int report_rating_star1 = 2131889593;
    public static final int report_rating_star2 = 2131889594;
    public static final int report_rating_star3 = 2131889595;
    public static final int report_rating_star4 = 2131889596;
    public static final int report_rating_star5 = 2131889597;
    public static final int report_recapture = 2131889598;
    public static final int report_reproduce_lockup_discard = 2131889599;
    public static final int report_retail_nation_city = 2131889600;
    public static final int report_retail_voc_content_hint_client_service = 2131889603;
    public static final int report_retail_voc_content_hint_others = 2131889605;
    public static final int report_retail_voc_content_hint_product_experience = 2131889608;
    public static final int report_retail_voc_content_hint_promotion = 2131889610;
    public static final int report_retail_voc_empty_category_toast_body = 2131889615;
    public static final int report_retail_voc_history_single_item_remove = 2131889616;
    public static final int report_retail_voc_menu_feedback = 2131889618;
    public static final int report_screen_capture_saved_request_compose_again = 2131889622;
    public static final int report_silent_log_is_running_by_other_service = 2131889628;
    public static final int report_skip = 2131889629;
    public static final int report_sometimes = 2131889630;
    public static final int report_start_to_capture = 2131889633;
    public static final int report_start_to_get_detail_log = 2131889634;
    public static final int report_submit = 2131889637;
    public static final int report_thank_feedback = 2131889639;
    public static final int report_toast_body_after_evaluation = 2131889641;
    public static final int report_trace_log_done = 2131889642;
    public static final int report_tracing_limit_time_reached = 2131889643;
    public static final int report_tts_answered = 2131889644;
    public static final int report_tts_ask_again = 2131889645;
    public static final int report_tutorial_dialog_title = 2131889647;
    public static final int report_unable_to_send_feedback_no_text_entered = 2131889649;
    public static final int report_update_samsung_members_body = 2131889652;
    public static final int report_update_samsung_members_header = 2131889653;
    public static final int report_wait_to_capture = 2131889657;
    public static final int report_wifi_caution_text = 2131889659;
    public static final int report_wifi_caution_title = 2131889660;
    public static final int report_withdrawal = 2131889664;
    public static final int report_withdrawal_title = 2131889666;
    public static final int report_withdrawal_toast_text = 2131889667;
    public static final int report_your_feedback_is_appreciated = 2131889668;
    public static final int report_your_phone_isnt_supported = 2131889669;
    public static final int report_your_phone_sim_error = 2131889670;
    public static final int report_your_rating = 2131889671;
    public static final int report_your_tablet_isnt_supported = 2131889672;
    public static final int report_your_tablet_sim_error = 2131889673;
    public static final int retail_voc = 2131889701;
    public static final int save = 2131889721;
    public static final int save_your_changes_or_discard_them = 2131889722;
    public static final int saved = 2131889723;
    public static final int screen_capture = 2131889745;
    public static final int screen_recording_alert_common_content = 2131889748;
    public static final int screen_recording_alert_common_header = 2131889749;
    public static final int select_category = 2131889769;
    public static final int send = 2131889788;
    public static final int server_error = 2131889795;
    public static final int server_error_dialog_body = 2131889796;
    public static final int service_argreement = 2131889803;
    public static final int setting_fragment_sendlog_title = 2131889904;
    public static final int settings = 2131889907;
    public static final int start_now = 2131889956;
    public static final int suggest = 2131889971;
    public static final int support_feedbacks_subtitle = 2131889976;
    public static final int terms_and_conditions_agreement = 2131890030;
    public static final int tts_characters_entered = 2131890065;
    public static final int turn_off = 2131890069;
    public static final int turn_off_phone_restart = 2131890070;
    public static final int turn_off_phone_restart_tablet = 2131890071;
    public static final int unit_mb = 2131890093;
    public static final int video_limit = 2131890122;
    public static final int video_limit_big_chn = 2131890124;
}
