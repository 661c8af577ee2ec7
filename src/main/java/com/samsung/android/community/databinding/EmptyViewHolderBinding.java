package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;

/**
 * Binding for empty_view_holder. It exposes a single TextView and declares no binding variables.
 */
@SuppressWarnings("unchecked")
public abstract class EmptyViewHolderBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so it always refers to the view from this binding's own
   * inflation.
   */
  @NonNull
  public final TextView noContents;

  @NonNull
  public static EmptyViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the deprecated overload below lets a caller pass its
    // own component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater: The LayoutInflater object that can be used to inflate any views in the layout
   * @param root: The optional parent to be used for the inflated views' layout parameters
   * @param attachToRoot: True to attach the inflated views to the root ViewGroup, false otherwise
   * @param component: The DataBindingComponent that should be across all the data binding pieces
   * @return The EmptyViewHolderBinding for the inflated views
   */
  @Deprecated
  @NonNull
  public static EmptyViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.empty_view_holder and returns the generated concrete subclass as this
    // abstract type.
    return ViewDataBinding.<EmptyViewHolderBinding>inflateInternal(inflater, R.layout.empty_view_holder, root, attachToRoot, component);
  }

  protected EmptyViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noContents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noContents = noContents;
  }
}
