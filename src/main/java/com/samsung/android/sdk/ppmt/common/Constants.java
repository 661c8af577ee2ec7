/*
 * Holds the string keys, action tokens, notification channel IDs and numeric limits shared by the
 * SDK's other classes, so that the code writing an intent extra or stored value and the code
 * reading it use the same literal.
 */
package com.samsung.android.sdk.ppmt.common;

public class Constants {

    // AppData Keys for specific push provider
    public static final String API_SPEC_KEY_AID = "aid";
    public static final String API_SPEC_KEY_PTYPE = "ptype";

    /////////////////////////////// push types ///////////////////////////////
    public static final String PUSH_TYPE_SPP = "spp";
    /**
     * The push type values are short lowercase tokens, so a comparison against a received type
     * must match these exact strings.
     */
    public static final String PUSH_TYPE_GCM = "gcm";
    public static final String PUSH_TYPE_FCM = "fcm";

    public static final String SDK_NAME = "Sppmt";
    /**
     * DeviceInfo.getSdkVersion returns this value, so changing it changes the version that method
     * reports.
     */
    public static final String SDK_VERSION = "1.3.1";

    /**
     * Both broadcast actions use the package-qualified form that platform intent actions
     * conventionally take.
     */
    public static final String RECEIVER_ACTION_EVENT = "com.samsung.android.sdk.ppmt.RECEIVER_EVENTS";
    public static final String RECEIVER_ACTION_JOB_ALARM_EVENT = "com.samsung.android.sdk.ppmt.RECEIVER_JOB_ALARM";

    /**
     * Android 8.0 and later requires a channel ID for each posted notification; these two IDs
     * separate notice messages from marketing messages.
     */
    public static final String DEFAULT_NOTICE_CHANNELID = "ppmt_notice_cid";
    public static final String DEFAULT_MARKETING_CHANNELID = "ppmt_marketing_cid";

    /////////////////////////////// push messages /////////////////////////////
    public static final String EXTRA_PUSH_MESSAGE_PPMT = "ppmt";
    /**
     * The extra keys differ in case: EXTRA_KEY_PUSH_APPDATA is "appData" while EXTRA_KEY_APPDATA
     * below is "appdata". Intent extra lookups are case sensitive, so these are two separate keys.
     */
    public static final String EXTRA_KEY_PUSH_APPDATA = "appData";
    public static final String EXTRA_KEY_PUSH_TYPE = "push_type";
    public static final String EXTRA_KEY_PUSH_MESSAGE = "msg";

    //////////////////////////////// action types /////////////////////////////
    public static final String EXTRA_GONE_WITH_NO_REACTION = "gone_no_reaction";
    /**
     * Each action token has a distinct value, so code that switches on one of them reaches a
     * single case.
     */
    public static final String EXTRA_ACTION_DISPLAY = "display";
    public static final String EXTRA_ACTION_CARD_CLICK = "card_click";
    public static final String EXTRA_ACTION_DISMISS = "dismiss";
    public static final String EXTRA_ACTION_CARD_CLEAR = "card_clear";
    public static final String EXTRA_ACTION_DOWNLOAD_RESOURCE = "download_resource";
    public static final String EXTRA_ACTION_SEND_TRACKING_DATA = "send_collected_data";
    public static final String EXTRA_ACTION_SEND_UPDATED_DATA = "send_updated_data";
    public static final String EXTRA_ACTION_SEND_FORCE_REG_DATA = "send_force_reg";
    public static final String EXTRA_ACTION_SEND_DEREGISTRATION_REQUEST = "send_dereg";
    public static final String EXTRA_ACTION_HANDLE_DISPLAY_RESULT = "handle_display_result";
    /**
     * Unlike the short tokens around it, this value is the full broadcast action that the platform
     * push service uses for delivered messages.
     */
    public static final String EXTRA_ACTION_GCM_RECEIVE= "com.google.android.c2dm.intent.RECEIVE";
    public static final String EXTRA_ACTION_REQ_CANCEL_STATUS = "req_cancel_status";

    /**
     * There are three display outcomes; fail_but_retry separates a failure worth retrying from a
     * final one.
     */
    public static final String EXTRA_DISPLAY_SUCCESS = "display_success";
    public static final String EXTRA_DISPLAY_FAIL = "display_fail";
    public static final String EXTRA_DISPLAY_FAIL_BUT_NEED_TO_RETRY = "fail_but_retry";

    public static final String EXTRA_KEY_BOOTCOMPLETED = "boot_comp";
    public static final String EXTRA_KEY_APPDATA = "appdata";
    public static final String EXTRA_KEY_FEEDBACK_EVENT = "feedback_event";
    public static final String EXTRA_KEY_USERFEEDBACK = "userfeedback";
    public static final String EXTRA_KEY_ACTION = "extra_action";
    public static final String EXTRA_KEY_IS_RETRY = "is_retry";
    public static final String EXTRA_KEY_IS_FIRST_DISPLAY = "is_first_display";
    public static final String EXTRA_KEY_TARGEID = "targetid";
    public static final String EXTRA_KEY_CARD_ACTION = "card_action";
    public static final String EXTRA_KEY_DISPLAY_RESULT = "display_result";
    public static final String EXTRA_KEY_MID = "mid";

    // limit
    public static final long PID_MAX_LENGTH = 1024;
    public static final long LIST_TYPE_MAX_LENGTH = 500;
    public static final long TEXT_MAX_LENGTH = 50;
}
