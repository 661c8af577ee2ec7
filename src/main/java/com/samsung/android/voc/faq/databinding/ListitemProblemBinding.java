/*
 * Implements ViewBinding with no view fields or factory methods; its getRoot returns null.
 */
package com.samsung.android.voc.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListitemProblemBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
