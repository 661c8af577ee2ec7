/*
 * Binds one board list item layout. The abstract class holds typed references to the layout's
 * views, including nested header and footer bindings, and two bindable variables: a post, and a
 * flag for whether it is the user's own post. A concrete subclass implements the setters and
 * pushes the values into the views. The static inflate methods create that binding from the
 * board_item layout resource.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class BoardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attachedFileThumbnailIV;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView bodyTV;

  /**
   * Nested binding for the footer part of the item; the subclass forwards both the post and the
   * own-post flag to it.
   */
  @NonNull
  public final BoardItemFooterBinding footer;

  /**
   * Nested binding for the header part, which receives the same post as the footer.
   */
  @NonNull
  public final BoardItemHeaderBinding header;

  @NonNull
  public final ImageView moreImageIconIV;

  @NonNull
  public final ConstraintLayout postItemView;

  @NonNull
  public final ImageView videoIconIV;

  @Bindable
  protected boolean mIsMyPost;

  /**
   * Holds the last post passed to setPost. It is null until set, and getPost returns it as is.
   */
  @Bindable
  protected Post mPost;

  protected BoardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attachedFileThumbnailIV, ConstraintLayout bodyLayout, TextView bodyTV,
      BoardItemFooterBinding footer, BoardItemHeaderBinding header, ImageView moreImageIconIV,
      ConstraintLayout postItemView, ImageView videoIconIV) {
    // Each argument is a view or nested binding already found in the inflated tree; the
    // constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.attachedFileThumbnailIV = attachedFileThumbnailIV;
    this.bodyLayout = bodyLayout;
    this.bodyTV = bodyTV;
    this.footer = footer;
    this.header = header;
    this.moreImageIconIV = moreImageIconIV;
    this.postItemView = postItemView;
    this.videoIconIV = videoIconIV;
  }

  public abstract void setIsMyPost(boolean isMyPost);

  @Nullable
  public Post getPost() {
    return mPost;
  }

  public abstract void setPost(@Nullable Post Post);

  /**
   * Inflates with the default binding component from DataBindingUtil; the view is attached to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static BoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own binding component; the three-argument overload passes the default
   * one.
   */
  @NonNull
  @Deprecated
  public static BoardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BoardItemBinding>inflateInternal(inflater,
        com.samsung.android.voc.R.layout.board_item, root, attachToRoot, component);
  }
}
