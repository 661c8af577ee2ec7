/*
 * Provides a final ViewBinding implementation that holds no view fields; getRoot is its only
 * member.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DiagnosisViewDiagnosisSummaryStateBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
