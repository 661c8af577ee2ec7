/*
 * Abstract binding for one detail layout: it holds final references to the layout's views, a
 * nested binding for an included layout, and one bindable boolean. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with one fixed layout resource ID. The bind overloads end in
 * ViewDataBinding.bind with that same ID, and both paths cast the result to this type. The
 * subclass fills every field through the constructor and supplies the boolean's setter.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DiagnosisViewDiagnosisDetailWatchSimCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonLayout;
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
    public final ImageView lineIcon;
    @NonNull
    public final RelativeLayout numberLayout;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final RelativeLayout providerLayout;
    @NonNull
    public final TextView providerText;
    @NonNull
    public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final LinearLayout titleArea;
    @NonNull
    public final TextView titleText;
    /**
     * Read back by getTestResultSuccess. The only writer shown is the subclass's
     * setTestResultSuccess, which assigns it without touching the dirty flags.
     */
    @Bindable
    protected boolean mTestResultSuccess;

    /**
     * Arguments are positional and follow the field order from buttonLayout to titleText. The
     * subclass passes slots of its mapped view array here, so reordering either list binds the
     * wrong views or fails the casts. The subclass passes 1 for _localFieldCount, the number of
     * observed local fields.
     */
    public DiagnosisViewDiagnosisDetailWatchSimCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, TextView textView, ConstraintLayout constraintLayout, SeslProgressBar seslProgressBar, TextView textView2, TextView textView3, ImageView imageView, RelativeLayout relativeLayout, TextView textView4, RelativeLayout relativeLayout2, TextView textView5, DiagnosisViewDiagnosisCommonFunctionBinding diagnosisViewDiagnosisCommonFunctionBinding, Button button, LinearLayout linearLayout2, TextView textView6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = linearLayout;
        this.checkedAnimation = lottieAnimationView;
        this.checking = textView;
        this.checkingAnimLayout = constraintLayout;
        this.checkingAnimation = seslProgressBar;
        this.elementStatusText = textView2;
        this.failNotice = textView3;
        this.lineIcon = imageView;
        this.numberLayout = relativeLayout;
        this.numberText = textView4;
        this.providerLayout = relativeLayout2;
        this.providerText = textView5;
        this.resultFunctionLayout = diagnosisViewDiagnosisCommonFunctionBinding;
        this.retryBtn = button;
        this.titleArea = linearLayout2;
        this.titleText = textView6;
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailWatchSimCardBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return inflate(inflater, null);
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailWatchSimCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static DiagnosisViewDiagnosisDetailWatchSimCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DiagnosisViewDiagnosisDetailWatchSimCardBinding) ViewDataBinding.inflateInternal(inflater, 2131559105, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DiagnosisViewDiagnosisDetailWatchSimCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DiagnosisViewDiagnosisDetailWatchSimCardBinding) ViewDataBinding.inflateInternal(inflater, 2131559105, (ViewGroup) null, false, component);
    }

    /**
     * Binds views that already exist, delegating with a null component.
     */
    public static DiagnosisViewDiagnosisDetailWatchSimCardBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return bind(view, null);
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailWatchSimCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (DiagnosisViewDiagnosisDetailWatchSimCardBinding) ViewDataBinding.bind(component, view, 2131559105);
    }

    public boolean getTestResultSuccess() {
        return this.mTestResultSuccess;
    }

    /**
     * Implemented by the subclass, whose setVariable routes BR.testResultSuccess to this method.
     */
    public abstract void setTestResultSuccess(boolean testResultSuccess);
}
