/*
 * Implements ViewBinding through a single getRoot override and declares no view fields or bind
 * method.
 */
package com.samsung.android.voc.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ReportFragmentVideoPlayBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
