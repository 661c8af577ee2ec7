/*
 * Lists ten card identifiers as plain enum constants with no data.
 */
package com.samsung.android.voc.home.gethelp

enum class CARD {
    MY_PRODUCT,
    DIAGNOSTICS,
    WEARABLE_DIAGNOSTIC,
    FAQ,
    EASY_SOLUTION,
    SOLUTIONS,
    FAST_SERVICE,
    REPAIR_SERVICE,
    ADDON,
    SUPPORT_FOR_SAMSUNG_DEVICES;
}
