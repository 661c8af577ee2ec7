/*
 * Declares the FAQ symptom card layout's header text and RecyclerView, fixed at construction, plus
 * a bindable view-model slot filled by subclasses through setVm. How a view model reaches the
 * list, if at all, is up to the subclass.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.home.gethelp.faq.FaqSymptomCardViewModel;

public abstract class CardGethelpFaqSymptomCardViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the last value passed to setVm, possibly null.
   */
  @Bindable
  protected FaqSymptomCardViewModel mVm;

  protected CardGethelpFaqSymptomCardViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations decide whether storing the view model also schedules a rebind.
   */
  public abstract void setVm(@Nullable FaqSymptomCardViewModel vm);
}
