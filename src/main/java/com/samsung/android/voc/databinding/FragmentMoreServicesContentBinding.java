/*
 * Holds the single web view of the more-services content layout and inflates that layout; there
 * are no bindable variables.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMoreServicesContentBinding extends ViewDataBinding {
   @NonNull
   public final WebView webView;

   protected FragmentMoreServicesContentBinding(final Object bindingComponent, final View root, final int localFieldCount, final WebView webView) {
      super(bindingComponent, root, localFieldCount);
      this.webView = webView;
   }

   @NonNull
   public static FragmentMoreServicesContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FragmentMoreServicesContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates the layout resource and returns its binding, which exposes webView.
      return (FragmentMoreServicesContentBinding)inflateInternal(inflater, 2131558664, root, attachToRoot, component);
   }
}
