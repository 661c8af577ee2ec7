/*
 * Four contest states: pre-active, active, finished and announced.
 */
package com.samsung.android.voc.data.lithium.contest;

import androidx.annotation.Keep;

@Keep
public enum ContestStatus {
    PRE_ACTIVE,
    ACTIVE,
    FINISHED,
    ANNOUNCED;
}
