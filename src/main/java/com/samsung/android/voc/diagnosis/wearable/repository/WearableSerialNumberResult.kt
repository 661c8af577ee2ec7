/*
 * Declares a sealed result type; its direct implementations must be in this module and package.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import androidx.annotation.Keep

@Keep
sealed interface WearableSerialNumberResult
