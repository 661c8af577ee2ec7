/*
 * Lists the follow-up actions a hardware diagnosis can offer: FAQ views for pass and fail
 * outcomes, contact options, settings shortcuts, software updates and history views.
 */
package com.samsung.android.voc.diagnosis.hardware.common;

public enum DiagnosisFunctionType {
    VIEW_RELATED_FAQ_PASS,
    VIEW_RELATED_FAQ_FAIL,
    TEXT_CHAT,
    CALL_US,
    REMOTE_SUPPORT,
    FIND_A_SERVICE_CENTER,
    ERROR_REPORTS,
    SET_UP_AUTOMATIC_RESTART,
    SIM_CARD_STATUS,
    SETTINGS,
    UPDATE_GALAXY_WEARABLE,
    UPDATE_WATCH_SOFTWARE,
    UPDATE_BUDS_SOFTWARE,
    OPEN_NOTIFICATION_MAIN_PAGE,
    CHECK_BATTERY_USAGE,
    REQUEST_SERVICE,

    VIEW_RESTART_HISTORY,
    VIEW_AVAILABLE_DEVICE,
    VIEW_AVAILABLE_NETWORKS,
    VIEW_WIFI_CONTROL_HISTORY,
    VIEW_VIBRATION_HISTORY,
    MOBILE_NETWORK_SETTINGS,

    VIEW_RELATED_FAQ_ESIM_FAIL2,
    VIEW_RELATED_FAQ_ESIM_FAIL3
}
