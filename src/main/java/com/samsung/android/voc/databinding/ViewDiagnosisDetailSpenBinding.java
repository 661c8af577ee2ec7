/*
 * Holds typed references to every view with an id in the view_diagnosis_detail_spen layout, plus
 * the nested binding of its included common-function layout, so callers reach views without
 * looking them up. Callers get an instance through inflate, which inflates the layout and returns
 * the concrete subclass. That subclass's constructor fills every final field once, and the fields
 * never change afterwards.
 */
package com.samsung.android.voc.databinding;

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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.view.TouchCheckGridLayout;
import com.samsung.android.voc.diagnosis.hardware.view.TouchDisplayView;

/**
 * Abstract so the layout-specific subclass can supply the rebind logic. This class only declares
 * the view fields and the inflate entry points.
 */
public abstract class ViewDiagnosisDetailSpenBinding extends ViewDataBinding {

    @NonNull
    public final TextView aTextView;
    @NonNull
    public final TextView actionFaq;
    @NonNull
    public final TextView actionStatus;
    @NonNull
    public final TextView bTextView;
    @NonNull
    public final RelativeLayout checkingTextLayout;
    @NonNull
    public final RelativeLayout element1;
    @NonNull
    public final RelativeLayout element2;
    @NonNull
    public final TextView elementStatusText;
    /**
     * This is a binding, not a view: the views of the included view_diagnosis_common_function
     * layout are reached through it. Its root sits inside statusLayout.
     */
    @NonNull
    public final ViewDiagnosisCommonFunctionBinding failLayout;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final TextView failNoticeAdded;
    /**
     * Declared with the app's own view class. The layout must use exactly this class, or the cast
     * in the subclass constructor fails at runtime.
     */
    @NonNull
    public final TouchCheckGridLayout gridLayout;
    @NonNull
    public final LinearLayout hoverBackgroundLayout;
    @NonNull
    public final TextView hoverCenter;
    @NonNull
    public final RelativeLayout hoverGroupLayout;
    @NonNull
    public final LinearLayout hoverLayout;
    @NonNull
    public final TextView hoverStatusText;
    @NonNull
    public final LinearLayout layoutA;
    @NonNull
    public final LinearLayout layoutB;
    /**
     * Typed as LottieAnimationView, so its animation methods can be called without a cast.
     */
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final ImageView ovalImageView;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final TextView spenResultName;
    /**
     * Parent of the included layout whose binding is failLayout. It has no entry in the id table
     * and is located through its layout tag instead.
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
    public final TextView successNotice;
    @NonNull
    public final TextView successTextView;
    @NonNull
    public final TextView timerCountDown;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView toastGuide;
    /**
     * Like gridLayout, typed with the app's own view class, so the layout element must be this
     * class for the cast to succeed.
     */
    @NonNull
    public final TouchDisplayView touchDisplayView;

    /**
     * Stores each view that the subclass has already found and cast. The parameter order must
     * match the subclass's argument order exactly. Many parameters share the type TextView, so a
     * swap would still compile but would put the wrong view in a field. _localFieldCount sizes the
     * library's table of observed fields.
     */
    protected ViewDiagnosisDetailSpenBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView aTextView, TextView actionFaq, TextView actionStatus, TextView bTextView, RelativeLayout checkingTextLayout, RelativeLayout element1, RelativeLayout element2, TextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice, TextView failNoticeAdded, TouchCheckGridLayout gridLayout, LinearLayout hoverBackgroundLayout, TextView hoverCenter, RelativeLayout hoverGroupLayout, LinearLayout hoverLayout, TextView hoverStatusText, LinearLayout layoutA, LinearLayout layoutB, LottieAnimationView lineIcon, ImageView ovalImageView, Button retryBtn, TextView spenResultName, LinearLayout statusLayout, View successDim, LinearLayout successElement, LottieAnimationView successIcon, RelativeLayout successLayout, TextView successNotice, TextView successTextView, TextView timerCountDown, TextView titleText, TextView toastGuide, TouchDisplayView touchDisplayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aTextView = aTextView;
        this.actionFaq = actionFaq;
        this.actionStatus = actionStatus;
        this.bTextView = bTextView;
        this.checkingTextLayout = checkingTextLayout;
        this.element1 = element1;
        this.element2 = element2;
        this.elementStatusText = elementStatusText;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.failNoticeAdded = failNoticeAdded;
        this.gridLayout = gridLayout;
        this.hoverBackgroundLayout = hoverBackgroundLayout;
        this.hoverCenter = hoverCenter;
        this.hoverGroupLayout = hoverGroupLayout;
        this.hoverLayout = hoverLayout;
        this.hoverStatusText = hoverStatusText;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.lineIcon = lineIcon;
        this.ovalImageView = ovalImageView;
        this.retryBtn = retryBtn;
        this.spenResultName = spenResultName;
        this.statusLayout = statusLayout;
        this.successDim = successDim;
        this.successElement = successElement;
        this.successIcon = successIcon;
        this.successLayout = successLayout;
        this.successNotice = successNotice;
        this.successTextView = successTextView;
        this.timerCountDown = timerCountDown;
        this.titleText = titleText;
        this.toastGuide = toastGuide;
        this.touchDisplayView = touchDisplayView;
    }

    @NonNull
    public static ViewDiagnosisDetailSpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil. That component is null
        // unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload taking an explicit binding component, marked deprecated. The component is typed
     * Object and is passed to inflateInternal unchanged.
     */
    @NonNull
    @Deprecated
    public static ViewDiagnosisDetailSpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates view_diagnosis_detail_spen and binds it, adding it to root only
        // when attachToRoot is true. The cast holds because this layout maps to this binding type.
        return ((ViewDiagnosisDetailSpenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_diagnosis_detail_spen, root, attachToRoot, component));
    }
}
