/*
 * Typed access to the board_item_contest card: avatar, nickname, created time, title, thumbnail,
 * new badge, winner icon and the like control are exposed as final fields. Four bindable variables
 * are held: the post, isActive, isMe and a ContestPostViewHolder. The getters return the stored
 * fields, and a concrete subclass implements the setters. The inflate methods build
 * R.layout.board_item_contest through ViewDataBinding.inflateInternal. Unlike board_item, this
 * layout has no nested bindings, and the constructor only stores the views it receives.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.contest.viewHolder.ContestPostViewHolder;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class BoardItemContestBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView createdTime;

  @NonNull
  public final ImageView iconThumbup;

  @NonNull
  public final CardView itemLayout;

  @NonNull
  public final TextView newIV;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout postItemView;

  @NonNull
  public final ConstraintLayout thumbUp;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView winnerIcon;

  /**
   * Read by the binding for the title, author details, like state and winner icon.
   */
  @Bindable
  protected Post mPost;

  /**
   * Works together with mIsMe to decide whether the like controls are enabled.
   */
  @Bindable
  protected boolean mIsActive;

  @Bindable
  protected boolean mIsMe;

  @Bindable
  protected ContestPostViewHolder mViewHolder;

  /**
   * The views arrive already cast by the subclass constructor; none is registered as a contained
   * binding.
   */
  protected BoardItemContestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView avatar, TextView createdTime, ImageView iconThumbup, CardView itemLayout,
      TextView newIV, TextView nickname, ConstraintLayout postItemView, ConstraintLayout thumbUp,
      ImageView thumbnail, TextView title, ImageView winnerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.createdTime = createdTime;
    this.iconThumbup = iconThumbup;
    this.itemLayout = itemLayout;
    this.newIV = newIV;
    this.nickname = nickname;
    this.postItemView = postItemView;
    this.thumbUp = thumbUp;
    this.thumbnail = thumbnail;
    this.title = title;
    this.winnerIcon = winnerIcon;
  }

  public abstract void setPost(Post post);

  public Post getPost() {
    return mPost;
  }

  public abstract void setIsActive(boolean isActive);

  public boolean getIsActive() {
    return mIsActive;
  }

  public abstract void setIsMe(boolean isMe);

  public boolean getIsMe() {
    return mIsMe;
  }

  public abstract void setViewHolder(@Nullable ContestPostViewHolder viewHolder);

  @Nullable
  public ContestPostViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static BoardItemContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null when none was configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoardItemContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which concrete binding inflateInternal returns; the component is passed
    // through unchanged.
    return ViewDataBinding.<BoardItemContestBinding>inflateInternal(inflater, R.layout.board_item_contest, root, attachToRoot, component);
  }
}
