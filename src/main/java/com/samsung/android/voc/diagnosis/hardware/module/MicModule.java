/*
 * Placeholder module: each lifecycle override calls only the base class, no detail is added, and
 * isSupported returns true unconditionally.
 */
package com.samsung.android.voc.diagnosis.hardware.module;

public class MicModule extends DiagnosisModuleBase {

    private static final String TAG = MicModule.class.getSimpleName();


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
    }

    /**
     * This class never calls setResult, so a cancel saves nothing unless another caller sets a
     * result.
     */
    @Override
    public void saveDiagnosisResultDetail() {

    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
