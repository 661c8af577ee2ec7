/*
 * Supplies the countdown used by the GPS check's 60-second checking phase. It binds to the given
 * GpsDiagnosis through a qualified superclass constructor call. It creates at most one
 * RetryCountdown and stores it on that diagnosis, so a restarted check reuses the same retry
 * count.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

public class CheckingTimerFactory extends DiagnosisBase.CountdownController {
    private final GpsDiagnosis gpsDiagnosis;

    public CheckingTimerFactory(GpsDiagnosis gpsDiagnosis, long duration) {
        gpsDiagnosis.super(duration);
        this.gpsDiagnosis = gpsDiagnosis;
    }

    @Override
    public DiagnosisBase.Countdown createCountdown(int second) {
        // Until onCreateView clears currentCountdown, every call returns the stored countdown and
        // ignores the second argument.
        if (gpsDiagnosis.currentCountdown == null) {
            gpsDiagnosis.currentCountdown = gpsDiagnosis.new RetryCountdown(second, gpsDiagnosis.binding.checkingCountdownText);
        }
        return gpsDiagnosis.currentCountdown;
    }
}
