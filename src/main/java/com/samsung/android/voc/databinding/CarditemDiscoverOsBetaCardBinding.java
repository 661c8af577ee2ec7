/*
 * Declares the OS beta card binding: an included header binding, two images and a text view, all
 * received at construction, plus the beta card model, with setBetaCardModel left to an
 * implementation.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.OsBetaCardModel;

public abstract class CarditemDiscoverOsBetaCardBinding extends ViewDataBinding {
  /**
   * This is a child binding object rather than a View; its root view is reached through the
   * binding.
   */
  public final CarditemDiscoverHeaderBinding betaHeader;

  public final AppCompatImageView betaImage;

  public final AppCompatImageView betaLogo;

  public final AppCompatTextView betaText;

  /**
   * Holds the model last given to setBetaCardModel, which may be null.
   */
  @Bindable
  protected OsBetaCardModel mBetaCardModel;

  protected CarditemDiscoverOsBetaCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CarditemDiscoverHeaderBinding betaHeader,
      AppCompatImageView betaImage, AppCompatImageView betaLogo, AppCompatTextView betaText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.betaHeader = betaHeader;
    this.betaImage = betaImage;
    this.betaLogo = betaLogo;
    this.betaText = betaText;
  }

  public abstract void setBetaCardModel(@Nullable OsBetaCardModel betaCardModel);
}
