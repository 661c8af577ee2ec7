/*
 * Base binding for a card with one catalog banner ImageView: the constructor hands the binding
 * component, root view and observed-field count to ViewDataBinding and stores the view.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CarditemExploreCatalogCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView catalogBannerImage;

  protected CarditemExploreCatalogCardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView catalogBannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogBannerImage = catalogBannerImage;
  }
}
