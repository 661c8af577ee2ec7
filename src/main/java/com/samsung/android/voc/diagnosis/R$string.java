package com.samsung.android.voc.diagnosis;

/**
 * Every field is a public static final int set from a literal, so Java treats each one as a
 * compile-time constant. Callers that read one get its value copied into their own class at
 * compile time. If a value here changes, every class that uses it must be recompiled, or it keeps
 * the old number. The same property lets these fields serve as switch case labels.
 */
public final class R$string {
    /**
     * Each value is an Android resource identifier, to be passed to calls such as
     * Context.getString or Resources.getText. It is not the text itself. The mapping from number
     * to text lives in the app's resource table, so each value must match an entry there and must
     * not be shared by another name.
     */
    public static final int app_name = 2131886161;
    public static final int bad = 2131886208;
    /**
     * Despite the name, this field holds a resource id (2131886211), not a capacity figure. Any
     * number meant for calculation has to come from the resolved string, not from this constant.
     */
    public static final int battery_typical_capacity_mah = 2131886211;
    public static final int camera = 2131886274;
    /**
     * This is a different resource from dialog_cancel_button (2131886276 against 2131888275).
     * Swapping one for the other changes which text is shown, even if both currently read alike.
     */
    public static final int cancel = 2131886276;
    /**
     * The phone and tablet variants are two separate ids (2131887275 and 2131887276). Nothing in
     * this class picks between them; the code that uses the pair has to choose one.
     */
    public static final int detach_keyboard_phone = 2131887275;
    public static final int detach_keyboard_tablet = 2131887276;
    public static final int diagnosis_ac = 2131887310;
    public static final int diagnosis_app_name = 2131887323;
    public static final int diagnosis_auto_diagnosis_accelerometer = 2131887326;
    public static final int diagnosis_auto_diagnosis_check_completed = 2131887337;
    public static final int diagnosis_auto_diagnosis_folding = 2131887338;
    public static final int diagnosis_auto_diagnosis_gyroscope = 2131887339;
    public static final int diagnosis_auto_diagnosis_magnetic = 2131887341;
    public static final int diagnosis_auto_diagnosis_sensor = 2131887345;
    public static final int diagnosis_auto_diagnosis_vibration = 2131887348;
    public static final int diagnosis_available_networks_d = 2131887362;
    public static final int diagnosis_back_face_s = 2131887365;
    public static final int diagnosis_barometer_sensor = 2131887368;
    public static final int diagnosis_battery_fail = 2131887372;
    public static final int diagnosis_battery_fail_notice = 2131887373;
    public static final int diagnosis_battery_lifecycle_weak = 2131887375;
    public static final int diagnosis_battery_status = 2131887379;
    public static final int diagnosis_battery_usage_diagnosis_title = 2131887386;
    public static final int diagnosis_biometrics_credential_unlock_defalt_title = 2131887388;
    public static final int diagnosis_bluetooth = 2131887389;
    public static final int diagnosis_bluetooth_fail_notice_description = 2131887390;
    public static final int diagnosis_bluetooth_popup_turn_on_body = 2131887392;
    public static final int diagnosis_bluetooth_popup_turn_on_body_tablet = 2131887393;
    public static final int diagnosis_bluetooth_popup_turn_on_button = 2131887394;
    public static final int diagnosis_buds_all_speakers_result_action_required = 2131887403;
    public static final int diagnosis_buds_battery_fail = 2131887404;
    /**
     * The numbered message ids are not evenly spaced. msg_4 is 2131887408 and msg_5 is 2131887410,
     * so adding 1 to one id does not reach the next numbered message. Look each one up by name
     * instead of by arithmetic.
     */
    public static final int diagnosis_buds_cable_charging_fail_msg_1 = 2131887405;
    public static final int diagnosis_buds_cable_charging_fail_msg_2 = 2131887406;
    public static final int diagnosis_buds_cable_charging_fail_msg_3 = 2131887407;
    public static final int diagnosis_buds_cable_charging_fail_msg_4 = 2131887408;
    public static final int diagnosis_buds_cable_charging_fail_msg_5 = 2131887410;
    public static final int diagnosis_buds_cable_charging_ready_msg = 2131887411;
    public static final int diagnosis_buds_connection_error = 2131887412;
    public static final int diagnosis_buds_diagnostics = 2131887413;
    public static final int diagnosis_buds_in_ear_detection_both_fail = 2131887414;
    public static final int diagnosis_buds_in_ear_detection_left_fail = 2131887415;
    public static final int diagnosis_buds_in_ear_detection_right_fail = 2131887416;
    public static final int diagnosis_buds_latest_sw_button_earbuds = 2131887417;
    public static final int diagnosis_buds_left_mic_prepare_step = 2131887422;
    public static final int diagnosis_buds_left_mic_recording_step = 2131887423;
    public static final int diagnosis_buds_left_result = 2131887424;
    public static final int diagnosis_buds_left_speaker_confirm_step = 2131887425;
    public static final int diagnosis_buds_left_speaker_playing_step = 2131887426;
    public static final int diagnosis_buds_left_speaker_prepare_step = 2131887427;
    public static final int diagnosis_buds_left_speaker_result_action_required = 2131887428;
    public static final int diagnosis_buds_mic_is_used_by_another = 2131887429;
    public static final int diagnosis_buds_out_of_ear_while_playing = 2131887430;
    public static final int diagnosis_buds_out_of_ear_while_recording = 2131887431;
    public static final int diagnosis_buds_put_earbuds_in_your_ears = 2131887432;
    public static final int diagnosis_buds_result = 2131887433;
    public static final int diagnosis_buds_result_all_mics_action_required = 2131887434;
    public static final int diagnosis_buds_result_left_mic_action_required = 2131887435;
    public static final int diagnosis_buds_result_right_mic_action_required = 2131887436;
    public static final int diagnosis_buds_right_mic_prepare_step = 2131887437;
    public static final int diagnosis_buds_right_mic_recording_step = 2131887438;
    public static final int diagnosis_buds_right_result = 2131887439;
    public static final int diagnosis_buds_right_speaker_confirm_step = 2131887440;
    public static final int diagnosis_buds_right_speaker_playing_step = 2131887441;
    public static final int diagnosis_buds_right_speaker_prepare_step = 2131887442;
    public static final int diagnosis_buds_right_speaker_result_action_required = 2131887443;
    public static final int diagnosis_buds_something_went_wrong = 2131887444;
    public static final int diagnosis_buds_speaker_is_used_by_another = 2131887445;
    public static final int diagnosis_buds_speaker_volume_zero_phone = 2131887446;
    public static final int diagnosis_buds_speaker_volume_zero_tablet = 2131887447;
    public static final int diagnosis_buds_tap_left_earbud = 2131887448;
    public static final int diagnosis_buds_tap_right_earbud = 2131887449;
    public static final int diagnosis_buds_touch_sensor = 2131887450;
    public static final int diagnosis_buds_touch_sensor_both_fail = 2131887451;
    public static final int diagnosis_buds_touch_sensor_left_fail = 2131887452;
    public static final int diagnosis_buds_touch_sensor_right_fail = 2131887453;
    public static final int diagnosis_buds_wearing_detection = 2131887454;
    public static final int diagnosis_buds_wireless_charging_fail_msg = 2131887455;
    public static final int diagnosis_buds_wireless_charging_ready_msg = 2131887456;
    public static final int diagnosis_button = 2131887457;
    public static final int diagnosis_button_fail_notice_added = 2131887458;
    public static final int diagnosis_button_notice_fail = 2131887459;
    public static final int diagnosis_button_notice_fail_3rd = 2131887460;
    public static final int diagnosis_button_test_add_button = 2131887462;
    public static final int diagnosis_button_test_press_button = 2131887465;
    public static final int diagnosis_button_test_result_back = 2131887467;
    public static final int diagnosis_button_test_result_bixby = 2131887468;
    public static final int diagnosis_button_test_result_home = 2131887469;
    public static final int diagnosis_button_test_result_menu = 2131887470;
    public static final int diagnosis_button_test_result_power = 2131887471;
    public static final int diagnosis_button_test_result_recent = 2131887472;
    public static final int diagnosis_button_test_result_side = 2131887473;
    public static final int diagnosis_button_test_result_volume_down = 2131887474;
    public static final int diagnosis_button_test_result_volume_up = 2131887475;
    public static final int diagnosis_button_test_result_xcover = 2131887476;
    public static final int diagnosis_buttons = 2131887477;
    /**
     * The size-unit ids do not rise with the unit's magnitude. kilobyteShort is 2131887766,
     * megabyteShort 2131887777, gigabyteShort 2131887652 and terabyteShort 2131888095. Choosing a
     * unit by adding a step to a base id would land on the wrong text.
     */
    public static final int diagnosis_byteShort = 2131887478;
    public static final int diagnosis_call_vibration_is_vibrating = 2131887480;
    public static final int diagnosis_camera_diagnosis_guide_text_front_camera = 2131887482;
    public static final int diagnosis_camera_diagnosis_guide_text_rear_camera = 2131887483;
    public static final int diagnosis_camera_diagnosis_picture_guide_text_front_camera = 2131887485;
    public static final int diagnosis_camera_diagnosis_picture_guide_text_rear_camera = 2131887486;
    public static final int diagnosis_camera_quality_check = 2131887488;
    public static final int diagnosis_camera_restricted_message = 2131887489;
    public static final int diagnosis_cant_use_diagnosis_at_desktop_mode = 2131887490;
    public static final int diagnosis_cant_use_diagnosis_at_multiwindow = 2131887491;
    public static final int diagnosis_card_not_inserted = 2131887493;
    public static final int diagnosis_case_result = 2131887494;
    public static final int diagnosis_charge_battery_cold_message = 2131887495;
    public static final int diagnosis_charge_battery_overheat_message = 2131887496;
    public static final int diagnosis_charge_charge_speed = 2131887497;
    public static final int diagnosis_charge_charge_speed_fast = 2131887498;
    public static final int diagnosis_charge_charge_speed_normal = 2131887499;
    public static final int diagnosis_charge_charge_speed_slow = 2131887500;
    public static final int diagnosis_charge_charge_speed_super_fast = 2131887501;
    public static final int diagnosis_charge_make_sure_to_connect = 2131887502;
    public static final int diagnosis_charge_not_regonized_1 = 2131887504;
    public static final int diagnosis_charge_not_regonized_2 = 2131887505;
    public static final int diagnosis_charging = 2131887514;
    public static final int diagnosis_check_call_vibration = 2131887516;
    public static final int diagnosis_check_notification_vibration = 2131887517;
    public static final int diagnosis_check_the_vibration = 2131887518;
    public static final int diagnosis_check_the_vibration_tablet = 2131887519;
    public static final int diagnosis_connect_charge = 2131887529;
    public static final int diagnosis_connect_charger_usb_fail_message = 2131887531;
    public static final int diagnosis_connect_charger_usb_time_out_message = 2131887534;
    public static final int diagnosis_connect_earphone = 2131887535;
    public static final int diagnosis_connect_usb_time_out_message = 2131887537;
    public static final int diagnosis_connected_device_diagnostics_description = 2131887540;
    public static final int diagnosis_connected_device_diagnostics_description_for_tablet = 2131887541;
    public static final int diagnosis_connected_device_install_went_wrong = 2131887542;
    public static final int diagnosis_connedted_device_diagnostics = 2131887545;
    public static final int diagnosis_continue_testing = 2131887547;
    public static final int diagnosis_continue_with_previous_dialog = 2131887548;
    public static final int diagnosis_description_init = 2131887554;
    public static final int diagnosis_description_init_tablet = 2131887555;
    public static final int diagnosis_description_last_checked = 2131887556;
    public static final int diagnosis_description_result = 2131887557;
    public static final int diagnosis_dialog_grid_title = 2131887572;
    public static final int diagnosis_dialog_message_no_one_stop = 2131887573;
    public static final int diagnosis_dialog_message_one_stop = 2131887574;
    public static final int diagnosis_dialog_next_step = 2131887575;
    public static final int diagnosis_did_you_feel_vibration = 2131887576;
    public static final int diagnosis_did_you_feel_vibration_tablet = 2131887577;
    /**
     * This id (2131887580) is a separate resource from the top-level empty (2131888315). Code that
     * compares ids treats the two as different, whatever their text.
     */
    public static final int diagnosis_empty = 2131887580;
    public static final int diagnosis_face = 2131887586;
    public static final int diagnosis_face_enroll_dialog_description = 2131887587;
    public static final int diagnosis_face_error_authentication = 2131887588;
    public static final int diagnosis_face_error_camera = 2131887590;
    public static final int diagnosis_face_error_no_camera_permission = 2131887591;
    public static final int diagnosis_face_error_others = 2131887593;
    public static final int diagnosis_face_guide = 2131887594;
    public static final int diagnosis_face_guide_tablet = 2131887595;
    public static final int diagnosis_face_help_invalid = 2131887596;
    public static final int diagnosis_face_help_low_quality = 2131887597;
    public static final int diagnosis_face_help_too_big = 2131887599;
    public static final int diagnosis_face_help_too_dark = 2131887600;
    public static final int diagnosis_face_help_too_smal = 2131887601;
    public static final int diagnosis_faq_list_answer_negative = 2131887607;
    public static final int diagnosis_faq_list_answer_positive = 2131887608;
    public static final int diagnosis_faq_persists_visit_samsung_center = 2131887612;
    public static final int diagnosis_feature_is_being_used_by_other_app = 2131887614;
    public static final int diagnosis_feature_is_being_used_by_other_app_tablet = 2131887615;
    public static final int diagnosis_fingerprint_enroll_dialog_description = 2131887618;
    public static final int diagnosis_fingerprint_error_corrupted_description = 2131887619;
    public static final int diagnosis_fingerprint_error_hand_mode_description = 2131887620;
    public static final int diagnosis_fingerprint_error_normal_fail = 2131887621;
    public static final int diagnosis_fingerprint_error_sensor_description = 2131887622;
    public static final int diagnosis_fingerprint_error_sensor_description_tablet = 2131887623;
    public static final int diagnosis_fingerprint_recognition = 2131887627;
    public static final int diagnosis_flash = 2131887631;
    public static final int diagnosis_flash_confirm_question = 2131887632;
    public static final int diagnosis_flash_confirm_question_tablet = 2131887633;
    public static final int diagnosis_flash_fail = 2131887634;
    public static final int diagnosis_flash_fail_tablet = 2131887635;
    public static final int diagnosis_flash_guide = 2131887636;
    public static final int diagnosis_front_face_s = 2131887641;
    public static final int diagnosis_gate_check_description_after = 2131887644;
    public static final int diagnosis_gate_check_description_before = 2131887645;
    public static final int diagnosis_gate_item_status_talkback_action_required = 2131887648;
    public static final int diagnosis_gate_item_status_talkback_not_tested = 2131887649;
    public static final int diagnosis_gate_item_status_talkback_working = 2131887650;
    public static final int diagnosis_gigabyteShort = 2131887652;
    public static final int diagnosis_go_setting = 2131887653;
    public static final int diagnosis_gps = 2131887656;
    public static final int diagnosis_gps_retry_description = 2131887661;
    public static final int diagnosis_gps_retry_text = 2131887662;
    public static final int diagnosis_gps_setting_enable_accuracy_text_phone = 2131887663;
    public static final int diagnosis_gps_setting_enable_accuracy_text_tablet = 2131887664;
    public static final int diagnosis_gps_setting_text_phone = 2131887667;
    public static final int diagnosis_gps_setting_text_tablet = 2131887668;
    public static final int diagnosis_heart_rate = 2131887676;
    public static final int diagnosis_hover_dialog_message = 2131887703;
    public static final int diagnosis_hover_dialog_message_no_one_stop = 2131887704;
    public static final int diagnosis_hover_dialog_message_one_stop = 2131887705;
    public static final int diagnosis_hw_diagnosis_vibration_intensity_unavailable_dialog_text = 2131887707;
    public static final int diagnosis_in_call_speaker = 2131887708;
    public static final int diagnosis_in_call_speaker_diagnosis_guide_text = 2131887711;
    public static final int diagnosis_in_call_speaker_diagnosis_guide_text_tablet = 2131887712;
    public static final int diagnosis_interactive_checks_continue = 2131887719;
    public static final int diagnosis_iris_enroll_guide_text = 2131887754;
    public static final int diagnosis_iris_guide_text1 = 2131887756;
    public static final int diagnosis_iris_guide_text1_tablet = 2131887757;
    public static final int diagnosis_iris_recognition = 2131887760;
    public static final int diagnosis_kilobyteShort = 2131887766;
    public static final int diagnosis_light_sensor = 2131887768;
    public static final int diagnosis_media_speaker = 2131887771;
    public static final int diagnosis_media_speaker_diagnosis_guide_text = 2131887774;
    public static final int diagnosis_media_speaker_diagnosis_guide_text2_phone = 2131887775;
    public static final int diagnosis_media_speaker_diagnosis_guide_text2_tablet = 2131887776;
    public static final int diagnosis_megabyteShort = 2131887777;
    public static final int diagnosis_mic = 2131887778;
    public static final int diagnosis_mic_diagnosis_2mic_for1_description2 = 2131887779;
    public static final int diagnosis_mic_diagnosis_2mic_for1_description_phone = 2131887780;
    public static final int diagnosis_mic_diagnosis_2mic_for1_description_tablet = 2131887781;
    public static final int diagnosis_mic_diagnosis_2mic_for2_description = 2131887782;
    public static final int diagnosis_mic_diagnosis_common_description = 2131887783;
    public static final int diagnosis_mic_diagnosis_confirm_message = 2131887784;
    public static final int diagnosis_mic_diagnosis_listening_guid_360 = 2131887785;
    public static final int diagnosis_mic_diagnosis_listening_guide_text = 2131887786;
    public static final int diagnosis_mic_diagnosis_listening_guide_text2 = 2131887787;
    public static final int diagnosis_mic_first_status = 2131887792;
    public static final int diagnosis_mic_second_status = 2131887793;
    public static final int diagnosis_mobile_network = 2131887794;
    public static final int diagnosis_mobile_network_mode = 2131887796;
    public static final int diagnosis_need_to_inspection_btn = 2131887803;
    public static final int diagnosis_nfc = 2131887806;
    public static final int diagnosis_nfc_fail = 2131887807;
    public static final int diagnosis_nfc_fail_tablet = 2131887808;
    public static final int diagnosis_nice_catch_app_name = 2131887809;
    public static final int diagnosis_no_app_safety_issue_detected = 2131887810;
    public static final int diagnosis_no_app_using_too_much_battery = 2131887811;
    public static final int diagnosis_notification_setting_disabled = 2131887821;
    public static final int diagnosis_notification_vibration_is_vibrating = 2131887822;
    public static final int diagnosis_over_seven_days_hit = 2131887831;
    public static final int diagnosis_petabyteShort = 2131887835;
    public static final int diagnosis_phone_diagnostics = 2131887839;
    public static final int diagnosis_play = 2131887843;
    public static final int diagnosis_playing = 2131887844;
    public static final int diagnosis_proximity_recognition = 2131887858;
    public static final int diagnosis_proximity_recognition_description = 2131887859;
    public static final int diagnosis_proximity_recognition_description_tablet = 2131887860;
    public static final int diagnosis_proximity_recognition_fail_description = 2131887861;
    public static final int diagnosis_proximity_recognition_fail_description_tablet = 2131887862;
    public static final int diagnosis_quick_checks_description = 2131887880;
    public static final int diagnosis_quick_checks_description_tablet = 2131887881;
    public static final int diagnosis_record = 2131887960;
    public static final int diagnosis_recording = 2131887962;
    public static final int diagnosis_reminder_notification_agreement_body_for_phone = 2131887963;
    public static final int diagnosis_reminder_notification_agreement_body_for_tablet = 2131887964;
    public static final int diagnosis_restart = 2131887966;
    public static final int diagnosis_restart_battery_discharge = 2131887967;
    public static final int diagnosis_restart_fota_update = 2131887968;
    public static final int diagnosis_restart_history = 2131887969;
    public static final int diagnosis_restart_notice_added = 2131887971;
    public static final int diagnosis_restart_notice_added_tablet = 2131887972;
    public static final int diagnosis_restart_notice_fail_restart = 2131887973;
    public static final int diagnosis_restart_notice_fail_restart_tablet = 2131887974;
    public static final int diagnosis_restart_notice_restart_history = 2131887975;
    public static final int diagnosis_restart_notice_restart_history_tablet = 2131887976;
    public static final int diagnosis_restart_rescue_party = 2131887978;
    public static final int diagnosis_restart_status = 2131887979;
    public static final int diagnosis_restart_status_tablet = 2131887980;
    public static final int diagnosis_restart_testing = 2131887981;
    public static final int diagnosis_result = 2131887982;
    public static final int diagnosis_result_before_description = 2131887986;
    public static final int diagnosis_result_before_description_buds = 2131887987;
    public static final int diagnosis_result_before_description_tablet = 2131887988;
    public static final int diagnosis_result_before_description_watch = 2131887989;
    public static final int diagnosis_result_fail = 2131887991;
    public static final int diagnosis_result_process_description = 2131887992;
    public static final int diagnosis_result_success = 2131887993;
    /**
     * Any format arguments this text takes are defined by the resource string, not by this field.
     * The int carries no placeholder count, so callers must match the arguments they pass to
     * getString with the text itself.
     */
    public static final int diagnosis_result_total_number_format = 2131887994;
    public static final int diagnosis_s_pen_draw_guide = 2131887997;
    public static final int diagnosis_s_pen_hovering = 2131887998;
    public static final int diagnosis_s_pen_hovering_guide = 2131887999;
    public static final int diagnosis_s_pen_touching = 2131888001;
    public static final int diagnosis_safety_diagnosis_body_phone = 2131888003;
    public static final int diagnosis_safety_diagnosis_body_tablet = 2131888004;
    public static final int diagnosis_safety_diagnosis_title = 2131888005;
    public static final int diagnosis_sd_card = 2131888013;
    public static final int diagnosis_sd_card_fail_added = 2131888015;
    public static final int diagnosis_sd_card_mount_insert_permwp = 2131888016;
    public static final int diagnosis_sd_card_not_mount_insert_permwp = 2131888019;
    public static final int diagnosis_sd_card_not_mount_notray = 2131888020;
    public static final int diagnosis_sd_card_not_mount_remove = 2131888021;
    public static final int diagnosis_sd_card_not_mount_remove_initfail = 2131888022;
    public static final int diagnosis_sd_card_notice_fail = 2131888023;
    public static final int diagnosis_sd_card_notice_required_description = 2131888024;
    public static final int diagnosis_sd_card_total_capacity = 2131888026;
    public static final int diagnosis_sd_card_used_capacity = 2131888027;
    public static final int diagnosis_self_diagnosis_tab = 2131888029;
    public static final int diagnosis_sensor = 2131888030;
    public static final int diagnosis_sensor_fail = 2131888031;
    public static final int diagnosis_sensor_fail_tablet = 2131888032;
    public static final int diagnosis_show_skip_stop = 2131888044;
    public static final int diagnosis_sim_card = 2131888046;
    public static final int diagnosis_sim_card_notice_reject_cause_fail_phone = 2131888048;
    public static final int diagnosis_sim_card_notice_reject_cause_fail_tablet = 2131888049;
    public static final int diagnosis_simcard_1 = 2131888053;
    public static final int diagnosis_simcard_2 = 2131888054;
    public static final int diagnosis_simcard_test_again = 2131888055;
    public static final int diagnosis_skip_this_diagnostic = 2131888057;
    public static final int diagnosis_slow_charging = 2131888058;
    public static final int diagnosis_smart_tutor_install_button_ps = 2131888060;
    public static final int diagnosis_smart_tutor_permission_details_for_ps = 2131888062;
    public static final int diagnosis_software_check = 2131888063;
    public static final int diagnosis_speaker = 2131888067;
    public static final int diagnosis_speaker_diagnosis_common_guide_text = 2131888069;
    public static final int diagnosis_spen_dialog_title = 2131888074;
    public static final int diagnosis_spen_fail = 2131888075;
    public static final int diagnosis_spen_fail_tablet = 2131888076;
    public static final int diagnosis_spen_fold_device_message = 2131888077;
    public static final int diagnosis_spen_on_touch = 2131888080;
    public static final int diagnosis_stop_this_diagnostic = 2131888085;
    public static final int diagnosis_tablet_diagnostics = 2131888092;
    public static final int diagnosis_terabyteShort = 2131888095;
    public static final int diagnosis_test_again_diagnosis = 2131888096;
    public static final int diagnosis_test_all = 2131888097;
    public static final int diagnosis_test_call_and_notification_vibration = 2131888098;
    public static final int diagnosis_test_skipped = 2131888099;
    public static final int diagnosis_test_stopped = 2131888100;
    public static final int diagnosis_to_check_your_diagnosis_need_settings_popup_body_phone = 2131888103;
    public static final int diagnosis_to_check_your_diagnosis_need_settings_popup_body_tablet = 2131888104;
    public static final int diagnosis_touch_fail = 2131888109;
    public static final int diagnosis_touch_fail_tablet = 2131888110;
    public static final int diagnosis_touch_screen = 2131888113;
    public static final int diagnosis_touch_spen_dialog_magnets_message = 2131888115;
    public static final int diagnosis_touch_spen_dialog_message = 2131888116;
    public static final int diagnosis_usb = 2131888134;
    public static final int diagnosis_usb_connect_message = 2131888135;
    public static final int diagnosis_usb_connection = 2131888137;
    public static final int diagnosis_usb_version = 2131888139;
    public static final int diagnosis_vibrating_phone = 2131888142;
    public static final int diagnosis_vibrating_tablet = 2131888143;
    public static final int diagnosis_vibration_call_status = 2131888144;
    public static final int diagnosis_vibration_fail = 2131888145;
    public static final int diagnosis_vibration_fail_notice_call = 2131888146;
    public static final int diagnosis_vibration_fail_notice_call_tablet = 2131888147;
    public static final int diagnosis_vibration_fail_notice_notification = 2131888148;
    public static final int diagnosis_vibration_fail_notice_notification_tablet = 2131888149;
    public static final int diagnosis_vibration_fail_tablet = 2131888150;
    public static final int diagnosis_vibration_notification_status = 2131888155;
    public static final int diagnosis_vibration_usage_history_desc_tablet = 2131888157;
    public static final int diagnosis_vibration_usage_history_title = 2131888158;
    public static final int diagnosis_view_results = 2131888159;
    public static final int diagnosis_view_tests = 2131888160;
    public static final int diagnosis_volume_0_warning_message1 = 2131888162;
    public static final int diagnosis_volume_0_warning_message2 = 2131888163;
    public static final int diagnosis_watch_battery_notice = 2131888166;
    public static final int diagnosis_watch_bezel = 2131888167;
    public static final int diagnosis_watch_bia_sensor = 2131888170;
    public static final int diagnosis_watch_bia_sensor_ring_finger = 2131888171;
    public static final int diagnosis_watch_connection_error = 2131888172;
    public static final int diagnosis_watch_diagnostics = 2131888173;
    public static final int diagnosis_watch_ecg_sensor = 2131888174;
    public static final int diagnosis_watch_ecg_sensor_etc = 2131888175;
    public static final int diagnosis_watch_ecg_sensor_ring_finger = 2131888176;
    public static final int diagnosis_watch_esim = 2131888177;
    public static final int diagnosis_watch_esim_fail_notice = 2131888178;
    public static final int diagnosis_watch_esim_fail_notice_hw = 2131888179;
    public static final int diagnosis_watch_esim_fail_notice_profile = 2131888180;
    public static final int diagnosis_watch_lastest_software_couldnot_check_for_update = 2131888181;
    public static final int diagnosis_watch_lastest_software_success = 2131888184;
    public static final int diagnosis_watch_nfc_fail = 2131888190;
    public static final int diagnosis_watch_notification = 2131888191;
    public static final int diagnosis_watch_notification_success = 2131888193;
    public static final int diagnosis_watch_restart_status_fail_notice = 2131888194;
    public static final int diagnosis_watch_restart_success = 2131888195;
    public static final int diagnosis_watch_restart_success_added = 2131888196;
    public static final int diagnosis_watch_sensor_fail = 2131888197;
    public static final int diagnosis_watch_sensor_snug_wrist = 2131888198;
    public static final int diagnosis_watch_touch_screen_fail = 2131888200;
    public static final int diagnosis_watch_try_again_restart = 2131888201;
    public static final int diagnosis_watch_wearing_your_watch = 2131888204;
    public static final int diagnosis_watch_wifi_channel_denied = 2131888205;
    public static final int diagnosis_watch_wrist_detection = 2131888210;
    public static final int diagnosis_wearable_latest_software = 2131888215;
    public static final int diagnosis_wifi = 2131888221;
    public static final int diagnosis_wifi_fail = 2131888229;
    public static final int diagnosis_wifi_fail_tablet = 2131888231;
    public static final int diagnosis_wifi_fair = 2131888232;
    public static final int diagnosis_wifi_good = 2131888233;
    public static final int diagnosis_wifi_no_ap_notice_description = 2131888234;
    public static final int diagnosis_wifi_popup_wifi_settings_on_body = 2131888235;
    public static final int diagnosis_wifi_signal_strength = 2131888238;
    public static final int diagnosis_wifi_signal_strength_mbps = 2131888239;
    public static final int diagnosis_wifi_strong = 2131888241;
    public static final int diagnosis_wifi_success_notice_description_wifi_controlled_app = 2131888242;
    public static final int diagnosis_wifi_very_strong = 2131888247;
    public static final int diagnosis_wifi_weak = 2131888248;
    public static final int diagnosis_wired_earphones = 2131888252;
    public static final int diagnosis_wired_headphones_are_connected = 2131888255;
    public static final int diagnosis_wired_headphones_are_connected_q = 2131888256;
    public static final int diagnosis_wired_headphones_can_you_hear = 2131888257;
    public static final int diagnosis_wired_headphones_play_and_listen = 2131888259;
    public static final int diagnosis_wireless = 2131888260;
    public static final int diagnosis_wireless_charging_button_text = 2131888264;
    public static final int diagnosis_wireless_charging_title = 2131888266;
    public static final int dialog_cancel_button = 2131888275;
    /**
     * These ids differ from the top-level ok (2131888895) and cancel (2131886276). Using a dialog
     * button id where the plain one is expected swaps the resource, even if the words look the
     * same.
     */
    public static final int dialog_ok_button = 2131888278;
    public static final int empty = 2131888315;
    public static final int go_to_settings = 2131888457;
    public static final int good = 2131888461;
    public static final int in_progress = 2131888510;
    public static final int no_network_connection = 2131888830;
    public static final int normal = 2131888834;
    public static final int ok = 2131888895;
    public static final int permission_dialog_msg = 2131888984;
    public static final int permission_location = 2131888995;
    public static final int permission_location_dialog_msg = 2131888996;
    public static final int permission_toast = 2131889027;
    /**
     * These preference_key fields are resource ids like the rest. A preference key is a string, so
     * the id has to be resolved through getString before it is used as a key. The int itself would
     * name a different key.
     */
    public static final int preference_key_wearable_diagnostics_buds = 2131889147;
    public static final int preference_key_wearable_diagnostics_buds_cable_charging_error = 2131889148;
    public static final int preference_key_wearable_diagnostics_buds_device = 2131889149;
    public static final int preference_key_wearable_diagnostics_buds_wireless_charging_error = 2131889150;
    public static final int preference_key_wearable_diagnostics_configure = 2131889151;
    public static final int preference_key_wearable_diagnostics_watch = 2131889152;
    public static final int preference_key_wearable_diagnostics_watch_device = 2131889153;
    /**
     * The two product names are separate ids, Phone at 2131889197 and Tablet at 2131889201. Which
     * one is shown is decided by the code that reads them, not here.
     */
    public static final int product_display_name_Phone = 2131889197;
    public static final int product_display_name_Tablet = 2131889201;
    /**
     * Like every other field in this class, retry is only a lookup number. The user-facing text,
     * and any translation of it, comes from the resource table when the id is resolved.
     */
    public static final int retry = 2131889704;
    public static final int server_error = 2131889795;
    public static final int server_error_dialog_body = 2131889796;
    public static final int settings = 2131889907;
    public static final int toast_body_talkback_restriction = 2131890045;
}
