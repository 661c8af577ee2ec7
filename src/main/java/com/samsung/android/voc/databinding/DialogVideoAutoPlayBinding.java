/*
 * Declares the fields of a dialog binding that holds three included item bindings, never, wifiOnly
 * and wifiOrMobile, plus a bindable list of titles that the concrete subclass spreads across them.
 * The three child fields are final and assigned once in the constructor.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class DialogVideoAutoPlayBinding extends ViewDataBinding {
  @NonNull
  public final DialogVideoAutoPlayItemBinding never;

  @NonNull
  public final DialogVideoAutoPlayItemBinding wifiOnly;

  @NonNull
  public final DialogVideoAutoPlayItemBinding wifiOrMobile;

  @Bindable
  protected List<String> mTitles;

  protected DialogVideoAutoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DialogVideoAutoPlayItemBinding never, DialogVideoAutoPlayItemBinding wifiOnly,
      DialogVideoAutoPlayItemBinding wifiOrMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.never = never;
    this.wifiOnly = wifiOnly;
    this.wifiOrMobile = wifiOrMobile;
  }

  /**
   * Implementations store the list in mTitles, which getTitles returns directly.
   */
  public abstract void setTitles(@Nullable List<String> titles);

  @Nullable
  public List<String> getTitles() {
    return mTitles;
  }
}
