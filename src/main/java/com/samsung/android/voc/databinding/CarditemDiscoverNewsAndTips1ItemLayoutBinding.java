/*
 * Declares the included article1 binding and an abstract parent-type setter for the one-item
 * news-and-tips layout. A subclass fills article1 and keeps the type in mParentType.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.constant.ArticleHelperParentType;

public abstract class CarditemDiscoverNewsAndTips1ItemLayoutBinding extends ViewDataBinding {
  protected ArticleHelperParentType mParentType;

  @NonNull
  public final CarditemDiscoverNewsAndTipsOneItemBinding article1;

  protected CarditemDiscoverNewsAndTips1ItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CarditemDiscoverNewsAndTipsOneItemBinding article1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.article1 = article1;
  }

  /**
   * The implementation shown next records the type and forwards it to article1 on the next binding
   * pass.
   */
  public abstract void setParentType(@Nullable ArticleHelperParentType parentType);
}
