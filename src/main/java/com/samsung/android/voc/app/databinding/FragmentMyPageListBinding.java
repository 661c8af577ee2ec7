/*
 * Holds the RecyclerView of the fragment_my_page_list layout and offers inflate and bind entry
 * points that route to ViewDataBinding with that layout's resource id. Overloads without a
 * component argument look up the default component and delegate to the overload that takes one.
 * Every path therefore ends in inflateInternal or the base bind.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.app.R;

public abstract class FragmentMyPageListBinding extends ViewDataBinding {
  /**
   * The list widget from the layout; nothing here attaches an adapter or layout manager, so the
   * caller must do it.
   */
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, passed straight to the
   * base class.
   */
  protected FragmentMyPageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static FragmentMyPageListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPageListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentMyPageListBinding>inflateInternal(inflater, R.layout.fragment_my_page_list, root, attachToRoot, component);
  }

  public static FragmentMyPageListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPageListBinding inflate(LayoutInflater inflater, Object component) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentMyPageListBinding>inflateInternal(inflater, R.layout.fragment_my_page_list, null, false, component);
  }

  public static FragmentMyPageListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPageListBinding bind(View view, Object component) {
    return (FragmentMyPageListBinding)bind(component, view, R.layout.fragment_my_page_list);
  }
}
