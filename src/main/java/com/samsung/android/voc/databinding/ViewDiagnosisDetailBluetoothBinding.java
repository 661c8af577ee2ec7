/*
 * Holds direct references to every view of the Bluetooth diagnosis detail layout, plus failLayout,
 * the binding of its included common-function layout. Callers get an instance through the static
 * inflate methods, which inflate R.layout.view_diagnosis_detail_bluetooth and cast the result.
 * They then push a BluetoothDiagnosis.BluetoothStatus through setStatusType. A concrete subclass
 * keeps that status in mStatusType and turns it into view visibilities when bindings run.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.BluetoothDiagnosis;

public abstract class ViewDiagnosisDetailBluetoothBinding extends ViewDataBinding {
    public final TextView actionFaq;
    public final TextView actionShowBluetoothList;
    public final TextView actionStatus;
    public final LottieAnimationView checkedAnimation;
    public final TextView checking;
    public final MembersProgressBar checkingAnimation;
    public final TextView elementStatusText;
    public final ViewDiagnosisCommonFunctionBinding failLayout;
    public final TextView failNotice;
    public final LottieAnimationView lineIcon;
    public final Button retryBtn;
    public final Button skipBtn;
    public final TextView successNotice;
    public final TextView titleTextView;
    /**
     * Status most recently passed in through setStatusType, and null until a caller sets one. In
     * the shown subclass a null status matches no enum case, so every result view stays hidden.
     */
    protected BluetoothDiagnosis.BluetoothStatus mStatusType;
    protected Boolean mIsConnected;

    /**
     * _localFieldCount is the number of observed child objects the base class tracks by local
     * field id, and the shown subclass passes 1 for failLayout. The views arrive already looked
     * up, so each final field is set once here and never needs findViewById.
     */
    protected ViewDiagnosisDetailBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  TextView actionFaq, TextView actionShowBluetoothList, TextView actionStatus,
                                                  LottieAnimationView checkedAnimation, TextView checking, MembersProgressBar checkingAnimation,
                                                  TextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice,
                                                  LottieAnimationView lineIcon, Button retryBtn, Button skipBtn, TextView successNotice,
                                                  TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionFaq = actionFaq;
        this.actionShowBluetoothList = actionShowBluetoothList;
        this.actionStatus = actionStatus;
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimation = checkingAnimation;
        this.elementStatusText = elementStatusText;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.retryBtn = retryBtn;
        this.skipBtn = skipBtn;
        this.successNotice = successNotice;
        this.titleTextView = titleTextView;
    }

    public static ViewDiagnosisDetailBluetoothBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default binding component, which makes this the usual
        // entry point for callers.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDiagnosisDetailBluetoothBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal returns the base ViewDataBinding, and the cast holds because this layout
        // resource is bound to this class.
        return (ViewDiagnosisDetailBluetoothBinding) inflateInternal(inflater, R.layout.view_diagnosis_detail_bluetooth, root, attachToRoot, component);
    }

    /**
     * In the shown implementation this stores the status, marks it dirty and queues a rebind that
     * recomputes which result views are visible.
     */
    public abstract void setStatusType(BluetoothDiagnosis.BluetoothStatus statusType);

}
