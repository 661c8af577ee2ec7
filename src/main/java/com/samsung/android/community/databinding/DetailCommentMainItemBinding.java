/*
 * Gives the comment list item's layout to the AndroidX data binding library. inflate builds the
 * binding from that layout, the constructor keeps one reference per view, and the @Bindable fields
 * hold the state the layout's binding expressions read. Callers push state in through the setters;
 * getIsReadOnly is the only member that reads state back.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.community.ui.detail.CommentViewHolder;
import com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;

/**
 * View references and bindable state for a comment list item: content, time, like icon and count,
 * reply button and indent, option popup, writer mark and the included author info. The setters are abstract, so
 * the subclass decides what each one rebinds.
 */
public abstract class DetailCommentMainItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentCreateTime;

  @NonNull
  public final ConstraintLayout commentFooterLayout;

  @NonNull
  public final ImageView commentLikeIcon;

  @NonNull
  public final TextView commentLikeText;

  /**
   * This is a nested binding, not a view, so the author block's own views and variables are
   * reached through this object.
   */
  @NonNull
  public final CommentUserInfoBinding commentUserInfo;

  @NonNull
  public final LinearLayout likeButtonLayout;

  @NonNull
  public final ImageView optionPopup;

  @NonNull
  public final TextView replyButton;

  @NonNull
  public final Space replyIndent;

  @NonNull
  public final TextView writerText;

  /**
   * Each bindable field matches a BR id named without the m prefix; for example, mComment is
   * BR.comment, which is 2. The fields are protected so the subclass's setters can store a value
   * before asking for a rebind.
   */
  @Bindable
  protected DetailRecyclerViewAdapter mAdapter;

  @Bindable
  protected Comment mComment;

  @Bindable
  protected boolean mEnableReply;

  @Bindable
  protected CommentViewHolder mHolder;

  @Bindable
  protected boolean mIsReadOnly;

  @Bindable
  protected boolean mLike;

  @Bindable
  protected int mLikeCount;

  @Bindable
  protected int mPosition;

  @Bindable
  protected PostType mPostType;

  @Bindable
  protected boolean mSelected;

  @Bindable
  protected boolean mWriter;

  /**
   * _bindingComponent and _localFieldCount pass unchanged to ViewDataBinding. Several view
   * arguments share a type, such as the four TextViews, so swapping two of them in a call would
   * still compile but would wire the wrong view.
   */
  protected DetailCommentMainItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon, TextView commentContent, TextView commentCreateTime,
      ConstraintLayout commentFooterLayout, ImageView commentLikeIcon, TextView commentLikeText,
      CommentUserInfoBinding commentUserInfo, LinearLayout likeButtonLayout, ImageView optionPopup,
      TextView replyButton, Space replyIndent, TextView writerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.commentContent = commentContent;
    this.commentCreateTime = commentCreateTime;
    this.commentFooterLayout = commentFooterLayout;
    this.commentLikeIcon = commentLikeIcon;
    this.commentLikeText = commentLikeText;
    this.commentUserInfo = commentUserInfo;
    this.likeButtonLayout = likeButtonLayout;
    this.optionPopup = optionPopup;
    this.replyButton = replyButton;
    this.replyIndent = replyIndent;
    this.writerText = writerText;
  }

  public abstract void setAdapter(@Nullable DetailRecyclerViewAdapter adapter);

  public abstract void setComment(@Nullable Comment comment);

  public abstract void setEnableReply(boolean enableReply);

  public abstract void setHolder(@Nullable CommentViewHolder holder);

  public abstract void setIsReadOnly(boolean isReadOnly);

  /**
   * Returns whatever the subclass's setter last stored. It is false, the field's default, until a
   * value is set.
   */
  public boolean getIsReadOnly() {
    return mIsReadOnly;
  }

  public abstract void setLike(boolean like);

  public abstract void setLikeCount(int likeCount);

  public abstract void setPosition(int position);

  public abstract void setPostType(@Nullable PostType postType);

  public abstract void setSelected(boolean selected);

  public abstract void setWriter(boolean writer);

  /**
   * Passes DataBindingUtil's default component, so this gives the same result as the four-argument
   * form called with that component.
   */
  @NonNull
  public static DetailCommentMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailCommentMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates detail_comment_main_item and attaches it to root only when
    // attachToRoot is true. It returns a binding typed as this class, which requires that layout
    // to map to this binding.
    return ViewDataBinding.<DetailCommentMainItemBinding>inflateInternal(inflater, R.layout.detail_comment_main_item, root, attachToRoot, component);
  }
}
