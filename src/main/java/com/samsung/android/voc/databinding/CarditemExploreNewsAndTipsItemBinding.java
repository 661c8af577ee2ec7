/*
 * Declares the views and variables of one news-and-tips item: a RoundImageView and a title
 * TextView, found when the layout is mapped and fixed from then on, and two bindable fields, the
 * article and its parent type, which a subclass must accept through the abstract setters.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.home.constant.ArticleHelperParentType;
import com.samsung.android.voc.home.model.ArticleModel;

public abstract class CarditemExploreNewsAndTipsItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView newsAndTipsImage;

  @NonNull
  public final TextView subject;

  @Bindable
  protected ArticleModel mArticle;

  @Bindable
  protected ArticleHelperParentType mParentType;

  /**
   * The local field count only sizes the superclass's observer slots.
   */
  protected CarditemExploreNewsAndTipsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView newsAndTipsImage, TextView subject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsAndTipsImage = newsAndTipsImage;
    this.subject = subject;
  }

  public abstract void setArticle(@Nullable ArticleModel article);

  public abstract void setParentType(@Nullable ArticleHelperParentType parentType);
}
