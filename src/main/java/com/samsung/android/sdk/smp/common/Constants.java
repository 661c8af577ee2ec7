/*
 * Holds compile-time constants shared across the SDK: channel type codes, -1 error sentinels,
 * China region ISO codes, time intervals in milliseconds, retry limits, default notification
 * channel ids, intent action strings, and intent extra keys and values. It has no state and no
 * methods.
 */
package com.samsung.android.sdk.smp.common;

public class Constants {
    public static final String SDK_NAME = "Smp";
    public static final String SDK_VERSION = "3.0.9";

    public static final int NOTICE_CHANNEL_TYPE = 1;
    public static final int MARKETING_CHANNEL_TYPE = 2;
    /**
     * -1 marks an error result, in int form and in long form.
     */
    public static final int ERROR_INT_VALUE = -1;
    public static final long ERROR_LONG_VALUE = -1;

    /**
     * Each region appears in both ISO 3166 two-letter form (CN, MO, HK) and three-letter form
     * (CHN, MAC, HKG).
     */
    public static final String ISO_CODE_CHINA_CN = "CN";
    public static final String ISO_CODE_CHINA_MO = "MO";
    public static final String ISO_CODE_CHINA_HK = "HK";
    public static final String ISO_CODE_CHINA_CHN = "CHN";
    public static final String ISO_CODE_CHINA_MAC = "MAC";
    public static final String ISO_CODE_CHINA_HKG = "HKG";

    // 24h
    public static final long INDIRECT_TIME_BOUNDARY = 24 * 60 * 60 * 1000;

    // 1h
    public static final long DIRECT_TIME_BOUNDARY = 60 * 60 * 1000;

    /**
     * 3 * 60 * 1000 = 180,000 ms, which is three minutes. The init upload alarm and the upload
     * retry delay share this value.
     */
    public static final long UPLOAD_ALARM_FOR_INIT_MILLIS = 3 * 60 * 1000;
    public static final long UPLOAD_RETRY_DELAY_MILLIS = 3 * 60 * 1000;
    /**
     * The upload retry delay applies to at most three retries.
     */
    public static final int MAX_UPLOAD_RETRY_COUNT = 3;

    /**
     * These are the default notification channel ids, one for the notice channel type (1) and one
     * for the marketing channel type (2).
     */
    public static final String DEFAULT_NOTICE_CHANNELID = "ppmt_notice_cid";
    public static final String DEFAULT_MARKETING_CHANNELID = "ppmt_marketing_cid";

    /**
     * The action strings share the SDK's package prefix, which keeps them apart from other
     * applications' actions.
     */
    public static final String ACTION_HANDLE_POPUP_DISPLAY_RESULT =
            "com.samsung.android.sdk.smp.HANDLE_DISPLAY_RESULT";
    public static final String ACTION_MARKETING_CLICK = "com.samsung.android.sdk.smp.MARKETING_CLICK";
    public static final String ACTION_MARKETING_CLEAR = "com.samsung.android.sdk.smp.MARKETING_CLEAR";
    public static final String ACTION_TASK_ALARM = "com.samsung.android.sdk.smp.TASK_ALARM";
    /**
     * 30 * 1000 = 30,000 ms, which is thirty seconds.
     */
    public static final long FEEDBACK_REQUEST_DELAY_MILLIS = 30 * 1000;
    /**
     * The product is computed in int before it is widened to long: 5 * 86,400,000 = 432,000,000,
     * which is below the int maximum of 2,147,483,647. At most 24 days fit; 25 days
     * (2,160,000,000) would exceed int range unless a long literal is used.
     */
    public static final long FEEDBACK_RETRY_DEADLINE_MILLIS = 5 * 24 * 60 * 60 * 1000;
    public static final int FEEDBACK_RETRY_MODULAR = 7;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is thirty minutes between retries, with up to five
     * retries.
     */
    public static final long ACK_RETRY_DELAY_MILLIS = 30 * 60 * 1000;
    public static final int MAX_ACK_RETRY_COUNT = 5;
    public static final int MAX_APPSTART_COUNT = 100;
    public static final int MAX_APPSTART_RETRY_COUNT = 3;

    /**
     * Names the extra that carries the display result, followed by its four possible values.
     */
    public static final String EXTRA_KEY_POPUP_DISPLAY_RESULT = "display_result";
    public static final String EXTRA_DISPLAY_RESULT_SUCCESS = "success";
    public static final String EXTRA_DISPLAY_RESULT_FAIL = "fail";
    public static final String EXTRA_DISPLAY_RESULT_NO_ACTION = "no_action";
    public static final String EXTRA_DISPLAY_RESULT_FAIL_BUT_RETRY = "fail_but_retry";
    public static final String EXTRA_KEY_DISPLAY_START_HOUR = "display_start_hour";
    public static final String EXTRA_KEY_IS_FIRST_DISPLAY = "is_first_display";
    public static final String EXTRA_KEY_SESSION_COUNT = "session_count";
    public static final String EXTRA_KEY_APP_START_TIME = "app_start";
    public static final String EXTRA_KEY_APP_DURATION = "app_duration";
    public static final String EXTRA_KEY_CLEAR_TIME = "clear_time";
    public static final String EXTRA_KEY_SESSIONS = "sessions";

    /**
     * Extra keys shared by the intents that carry marketing message data.
     */
    public static final String EXTRA_KEY_MID = "mid";
    public static final String EXTRA_KEY_DISPLAYID = "displayid";
    public static final String EXTRA_KEY_MSGTYPE = "msgtype";
    public static final String EXTRA_KEY_CLICK_LINK = "click_link";
    public static final String EXTRA_KEY_USERDATA = "userdata";
    public static final String EXTRA_KEY_FEEDBACK_EVENT = "feedback_event";
    public static final String EXTRA_KEY_FEEDBACK_DETAIL = "feedback_detail";
    public static final String EXTRA_KEY_CUSTOM_FEEDBACK = "custom_feedback";
    public static final String EXTRA_KEY_SCREEN_ON_END_TIME = "screen_on_end_time";
    public static final String EXTRA_KEY_MARKETING_SUB_ACTION = "marketing_sub_action";
    public static final String EXTRA_ACTION_DISPLAY = "display";
    public static final String EXTRA_ACTION_DELIVER = "deliver";
    public static final String EXTRA_ACTION_DOWNLOAD_RESOURCE = "download_res";
    public static final String EXTRA_ACTION_GET_MARKETING_STATUS = "get_marketing_status";
    public static final String EXTRA_ACTION_SCREEN_ON_LISTENING_START = "listening_start";
    public static final String EXTRA_ACTION_SCREEN_ON_FIRED = "screen_on_fired";
    public static final String EXTRA_IS_RETRY = "is_retry";

    public static final String SPP_REGI_ACTION =
            "com.sec.spp.push.PUSH_CLIENT_SERVICE_ACTION";

    // Session count policy
    public static final int MAX_SESSION_COUNT_TO_BE_SAVED = 25;
    public static final int MAX_SESSION_COUNT_TO_BE_SENT = 500;
    public static final int MAX_SESSION_RETRY_COUNT = 3;
}
