/*
 * Declares two included item bindings, article1 and article2, and an abstract parent-type setter
 * for the two-item news-and-tips layout. The subclass that fills both fields stores the type in
 * mParentType and forwards it to both items.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.constant.ArticleHelperParentType;

public abstract class CarditemDiscoverNewsAndTips2ItemsLayoutBinding extends ViewDataBinding {
  protected ArticleHelperParentType mParentType;

  @NonNull
  public final CarditemDiscoverNewsAndTipsItemBinding article1;

  @NonNull
  public final CarditemDiscoverNewsAndTipsItemBinding article2;

  protected CarditemDiscoverNewsAndTips2ItemsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CarditemDiscoverNewsAndTipsItemBinding article1,
      CarditemDiscoverNewsAndTipsItemBinding article2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.article1 = article1;
    this.article2 = article2;
  }

  /**
   * The implementation shown next sends one value to article1 and article2 alike.
   */
  public abstract void setParentType(@Nullable ArticleHelperParentType parentType);
}
