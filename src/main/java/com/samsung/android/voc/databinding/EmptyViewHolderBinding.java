/*
 * Abstract binding for a layout that holds a single message TextView. Callers create it through
 * the static inflate methods; both lead to the library's internal inflation of empty_view_holder,
 * either with the default component or with one the caller passes.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * Wrapper for a R.layout.empty_view_holder layout with a no contents message.
 */
public abstract class EmptyViewHolderBinding extends ViewDataBinding {

  /**
   * The message TextView found in the inflated layout; it is final, so it stays tied to that one
   * view.
   */
  public final android.widget.TextView noContents;

  protected EmptyViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView noContents
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noContents = noContents;
  }

  @NonNull
  public static EmptyViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component kept by DataBindingUtil, which is null unless
    // one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyViewHolderBinding>inflateInternal(inflater, R.layout.empty_view_holder, root, attachToRoot, component);
  }
}
