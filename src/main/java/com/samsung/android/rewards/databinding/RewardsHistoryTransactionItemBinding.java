/*
 * Holds the five TextViews of a history transaction item, each set once in the constructor, and
 * declares no bindable variable of its own.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsHistoryTransactionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView srsHistoryItemCampaignTitle;

  @NonNull
  public final TextView srsHistoryItemDate;

  @NonNull
  public final TextView srsHistoryItemDescription;

  @NonNull
  public final TextView srsHistoryItemPoint;

  @NonNull
  public final TextView srsHistoryItemTitle;

  /**
   * A subclass passes in the views found in the inflated layout; _localFieldCount is handed to
   * ViewDataBinding, which sizes its slots for observed fields by it.
   */
  protected RewardsHistoryTransactionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView srsHistoryItemCampaignTitle, TextView srsHistoryItemDate,
      TextView srsHistoryItemDescription, TextView srsHistoryItemPoint, TextView srsHistoryItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srsHistoryItemCampaignTitle = srsHistoryItemCampaignTitle;
    this.srsHistoryItemDate = srsHistoryItemDate;
    this.srsHistoryItemDescription = srsHistoryItemDescription;
    this.srsHistoryItemPoint = srsHistoryItemPoint;
    this.srsHistoryItemTitle = srsHistoryItemTitle;
  }
}
