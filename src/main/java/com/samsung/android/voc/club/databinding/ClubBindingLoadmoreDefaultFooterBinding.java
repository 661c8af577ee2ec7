/*
 * Declares the binding type for the load-more footer layout: a progress bar, a tip text view and a
 * ClubBindingLoadMoreViewModel variable. Every static inflate and bind helper ends in a
 * ViewDataBinding call with R.layout.club_binding_loadmore_default_footer, which builds the
 * concrete subclass for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the overloads that take a component are deprecated.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubBindingLoadMoreViewModel;

public abstract class ClubBindingLoadmoreDefaultFooterBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadmoreDefaultFooterProgressbar;

  @NonNull
  public final TextView loadmoreDefaultFooterTv;

  /**
   * Only setViewModel writes this field; getViewModel returns whatever was last set, or null
   * before any model is set.
   */
  @Bindable
  protected ClubBindingLoadMoreViewModel mViewModel;

  /**
   * Subclasses pass in the view instances they have already looked up, plus the number of
   * observables they track.
   */
  protected ClubBindingLoadmoreDefaultFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loadmoreDefaultFooterProgressbar,
      TextView loadmoreDefaultFooterTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadmoreDefaultFooterProgressbar = loadmoreDefaultFooterProgressbar;
    this.loadmoreDefaultFooterTv = loadmoreDefaultFooterTv;
  }

  public abstract void setViewModel(ClubBindingLoadMoreViewModel viewModel);

  public ClubBindingLoadMoreViewModel getViewModel() {
    return mViewModel;
  }

  public static ClubBindingLoadmoreDefaultFooterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubBindingLoadmoreDefaultFooterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated view is added to root; the returned binding must
    // match the one registered for this layout id.
    return ViewDataBinding.<ClubBindingLoadmoreDefaultFooterBinding>inflateInternal(inflater, R.layout.club_binding_loadmore_default_footer, root, attachToRoot, component);
  }

  public static ClubBindingLoadmoreDefaultFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubBindingLoadmoreDefaultFooterBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // unattached.
    return ViewDataBinding.<ClubBindingLoadmoreDefaultFooterBinding>inflateInternal(inflater, R.layout.club_binding_loadmore_default_footer, null, false, component);
  }

  public static ClubBindingLoadmoreDefaultFooterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubBindingLoadmoreDefaultFooterBinding bind(View view, Object component) {
    // Binds an existing view that was inflated from this layout, and casts the general binding
    // result to this type.
    return (ClubBindingLoadmoreDefaultFooterBinding)bind(component, view, R.layout.club_binding_loadmore_default_footer);
  }
}
