/*
 * Concrete binding for board_item_contest. It maps twelve view slots with no included layouts and
 * observes no fields. setPost sets dirty bit 0x1, setIsActive 0x2, setIsMe 0x4, and invalidateAll
 * sets 0x10. The viewHolder setter raises no bit. executeBindings takes and clears the mask under
 * the lock. The post group (0x11) fills avatar, nickname, created time, title, like count, winner
 * icon, new badge and accessibility text. The enable group (0x16) turns the like icon and its
 * container on or off from isMe and isActive.
 */
package com.samsung.android.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.community.ui.board.BoardViewHolder;
import com.samsung.android.community.util.CountDisplayUtil;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

public class BoardItemContestBindingImpl extends BoardItemContestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // postItemView and thumbnail have ids but no expressions, so they get fixed slots 10 and 11.
    sViewsWithIds = new SparseIntArray();
          sViewsWithIds.put(R.id.postItemView, 10);
              sViewsWithIds.put(R.id.thumbnail, 11);
              }
        @NonNull
        private final android.widget.TextView mboundView9;

        public BoardItemContestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // mapBindings fills a twelve-element array that the private constructor unpacks by
            // index.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
        }
        private BoardItemContestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // A local field count of 0 means nothing is observed, which is why onFieldChange has
            // no cases.
            super(bindingComponent, root, 0
        , (com.samsung.android.voc.common.widget.RoundImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        );
            this.avatar.setTag(null);
            this.createdTime.setTag(null);
            this.iconThumbup.setTag(null);
            this.itemLayout.setTag(null);
            // The like-count text view has no id, so it is held privately and reached only through
            // slot 9.
            this.mboundView9 = (android.widget.TextView) bindings[9];
            this.mboundView9.setTag(null);
            this.newIV.setTag(null);
            this.nickname.setTag(null);
            this.thumbUp.setTag(null);
            this.title.setTag(null);
            this.winnerIcon.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x10 triggers both binding groups, since the 0x11 and 0x16 masks each
                    // include it.
                    mDirtyFlags = 0x10L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
        }

        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // Boolean variables are unboxed by the casts below, so isActive and isMe must be given
            // non-null values.
            if (BR.post == variableId) {
                setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
            }
            else if (BR.isActive == variableId) {
                setIsActive((boolean) variable);
            }
            else if (BR.isMe == variableId) {
                setIsMe((boolean) variable);
            }
            else if (BR.viewHolder == variableId) {
                setViewHolder((com.samsung.android.community.ui.contest.viewHolder.ContestPostViewHolder) variable);
            }
            else {
                // Unknown ids return false so callers can tell the variable was not applied.
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public void setPost(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post) {
            this.mPost = Post;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.post);
            super.requestRebind();
        }
        @Override
        public void setIsActive(boolean IsActive) {
            this.mIsActive = IsActive;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.isActive);
            super.requestRebind();
        }
        @Override
        public void setIsMe(boolean IsMe) {
            this.mIsMe = IsMe;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BR.isMe);
            super.requestRebind();
        }
        @Override
        public void setViewHolder(@Nullable com.samsung.android.community.ui.contest.viewHolder.ContestPostViewHolder ViewHolder) {
            // Stores the holder without raising a dirty bit, notifying or requesting a rebind, so
            // setting it alone schedules no view update.
            this.mViewHolder = ViewHolder;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
            }
            // With no observed fields this always returns false.
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // The lock makes setter calls made during binding mark the next pass instead of
                // being lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;
            boolean isActive = mIsActive;
            boolean isMe = mIsMe;
            java.lang.String postSubject = null;
            boolean postMyLikeFlag = false;
            int visibilityInt = 0;
            java.lang.String thumbUpTooltip = null;
            boolean userInfoModeratorFlag = false;
            java.lang.String postCreated = null;
            java.lang.String createdDisplayTime = null;
            java.lang.String likeCountText = null;
            java.lang.String userInfoNickname = null;
            java.lang.String likeCountDescription = null;
            java.lang.String userInfoAvatarUrl = null;
            boolean notIsMe = false;
            boolean likeEnabled = false;



            // 0x11 means post changed (0x1) or a full refresh (0x10).
            if ((dirtyFlags & 0x11L) != 0) {
                boolean postWinner = false;
                int postLikeCount = 0;
                UserInfo postUserInfo = null;

                    // With a null post, the strings stay null, the like count is 0 and both flags
                    // are false, so the winner icon is GONE and the like icon is unselected.
                    if (post != null) {
                        // read post.winner
                        postWinner = post.winner;
                        // read post.subject
                        postSubject = post.subject;
                        // read post.likeCount
                        postLikeCount = post.likeCount;
                        // read post.userInfo
                        postUserInfo = post.userInfo;
                        // read post.myLikeFlag
                        postMyLikeFlag = post.myLikeFlag;
                        // read post.created
                        postCreated = post.created;
                    }
                if((dirtyFlags & 0x11L) != 0) {
                    if(postWinner) {
                            // The winner branch bits only record which side was taken; the
                            // visibility itself is computed just below.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(postMyLikeFlag) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read post.winner ? View.VISIBLE : View.GONE
                    visibilityInt = ((postWinner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read getQuantityString(R.plurals.count_like, post.likeCount, post.likeCount)
                    likeCountDescription = mboundView9.getResources().getQuantityString(R.plurals.count_like, postLikeCount, postLikeCount);
                    // read CountDisplayUtil.getLikeCountText(context, post.likeCount)
                    likeCountText = CountDisplayUtil.getLikeCountText(getRoot().getContext(), postLikeCount);
                    // read getString(post.myLikeFlag ? R.string.tooltip_unlikes : R.string.tooltip_likes)
                    thumbUpTooltip = thumbUp.getResources().getString(postMyLikeFlag ? R.string.tooltip_unlikes : R.string.tooltip_likes);
                    long createdMillis = DateUtil.getMilliSecFromLithiumDate(postCreated);

                    // A null userInfo leaves the avatar URL and nickname null and the moderator
                    // flag false.
                    if (postUserInfo != null) {
                        // read post.userInfo.moderatorFlag
                        userInfoModeratorFlag = postUserInfo.moderatorFlag;
                        // read post.userInfo.avatarUrl
                        userInfoAvatarUrl = postUserInfo.avatarUrl;
                        // read post.userInfo.nickname
                        userInfoNickname = postUserInfo.nickname;
                    }
                    createdDisplayTime = DateUtil.getSimpleDisplayTime(createdMillis, true);
            }
            // 0x16 means isActive changed (0x2), isMe changed (0x4) or a full refresh.
            if ((dirtyFlags & 0x16L) != 0) {

                    // read !isMe
                    notIsMe = !isMe;
                if((dirtyFlags & 0x16L) != 0) {
                    if(notIsMe) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // the like buttons are enabled only on other users' posts
            if ((dirtyFlags & 0x16L) != 0 && notIsMe) {
                    // Example: isMe false and isActive true gives enabled; isMe true leaves
                    // likeEnabled false whatever isActive is.
                    likeEnabled = isActive;
            }
            // batch finished
            if ((dirtyFlags & 0x11L) != 0) {
                // The moderator flag is passed to the avatar loader together with the URL.
                DataBindingUtil.loadAvatarImg(this.avatar, userInfoAvatarUrl, userInfoModeratorFlag);
                TextViewBindingAdapter.setText(this.createdTime, createdDisplayTime);
                this.iconThumbup.setSelected(postMyLikeFlag);
                TextViewBindingAdapter.setText(this.mboundView9, likeCountText);
                // BoardViewHolder decides the new-badge visibility from the raw created string,
                // not from the parsed time.
                BoardViewHolder.setNewBadgeVisibility(this.newIV, postCreated);
                TextViewBindingAdapter.setText(this.nickname, userInfoNickname);
                TextViewBindingAdapter.setText(this.title, postSubject);
                this.winnerIcon.setVisibility(visibilityInt);
                    // read android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.DONUT
                    //noinspection AndroidLintNewApi
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.DONUT) {
                        // The like count view gets the plural description and the like container
                        // gets the tooltip text as its spoken description.
                        this.mboundView9.setContentDescription(likeCountDescription);
                        this.thumbUp.setContentDescription(thumbUpTooltip);
                    } 
                    // read android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                    //noinspection AndroidLintNewApi
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // Tooltip text exists only from API 26, so older devices get just the
                        // content description.
                        this.thumbUp.setTooltipText(thumbUpTooltip);
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                // The icon and its container are enabled together so both respond, or both stay
                // inert, as a unit.
                DataBindingUtil.setViewEnabled(this.iconThumbup, likeEnabled);
                DataBindingUtil.setViewEnabled(this.thumbUp, likeEnabled);
            }
        }
        /**
         * Starts as all ones; the constructor's invalidateAll replaces it with 0x10.
         */
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): post
            flag 1 (0x2L): isActive
            flag 2 (0x4L): isMe
            flag 3 (0x8L): viewHolder
            flag 4 (0x10L): null
            flag 5 (0x20L): !isMe ? isActive : false
            flag 6 (0x40L): !isMe ? isActive : false
            flag 7 (0x80L): post.myLikeFlag ? R.string.tooltip_unlikes : R.string.tooltip_likes
            flag 8 (0x100L): post.myLikeFlag ? R.string.tooltip_unlikes : R.string.tooltip_likes
            flag 9 (0x200L): post.winner ? View.VISIBLE : View.GONE
            flag 10 (0x400L): post.winner ? View.VISIBLE : View.GONE
        flag mapping end*/
}
