/*
 * Holds direct references to six views of a data-bound view tree, together with the view model
 * variable they display. A concrete subclass supplies the views found in the root and implements
 * setVm, which stores the model and schedules a rebind. The view fields are final, so these
 * references never change after construction.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;
import com.samsung.android.rewards.ui.RewardsMainViewModel;

public abstract class RewardsViewHistoryPeriodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rewardsHistoryCalendarIcon;

  @NonNull
  public final ConstraintLayout rewardsHistoryDatePickerLayout;

  @NonNull
  public final RewardsMaxSizeTextView rewardsHistoryDescriptionText;

  @NonNull
  public final RewardsMaxSizeTextView rewardsHistoryEndDateText;

  @NonNull
  public final RewardsMaxSizeTextView rewardsHistoryStartDateText;

  @NonNull
  public final View srsHistoryPeriodCenterDash;

  /**
   * Read by the subclass when it binds text and when it dispatches clicks; it may be null until
   * setVm is called.
   */
  @Bindable
  protected RewardsMainViewModel mVm;

  protected RewardsViewHistoryPeriodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView rewardsHistoryCalendarIcon,
      ConstraintLayout rewardsHistoryDatePickerLayout, RewardsMaxSizeTextView rewardsHistoryDescriptionText,
      RewardsMaxSizeTextView rewardsHistoryEndDateText, RewardsMaxSizeTextView rewardsHistoryStartDateText,
      View srsHistoryPeriodCenterDash) {
    // The local field count tells the base class how many observable values the subclass will
    // register and track.
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardsHistoryCalendarIcon = rewardsHistoryCalendarIcon;
    this.rewardsHistoryDatePickerLayout = rewardsHistoryDatePickerLayout;
    this.rewardsHistoryDescriptionText = rewardsHistoryDescriptionText;
    this.rewardsHistoryEndDateText = rewardsHistoryEndDateText;
    this.rewardsHistoryStartDateText = rewardsHistoryStartDateText;
    this.srsHistoryPeriodCenterDash = srsHistoryPeriodCenterDash;
  }

  public abstract void setVm(@Nullable RewardsMainViewModel vm);
}
