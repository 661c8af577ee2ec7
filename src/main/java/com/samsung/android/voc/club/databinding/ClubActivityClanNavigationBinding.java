package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ClubActivityClanNavigationBinding implements ViewBinding {
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
