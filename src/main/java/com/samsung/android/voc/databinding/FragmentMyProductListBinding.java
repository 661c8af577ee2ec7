/*
 * Base binding for the my-product-list layout; it only holds final references to the delete button
 * and the RoundedRecyclerView product list, set once in the constructor, with no bindable
 * variables or inflate helpers.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedRecyclerView;

public abstract class FragmentMyProductListBinding extends ViewDataBinding {
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final RoundedRecyclerView productList;

  /**
   * Callers pass the views already cast, in parameter order.
   */
  protected FragmentMyProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deleteButton, RoundedRecyclerView productList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.productList = productList;
  }
}
