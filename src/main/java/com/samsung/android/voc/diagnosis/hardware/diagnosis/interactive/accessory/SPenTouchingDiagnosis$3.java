package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.accessory;

class SPenTouchingDiagnosis$3 implements Runnable {
    public final SPenTouchingDiagnosis diagnosis;

    public SPenTouchingDiagnosis$3(SPenTouchingDiagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public final void run() {
        // Builds the result screen when the handler runs this, not at post time.
        this.diagnosis.showResult();
    }
}
