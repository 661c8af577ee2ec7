/*
 * Holds typed references to the views of the view_diagnosis_detail_iris layout and provides the
 * entry points that inflate it. inflate hands the layout to ViewDataBinding.inflateInternal, and
 * the binding it produces passes each located view into the protected constructor, which stores it
 * in a final field. No bindable variables are declared, so callers drive the views directly
 * through these fields.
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

public abstract class ViewDiagnosisDetailIrisBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout FragPreviewView;
    @NonNull
    public final TextView actionStatus;
    @NonNull
    public final RelativeLayout checkingTextLayout;
    @NonNull
    public final TextView elementStatusText;
    /**
     * A binding for the included common-function layout rather than a View; its own views are
     * reached through it.
     */
    @NonNull
    public final ViewDiagnosisCommonFunctionBinding failLayout;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final LinearLayout irisGuide;
    @NonNull
    public final TextView irisGuideText;
    @NonNull
    public final LottieAnimationView irisLottieView;
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final Button skipBtn;
    /**
     * The concrete subclass passes slot 0, the layout's root, for this parameter, so it is also
     * the root view.
     */
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView titleText;
    protected ViewDiagnosisDetailIrisBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout FragPreviewView, TextView actionStatus,
        RelativeLayout checkingTextLayout, TextView elementStatusText,
        ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice,
        LinearLayout irisGuide, TextView irisGuideText, LottieAnimationView irisLottieView,
        LottieAnimationView lineIcon, Button retryBtn, Button skipBtn, LinearLayout statusLayout,
        TextView titleText) {
        // _localFieldCount is how many observable fields the subclass tracks; the subclass shown
        // passes 1, for failLayout.
        super(_bindingComponent, _root, _localFieldCount);
        this.FragPreviewView = FragPreviewView;
        this.actionStatus = actionStatus;
        this.checkingTextLayout = checkingTextLayout;
        this.elementStatusText = elementStatusText;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.irisGuide = irisGuide;
        this.irisGuideText = irisGuideText;
        this.irisLottieView = irisLottieView;
        this.lineIcon = lineIcon;
        this.retryBtn = retryBtn;
        this.skipBtn = skipBtn;
        this.statusLayout = statusLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static ViewDiagnosisDetailIrisBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was set
        // with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDiagnosisDetailIrisBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<ViewDiagnosisDetailIrisBinding>inflateInternal(inflater, R.layout.view_diagnosis_detail_iris, root, attachToRoot, component);
    }

}
