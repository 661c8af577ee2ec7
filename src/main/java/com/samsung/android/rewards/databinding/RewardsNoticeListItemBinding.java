/*
 * Base type for one row of the notice list. It exposes the date, divider, "new" marker and title
 * views and holds two bindable values: a click listener and the Notice shown in the row. The
 * static inflate methods inflate the row layout and return its binding. Setting either value is
 * left to the implementation, which schedules a rebind.
 */
package com.samsung.android.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.general.NoticeListResp;

public abstract class RewardsNoticeListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView noticeListDate;

  @NonNull
  public final View noticeListDivider;

  @NonNull
  public final TextView noticeListNew;

  @NonNull
  public final TextView noticeListTitle;

  /**
   * The listener the implementation attaches to the row's root view; null removes it on the next
   * pass.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The notice shown by the row. The implementation reads only its title and tolerates null.
   */
  @Bindable
  protected NoticeListResp.Notice mViewModel;

  protected RewardsNoticeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noticeListDate, View noticeListDivider, TextView noticeListNew,
      TextView noticeListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeListDate = noticeListDate;
    this.noticeListDivider = noticeListDivider;
    this.noticeListNew = noticeListNew;
    this.noticeListTitle = noticeListTitle;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setViewModel(NoticeListResp.Notice viewModel);

  /**
   * Returns the stored notice, which may still be waiting to be applied if a bind pass is pending.
   */
  public NoticeListResp.Notice getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil and delegates to the four-argument overload.
   */
  public static RewardsNoticeListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RewardsNoticeListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the row layout into root, attaching it only when attachToRoot is
    // true, and returns the binding for it.
    return ViewDataBinding.<RewardsNoticeListItemBinding>inflateInternal(inflater, R.layout.rewards_notice_list_item, root, attachToRoot, component);
  }
}
