/*
 * Declares the views and variables of the single-article news-and-tips card: an image plus title
 * and summary text views taken from the mapped layout, and bindable article and parent-type fields
 * that a subclass must accept through the two abstract setters.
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

public abstract class CarditemExploreNewsAndTipsOneItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView newsAndTipsImage;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView summary;

  @Bindable
  protected ArticleModel mArticle;

  @Bindable
  protected ArticleHelperParentType mParentType;

  /**
   * Views are assigned once here and never change; the field count is passed to the superclass
   * unchanged.
   */
  protected CarditemExploreNewsAndTipsOneItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView newsAndTipsImage, TextView subject, TextView summary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsAndTipsImage = newsAndTipsImage;
    this.subject = subject;
    this.summary = summary;
  }

  public abstract void setArticle(@Nullable ArticleModel article);

  public abstract void setParentType(@Nullable ArticleHelperParentType parentType);
}
