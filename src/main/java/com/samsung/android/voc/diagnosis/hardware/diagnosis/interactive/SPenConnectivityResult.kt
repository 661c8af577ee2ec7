package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Result of an S Pen connectivity check.
 *
 * @param isSuccess Whether the check succeeded
 * @param resultValue The result value of the check
 * @param errorMsg Error message for the result value
 */
@Keep
@StabilityInferred(parameters = 0)
data class SPenConnectivityResult(
    val isSuccess: Boolean, val resultValue: String, val errorMsg: String
)
