/*
 * Abstract base for a catalog card: it holds the banner image view, the included header binding
 * and the bindable CatalogModel. A subclass supplies setModel and the binding logic.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.home.model.CatalogModel;

public abstract class CarditemDiscoverCatalogCardBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView catalogBannerImage;

  @NonNull
  public final CarditemDiscoverHeaderBinding contestCardHeader;

  @Bindable
  protected CatalogModel mModel;

  protected CarditemDiscoverCatalogCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView catalogBannerImage,
      CarditemDiscoverHeaderBinding contestCardHeader) {
    // The local field count is passed straight through, so each subclass says how many fields it
    // observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogBannerImage = catalogBannerImage;
    this.contestCardHeader = contestCardHeader;
  }

  /**
   * A subclass must store the model and schedule a rebind; null is allowed.
   */
  public abstract void setModel(@Nullable CatalogModel model);
}
