/*
 * Declares three included item bindings, article1 to article3, and an abstract parent-type setter
 * for the three-item news-and-tips layout. A subclass must fill all three fields through this
 * constructor and implement setParentType. The mParentType field holds the last type given to that
 * setter.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.constant.ArticleHelperParentType;

public abstract class CarditemDiscoverNewsAndTips3ItemsLayoutBinding extends ViewDataBinding {
  protected ArticleHelperParentType mParentType;

  @NonNull
  public final CarditemDiscoverNewsAndTipsItemBinding article1;

  @NonNull
  public final CarditemDiscoverNewsAndTipsItemBinding article2;

  @NonNull
  public final CarditemDiscoverNewsAndTipsItemBinding article3;

  /**
   * Passes the binding component, the root and the count of watched local fields to
   * ViewDataBinding, then stores the three item bindings in argument order.
   */
  protected CarditemDiscoverNewsAndTips3ItemsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CarditemDiscoverNewsAndTipsItemBinding article1,
      CarditemDiscoverNewsAndTipsItemBinding article2,
      CarditemDiscoverNewsAndTipsItemBinding article3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
  }

  /**
   * Accepts null; the type's use is left to the subclass.
   */
  public abstract void setParentType(@Nullable ArticleHelperParentType parentType);
}
