/*
 * Declares the for-you article item binding: four view references received at construction and the
 * bound article model, with setModel left to the implementation that turns the model into view
 * state.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.home.model.ArticleForYouModel;

public abstract class CarditemDiscoverNewsandtipsForYouItemBinding extends ViewDataBinding {
  public final AppCompatTextView category;

  public final AppCompatTextView description;

  public final RoundImageView img;

  public final AppCompatTextView tag;

  /**
   * Holds the model last given to setModel, which may be null; the implementation's
   * executeBindings reads it to fill the views.
   */
  @Bindable
  protected ArticleForYouModel mModel;

  protected CarditemDiscoverNewsandtipsForYouItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView category, AppCompatTextView description,
      RoundImageView img, AppCompatTextView tag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.description = description;
    this.img = img;
    this.tag = tag;
  }

  public abstract void setModel(@Nullable ArticleForYouModel model);
}
