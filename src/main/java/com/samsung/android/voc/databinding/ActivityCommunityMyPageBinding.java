/*
 * Binds the community my-page screen. The constructor pulls 28 views from the inflated layout by
 * index, and executeBindings copies a MyPageViewModel's user response into those views. Changes
 * arrive through setViewModel (or setVariable with id 41), through invalidateAll, or when the
 * included badge binding reports a field change; each path sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings takes and clears those bits under the lock, computes every value, and
 * writes to views only when the view-model or invalidate bit is set. It then always runs the badge
 * binding's own pending work.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.voc.binding.DataBindingUtil;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.community.mypage.MyPageViewModel;
import com.samsung.android.voc.data.lithium.userinfo.LevelInfo;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.data.lithium.userinfo.UserInfoResp;
import com.samsung.android.voc.myproduct.tracking.ServiceHistoryDetailFragment;

public class ActivityCommunityMyPageBinding extends ViewDataBinding {
   @Nullable
   private static final IncludedLayouts sIncludes = new IncludedLayouts(28);
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   public final TextView FollowerCount;
   @NonNull
   public final AppBarLayout appBarLayout;
   @NonNull
   public final RoundImageView avatar;
   @NonNull
   public final TextView commentCount;
   @NonNull
   public final ConstraintLayout commentLayout;
   @Nullable
   public final LayoutMypageBadgeBinding myPageBadgeLayout;
   @NonNull
   public final LinearLayout countLayout;
   @NonNull
   public final TextView follow;
   @NonNull
   public final ConstraintLayout followerLayout;
   @NonNull
   public final TextView followingCount;
   @NonNull
   public final ConstraintLayout followingLayout;
   @NonNull
   public final FrameLayout fragmentCoupon;
   @NonNull
   public final TextView like;
   @NonNull
   public final LinearLayout likeSolutionCountLayout;
   @NonNull
   private final ConstraintLayout contentLayout;
   @NonNull
   private final ImageView likeIcon;
   @NonNull
   private final ImageView solutionIcon;
   @NonNull
   public final TextView nickname;
   @NonNull
   public final TextView postCount;
   @NonNull
   public final ConstraintLayout postLayout;
   @NonNull
   public final ConstraintLayout profileInfoLayout;
   @NonNull
   public final TextView rank;
   @NonNull
   public final TextView setProfileDescription;
   @NonNull
   private final CoordinatorLayout rootLayout;
   @NonNull
   public final TextView solution;
   @NonNull
   public final TabLayout tab;
   @Nullable
   private MyPageViewModel mViewModel;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final ViewPager viewpager;
   // bit 0: badge layout changed, bit 1: view model changed, bit 2: invalidate all
   private long mDirtyFlags = -1L;

   public ActivityCommunityMyPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // The 1 tells the base class that this binding observes one local field, the badge layout,
      // which reaches onFieldChange as id 0.
      super(bindingComponent, root, 1);
      // Slots 0 to 13 are views located by binding tags, and those tags are reset to null below
      // once each view is captured; slots 14 to 27 come from sViewsWithIds and keep their tags.
      Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
      this.FollowerCount = (TextView)bindings[11];
      this.FollowerCount.setTag((Object)null);
      this.appBarLayout = (AppBarLayout)bindings[14];
      this.avatar = (RoundImageView)bindings[2];
      this.avatar.setTag((Object)null);
      this.commentCount = (TextView)bindings[10];
      this.commentCount.setTag((Object)null);
      this.commentLayout = (ConstraintLayout)bindings[21];
      this.countLayout = (LinearLayout)bindings[19];
      this.follow = (TextView)bindings[6];
      this.follow.setTag((Object)null);
      this.followerLayout = (ConstraintLayout)bindings[22];
      this.followingCount = (TextView)bindings[12];
      this.followingCount.setTag((Object)null);
      this.followingLayout = (ConstraintLayout)bindings[23];
      this.fragmentCoupon = (FrameLayout)bindings[24];
      this.like = (TextView)bindings[17];
      this.likeSolutionCountLayout = (LinearLayout)bindings[16];
      this.rootLayout = (CoordinatorLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.contentLayout = (ConstraintLayout)bindings[1];
      this.contentLayout.setTag((Object)null);
      this.likeIcon = (ImageView)bindings[7];
      this.likeIcon.setTag((Object)null);
      this.solutionIcon = (ImageView)bindings[8];
      this.solutionIcon.setTag((Object)null);
      this.myPageBadgeLayout = (LayoutMypageBadgeBinding)bindings[13];
      // Links the included badge binding to this binding as its container.
      this.setContainedBinding(this.myPageBadgeLayout);
      this.nickname = (TextView)bindings[3];
      this.nickname.setTag((Object)null);
      this.postCount = (TextView)bindings[9];
      this.postCount.setTag((Object)null);
      this.postLayout = (ConstraintLayout)bindings[20];
      this.profileInfoLayout = (ConstraintLayout)bindings[15];
      this.rank = (TextView)bindings[4];
      this.rank.setTag((Object)null);
      this.setProfileDescription = (TextView)bindings[5];
      this.setProfileDescription.setTag((Object)null);
      this.solution = (TextView)bindings[18];
      this.tab = (TabLayout)bindings[26];
      this.toolbar = (Toolbar)bindings[25];
      this.viewpager = (ViewPager)bindings[27];
      // Stores this binding on the root view so it can be looked up from that view later.
      this.setRootTag(root);
      // Forces a full first bind: it sets the invalidate bit, invalidates the badge and schedules
      // executeBindings.
      this.invalidateAll();
   }

   @NonNull
   public static ActivityCommunityMyPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // Accepts only a root carrying the layout's expected tag; any other tag, including null,
      // raises a RuntimeException naming the tag.
      if ("layout/activity_community_my_page_0".equals(view.getTag())) {
         return new ActivityCommunityMyPageBinding(bindingComponent, view);
      } else {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
   }

   /**
    * Only field id 0 from the badge binding counts as a change. It sets the value-1 bit, which
    * lies outside the 6 mask used in executeBindings, so this binding's own views are not
    * rewritten, but the badge is still executed at the end.
    */
   private boolean onChangeMyPageBadgeLayout(LayoutMypageBadgeBinding badgeLayout, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Snapshot and clear the bits under the lock so that bits set by another thread during the
      // bind are kept for the next pass.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      int commentCountValue = 0;
      String nicknameText = null;
      String commentCountText = null;
      String postCountText = null;
      String followerCountText = null;
      int postCountValue = 0;
      UserInfoResp userInfoResp = null;
      boolean viewModelIsNull = false;
      String userNickname = null;
      int followingCountValue = 0;
      int descriptionVisibility = 0;
      String followText = null;
      UserInfo userInfo = null;
      boolean moderatorFlag = false;
      boolean viewModelIsNotNull = false;
      int rankVisibility = 0;
      String avatarUrl = null;
      String levelName = null;
      boolean levelDisplaying = false;
      boolean followFlag = false;
      String followingCountText = null;
      int followerCountValue = 0;
      Drawable solutionDrawable = null;
      Drawable likeDrawable = null;
      LevelInfo levelInfo = null;
      MyPageViewModel viewModel = this.mViewModel;
      // Mask 6 covers the view-model bit (2) and the invalidate bit (4). For example, after
      // setViewModel the bits are 2, 2 & 6 is nonzero, and everything below is recomputed.
      if ((6L & dirtyFlags) != 0L) {
         if (viewModel != null) {
            userInfoResp = viewModel.userInfo;
         }

         if (viewModel == null) {
            viewModelIsNull = true;
         } else {
            viewModelIsNull = false;
         }

         if (viewModel != null) {
            viewModelIsNotNull = true;
         } else {
            viewModelIsNotNull = false;
         }

         // The extra bits ORed in here exist only in the local copy and select which values are
         // read later; bit 8 gates the nickname read and bit 64 gates the level-display read.
         if ((dirtyFlags & 6L) != 0L) {
            if (viewModelIsNull) {
               dirtyFlags |= 16L | 256L | 16384L | 65536L;
            } else {
               dirtyFlags |= 8L | 128L | 8192L | 32768L;
            }
         }

         if ((dirtyFlags & 6L) != 0L) {
            if (viewModelIsNotNull) {
               dirtyFlags |= 64L;
            } else {
               dirtyFlags |= 32L;
            }
         }

         // With no response every count stays 0, so each count view shows "0".
         if (userInfoResp != null) {
            commentCountValue = userInfoResp.getCommentCount();
            postCountValue = userInfoResp.getPostCount();
            followingCountValue = userInfoResp.getFollowingCount();
            userInfo = userInfoResp.getUserInfo();
            followerCountValue = userInfoResp.getFollowerCount();
         }

         // 0 and 8 are View.VISIBLE and View.GONE, so the set-profile description shows only when
         // there is no view model.
         if (viewModelIsNull) {
            descriptionVisibility = 0;
         } else {
            descriptionVisibility = 8;
         }

         // Both icons switch resources on whether a view model is present; the resource ids are
         // used as given.
         if (viewModelIsNull) {
            solutionDrawable = getDrawableFromResource(this.solutionIcon, 2130838407);
         } else {
            solutionDrawable = getDrawableFromResource(this.solutionIcon, 2130838406);
         }

         if (viewModelIsNull) {
            likeDrawable = getDrawableFromResource(this.likeIcon, 2130838402);
         } else {
            likeDrawable = getDrawableFromResource(this.likeIcon, 2130838401);
         }

         commentCountText = String.valueOf(commentCountValue);
         postCountText = String.valueOf(postCountValue);
         followingCountText = String.valueOf(followingCountValue);
         followerCountText = String.valueOf(followerCountValue);
         // A null userInfo leaves moderatorFlag and followFlag false and avatarUrl and levelInfo
         // null, and these values are still passed to the views below.
         if (userInfo != null) {
            moderatorFlag = userInfo.moderatorFlag;
            avatarUrl = userInfo.avatarUrl;
            followFlag = userInfo.followFlag;
            levelInfo = userInfo.levelInfo;
         }

         if ((dirtyFlags & 6L) != 0L) {
            if (followFlag) {
               dirtyFlags |= 1024L;
            } else {
               dirtyFlags |= 512L;
            }
         }

         // Picks one of two string resources by the follow flag, which is false whenever userInfo
         // is missing.
         if (followFlag) {
            followText = this.follow.getResources().getString(2131362516);
         } else {
            followText = this.follow.getResources().getString(2131362515);
         }

         if (levelInfo != null) {
            levelName = levelInfo.levelName;
         }
      }

      // Reached only when bit 8 was set, that is, when a view model exists; a null userInfo leaves
      // the nickname null.
      if ((dirtyFlags & 8L) != 0L && userInfo != null) {
         userNickname = userInfo.nickname;
      }

      // Reached only when bit 64 was set, that is, when a view model exists; otherwise
      // levelDisplaying stays false.
      if ((dirtyFlags & 64L) != 0L && userInfo != null) {
         levelDisplaying = userInfo.isLevelDisplaying();
      }

      // Without a view model the nickname shows a fixed resource string. The rank shows only when
      // a view model exists and the user reports level display; a null view model gives showRank
      // false and rankVisibility 8.
      if ((dirtyFlags & 6L) != 0L) {
         if (viewModelIsNull) {
            nicknameText = this.nickname.getResources().getString(2131363439);
         } else {
            nicknameText = userNickname;
         }

         boolean showRank;
         if (viewModelIsNotNull) {
            showRank = levelDisplaying;
         } else {
            showRank = false;
         }

         if ((dirtyFlags & 6L) != 0L) {
            if (showRank) {
               dirtyFlags |= 4096L;
            } else {
               dirtyFlags |= 2048L;
            }
         }

         if (showRank) {
            rankVisibility = 0;
         } else {
            rankVisibility = 8;
         }
      }

      // Views are written only for the view-model or invalidate bits. The rank text is set even
      // when the rank is hidden, and it may be null.
      if ((dirtyFlags & 6L) != 0L) {
         TextViewBindingAdapter.setText(this.FollowerCount, followerCountText);
         // The avatar loader receives the URL together with the moderator flag, both possibly at
         // their defaults when userInfo is null.
         DataBindingUtil.loadAvatarImg(this.avatar, avatarUrl, moderatorFlag);
         TextViewBindingAdapter.setText(this.commentCount, commentCountText);
         // The follow view's state is set by a static helper with the follow flag, and its text is
         // set after that.
         ServiceHistoryDetailFragment.selected(this.follow, followFlag);
         TextViewBindingAdapter.setText(this.follow, followText);
         TextViewBindingAdapter.setText(this.followingCount, followingCountText);
         ImageViewBindingAdapter.setImageDrawable(this.likeIcon, likeDrawable);
         ImageViewBindingAdapter.setImageDrawable(this.solutionIcon, solutionDrawable);
         TextViewBindingAdapter.setText(this.nickname, nicknameText);
         TextViewBindingAdapter.setText(this.postCount, postCountText);
         TextViewBindingAdapter.setText(this.rank, levelName);
         this.rank.setVisibility(rankVisibility);
         this.setProfileDescription.setVisibility(descriptionVisibility);
      }

      // Always runs, so badge changes that only set the value-1 bit are still applied.
      executeBindingsOn(this.myPageBadgeLayout);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if (this.myPageBadgeLayout.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, since the invalidate bit alone makes executeBindings redo
         // every view.
         this.mDirtyFlags = 4L;
      }

      this.myPageBadgeLayout.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field 0 is the badge layout counted in the constructor; any other id is ignored and
      // returns false.
      switch(localFieldId) {
      case 0:
         return this.onChangeMyPageBadgeLayout((LayoutMypageBadgeBinding)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Id 41 is the only variable this binding accepts. It is routed to setViewModel and returns
      // true; any other id returns false and changes nothing.
      if (41 == variableId) {
         this.setViewModel((MyPageViewModel)variable);
         return true;
      } else {
         return false;
      }
   }

   public void setViewModel(@Nullable MyPageViewModel viewModel) {
      // Only the dirty bit is guarded by the lock, not the field write. Notifying id 41 tells
      // observers of this binding about the change before the rebind is requested.
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(41);
      super.requestRebind();
   }

   static {
      // Slot 1, the content layout, holds the include of layout_mypage_badge, whose binding goes
      // into slot 13.
      sIncludes.setIncludes(1, new String[]{"layout_mypage_badge"}, new int[]{13}, new int[]{2130968965});
      // Each id here maps to the slot the constructor casts; for example, the comment, follower
      // and following layouts go to slots 21, 22 and 23.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131886323, 14);
      sViewsWithIds.put(2131886324, 15);
      sViewsWithIds.put(2131886329, 16);
      sViewsWithIds.put(2131886330, 17);
      sViewsWithIds.put(2131886331, 18);
      sViewsWithIds.put(2131886332, 19);
      sViewsWithIds.put(2131886333, 20);
      sViewsWithIds.put(R.id.comment_layout, 21);
      sViewsWithIds.put(R.id.follower_layout, 22);
      sViewsWithIds.put(R.id.following_layout, 23);
      sViewsWithIds.put(2131886340, 24);
      sViewsWithIds.put(com.samsung.android.loyalty.R.id.toolbar, 25);
      sViewsWithIds.put(2131886341, 26);
      sViewsWithIds.put(2131886342, 27);
   }
}
