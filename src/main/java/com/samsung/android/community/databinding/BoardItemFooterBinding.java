/*
 * Typed access to the footer layout that board_item includes: the bookmark icon, the comment and
 * like layouts and the like icon and text are exposed as final fields. It holds the post and
 * isMyPost variables. The parent board_item binding obtains this binding through its include
 * mapping and sets both variables during its own executeBindings, then runs this binding's pending
 * work. There are no getters for the variables, so they are only written from outside.
 */
package com.samsung.android.community.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class BoardItemFooterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookmarkIV;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ImageView likeIV;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView likeTV;

  @Bindable
  protected boolean mIsMyPost;

  @Bindable
  protected Post mPost;

  /**
   * Receives the views already mapped by the parent's include handling and only stores them.
   */
  protected BoardItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bookmarkIV, LinearLayout commentLayout, ImageView likeIV, LinearLayout likeLayout,
      TextView likeTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkIV = bookmarkIV;
    this.commentLayout = commentLayout;
    this.likeIV = likeIV;
    this.likeLayout = likeLayout;
    this.likeTV = likeTV;
  }

  /**
   * Implementations are called by the parent binding whenever its isMyPost changes or it refreshes
   * fully.
   */
  public abstract void setIsMyPost(boolean isMyPost);

  /**
   * Receives the same post object the parent binds, which may be null.
   */
  public abstract void setPost(Post post);
}
