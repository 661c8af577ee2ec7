package com.samsung.android.voc.diagnosis;

/**
 * Each field is a view id from the R.id nested class, named after the android:id given in a
 * layout. The fields are public static final int compile-time constants, so javac copies their
 * values into every class that reads them. If a value changes here, callers compiled against the
 * old value keep using it until they are rebuilt. Edit the layouts and regenerate this class
 * rather than changing a number by hand.
 */
public final class R$id {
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
