/*
 * Holds the button and title views of the home_floating_fab_item layout, together with a bindable
 * item model and an open flag. Storing either value is left to a subclass, and the getters return
 * the last stored value. The static inflate and bind methods create an instance for that layout or
 * attach one to an existing view.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.data.fab.FabItemModel;

public abstract class HomeFloatingFabItemBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton subFab;

  @NonNull
  public final TextView subFabTitle;

  @Bindable
  protected FabItemModel mItem;

  @Bindable
  protected Boolean mIsOpen;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observable slots the
   * subclass uses.
   */
  protected HomeFloatingFabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton subFab, TextView subFabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subFab = subFab;
    this.subFabTitle = subFabTitle;
  }

  public abstract void setItem(@Nullable FabItemModel item);

  @Nullable
  public FabItemModel getItem() {
    return mItem;
  }

  public abstract void setIsOpen(@Nullable Boolean isOpen);

  @Nullable
  public Boolean getIsOpen() {
    return mIsOpen;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated view is added to root,
   * as with LayoutInflater.
   */
  @NonNull
  public static HomeFloatingFabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFloatingFabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFloatingFabItemBinding>inflateInternal(inflater, R.layout.home_floating_fab_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, using the default binding component.
   */
  @NonNull
  public static HomeFloatingFabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFloatingFabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFloatingFabItemBinding>inflateInternal(inflater, R.layout.home_floating_fab_item, null, false, component);
  }

  /**
   * Attaches to a view already inflated from home_floating_fab_item, using the default binding
   * component.
   */
  @NonNull
  public static HomeFloatingFabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFloatingFabItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFloatingFabItemBinding)bind(component, view, R.layout.home_floating_fab_item);
  }
}
