/*
 * Declares the image and three text views of the view_network_error_warning layout, a @Bindable
 * NetworkErrorViewModel holder, and static factories that inflate or bind that layout. Each
 * shorter factory forwards DataBindingUtil's default component to an overload that calls
 * inflateInternal or bind with R.layout.view_network_error_warning. Subclasses implement
 * setNetworkErrorViewModel, and the getter returns the stored model.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.web.error.NetworkErrorViewModel;

public abstract class ViewNetworkErrorWarningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptySubTextView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final TextView openWifiConfigTextView;

  @Bindable
  protected NetworkErrorViewModel mNetworkErrorViewModel;

  protected ViewNetworkErrorWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyImageView, TextView emptySubTextView,
      TextView emptyTextView, TextView openWifiConfigTextView) {
    // _localFieldCount goes to the base class; each view argument becomes a public final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImageView = emptyImageView;
    this.emptySubTextView = emptySubTextView;
    this.emptyTextView = emptyTextView;
    this.openWifiConfigTextView = openWifiConfigTextView;
  }

  public abstract void setNetworkErrorViewModel(@Nullable NetworkErrorViewModel networkErrorViewModel);

  @Nullable
  public NetworkErrorViewModel getNetworkErrorViewModel() {
    return mNetworkErrorViewModel;
  }

  @NonNull
  public static ViewNetworkErrorWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNetworkErrorWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the type argument fixes the
    // return type.
    return ViewDataBinding.<ViewNetworkErrorWarningBinding>inflateInternal(inflater, R.layout.view_network_error_warning, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNetworkErrorWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNetworkErrorWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false inflate a detached view that the caller must add to a parent.
    return ViewDataBinding.<ViewNetworkErrorWarningBinding>inflateInternal(inflater, R.layout.view_network_error_warning, null, false, component);
  }

  public static ViewNetworkErrorWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNetworkErrorWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id, which selects the binding class created for view.
    return (ViewNetworkErrorWarningBinding)bind(component, view, R.layout.view_network_error_warning);
  }
}
