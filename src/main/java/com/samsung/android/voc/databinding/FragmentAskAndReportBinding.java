/*
 * Gives typed access to the views of the fragment_ask_and_report screen. These include the title
 * and body input, the category and frequency pickers, the attachment list and the error-report
 * section with its log checkbox and device info toggle. One bindable Boolean,
 * isLogInfoLayoutOpened, drives the expand/collapse state applied by the subclass. inflate takes
 * no parent and always inflates detached, so the returned root has no parent until the caller
 * attaches it.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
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

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundedScrollView;

public abstract class FragmentAskAndReportBinding extends ViewDataBinding {
  public final LinearLayout askAndReportLayout;

  public final RoundedScrollView askAndReportScrollView;

  public final TextView attachCountAndSize;

  public final LinearLayout attachLayout;

  public final LinearLayout attachThumbnailList;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast. The same holds
   * for categoryBorder, frequency and frequencyDivider.
   */
  public final View category;

  public final View categoryBorder;

  public final LinearLayout categoryDropdownContainer;

  public final LinearLayout descriptionTextLayout;

  public final ImageView deviceInfoToggleButton;

  /**
   * The subclass never writes to this field, so the body text is read and set only by code holding
   * the binding.
   */
  public final EditText editTextBody;

  public final LinearLayout errorReportBottomCheckBoxLinearLayout;

  public final ConstraintLayout errorReportNoticeLayout;

  public final View frequency;

  public final LinearLayout frequencyContainer;

  public final View frequencyDivider;

  public final TextView layoutTitle;

  /**
   * No binding logic touches the checkbox, so its checked state belongs to the caller.
   */
  public final CheckBox logIncludeCheckBox;

  public final TextView logTransferConfirmText;

  public final TextView secondaryTitle;

  public final TextView titleTextView;

  /**
   * A null here reads as false, the collapsed state, when the subclass unboxes it with safeUnbox.
   */
  @Bindable
  protected Boolean mIsLogInfoLayoutOpened;

  /**
   * Every view field is final and set only here, from arguments the subclass passes in this exact
   * order.
   */
  protected FragmentAskAndReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout askAndReportLayout, RoundedScrollView askAndReportScrollView,
      TextView attachCountAndSize, LinearLayout attachLayout, LinearLayout attachThumbnailList,
      View category, View categoryBorder, LinearLayout categoryDropdownContainer,
      LinearLayout descriptionTextLayout, ImageView deviceInfoToggleButton, EditText editTextBody,
      LinearLayout errorReportBottomCheckBoxLinearLayout,
      ConstraintLayout errorReportNoticeLayout, View frequency, LinearLayout frequencyContainer,
      View frequencyDivider, TextView layoutTitle, CheckBox logIncludeCheckBox,
      TextView logTransferConfirmText, TextView secondaryTitle, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.askAndReportLayout = askAndReportLayout;
    this.askAndReportScrollView = askAndReportScrollView;
    this.attachCountAndSize = attachCountAndSize;
    this.attachLayout = attachLayout;
    this.attachThumbnailList = attachThumbnailList;
    this.category = category;
    this.categoryBorder = categoryBorder;
    this.categoryDropdownContainer = categoryDropdownContainer;
    this.descriptionTextLayout = descriptionTextLayout;
    this.deviceInfoToggleButton = deviceInfoToggleButton;
    this.editTextBody = editTextBody;
    this.errorReportBottomCheckBoxLinearLayout = errorReportBottomCheckBoxLinearLayout;
    this.errorReportNoticeLayout = errorReportNoticeLayout;
    this.frequency = frequency;
    this.frequencyContainer = frequencyContainer;
    this.frequencyDivider = frequencyDivider;
    this.layoutTitle = layoutTitle;
    this.logIncludeCheckBox = logIncludeCheckBox;
    this.logTransferConfirmText = logTransferConfirmText;
    this.secondaryTitle = secondaryTitle;
    this.titleTextView = titleTextView;
  }

  public abstract void setIsLogInfoLayoutOpened(@Nullable Boolean IsLogInfoLayoutOpened);

  /**
   * Supplies the default binding component to the two-argument form.
   */
  @NonNull
  public static FragmentAskAndReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAskAndReportBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root's layout attributes are not resolved
    // against any container until the view is added to one.
    return ViewDataBinding.<FragmentAskAndReportBinding>inflateInternal(inflater, R.layout.fragment_ask_and_report, null, false, component);
  }
}
