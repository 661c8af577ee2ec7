/*
 * Declares the binding for the hybrid web base activity layout: it holds that layout's FrameLayout
 * container and a presenter slot that subclasses fill through setViewModel. The non-deprecated
 * inflate and bind overloads only add DataBindingUtil's default component and forward to the
 * deprecated ones, which do the work through ViewDataBinding for the same layout resource.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseActivityPresenter;

public abstract class ClubOsActivityHybirdBaseBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor from the view the subclass found in the layout.
   */
  public final FrameLayout clubWebContainer;

  /**
   * Stays null until a subclass's setViewModel stores a presenter; getViewModel returns it as is.
   */
  protected HybirdWebBaseActivityPresenter mViewModel;

  protected ClubOsActivityHybirdBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout clubWebContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubWebContainer = clubWebContainer;
  }

  public abstract void setViewModel(HybirdWebBaseActivityPresenter viewModel);

  public HybirdWebBaseActivityPresenter getViewModel() {
    return mViewModel;
  }

  public static ClubOsActivityHybirdBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag; with attachToRoot false the parent only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubOsActivityHybirdBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ClubOsActivityHybirdBaseBinding>inflateInternal(inflater, R.layout.club_os_activity_hybird_base, root, attachToRoot, component);
  }

  public static ClubOsActivityHybirdBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubOsActivityHybirdBaseBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ClubOsActivityHybirdBaseBinding>inflateInternal(inflater, R.layout.club_os_activity_hybird_base, null, false, component);
  }

  public static ClubOsActivityHybirdBaseBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubOsActivityHybirdBaseBinding bind(View view, Object component
      ) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (ClubOsActivityHybirdBaseBinding)bind(component, view, R.layout.club_os_activity_hybird_base);
  }
}
