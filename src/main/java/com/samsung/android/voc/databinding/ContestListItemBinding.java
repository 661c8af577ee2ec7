/*
 * Declares the views and the single bindable Contest of one contest list row: thumbnail, title,
 * posting period, and the new, ended and winner-announced labels. The concrete subclass implements
 * setContest, which stores mContest and schedules a rebind that writes the contest into these
 * views. getContest returns the stored value. The inflate overloads build the row from
 * R.layout.contest_list_item.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest;

public abstract class ContestListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attachedFileThumbnailIV;

  @NonNull
  public final ConstraintLayout contestItemView;

  @NonNull
  public final TextView dateTimeTV;

  @NonNull
  public final TextView endedTV;

  @NonNull
  public final TextView newTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView winnerAnnounceTV;

  /**
   * Written only through setContest; null is allowed and makes the row bind with null text and all
   * three labels gone.
   */
  @Bindable
  protected Contest mContest;

  protected ContestListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attachedFileThumbnailIV, ConstraintLayout contestItemView, TextView dateTimeTV,
      TextView endedTV, TextView newTV, TextView titleTV, TextView winnerAnnounceTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachedFileThumbnailIV = attachedFileThumbnailIV;
    this.contestItemView = contestItemView;
    this.dateTimeTV = dateTimeTV;
    this.endedTV = endedTV;
    this.newTV = newTV;
    this.titleTV = titleTV;
    this.winnerAnnounceTV = winnerAnnounceTV;
  }

  /**
   * Implementations store the contest and mark it dirty; the views change only on the next binding
   * pass, not within this call.
   */
  public abstract void setContest(@Nullable Contest contest);

  @Nullable
  public Contest getContest() {
    return mContest;
  }

  @NonNull
  public static ContestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The 4-argument form is deprecated; the 3-argument form above forwards here with the default
    // component.
    return ViewDataBinding.<ContestListItemBinding>inflateInternal(inflater, R.layout.contest_list_item, root, attachToRoot, component);
  }
}
