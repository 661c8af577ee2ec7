package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.accessory;

class SPenTouchingDiagnosis$2 implements Runnable {
    public final SPenTouchingDiagnosis diagnosis;

    public SPenTouchingDiagnosis$2(SPenTouchingDiagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public final void run() {
        // Needs binding from onCreateDetailView; it throws NullPointerException if no view has
        // been created.
        this.diagnosis.binding.successIcon.playAnimation();
    }
}
