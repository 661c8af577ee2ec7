/*
 * Holds direct references to every view of the button diagnosis detail layout, plus failLayout,
 * the binding of its included common-function layout. The static inflate methods inflate
 * R.layout.view_diagnosis_detail_button and cast the result. Callers then hand over a
 * ButtonDiagnosis.DiagnosisPresenter through setPresenter, and a concrete subclass stores it in
 * mPresenter.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.ButtonDiagnosis;

public abstract class ViewDiagnosisDetailButtonBinding extends ViewDataBinding {
    public final TextView actionFaq;
    public final TextView actionStatus;
    public final LinearLayout checkingLayout;
    public final RelativeLayout checkingTextLayout;
    public final TextView elementStatusText;
    public final Button extendBtn;
    /**
     * This is the binding of the included layout, not a View. Reach the included views through it,
     * and its root view through getRoot().
     */
    public final ViewDiagnosisCommonFunctionBinding failLayout;
    public final TextView failNotice;
    public final TextView failNoticeAdded;
    public final LinearLayout layoutResults;
    public final LottieAnimationView lineIcon;
    public final Button retryBtn;
    public final Button skipBtn;
    public final TextView successNotice;
    public final TextView timerCountDown;
    public final TextView tvPressKey;
    public final TextView tvTitle;
    /**
     * Presenter last passed to setPresenter, and null until a caller sets one.
     */
    protected ButtonDiagnosis.DiagnosisPresenter mPresenter;

    /**
     * _localFieldCount is how many observed child objects the base class tracks. The views are
     * passed in already resolved, so each final field is set once here.
     */
    protected ViewDiagnosisDetailButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextView actionFaq, TextView actionStatus, LinearLayout checkingLayout,
                                               RelativeLayout checkingTextLayout, TextView elementStatusText, Button extendBtn,
                                               ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice,
                                               TextView failNoticeAdded, LinearLayout layoutResults, LottieAnimationView lineIcon,
                                               Button retryBtn, Button skipBtn, TextView successNotice, TextView timerCountDown,
                                               TextView tvPressKey, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionFaq = actionFaq;
        this.actionStatus = actionStatus;
        this.checkingLayout = checkingLayout;
        this.checkingTextLayout = checkingTextLayout;
        this.elementStatusText = elementStatusText;
        this.extendBtn = extendBtn;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.failNoticeAdded = failNoticeAdded;
        this.layoutResults = layoutResults;
        this.lineIcon = lineIcon;
        this.retryBtn = retryBtn;
        this.skipBtn = skipBtn;
        this.successNotice = successNotice;
        this.timerCountDown = timerCountDown;
        this.tvPressKey = tvPressKey;
        this.tvTitle = tvTitle;
    }

    public static ViewDiagnosisDetailButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, and this is the overload callers normally
        // use.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDiagnosisDetailButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal returns the base ViewDataBinding, and the cast holds because this layout
        // resource is bound to this class.
        return (ViewDiagnosisDetailButtonBinding) inflateInternal(inflater, R.layout.view_diagnosis_detail_button, root, attachToRoot, component);
    }

    /**
     * In the shown implementation, setVariable routes its presenter id to this method.
     */
    public abstract void setPresenter(ButtonDiagnosis.DiagnosisPresenter presenter);

}
