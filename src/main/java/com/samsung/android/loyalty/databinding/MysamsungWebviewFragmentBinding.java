/*
 * Declares typed references to the three views of mysamsung_webview_fragment and inflates the
 * layout through the data binding library. The three-argument inflate picks the default binding
 * component and calls the four-argument form, which hands it to inflateInternal so the library
 * builds the concrete binding.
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
 * Binding for mysamsung_webview_fragment: the web view, its go-to-top button and the loading
 * progress bar. It has no variables.
 */
public abstract class MysamsungWebviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View goToTop;

  @NonNull
  public final SeslProgressBar progressBar;

  @NonNull
  public final ScrollObservableWebView webview;

  /**
   * The subclass passes the views read from the layout's mapped bindings; each is kept once, final
   * and non-null.
   */
  protected MysamsungWebviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View goToTop, SeslProgressBar progressBar, ScrollObservableWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToTop = goToTop;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @NonNull
  public static MysamsungWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated for outside callers, but the plain inflate still goes through it with the default
   * component.
   */
  @Deprecated
  @NonNull
  public static MysamsungWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides, as with LayoutInflater, whether the view is added to
    // it.
    return ViewDataBinding.<MysamsungWebviewFragmentBinding>inflateInternal(inflater, R.layout.mysamsung_webview_fragment, root, attachToRoot, component);
  }
}
