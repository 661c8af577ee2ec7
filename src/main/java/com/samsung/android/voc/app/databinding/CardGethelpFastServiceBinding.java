/*
 * Declares the public face of a card binding that is a single FrameLayout container with one int
 * itemCount variable. Instances come from the static inflate and bind methods, which pass a fixed
 * layout id to ViewDataBinding and cast the result. The concrete subclass implements setItemCount
 * and uses the count to show or hide the container.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardGethelpFastServiceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * Holds the count last passed to setItemCount. It is 0 until a setter runs.
   */
  protected int mItemCount;

  protected CardGethelpFastServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setItemCount(int itemCount);

  public int getItemCount() {
    return mItemCount;
  }

  @NonNull
  public static CardGethelpFastServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The deprecated overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpFastServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id is used on every inflate and bind path of this class.
    return ViewDataBinding.<CardGethelpFastServiceBinding>inflateInternal(inflater, 2131558457, root, attachToRoot, component);
  }

  @NonNull
  public static CardGethelpFastServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpFastServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardGethelpFastServiceBinding>inflateInternal(inflater, 2131558457, null, false, component);
  }

  public static CardGethelpFastServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardGethelpFastServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (CardGethelpFastServiceBinding)bind(component, view, 2131558457);
  }
}
