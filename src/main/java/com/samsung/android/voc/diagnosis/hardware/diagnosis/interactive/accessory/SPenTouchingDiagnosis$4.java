package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.accessory;

class SPenTouchingDiagnosis$4 implements Runnable {
    public final SPenTouchingDiagnosis diagnosis;

    public SPenTouchingDiagnosis$4(SPenTouchingDiagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public final void run() {
        // Hides the success layout, shows the finished status, then fills in the result views.
        this.diagnosis.binding.successLayout.setVisibility(8);
        this.diagnosis.showFinishedStatus();
        this.diagnosis.showResult();
    }
}
