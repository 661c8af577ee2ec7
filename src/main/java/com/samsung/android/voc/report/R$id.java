package com.samsung.android.voc.report;

/**
 * View ids. One id may be used in several layouts. findViewById searches only the hierarchy it is
 * called on, so an id alone does not tell which layout a view came from.
 */
public final class R$id {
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
