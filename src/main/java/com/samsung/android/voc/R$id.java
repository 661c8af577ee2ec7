package com.samsung.android.voc;

/**
 * Each ID packs package, type and entry into one int: 2131361793 is 0x7F0A0001, and every ID here
 * shares the 0x7F0A prefix.
 */
public final class R$id {
    /**
     * Uppercase names sort before lowercase ones, so the AnalyticsDataSharing* IDs come first and
     * ageCheckBox follows.
     */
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
}
