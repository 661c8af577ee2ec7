/*
 * Call-vibration case of the interactive vibration test. It plays a two-second one-shot vibration
 * marked with the call magnitude type. On Android 13 and later it uses ringtone usage attributes
 * through the interface's shared vibrate helper, and on older versions it vibrates directly. Mute
 * state, fail text and vibrating text are specific to incoming-call vibration, and the fail text
 * differs on tablets.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import stubs.platform.SemVibrationEffect

class CallVibrationDiagnosis : VibrationDiagnosisItem {

    override var result = false

    override fun getReadyDescription(): String {
        // Joins the call-and-notification test heading, a blank line, then the shared ready text
        // with the call-specific prefix.
        return CommonData.getInstance().appContext.getString(R.string.diagnosis_test_call_and_notification_vibration) +
                "\n\n" + getReadyDescription(R.string.diagnosis_check_call_vibration)
    }

    @SuppressLint("WrongConstant")
    override fun vibrate(context: Context) {
        // 2000 ms at the device's default strength.
        val vibEffect = VibrationEffect.createOneShot(2000L, VibrationEffect.DEFAULT_AMPLITUDE)
        SemVibrationEffect.semSetMagnitudeType(vibEffect, SemVibrationEffect.SemMagnitudeType.TYPE_CALL)
        // VibrationAttributes only exists from Android 13, so older versions call the plain
        // overload without usage or bypass flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            vibrate(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator, vibEffect, VibrationAttributes.USAGE_RINGTONE)
        } else {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(vibEffect)
        }
    }

    override fun isMuted(context: Context): Boolean {
        return DiagnosisUtils.isRecvCallVibratorMuted(context)
    }

    override fun getFailMessageResId(): Int {
        // Tablets get their own fail notice text.
        return if (SecUtilityWrapper.isTabletDevice()) {
            R.string.diagnosis_vibration_fail_notice_call_tablet
        } else {
            R.string.diagnosis_vibration_fail_notice_call
        }
    }

    override fun getVibratingMessageResId(): Int {
        return R.string.diagnosis_call_vibration_is_vibrating
    }
}
