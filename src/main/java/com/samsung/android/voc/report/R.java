package com.samsung.android.voc.report;

/**
 * The ids this package's resources had, moved here from its R$type classes. The build pins them
 * (build/Resources.java) and generates the R that is compiled, so every id keeps its value.
 */
public final class R {
    /**
     * Color resource ids. Each field is a compile-time constant, so its number is copied into any
     * class that reads it when that class is compiled. Changing a value here does not reach classes
     * already compiled against the old one.
     */
    public static final class color {
        /**
         * This int is an id and not an ARGB color. Painting with it directly gives a wrong color, so
         * resolve it through Resources or a Context first.
         */
        public static final int app_primary = 2131099689;
        public static final int au = 2131099700;
        public static final int ax = 2131099709;
        public static final int feedback_icon_normal = 2131100381;
        public static final int privacy_policy_clickable_text = 2131100972;
        public static final int radio_button_text_color_seletor = 2131100977;
        public static final int tbl = 2131101463;
        public static final int text_color_common_1 = 2131101521;
        public static final int text_color_common_2 = 2131101522;
        public static final int winset_hyper_link_text_color = 2131101588;
    }

    /**
     * Dimension ids. The pixel size comes from the resource and the display density, not from the
     * number at the end of the name, so resolve each one at runtime.
     */
    public static final class dimen {
        public static final int report_issue_time_padding_16 = 2131166671;
        public static final int report_issue_time_padding_8 = 2131166672;
    }

    /**
     * Drawable ids. In this class, as in every class here, values rise in the alphabetical order of
     * the field names.
     */
    public static final class drawable {
        public static final int actionbar_up_button = 2131230750;
        public static final int beta_ic_community = 2131230813;
        public static final int beta_ic_errorreport = 2131230814;
        public static final int beta_ic_notice = 2131230816;
        public static final int common_view_capture_border_bg = 2131231293;
        public static final int image_not_found = 2131231705;
        public static final int report_feedback_frequency_popup_background_bottom = 2131231996;
        public static final int report_feedback_frequency_popup_background_middle = 2131231997;
        public static final int report_feedback_frequency_popup_background_top = 2131231998;
        public static final int report_feedback_frequency_radio_icon = 2131231999;
        public static final int report_samsung_members_ic_feedback_list = 2131232016;
        public static final int ripple_button_radius_25dp_solid_gray = 2131232023;
        public static final int screen_capture = 2131232085;
        public static final int screen_capture_ic_stop_bg = 2131232089;
        public static final int sendfeedback_ic_lockup = 2131232150;
        public static final int sendfeedback_ic_message = 2131232151;
        public static final int sendfeedback_ic_overheating = 2131232152;
        public static final int sendfeedback_ic_slowphone = 2131232153;
        public static final int stat_sys_samsung_members = 2131232440;
        public static final int tw_expander_close_mtrl_alpha = 2131232512;
        public static final int tw_expander_open_mtrl_alpha = 2131232513;
        public static final int tw_ic_ab_back_mtrl = 2131232525;
    }

    /**
     * View ids. One id may be used in several layouts. findViewById searches only the hierarchy it is
     * called on, so an id alone does not tell which layout a view came from.
     */
    public static final class id {
        /**
         * Every value here is positive, so none equals View.NO_ID (-1) or 0. An unset id can always be
         * told apart from these.
         */
        public static final int actionBarLayout = 2131361877;
        public static final int action_delete = 2131361897;
        public static final int action_send = 2131361911;
        public static final int allCheckBox = 2131361942;
        /**
         * "always", "once" and "sometimes" are view ids, separate from the similarly named
         * report_always, report_once and report_sometimes in R$string. Both kinds are plain ints, so
         * passing one where the other is expected still compiles, but it resolves to a different
         * resource or to none.
         */
        public static final int always = 2131361947;
        public static final int answer_date_time = 2131361957;
        public static final int answer_text = 2131361958;
        public static final int answered_new_badge = 2131361959;
        public static final int answered_text = 2131361960;
        public static final int askAgain = 2131361982;
        public static final int askAndReportScrollView = 2131361984;
        public static final int attachCountAndSize = 2131361989;
        public static final int attachLayout = 2131361990;
        public static final int attachThumbnailList = 2131361991;
        public static final int attach_check_box = 2131361992;
        public static final int attach_image_item = 2131361993;
        public static final int attach_preview = 2131361994;
        public static final int attachment_image = 2131361995;
        public static final int attachment_list = 2131361996;
        /**
         * backButton, backButton1 and backButton2 are three distinct ids. A lookup by one never finds
         * a view tagged with another.
         */
        public static final int backButton = 2131362010;
        public static final int backButton1 = 2131362011;
        public static final int backButton2 = 2131362012;
        public static final int backImageView = 2131362014;
        public static final int betaIconsLayout = 2131362058;
        public static final int bottomButton = 2131362070;
        public static final int bottom_button_view = 2131362074;
        public static final int btnBackHome = 2131362112;
        public static final int btnFeedbackClub = 2131362115;
        public static final int btnFeedbackThirdApp = 2131362116;
        public static final int btnGrab = 2131362117;
        public static final int btnTraceLog = 2131362121;
        public static final int button1 = 2131362152;
        public static final int button2 = 2131362153;
        public static final int button3 = 2131362154;
        public static final int buttonLayout1 = 2131362164;
        public static final int buttonLayout2 = 2131362165;
        public static final int buttonName = 2131362169;
        public static final int cameraSplashView = 2131362204;
        public static final int captureCountTextView = 2131362210;
        public static final int category = 2131362221;
        public static final int categoryIcon = 2131362224;
        public static final int categoryIconArea = 2131362225;
        public static final int categoryItemsArea = 2131362226;
        public static final int categoryName = 2131362228;
        public static final int category_border = 2131362229;
        public static final int category_text = 2131362233;
        public static final int cbContact = 2131362236;
        /**
         * Each checkbox_ id has a text_ id with the same suffix further down. Every member of such a
         * pair is its own view, so checking a box does not by itself change the matching text view.
         */
        public static final int checkbox_battery = 2131362278;
        public static final int checkbox_compatibility = 2131362279;
        public static final int checkbox_other = 2131362280;
        public static final int checkbox_performance = 2131362281;
        public static final int checkbox_stability = 2131362282;
        public static final int checkbox_ux = 2131362283;
        public static final int chk_do_not_show = 2131362299;
        public static final int clContact = 2131362318;
        public static final int clContent1 = 2131362320;
        public static final int clContent2 = 2131362321;
        public static final int client_service = 2131362349;
        public static final int container = 2131362815;
        public static final int contentWebView = 2131362820;
        public static final int date = 2131362857;
        public static final int date_text = 2131362859;
        public static final int description = 2131362879;
        public static final int descriptionDivider = 2131362880;
        public static final int descriptionGDPR = 2131362881;
        public static final int descriptionScrollView = 2131362883;
        public static final int descriptionWebView = 2131362886;
        public static final int detailLog = 2131362899;
        public static final int diagnosticsDataCheckBox = 2131362936;
        public static final int diagnosticsDataDetailsTextView = 2131362937;
        public static final int diagnosticsDataLayout = 2131362938;
        public static final int displayVideoView = 2131362960;
        public static final int divider = 2131362962;
        public static final int editTextBody = 2131362996;
        public static final int emptyImageView = 2131363014;
        public static final int emptySubTextView = 2131363015;
        public static final int emptyTextView = 2131363016;
        public static final int errorReportBottomCheckBoxLinearLayout = 2131363029;
        public static final int errorReportNoticeLayout = 2131363031;
        public static final int error_view = 2131363037;
        public static final int etContact = 2131363038;
        public static final int etSearchThirdApp = 2131363039;
        public static final int evalRadioGroup = 2131363082;
        public static final int eval_comment = 2131363083;
        public static final int eval_other = 2131363084;
        public static final int explain_layout = 2131363095;
        public static final int faq = 2131363116;
        public static final int faqlist = 2131363125;
        public static final int feedback = 2131363127;
        public static final int file_text = 2131363129;
        public static final int flTraceLog = 2131363137;
        public static final int frequency = 2131363187;
        public static final int frequencyDivider = 2131363189;
        public static final int frequencyRadioGroup = 2131363190;
        public static final int goToSamsungMembersButton = 2131363203;
        public static final int goToSamsungMembersButtonGuide = 2131363204;
        public static final int goToTop = 2131363205;
        public static final int guideText = 2131363232;
        public static final int header = 2131363280;
        public static final int history_detail_view = 2131363295;
        public static final int history_view = 2131363296;
        public static final int icon = 2131363360;
        public static final int iconImageView = 2131363362;
        public static final int imgAddAttach = 2131363380;
        public static final int imgBackReport = 2131363381;
        public static final int imgPickAttach = 2131363382;
        public static final int imgThirdAppIcon = 2131363383;
        public static final int inbox = 2131363404;
        public static final int ivContact = 2131363464;
        public static final int keyIcon = 2131363603;
        public static final int label = 2131363605;
        public static final int layoutA = 2131363614;
        public static final int layoutB = 2131363615;
        public static final int layoutC = 2131363616;
        public static final int layout_title = 2131363622;
        public static final int link = 2131363680;
        public static final int llPickAttach = 2131363692;
        public static final int llPickSa = 2131363693;
        public static final int llPickThirdApp = 2131363694;
        public static final int logDescription = 2131363865;
        public static final int logIncludeCheckBox = 2131363866;
        public static final int logState = 2131363867;
        public static final int logTransferConfirmText = 2131363868;
        public static final int message = 2131363962;
        public static final int nestedScrollView = 2131364037;
        public static final int networkErrorNotification = 2131364038;
        public static final int newTextView = 2131364045;
        public static final int nextButton = 2131364047;
        public static final int normalLinLayout = 2131364061;
        public static final int notice = 2131364076;
        public static final int noticeListView = 2131364078;
        public static final int onRecordingFrameLayout = 2131364107;
        public static final int onTracingFrameLayout = 2131364108;
        public static final int once = 2131364110;
        public static final int openWifiConfigTextView = 2131364116;
        public static final int os_beta_guide = 2131364128;
        public static final int os_beta_status_guide = 2131364129;
        public static final int others = 2131364143;
        public static final int parent_layout = 2131364194;
        public static final int personalDataCollectionCheckBox = 2131364226;
        public static final int personalDataCollectionDetailsTextView = 2131364227;
        public static final int personalDataCollectionLayout = 2131364228;
        public static final int playButton = 2131364238;
        public static final int privacyPolicyLayout = 2131364325;
        public static final int prod_category_and_model = 2131364328;
        public static final int product_experience = 2131364334;
        public static final int progress = 2131364346;
        public static final int progressBar = 2131364350;
        public static final int progressLayout = 2131364352;
        public static final int progressRate = 2131364354;
        public static final int progress_bar = 2131364357;
        public static final int progress_view = 2131364364;
        public static final int promotion = 2131364366;
        public static final int question_date_time = 2131364397;
        public static final int question_text = 2131364398;
        public static final int rate_button = 2131364413;
        public static final int ratingBar = 2131364414;
        public static final int ratingReason = 2131364415;
        public static final int ratingReasonInputStatus = 2131364416;
        public static final int ratingTextView = 2131364417;
        public static final int reason_layout = 2131364436;
        public static final int recordingCountTextView = 2131364444;
        public static final int recordingTimeTextView = 2131364445;
        public static final int recyclerView = 2131364447;
        public static final int removeButton = 2131364458;
        public static final int report_guideline = 2131364461;
        public static final int report_icon_layout = 2131364462;
        public static final int rlAppName = 2131364505;
        public static final int rlDownloadWay = 2131364507;
        public static final int rlErrorInterval = 2131364508;
        public static final int rlErrorType = 2131364510;
        public static final int rvErrorType = 2131364604;
        public static final int rvThirdApp = 2131364605;
        public static final int samsung_icon = 2131364635;
        public static final int screen_capture_ic_stop_bg_image = 2131364645;
        public static final int secondaryTitle = 2131364674;
        public static final int seeOthers = 2131364676;
        public static final int sendFeedbackBottomButton = 2131364688;
        public static final int sendFeedbackButton = 2131364689;
        public static final int setting = 2131364742;
        public static final int sometimes = 2131364811;
        public static final int splashLayout = 2131364832;
        public static final int step1Text = 2131364868;
        public static final int summary = 2131364907;
        public static final int support_langs = 2131364911;
        public static final int text1 = 2131364978;
        public static final int text2 = 2131364979;
        public static final int text_battery = 2131364989;
        public static final int text_compatibility = 2131364990;
        public static final int text_other = 2131364998;
        public static final int text_performance = 2131365003;
        public static final int text_stability = 2131365006;
        public static final int text_ux = 2131365008;
        public static final int thirdPartyDataSharingCheckBox = 2131365016;
        public static final int thirdPartyDataSharingDetailsTextView = 2131365017;
        public static final int thirdPartyDataSharingLayout = 2131365018;
        public static final int thumbnailImageView = 2131365020;
        public static final int title = 2131365030;
        public static final int titleTextView = 2131365035;
        public static final int toolbar = 2131365050;
        public static final int tracingTimeTextView = 2131365069;
        public static final int tvAppVersion = 2131365082;
        public static final int tvAttach = 2131365083;
        public static final int tvChoosThird = 2131365084;
        public static final int tvContactDesc = 2131365087;
        public static final int tvContactTitle = 2131365088;
        public static final int tvDownloadWay = 2131365089;
        public static final int tvEmptyTip = 2131365090;
        public static final int tvErrorInterval = 2131365091;
        public static final int tvErrorLastTime = 2131365092;
        public static final int tvErrorType = 2131365093;
        public static final int tvThirdAppName = 2131365102;
        public static final int tvThirdName = 2131365103;
        public static final int tvThirdPackageName = 2131365104;
        /**
         * tvTip1 to tvTip5 have consecutive values only because no other name sorts between them.
         * Refer to each by name rather than adding an offset to tvTip1.
         */
        public static final int tvTip1 = 2131365106;
        public static final int tvTip2 = 2131365107;
        public static final int tvTip3 = 2131365108;
        public static final int tvTip4 = 2131365109;
        public static final int tvTip5 = 2131365110;
        public static final int tvTipAppName = 2131365111;
        public static final int tvTipErrorInterval = 2131365112;
        public static final int tvTipErrorType = 2131365113;
        public static final int tvTipGrab = 2131365114;
        public static final int tvTipPhone = 2131365115;
        public static final int tvTipPhoneDesc = 2131365116;
        public static final int tv_description = 2131365267;
        public static final int tv_emergency_send = 2131365278;
        public static final int tv_eula_and_pp = 2131365284;
        public static final int tv_title = 2131365397;
        public static final int type_text = 2131365445;
        public static final int vTraceLog = 2131365460;
        public static final int viewLayout = 2131365475;
        public static final int view_more = 2131365481;
        public static final int viewpager = 2131365497;
        public static final int viewpagerImageView = 2131365498;
        public static final int viewpagerPlayButton = 2131365499;
        /**
         * wvContent1/wvContent2 and clContent1/clContent2 are four separate ids, even though their
         * suffixes match.
         */
        public static final int wvContent1 = 2131365543;
        public static final int wvContent2 = 2131365544;
    }

    /**
     * Integer resource id. Read the value at runtime, because it may differ per configuration; copying
     * a fixed number instead would ignore that.
     */
    public static final class integer {
        public static final int category_span_count = 2131427335;
    }

    /**
     * Layout ids, passed to an inflater or to setContentView. An id names only the layout file, not
     * the views inside it.
     */
    public static final class layout {
        public static final int activity_screenshot = 2131558419;
        /**
         * activity_toolbar_container and common_activity_toolbar_container are two different layouts
         * with different ids. Swapping one for the other inflates a different file.
         */
        public static final int activity_toolbar_container = 2131558424;
        public static final int attachment_dialog_grid = 2131558440;
        public static final int attachment_image = 2131558441;
        public static final int attachment_items_dialog = 2131558442;
        public static final int basic_description_text = 2131558443;
        public static final int basic_simple_list_item_1 = 2131558444;
        public static final int basic_subheader_no_text = 2131558445;
        public static final int basic_subheader_text = 2131558446;
        public static final int common_activity_toolbar_container = 2131558976;
        public static final int common_view_capture_border = 2131558983;
        public static final int dialog_agree = 2131559100;
        public static final int fragment_urgent = 2131559155;
        public static final int report_activity_main = 2131559397;
        public static final int report_activity_video_play = 2131559398;
        public static final int report_ask_part_contact = 2131559399;
        public static final int report_dialog_calldrop_location_agree = 2131559400;
        public static final int report_dialog_error_type = 2131559401;
        public static final int report_dialog_evaluation = 2131559402;
        public static final int report_dialog_support_languages = 2131559403;
        public static final int report_dialog_system_error = 2131559404;
        public static final int report_dialog_third_app_direct = 2131559405;
        public static final int report_dialog_third_tip = 2131559406;
        public static final int report_dialog_trace_tutorial = 2131559407;
        public static final int report_error_type_pick_item = 2131559408;
        public static final int report_feedback_ask_subheader = 2131559409;
        public static final int report_feedback_frequency_popup_list = 2131559410;
        public static final int report_feedback_normal_head = 2131559411;
        public static final int report_feedback_part_category = 2131559412;
        public static final int report_feedback_part_frequency = 2131559413;
        public static final int report_feedback_part_log = 2131559414;
        public static final int report_feedback_part_time = 2131559415;
        public static final int report_feedback_survey = 2131559417;
        public static final int report_fragment_ask_and_report = 2131559420;
        public static final int report_fragment_gate = 2131559421;
        public static final int report_fragment_history = 2131559422;
        public static final int report_fragment_history_detail = 2131559423;
        public static final int report_fragment_interline = 2131559424;
        public static final int report_fragment_notice = 2131559425;
        public static final int report_fragment_notice_detail = 2131559426;
        public static final int report_fragment_os_beta_main = 2131559427;
        public static final int report_fragment_os_beta_sign_up_intro = 2131559428;
        public static final int report_fragment_os_beta_withdrawal = 2131559429;
        public static final int report_fragment_recent_improvement = 2131559430;
        public static final int report_fragment_third_app_pick = 2131559431;
        public static final int report_fragment_third_app_report = 2131559432;
        public static final int report_fragment_video_play = 2131559433;
        public static final int report_listitem_beta_home_icon = 2131559436;
        public static final int report_listitem_gate_screen_category_type = 2131559438;
        public static final int report_listitem_history = 2131559440;
        public static final int report_listitem_history_answer = 2131559441;
        public static final int report_listitem_history_attachment = 2131559442;
        public static final int report_listitem_history_loading = 2131559443;
        public static final int report_listitem_history_question = 2131559444;
        /**
         * The plain thumbnail layout and the _add layout are separate. A list that shows both has to
         * inflate each by its own id.
         */
        public static final int report_listitem_screenshot_thumbnail = 2131559446;
        public static final int report_listitem_screenshot_thumbnail_add = 2131559447;
        public static final int report_listitem_viewpager_image = 2131559450;
        public static final int report_popup_list_common = 2131559452;
        public static final int report_third_app_pick_item = 2131559453;
        public static final int report_view_attachment = 2131559454;
        public static final int report_view_history_detail_footer = 2131559455;
        public static final int report_view_screen_gathering = 2131559456;
        public static final int report_view_trace_gathering = 2131559458;
        public static final int report_viewpager_one_on_one_ask = 2131559459;
        public static final int view_custom_progress_dialog_body = 2131559563;
        public static final int view_home_notice_list = 2131559569;
    }

    /**
     * Menu ids, inflated into a Menu by a MenuInflater. The item ids inside a menu are separate from
     * these.
     */
    public static final class menu {
        public static final int report_menu_ask_and_report_only_send = 2131623957;
        public static final int report_menu_feedback_staff_category = 2131623960;
        public static final int report_menu_history_detail = 2131623962;
        public static final int report_menu_os_beta_main = 2131623963;
    }

    /**
     * Plural ids must be resolved with getQuantityString and a count, since each one holds several
     * quantity forms. Resolving them with getString does not select by count.
     */
    public static final class plurals {
        public static final int report_ask_and_report_attachment_except_already_attached_text = 2131755041;
        public static final int report_ask_and_report_except_already_attached_text = 2131755042;
    }

    /**
     * String ids, resolved through getString so the text follows the current locale. Joining one of
     * these ints into a string shows its digits, not the text.
     */
    public static final class string {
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

    /**
     * Style ids, applied by id, for example as a dialog theme or a popup animation style. Each value
     * is a style reference, not a layout or drawable.
     */
    public static final class style {
        public static final int AnimationForDimPopupWindow = 2131951628;
        public static final int Report_dialog_fullScreen = 2131952150;
    }
}
