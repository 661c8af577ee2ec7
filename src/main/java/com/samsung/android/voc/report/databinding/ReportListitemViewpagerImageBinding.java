/*
 * Satisfies the ViewBinding contract with a lone getRoot method returning null; it holds no view
 * references or other state.
 */
package com.samsung.android.voc.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ReportListitemViewpagerImageBinding implements ViewBinding {
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
