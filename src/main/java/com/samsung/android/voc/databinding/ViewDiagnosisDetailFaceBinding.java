/*
 * Exposes typed, non-null references to the widgets of the view_diagnosis_detail_face layout,
 * including failLayout, the nested binding for the included common-function layout. The static
 * inflate methods inflate that layout through ViewDataBinding.inflateInternal. The concrete
 * subclass it builds maps the view tree and hands each view to the protected constructor, which
 * stores it in a final field.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;

/**
 * Abstract; ViewDiagnosisDetailFaceBindingImpl supplies the views, and callers read the public
 * fields.
 */
public abstract class ViewDiagnosisDetailFaceBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionFaq;
    @NonNull
    public final TextView actionStatus;
    @NonNull
    public final RelativeLayout checkingTextLayout;
    /**
     * diagnosisGuideTextView and diagnosisHelpTextView are typed AppCompatTextView, unlike the
     * other text fields, which are plain TextView.
     */
    @NonNull
    public final AppCompatTextView diagnosisGuideTextView;
    @NonNull
    public final AppCompatTextView diagnosisHelpTextView;
    @NonNull
    public final TextView elementStatusText;
    @NonNull
    public final TextView errorNotice;
    /**
     * faceHelpVi and lineIcon are both LottieAnimationView; the subclass takes them from separate
     * slots, 5 and 3.
     */
    @NonNull
    public final LottieAnimationView faceHelpVi;
    @NonNull
    public final ViewDiagnosisCommonFunctionBinding failLayout;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final Button skipBtn;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView successNotice;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow the fields in alphabetical order after the three base arguments. Nine of
     * them are TextView or Button, so a swapped argument in the subclass still compiles and binds
     * the wrong view.
     */
    protected ViewDiagnosisDetailFaceBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView actionFaq, TextView actionStatus,
        RelativeLayout checkingTextLayout, AppCompatTextView diagnosisGuideTextView,
        AppCompatTextView diagnosisHelpTextView, TextView elementStatusText, TextView errorNotice,
        LottieAnimationView faceHelpVi, ViewDiagnosisCommonFunctionBinding failLayout,
        TextView failNotice, LottieAnimationView lineIcon, Button retryBtn, Button skipBtn,
        LinearLayout statusLayout, TextView successNotice, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionFaq = actionFaq;
        this.actionStatus = actionStatus;
        this.checkingTextLayout = checkingTextLayout;
        this.diagnosisGuideTextView = diagnosisGuideTextView;
        this.diagnosisHelpTextView = diagnosisHelpTextView;
        this.elementStatusText = elementStatusText;
        this.errorNotice = errorNotice;
        this.faceHelpVi = faceHelpVi;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.retryBtn = retryBtn;
        this.skipBtn = skipBtn;
        this.statusLayout = statusLayout;
        this.successNotice = successNotice;
        this.titleText = titleText;
    }

    /**
     * Uses the default DataBindingComponent; parent may be null, and attachToParent decides
     * whether the inflated root is added to it.
     */
    @NonNull
    public static ViewDiagnosisDetailFaceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes an explicit component; the layout id picks the concrete binding that
     * inflateInternal returns.
     */
    @NonNull
    @Deprecated
    public static ViewDiagnosisDetailFaceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_diagnosis_detail_face, parent, attachToParent, component);
    }
}
