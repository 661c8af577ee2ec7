/*
 * Wraps one root View supplied at construction and returns it from getRoot, as ViewBinding
 * requires.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewGoToTopBinding implements ViewBinding {

    /**
     * Final, so the binding refers to the same view for its whole life.
     */
    @NonNull
    public final View rootView;

    public ViewGoToTopBinding(
            @NonNull View rootView
    ) {
        this.rootView = rootView;

    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
