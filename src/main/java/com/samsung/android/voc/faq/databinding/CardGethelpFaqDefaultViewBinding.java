/*
 * Declares the binding for the card_gethelp_faq_default_view layout, exposing its button,
 * container and header views and the FaqSymptomCardViewModel they act on. It can be created on its
 * own through the inflate and bind factories. It is also the included default view inside the FAQ
 * card binding, which sets its model and runs it.
 */
package com.samsung.android.voc.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.faq.R;
import com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel;

public abstract class CardGethelpFaqDefaultViewBinding extends ViewDataBinding {
  @NonNull
  public final Button faqBtn;

  @NonNull
  public final LinearLayout faqLayout;

  @NonNull
  public final AppCompatTextView header;

  /**
   * Only the concrete setVm writes this field; the click handlers read it at the moment of a
   * click.
   */
  @Bindable
  protected FaqSymptomCardViewModel mVm;

  protected CardGethelpFaqDefaultViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button faqBtn, LinearLayout faqLayout, AppCompatTextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqBtn = faqBtn;
    this.faqLayout = faqLayout;
    this.header = header;
  }

  /**
   * Implemented by the concrete binding, which stores the model for click handling.
   */
  public abstract void setVm(@Nullable FaqSymptomCardViewModel vm);

  @Nullable
  public FaqSymptomCardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CardGethelpFaqDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpFaqDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates card_gethelp_faq_default_view under root and returns its binding,
    // cast to this type.
    return (CardGethelpFaqDefaultViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_gethelp_faq_default_view, root, attachToRoot, component);
  }

  @NonNull
  public static CardGethelpFaqDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpFaqDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root comes back unattached.
    return (CardGethelpFaqDefaultViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_gethelp_faq_default_view, null, false, component);
  }

  public static CardGethelpFaqDefaultViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardGethelpFaqDefaultViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of a card_gethelp_faq_default_view layout.
    return (CardGethelpFaqDefaultViewBinding)bind(component, view, R.layout.card_gethelp_faq_default_view);
  }
}
