/*
 * Declares the binding for the fragment_faq layout, exposing a VocWebView for descriptions, a
 * network error view, the parent ConstraintLayout and a progress FrameLayout. The static inflate
 * overloads create the view tree and the bind overloads wrap an existing one. The overloads
 * without a component all fall back to DataBindingUtil.getDefaultComponent.
 */
package com.samsung.android.voc.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.faq.R;

public abstract class FragmentFaqBinding extends ViewDataBinding {
  @NonNull
  public final VocWebView descriptionWebView;

  @NonNull
  public final View networkErrorNotification;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * The view references are handed in by the subclass after it maps the layout's views, and they
   * are final from then on.
   */
  protected FragmentFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VocWebView descriptionWebView, View networkErrorNotification, ConstraintLayout parentLayout,
      FrameLayout progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionWebView = descriptionWebView;
    this.networkErrorNotification = networkErrorNotification;
    this.parentLayout = parentLayout;
    this.progressLayout = progressLayout;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_faq and returns the binding typed as this class.
    return ViewDataBinding.<FragmentFaqBinding>inflateInternal(inflater, R.layout.fragment_faq, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is left detached.
    return ViewDataBinding.<FragmentFaqBinding>inflateInternal(inflater, R.layout.fragment_faq, null, false, component);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that is the root of fragment_faq; any other view fails the cast.
    return (FragmentFaqBinding)bind(component, view, R.layout.fragment_faq);
  }
}
