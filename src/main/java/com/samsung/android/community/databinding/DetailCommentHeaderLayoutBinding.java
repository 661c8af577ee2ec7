/*
 * Declares the view handles of the comment header layout and its single bindable Post, and
 * inflates that layout into a concrete binding. The three-argument inflate supplies the library's
 * default component to the deprecated four-argument overload, which calls inflateInternal with
 * R.layout.detail_comment_header_layout. setPost is left to the implementation, which turns the
 * post's comment count into header text and spinner visibility.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.widget.RoundedFrameLayout;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class DetailCommentHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundedFrameLayout acceptedSoultionHeader;

  @NonNull
  public final ImageView commentCountIcon;

  @NonNull
  public final TextView commentCountNum;

  @NonNull
  public final Spinner commentSortSpinner;

  /**
   * Holds the post whose comment count the header shows; it changes only through setPost.
   */
  @Bindable
  protected Post mPost;

  /**
   * Only stores the views the implementation resolved; no child binding is registered here.
   */
  protected DetailCommentHeaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedFrameLayout acceptedSoultionHeader, ImageView commentCountIcon,
      TextView commentCountNum, Spinner commentSortSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptedSoultionHeader = acceptedSoultionHeader;
    this.commentCountIcon = commentCountIcon;
    this.commentCountNum = commentCountNum;
    this.commentSortSpinner = commentSortSpinner;
  }

  public abstract void setPost(@Nullable Post post);

  @NonNull
  public static DetailCommentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailCommentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailCommentHeaderLayoutBinding>inflateInternal(inflater, R.layout.detail_comment_header_layout, root, attachToRoot, component);
  }
}
