/*
 * A ViewBinding type holding no views and offering no bind method; getRoot returns null.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPolicyUpdateAgreeBinding implements ViewBinding {
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
