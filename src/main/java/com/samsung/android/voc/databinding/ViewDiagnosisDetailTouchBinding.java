/*
 * Holds typed references to the views with ids in the view_diagnosis_detail_touch layout, plus the
 * nested binding of its included common-function layout. inflate inflates that layout and returns
 * the concrete binding, whose constructor fills every final field once. Its fields are a subset of
 * the spen binding's fields, with the same names and types.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.view.TouchCheckGridLayout;
import com.samsung.android.voc.diagnosis.hardware.view.TouchDisplayView;

public abstract class ViewDiagnosisDetailTouchBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionStatus;
    @NonNull
    public final RelativeLayout checkingTextLayout;
    @NonNull
    public final TextView elementStatusText;
    /**
     * Binding of the included view_diagnosis_common_function layout, not a view. Its root sits
     * inside statusLayout.
     */
    @NonNull
    public final ViewDiagnosisCommonFunctionBinding failLayout;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final TextView failNoticeAdded;
    /**
     * Declared with the app's own view class, so the layout element must be this class or the
     * subclass cast fails.
     */
    @NonNull
    public final TouchCheckGridLayout gridLayout;
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final Button retryBtn;
    /**
     * Parent of the included layout. It has no id-table entry and is located through its layout
     * tag.
     */
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final View successDim;
    @NonNull
    public final LinearLayout successElement;
    @NonNull
    public final LottieAnimationView successIcon;
    @NonNull
    public final RelativeLayout successLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView toastGuide;
    @NonNull
    public final TouchDisplayView touchDisplayView;

    /**
     * Stores views already found and cast by the subclass. The parameter order must match the
     * subclass's argument order, because same-typed TextView parameters could be swapped without
     * any compile error.
     */
    protected ViewDiagnosisDetailTouchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionStatus, RelativeLayout checkingTextLayout, TextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice, TextView failNoticeAdded, TouchCheckGridLayout gridLayout, LottieAnimationView lineIcon, Button retryBtn, LinearLayout statusLayout, View successDim, LinearLayout successElement, LottieAnimationView successIcon, RelativeLayout successLayout, TextView titleText, TextView toastGuide, TouchDisplayView touchDisplayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionStatus = actionStatus;
        this.checkingTextLayout = checkingTextLayout;
        this.elementStatusText = elementStatusText;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.failNoticeAdded = failNoticeAdded;
        this.gridLayout = gridLayout;
        this.lineIcon = lineIcon;
        this.retryBtn = retryBtn;
        this.statusLayout = statusLayout;
        this.successDim = successDim;
        this.successElement = successElement;
        this.successIcon = successIcon;
        this.successLayout = successLayout;
        this.titleText = titleText;
        this.toastGuide = toastGuide;
        this.touchDisplayView = touchDisplayView;
    }

    @NonNull
    public static ViewDiagnosisDetailTouchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload taking an explicit component, marked deprecated. The component is passed through
     * unchanged.
     */
    @NonNull
    @Deprecated
    public static ViewDiagnosisDetailTouchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates view_diagnosis_detail_touch, adding it to root only when attachToRoot is true.
        return ((ViewDiagnosisDetailTouchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_diagnosis_detail_touch, root, attachToRoot, component));
    }
}
