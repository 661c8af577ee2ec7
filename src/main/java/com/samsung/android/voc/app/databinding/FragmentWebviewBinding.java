/*
 * Declares a ViewBinding implementation whose only method, getRoot, returns null instead of a
 * view.
 */
package com.samsung.android.voc.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentWebviewBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
