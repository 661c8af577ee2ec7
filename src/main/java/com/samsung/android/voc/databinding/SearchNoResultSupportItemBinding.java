/*
 * Declares the typed handles for one support item row, an image and a title, and the text, click
 * listener and icon values that a subclass stores and applies through the three abstract setters.
 */
package com.samsung.android.voc.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchNoResultSupportItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ic;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected String mText;

  @Bindable
  protected View.OnClickListener mOnClick;

  @Bindable
  protected Drawable mIcon;

  /**
   * Passes the local field count to ViewDataBinding and keeps the two views that the subclass
   * resolved.
   */
  protected SearchNoResultSupportItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ic, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ic = ic;
    this.title = title;
  }

  public abstract void setText(@Nullable String Text);

  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  public abstract void setIcon(@Nullable Drawable Icon);
}
