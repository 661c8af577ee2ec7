/*
 * Notification-vibration case of the interactive vibration test. It mirrors the call case with a
 * notification magnitude type and notification usage. Its ready text is only the shared
 * description with a notification prefix, without the combined test heading. Mute detection reads
 * the notification vibrator setting.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import stubs.platform.SemVibrationEffect

class NotificationVibrationDiagnosis : VibrationDiagnosisItem {

    override var result = false

    override fun getReadyDescription(): String {
        return getReadyDescription(R.string.diagnosis_check_notification_vibration)
    }

    @SuppressLint("WrongConstant")
    override fun vibrate(context: Context) {
        // Same two-second, default-amplitude pulse as the call test; only the magnitude type and
        // usage change.
        val vibEffect = VibrationEffect.createOneShot(2000L, VibrationEffect.DEFAULT_AMPLITUDE)
        SemVibrationEffect.semSetMagnitudeType(vibEffect, SemVibrationEffect.SemMagnitudeType.TYPE_NOTIFICATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the notification usage is attached together with the
            // interruption-policy bypass flag.
            vibrate(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator, vibEffect, VibrationAttributes.USAGE_NOTIFICATION)
        } else {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(vibEffect)
        }
    }

    override fun isMuted(context: Context): Boolean {
        return DiagnosisUtils.isNotificationVibratorMuted(context)
    }

    override fun getFailMessageResId(): Int {
        return if (SecUtilityWrapper.isTabletDevice()) {
            R.string.diagnosis_vibration_fail_notice_notification_tablet
        } else {
            R.string.diagnosis_vibration_fail_notice_notification
        }
    }

    override fun getVibratingMessageResId(): Int {
        return R.string.diagnosis_notification_vibration_is_vibrating
    }
}
