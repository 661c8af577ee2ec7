/*
 * Declares a final ViewBinding that holds no fields and whose getRoot method returns null cast to
 * View.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ClubActivityCustomizeDomainBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return (View) null;
    }
}
