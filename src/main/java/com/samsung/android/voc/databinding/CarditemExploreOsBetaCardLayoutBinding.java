/*
 * Declares the OS beta card's views, among them an included sub-header exposed through its own
 * FragmentExploreSubHeaderBinding, and one bindable OsBetaCardModel that a subclass accepts
 * through setBetaCardModel.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.OsBetaCardModel;

public abstract class CarditemExploreOsBetaCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View betaCardBackground;

  @NonNull
  public final FragmentExploreSubHeaderBinding betaHeader;

  @NonNull
  public final ImageView betaImage;

  @NonNull
  public final ImageView betaLogo;

  @NonNull
  public final TextView betaText;

  @Bindable
  protected OsBetaCardModel mBetaCardModel;

  protected CarditemExploreOsBetaCardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View betaCardBackground, FragmentExploreSubHeaderBinding betaHeader,
      ImageView betaImage, ImageView betaLogo, TextView betaText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.betaCardBackground = betaCardBackground;
    this.betaHeader = betaHeader;
    // setContainedBinding makes this binding the header's container, so rebind requests from the
    // header are carried out through this binding rather than on their own.
    setContainedBinding(this.betaHeader);
    this.betaImage = betaImage;
    this.betaLogo = betaLogo;
    this.betaText = betaText;
  }

  public abstract void setBetaCardModel(@Nullable OsBetaCardModel betaCardModel);
}
