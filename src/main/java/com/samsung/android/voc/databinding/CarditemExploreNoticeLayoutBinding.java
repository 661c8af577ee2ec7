/*
 * Declares the notice card's views, namely a close button, a plain background View, an image, the
 * card's ConstraintLayout and a title, plus one bindable NoticeModel that a subclass accepts
 * through setNoticeModel. The views are handed in by the subclass constructor from the mapped
 * layout and assigned once.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.NoticeModel;

public abstract class CarditemExploreNoticeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View noticeCardBackground;

  @NonNull
  public final AppCompatImageView noticeCardImage;

  @NonNull
  public final ConstraintLayout noticeCardLayout;

  @NonNull
  public final TextView noticeTitle;

  @Bindable
  protected NoticeModel mNoticeModel;

  /**
   * Only the superclass call uses the field count; the five views are stored as given.
   */
  protected CarditemExploreNoticeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton closeButton, View noticeCardBackground,
      AppCompatImageView noticeCardImage, ConstraintLayout noticeCardLayout, TextView noticeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.noticeCardBackground = noticeCardBackground;
    this.noticeCardImage = noticeCardImage;
    this.noticeCardLayout = noticeCardLayout;
    this.noticeTitle = noticeTitle;
  }

  public abstract void setNoticeModel(@Nullable NoticeModel noticeModel);
}
