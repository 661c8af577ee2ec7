/*
 * Implements ViewBinding with an empty constructor and no view fields.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMarginBinding implements ViewBinding {

    public ViewMarginBinding() {

    }

    @Override
    @NonNull
    public View getRoot() {
        // Always returns null, having no stored root.
        return null;
    }
}
