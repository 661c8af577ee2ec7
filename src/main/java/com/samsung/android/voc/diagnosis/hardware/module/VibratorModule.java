/*
 * Vibrator check module that reports support on every device, hands each lifecycle call to
 * DiagnosisModuleBase and saves no detail of its own.
 */
package com.samsung.android.voc.diagnosis.hardware.module;

public class VibratorModule extends DiagnosisModuleBase {
    private static final String TAG = VibratorModule.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public void start() {
        super.start();
    }

    /**
     * Adds nothing to the diagnosis result map.
     */
    @Override
    public void saveDiagnosisResultDetail() {

    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
    }
}
