/*
 * Typed access to the board_item layout: the image and text views and the nested header and footer
 * bindings are exposed as final fields, and two bindable variables are held, the post and whether
 * it belongs to the current user. A concrete subclass implements the two setters. The static
 * inflate methods build R.layout.board_item through ViewDataBinding.inflateInternal, which returns
 * the binding subclass for that layout. Callers set the variables after inflation, and the views
 * change on the next rebind.
 */
package com.samsung.android.community.databinding;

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

import com.samsung.android.community.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class BoardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attachedFileThumbnailIV;

  @NonNull
  public final TextView bodyTV;

  @NonNull
  public final BoardItemFooterBinding footer;

  @NonNull
  public final BoardItemHeaderBinding header;

  @NonNull
  public final ImageView moreImageIconIV;

  @NonNull
  public final ImageView pinnedIV;

  @NonNull
  public final ConstraintLayout postItemView;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final ImageView videoIconIV;

  /**
   * Has no getter here, unlike mPost; setIsMyPost is the only way it is written.
   */
  @Bindable
  protected boolean mIsMyPost;

  @Bindable
  protected Post mPost;

  protected BoardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attachedFileThumbnailIV, TextView bodyTV, BoardItemFooterBinding footer,
      BoardItemHeaderBinding header, ImageView moreImageIconIV, ImageView pinnedIV,
      ConstraintLayout postItemView, TextView titleTV, ImageView videoIconIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachedFileThumbnailIV = attachedFileThumbnailIV;
    this.bodyTV = bodyTV;
    this.footer = footer;
    // Registers the footer as a contained binding so its rebind requests go through this parent
    // binding instead of being scheduled separately; the header gets the same treatment below.
    setContainedBinding(this.footer);
    this.header = header;
    setContainedBinding(this.header);
    this.moreImageIconIV = moreImageIconIV;
    this.pinnedIV = pinnedIV;
    this.postItemView = postItemView;
    this.titleTV = titleTV;
    this.videoIconIV = videoIconIV;
  }

  public abstract void setIsMyPost(boolean isMyPost);

  public abstract void setPost(Post post);

  public Post getPost() {
    return mPost;
  }

  @NonNull
  public static BoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set app-wide on DataBindingUtil, which may be null when none was
    // configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which concrete binding inflateInternal builds; the component is passed
    // through to it unchanged.
    return ViewDataBinding.<BoardItemBinding>inflateInternal(inflater, R.layout.board_item, root, attachToRoot, component);
  }
}
