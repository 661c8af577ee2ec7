/*
 * Names six kinds of global data as enum constants.
 */
package com.samsung.android.voc.common.data.common;

public enum GlobalDataType {
    SA_AUTH_DATA,
    CARE_AUTH_DATA,
    CONFIGURATION_DATA,
    CARE_USER_PROFILE,
    LITHIUM_AUTH_DATA,
    LITHIUM_USER_INFO
}
