/*
 * Declares the views of one selectable row, namely a root ConstraintLayout, a radio button and a
 * text view, plus a bindable title string that the concrete subclass writes into the text view.
 * The views are final fields assigned once by the constructor.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogVideoAutoPlayItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatRadioButton radio;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected String mTitle;

  protected DialogVideoAutoPlayItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout itemRoot, AppCompatRadioButton radio,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRoot = itemRoot;
    this.radio = radio;
    this.title = title;
  }

  public abstract void setTitle(@Nullable String title);
}
