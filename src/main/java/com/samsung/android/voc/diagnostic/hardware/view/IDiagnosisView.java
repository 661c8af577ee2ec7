package com.samsung.android.voc.diagnostic.hardware.view;

import java.util.Map;

/**
 * Interface used to convert each self-diagnostic class into a view
 */
public interface IDiagnosisView {

    // View Creator
    void createView();

    // View management Interface
    void start();
    /**
     * End-of-diagnosis notifications: stopped, destroyed and cancelled are each reported
     * separately.
     */
    void onStopped();
    void onDestroyed();
    void onCancelled();

    // Notify view for updated data
    void onUpdated(Map<String, Object> diagnosisResult);
}
