/*
 * Implements ViewBinding with no view fields or bind method; getRoot returns null to every caller.
 */
package com.samsung.android.voc.common.util.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PermissionItemListBinding implements ViewBinding {
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
