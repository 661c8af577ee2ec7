/*
 * Declares the binding for the card_gethelp_faq_symptom_view layout, holding a header text and a
 * RecyclerView plus a bindable FaqSymptomCardViewModel. Subclasses supply setVm. The static
 * inflate and bind methods create or attach an instance through ViewDataBinding using the default
 * binding component or a given one.
 */
package com.samsung.android.voc.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.faq.R;
import com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel;

public abstract class CardGethelpFaqSymptomViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set through the subclass implementation of setVm and returned by getVm; it stays null until a
   * view model is given.
   */
  @Bindable
  protected FaqSymptomCardViewModel mVm;

  protected CardGethelpFaqSymptomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
  }

  public abstract void setVm(@Nullable FaqSymptomCardViewModel vm);

  @Nullable
  public FaqSymptomCardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CardGethelpFaqSymptomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardGethelpFaqSymptomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and returns the binding typed as this class.
    return ViewDataBinding.<CardGethelpFaqSymptomViewBinding>inflateInternal(inflater, R.layout.card_gethelp_faq_symptom_view, root, attachToRoot, component);
  }

  @NonNull
  public static CardGethelpFaqSymptomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardGethelpFaqSymptomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created detached with no parent layout
    // parameters.
    return ViewDataBinding.<CardGethelpFaqSymptomViewBinding>inflateInternal(inflater, R.layout.card_gethelp_faq_symptom_view, null, false, component);
  }

  @NonNull
  public static CardGethelpFaqSymptomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardGethelpFaqSymptomViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the cast to succeed.
    return (CardGethelpFaqSymptomViewBinding)bind(component, view, R.layout.card_gethelp_faq_symptom_view);
  }
}
