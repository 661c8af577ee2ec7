/*
 * Seven plain constants; the enum declares no fields or behavior.
 */
package com.samsung.android.voc.home.constant;

public enum FabType {
    NEW_TOPIC,
    ASK_QUESRION,
    ERROR_REPORT,
    CALL_CUSTOMER_SERVICE,
    PHONE_CARE,
    PICKUP_SERVICE,
    TEXT_CHAT
}
