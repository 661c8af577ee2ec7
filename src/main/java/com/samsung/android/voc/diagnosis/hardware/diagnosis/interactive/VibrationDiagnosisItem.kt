/*
 * Shared contract for interactive vibration tests: each item supplies its texts, mute check and
 * vibrate routine and holds a result flag. The default helpers cancel vibration and play an effect
 * with usage attributes. A file-level function builds the ready text used by every item.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

import android.annotation.SuppressLint
import android.content.Context
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import com.samsung.android.voc.common.util.StringUtil
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

interface VibrationDiagnosisItem {
    fun getFailMessageResId(): Int
    fun getReadyDescription(): String
    fun getVibratingMessageResId(): Int
    var result: Boolean
    fun vibrate(context: Context)

    @SuppressLint("WrongConstant")
    fun cancel(context: Context) {
        val vib: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Stops whatever the system vibrator is currently playing, not only this item's effect.
        vib.cancel()
    }

    fun vibrate(vib: Vibrator, vibEffect: VibrationEffect, usage: Int) {
        // The flag is passed as both value and mask, so only the interruption-policy bypass bit is
        // set.
        val vibAttr = VibrationAttributes.Builder().setUsage(usage).setFlags(VibrationAttributes.FLAG_BYPASS_INTERRUPTION_POLICY, VibrationAttributes.FLAG_BYPASS_INTERRUPTION_POLICY).build()
        vib.vibrate(vibEffect, vibAttr)
    }

    fun isMuted(context: Context): Boolean
}

/**
 * With a prefix the text is "prefix", a blank line, then the device-specific check text; with null
 * only the check text is returned.
 */
internal fun getReadyDescription(prefixResId: Int?): String {
    val tabletSuffix: String = if (SecUtilityWrapper.isTabletDevice()) {
        R.string.diagnosis_check_the_vibration_tablet
    } else {
        R.string.diagnosis_check_the_vibration
    }.let { StringUtil.getString(it) }
    return "${prefixResId?.let { "${StringUtil.getString(it)}\n\n" } ?: ""}$tabletSuffix"
}
