/*
 * Speaker check module that reports itself as supported on every device, passes each lifecycle
 * call to DiagnosisModuleBase and adds no result detail of its own.
 */
package com.samsung.android.voc.diagnosis.hardware.module;

public class SpeakerModule extends DiagnosisModuleBase {
    private static final String TAG = SpeakerModule.class.getSimpleName();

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
     * Leaves the diagnosis result map unchanged.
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
