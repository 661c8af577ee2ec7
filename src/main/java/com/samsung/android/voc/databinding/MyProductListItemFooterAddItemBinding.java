/*
 * Declares a footer-row binding that holds only a product icon view, passed in by subclasses. It
 * has no variables or setters.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MyProductListItemFooterAddItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productIcon;

  protected MyProductListItemFooterAddItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView productIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productIcon = productIcon;
  }
}
