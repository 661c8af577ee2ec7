/*
 * Declares the typed view handles and two bindable variables for a card header layout: a title
 * string and a click listener for the view-more control. A concrete subclass fills the view fields
 * once through the constructor and implements both setters, which store the value and request a
 * rebind that pushes it onto the views.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;
import com.samsung.android.rewards.ui.redeem.RewardsRedeemCardHeaderView;

public abstract class RewardsHomeCardHeaderViewBinding extends ViewDataBinding {
  /**
   * Wraps a ViewStub, so the custom header content exists only after the stub is inflated; until
   * then the proxy holds no binding.
   */
  @NonNull
  public final ViewStubProxy srsHomeHeaderCustomViewLayout;

  @NonNull
  public final RewardsRedeemCardHeaderView srsHomeHeaderLayout;

  @NonNull
  public final LinearLayout srsHomeHeaderMainLayout;

  @NonNull
  public final ConstraintLayout srsHomeHeaderTitleLayout;

  @NonNull
  public final RewardsMaxSizeTextView srsHomeHeaderViewMore;

  @NonNull
  public final TextView srsHomeHeaderViewTitle;

  /**
   * In the shown subclass this is written only by setTitle, which also marks it dirty, and read
   * during the binding pass.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected View.OnClickListener mOnViewAllClick;

  /**
   * Views arrive already resolved from the inflated layout; the fields are final, so each handle
   * stays fixed for the life of the binding.
   */
  protected RewardsHomeCardHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy srsHomeHeaderCustomViewLayout, RewardsRedeemCardHeaderView srsHomeHeaderLayout,
      LinearLayout srsHomeHeaderMainLayout, ConstraintLayout srsHomeHeaderTitleLayout,
      RewardsMaxSizeTextView srsHomeHeaderViewMore, TextView srsHomeHeaderViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srsHomeHeaderCustomViewLayout = srsHomeHeaderCustomViewLayout;
    this.srsHomeHeaderLayout = srsHomeHeaderLayout;
    this.srsHomeHeaderMainLayout = srsHomeHeaderMainLayout;
    this.srsHomeHeaderTitleLayout = srsHomeHeaderTitleLayout;
    this.srsHomeHeaderViewMore = srsHomeHeaderViewMore;
    this.srsHomeHeaderViewTitle = srsHomeHeaderViewTitle;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setOnViewAllClick(@Nullable View.OnClickListener onViewAllClick);
}
