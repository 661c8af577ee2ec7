/*
 * Implements the ViewBinding contract with a getRoot that returns null; it holds no views and no
 * state.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DiagnosisViewDiagnosisDetailHomeBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
