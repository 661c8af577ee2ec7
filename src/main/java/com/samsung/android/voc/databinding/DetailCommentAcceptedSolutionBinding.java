/*
 * Declares the views of an accepted-solution comment in a post detail list: a check icon, the
 * comment text, its creation time and a footer, plus a nested CommentUserInfoBinding for the
 * author block. It has four bindable inputs: the list adapter, the Comment, the owning view holder
 * and the row position. Each is set through an abstract setter that the concrete subclass
 * implements to store the value and schedule a rebind. The inflate overloads build it from
 * R.layout.detail_comment_accepted_solution.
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

import com.samsung.android.voc.R;
import com.samsung.android.voc.community.ui.detail.AcceptedSolutionCommentViewHolder;
import com.samsung.android.voc.community.ui.detail.DetailRecyclerViewAdapter;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;

public abstract class DetailCommentAcceptedSolutionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentCreateTime;

  @NonNull
  public final ConstraintLayout commentFooterLayout;

  /**
   * A child binding rather than a plain view, so the author block's own views and variables are
   * reached through this field.
   */
  @NonNull
  public final CommentUserInfoBinding commentUserInfo;

  @Bindable
  protected DetailRecyclerViewAdapter mAdapter;

  @Bindable
  protected Comment mComment;

  @Bindable
  protected AcceptedSolutionCommentViewHolder mHolder;

  /**
   * Primitive int, so it reads 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  /**
   * Views come already resolved from the subclass, including the child binding for the user-info
   * block.
   */
  protected DetailCommentAcceptedSolutionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkIcon, TextView commentContent, TextView commentCreateTime,
      ConstraintLayout commentFooterLayout, CommentUserInfoBinding commentUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.commentContent = commentContent;
    this.commentCreateTime = commentCreateTime;
    this.commentFooterLayout = commentFooterLayout;
    this.commentUserInfo = commentUserInfo;
  }

  public abstract void setAdapter(@Nullable DetailRecyclerViewAdapter adapter);

  public abstract void setComment(@Nullable Comment comment);

  public abstract void setHolder(@Nullable AcceptedSolutionCommentViewHolder holder);

  /**
   * Takes a primitive, so unlike the other three setters it cannot be given null.
   */
  public abstract void setPosition(int position);

  @NonNull
  public static DetailCommentAcceptedSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailCommentAcceptedSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailCommentAcceptedSolutionBinding>inflateInternal(inflater, R.layout.detail_comment_accepted_solution, root, attachToRoot, component);
  }
}
