/*
 * Base type for a keyword container, holding a title, a clear action and a flexbox for keyword
 * views. It also holds two bindable values: the title text and whether clear is shown. The setters
 * are abstract, and the implementation stores each value and schedules a rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class SearchKeywordContainerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView clear;

  @NonNull
  public final FlexboxLayout flexbox;

  /**
   * executeBindings reads this to show or remove the clear view.
   */
  @Bindable
  protected boolean mShowClear;

  @Bindable
  protected String mTitle;

  @NonNull
  public final TextView title;

  protected SearchKeywordContainerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView clear, FlexboxLayout flexbox, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.flexbox = flexbox;
    this.title = title;
  }

  public abstract void setShowClear(boolean showClear);

  public abstract void setTitle(@Nullable String title);
}
