/*
 * Abstract binding for a board item's footer. It holds typed references to its like, comment,
 * read-count and status icon views, plus two bindable variables, a post and an own-post flag,
 * whose setters a subclass implements.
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

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class BoardItemFooterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accepted;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ImageView featured;

  @NonNull
  public final ImageView likeIV;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView likeTV;

  @NonNull
  public final ImageView pinnedIV;

  @NonNull
  public final TextView readCount;

  /**
   * Set by the parent board item binding whenever its own flag changes or everything is
   * invalidated.
   */
  @Bindable
  protected boolean mIsMyPost;

  /**
   * Receives the same post the parent binding gives its header, possibly null.
   */
  @Bindable
  protected Post mPost;

  protected BoardItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accepted, LinearLayout commentLayout, ImageView featured, ImageView likeIV,
      LinearLayout likeLayout, TextView likeTV, ImageView pinnedIV, TextView readCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accepted = accepted;
    this.commentLayout = commentLayout;
    this.featured = featured;
    this.likeIV = likeIV;
    this.likeLayout = likeLayout;
    this.likeTV = likeTV;
    this.pinnedIV = pinnedIV;
    this.readCount = readCount;
  }

  public abstract void setIsMyPost(boolean isMyPost);

  public abstract void setPost(@Nullable Post Post);
}
