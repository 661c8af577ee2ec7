package com.samsung.android.voc;

/**
 * The ids this package's resources had, moved here from its R$type classes. The build pins them
 * (build/Resources.java) and generates the R that is compiled, so every id keeps its value.
 */
public final class R {
    /**
     * Compile-time constants: javac copies these values into every class that reads them.
     */
    public static final class anim {
        public static final int fade_in = 2130771993;
        public static final int fade_out = 2130771994;
    }

    /**
     * Attribute IDs sit in their own numeric range, apart from the other resource types here.
     */
    public static final class attr {
        public static final int roundedCornerColor = 2130970000;
        public static final int toolbarStyle = 2130970447;
    }

    /**
     * Being final ints, these IDs can serve as switch case labels.
     */
    public static final class bool {
        public static final int dev = 2131034115;
        public static final int is_sw600 = 2131034119;
    }

    /**
     * Values rise in name order, from app_primary 2131099689 to winset_hyper_link_text_color
     * 2131101588.
     */
    public static final class color {
        public static final int app_primary = 2131099689;
        public static final int ax = 2131099709;
        public static final int bp = 2131099740;
        public static final int club_color_text_unimportant = 2131099880;
        public static final int g = 2131100393;
        public static final int privacy_policy_clickable_text = 2131100972;
        public static final int sep_background = 2131101017;
        public static final int text_color_common_2 = 2131101522;
        public static final int winset_hyper_link_text_color = 2131101588;
        // Named for the QR scan kit's bare ids, pinned to the numbers they use.
        public static final int qr_code_popup_menu_text = 2131101209;
    }

    /**
     * Changing this value means recompiling every reader, since javac inlines it.
     */
    public static final class dimen {
        public static final int ripple_link_text_padding = 2131166689;
        // Named for the bare ids of the diagnostics gate's item spacing, pinned to the numbers they use.
        public static final int diagnosis_gate_item_second_pair_offset = 2131165628;
        public static final int diagnosis_gate_item_bottom_offset = 2131165631;
        public static final int diagnosis_gate_item_first_pair_offset = 2131165632;
        // Named for the QR scan kit's bare ids, pinned to the numbers they use.
        public static final int qr_code_bottom_button_margin_start = 2131166917;
        public static final int qr_code_bottom_button_size = 2131166918;
        public static final int qr_code_bottom_button_margin_bottom = 2131166919;
        public static final int qr_code_bottom_button_margin_top_w = 2131166920;
        public static final int qr_code_roi_line_size = 2131166921;
        public static final int qr_code_decoded_image_margin = 2131166922;
        public static final int qr_code_guide_text_margin = 2131166927;
        public static final int qr_code_guide_text_margin_top_w = 2131166928;
        public static final int qr_code_guide_text_width = 2131166929;
        public static final int qr_code_roi_group_height = 2131166930;
        public static final int qr_code_roi_margin = 2131166931;
        public static final int qr_code_roi_group_margin_top = 2131166932;
        public static final int qr_code_roi_group_margin_top_w = 2131166933;
        public static final int qr_code_roi_group_width = 2131166934;
        public static final int qr_code_top_button_margin_side = 2131166936;
        public static final int qr_code_top_button_size = 2131166938;
        public static final int qr_code_top_button_margin_top = 2131166939;
        public static final int qr_code_top_button_margin_top_w = 2131166940;
    }

    /**
     * Values ascend with name order, so the inbox_ic_* icons form one run from 2131231706 to
     * 2131231721. Renaming an entry can move its value and the values of its neighbours.
     */
    public static final class drawable {
        public static final int accessibility_shape = 2131230743;
        public static final int actionbar_up_button = 2131230750;
        public static final int actionbar_up_button_preview = 2131230751;
        public static final int basic_subheader_notext = 2131230805;
        public static final int ic_explore = 2131231654;
        public static final int inbox_ic_airconditioner = 2131231706;
        public static final int inbox_ic_automatic_checks = 2131231707;
        public static final int inbox_ic_interactive_checks = 2131231709;
        public static final int inbox_ic_monitor = 2131231710;
        public static final int inbox_ic_others = 2131231712;
        public static final int inbox_ic_phone = 2131231714;
        public static final int inbox_ic_refrigerator = 2131231715;
        public static final int inbox_ic_register_product = 2131231716;
        public static final int inbox_ic_tablet = 2131231718;
        public static final int inbox_ic_tv = 2131231719;
        public static final int inbox_ic_washer = 2131231720;
        public static final int inbox_ic_wearable = 2131231721;
        public static final int policy_dialog_bg = 2131231935;
        public static final int stat_sys_samsung_members = 2131232440;
        // Named for the bare ids of the start path (permission, disclaimer), pinned to the numbers they use.
        public static final int ic_permission_calendar = 2131231673;
        public static final int ic_permission_camera = 2131231674;
        public static final int ic_permission_contacts = 2131231675;
        public static final int ic_permission_location = 2131231676;
        public static final int ic_permission_mic = 2131231678;
        public static final int ic_permission_nearby_devices = 2131231679;
        public static final int ic_permission_phone = 2131231680;
        public static final int ic_permission_sensor = 2131231681;
        public static final int ic_permission_storage = 2131231682;
        // Named for the QR scan kit's bare ids, pinned to the numbers they use.
        public static final int qr_code_pay_icon = 2131231731;
        public static final int qr_code_shortcut_icon = 2131232128;
    }

    /**
     * Each ID packs package, type and entry into one int: 2131361793 is 0x7F0A0001, and every ID here
     * shares the 0x7F0A prefix.
     */
    public static final class id {
        // Named for the GetHelp tab's bare view ids (app FragmentGetHelpBindingImpl, CardBaseBindingImpl, CardGethelpScplusBindingImpl, CardGethelpAddonBindingImpl, CardGethelpContactUsBindingImpl: their field names), pinned to the numbers they use.
        public static final int quick_service_card = 2131364399;
        public static final int wearable_diagnosis_card = 2131365519;
        public static final int rounded_frame_layout = 2131364588;
        public static final int contents = 2131362829;
        public static final int before_join_icon = 2131362054;
        public static final int itemListLayout = 2131363445;
        public static final int button_area = 2131362174;
        /**
         * Uppercase names sort before lowercase ones, so the AnalyticsDataSharing* IDs come first and
         * ageCheckBox follows.
         */
        // Named for the bare view ids of the smart tutor page binding (FragmentSmartTutorBindingImpl), pinned to the numbers it uses.
        public static final int smart_tutor_desc = 2131364804;
        // Named for the bare id of the iAFD detail page's web page frame (IAfdDetailActivity), pinned to the number it uses.
        public static final int iafd_container = 2131363317;
        // Named for the contact us FAQ page's bare view ids (FragmentContactUsFaqBindingImpl, its field names; the list title as the older contactus generation names it), pinned to the numbers it uses.
        public static final int faqListView = 2131363118;
        public static final int faqMoreButton = 2131363119;
        public static final int noContentTextView = 2131364050;
        public static final int contactUsFaqListTitle = 2131362812;
        public static final int permission_text_view = 2131364213;
        public static final int download_button = 2131362968;
        public static final int AnalyticsDataSharingCheckBox = 2131361793;
        public static final int AnalyticsDataSharingDetailsTextView = 2131361794;
        public static final int AnalyticsDataSharingLayout = 2131361795;
        public static final int ageCheckBox = 2131361928;
        public static final int ageLayout = 2131361929;
        public static final int allCheckBox = 2131361942;
        public static final int btn_deny = 2131362136;
        public static final int btn_start = 2131362147;
        public static final int center_text_view = 2131362250;
        public static final int chk_all = 2131362298;
        public static final int chk_marketing = 2131362300;
        public static final int chk_marketing_txt = 2131362301;
        public static final int chk_share_data = 2131362302;
        public static final int chk_text_age = 2131362303;
        public static final int chk_text_pdc = 2131362306;
        public static final int container = 2131362815;
        public static final int description = 2131362879;
        public static final int descriptionDivider = 2131362880;
        public static final int descriptionGDPR = 2131362881;
        public static final int emptyImageView = 2131363014;
        /**
         * emptyTextView and empty_text_view are distinct IDs; a lookup by one never finds a view
         * declared with the other.
         */
        public static final int emptyTextView = 2131363016;
        public static final int empty_click_text_view = 2131363017;
        public static final int empty_text_view = 2131363019;
        public static final int error_view = 2131363037;
        public static final int et_club_layout_edit_text_delete = 2131363049;
        public static final int home = 2131363297;
        public static final int hour_pv = 2131363309;
        public static final int hour_text = 2131363310;
        public static final int icon = 2131363360;
        public static final int item_container_linear_layout = 2131363454;
        public static final int iv_club_layout_edit_text_delete = 2131363507;
        public static final int marketingCheckBox = 2131363916;
        public static final int marketingLayout = 2131363917;
        public static final int marketingTextView = 2131363918;
        public static final int minute_pv = 2131363972;
        public static final int minute_text = 2131363973;
        public static final int number = 2131364093;
        public static final int openWifiConfigTextView = 2131364116;
        public static final int permission_list = 2131364220;
        public static final int personalDataCollectionCheckBox = 2131364226;
        public static final int personalDataCollectionDetailsTextView = 2131364227;
        public static final int personalDataCollectionLayout = 2131364228;
        public static final int pickMonthDay = 2131364235;
        public static final int privacyPolicyLayout = 2131364325;
        /**
         * progressBar (2131364350) and progress_bar (2131364357) are separate IDs, so code must use
         * the one its layout declares.
         */
        public static final int progressBar = 2131364350;
        public static final int progress_bar = 2131364357;
        public static final int subheader_title = 2131364895;
        public static final int summary = 2131364907;
        public static final int tab_layout = 2131364939;
        public static final int text_age = 2131364987;
        /**
         * text_eula_and_pp and tv_eula_and_pp are likewise different IDs despite the similar names.
         */
        public static final int text_eula_and_pp = 2131364992;
        public static final int text_pdc = 2131365001;
        public static final int text_pdc_detail = 2131365002;
        public static final int text_share_data = 2131365004;
        public static final int text_share_detail = 2131365005;
        public static final int thirdPartyDataSharingCheckBox = 2131365016;
        public static final int thirdPartyDataSharingDetailsTextView = 2131365017;
        public static final int thirdPartyDataSharingLayout = 2131365018;
        public static final int tips_text_view = 2131365029;
        public static final int title = 2131365030;
        public static final int toolbar = 2131365050;
        public static final int tvLastYear = 2131365096;
        public static final int tv_cancel = 2131365132;
        public static final int tv_eula_and_pp = 2131365284;
        public static final int tv_select = 2131365381;
        public static final int tv_title = 2131365397;
        public static final int view_pager = 2131365483;
        public static final int webViewContainer = 2131365521;
        // Named for the bare ids of the start path (permission, disclaimer), pinned to the numbers they use.
        public static final int btn_cancel = 2131362125;
        public static final int chk_text_eula = 2131362304;
        public static final int chk_text_pp = 2131362307;
        public static final int group_disclaimer = 2131363222;
        public static final int privacy_symbol = 2131364326;
        public static final int text_disclaimer = 2131364991;
        // Named for the QR scan kit's bare ids (views of qr_code_scan_view_layout), pinned to the
        // numbers they use; its other views take the names these numbers already have here.
        public static final int qr_code_flash_button = 2131364504;
        public static final int qr_code_qr_image_group = 2131364509;
        public static final int qr_code_outer_roi = 2131364716;
        public static final int qr_code_roi_animation = 2131364717;
        public static final int qr_code_decoded_image = 2131362909;
        public static final int qr_code_scan_line = 2131362997;
        // Named for the bare view ids of the app information page binding (FragmentVersionBindingImpl), pinned to the numbers it uses.
        public static final int btn_analytics = 2131362124;
        public static final int btn_open_source = 2131362140;
        public static final int btn_permission = 2131362141;
        public static final int btn_privacy_policy = 2131362142;
        public static final int btn_terms_conditions = 2131362148;
        public static final int btn_update = 2131362149;
        public static final int margin_app_info_bottom = 2131363912;
        public static final int margin_app_info_top = 2131363913;
        public static final int margin_terms_bottom = 2131363915;
        public static final int text_app_name = 2131364988;
        public static final int text_update_available = 2131365007;
        public static final int text_version = 2131365009;
        // Named for the bare view ids of the self-service web pages (WebViewBaseFragment), pinned to the numbers they use.
        public static final int progress_layout = 2131364360;
        public static final int start_text = 2131364862;
        public static final int vocWebView = 2131365503;
    }

    /**
     * Named for the QR scan kit's bare ids (its animation timings), pinned to the numbers they use.
     */
    public static final class integer {
        public static final int qr_code_black_background_fade_duration = 2131427329;
        public static final int qr_code_qr_image_hide_duration = 2131427330;
        public static final int qr_code_decoded_image_scale_up_duration = 2131427331;
        public static final int qr_code_roi_hide_duration = 2131427332;
        public static final int qr_code_roi_to_target_duration = 2131427333;
        public static final int qr_code_roi_scale_duration = 2131427334;
        public static final int qr_code_roi_scale_start_delay = 2131427336;
        public static final int qr_code_scanning_start_delay = 2131427337;
    }

    /**
     * Layout IDs ascend with name order; dialog_agree 2131559100 and dialog_fragment_policy_new
     * 2131559101 are adjacent values yet name separate layouts.
     */
    public static final class layout {
        // Named for the app binding mapper's keys of the GetHelp tab and its quick service cards (DataBinderMapperImpl), pinned to the numbers they use.
        public static final int fragment_get_help = 2131559134;
        public static final int card_base = 2131558450;
        public static final int carditem_gethelp_quick_service = 2131558483;
        // Named for the app binding mapper's keys of the contact us page and its button and help web page (DataBinderMapperImpl), pinned to the numbers they use.
        public static final int contact_us_button_item = 2131558986;
        public static final int fragment_contact_us = 2131559123;
        public static final int fragment_contact_us_help_web = 2131559125;
        // The contact us FAQ page (app mapper key) and its list item (the name the older contactus generation gives it), pinned to the numbers the page uses.
        public static final int fragment_contact_us_faq = 2131559124;
        public static final int contact_us_faq_question_list_item = 2131558990;
        public static final int fragment_disclaimer_new = 2131559126;
        public static final int fragment_disclaimer_secondary = 2131559127;
        public static final int activity_product_detail = 2131558418;
        public static final int activity_toolbar_container = 2131558424;
        public static final int activity_web = 2131558426;
        // Named for the bare layout id of the older web screen (app.web.WebActivity), pinned to the number it uses.
        public static final int activity_web_container = 2131558428;
        // Named for the bare layout id of the more-services page binding, pinned to the number it uses.
        public static final int fragment_more_services = 2131559139;
        // Named for the bare layout id of the version screen's permission page (SettingPermissionActivity), pinned to the number it uses.
        public static final int activity_setting_permission = 2131558502;
        // Named for the bare layout id of the iAFD dialog (IAfdFacadeActivity), pinned to the number it uses.
        public static final int iafd_dialog = 2131559102;
        // Named for the bare layout id of the iAFD detail page's bottom bar binding (PartIafdBottomNavBinding), pinned to the number it uses.
        public static final int part_iafd_bottom_nav = 2131559359;
        // Named for the bare layout id of the smart tutor page binding (FragmentSmartTutorBinding), pinned to the number it uses.
        public static final int fragment_smart_tutor = 2131559151;
        // Named for the bare layout id of the report fork dialog's binding mapper key (DataBinderMapperImpl), pinned to the number it uses.
        public static final int dialog_report_fork = 2131559106;
        // Named for the bare layout id of the service policy's general terms page (BasicWarrantyPolicyFragment), pinned to the number it uses.
        public static final int fragment_basic_warranty_policy = 2131559114;
        // Named for the bare layout ids of the experience service page (ExperienceServiceTabFragment) and its web pages (WebViewBaseFragment), pinned to the numbers they use.
        public static final int fragment_experience_service = 2131559128;
        public static final int fragment_webview_base = 2131559159;
        public static final int common_activity_toolbar_loading_container = 2131558977;
        public static final int common_layout_edittext_delete = 2131558980;
        public static final int common_month_day_pick = 2131558982;
        public static final int custom_toast = 2131558998;
        public static final int dialog_agree = 2131559100;
        public static final int dialog_fragment_policy_new = 2131559101;
        public static final int dialog_policy_update_agree = 2131559105;
        public static final int dialog_view_loading = 2131559108;
        public static final int fragment_common_web = 2131559118;
        public static final int fragment_permission = 2131559143;
        public static final int layout_chooser_item = 2131559177;
        public static final int layout_win_chooser = 2131559195;
        // Named for the app binding mapper's key of the article list's error row (DataBinderMapperImpl, ListitemArticleErrorBinding), pinned to the number it uses.
        public static final int listitem_article_error = 2131559257;
        public static final int listitem_customer_call_pickup = 2131559264;
        public static final int listitem_permission = 2131559280;
        public static final int subheader_divider_layout = 2131559542;
        // Named for the bare layout id of the news and tips error row's binding (app ViewNetworkErrorBinding), pinned to the number it uses.
        public static final int view_network_error = 2131559571;
        // Named for the bare layout id of the web pages' network error binding (app ViewNetworkErrorWarningBinding), pinned to the number it uses.
        public static final int view_network_error_warning = 2131559573;
        // Named for the bare ids of the start path (permission, disclaimer), pinned to the numbers they use.
        public static final int activity_permission = 2131558412;
    }

    /**
     * Sole mipmap entry; javac inlines 2131689472 wherever app_icon is read.
     */
    public static final class mipmap {
        public static final int app_icon = 2131689472;
    }

    /**
     * Android string resource IDs, each laid out as 0xPPTTEEEE: a package byte, a type byte, then an
     * entry index. Every value here falls in 0x7F12xxxx, so all share package 0x7F and one type byte.
     * No two fields may share a value, or a lookup by ID could not tell them apart. These are static
     * final ints with constant initializers, so javac copies each value into every class that reads
     * it. Changing a number here without recompiling those readers leaves them holding the old ID.
     * Because they are compile-time constants, they can also serve as switch case labels.
     */
    public static final class string {
        /**
         * Worked example: 2131888430 = 0x7F12092E, so the type byte is 0x12 and the entry index is
         * 0x92E (2350).
         */
        public static final int gdpr_popup_body=2131888430;

        // Named for the GetHelp maintenance card's bare string ids (CardGethelpMaintenanceBindingImpl: the phone's, the tablet's), pinned to the numbers it uses.
        public static final int maintenance_mode_description_phone = 2131888644;
        public static final int maintenance_mode_description_tablet = 2131888645;

        // Named for the contact us page's bare string ids (ContactUsFragment), pinned to the numbers it uses.
        public static final int contact_us_app_faq_description = 2131887165;
        public static final int contact_us_app_faq_sub_header = 2131887166;
        public static final int contact_us_app_title = 2131887167;
        public static final int contact_us_billing_description = 2131887168;
        public static final int contact_us_description = 2131887172;
        public static final int contact_us_description_beta_error_report = 2131887174;
        public static final int contact_us_description_beta_faq = 2131887175;
        public static final int contact_us_description_jp = 2131887176;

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
        // Named for the bare ids of the start path (permission, disclaimer), pinned to the numbers they use.
        public static final int allow = 2131886140;
        public static final int app_permissions = 2131886165;
        public static final int deny = 2131887271;
        public static final int disclaimer_permission_denied = 2131888299;
        public static final int optional_permissions = 2131888918;
        public static final int permission_calendar = 2131888970;
        public static final int permission_calendar_guide = 2131888971;
        public static final int permission_call_guide = 2131888972;
        public static final int permission_camera_guide = 2131888974;
        public static final int permission_contacts = 2131888975;
        public static final int permission_contacts_guide = 2131888976;
        public static final int permission_contacts_guide_jp = 2131888977;
        public static final int permission_deny_msg = 2131888982;
        public static final int permission_deny_title = 2131888983;
        public static final int permission_guide_gethelp = 2131888987;
        public static final int permission_guide_no_gethelp = 2131888989;
        public static final int permission_location_guide = 2131888997;
        // Named for the bare ids of the start path's permission titles and the device search's FAQ
        // category, pinned to the numbers they use.
        public static final int permission_camera = 2131888973;
        public static final int permission_mic = 2131888999;
        public static final int permission_sensor = 2131889020;
        public static final int permission_storage = 2131889024;
        public static final int faqs = 2131888379;
        public static final int permission_mic_guide = 2131889000;
        public static final int permission_nearby_devices = 2131889001;
        public static final int permission_nearby_devices_guide = 2131889002;
        public static final int permission_phone = 2131889013;
        public static final int permission_sensor_guide = 2131889021;
        public static final int permission_storage_guide = 2131889025;
        public static final int required_permissions = 2131889698;
        public static final int start = 2131889955;
        public static final int welcome_jp = 2131890138;
        public static final int welcome_title = 2131890139;
        // Named for the bare string ids of the app information page (VersionFragment), pinned to the numbers it uses.
        public static final int setting_app_info_title = 2131886160;
        public static final int setting_update_check_failed = 2131888369;
        public static final int setting_latest_version = 2131888557;
        public static final int setting_update_button = 2131890096;
        public static final int setting_update_available = 2131890097;
        public static final int setting_version_format = 2131890121;
        // Named for the bare string ids of the iAFD dialog's network error state (IAfdFacadeActivity), pinned to the numbers it uses.
        public static final int iafd_dialog_net_error_confirm = 2131888504;
        public static final int iafd_dialog_net_error_content = 2131888505;
        public static final int iafd_dialog_net_error_title = 2131888506;
        // Named for the bare string ids of the experience service page (ExperienceServiceTabFragment), pinned to the numbers it uses.
        public static final int experience_service = 2131888345;
        public static final int customer_experience_center = 2131887221;
        public static final int ssrv_car = 2131889918;
        // The bare string ids of the contact us page's not-supported and date-time dialogs (the names the older contactus generation gives them) and of the self-service policy link's title (SelfService), pinned to the numbers they use.
        public static final int contact_us_not_supported_app_body = 2131887183;
        public static final int contact_us_not_supported_app_title = 2131887184;
        public static final int dst_failed = 2131888313;
        public static final int dst_failed_tablet = 2131888314;
        public static final int service_policy = 2131889821;
    }

    /**
     * Style IDs. 2131952054 is 0x7F1301B6, whose type byte 0x13 differs from the strings' 0x12.
     */
    public static final class style {
        public static final int FullscreenDialogStyle = 2131952054;

        public static final int chooserPopupWinAnim=2131953111;

        public static final int SyncProgressDialog=2131952208;

        public static final int loadingProgressDialog=2131953174;

        public static final int HyperLinkTextView=2131952061;

        public static final int Theme_AppCompat_Light_Dialog_MinWidth=2131952404;
    }
}
