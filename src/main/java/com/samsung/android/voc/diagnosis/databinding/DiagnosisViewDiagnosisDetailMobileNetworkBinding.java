/*
 * Holds typed references to the views of the diagnosis_view_diagnosis_detail_mobile_network layout
 * and creates bound instances through inflate and bind. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to the overload that takes one. The
 * component-taking overloads pass the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and cast the result to this type. The constructor only stores the views it
 * is given; a subclass supplies them together with its observed-field count.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

/**
 * Being abstract, this type is never created directly; instances returned by inflate and bind are
 * concrete subclasses, and the public final fields give callers direct access to the views.
 */
public abstract class DiagnosisViewDiagnosisDetailMobileNetworkBinding extends ViewDataBinding {
    public final LottieAnimationView checkedAnimation;
    public final TextView checking;
    public final ConstraintLayout checkingAnimLayout;
    public final SeslProgressBar checkingAnimation;
    public final TextView elementStatusText;
    public final TextView failNotice;
    public final TextView failNoticeAdded;
    public final LottieAnimationView lineIcon;
    public final TextView networkMode;
    public final RelativeLayout networkModeLayout;
    public final LinearLayout noticeLayout;
    /**
     * Binding of the included common-function layout, not a plain view.
     */
    public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    public final Button retryBtn;
    public final TextView successNotice;
    public final TextView titleText;

    /**
     * _localFieldCount is the number of fields the subclass observes for changes, passed straight
     * to ViewDataBinding along with the component and root view.
     */
    protected DiagnosisViewDiagnosisDetailMobileNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull LottieAnimationView checkedAnimation, @NonNull TextView checking, @NonNull ConstraintLayout checkingAnimLayout, @NonNull SeslProgressBar checkingAnimation, @NonNull TextView elementStatusText, @NonNull TextView failNotice, @NonNull TextView failNoticeAdded, @NonNull LottieAnimationView lineIcon, @NonNull TextView networkMode, @NonNull RelativeLayout networkModeLayout, @NonNull LinearLayout noticeLayout, @NonNull DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, @NonNull Button retryBtn, @NonNull TextView successNotice, @NonNull TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimLayout = checkingAnimLayout;
        this.checkingAnimation = checkingAnimation;
        this.elementStatusText = elementStatusText;
        this.failNotice = failNotice;
        this.failNoticeAdded = failNoticeAdded;
        this.lineIcon = lineIcon;
        this.networkMode = networkMode;
        this.networkModeLayout = networkModeLayout;
        this.noticeLayout = noticeLayout;
        this.resultFunctionLayout = resultFunctionLayout;
        this.retryBtn = retryBtn;
        this.successNotice = successNotice;
        this.titleText = titleText;
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailMobileNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return DiagnosisViewDiagnosisDetailMobileNetworkBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DiagnosisViewDiagnosisDetailMobileNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // When attachToRoot is true the inflated layout is added to root; root may be null only
        // when attachToRoot is false for meaningful layout params.
        return ((DiagnosisViewDiagnosisDetailMobileNetworkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_mobile_network, root, attachToRoot, dataBindingComponent));
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailMobileNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return DiagnosisViewDiagnosisDetailMobileNetworkBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DiagnosisViewDiagnosisDetailMobileNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Inflates with no parent and no attachment, so the layout's root view gets no parent
        // layout params.
        return ((DiagnosisViewDiagnosisDetailMobileNetworkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_mobile_network, null, false, dataBindingComponent));
    }

    public static DiagnosisViewDiagnosisDetailMobileNetworkBinding bind(@NonNull View view) {
        return DiagnosisViewDiagnosisDetailMobileNetworkBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailMobileNetworkBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // Binds an already-inflated view that must be the root of this layout; the cast assumes
        // the binding returned for that layout id is of this type.
        return ((DiagnosisViewDiagnosisDetailMobileNetworkBinding)ViewDataBinding.bind(dataBindingComponent, view, R.layout.diagnosis_view_diagnosis_detail_mobile_network));
    }
}
