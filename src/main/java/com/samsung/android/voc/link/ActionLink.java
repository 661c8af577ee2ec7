package com.samsung.android.voc.link;

import android.content.UriMatcher;
import android.net.Uri;
import android.support.annotation.NonNull;

public enum ActionLink {
    /* Common */
    CONTACT_US_ACTIVITY("view", "contactUs"),
    CONTACT_US_SENDFEEDBACK("view", "contactUs/sendFeedback"),
    CONTACT_US_FAQ("view", "contactUs/faq"),
    NOTICE("view", "notice"),
    NOTICE_DETAIL("view", "noticeDetail"),
    SEARCH("view", "search"),
    MAIN_ACTIVITY("view", "main"),
    NORMAL_MAIN_ACTIVITY("view", "normalMain"),
    OS_BETA_MAIN_ACTIVITY("view", "osBetaMain"),
    OS_BETA_SIGN_UP_INTRO_ACTIVITY("view", "osBetaSignUpIntroFragment"),
    OS_BETA_SIGN_UP_ACTIVITY("view", "osBetaSignUp"),
    OS_BETA_NOTICE_ACTIVITY("view", "betanotice"),
    OS_BETA_COMMUNITY("view", "osBetaCommunity"),
    CONFIG_ACTIVITY("view", "setting"),
    PERMISSION_ACTIVITY("view", "permission"),
    NOTIFICATION_ACTIVITY("view", "setting/notification"),
    SEND_LOG_ACTIVITY("view", "setting/sendLog"),
    CALLDROP_ACTIVITY("view", "setting/calldrop"),
    MY_PRODUCTS_LIST_ACTIVITY("view", "myProductsList"),
    PRODUCT_DETAIL_ACTIVITY("view", "productDetail"),
    PRODUCT_EDIT_ACTIVITY("view", "productEdit"),
    NEWS_AND_TIPS_ACTIVITY("view", "newsAndTips"),
    CLEAN_STORAGE_ACTIVITY("view", "ramDiskOptimization"),
    VERSION_ACTIVITY("view", "version"),
    LICENSE_ACTIVITY("view", "license"),
    UNUSED_APPS_ACTIVITY("view", "unusedApps"),
    RECOMMENDED_SETTINGS_ACTIVITY("view", "recommendedSettings"),
    DIAGNOSIS_ACTIVITY("view", "diagnosis"),
    DIAGNOSIS_GATE_ACTIVITY("view", "diagnosisGate"),
    DIAGNOSIS_INTERACTIVE_CHECKS_ACTIVITY("view", "interactiveChecks"),
    DIAGNOSIS_QUICK_CHECKS_ACTIVITY("view", "diagnosisQuickChecks"),
    AUTO_DIAGNOSIS_ACTIVITY_RESULT("view", "autoDiagnosisResult"),
    /**
     * Same authority and path as CLEAN_STORAGE_ACTIVITY, so both have an equal fullPath and
     * register one UriMatcher pattern; UriMatcher overwrites a pattern's code on re-registration,
     * so match() reports whichever of the two had addUri called last.
     */
    RAMDISK_OPTIMIZATION_ACTIVITY("view", "ramDiskOptimization"),

    /* Loyalty */
    BENEFITS("activity", "loyalty/benefit"),
    MY_BENEFIT("activity", "loyalty/mybenefit"),
    COUPON("activity", "loyalty/coupon"),
    COUPON_HISTORY("activity", "loyalty/history"),
    PRE_PURCHASE("activity", "loyalty/prepurchase"),
    PURCHASE("activity", "loyalty/purchase"),
    MEMBERSHIP("activity", "loyalty/membership"),
    MYSAMSUNG("activity", "loyalty/mysamsung"),
    FEEDBACK_DETAIL("view", "history/detail"),


    MY_PRODUCT("activity", "myproduct"),
    MY_PRODUCT_REGISTER("view", "myproduct/register"),
    MY_PRODUCT_SELECT_PRODUCT("activity", "myproduct/selectproducts"),
    MY_PRODUCT_POP_PREVIEW("view", "myproduct/pop/preview"),
    PRE_BOOKING_BOOK("view", "prebooking/book"),
    PRE_BOOKING_BOOK_DETAIL("view", "prebooking/detail"),
    PRE_BOOKING_BOOK_HISTORY("view", "prebooking/history"),
    REPAIR_REQUEST("view", "repair_request"),
    SERVICE_HISTORY("view", "service_history"),
    SERVICE_HISTORY_DETAIL("view", "service_history/detail"),

    /* Products Catalogue*/
    PRODUCTS_CATALOGUE("activity", "products"),
    PRODUCTS_CATALOGUE_DETAIL("activity", "products/detail"),

    /* Community */
    COMMUNITY_MY_PAGE("activity", "lithium/mypage"),
    SA_MY_PAGE("activity", "sa/mypage"),
    COMMUNITY_FOLLOWER_LIST("activity", "community/followerlist"),
    COMMUNITY_FOLLOWING_LIST("activity", "community/followinglist"),
    COMMUNITY_BADGE_LIST("activity", "community/badgelist"),
    COMMUNITY("activity", "community"),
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
    /**
     * Same authority and path as COMMUNITY_COMPOSER; as with the ramDiskOptimization pair, only
     * one of the two codes can come out of a matcher holding both.
     */
    COMMUNITY_WRITE_AND_SAVE("activity", "community/composer"),
    COMMUNITY_WEB("view", "webCommunity"),
    COMMUNITY_POPUP("activity", "community/popup"),


    NEWS_AND_TIPS_LIST("view", "NewsnTipsList"),

    MY_FILES("view", "myfiles")
    ;

    public final String authority;
    /**
     * Relative path without a leading slash; it may contain several segments, such as
     * "setting/sendLog".
     */
    public final String path;
    /**
     * Computed once per constant, so toString and any comparison against incoming links reuse the
     * same string.
     */
    public final String fullPath;

    ActionLink(@NonNull String authority, @NonNull String path) {
        this.authority = authority;
        this.path = path;
        fullPath = build(authority, path);
    }

    @Override
    public String toString() {
        return fullPath;
    }

    /**
     * The matcher pattern is authority plus path, and the code is this constant's ordinal; callers
     * must register constants before matching and read results back by ordinal.
     */
    public void addUri(UriMatcher mapping) {
        mapping.addURI(authority, path, ordinal());
    }

    static String build(String authority, String path) {
        return new Uri.Builder().scheme("voc").authority(authority).path(path).toString();
    }
}
