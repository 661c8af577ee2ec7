/*
 * Declares the view handles and bindable variables of the accepted-solution comment layout, and
 * inflates that layout into a concrete binding. The three-argument inflate passes the library's
 * default component to the four-argument overload, which calls inflateInternal with
 * R.layout.detail_comment_accepted_solution. The abstract setters are left to the implementing
 * subclass, which performs the actual view updates. The constructor registers the nested
 * commentUserInfo binding as contained, so it is tracked together with this one.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.detail.AcceptedSolutionCommentViewHolder;
import com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;

public abstract class DetailCommentAcceptedSolutionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentCreateTime;

  @NonNull
  public final CommentUserInfoBinding commentUserInfo;

  /**
   * Set through setPosition; the implementation compares it with zero to decide whether
   * mboundView2 can show.
   */
  @Bindable
  protected int mPosition;

  /**
   * Supplies the creation time, user info and parent flag that the implementation reads.
   */
  @Bindable
  protected Comment mComment;

  /**
   * Like mAdapter below, only stored by its setter; no rebind follows a change.
   */
  @Bindable
  protected AcceptedSolutionCommentViewHolder mHolder;

  @Bindable
  protected DetailRecyclerViewAdapter mAdapter;

  protected DetailCommentAcceptedSolutionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkIcon, TextView commentContent,
      TextView commentCreateTime, CommentUserInfoBinding commentUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.commentContent = commentContent;
    this.commentCreateTime = commentCreateTime;
    this.commentUserInfo = commentUserInfo;
    setContainedBinding(this.commentUserInfo);
  }

  public abstract void setPosition(int position);

  public abstract void setComment(@Nullable Comment comment);

  public abstract void setHolder(
      @Nullable AcceptedSolutionCommentViewHolder holder);

  public abstract void setAdapter(@Nullable DetailRecyclerViewAdapter adapter);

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
