/*
 * Enumerates four contest states: PRE_ACTIVE, ACTIVE, FINISHED and ANNOUNCED.
 */
package com.samsung.android.community.ui.contest;

public enum ContestStatus {
    PRE_ACTIVE,
    ACTIVE,
    FINISHED,
    ANNOUNCED
}
