/*
 * Supplies the speaker test's guide detail: each item it creates is an inner DetailItem of the
 * owning SpeakerDiagnosis, bound to that diagnosis's guide layout.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

public class SpeakerDetailCallback extends DiagnosisBase.DetailCallback {
    private final SpeakerDiagnosis speakerDiagnosis;

    public SpeakerDetailCallback(SpeakerDiagnosis speakerDiagnosis) {
        // A qualified superclass call is needed because DetailCallback is an inner class of
        // DiagnosisBase and requires an enclosing instance.
        speakerDiagnosis.super();
        this.speakerDiagnosis = speakerDiagnosis;
    }

    @Override
    public DiagnosisBase.DetailItem createItem(int i) {
        SpeakerDiagnosis speakerDiagnosis = this.speakerDiagnosis;
        return speakerDiagnosis.new DetailItem(i, SpeakerDiagnosis.getBinding(speakerDiagnosis).guideLayout);
    }
}
