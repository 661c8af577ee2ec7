/*
 * Declares the views and variables of a header row that has a title and an optional view-more
 * action. The title and the click listener are kept in protected fields, which subclasses set
 * through the two abstract setters. The three view references are final and are assigned once in
 * the constructor.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderViewMoreLayoutBinding extends ViewDataBinding {
  protected String mTitle;

  protected View.OnClickListener mViewMoreAction;

  public final ConstraintLayout subHeader;

  public final AppCompatTextView titleName;

  public final AppCompatImageView viewMore;

  protected HeaderViewMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout subHeader, AppCompatTextView titleName, AppCompatImageView viewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subHeader = subHeader;
    this.titleName = titleName;
    this.viewMore = viewMore;
  }

  public abstract void setTitle(String title);

  public abstract void setViewMoreAction(View.OnClickListener viewMoreAction);
}
