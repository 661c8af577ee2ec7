package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the history list's empty row (rewards_transaction_recyclerview_no_item): the message,
 * its help text and the layout that holds both. It has no bindable variables.
 */
public abstract class RewardsTransactionRecyclerviewNoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView srsListNoItem;

  @NonNull
  public final TextView srsListNoItemDescription;

  @NonNull
  public final LinearLayout srsTextLayout;

  protected RewardsTransactionRecyclerviewNoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView srsListNoItem, TextView srsListNoItemDescription,
      LinearLayout srsTextLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srsListNoItem = srsListNoItem;
    this.srsListNoItemDescription = srsListNoItemDescription;
    this.srsTextLayout = srsTextLayout;
  }
}
