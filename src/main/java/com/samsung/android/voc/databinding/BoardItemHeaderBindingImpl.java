/*
 * Fills a post header from one Post: the category label, the poster's nickname and avatar, the
 * subject, the creation time as display text, and a new badge. setPost stores the post and sets
 * dirty bit 0x1, and invalidateAll sets 0x4. executeBindings snapshots and clears the bits. If
 * either bit is present, it reads the post and its user info with null checks and writes all six
 * bound views in one pass.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.util.DateUtil;

public class BoardItemHeaderBindingImpl extends BoardItemHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * userinfo is found by its id and placed in slot 7, next to the tagged views in slots 0 to 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userinfo, 7);
    }

    private long mDirtyFlags = -1L;

    public BoardItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are eight slots: 0 to 6 hold the tagged views and 7 holds the userinfo layout
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BoardItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        this.createdTimeTV.setTag(null);
        this.forumTV.setTag(null);
        this.newIV.setTag(null);
        this.nickNameTV.setTag(null);
        this.postItemView.setTag(null);
        this.postTitle.setTag(null);
        this.profileThumbNailIV.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x5 mask in executeBindings covers 0x4, so a full invalidate rewrites every
                // bound view.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids match the ones passed to notifyPropertyChanged, and the post id is the same
        // one the gallery and footer bindings use.
        if (124 == variableId) {
            setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
        }
        else if (69 == variableId) {
            setIsGallery((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPost(com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setIsGallery(Boolean IsGallery) {
        this.mIsGallery = IsGallery;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a setPost that runs during this pass
        // sets a bit for a later pass instead of having it dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo postUserInfo = null;
        java.lang.String postUserInfoNickname = null;
        java.lang.String postSubject = null;
        java.lang.String postBoardId = null;

        java.lang.String postUserInfoAvatarUrl = null;
        boolean postUserInfoModeratorFlag = false;
        java.lang.String postCreated = null;
        java.lang.String postCreatedDisplayTime = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null post leaves every value null and the moderator flag false, so the text
                // views receive null and the avatar loader gets a null URL.
                if (post != null) {
                    // read post.userInfo
                    postUserInfo = post.userInfo;
                    // read post.subject
                    postSubject = post.subject;
                    // read post.boardId
                    postBoardId = post.boardId;
                    // read post.created
                    postCreated = post.created;
                }


                // User info is checked separately because a post may carry none, in which case
                // nickname and avatar stay null.
                if (postUserInfo != null) {
                    // read post.userInfo.nickname
                    postUserInfoNickname = postUserInfo.nickname;
                    // read post.userInfo.avatarUrl
                    postUserInfoAvatarUrl = postUserInfo.avatarUrl;
                    // read post.userInfo.moderatorFlag
                    postUserInfoModeratorFlag = postUserInfo.moderatorFlag;
                }

                // read DateUtil.getSimpleDisplayTime(DateUtil.getMilliSecFromLithiumDate(post.created), true)
                postCreatedDisplayTime = DateUtil.getSimpleDisplayTime(DateUtil.getMilliSecFromLithiumDate(postCreated), true);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                TextViewBindingAdapter.setText(this.createdTimeTV, postCreatedDisplayTime);
                // forumTV is filled from the board id by Category.setCategory. The new badge's
                // visibility is decided from the raw created string, not the formatted display
                // time.
                com.samsung.android.voc.community.category.Category.setCategory(this.forumTV, postBoardId);
                com.samsung.android.voc.community.ui.board.BoardViewHolder.setNewBadgeVisibility(this.newIV, postCreated);
                TextViewBindingAdapter.setText(this.nickNameTV, postUserInfoNickname);
                TextViewBindingAdapter.setText(this.postTitle, postSubject);
                DataBindingUtil.loadAvatarImg(this.profileThumbNailIV, postUserInfoAvatarUrl, postUserInfoModeratorFlag);
        }
    }
}
