/*
 * Declares the view fields of an account page binding and assigns each of them once in the
 * constructor. The card field holds a nested binding rather than a view, and it is registered with
 * setContainedBinding so that the nested binding's rebind requests go through this parent.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.databinding.RewardsMembersCardViewBinding;
import com.samsung.android.voc.common.widget.RoundedScrollView;

public abstract class FragmentSamsungAccountMyPageBinding extends ViewDataBinding {
  public final FrameLayout favoriteContent;

  public final TextView favoriteTitle;

  public final FrameLayout fragmentCoupon;

  public final View goToTop;

  /**
   * Holds a child binding, not a view; the card's own views are reached through it.
   */
  public final RewardsMembersCardViewBinding rewardsLayout;

  public final RoundedScrollView scrollView;

  public final Toolbar toolbar;

  public final TextView username;

  protected FragmentSamsungAccountMyPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout favoriteContent, TextView favoriteTitle,
      FrameLayout fragmentCoupon, View goToTop, RewardsMembersCardViewBinding rewardsLayout,
      RoundedScrollView scrollView, Toolbar toolbar, TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteContent = favoriteContent;
    this.favoriteTitle = favoriteTitle;
    this.fragmentCoupon = fragmentCoupon;
    this.goToTop = goToTop;
    this.rewardsLayout = rewardsLayout;
    // This runs after the field is assigned because it registers this.rewardsLayout. Registering
    // the child lets both bindings be rebound in one pass.
    setContainedBinding(this.rewardsLayout);
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.username = username;
  }
}
