/*
 * Builds the ready text for a vibration check: an optional prefix string, a blank line, then the
 * tablet or phone guide.
 */
@file:JvmName("VibrationDiagnosisItemKt")

package com.samsung.android.voc.diagnosis.hardware.diagnosis

import androidx.annotation.StringRes
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.getString
import com.samsung.android.voc.data.device.DeviceInfo

internal fun getReadyDescription(@StringRes prefixResId: Int?): String {
    val guideResId = if (DeviceInfo.isTabletDevice)
        R.string.check_the_vibration_tablet
    else
        R.string.check_the_vibration

    // A null prefix id adds nothing, so only the guide is returned.
    val prefix = prefixResId?.let { getString(it) + "\n\n" } ?: ""
    return prefix + getString(guideResId)
}
