package com.samsung.android.voc.composer.model.interfaces;

/** The events the composer's screens hand to its model (IComposerModel.onEvent). */
public enum CvEventType {
    COMPOSER_POSTING_COMPLETED,
    DYNAMIC_CATEGORY_TYPE_SELECTED_AT_GATE_SCREEN,
    FIXED_CATEGORY_TYPE_SELECTED_AT_GATE_SCREEN,
    ERROR_REPORT_TYPE_SELECTED,
    DUMP_LOGGING_COMPLETED,
    BACKPRESSED_ON_GATE
}
