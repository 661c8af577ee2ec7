/*
 * Exposes the name, description and icon views of one app item layout as typed fields. A binding
 * is produced either by inflating the layout through the inflate overloads or by wrapping an
 * inflated root view with bind. Every overload lacking a component argument uses DataBindingUtil's
 * default component and hands off to the deprecated overload, which calls into ViewDataBinding.
 * The three references are assigned once in the constructor.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;

/**
 * Cannot be instantiated directly. inflate and bind return a subclass instance for this layout.
 */
public abstract class DiagnosisLayoutWifiControlledAppItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView appDescription;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  /**
   * appDescription and appName are both TextViews, so their argument order matters: swapping them
   * compiles and only shows up as wrong text on screen.
   */
  protected DiagnosisLayoutWifiControlledAppItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appDescription, ImageView appIcon, TextView appName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDescription = appDescription;
    this.appIcon = appIcon;
    this.appName = appName;
  }

  @NonNull
  public static DiagnosisLayoutWifiControlledAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If no default component was set, null is forwarded, which is the same as calling the
    // four-argument form with null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisLayoutWifiControlledAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the item is added to root immediately. Adapters typically pass false
    // and let the list attach it.
    return ViewDataBinding.<DiagnosisLayoutWifiControlledAppItemBinding>inflateInternal(inflater, R.layout.diagnosis_layout_wifi_controlled_app_item, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisLayoutWifiControlledAppItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisLayoutWifiControlledAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated item has no parent and no parent layout parameters until it is added somewhere.
    return ViewDataBinding.<DiagnosisLayoutWifiControlledAppItemBinding>inflateInternal(inflater, R.layout.diagnosis_layout_wifi_controlled_app_item, null, false, component);
  }

  public static DiagnosisLayoutWifiControlledAppItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DiagnosisLayoutWifiControlledAppItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base helper's ViewDataBinding result to this type. The view must be the root of
    // the app item layout.
    return (DiagnosisLayoutWifiControlledAppItemBinding)bind(component, view, R.layout.diagnosis_layout_wifi_controlled_app_item);
  }
}
