/*
 * Satisfies the ViewBinding contract with only a getRoot method returning null; it keeps no views
 * and no other state.
 */
package com.samsung.android.voc.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ReportThirdAppPickItemBinding implements ViewBinding {
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
