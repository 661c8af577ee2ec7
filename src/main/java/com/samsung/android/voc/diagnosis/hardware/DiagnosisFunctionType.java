/*
 * Enumerates seven fixed function kinds, from viewing related FAQs to optimizing the phone.
 */
package com.samsung.android.voc.diagnosis.hardware;

public enum DiagnosisFunctionType {
    VIEW_RELATED_FAQ,
    CALL_US,
    REMOTE_SUPPORT,
    VISIT_US,
    ERROR_REPORTS,
    SET_UP_AUTOMATIC_RESTART,
    OPTIMIZE_YOUR_PHONE,
}
