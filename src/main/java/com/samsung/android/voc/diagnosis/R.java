package com.samsung.android.voc.diagnosis;

/**
 * The ids this package's resources had, moved here from its R$type classes. The build pins them
 * (build/Resources.java) and generates the R that is compiled, so every id keeps its value.
 */
public final class R {
    /**
     * Android color resource IDs, one int per entry. Each is a static final int, so callers compile
     * the number into their own code. A changed value here reaches a caller only after that caller is
     * rebuilt. The int is a lookup key, not an ARGB color, so resolve it through Resources or Context
     * first.
     */
    public static final class color {
        public static final int app_primary = 2131099689;
        public static final int basic_text_title = 2131099721;
        public static final int diagnosis_fail_count_text_color = 2131100281;
        public static final int diagnosis_gate_icon_color = 2131100286;
        public static final int diagnosis_gate_icon_fail_color = 2131100287;
        public static final int diagnosis_gate_icon_text_color = 2131100288;
        public static final int diagnosis_gate_icon_text_fail_color = 2131100289;
        public static final int diagnosis_gate_icon_text_success_color = 2131100290;
        public static final int diagnosis_interactive_check_spen_hover_text_active = 2131100298;
        public static final int diagnosis_interactive_check_touch_active = 2131100301;
        public static final int diagnosis_interactive_check_touch_inactive = 2131100302;
        public static final int diagnosis_result_progress_bar_end_color = 2131100313;
        public static final int diagnosis_result_progress_bar_start_color = 2131100314;
        public static final int diagnosis_state_bad = 2131100318;
        public static final int diagnosis_state_good = 2131100320;
        public static final int diagnosis_state_need_action = 2131100322;
        public static final int feedback_icon_normal = 2131100381;
        public static final int gethelp_diagnostics_no_action_required_color = 2131100396;
        public static final int primary_color = 2131100965;
        public static final int support_diagnostics_sub_description = 2131101407;
        public static final int support_wearable_diagnostics_divider = 2131101412;
        public static final int tbm = 2131101464;
        public static final int tby = 2131101476;
        public static final int text_color_common_1 = 2131101521;
        public static final int text_color_common_2 = 2131101522;
        public static final int text_color_common_3 = 2131101523;
    }

    /**
     * Dimension resource IDs. The int is a lookup key, not a size in pixels or dp, so read the real
     * size through Resources.
     */
    public static final class dimen {
        public static final int diagnosis_gate_item_half_gap = 2131165610;
        public static final int diagnosis_gate_item_vertical_gap = 2131165616;
        public static final int diagnosis_gate_list_horizontal_side_margin = 2131165617;
        public static final int diagnosis_result_progress_number_text_size = 2131165651;
        public static final int diagnosis_retry_button_long = 2131165652;
        public static final int diagnosis_retry_button_margin_bottom = 2131165653;
        public static final int diagnosis_retry_button_middle = 2131165654;
        public static final int diagnosis_retry_button_short = 2131165655;
        public static final int diagnosis_support_card_row_item_padding = 2131165656;
        public static final int diagnosis_zero_dp = 2131165705;
        public static final int sep_round_corner_radius = 2131166695;
    }

    /**
     * Drawable resource IDs, one per resource name. As constant ints they are inlined into every
     * caller, so each must stay unique within the app. Pass them to a drawable lookup, because they
     * are keys and not drawables themselves.
     */
    public static final class drawable {
        public static final int diagnosis_buds_ic = 2131231340;
        public static final int diagnosis_button_shape = 2131231344;
        public static final int diagnosis_camera_main_btn_01_shutter = 2131231346;
        public static final int diagnosis_camera_main_btn_01_shutter_pressed = 2131231347;
        public static final int diagnosis_get_help_main_image_01 = 2131231359;
        /**
         * This is a separate resource with its own ID, not a variant picked automatically for the
         * entry above. Code that wants it must name it directly.
         */
        public static final int diagnosis_get_help_main_image_01_no_night = 2131231360;
        public static final int diagnosis_graph_bg_error = 2131231366;
        public static final int diagnosis_ic_battery = 2131231374;
        public static final int diagnosis_ic_bluetooth = 2131231375;
        public static final int diagnosis_ic_buds_charging = 2131231377;
        public static final int diagnosis_ic_buds_in_ear_detection = 2131231378;
        /**
         * The identifier matches the resource name letter for letter. Code that refers to it must use
         * this exact spelling.
         */
        public static final int diagnosis_ic_buds_latest_sofrware = 2131231379;
        public static final int diagnosis_ic_camera = 2131231380;
        public static final int diagnosis_ic_certified_sw = 2131231381;
        public static final int diagnosis_ic_connection = 2131231388;
        public static final int diagnosis_ic_face_recognition = 2131231394;
        public static final int diagnosis_ic_finger_print = 2131231395;
        public static final int diagnosis_ic_flash = 2131231397;
        public static final int diagnosis_ic_gps = 2131231398;
        public static final int diagnosis_ic_hardkey = 2131231399;
        public static final int diagnosis_ic_head_phone_jack = 2131231407;
        public static final int diagnosis_ic_iris = 2131231412;
        public static final int diagnosis_ic_mic = 2131231416;
        public static final int diagnosis_ic_mobile_network = 2131231417;
        public static final int diagnosis_ic_nfc = 2131231418;
        public static final int diagnosis_ic_proximity_recognition = 2131231426;
        public static final int diagnosis_ic_restart = 2131231429;
        public static final int diagnosis_ic_sd_card = 2131231434;
        public static final int diagnosis_ic_sensor = 2131231437;
        public static final int diagnosis_ic_sim = 2131231445;
        public static final int diagnosis_ic_speaker = 2131231450;
        public static final int diagnosis_ic_spen_hovering = 2131231452;
        public static final int diagnosis_ic_spen_touching = 2131231453;
        public static final int diagnosis_ic_touch_screen = 2131231455;
        public static final int diagnosis_ic_usb = 2131231456;
        public static final int diagnosis_ic_vibrate = 2131231457;
        public static final int diagnosis_ic_watch_bezel = 2131231459;
        public static final int diagnosis_ic_watch_button = 2131231460;
        public static final int diagnosis_ic_watch_esim = 2131231461;
        public static final int diagnosis_ic_watch_latest_software = 2131231462;
        public static final int diagnosis_ic_watch_notification = 2131231463;
        public static final int diagnosis_ic_watch_wireless_charging = 2131231464;
        public static final int diagnosis_ic_watch_wrist_detection = 2131231465;
        public static final int diagnosis_ic_wifi = 2131231466;
        public static final int diagnosis_ic_wireless_charging = 2131231467;
        public static final int diagnosis_item_background = 2131231485;
        public static final int diagnosis_item_background_fail = 2131231486;
        public static final int diagnosis_item_background_success = 2131231487;
        public static final int diagnosis_oval_off = 2131231496;
        public static final int diagnosis_oval_on = 2131231497;
        public static final int diagnosis_watch_ic = 2131231517;
    }

    /**
     * Each field is a view id from the R.id nested class, named after the android:id given in a
     * layout. The fields are public static final int compile-time constants, so javac copies their
     * values into every class that reads them. If a value changes here, callers compiled against the
     * old value keep using it until they are rebuilt. Edit the layouts and regenerate this class
     * rather than changing a number by hand.
     */
    public static final class id {
        public static final int turn_off_btn = 2131362166;
        /**
         * Ids follow the 0xPPTTEEEE resource form. Here 2131361808 is 0x7F0A0010: package 0x7F, type
         * 0x0A and entry 0x0010. Every id in this class shares that package and type and differs only
         * in the low entry bits.
         */
        public static final int FragPreview_view = 2131361808;
        /**
         * Entries are sorted by name with case counted, so capitalised names such as FragPreview_view
         * and RequestServiceButton come before all lowercase ones. Values rise in the same order, so a
         * new name's slot in the sort decides its number and shifts the ids that follow it.
         */
        public static final int RequestServiceButton = 2131361824;
        public static final int a_text_view = 2131361838;
        public static final int action_faq = 2131361899;
        public static final int action_required_text = 2131361910;
        public static final int action_status = 2131361912;
        public static final int app_description = 2131361969;
        public static final int app_icon = 2131361970;
        public static final int app_item_list = 2131361972;
        public static final int app_list_layout = 2131361973;
        public static final int app_name = 2131361974;
        public static final int b_text_view = 2131362008;
        public static final int backCameraResultTextView = 2131362013;
        public static final int backResultLayout = 2131362015;
        public static final int barrier_button_bottom = 2131362041;
        public static final int barrier_end = 2131362042;
        public static final int battery_capacity_notice = 2131362046;
        public static final int battery_diagnostics_button = 2131362047;
        public static final int battery_results = 2131362048;
        public static final int bluetoothResultLinearLayout = 2131362063;
        public static final int bluetoothStateTextView = 2131362064;
        public static final int bottomButton = 2131362070;
        public static final int buds_result = 2131362150;
        public static final int button_layout = 2131362177;
        public static final int button_result_layout = 2131362180;
        public static final int call = 2131362185;
        public static final int callButton = 2131362186;
        public static final int callSpeakerResult = 2131362190;
        public static final int camera1Preview = 2131362201;
        public static final int cameraControlLayout = 2131362202;
        public static final int cameraLayout = 2131362203;
        public static final int capacity_center = 2131362207;
        public static final int capacity_layout = 2131362208;
        public static final int capacity_text = 2131362209;
        public static final int case_result = 2131362219;
        public static final int centerTextView = 2131362245;
        public static final int charge_remain_time_layout = 2131362257;
        public static final int charge_remain_time_result = 2131362258;
        public static final int charge_remain_time_title = 2131362259;
        public static final int charge_speed = 2131362260;
        public static final int charge_speed_layout = 2131362261;
        public static final int charge_speed_result = 2131362262;
        public static final int charge_speed_title = 2131362263;
        public static final int charger_connection_layout = 2131362264;
        public static final int chargingSource_center = 2131362265;
        public static final int chargingSource_layout = 2131362266;
        public static final int chargingSource_text = 2131362267;
        public static final int charging_results = 2131362268;
        public static final int chatBotButton = 2131362270;
        public static final int checkBatteryUsageButton = 2131362271;
        public static final int checkLinearLayout = 2131362273;
        public static final int checkedAnimation = 2131362285;
        public static final int checking = 2131362287;
        public static final int checkingAnimLayout = 2131362288;
        public static final int checkingAnimation = 2131362289;
        public static final int checkingLayout = 2131362290;
        public static final int checkingTextLayout = 2131362291;
        public static final int circularProgressbar = 2131362313;
        public static final int circular_progress_bar_bg = 2131362314;
        public static final int click_layout = 2131362348;
        /**
         * The numbers jump here from 2131362348 to 2131362798 and do not run on. No code may work out
         * one id from another by adding an offset or from its position in this list.
         */
        public static final int confirmButtonLayout = 2131362798;
        public static final int confirmCheckTextView = 2131362799;
        public static final int confirmLinearLayout = 2131362801;
        public static final int connectableAPCount = 2131362803;
        public static final int connectableAPInfoLinearLayout = 2131362804;
        public static final int connectedAPStrengthTextView = 2131362805;
        public static final int connected_device_diagnostics_layout = 2131362807;
        public static final int connected_device_list = 2131362808;
        public static final int container = 2131362815;
        public static final int countTextView = 2131362843;
        public static final int count_number = 2131362844;
        public static final int cpu_usage_layout = 2131362847;
        public static final int cpu_usage_status = 2131362848;
        public static final int date_time = 2131362860;
        public static final int delimiter = 2131362874;
        public static final int desc = 2131362878;
        public static final int description = 2131362879;
        public static final int detailLayout = 2131362898;
        public static final int detail_notice = 2131362900;
        public static final int deviceAvailableButton = 2131362913;
        public static final int device_diagnostics_desc = 2131362915;
        public static final int device_diagnostics_title = 2131362916;
        public static final int device_list_view = 2131362917;
        public static final int diagnosisGuideTextView = 2131362919;
        public static final int diagnosisHelpTextView = 2131362920;
        public static final int diagnosis_header = 2131362927;
        public static final int diagnosis_help_text_view = 2131362928;
        public static final int divider = 2131362962;
        public static final int element1 = 2131363003;
        public static final int element2 = 2131363004;
        /**
         * elementStatusText and element_status_text on the next line are two separate ids. A
         * findViewById call with the one the inflated layout does not declare returns null, not the
         * other view.
         */
        public static final int elementStatusText = 2131363007;
        public static final int element_status_text = 2131363008;
        public static final int empty_message = 2131363018;
        public static final int errorReportButton = 2131363030;
        public static final int error_icon = 2131363035;
        public static final int error_notice = 2131363036;
        public static final int extend_btn = 2131363097;
        public static final int face_help_vi = 2131363106;
        public static final int failGuideLayout = 2131363109;
        public static final int fail_charger_message = 2131363110;
        public static final int fail_description = 2131363111;
        public static final int fail_message = 2131363113;
        public static final int fail_notice = 2131363114;
        public static final int fail_notice_added = 2131363115;
        public static final int faqButton = 2131363117;
        public static final int findServiceCenter = 2131363134;
        public static final int found_bluetooth_devices_count = 2131363179;
        public static final int frontCameraResultTextView = 2131363191;
        public static final int frontPreview = 2131363192;
        public static final int frontResultLayout = 2131363193;
        public static final int galaxy_wearable_layout = 2131363195;
        public static final int go_to_setting = 2131363208;
        public static final int graph_dashboard = 2131363213;
        public static final int graph_layout = 2131363214;
        public static final int graph_text_background = 2131363215;
        public static final int gridLayout = 2131363217;
        public static final int guideText0 = 2131363233;
        public static final int guide_bottom = 2131363234;
        public static final int guide_left = 2131363235;
        public static final int guide_right = 2131363236;
        public static final int guide_text_view = 2131363238;
        public static final int guideline_button_center = 2131363266;
        public static final int guideline_end = 2131363267;
        public static final int guideline_start = 2131363268;
        public static final int header = 2131363280;
        public static final int header_text = 2131363282;
        public static final int hoverBackgroundLayout = 2131363311;
        public static final int hoverGroupLayout = 2131363312;
        public static final int hoverLayout = 2131363313;
        public static final int hover_center = 2131363314;
        public static final int hover_status_text = 2131363315;
        public static final int icon = 2131363360;
        public static final int icon_background = 2131363364;
        public static final int image_preview = 2131363376;
        public static final int image_preview_background = 2131363377;
        public static final int iris_guide = 2131363436;
        public static final int iris_guide_text = 2131363437;
        public static final int iris_lottie_view = 2131363438;
        public static final int item_list = 2131363457;
        public static final int latest_sw_results = 2131363611;
        public static final int layoutA = 2131363614;
        public static final int layoutB = 2131363615;
        public static final int layoutOfFunction = 2131363618;
        public static final int layout_results = 2131363620;
        public static final int left = 2131363655;
        public static final int left_mic_result = 2131363660;
        public static final int left_speaker_result = 2131363662;
        public static final int lifeCycle_center = 2131363667;
        public static final int lifeCycle_layout = 2131363668;
        public static final int lifeCycle_name = 2131363669;
        public static final int lifeCycle_text = 2131363670;
        public static final int line_icon = 2131363676;
        public static final int linkText = 2131363681;
        public static final int lottie_view = 2131363875;
        public static final int main_scroll_view = 2131363908;
        public static final int mediaSpeakerResult = 2131363952;
        public static final int messageTextViewStep = 2131363963;
        public static final int mic1Name = 2131363965;
        public static final int mic2Name = 2131363967;
        public static final int mobileConnectionSettings = 2131363974;
        public static final int navigate_up = 2131364026;
        /**
         * negativeButton and negative_button on the next line are separate ids, as are positiveButton
         * and positive_button further down. Each must match the exact android:id spelling in the
         * layout being searched.
         */
        public static final int negativeButton = 2131364035;
        public static final int negative_button = 2131364036;
        public static final int network_mode = 2131364039;
        public static final int network_mode_layout = 2131364040;
        /**
         * no_content and no_contents on the next line are distinct ids, one character apart. Choosing
         * the wrong one fails only when the lookup runs, because both names compile.
         */
        public static final int no_content = 2131364055;
        public static final int no_contents = 2131364056;
        public static final int normal_text = 2131364063;
        public static final int notice = 2131364076;
        public static final int notice_added = 2131364079;
        public static final int notice_barrier = 2131364080;
        public static final int notice_layout = 2131364082;
        public static final int notification = 2131364083;
        public static final int number2_center = 2131364094;
        public static final int number2_layout = 2131364095;
        public static final int number2_text = 2131364096;
        public static final int number_center = 2131364097;
        public static final int number_layout = 2131364098;
        public static final int number_text = 2131364099;
        public static final int openNotificationMainPageButton = 2131364114;
        public static final int optimize_layout = 2131364119;
        public static final int ovalImageView = 2131364147;
        public static final int phone_diagnostics_button = 2131364232;
        public static final int playButton = 2131364238;
        public static final int playTextView = 2131364240;
        public static final int playing = 2131364246;
        public static final int plugResultLayout = 2131364247;
        public static final int plugResultTextView = 2131364248;
        public static final int plugTextView = 2131364249;
        public static final int positiveButton = 2131364284;
        public static final int positive_button = 2131364285;
        public static final int preview_guide_bottom = 2131364319;
        public static final int preview_guide_end = 2131364320;
        public static final int preview_guide_start = 2131364321;
        public static final int preview_guide_top = 2131364322;
        public static final int progressLinearLayout = 2131364353;
        public static final int progress_animator = 2131364356;
        public static final int progress_bar = 2131364357;
        public static final int progress_percent = 2131364362;
        public static final int progress_text = 2131364363;
        public static final int provider2_center = 2131364368;
        public static final int provider2_layout = 2131364369;
        public static final int provider2_text = 2131364370;
        public static final int provider_center = 2131364371;
        public static final int provider_layout = 2131364372;
        public static final int provider_text = 2131364373;
        public static final int proximity_help_vi = 2131364374;
        public static final int que_back = 2131364388;
        public static final int que_bixby = 2131364389;
        public static final int que_home = 2131364390;
        public static final int que_power = 2131364391;
        public static final int que_recent = 2131364392;
        public static final int que_vol_dn = 2131364393;
        public static final int que_vol_up = 2131364394;
        public static final int que_xcover = 2131364395;
        public static final int ready_msg = 2131364433;
        public static final int rearPreview = 2131364435;
        public static final int remoteServiceButton = 2131364457;
        /**
         * restartHistory and restart_history on the next line point to different views and are not
         * aliases of each other.
         */
        public static final int restartHistory = 2131364467;
        public static final int restart_history = 2131364468;
        public static final int restart_list = 2131364469;
        public static final int resultCenterTextView = 2131364470;
        public static final int resultLayout = 2131364473;
        public static final int resultNameTextView = 2131364475;
        public static final int resultTextLinearLayout = 2131364476;
        public static final int resultTextView = 2131364477;
        public static final int resultView = 2131364478;
        public static final int result_text_layout = 2131364486;
        public static final int retry_btn = 2131364488;
        public static final int right = 2131364494;
        public static final int right_mic_result = 2131364500;
        public static final int right_speaker_result = 2131364503;
        public static final int running_on_status = 2131364601;
        public static final int safety_diagnostics_button = 2131364633;
        public static final int safety_diagnostics_desc = 2131364634;
        public static final int scroll_view = 2131364650;
        public static final int settingAutoReStartButton = 2131364743;
        public static final int setting_message = 2131364747;
        public static final int settings_button = 2131364749;
        public static final int shot = 2131364757;
        public static final int sim1_layout = 2131364761;
        public static final int sim1_title = 2131364762;
        public static final int sim2_layout = 2131364763;
        public static final int sim2_title = 2131364764;
        public static final int simCardStatusButton = 2131364765;
        public static final int skip = 2131364768;
        public static final int skip_btn = 2131364771;
        public static final int spen_result_name = 2131364828;
        public static final int startBtn = 2131364855;
        public static final int start_button = 2131364861;
        public static final int status_text = 2131364867;
        public static final int stop = 2131364875;
        public static final int successLayout = 2131364901;
        public static final int success_dim = 2131364902;
        public static final int success_element = 2131364903;
        public static final int success_icon = 2131364904;
        public static final int success_notice = 2131364905;
        public static final int success_notice_history = 2131364906;
        public static final int test_checks_description = 2131364973;
        public static final int test_hardware_layout = 2131364974;
        public static final int text_guide = 2131364993;
        /**
         * timerCountDown and timer_count_down two lines below are different ids. The layout that is
         * inflated decides which of them findViewById can find.
         */
        public static final int timerCountDown = 2131365025;
        public static final int timerLayout = 2131365026;
        public static final int timer_count_down = 2131365028;
        public static final int title = 2131365030;
        public static final int titleText = 2131365034;
        public static final int title_normal = 2131365039;
        public static final int title_required = 2131365042;
        public static final int title_text = 2131365044;
        public static final int toastGuide = 2131365046;
        public static final int total_number = 2131365062;
        public static final int touchDisplayView = 2131365066;
        public static final int tv_press_key = 2131365365;
        public static final int usb_version = 2131365451;
        public static final int vibratingStatus = 2131365466;
        public static final int vibrationHistory = 2131365467;
        public static final int vibration_history_guide = 2131365468;
        public static final int watchResultTextView = 2131365515;
        public static final int watch_layout = 2131365516;
        public static final int wearableResultTextView = 2131365517;
        public static final int wifiAvailableNetworks = 2131365530;
        public static final int wifiControlHistory = 2131365531;
        public static final int wifiResultLinearLayout = 2131365532;
        /**
         * This is the highest id here: 2131365533 is 0x7F0A0E9D, entry 0x0E9D. Every value in this
         * class is distinct, so no two names here resolve to the same view.
         */
        public static final int wifiStateTextView = 2131365533;
    }

    /**
     * Each constant is a layout resource id, used for inflating a view hierarchy, for example through
     * LayoutInflater.inflate or setContentView. The fields are static final int compile-time
     * constants, so Java copies their values into every class that reads them. A class built against
     * other values keeps the old ones until it is rebuilt. Within this class the values rise with the
     * alphabetical order of the names.
     */
    public static final class layout {
        public static final int recommended_settings_layout = 2131558686;
        public static final int activity_toolbar_container = 2131558424;
        public static final int diagnosis_auto_checkup_progress = 2131559013;
        public static final int diagnosis_card_gethelp_diagnostics = 2131559014;
        public static final int diagnosis_card_gethelp_diagnostics_result = 2131559015;
        public static final int diagnosis_card_gethelp_wearable_diagnosis = 2131559016;
        public static final int diagnosis_card_gethelp_wearable_diagnosis_result = 2131559017;
        public static final int diagnosis_empty_fragment = 2131559019;
        public static final int diagnosis_entry_page_fragment = 2131559020;
        public static final int diagnosis_fragment_diagnosis = 2131559021;
        public static final int diagnosis_fragment_diagnosis_gate = 2131559022;
        public static final int diagnosis_fragment_diagnostics = 2131559024;
        /**
         * The restart history screen and the restart_history_list view at the end of this class are
         * separate ids.
         */
        public static final int diagnosis_fragment_restart_history = 2131559026;
        public static final int diagnosis_fragment_wifi_controlled_app_list = 2131559027;
        public static final int diagnosis_griditem_diagnosis_common_function = 2131559028;
        public static final int diagnosis_griditem_diagnostics = 2131559029;
        public static final int diagnosis_griditem_diagnostics_header = 2131559030;
        public static final int diagnosis_griditem_diagnostics_main = 2131559031;
        /**
         * This name differs from diagnosis_griditem_diagnostics_main by one letter, yet it holds its
         * own id, so each caller gets exactly the layout it spells.
         */
        public static final int diagnosis_griditem_diagnotics_main = 2131559032;
        public static final int diagnosis_layout_diagnosis_count_number = 2131559033;
        public static final int diagnosis_layout_wifi_controlled_app_item = 2131559034;
        public static final int diagnosis_listitem_diagnosis_result = 2131559036;
        public static final int diagnosis_listitem_diagnosis_wearable = 2131559037;
        public static final int diagnosis_vibration_usage_history = 2131559041;
        public static final int diagnosis_view_diagnosis_common_function = 2131559044;
        public static final int diagnosis_view_diagnosis_common_results = 2131559045;
        /**
         * Phone checks use plain detail_ names, while watch and earbud checks use detail_watch_ and
         * detail_buds_. The same check, such as mic or speaker, has a separate layout id for each
         * device kind.
         */
        public static final int diagnosis_view_diagnosis_detail_battery = 2131559046;
        public static final int diagnosis_view_diagnosis_detail_bluetooth = 2131559047;
        public static final int diagnosis_view_diagnosis_detail_buds_charging = 2131559048;
        public static final int diagnosis_view_diagnosis_detail_buds_mic = 2131559049;
        public static final int diagnosis_view_diagnosis_detail_buds_speaker = 2131559050;
        public static final int diagnosis_view_diagnosis_detail_buds_touch = 2131559051;
        public static final int diagnosis_view_diagnosis_detail_buds_wear_detection = 2131559052;
        public static final int diagnosis_view_diagnosis_detail_button = 2131559053;
        public static final int diagnosis_view_diagnosis_detail_camera = 2131559054;
        public static final int diagnosis_view_diagnosis_detail_face = 2131559055;
        public static final int diagnosis_view_diagnosis_detail_fingerprint = 2131559056;
        public static final int diagnosis_view_diagnosis_detail_flash = 2131559057;
        public static final int diagnosis_view_diagnosis_detail_gps = 2131559058;
        public static final int diagnosis_view_diagnosis_detail_headphone = 2131559059;
        public static final int diagnosis_view_diagnosis_detail_heating = 2131559060;
        public static final int diagnosis_view_diagnosis_detail_home = 2131559061;
        public static final int diagnosis_view_diagnosis_detail_iris = 2131559062;
        public static final int diagnosis_view_diagnosis_detail_latest_sw = 2131559063;
        public static final int diagnosis_view_diagnosis_detail_mic = 2131559064;
        public static final int diagnosis_view_diagnosis_detail_mobile_network = 2131559065;
        public static final int diagnosis_view_diagnosis_detail_nfc = 2131559066;
        public static final int diagnosis_view_diagnosis_detail_plug = 2131559067;
        public static final int diagnosis_view_diagnosis_detail_proximity_recognition = 2131559068;
        public static final int diagnosis_view_diagnosis_detail_restart = 2131559069;
        public static final int diagnosis_view_diagnosis_detail_s_pen_hovering = 2131559070;
        public static final int diagnosis_view_diagnosis_detail_s_pen_touching = 2131559071;
        public static final int diagnosis_view_diagnosis_detail_sd_card = 2131559072;
        public static final int diagnosis_view_diagnosis_detail_sensor = 2131559073;
        public static final int diagnosis_view_diagnosis_detail_sim_card = 2131559074;
        public static final int diagnosis_view_diagnosis_detail_software_check = 2131559075;
        public static final int diagnosis_view_diagnosis_detail_speaker = 2131559076;
        public static final int diagnosis_view_diagnosis_detail_touch = 2131559077;
        public static final int diagnosis_view_diagnosis_detail_vibrator = 2131559078;
        public static final int diagnosis_view_diagnosis_detail_watch_bezel = 2131559079;
        public static final int diagnosis_view_diagnosis_detail_watch_button = 2131559080;
        public static final int diagnosis_view_diagnosis_detail_watch_detection = 2131559081;
        public static final int diagnosis_view_diagnosis_detail_watch_latest_sw = 2131559082;
        public static final int diagnosis_view_diagnosis_detail_watch_mic = 2131559083;
        public static final int diagnosis_view_diagnosis_detail_watch_mobile_network = 2131559084;
        public static final int diagnosis_view_diagnosis_detail_watch_notification = 2131559085;
        public static final int diagnosis_view_diagnosis_detail_watch_speaker = 2131559086;
        public static final int diagnosis_view_diagnosis_detail_watch_touch = 2131559087;
        public static final int diagnosis_view_diagnosis_detail_watch_vibration = 2131559088;
        public static final int diagnosis_view_diagnosis_detail_watch_wifi = 2131559089;
        public static final int diagnosis_view_diagnosis_detail_watch_wireless_charging = 2131559090;
        public static final int diagnosis_view_diagnosis_detail_wifi = 2131559091;
        public static final int diagnosis_view_diagnosis_detail_wireless_charging = 2131559092;
        public static final int diagnosis_view_diagnosis_restart_history_list = 2131559093;
    }

    /**
     * Plural resource ids. Pass each with a count to getQuantityString, which picks the matching form.
     */
    public static final class plurals {
        public static final int diagnosis_description_process = 2131755015;
        public static final int diagnosis_restart_status_fail = 2131755024;
        public static final int diagnosis_restart_status_fail_tablet = 2131755025;
        public static final int diagnosis_watch_restart_status_fail = 2131755027;
        public static final int diagnosis_wifi_success_notice_description = 2131755028;
    }

    /**
     * Ids of files kept unprocessed as raw resources, opened as streams with openRawResource. Like the
     * other id classes, these are compile-time constants copied into callers.
     */
    public static final class raw {
        public static final int camera_click = 2131820545;
        public static final int diagnosis_checking_approximate_sensor = 2131820553;
        public static final int diagnosis_checking_battery = 2131820554;
        public static final int diagnosis_checking_bezel = 2131820555;
        public static final int diagnosis_checking_blutooth = 2131820556;
        public static final int diagnosis_checking_buttons = 2131820557;
        public static final int diagnosis_checking_camera = 2131820558;
        public static final int diagnosis_checking_certified_software = 2131820559;
        public static final int diagnosis_checking_charging = 2131820560;
        public static final int diagnosis_checking_connection = 2131820561;
        public static final int diagnosis_checking_esim = 2131820562;
        public static final int diagnosis_checking_face_recognition = 2131820563;
        public static final int diagnosis_checking_finger_print = 2131820564;
        public static final int diagnosis_checking_flash = 2131820565;
        public static final int diagnosis_checking_gps = 2131820566;
        public static final int diagnosis_checking_hard_key = 2131820567;
        public static final int diagnosis_checking_headphone_jack = 2131820568;
        public static final int diagnosis_checking_iris = 2131820570;
        /**
         * The software, wearing-detection and wireless-charging checks have separate buds and watch
         * files beside the phone one, so pick the file by device kind.
         */
        public static final int diagnosis_checking_latest_software_buds = 2131820571;
        public static final int diagnosis_checking_latest_software_watch = 2131820572;
        public static final int diagnosis_checking_mic = 2131820573;
        public static final int diagnosis_checking_mobile_network = 2131820574;
        public static final int diagnosis_checking_nfc = 2131820575;
        public static final int diagnosis_checking_notification = 2131820576;
        public static final int diagnosis_checking_reboot = 2131820577;
        public static final int diagnosis_checking_sd_card = 2131820578;
        public static final int diagnosis_checking_sensor = 2131820579;
        public static final int diagnosis_checking_sim_card = 2131820580;
        public static final int diagnosis_checking_speaker = 2131820581;
        public static final int diagnosis_checking_spen = 2131820582;
        public static final int diagnosis_checking_touch_screen = 2131820583;
        public static final int diagnosis_checking_vibrate = 2131820584;
        public static final int diagnosis_checking_wearing_detection_buds = 2131820585;
        public static final int diagnosis_checking_wearing_detection_watch = 2131820586;
        public static final int diagnosis_checking_wifi = 2131820587;
        public static final int diagnosis_checking_wireless_charging = 2131820588;
        public static final int diagnosis_checking_wireless_charging_buds = 2131820589;
        public static final int diagnosis_checking_wireless_charging_watch = 2131820590;
        /**
         * The left and right speaker help files have separate ids, so each side can be referenced on
         * its own.
         */
        public static final int diagnosis_help_buds_speaker_left = 2131820597;
        public static final int diagnosis_help_buds_speaker_right = 2131820598;
        /**
         * The two mic help files are separate ids, and a caller that uses both refers to each by its
         * own numeric suffix.
         */
        public static final int diagnosis_help_mic_01 = 2131820601;
        public static final int diagnosis_help_mic_02 = 2131820602;
        public static final int lottie_diagnostics_done_check = 2131820652;
        public static final int sample = 2131820663;
    }

    /**
     * Every field is a public static final int set from a literal, so Java treats each one as a
     * compile-time constant. Callers that read one get its value copied into their own class at
     * compile time. If a value here changes, every class that uses it must be recompiled, or it keeps
     * the old number. The same property lets these fields serve as switch case labels.
     */
    public static final class string {
        public static final int RECOMMENDED_SETTINGS_DESCRIPTION = 2131887686;
        public static final int RECOMMENDED_SETTINGS_DESCRIPTION_TABLET = 2131887687;
        public static final int RECOMMENDED_SETTINGS = 2131888368;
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

    public static final class style {
        /**
         * Style id applied as a theme, for example in a Dialog constructor.
         */
        public static final int loadingProgressDialog = 2131953174;
    }
}
