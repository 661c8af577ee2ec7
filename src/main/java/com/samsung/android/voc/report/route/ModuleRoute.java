/*
 * Holds one provider path and a set of activity paths as public static final strings, each written
 * as a slash-separated group and name. The class is package-private and has no methods, and its
 * compile-time constants are inlined into the code that uses them.
 */
package com.samsung.android.voc.report.route;

class ModuleRoute {
    //Provider

    public static final String PROVIDER_REPORT_ROUTER = "/ReportProvider/Router";

    //Activity
    public static final String REPORT_NOTICE_ACTIVITY = "/Report/NoticeActivity";
    /**
     * Every activity path keeps the same /Report/ prefix, so all of them share one group segment.
     */
    public static final String REPORT_NOTICE_DETAIL_ACTIVITY = "/Report/NoticeDetailActivity";
    public static final String REPORT_GATE_ACTIVITY = "/Report/GateActivity";
    public static final String REPORT_REPORT_ACTIVITY = "/Report/ReportActivity";
    /**
     * The path segment reads UrgentActivity, not EmergencyActivity, so code should use this
     * constant rather than rebuild the string from the constant's name.
     */
    public static final String REPORT_EMERGENCY_ACTIVITY = "/Report/UrgentActivity";
    public static final String REPORT_HISTORY_ACTIVITY = "/Report/HistoryActivity";
    public static final String REPORT_HISTORY_DETAIL_ACTIVITY = "/Report/HistoryDetailActivity";
    public static final String REPORT_OS_BETA_SIGNUP_INTRO_ACTIVITY = "/Report/OSBetaSignUpIntroActivity";
    public static final String REPORT_OS_BETA_SIGNUP_ACTIVITY = "/Report/OSBetaSignUpActivity";
    public static final String REPORT_OS_BETA_MAIN_ACTIVITY = "/Report/OSBetaMainActivity";
    public static final String REPORT_VIDEO_PLAY_ACTIVITY = "/Report/VideoPlayActivity";
    public static final String REPORT_OS_BETA_WITHDRAWAL_ACTIVITY = "/Report/OSBetaWithdrawalActivity";
}
