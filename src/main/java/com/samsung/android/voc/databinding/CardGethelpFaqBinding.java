/*
 * Declares the FAQ card's views (card container, button and header) and the flag that decides
 * whether the card shows. Subclasses supply setIsShowFaqCard to store that flag and bind it.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardGethelpFaqBinding extends ViewDataBinding {
  @NonNull
  public final CardView contentsCard;

  @NonNull
  public final Button faqBtn;

  @NonNull
  public final AppCompatTextView header;

  /**
   * Holds the last value given to setIsShowFaqCard, and the subclass reads it when it binds.
   */
  protected boolean mIsShowFaqCard;

  protected CardGethelpFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView contentsCard, Button faqBtn, AppCompatTextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentsCard = contentsCard;
    this.faqBtn = faqBtn;
    this.header = header;
  }

  public abstract void setIsShowFaqCard(boolean isShowFaqCard);
}
