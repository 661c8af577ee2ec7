/*
 * Runs the next camera test, reading the current camera id from CameraAutoDiagnosis when it
 * executes rather than when it is posted.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

class CameraTestRunnable implements Runnable {
    private final CameraAutoDiagnosis diagnosis;

    CameraTestRunnable(CameraAutoDiagnosis cameraAutoDiagnosis) {
        this.diagnosis = cameraAutoDiagnosis;
    }

    @Override
    public void run() {
        this.diagnosis.cameraChecker.testCamera(diagnosis.currentCameraIdData.cameraId, diagnosis.autoEventLiveData);
    }
}
