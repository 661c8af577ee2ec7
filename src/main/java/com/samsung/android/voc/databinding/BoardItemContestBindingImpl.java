/*
 * Keeps a contest board item's views in step with its post and active flag through dirty bits.
 * setPost and setIsActive set a bit and request a rebind, while setIsMe and setViewHolder only
 * store the value. executeBindings takes and clears the bits, then derives display text for title,
 * nickname, read count and creation time from the post. It also loads the avatar, sets the new
 * badge, and forwards the post and active flag to the thumbs-up binding before running it.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.community.ui.board.BoardViewHolder;
import com.samsung.android.voc.community.util.CountDisplayUtil;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class BoardItemContestBindingImpl extends BoardItemContestBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The tree maps to 16 binding slots; the root, slot 0, includes the thumbs-up layout at slot
    // 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0, 
            new String[] {"contest_thumb_up_layout"},
            new int[] {7},
            new int[] {com.samsung.android.voc.R.layout.contest_thumb_up_layout});
    // Views found by id, stored in slots 8 to 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.samsung.android.voc.R.id.userinfo, 8);
    sViewsWithIds.put(com.samsung.android.voc.R.id.winner_icon_text, 9);
    sViewsWithIds.put(com.samsung.android.voc.R.id.postinfo, 10);
    sViewsWithIds.put(com.samsung.android.voc.R.id.divider, 11);
    sViewsWithIds.put(com.samsung.android.voc.R.id.body_layout, 12);
    sViewsWithIds.put(com.samsung.android.voc.R.id.thumbnail, 13);
    sViewsWithIds.put(com.samsung.android.voc.R.id.body, 14);
    sViewsWithIds.put(com.samsung.android.voc.R.id.winner_icon, 15);
  }

  public BoardItemContestBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills the 16 slots, which the private constructor casts into the typed fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private BoardItemContestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1: the thumbs-up binding is the only field handled in onFieldChange.
    super(bindingComponent, root, 1
        , (com.samsung.android.voc.common.widget.RoundImageView) bindings[2]
        , (android.widget.TextView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (com.samsung.android.voc.databinding.ContestThumbUpLayoutBinding) bindings[7]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[9]
        );
    // Clears the tags mapBindings used to find these views.
    this.avatar.setTag(null);
    this.createdTime.setTag(null);
    this.itemLayout.setTag(null);
    this.newIV.setTag(null);
    this.nickname.setTag(null);
    this.readCount.setTag(null);
    setContainedBinding(this.thumbUpLayout);
    this.title.setTag(null);
    setRootTag(root);
    // Starts with a full pass so every view is filled on the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x20 is a full invalidate. It replaces earlier bits, and both masks in
        // executeBindings include it, so post and active outputs are both rebound.
        mDirtyFlags = 0x20L;
    }
    thumbUpLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while this binding or the thumbs-up binding has dirty bits.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (thumbUpLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 124, 63, 74 and 170 select the four setters; any other id returns false.
    if (124 == variableId) {
      setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
    }
    else if (63 == variableId) {
      setIsActive((boolean) variable);
    }
    else if (74 == variableId) {
      setIsMe((boolean) variable);
    }
    else if (170 == variableId) {
      setViewHolder((com.samsung.android.voc.community.ui.contest.viewHolder.ContestPostViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPost(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post) {
    this.mPost = Post;
    synchronized(this) {
      // Bit 0x2 marks the post as changed; setIsActive uses bit 0x4 for the active flag.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }
  @Override
  public void setIsActive(boolean IsActive) {
    this.mIsActive = IsActive;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }
  @Override
  public void setIsMe(boolean IsMe) {
    // Only stores the value: no dirty bit, no rebind, and executeBindings never reads it, so
    // changing it alone updates no view.
    this.mIsMe = IsMe;
  }
  @Override
  public void setViewHolder(@Nullable com.samsung.android.voc.community.ui.contest.viewHolder.ContestPostViewHolder ViewHolder) {
    // Same as setIsMe: the holder is kept but not bound to any view here.
    this.mViewHolder = ViewHolder;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding gets the same lifecycle owner.
    thumbUpLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the thumbs-up binding. Only its field id 0 sets bit 0x1, which no mask
    // below tests but which keeps hasPendingBindings true until the next pass.
    switch (localFieldId) {
      case 0 :
        return onChangeThumbUpLayout((com.samsung.android.voc.databinding.ContestThumbUpLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeThumbUpLayout(com.samsung.android.voc.databinding.ContestThumbUpLayoutBinding ThumbUpLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags together under the lock, so setters called during binding leave
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Post post = mPost;
    boolean isActive = mIsActive;
    String postSubject = null;
    int postReadCount = 0;
    String postCreated = null;
    boolean postUserInfoModeratorFlag = false;
    String postUserInfoNickname = null;
    UserInfo postUserInfo = null;
    String postUserInfoAvatarUrl = null;
    long createdMillis = 0L;
    String readCountText = null;
    String createdTimeText = null;

    // Mask 0x22 means the post changed or everything was invalidated.
    if ((dirtyFlags & 0x22L) != 0) {
      if (post != null) {
        postSubject = post.subject;
        postUserInfo = post.userInfo;
        postCreated = post.created;
        postReadCount = post.readCount;
      }

      // A null post leaves userInfo null, so nickname and avatar url stay null and the moderator
      // flag stays false.
      if (postUserInfo != null) {
        postUserInfoModeratorFlag = postUserInfo.moderatorFlag;
        postUserInfoAvatarUrl = postUserInfo.avatarUrl;
        postUserInfoNickname = postUserInfo.nickname;
      }

      // The created string, possibly null, becomes milliseconds and then display text; with a null
      // post the read count used is 0.
      createdMillis = DateUtil.getMilliSecFromLithiumDate(postCreated);
      readCountText = CountDisplayUtil.getViewCountText(getRoot().getContext(), postReadCount);
      createdTimeText = DateUtil.getSimpleDisplayTime(createdMillis, true);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      // The avatar loader also gets the moderator flag, and the new badge is decided from the raw
      // created string.
      DataBindingUtil.loadAvatarImg(this.avatar, postUserInfoAvatarUrl, postUserInfoModeratorFlag);
      TextViewBindingAdapter.setText(this.createdTime, createdTimeText);
      BoardViewHolder.setNewBadgeVisibility(this.newIV, postCreated);
      TextViewBindingAdapter.setText(this.nickname, postUserInfoNickname);
      TextViewBindingAdapter.setText(this.readCount, readCountText);
        // The thumbs-up binding gets the same post, including null.
        this.thumbUpLayout.setPost(post);
      TextViewBindingAdapter.setText(this.title, postSubject);
    }
    // Mask 0x24 means the active flag changed or everything was invalidated.
    if ((dirtyFlags & 0x24L) != 0) {

        this.thumbUpLayout.setIsActive(isActive);
    }
    // The nested binding runs after receiving its values.
    executeBindingsOn(thumbUpLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
