/*
 * Gives typed access to the views of the community my-page layout: follower and following counts,
 * avatar, edit, follow and message buttons, nickname and rank text, a badge sub-binding, tab strip
 * and pager. It also declares one bindable MyPageViewModel. A concrete subclass supplies
 * setViewModel and the code that writes view-model data into these views. The constructor only
 * stores the view references it is given.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.community.mypage.MyPageViewModel;

public abstract class FragmentCommunityMyPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView FollowerCount;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final Button edit;

  /**
   * Its text and selected state both follow the user's follow flag in the subclass.
   */
  @NonNull
  public final Button follow;

  @NonNull
  public final ConstraintLayout followerLayout;

  /**
   * Receives the following count as text, in the same way as FollowerCount.
   */
  @NonNull
  public final TextView followingCount;

  @NonNull
  public final ConstraintLayout followingLayout;

  @NonNull
  public final TextView like;

  @NonNull
  public final LinearLayout likeSolutionCountLayout;

  @NonNull
  public final Button message;

  @NonNull
  public final ImageView messageBadgeDot;

  /**
   * Binding for an included badge layout rather than a plain view. The subclass registers it as a
   * contained binding and forwards invalidation, pending checks, the lifecycle owner and bind
   * passes to it.
   */
  @NonNull
  public final LayoutMypageBadgeBinding myPageBadgeLayout;

  /**
   * Shows the user's nickname, or a set-profile prompt string when the view model is null.
   */
  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout profileInfoLayout;

  @NonNull
  public final MembersProgressBar progressBar;

  /**
   * The subclass sets this view's text, colour, typeface and visibility from the user's level
   * info.
   */
  @NonNull
  public final TextView rank;

  /**
   * The subclass makes this visible only while the view model is null and hides it otherwise.
   */
  @NonNull
  public final TextView setProfileDescription;

  @NonNull
  public final TextView solution;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Null is a valid state here: the subclass then shows the empty-profile look instead of user
   * data.
   */
  @Bindable
  protected MyPageViewModel mViewModel;

  /**
   * The argument order must match the slot-to-view casts in the subclass constructor; each
   * reference is stored as given.
   */
  protected FragmentCommunityMyPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView FollowerCount, AppBarLayout appbarLayout, RoundImageView avatar,
      Barrier barrier, LinearLayout content, LinearLayout countLayout, Button edit, Button follow,
      ConstraintLayout followerLayout, TextView followingCount, ConstraintLayout followingLayout,
      TextView like, LinearLayout likeSolutionCountLayout, Button message, ImageView messageBadgeDot,
      LayoutMypageBadgeBinding myPageBadgeLayout, TextView nickname,
      ConstraintLayout profileInfoLayout, MembersProgressBar progressBar, TextView rank,
      TextView setProfileDescription, TextView solution, TabLayout tab, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.FollowerCount = FollowerCount;
    this.appbarLayout = appbarLayout;
    this.avatar = avatar;
    this.barrier = barrier;
    this.content = content;
    this.countLayout = countLayout;
    this.edit = edit;
    this.follow = follow;
    this.followerLayout = followerLayout;
    this.followingCount = followingCount;
    this.followingLayout = followingLayout;
    this.like = like;
    this.likeSolutionCountLayout = likeSolutionCountLayout;
    this.message = message;
    this.messageBadgeDot = messageBadgeDot;
    this.myPageBadgeLayout = myPageBadgeLayout;
    this.nickname = nickname;
    this.profileInfoLayout = profileInfoLayout;
    this.progressBar = progressBar;
    this.rank = rank;
    this.setProfileDescription = setProfileDescription;
    this.solution = solution;
    this.tab = tab;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable MyPageViewModel viewModel);

}
