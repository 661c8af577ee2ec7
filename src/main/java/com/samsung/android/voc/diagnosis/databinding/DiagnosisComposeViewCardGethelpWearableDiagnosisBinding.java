/*
 * Binding whose root is a ComposeView: the constructor stores that view and getRoot returns it
 * typed as a plain View.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class DiagnosisComposeViewCardGethelpWearableDiagnosisBinding implements ViewBinding {

    /**
     * Kept typed as ComposeView, so its Compose-specific methods can be called without a cast.
     */
    @NonNull
    public final ComposeView rootView;

    public DiagnosisComposeViewCardGethelpWearableDiagnosisBinding(
            @NonNull ComposeView rootView
    ) {
        this.rootView = rootView;

    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
