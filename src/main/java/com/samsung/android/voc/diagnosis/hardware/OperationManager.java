/*
 * Holds the launch state of a diagnosis screen: the constructor stores the activity, reads the
 * "PerformActionLinkBundle" extra from its launching intent, then creates a DiagnosisFragment, in
 * that order.
 */
package com.samsung.android.voc.diagnosis.hardware;

import android.content.Intent;
import android.os.Bundle;

public class OperationManager {
    private DiagnosisActivity   activity    = null;
    private DiagnosisFragment   fragment    = null;
    private Bundle              bundle      = null;

    public OperationManager(DiagnosisActivity act) {
        this.activity = act;

        getOperationAsset();
        prepareToOperation();
    }

    /**
     * Leaves bundle null when the activity, its intent or that extra is missing.
     */
    private void getOperationAsset() {
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                bundle = intent.getBundleExtra("PerformActionLinkBundle");

                if (bundle != null) {
                }
            }
        }
    }

    private void prepareToOperation() {
        fragment = new DiagnosisFragment();
    }

    public void startOperation() {
        if (activity != null && fragment == null) {
        }
    }
}
