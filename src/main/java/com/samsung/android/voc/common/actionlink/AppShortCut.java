package com.samsung.android.voc.common.actionlink;

/**
 * Constants for voc, as to intent-filter.
 */
public enum AppShortCut {
    /**
     * go to feedback gate
     */
    FEEDBACK_GATE("voc://view/gate"),
    /**
     * go to feedback ask
     */
    FEEDBACK_ASK("voc://view/gateAsk"),

    /**
     * go to feedback error
     */
    FEEDBACK_ERROR("voc://view/interline"),
    /**
     * go to Diagnosis
     */
    DIAGNOSIS_GATE("voc://view/diagnosisEntryPage"),
    /**
     * go to Troubleshooting
     */
    DIAGNOSIS_QUICK_CHECKS("voc://view/diagnosisQuickChecks");

    public final String actionLink;

    AppShortCut(String actionLink) {
        this.actionLink = actionLink;
    }

}
