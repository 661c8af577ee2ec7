/*
 * Satisfies the ViewBinding contract with one getRoot method that returns null; no view references
 * or other state are kept.
 */
package com.samsung.android.voc.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ReportViewScreenGatheringBinding implements ViewBinding {
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
