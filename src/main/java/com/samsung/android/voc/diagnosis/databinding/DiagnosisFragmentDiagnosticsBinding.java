/*
 * Declares typed view fields for the diagnostics fragment layout, plus the static entry points
 * that create or attach a binding for it. Every inflate path ends in the library's
 * inflateInternal, and every bind path ends in bind, both with the diagnosis_fragment_diagnostics
 * layout id. The non-deprecated overloads pass the library's default binding component, and
 * subclasses supply the actual views through the protected constructor.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisFragmentDiagnosticsBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @NonNull
    public final LinearLayout optimizeLayout;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final TextView testChecksDescription;
    @NonNull
    public final LinearLayout testHardwareLayout;

    /**
     * The view arguments are stored unchanged in the public fields; _localFieldCount tells the
     * parent how many observed fields to track.
     */
    protected DiagnosisFragmentDiagnosticsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView lottieView
        , LinearLayout optimizeLayout
        , androidx.core.widget.NestedScrollView scrollView
        , TextView testChecksDescription
        , LinearLayout testHardwareLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
        this.optimizeLayout = optimizeLayout;
        this.scrollView = scrollView;
        this.testChecksDescription = testChecksDescription;
        this.testHardwareLayout = testHardwareLayout;
    }

    /**
     *         inflate and bind methods
     */
    @NonNull
    public static DiagnosisFragmentDiagnosticsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates into root and attaches only when attachToRoot is true. root may be null, in
        // which case the layout gets no parent layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisFragmentDiagnosticsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent)  {
        return (DiagnosisFragmentDiagnosticsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_fragment_diagnostics, root, attachToRoot, _bindingComponent);
    }
    @NonNull
    public static DiagnosisFragmentDiagnosticsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisFragmentDiagnosticsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // The view is inflated with a null root and never attached, so the caller must add it to a
        // hierarchy.
        return (DiagnosisFragmentDiagnosticsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_fragment_diagnostics, null, false, _bindingComponent);
    }
    @NonNull
    public static DiagnosisFragmentDiagnosticsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisFragmentDiagnosticsBinding bind(@NonNull android.view.View view, @Nullable Object _bindingComponent) {
        // Attaches to an already inflated view instead of inflating a new one; the cast assumes
        // the view came from diagnosis_fragment_diagnostics.
        return (DiagnosisFragmentDiagnosticsBinding)bind(_bindingComponent, view, R.layout.diagnosis_fragment_diagnostics);
    }
}
