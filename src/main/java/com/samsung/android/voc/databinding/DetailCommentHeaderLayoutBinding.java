/*
 * Declares the view holder for the comment-list header, made up of an accepted-solution header
 * frame, a comment count icon and number, a sort spinner and header text, along with a bindable
 * Post. Subclasses implement setPost, and the inflate methods build an instance from the
 * detail_comment_header_layout resource through the Data Binding library.
 */
package com.samsung.android.voc.databinding;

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

import com.samsung.android.voc.R;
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

  @NonNull
  public final TextView headerText;

  /**
   * The Post whose comment count drives the header; it changes only through setPost.
   */
  @Bindable
  protected Post mPost;

  protected DetailCommentHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedFrameLayout acceptedSoultionHeader, ImageView commentCountIcon, TextView commentCountNum,
      Spinner commentSortSpinner, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptedSoultionHeader = acceptedSoultionHeader;
    this.commentCountIcon = commentCountIcon;
    this.commentCountNum = commentCountNum;
    this.commentSortSpinner = commentSortSpinner;
    this.headerText = headerText;
  }

  public abstract void setPost(@Nullable Post post);

  @NonNull
  public static DetailCommentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailCommentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type; the component
    // may be null.
    return ViewDataBinding.<DetailCommentHeaderLayoutBinding>inflateInternal(inflater, R.layout.detail_comment_header_layout, root, attachToRoot, component);
  }
}
