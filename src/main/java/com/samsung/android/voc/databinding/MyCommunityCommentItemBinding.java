/*
 * Holds typed references to the views of the my_community_comment_item layout, including the
 * nested binding of the included user-info layout, and declares the comment and post variables the
 * subclass binds. The subclass takes the post title, comment body and user info from the comment
 * and falls back to the post for each one that is missing. inflate hands the layout resource to
 * ViewDataBinding.inflateInternal.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class MyCommunityCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView attachedImageList;

  @NonNull
  public final TextView commentBody;

  @NonNull
  public final FrameLayout commentBodyLayout;

  @NonNull
  public final TextView commentSearchBody;

  /**
   * This is the binding of the included user-info layout, not a View; the subclass sets its user
   * info and runs its bindings along with its own.
   */
  @NonNull
  public final CommentUserInfoBinding commentUserInfo;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final TextView postTitle;

  /**
   * Root view of the layout, held in slot 0 of the subclass's binding array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView time;

  @Bindable
  protected Comment mComment;

  /**
   * Supplies the fallback body, subject and user info when the comment lacks them.
   */
  @Bindable
  protected Post mPost;

  protected MyCommunityCommentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView attachedImageList, TextView commentBody,
      FrameLayout commentBodyLayout, TextView commentSearchBody,
      CommentUserInfoBinding commentUserInfo, View divider, ImageView feedbackIcon,
      TextView postTitle, ConstraintLayout rootLayout, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachedImageList = attachedImageList;
    this.commentBody = commentBody;
    this.commentBodyLayout = commentBodyLayout;
    this.commentSearchBody = commentSearchBody;
    this.commentUserInfo = commentUserInfo;
    this.divider = divider;
    this.feedbackIcon = feedbackIcon;
    this.postTitle = postTitle;
    this.rootLayout = rootLayout;
    this.time = time;
  }

  public abstract void setComment(@Nullable Comment comment);

  /**
   * Implemented by the subclass. executeBindings reads both fields on every pass, so the views end
   * up reflecting the latest comment and post whichever is set first.
   */
  public abstract void setPost(@Nullable Post post);

  @NonNull
  public static MyCommunityCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyCommunityCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyCommunityCommentItemBinding>inflateInternal(inflater, R.layout.my_community_comment_item, root, attachToRoot, component);
  }

}
