/*
 * Implements ViewBinding with only an empty constructor, holding no view references of any kind.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DiagnosisListitemDiagnosisGateIconBinding implements ViewBinding {

    public DiagnosisListitemDiagnosisGateIconBinding() {

    }

    @Override
    @NonNull
    public View getRoot() {
        // Always returns null, since no root view is stored.
        return null;
    }
}
