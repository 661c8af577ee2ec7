/*
 * Declares the bindable shape of a recent gallery item card. It holds final references to the
 * author layout, featured icon, avatar and image views, name and subject texts, and keeps the
 * bound CommunityPostModel. The constructor passes the observed local field count on to
 * ViewDataBinding and keeps the views it receives. A subclass supplies setPost, which stores the
 * post and schedules the rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.home.model.CommunityPostModel;

public abstract class CarditemExploreRecentGalaxyGalleryItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout authorLayout;

  @NonNull
  public final ImageView featuredIcon;

  @NonNull
  public final RoundImageView galleryAvatar;

  @NonNull
  public final RoundImageView galleryImage;

  @NonNull
  public final TextView galleryName;

  @NonNull
  public final TextView gallerySubject;

  /**
   * Marked Bindable so that changes to it can be reported as a property change; the subclass reads
   * it during its rebind.
   */
  @Bindable
  protected CommunityPostModel mPost;

  protected CarditemExploreRecentGalaxyGalleryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout authorLayout, ImageView featuredIcon,
      RoundImageView galleryAvatar, RoundImageView galleryImage, TextView galleryName,
      TextView gallerySubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorLayout = authorLayout;
    this.featuredIcon = featuredIcon;
    this.galleryAvatar = galleryAvatar;
    this.galleryImage = galleryImage;
    this.galleryName = galleryName;
    this.gallerySubject = gallerySubject;
  }

  /**
   * Takes a nullable post; a null post leaves the card's fields at their defaults on the next
   * bind.
   */
  public abstract void setPost(@Nullable CommunityPostModel post);
}
