/*
 * Declares typed handles for each view and included sub-layout of the
 * report_fragment_third_app_report layout, plus one bindable Boolean that the subclass uses to
 * drive descriptionTextLayout's visibility and deviceInfoToggleButton's icon and text. Three
 * fields are bindings of included layouts (attachment, contact and time parts), so callers reach
 * the views inside them through those bindings. Subclasses pass the located views to the
 * constructor and implement the setter for the Boolean, which is where a rebind is triggered; the
 * getter only returns the stored value. The static inflate and bind overloads all resolve to this
 * one layout id.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public abstract class ReportFragmentThirdAppReportBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Binding of the included attachment layout rather than a plain view; its own views are
     * reached through it.
     */
    @NonNull
    public final ReportViewAttachmentBinding attach;
    @NonNull
    public final android.widget.LinearLayout descriptionTextLayout;
    @NonNull
    public final android.widget.ImageView deviceInfoToggleButton;
    @NonNull
    public final android.widget.EditText editTextBody;
    @NonNull
    public final android.widget.LinearLayout errorReportBottomCheckBoxLinearLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout errorReportNoticeLayout;
    @NonNull
    public final android.widget.ImageView imgPickAttach;
    @NonNull
    public final android.widget.TextView layoutTitle;
    @NonNull
    public final android.widget.LinearLayout llPickAttach;
    @NonNull
    public final android.widget.CheckBox logIncludeCheckBox;
    @NonNull
    public final android.widget.TextView logTransferConfirmText;
    /**
     * Binding of the included contact layout.
     */
    @NonNull
    public final ReportAskPartContactBinding partContact;
    /**
     * Binding of the included time layout.
     */
    @NonNull
    public final ReportFeedbackPartTimeBinding partTime;
    @NonNull
    public final android.widget.RelativeLayout rlAppName;
    @NonNull
    public final android.widget.RelativeLayout rlDownloadWay;
    @NonNull
    public final android.widget.RelativeLayout rlErrorInterval;
    @NonNull
    public final android.widget.RelativeLayout rlErrorType;
    @NonNull
    public final android.widget.TextView secondaryTitle;
    @NonNull
    public final android.widget.TextView tvAppVersion;
    @NonNull
    public final android.widget.TextView tvChoosThird;
    @NonNull
    public final android.widget.TextView tvDownloadWay;
    @NonNull
    public final android.widget.TextView tvErrorInterval;
    @NonNull
    public final android.widget.TextView tvErrorType;
    @NonNull
    public final android.widget.TextView tvThirdName;
    @NonNull
    public final android.widget.TextView tvTip1;
    @NonNull
    public final android.widget.TextView tvTip2;
    @NonNull
    public final android.widget.TextView tvTip3;
    @NonNull
    public final android.widget.TextView tvTip5;
  /**
   * Expand state read during binding; the subclass unboxes it so that null counts as false.
   * Changing it through the setter, not directly, is what refreshes the views.
   */
  @Bindable
  protected java.lang.Boolean mIsLogInfoLayoutOpened;

  /**
   * Returns the last value given to the setter, possibly null, with no conversion.
   */
  public java.lang.Boolean getIsLogInfoLayoutOpened() {
    return mIsLogInfoLayoutOpened;
  }
    /**
     * _localFieldCount is the number of observed fields the subclass watches; each view or
     * included binding argument is stored as given.
     */
    protected ReportFragmentThirdAppReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ReportViewAttachmentBinding attach, android.widget.LinearLayout descriptionTextLayout,
        android.widget.ImageView deviceInfoToggleButton, android.widget.EditText editTextBody,
        android.widget.LinearLayout errorReportBottomCheckBoxLinearLayout,
        androidx.constraintlayout.widget.ConstraintLayout errorReportNoticeLayout,
        android.widget.ImageView imgPickAttach, android.widget.TextView layoutTitle,
        android.widget.LinearLayout llPickAttach, android.widget.CheckBox logIncludeCheckBox,
        android.widget.TextView logTransferConfirmText, ReportAskPartContactBinding partContact,
        ReportFeedbackPartTimeBinding partTime, android.widget.RelativeLayout rlAppName,
        android.widget.RelativeLayout rlDownloadWay, android.widget.RelativeLayout rlErrorInterval,
        android.widget.RelativeLayout rlErrorType, android.widget.TextView secondaryTitle,
        android.widget.TextView tvAppVersion, android.widget.TextView tvChoosThird,
        android.widget.TextView tvDownloadWay, android.widget.TextView tvErrorInterval,
        android.widget.TextView tvErrorType, android.widget.TextView tvThirdName, android.widget.TextView tvTip1,
        android.widget.TextView tvTip2, android.widget.TextView tvTip3, android.widget.TextView tvTip5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attach = attach;
        this.descriptionTextLayout = descriptionTextLayout;
        this.deviceInfoToggleButton = deviceInfoToggleButton;
        this.editTextBody = editTextBody;
        this.errorReportBottomCheckBoxLinearLayout = errorReportBottomCheckBoxLinearLayout;
        this.errorReportNoticeLayout = errorReportNoticeLayout;
        this.imgPickAttach = imgPickAttach;
        this.layoutTitle = layoutTitle;
        this.llPickAttach = llPickAttach;
        this.logIncludeCheckBox = logIncludeCheckBox;
        this.logTransferConfirmText = logTransferConfirmText;
        this.partContact = partContact;
        this.partTime = partTime;
        this.rlAppName = rlAppName;
        this.rlDownloadWay = rlDownloadWay;
        this.rlErrorInterval = rlErrorInterval;
        this.rlErrorType = rlErrorType;
        this.secondaryTitle = secondaryTitle;
        this.tvAppVersion = tvAppVersion;
        this.tvChoosThird = tvChoosThird;
        this.tvDownloadWay = tvDownloadWay;
        this.tvErrorInterval = tvErrorInterval;
        this.tvErrorType = tvErrorType;
        this.tvThirdName = tvThirdName;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.tvTip5 = tvTip5;
    }
    /**
     * The subclass stores the value, marks it dirty and schedules a rebind so the toggle and
     * description block update.
     */
    public abstract void setIsLogInfoLayoutOpened(@Nullable java.lang.Boolean isLogInfoLayoutOpened);
    /**
     * Uses the component installed on DataBindingUtil, which is null unless one was set.
     */
    @NonNull
    public static ReportFragmentThirdAppReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReportFragmentThirdAppReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the new tree stays
        // detached from it.
        return ViewDataBinding.<ReportFragmentThirdAppReportBinding>inflateInternal(inflater, R.layout.report_fragment_third_app_report, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the caller must add the returned root view itself.
     */
    @NonNull
    public static ReportFragmentThirdAppReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReportFragmentThirdAppReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ReportFragmentThirdAppReportBinding>inflateInternal(inflater, R.layout.report_fragment_third_app_report, null, false, component);
    }
    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static ReportFragmentThirdAppReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReportFragmentThirdAppReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning a binding made for this exact layout id.
        return (ReportFragmentThirdAppReportBinding)bind(component, view, R.layout.report_fragment_third_app_report);
    }
}
