/*
 * Lists the composer open modes; saved state stores these by ordinal, so declaration order
 * matters.
 */
package com.samsung.android.voc.composer;

public enum ComposerFragmentOpenType {

    ASK,
    REPORT,
    OPINION,
    INTERNAL_VOC,
    APP_FEEDBACK,
    VOC_FEEDBACK,
    OS_BETA_FEEDBACK,
    OS_BETA_APP_FEEDBACK,
    APP_ERROR_REPORT,

    RETAIL_VOC,

    GATE_ASK,
    GATE_REPORT,
    GATE_OPINION,

    NONE,
}
