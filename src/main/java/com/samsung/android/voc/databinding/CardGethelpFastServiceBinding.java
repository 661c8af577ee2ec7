/*
 * Holds the fast-service card's single FrameLayout container as a public field. No variables are
 * declared, so the subclass adds only binding bookkeeping.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardGethelpFastServiceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected CardGethelpFastServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
