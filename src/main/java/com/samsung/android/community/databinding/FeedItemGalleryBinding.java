/*
 * Declares the binding for the feed gallery card layout: it holds direct references to the card's
 * badges, counters, author views and thumbnail views, and the Post they display. Callers obtain a
 * concrete binding through inflate, which inflates R.layout.feed_item_gallery through the data
 * binding runtime and casts the result. They then call setPost, implemented by a concrete
 * subclass, to have the views refilled from the post.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

/**
 * Abstract because the concrete binding class produced for the layout supplies setPost and the
 * binding logic.
 */
public abstract class FeedItemGalleryBinding
  extends ViewDataBinding
{
  /**
   * Public final view fields let holders reach views without findViewById; each is fixed at
   * construction.
   */
  public final ImageView acceptedIV;
  public final ImageView attachedFileThumbnailIV;
  public final ImageView bookmarkIV;
  public final TextView commentCountTV;
  public final ImageView commentIconIV;
  public final LinearLayout commentLayout;
  public final TextView createdTimeTV;
  public final ImageView featuredIV;
  public final TextView forumTV;
  public final TextView likeCountTV;
  public final ImageView likeIconIV;
  public final LinearLayout likeLayout;
  public final ImageView moreImageIconIV;
  public final TextView newIV;
  public final TextView nickNameTV;
  public final ImageView pinnedIV;
  public final RoundImageView profileThumbNailIV;
  public final ImageView readCountIV;
  public final TextView readCountTV;
  public final View thumbNailMargin;
  public final TextView titleTV;
  public final ImageView videoIconIV;
  /**
   * Holds the last post handed to setPost; subclasses read it during binding.
   */
  protected Post mPost;
  
  /**
   * localFieldCount is passed to ViewDataBinding and sets how many observable fields the binding
   * tracks; the views arrive already located by the subclass.
   */
  protected FeedItemGalleryBinding(Object component, View root, int localFieldCount, ImageView acceptedIV, ImageView attachedFileThumbnailIV, ImageView bookmarkIV, TextView commentCountTV, ImageView commentIconIV, LinearLayout commentLayout, TextView createdTimeTV, ImageView featuredIV, TextView forumTV, TextView likeCountTV, ImageView likeIconIV, LinearLayout likeLayout, ImageView moreImageIconIV, TextView newIV, TextView nickNameTV, ImageView pinnedIV, RoundImageView profileThumbNailIV, ImageView readCountIV, TextView readCountTV, View thumbNailMargin, TextView titleTV, ImageView videoIconIV)
  {
    super(component, root, localFieldCount);
    this.acceptedIV = acceptedIV;
    this.attachedFileThumbnailIV = attachedFileThumbnailIV;
    this.bookmarkIV = bookmarkIV;
    this.commentCountTV = commentCountTV;
    this.commentIconIV = commentIconIV;
    this.commentLayout = commentLayout;
    this.createdTimeTV = createdTimeTV;
    this.featuredIV = featuredIV;
    this.forumTV = forumTV;
    this.likeCountTV = likeCountTV;
    this.likeIconIV = likeIconIV;
    this.likeLayout = likeLayout;
    this.moreImageIconIV = moreImageIconIV;
    this.newIV = newIV;
    this.nickNameTV = nickNameTV;
    this.pinnedIV = pinnedIV;
    this.profileThumbNailIV = profileThumbNailIV;
    this.readCountIV = readCountIV;
    this.readCountTV = readCountTV;
    this.thumbNailMargin = thumbNailMargin;
    this.titleTV = titleTV;
    this.videoIconIV = videoIconIV;
  }
  
  /**
   * Uses the app-wide default DataBindingComponent, so it matches the deprecated overload with
   * getDefaultComponent().
   */
  public static FeedItemGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static FeedItemGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
  {
    // The cast assumes the layout resource is bound to this class; inflateInternal returns the
    // generic binding type.
    return (FeedItemGalleryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.feed_item_gallery, root, attachToRoot, component);
  }
  
  /**
   * Implementations store the post and schedule a rebind; a null post is passed through to them.
   */
  public abstract void setPost(Post post);
}
