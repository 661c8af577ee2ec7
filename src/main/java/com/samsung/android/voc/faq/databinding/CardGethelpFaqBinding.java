/*
 * Declares the binding for the card_gethelp_faq layout: a CardView wrapping two nested bindings, a
 * default view and a symptom view, both driven by one FaqSymptomCardViewModel. The static
 * factories either inflate the layout or wrap a view already inflated from it, and cast the result
 * to this type. setVm is abstract so the concrete binding can record the change and schedule a
 * rebind.
 */
package com.samsung.android.voc.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.faq.R;
import com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel;

public abstract class CardGethelpFaqBinding extends ViewDataBinding {
  @NonNull
  public final CardGethelpFaqDefaultViewBinding faqDefaultView;

  @NonNull
  public final CardView faqLayout;

  @NonNull
  public final CardGethelpFaqSymptomViewBinding faqSymptomView;

  /**
   * Read by getVm; written by the concrete setVm, which also hands it to both nested bindings on
   * the next pass.
   */
  @Bindable
  protected FaqSymptomCardViewModel mVm;

  protected CardGethelpFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardGethelpFaqDefaultViewBinding faqDefaultView, CardView faqLayout,
      CardGethelpFaqSymptomViewBinding faqSymptomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqDefaultView = faqDefaultView;
    this.faqLayout = faqLayout;
    this.faqSymptomView = faqSymptomView;
  }

  public abstract void setVm(@Nullable FaqSymptomCardViewModel vm);

  @Nullable
  public FaqSymptomCardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CardGethelpFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component taken from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CardGethelpFaqBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_gethelp_faq, root, attachToRoot, component);
  }

  @NonNull
  public static CardGethelpFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns the root detached, so the caller adds it to a
    // container itself.
    return (CardGethelpFaqBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_gethelp_faq, null, false, component);
  }

  public static CardGethelpFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardGethelpFaqBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a card_gethelp_faq layout.
    return (CardGethelpFaqBinding)bind(component, view, R.layout.card_gethelp_faq);
  }
}
