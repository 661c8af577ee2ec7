/*
 * Declares typed references to the three views of webview_fragment and inflates it through the
 * data binding library. Its views match mysamsung_webview_fragment's under the names goToTopView
 * and webView, and inflate likewise passes the default binding component to the deprecated
 * four-argument form, which calls inflateInternal.
 */
package com.samsung.android.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.ScrollObservableWebView;

/**
 * Binding for webview_fragment: the web view, its go-to-top button and the loading progress bar.
 * It has no variables.
 */
public abstract class WebviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View goToTopView;

  @NonNull
  public final SeslProgressBar progressBar;

  @NonNull
  public final ScrollObservableWebView webView;

  /**
   * The concrete binding passes in the views found in the inflated layout; each is final and
   * non-null for the binding's lifetime.
   */
  protected WebviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View goToTopView, SeslProgressBar progressBar, ScrollObservableWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToTopView = goToTopView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, but the three-argument inflate still calls it.
   */
  @Deprecated
  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, a null root is allowed and attachToRoot decides whether the view is
    // added to root.
    return ViewDataBinding.<WebviewFragmentBinding>inflateInternal(inflater, R.layout.webview_fragment, root, attachToRoot, component);
  }
}
