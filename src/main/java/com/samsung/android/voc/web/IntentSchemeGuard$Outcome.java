/*
 * Three fixed constants, LAUNCH, NOT_INSTALLED and BLOCKED, with no fields or methods.
 */
package com.samsung.android.voc.web;

public enum IntentSchemeGuard$Outcome {
    LAUNCH,
    NOT_INSTALLED,
    BLOCKED,
}
