/*
 * Declares the notice card binding: the close button, the image, the card layout and the title
 * view, all received at construction, plus the notice model, with setNoticeModel left to an
 * implementation.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.NoticeModel;

public abstract class CarditemDiscoverNoticeCardBinding extends ViewDataBinding {
  public final AppCompatImageButton closeButton;

  public final AppCompatImageView noticeCardImage;

  public final ConstraintLayout noticeCardLayout;

  public final AppCompatTextView noticeTitle;

  /**
   * Holds the model last given to setNoticeModel, possibly null; its title is what the
   * implementation shows.
   */
  @Bindable
  protected NoticeModel mNoticeModel;

  protected CarditemDiscoverNoticeCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton closeButton, AppCompatImageView noticeCardImage,
      ConstraintLayout noticeCardLayout, AppCompatTextView noticeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.noticeCardImage = noticeCardImage;
    this.noticeCardLayout = noticeCardLayout;
    this.noticeTitle = noticeTitle;
  }

  /**
   * The implementation stores the model, sets a dirty bit and requests a rebind.
   */
  public abstract void setNoticeModel(@Nullable NoticeModel noticeModel);
}
