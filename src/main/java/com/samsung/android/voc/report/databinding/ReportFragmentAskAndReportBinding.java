/*
 * Binds the ask-and-report feedback screen layout to typed view references and two bindable
 * variables: whether the log info section is open, and a FeedbackViewModel. A concrete subclass
 * supplies the located views through the protected constructor and implements the two setters.
 * Callers get an instance either by inflating the layout through one of the static inflate
 * overloads or by binding an existing root view with bind. The overloads without a component
 * argument all route to the ones taking an explicit component, using DataBindingUtil's default
 * component.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedScrollView;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.feedback.askandreport.FeedbackViewModel;

/**
 * Abstract because the variable setters are left to a subclass, while view lookup results are
 * passed in fully formed and stored in final fields.
 */
public abstract class ReportFragmentAskAndReportBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout askAndReportLayout;

    @NonNull
    public final RoundedScrollView askAndReportScrollView;

    @NonNull
    public final TextView attachCountAndSize;

    @NonNull
    public final LinearLayout attachLayout;

    @NonNull
    public final LinearLayout attachThumbnailList;

    @NonNull
    public final LinearLayout descriptionTextLayout;

    @NonNull
    public final ImageView deviceInfoToggleButton;

    @NonNull
    public final EditText editTextBody;
    @NonNull
    public final LinearLayout errorReportBottomCheckBoxLinearLayout;

    @NonNull
    public final ConstraintLayout errorReportNoticeLayout;

    @NonNull
    public final ImageView imgPickAttach;

    @NonNull
    public final TextView layoutTitle;

    @NonNull
    public final LinearLayout llPickAttach;

    @NonNull
    public final CheckBox logIncludeCheckBox;

    @NonNull
    public final TextView logTransferConfirmText;

    /**
     * Included sub-layouts are exposed as their own binding objects, so their inner views are
     * reached through these fields rather than directly on this class.
     */
    @NonNull
    public final ReportFeedbackNormalHeadBinding normalHead;

    @NonNull
    public final ReportFeedbackPartCategoryBinding partCategory;

    @NonNull
    public final ReportAskPartContactBinding partContact;

    @NonNull
    public final ReportFeedbackPartFrequencyBinding partFrequency;

    @NonNull
    public final ReportFeedbackPartLogBinding partLog;

    @NonNull
    public final ReportFeedbackPartTimeBinding partTime;

    /**
     * Two separate instances of the same time-part binding type, so each has its own views despite
     * sharing a layout.
     */
    @NonNull
    public final ReportFeedbackPartTimeBinding partTime2;

    @NonNull
    public final ConstraintLayout progressBar;

    @NonNull
    public final TextView secondaryTitle;

    @NonNull
    public final TextView tvAttach;

    /**
     * Boxed Boolean, so it can be null, which is distinct from false, before any value is set.
     */
    @Bindable
    protected Boolean mIsLogInfoLayoutOpened;
    /**
     * Held here for the getter; subclasses decide how setting it updates the views.
     */
    @Bindable
    protected FeedbackViewModel mViewModel;

    protected ReportFragmentAskAndReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout askAndReportLayout, RoundedScrollView askAndReportScrollView, TextView attachCountAndSize,
        LinearLayout attachLayout, LinearLayout attachThumbnailList, LinearLayout descriptionTextLayout,
        ImageView deviceInfoToggleButton, EditText editTextBody, LinearLayout errorReportBottomCheckBoxLinearLayout,
        ConstraintLayout errorReportNoticeLayout, ImageView imgPickAttach, TextView layoutTitle,
        LinearLayout llPickAttach, CheckBox logIncludeCheckBox, TextView logTransferConfirmText,
        ReportFeedbackNormalHeadBinding normalHead, ReportFeedbackPartCategoryBinding partCategory,
        ReportAskPartContactBinding partContact, ReportFeedbackPartFrequencyBinding partFrequency,
        ReportFeedbackPartLogBinding partLog, ReportFeedbackPartTimeBinding partTime,
        ReportFeedbackPartTimeBinding partTime2, ConstraintLayout progressBar, TextView secondaryTitle,
        TextView tvAttach) {
        // The local field count goes to the base class along with the component and root.
        super(_bindingComponent, _root, _localFieldCount);
        this.askAndReportLayout = askAndReportLayout;
        this.askAndReportScrollView = askAndReportScrollView;
        this.attachCountAndSize = attachCountAndSize;
        this.attachLayout = attachLayout;
        this.attachThumbnailList = attachThumbnailList;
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
        this.normalHead = normalHead;
        this.partCategory = partCategory;
        this.partContact = partContact;
        this.partFrequency = partFrequency;
        this.partLog = partLog;
        this.partTime = partTime;
        this.partTime2 = partTime2;
        this.progressBar = progressBar;
        this.secondaryTitle = secondaryTitle;
        this.tvAttach = tvAttach;
    }

    /**
     * The getter reads mIsLogInfoLayoutOpened, so it reflects a value only once the subclass's
     * implementation has stored it there.
     */
    public abstract void setIsLogInfoLayoutOpened(@Nullable Boolean isLogInfoLayoutOpened);

    @Nullable
    public Boolean getIsLogInfoLayoutOpened() {
        return mIsLogInfoLayoutOpened;
    }

    public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

    /**
     * Returns null until a view model has been stored in the field.
     */
    @Nullable
    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ReportFragmentAskAndReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the deprecated two-argument overload with the default component, which
        // inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReportFragmentAskAndReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes parent and attach flag through unchanged and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReportFragmentAskAndReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so every inflate path produces this same layout; the
        // parent supplies layout parameters and is joined only when attachToRoot is true.
        return ViewDataBinding.<ReportFragmentAskAndReportBinding>inflateInternal(inflater, R.layout.report_fragment_ask_and_report, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ReportFragmentAskAndReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is not attached anywhere,
        // so the caller must add it to a view hierarchy.
        return ViewDataBinding.<ReportFragmentAskAndReportBinding>inflateInternal(inflater, R.layout.report_fragment_ask_and_report, null, false, component);
    }

    public static ReportFragmentAskAndReportBinding bind(@NonNull View view) {
        // For a root view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFragmentAskAndReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general binding for the layout id, cast here to this type.
        return (ReportFragmentAskAndReportBinding)bind(component, view, R.layout.report_fragment_ask_and_report);
    }
}
