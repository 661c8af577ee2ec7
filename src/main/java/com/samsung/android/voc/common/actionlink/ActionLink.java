package com.samsung.android.voc.common.actionlink;

/**
 * Deep links of the form voc://authority/path
 */

public enum ActionLink {

    // Contact Us
    CONTACT_US_ACTIVITY("view", "contactUs"),
    CONTACT_US_SENDFEEDBACK("view", "contactUs/sendFeedback"),
    CONTACT_US_FAQ("view", "contactUs/faq"),
    CONTACT_US_HELP_WEB("view", "contactUs/helpWeb"),

    // Notice
    NOTICE("view", "notice"),
    NOTICE_DETAIL("view", "noticeDetail"),

    // Search
    SEARCH("view", "search"),

    // Main
    MAIN_ACTIVITY("view", "main"),
    NORMAL_MAIN_ACTIVITY("view", "normalMain"),

    // OS Beta
    OS_BETA_MAIN_ACTIVITY("view", "osBetaMain"),
    /**
     * The path segment differs from the constant name here ("osBetaSignUpIntroFragment"), so links
     * must be matched by value, not by name.
     */
    OS_BETA_SIGN_UP_INTRO_ACTIVITY("view", "osBetaSignUpIntroFragment"),
    OS_BETA_SIGN_UP_ACTIVITY("view", "osBetaSignUp"),
    OS_BETA_NOTICE_ACTIVITY("view", "betanotice"),
    OS_BETA_COMMUNITY("view", "osBetaCommunity"),

    // Setting !!
    CONFIG_ACTIVITY("view", "setting"),
    PERMISSION_ACTIVITY("view", "permission"),
    NOTIFICATION_ACTIVITY("view", "setting/notification"),
    SEND_LOG_ACTIVITY("view", "setting/sendLog"),
    CALLDROP_ACTIVITY("view", "setting/calldrop"),

    // MyProduct !!
    MY_PRODUCTS_LIST_ACTIVITY("view", "myProductsList"),
    PRODUCT_DETAIL_ACTIVITY("view", "productDetail"),
    PRODUCT_EDIT_ACTIVITY("view", "productEdit"),

    // News & Tips !!
    NEWS_AND_TIPS_ACTIVITY("view", "newsAndTips"),

    // Clean Storage !!
    CLEAN_STORAGE_ACTIVITY("view", "ramDiskOptimization"),

    // Version !!
    VERSION_ACTIVITY("view", "version"),

    // License !!
    LICENSE_ACTIVITY("view", "license"),

    // Unused App !!
    UNUSED_APPS_ACTIVITY("view", "unusedApps"),

    // Recommanded Settings !!
    RECOMMENDED_SETTINGS_ACTIVITY("view", "recommendedSettings"),

    // Diagnosis !!
    DIAGNOSIS_ACTIVITY("view", "diagnosis"),
    /**
     * diagnosisGate, interactiveChecks and diagnosisQuickChecks are top-level paths with no shared
     * "diagnosis/" prefix.
     */
    DIAGNOSIS_GATE_ACTIVITY("view", "diagnosisGate"),
    DIAGNOSIS_INTERACTIVE_CHECKS_ACTIVITY("view", "interactiveChecks"),
    DIAGNOSIS_QUICK_CHECKS_ACTIVITY("view", "diagnosisQuickChecks"),

    // RamDisk Optimization !!
    RAMDISK_OPTIMIZATION_ACTIVITY("view", "ramDiskOptimization"),

    // WeChat Service!!
    WECHAT_SERVICE_ACTIVITY("view", "wechat"),

    // Optimization !!
    OPTIMIZATION("view", "optimization"),

    // Loyalty
    BENEFITS("activity", "loyalty/benefit"),
    MY_BENEFIT("activity", "loyalty/mybenefit"),
    COUPON("activity", "loyalty/coupon"),
    COUPON_HISTORY("activity", "loyalty/history"),
    PRE_PURCHASE("activity", "loyalty/prepurchase"),
    PURCHASE("activity", "loyalty/purchase"),
    MEMBERSHIP("activity", "loyalty/membership"),
    MYSAMSUNG("activity", "loyalty/mysamsung"),

    // Feedback History !!
    FEEDBACK_DETAIL("view", "history/detail"),


    // Myproducts
    MY_PRODUCT_REGISTER("view", "myproduct/register"),
    /**
     * Unlike its siblings under myproduct, this entry uses the "activity" authority.
     */
    MY_PRODUCT_SELECT_PRODUCT("activity", "myproduct/selectproducts"),
    MY_PRODUCT_POP_PREVIEW("view", "myproduct/pop/preview"),
    MY_PRODUCT_TYPE_SELECT("view", "myproduct/register/productTypeSelect"),
    MY_PRODUCT_REGISTER_MANUAL("view", "myproduct/register/manual"),
    MY_PRODUCT_LOGIN("view", "myproduct/register/login"),
    MY_PRODUCT_REGISTER_WIFI("view", "myproduct/register/wifi"),

    // Service Tracking !!
    SERVICE_TRACKING("view", "serviceTracking"),

    // PreBooking !!
    PRE_BOOKING_BOOK("view", "prebooking/book"),
    PRE_BOOKING_EDIT("view", "prebooking/edit"),
    PRE_BOOKING_BOOK_DETAIL("view", "prebooking/detail"),
    PRE_BOOKING_BOOK_HISTORY("view", "prebooking/history"),

    // Repair Request!!
    REPAIR_REQUEST("view", "repair_request"),

    // Service History !!
    SERVICE_HISTORY("view", "service_history"),
    SERVICE_HISTORY_DETAIL("view", "service_history/detail"),

    // Products Catalogue!!
    PRODUCTS_CATALOGUE("activity", "products"),
    PRODUCTS_CATALOGUE_DETAIL("activity", "products/detail"),

    // Community !!
    COMMUNITY_MY_PAGE("activity", "lithium/mypage"),
    SA_MY_PAGE("activity", "sa/mypage"),
    COMMUNITY_FOLLOWER_LIST("activity", "community/followerlist"),
    COMMUNITY_FOLLOWING_LIST("activity", "community/followinglist"),
    COMMUNITY_BADGE_LIST("activity", "community/badgelist"),
    COMMUNITY("activity", "osBetaCommunity"),
    COMMUNITY_COMPOSER("activity", "community/composer"),
    COMMUNITY_FREEBOARD("activity", "community/freeboard"),
    COMMUNITY_DETAIL("activity", "community/detail"),
    COMMUNITY_SEARCH("activity", "community/search"),
    COMMUNITY_MYPAGE("activity", "community/mypage"),
    COMMUNITY_PROFILE_EDIT("activity", "community/profileedit"),
    COMMUNITY_TAG_LIST("activity", "community/taglist"),
    COMMUNITY_LITIUM("activity", "community/litium"),
    COMMUNITY_BOARD("activity", "community/board"),
    COMMUNITY_LIKE_LIST("activity", "community/likelist"),
    COMMUNITY_WRITE_AND_SAVE("activity", "community/composer"),
    COMMUNITY_WEB("view", "webCommunity"),
    COMMUNITY_POPUP("activity", "community/popup"),

    //News & Tips !!
    NEWS_AND_TIPS_LIST("view", "NewsnTipsList"),

    // Myfiles
    MY_FILES("view", "myfiles"),

    // Intro Overlay
    INTRO_OVERLAY("view", "intro_overlay");

    /**
     * All three fields are final and set once in the constructor. fullPath is always
     * build(authority, path).
     */
    public final String authority;
    public final String path;
    public final String fullPath;

    ActionLink(String authority, String path) {
        this.authority = authority;
        this.path = path;
        // Built eagerly so toString is a plain field read with no concatenation per call.
        this.fullPath = build(authority, path);
    }

    @Override
    public String toString() {
        return fullPath;
    }

    static String build(String authority, String path) {
        return "voc://" + authority + "/" + path;
    }
}
