/*
 * Declares the typed view references and the bindable testResultSuccess value for the latest
 * software diagnosis detail layout. It also offers static inflate and bind factories that create
 * the concrete binding or attach it to an existing view. Subclasses receive every view through the
 * constructor and must implement setTestResultSuccess, while the getter only returns the stored
 * field. Inflating goes through inflateInternal with the layout resource, and binding goes through
 * the base bind method; both use the default binding component unless one is passed.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

/**
 * All view fields are final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public abstract class DiagnosisViewDiagnosisDetailLatestSwBinding extends ViewDataBinding {


    @NonNull
    public final LottieAnimationView checkedAnimation;
    @NonNull
    public final TextView checking;
    @NonNull
    public final ConstraintLayout checkingAnimLayout;
    @NonNull
    public final SeslProgressBar checkingAnimation;
    @NonNull
    public final TextView elementStatusText;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final RelativeLayout galaxyWearableLayout;
    @NonNull
    public final LinearLayout latestSwResults;
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final LinearLayout noticeLayout;
    /**
     * Holds the binding of the included common-function layout rather than a plain view; it has
     * its own fields and binding pass.
     */
    @NonNull
    public final com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final TextView successNotice;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout watchLayout;
    @NonNull
    public final TextView watchResultTextView;
    @NonNull
    public final TextView wearableResultTextView;

    /**
     * Read by getTestResultSuccess; it is false until a subclass setter stores a value.
     */
    @Bindable
    protected boolean mTestResultSuccess;

    /**
     * _localFieldCount goes straight to the base class, which sizes its observed-field tracking
     * from it. The views are matched by position, not by name, and several share a type such as
     * TextView, so a wrong order still compiles but assigns the wrong view.
     */
    protected DiagnosisViewDiagnosisDetailLatestSwBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView checkedAnimation
        , TextView checking
        , ConstraintLayout checkingAnimLayout
        , SeslProgressBar checkingAnimation
        , TextView elementStatusText
        , TextView failNotice
        , RelativeLayout galaxyWearableLayout
        , LinearLayout latestSwResults
        , LottieAnimationView lineIcon
        , LinearLayout noticeLayout
        , com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout
        , Button retryBtn
        , TextView successNotice
        , TextView titleText
        , RelativeLayout watchLayout
        , TextView watchResultTextView
        , TextView wearableResultTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimLayout = checkingAnimLayout;
        this.checkingAnimation = checkingAnimation;
        this.elementStatusText = elementStatusText;
        this.failNotice = failNotice;
        this.galaxyWearableLayout = galaxyWearableLayout;
        this.latestSwResults = latestSwResults;
        this.lineIcon = lineIcon;
        this.noticeLayout = noticeLayout;
        this.resultFunctionLayout = resultFunctionLayout;
        this.retryBtn = retryBtn;
        this.successNotice = successNotice;
        this.titleText = titleText;
        this.watchLayout = watchLayout;
        this.watchResultTextView = watchResultTextView;
        this.wearableResultTextView = wearableResultTextView;
    }

    /**
     * Whether setting the value triggers a rebind is up to the subclass;
     * DiagnosisViewDiagnosisDetailLatestSwBindingImpl only stores it.
     */
    public abstract void setTestResultSuccess(boolean TestResultSuccess);
    public boolean getTestResultSuccess() {
        return mTestResultSuccess;
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailLatestSwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DiagnosisViewDiagnosisDetailLatestSwBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailLatestSwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; the cast assumes this
        // layout resource maps to this binding type.
        return (DiagnosisViewDiagnosisDetailLatestSwBinding)inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_latest_sw, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailLatestSwBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DiagnosisViewDiagnosisDetailLatestSwBinding)inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_latest_sw, null, false, component);
    }

    public static DiagnosisViewDiagnosisDetailLatestSwBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DiagnosisViewDiagnosisDetailLatestSwBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the base bind choose the binding class for this layout.
        return (DiagnosisViewDiagnosisDetailLatestSwBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_latest_sw);
    }
}
