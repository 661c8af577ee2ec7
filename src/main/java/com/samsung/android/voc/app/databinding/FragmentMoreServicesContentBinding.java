/*
 * Wraps an inflated fragment_more_services_content layout and exposes its WebView as a field.
 * Callers get an instance in one of two ways: inflate the layout through an inflate overload, or
 * attach to a view that is already inflated through bind. The overloads without a component
 * argument fetch the default binding component from DataBindingUtil and hand it to the deprecated
 * forms, which take the component explicitly.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

public abstract class FragmentMoreServicesContentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view located in the inflated hierarchy, and final, so it
   * cannot be replaced later.
   */
  public final WebView webView;

  protected FragmentMoreServicesContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * When attachToRoot is false the inflated view is not added to root; root only supplies layout
   * parameters.
   */
  public static FragmentMoreServicesContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreServicesContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentMoreServicesContentBinding>inflateInternal(inflater, R.layout.fragment_more_services_content, root, attachToRoot, component);
  }

  public static FragmentMoreServicesContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreServicesContentBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is supplied, so the view is inflated without container layout parameters and is
    // not attached anywhere.
    return ViewDataBinding.<FragmentMoreServicesContentBinding>inflateInternal(inflater, R.layout.fragment_more_services_content, null, false, component);
  }

  public static FragmentMoreServicesContentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreServicesContentBinding bind(View view, Object component) {
    // The cast holds only when view is the root of this same layout, because the layout id decides
    // which binding type is created.
    return (FragmentMoreServicesContentBinding)bind(component, view, R.layout.fragment_more_services_content);
  }
}
