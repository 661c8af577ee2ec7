package com.samsung.android.voc.diagnosis.hardware.view;

import java.util.Map;

/**
 * Callbacks a test's view receives from the test. onUpdated carries the result map, and the others
 * carry no data.
 */
public interface IDiagnosisView {
    /**
     * The function creates the view of the test.
     */
    void createView();

    /**
     * The function is called when the test is cancelled.
     */
    void onCancelled();

    /**
     * The function is called for starting the test.
     */
    void start();

    /**
     * The function is called for stopping the test.
     */
    void onStopped();

    /**
     * The function is called for updating test result.
     * @param result result data.
     */
    void onUpdated(Map<String, Object> result);

    /**
     * The function is called when the test is destroying.
     */
    void onDestroyed();
}
