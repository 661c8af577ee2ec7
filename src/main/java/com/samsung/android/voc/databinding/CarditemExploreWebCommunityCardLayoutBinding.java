/*
 * Declares the bindable shape of the web community card. It holds a background view, a bottom
 * Space, an entrance image and text, and the bound WebCommunityCardModel. The sub-header is its
 * own FragmentExploreSubHeaderBinding, and the constructor registers it through
 * setContainedBinding so that its pending bindings run along with this one.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.WebCommunityCardModel;

public abstract class CarditemExploreWebCommunityCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View communityCardBackground;

  @NonNull
  public final Space communityCardBottom;

  @NonNull
  public final FragmentExploreSubHeaderBinding communityHeader;

  @NonNull
  public final TextView entraceText;

  @NonNull
  public final ImageView entranceImage;

  /**
   * Marked Bindable; a subclass stores it in setCardModel and reads it when it rebinds.
   */
  @Bindable
  protected WebCommunityCardModel mCardModel;

  protected CarditemExploreWebCommunityCardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View communityCardBackground, Space communityCardBottom,
      FragmentExploreSubHeaderBinding communityHeader, TextView entraceText,
      ImageView entranceImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityCardBackground = communityCardBackground;
    this.communityCardBottom = communityCardBottom;
    this.communityHeader = communityHeader;
    setContainedBinding(this.communityHeader);
    this.entraceText = entraceText;
    this.entranceImage = entranceImage;
  }

  /**
   * Takes a nullable card model; a subclass stores it and schedules the rebind.
   */
  public abstract void setCardModel(@Nullable WebCommunityCardModel cardModel);
}
