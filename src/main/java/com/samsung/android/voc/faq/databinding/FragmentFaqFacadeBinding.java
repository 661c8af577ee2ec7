/*
 * Declares the binding for the fragment_faq_facade layout, which nests a CardGethelpFaqBinding and
 * also holds a progress bar and a NestedScrollView. The inflate overloads build the layout and the
 * bind overloads wrap an existing root, with the component defaulting to
 * DataBindingUtil.getDefaultComponent.
 */
package com.samsung.android.voc.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.faq.R;

public abstract class FragmentFaqFacadeBinding extends ViewDataBinding {
  /**
   * This is a child binding for the included card layout, not a plain view. Its state is driven by
   * the subclass.
   */
  @NonNull
  public final CardGethelpFaqBinding faqCard;

  @NonNull
  public final SeslProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  protected FragmentFaqFacadeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardGethelpFaqBinding faqCard, SeslProgressBar progressBar, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqCard = faqCard;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentFaqFacadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqFacadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_faq_facade and returns the binding typed as this class.
    return ViewDataBinding.<FragmentFaqFacadeBinding>inflateInternal(inflater, R.layout.fragment_faq_facade, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaqFacadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqFacadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view detached.
    return ViewDataBinding.<FragmentFaqFacadeBinding>inflateInternal(inflater, R.layout.fragment_faq_facade, null, false, component);
  }

  @NonNull
  public static FragmentFaqFacadeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqFacadeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_faq_facade for the cast to hold.
    return (FragmentFaqFacadeBinding)bind(component, view, R.layout.fragment_faq_facade);
  }
}
