/*
 * Binds a Post and an active flag to the thumb-up control. setPost sets dirty bit 0x1, setIsActive
 * sets 0x2 and invalidateAll sets 0x4. executeBindings snapshots the bits and recomputes only what
 * depends on the changed inputs. The post-derived values are the like-count text, its accessible
 * description, the tooltip and the selected state, and they are refreshed when bit 0x1 or 0x4 is
 * set. The enabled state of the three views needs both inputs and is refreshed on any bit.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class ContestThumbUpLayoutBindingImpl extends ContestThumbUpLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContestThumbUpLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContestThumbUpLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.countThumbup.setTag(null);
        this.iconThumbup.setTag(null);
        // The LinearLayout root sits in slot 0; the thumb-up container, icon and count are slots
        // 1, 2 and 3.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbUp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it is part of both the 0x5 and 0x7 masks, so a full
                // rebind refreshes every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 124 selects the post and 63 the active flag; any other id returns false.
        if (124 == variableId) {
            setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
        }
        else if (63 == variableId) {
            // Unboxing cast: a null variable for id 63 throws NullPointerException rather than
            // clearing the flag.
            setIsActive((boolean) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setIsActive(boolean IsActive) {
        this.mIsActive = IsActive;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;
        boolean isActive = mIsActive;
        boolean thumbUpEnabled = false;
        java.lang.String thumbUpTooltip = null;
        java.lang.String likeCountText = null;
        boolean isNotMyPost = false;
        int postLikeCount = 0;
        java.lang.String likeCountDescription = null;
        boolean postMyLikeFlag = false;

        // Any dirty bit reaches here; a null post counts as not the user's own, so isNotMyPost is
        // true and the enabled state then follows isActive alone.
        if ((dirtyFlags & 0x7L) != 0) {

                // read !(post.isMyPost)
                isNotMyPost = (((post != null) ? post.isMyPost() : false)) == false;
            if((dirtyFlags & 0x7L) != 0) {
                if(isNotMyPost) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // Bit 0x2 alone skips this block, so toggling isActive does not re-read the post or
            // touch the count, tooltip or selected state.
            if ((dirtyFlags & 0x5L) != 0) {

                    // With a null post the like count stays 0 and myLikeFlag false, so the count
                    // text and the plural description are built for 0.
                    if (post != null) {
                        // read post.myLikeFlag
                        postMyLikeFlag = post.myLikeFlag;
                        // read post.likeCount
                        postLikeCount = post.likeCount;
                    }
                // myLikeFlag picks the tooltip below, tooltip_unlikes when true and tooltip_likes
                // when false; the same flag drives the selected state of the icon, count and
                // container.
                if((dirtyFlags & 0x5L) != 0) {
                    if(postMyLikeFlag) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read postMyLikeFlag ? tooltip_unlikes : tooltip_likes
                thumbUpTooltip = thumbUp.getResources().getString((postMyLikeFlag) ? (R.string.tooltip_unlikes):(R.string.tooltip_likes));
                // read CountDisplayUtil.getLikeCountText(getRoot().context, post.likeCount)
                likeCountText = com.samsung.android.voc.community.util.CountDisplayUtil.getLikeCountText(getRoot().getContext(), postLikeCount);
                countThumbup.getResources().getQuantityString(R.plurals.count_like, postLikeCount, postLikeCount);
                // read countThumbup.getResources().getQuantityString(R.plurals.count_like, post.likeCount, post.likeCount)
                likeCountDescription = countThumbup.getResources().getQuantityString(R.plurals.count_like, postLikeCount, postLikeCount);
            }
        }
        // Enabled only when the post is not the user's own and isActive is true; for example,
        // isMyPost true with isActive true still gives false, disabling all three views.
        if ((dirtyFlags & 0x7L) != 0) {
                // read !(post.isMyPost) ? isActive : false
                thumbUpEnabled = (isNotMyPost) ? (isActive) : (false);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Content descriptions are applied only when getBuildSdkInt() reports at least 4; the
            // tooltip text doubles as the container's description.
            if(getBuildSdkInt() >= 4) {
                    this.countThumbup.setContentDescription(likeCountDescription);
                    this.thumbUp.setContentDescription(thumbUpTooltip);
            }
            // The same selected-state helper is applied to the count and the icon, and setSelected
            // to the container, so all three reflect myLikeFlag together.
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.countThumbup, postMyLikeFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countThumbup, likeCountText);
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.iconThumbup, postMyLikeFlag);
            this.thumbUp.setSelected(postMyLikeFlag);
            com.samsung.android.voc.extension.DatabindingKt.bindTooltipText(this.thumbUp, thumbUpTooltip);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any dirty bit, so a change to isActive alone updates the enabled state
            // without touching the post-derived views.
            com.samsung.android.voc.common.util.DataBindingUtil.setViewEnabled(this.countThumbup, thumbUpEnabled);
            com.samsung.android.voc.common.util.DataBindingUtil.setViewEnabled(this.iconThumbup, thumbUpEnabled);
            com.samsung.android.voc.common.util.DataBindingUtil.setViewEnabled(this.thumbUp, thumbUpEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
