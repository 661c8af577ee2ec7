package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

/**
 * Binding for one comment row in the user's community activity. It carries two variables, post and
 * comment, set through the abstract setters below.
 */
@SuppressWarnings("unchecked")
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
   * This is an included layout's binding, not a View. Its rebinding and lifecycle follow this
   * binding once it is registered by setContainedBinding.
   */
  @NonNull
  public final CommentUserInfoBinding commentUserInfo;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView time;

  /** The name of the post's board. */
  public final TextView categoryName;

  /**
   * Backing value for setPost. It stays null until set, so layout expressions must tolerate a null
   * post.
   */
  @Nullable
  protected Post mPost;

  /**
   * Backing value for setComment. It may be null, like mPost.
   */
  @Nullable
  protected Comment mComment;

  @NonNull
  public static MyCommunityCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater: The LayoutInflater object that can be used to inflate any views in the layout
   * @param root: The optional parent to be used for the inflated views' layout parameters
   * @param attachToRoot: True to attach the inflated views to the root ViewGroup, false otherwise
   * @param component: The DataBindingComponent that should be across all the data binding pieces
   * @return The MyCommunityCommentItemBinding for the inflated views
   */
  @Deprecated
  @NonNull
  public static MyCommunityCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyCommunityCommentItemBinding>inflateInternal(inflater, R.layout.my_community_comment_item, root, attachToRoot, component);
  }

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
    // Registers the included binding as a child so it is executed and lifecycle-bound together
    // with this one. The call reads the field, so it must follow the assignment above.
    setContainedBinding(this.commentUserInfo);
    this.divider = divider;
    this.feedbackIcon = feedbackIcon;
    this.postTitle = postTitle;
    this.rootLayout = rootLayout;
    this.time = time;
    this.categoryName = _root.findViewById(R.id.category_name);
  }

  /**
   * Implemented by the generated subclass. Null is accepted, as is null for setComment.
   */
  public abstract void setPost(@Nullable Post post);

  public abstract void setComment(@Nullable Comment comment);
}
