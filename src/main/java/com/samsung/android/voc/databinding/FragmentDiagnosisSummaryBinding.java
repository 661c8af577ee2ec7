/*
 * Declares the views of the diagnostics summary screen and how a binding for it is obtained. The
 * three subheaders are included layouts, so they appear as nested
 * ListitemAutoCheckupSubheaderBinding objects rather than as views. Both inflate methods and bind
 * go through ViewDataBinding with this layout's id, which resolves the binding for that layout.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * The diagnostics summary (layout fragment_diagnosis_summary): the smile face and its text, the progress, and the quick fix, looking good and not completed lists, each under its subheader.
 */
public abstract class FragmentDiagnosisSummaryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout smileFaceLayout;
    @NonNull
    public final TextView smileFaceDescription;
    @NonNull
    public final ProgressBar interactiveProgress;
    @NonNull
    public final ListitemAutoCheckupSubheaderBinding quickFixNeededHeader;
    @NonNull
    public final LinearLayout quickFixNeededLayout;
    @NonNull
    public final Button btnServiceLocation;
    @NonNull
    public final ListitemAutoCheckupSubheaderBinding lookingGoodHeader;
    @NonNull
    public final LinearLayout lookingGoodLayout;
    @NonNull
    public final ListitemAutoCheckupSubheaderBinding notCompletedHeader;
    @NonNull
    public final LinearLayout notCompletedLayout;

    /**
     * Every view arrives already found and is only assigned here, so each field stays fixed. The
     * parameter order must match the order in which the implementing class casts its bindings
     * array.
     */
    protected FragmentDiagnosisSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout smileFaceLayout, TextView smileFaceDescription, ProgressBar interactiveProgress, ListitemAutoCheckupSubheaderBinding quickFixNeededHeader, LinearLayout quickFixNeededLayout, Button btnServiceLocation, ListitemAutoCheckupSubheaderBinding lookingGoodHeader, LinearLayout lookingGoodLayout, ListitemAutoCheckupSubheaderBinding notCompletedHeader, LinearLayout notCompletedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smileFaceLayout = smileFaceLayout;
        this.smileFaceDescription = smileFaceDescription;
        this.interactiveProgress = interactiveProgress;
        this.quickFixNeededHeader = quickFixNeededHeader;
        this.quickFixNeededLayout = quickFixNeededLayout;
        this.btnServiceLocation = btnServiceLocation;
        this.lookingGoodHeader = lookingGoodHeader;
        this.lookingGoodLayout = lookingGoodLayout;
        this.notCompletedHeader = notCompletedHeader;
        this.notCompletedLayout = notCompletedLayout;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root, so root must then be
     * non-null; the last argument, null, means no binding component is used.
     */
    @NonNull
    public static FragmentDiagnosisSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentDiagnosisSummaryBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_summary, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent and no attaching, so no parent layout parameters apply; the caller
     * must add the root view itself.
     */
    @NonNull
    public static FragmentDiagnosisSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentDiagnosisSummaryBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_summary, null, false, null);
    }

    /**
     * The view must come from fragment_diagnosis_summary, since the result is cast to this binding
     * type.
     */
    public static FragmentDiagnosisSummaryBinding bind(@NonNull View view) {
        return (FragmentDiagnosisSummaryBinding) ViewDataBinding.bind(null, view, R.layout.fragment_diagnosis_summary);
    }
}
