/*
 * Declares the FAQ card layout's button and header text view, fixed at construction, plus a
 * bindable view-model slot. Subclasses fill that slot through setVm and decide how a new view
 * model reaches the views and click handling.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.gethelp.faq.FaqSymptomCardViewModel;

public abstract class CardGethelpFaqCardViewBinding extends ViewDataBinding {
  @NonNull
  public final Button faqBtn;

  @NonNull
  public final AppCompatTextView header;

  /**
   * Subclasses read this field when a click arrives, so it holds whatever setVm stored last,
   * including null.
   */
  @Bindable
  protected FaqSymptomCardViewModel mVm;

  protected CardGethelpFaqCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button faqBtn, AppCompatTextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqBtn = faqBtn;
    this.header = header;
  }

  /**
   * Implementations store the value in mVm; null is accepted.
   */
  public abstract void setVm(@Nullable FaqSymptomCardViewModel vm);
}
