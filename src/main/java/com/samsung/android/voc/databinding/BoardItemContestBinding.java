/*
 * Binds one contest board item. The abstract class holds typed references to the layout's views,
 * including a nested thumbs-up binding, and four bindable variables: a post, an active flag, an
 * is-me flag and a view holder. A concrete subclass implements the setters and updates the views
 * from them. The static inflate methods build the binding from the board_item_contest layout
 * resource.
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

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.community.ui.contest.viewHolder.ContestPostViewHolder;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class BoardItemContestBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView body;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView createdTime;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView newIV;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout postinfo;

  @NonNull
  public final TextView readCount;

  /**
   * Nested binding for the thumbs-up area; the subclass passes it the post and the active flag.
   */
  @NonNull
  public final ContestThumbUpLayoutBinding thumbUpLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout userinfo;

  @NonNull
  public final ImageView winnerIcon;

  @NonNull
  public final ImageView winnerIconText;

  /**
   * Active flag, which the subclass forwards only to the thumbs-up binding.
   */
  @Bindable
  protected boolean mIsActive;

  /**
   * The subclass setter only stores this value; no view reads it while binding.
   */
  @Bindable
  protected boolean mIsMe;

  /**
   * Last post passed to setPost; may be null.
   */
  @Bindable
  protected Post mPost;

  /**
   * Like mIsMe, this is only stored by the subclass setter and is not read while binding.
   */
  @Bindable
  protected ContestPostViewHolder mViewHolder;

  protected BoardItemContestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView avatar, TextView body, ConstraintLayout bodyLayout, TextView createdTime,
      FrameLayout divider, ConstraintLayout itemLayout, TextView newIV, TextView nickname,
      ConstraintLayout postinfo, TextView readCount, ContestThumbUpLayoutBinding thumbUpLayout,
      ImageView thumbnail, TextView title, ConstraintLayout userinfo, ImageView winnerIcon,
      ImageView winnerIconText) {
    // Each argument is a view or nested binding already located in the inflated tree; the
    // constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.body = body;
    this.bodyLayout = bodyLayout;
    this.createdTime = createdTime;
    this.divider = divider;
    this.itemLayout = itemLayout;
    this.newIV = newIV;
    this.nickname = nickname;
    this.postinfo = postinfo;
    this.readCount = readCount;
    this.thumbUpLayout = thumbUpLayout;
    this.thumbnail = thumbnail;
    this.title = title;
    this.userinfo = userinfo;
    this.winnerIcon = winnerIcon;
    this.winnerIconText = winnerIconText;
  }

  public abstract void setIsActive(boolean isActive);

  public abstract void setIsMe(boolean isMe);

  public abstract void setPost(@Nullable Post Post);

  public abstract void setViewHolder(@Nullable ContestPostViewHolder ViewHolder);

  /**
   * Inflates with the default binding component from DataBindingUtil.
   */
  @NonNull
  public static BoardItemContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own binding component; the three-argument overload passes the default
   * one.
   */
  @NonNull
  @Deprecated
  public static BoardItemContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BoardItemContestBinding>inflateInternal(inflater,
        com.samsung.android.voc.R.layout.board_item_contest, root, attachToRoot, component);
  }
}
