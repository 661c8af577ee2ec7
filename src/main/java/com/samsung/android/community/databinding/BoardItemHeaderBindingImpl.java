/*
 * Binds a forum post header row from two inputs, a Post and an isGallery flag, into eleven views:
 * badges, nickname, avatar, forum name, created time, read count and a divider. Each setter stores
 * its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings then takes the
 * bits under the lock, clears them and touches only the views whose source changed. Post values
 * drive the badges and texts, isGallery drives the nickname color and the divider, and
 * invalidateAll marks both as changed.
 */
package com.samsung.android.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;

public class BoardItemHeaderBindingImpl extends BoardItemHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public BoardItemHeaderBindingImpl(
        @NonNull
        DataBindingComponent bindingComponent,
        @NonNull
        View root
    ) {

        // mapBindings collects the 11 tagged views of the inflated layout into an array whose
        // slots the private constructor casts in order; there are no includes or extra id lookups,
        // so both tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BoardItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
        );
        // Each view's tag is cleared once the view has been mapped, so the lookup tags do not stay
        // on the views.
        this.acceptedIV.setTag(null);
        this.createdTimeTV.setTag(null);
        this.featuredIV.setTag(null);
        this.forumTV.setTag(null);
        this.newIV.setTag(null);
        this.nickNameTV.setTag(null);
        this.postItemView.setTag(null);
        this.postListDivider.setTag(null);
        this.profileThumbNailIV.setTag(null);
        this.readCountIV.setTag(null);
        this.readCountTV.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Marks every input as changed so the first bind pass fills all views even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means everything changed; both masks in executeBindings (0x5 for post, 0x6
            // for isGallery) include it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id leaves the state untouched and returns false.
        if (BR.post == variableId) {
            setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
        }
        else if (BR.isGallery == variableId) {
            setIsGallery((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never needs a
        // rebind.
        return false;
    }

    @Override
    public void setPost(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post) {
        // The reference is stored before the dirty bit is set; bit 0x1 later selects only the
        // post-driven views.
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }
    @Override
    public void setIsGallery(@Nullable java.lang.Boolean IsGallery) {
        // Bit 0x2 selects only the nickname color and the divider; a null value unboxes to false
        // at bind time.
        this.mIsGallery = IsGallery;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isGallery);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside one lock, so a setter called during this pass
        // schedules a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;
        java.lang.Boolean isGallery = mIsGallery;
        java.lang.String postReadCountQuantityString = null;
        int isGalleryViewGONEViewVISIBLE = 0;
        java.lang.String postBoardId = null;
        int postFeaturedFlagViewVISIBLEViewGONE = 0;
        boolean userInfoModeratorFlag = false;
        boolean postHasAcceptedSolution = false;
        boolean postFeaturedFlag = false;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo userInfo = null;
        long postCreatedMillis = 0;
        java.lang.String timeAgo = null;
        java.lang.String postReadCountText = null;
        int postHasAcceptedSolutionViewVISIBLEViewGONE = 0;
        int nickNameTextColor = 0;
        int postReadCount = 0;
        java.lang.String userInfoNickname = null;
        java.lang.String userInfoAvatarUrl = null;
        java.lang.String postCreated = null;

        // Runs for a post change (0x1) or a full invalidate (0x4); with post null every local
        // keeps its default, so both badges become GONE, the read count is 0, and the nickname and
        // avatar URL are null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (post != null) {
                    postFeaturedFlag = post.featuredFlag;
                    postBoardId = post.boardId;
                    userInfo = post.userInfo;
                    postHasAcceptedSolution = post.hasAcceptedSolution;
                    postCreated = post.created;
                    postReadCount = post.readCount;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(postFeaturedFlag) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(postHasAcceptedSolution) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // Example: featuredFlag true and hasAcceptedSolution false give featuredIV VISIBLE
                // and acceptedIV GONE.
                postFeaturedFlagViewVISIBLEViewGONE = postFeaturedFlag ? android.view.View.VISIBLE : android.view.View.GONE;
                postHasAcceptedSolutionViewVISIBLEViewGONE = postHasAcceptedSolution ? android.view.View.VISIBLE : android.view.View.GONE;
                postCreatedMillis = com.samsung.android.voc.common.util.DateUtil.getMilliSecFromLithiumDate(postCreated);
                this.readCountIV.getResources().getQuantityString(R.plurals.count_view, postReadCount, java.lang.Integer.valueOf(postReadCount));
                // The read count is both the plural selector and the format argument of
                // count_view; this text becomes the icon's content description, while the visible
                // number comes from the locale formatter.
                postReadCountQuantityString = this.readCountIV.getResources().getQuantityString(R.plurals.count_view, postReadCount, java.lang.Integer.valueOf(postReadCount));
                postReadCountText = com.samsung.android.voc.common.util.NumberDisplayUtil.convertNumberAsLocale(getRoot().getContext(), postReadCount);
                // userInfo may be null even when post is not; then the nickname and avatar URL
                // stay null and the moderator flag stays false.
                if (userInfo != null) {
                    userInfoModeratorFlag = userInfo.moderatorFlag;
                    userInfoAvatarUrl = userInfo.avatarUrl;
                    userInfoNickname = userInfo.nickname;
                }
                // The created string is first turned into milliseconds and then into a short
                // display time for createdTimeTV.
                timeAgo = com.samsung.android.voc.common.util.DateUtil.getSimpleDisplayTime(postCreatedMillis, true);
        }
        // Runs for an isGallery change (0x2) or a full invalidate (0x4); safeUnbox turns a null
        // Boolean into false.
        if ((dirtyFlags & 0x6L) != 0) {
                boolean isGalleryUnboxed = ViewDataBinding.safeUnbox(isGallery);
            if((dirtyFlags & 0x6L) != 0) {
                if(isGalleryUnboxed) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
                // Example: isGallery true hides the divider and colors the nickname with
                // R.color.tf; false or null shows the divider and uses text_color_common_1.
                isGalleryViewGONEViewVISIBLE = isGalleryUnboxed ? android.view.View.GONE : android.view.View.VISIBLE;
                nickNameTextColor = getColorFromResource(this.nickNameTV, isGalleryUnboxed ? R.color.tf : R.color.text_color_common_1);
        }
        // View writes use the same masks as the computations above, so setPost alone (flags 0x1)
        // never touches the nickname color or the divider.
        if ((dirtyFlags & 0x5L) != 0) {
            this.acceptedIV.setVisibility(postHasAcceptedSolutionViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdTimeTV, timeAgo);
            this.featuredIV.setVisibility(postFeaturedFlagViewVISIBLEViewGONE);
            com.samsung.android.community.category.Category.setCategory(this.forumTV, postBoardId);
            com.samsung.android.community.ui.board.BoardViewHolder.setNewBadgeVisibility(this.newIV, postCreated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameTV, userInfoNickname);
            com.samsung.android.voc.common.util.DataBindingUtil.loadAvatarImg(this.profileThumbNailIV, userInfoAvatarUrl, userInfoModeratorFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readCountTV, postReadCountText);
            // The content description is set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.readCountIV.setContentDescription(postReadCountQuantityString);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.nickNameTV.setTextColor(nickNameTextColor);
            this.postListDivider.setVisibility(isGalleryViewGONEViewVISIBLE);
        }
    }
    /**
     * Bit 0x1 is post, 0x2 is isGallery and 0x4 is a full invalidate; invalidateAll in the
     * constructor replaces the all-ones start value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
