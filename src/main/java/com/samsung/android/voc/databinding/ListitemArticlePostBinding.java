/*
 * Declares the views and variables of an article post list item, and inflates that item from
 * R.layout.listitem_article_post. The six view fields are fixed once in the constructor. The three
 * bindable variables are filled in by a concrete subclass through its setters, and that subclass
 * reads them when it updates the views.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.newsandtips.ui.ArticleViewHolder;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

public abstract class ListitemArticlePostBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ToggleButton like;

  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final TextView title;

  /**
   * Kept protected so the subclass can read them during its bind pass; each stays null until its
   * setter runs.
   */
  @Bindable
  protected ArticleCategory mCategory;

  @Bindable
  protected ArticlePost mArticle;

  @Bindable
  protected ArticleViewHolder mViewHolder;

  /**
   * Receives views the subclass has already located and stores them in final fields. The local
   * field count tells the base class how many observable fields to track.
   */
  protected ListitemArticlePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryName, TextView description, ImageView image, ToggleButton like,
      ConstraintLayout likeLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.description = description;
    this.image = image;
    this.like = like;
    this.likeLayout = likeLayout;
    this.title = title;
  }

  public abstract void setCategory(@Nullable ArticleCategory category);

  public abstract void setArticle(@Nullable ArticlePost article);

  @NonNull
  public static ListitemArticlePostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemArticlePostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. The cast narrows the base
    // class's generic result to this binding type.
    return (ListitemArticlePostBinding)ViewDataBinding.<ListitemArticlePostBinding>inflateInternal(inflater, R.layout.listitem_article_post, root, attachToRoot, component);
  }
}
