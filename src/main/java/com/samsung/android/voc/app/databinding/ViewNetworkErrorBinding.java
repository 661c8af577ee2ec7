/*
 * Declares the title, description and openWifiConfigTextView fields of the view_network_error
 * layout, a @Bindable VocHttpException holder, and static factories that inflate or bind it. Each
 * shorter factory forwards DataBindingUtil's default component to an overload that calls
 * inflateInternal or bind with R.layout.view_network_error. Subclasses implement setError;
 * getError returns mError as stored.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.gethelp.common.api.VocHttpException;

public abstract class ViewNetworkErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView openWifiConfigTextView;

  @NonNull
  public final TextView title;

  @Bindable
  protected VocHttpException mError;

  protected ViewNetworkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView openWifiConfigTextView, TextView title) {
    // _localFieldCount tells the base class how many observables the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.openWifiConfigTextView = openWifiConfigTextView;
    this.title = title;
  }

  public abstract void setError(@Nullable VocHttpException error);

  @Nullable
  public VocHttpException getError() {
    return mError;
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the type argument fixes the
    // returned binding type.
    return ViewDataBinding.<ViewNetworkErrorBinding>inflateInternal(inflater, R.layout.view_network_error, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false inflate a detached view, so the caller adds getRoot() to a parent.
    return ViewDataBinding.<ViewNetworkErrorBinding>inflateInternal(inflater, R.layout.view_network_error, null, false, component);
  }

  public static ViewNetworkErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNetworkErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id, which selects the binding class created for view.
    return (ViewNetworkErrorBinding)bind(component, view, R.layout.view_network_error);
  }
}
