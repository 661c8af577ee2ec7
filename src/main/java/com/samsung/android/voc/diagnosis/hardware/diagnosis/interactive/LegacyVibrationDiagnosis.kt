/*
 * Supplies one vibration step to the vibration test. It provides the ready text with no extra
 * argument, the vibration itself, a mute check read from the notification vibration setting, and
 * fail and vibrating messages. Each message picks the tablet or phone wording from the device
 * type.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

import android.annotation.SuppressLint
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

/**
 * The one vibration step of a device without telephony: a plain 2000 ms pulse at default
 * strength, muted when notification vibration is off.
 */
class LegacyVibrationDiagnosis : VibrationDiagnosisItem {

    /**
     * Starts false and changes only when something outside this class sets it.
     */
    override var result = false

    override fun getReadyDescription(): String {
        // Passes null to the one-argument form, so the ready text gets no extra detail.
        return getReadyDescription(null)
    }

    /**
     * The vibrator service is cast without a null check, so a missing service makes this throw.
     */
    @SuppressLint("WrongConstant")
    override fun vibrate(context: Context) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            .vibrate(VibrationEffect.createOneShot(2000L, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    override fun isMuted(context: Context): Boolean {
        return DiagnosisUtils.isNotificationVibratorMuted(context)
    }

    override fun getFailMessageResId(): Int {
        return if (SecUtilityWrapper.isTabletDevice()) {
            R.string.diagnosis_vibration_fail_tablet
        } else {
            R.string.diagnosis_vibration_fail
        }
    }

    override fun getVibratingMessageResId(): Int {
        return if (SecUtilityWrapper.isTabletDevice()) {
            R.string.diagnosis_vibrating_tablet
        } else {
            R.string.diagnosis_vibrating_phone
        }
    }
}
