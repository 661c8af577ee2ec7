/*
 * ViewBinding implementation whose body is just the getRoot override, with no fields and no
 * inflation methods.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ClubActivityChildPwdBinding implements ViewBinding {
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
