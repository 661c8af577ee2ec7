/*
 * Adapts the outer diagnosis's auto-progress so each step it creates is an inner ProgressStep of
 * that diagnosis, drawn into the diagnosis binding's autoProgressView.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

public class ResultFactory extends DiagnosisBase.AutoProgress {
    private final VibratorDiagnosis outer;

    public ResultFactory(VibratorDiagnosis outer) {
        outer.super();
        this.outer = outer;
    }

    @Override
    public DiagnosisBase.ProgressStep createStep(int id) {
        return outer.new ProgressStep(id, outer.binding.autoProgressView);
    }
}
