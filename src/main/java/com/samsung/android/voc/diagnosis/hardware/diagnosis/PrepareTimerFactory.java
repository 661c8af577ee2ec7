/*
 * Supplies the countdown used by the GPS prepare phase and binds to the given GpsDiagnosis through
 * a qualified superclass constructor call. Unlike the checking factory, it builds a new Countdown
 * on the prepare text view on every call.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

public class PrepareTimerFactory extends DiagnosisBase.CountdownController {

    private final GpsDiagnosis gpsDiagnosis;

    public PrepareTimerFactory(GpsDiagnosis gpsDiagnosis) {
        gpsDiagnosis.super();
        this.gpsDiagnosis = gpsDiagnosis;
    }

    @Override
    public DiagnosisBase.Countdown createCountdown(int second) {
        return this.gpsDiagnosis.new Countdown(second, this.gpsDiagnosis.binding.prepareCountdownText);
    }
}
