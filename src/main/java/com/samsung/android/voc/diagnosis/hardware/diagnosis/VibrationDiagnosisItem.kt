/*
 * Describes one vibration check: its texts, a pass result, a mute check and the trigger.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis

import android.content.Context

interface VibrationDiagnosisItem {
    val failMessageResId: Int
    val readyDescription: String
    var result: Boolean

    fun isMuted(context: Context): Boolean
    fun vibrate(context: Context)
}
