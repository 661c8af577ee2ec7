/*
 * Binds a post's footer row: the featured, pinned and accepted-solution icons, the like icon's
 * selected state, the like, comment and read counts, and the tooltip and description text on the
 * like and comment areas. There are two variables, isMyPost and post. Their setters store the
 * value, OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object lock and refreshes only the views the set bits cover. Bit 0x1 tracks
 * isMyPost, 0x2 tracks post, and 0x4 is the full refresh that invalidateAll sets.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.community.util.CountDisplayUtil;
import com.samsung.android.voc.extension.DatabindingKt;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt;

public class BoardItemFooterBindingImpl extends BoardItemFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The root layout and the comment-count text view are held here because the base class exposes
     * no public field for them; the text view receives the comment count in executeBindings.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView9;
    /**
     * Every bit starts set, but the constructor's invalidateAll replaces the value with 0x4 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public BoardItemFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a ten-slot array with the layout's bound views, and the private
        // constructor casts each slot to its view type, so slot numbers must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BoardItemFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The bound views' tags carry the markers mapBindings uses to find them, and they are
        // cleared once each view is captured.
        this.accepted.setTag(null);
        this.commentLayout.setTag(null);
        this.featured.setTag(null);
        this.likeIV.setTag(null);
        this.likeLayout.setTag(null);
        this.likeTV.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pinnedIV.setTag(null);
        this.readCount.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks in executeBindings (0x5 and 0x6) include 0x4, so a full invalidate
                // recomputes the like enablement and all values derived from the post.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Dispatches on the same variable ids that the setters pass to notifyPropertyChanged. An
        // unknown id returns false so the caller knows the variable was not taken.
        if (77 == variableId) {
            setIsMyPost((boolean) variable);
        }
        else if (124 == variableId) {
            setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMyPost(boolean IsMyPost) {
        this.mIsMyPost = IsMyPost;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass touches just the enabled state of the like
            // icon and its layout.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setPost(com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post) {
        this.mPost = Post;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute every count, icon and tooltip from the post
            // but leaves like enablement alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the lock means a setter that runs during this
        // pass sets fresh bits for a later pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMyPost = mIsMyPost;
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;

        boolean likeEnabled = false;
        boolean featured = false;
        boolean pinned = false;
        boolean likedByMe = false;
        int commentCount = 0;
        int likeCount = 0;
        boolean hasAcceptedSolution = false;
        int readCount = 0;
        java.lang.String commentDescription = null;
        java.lang.String commentCountText = null;
        java.lang.String likeDescription = null;
        java.lang.String likeCountText = null;
        java.lang.String readCountText = null;
        int featuredVisibility = 0;
        int pinnedVisibility = 0;
        int acceptedVisibility = 0;

        // After only setIsMyPost, dirtyFlags is 0x1: 0x1 & 0x5 is nonzero but 0x1 & 0x6 is zero,
        // so only enablement is recomputed. After invalidateAll, 0x4 passes both masks.
        if ((dirtyFlags & 0x5L) != 0) {
            // read !isMyPost
            likeEnabled = !isMyPost;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null post every count stays 0 and every flag stays false, so the three
                // icons are hidden and the count texts are built from 0.
                if (post != null) {
                    // read post.commentCount
                    commentCount = post.commentCount;
                    // read post.featuredFlag
                    featured = post.featuredFlag;
                    // read post.pinnedFlag
                    pinned = post.pinnedFlag;
                    // read post.likeCount
                    likeCount = post.likeCount;
                    // read post.hasAcceptedSolution
                    hasAcceptedSolution = post.hasAcceptedSolution;
                    // read post.myLikeFlag
                    likedByMe = post.myLikeFlag;
                    // read post.readCount
                    readCount = post.readCount;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(featured) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(pinned) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasAcceptedSolution) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read commentLayout.getResources().getQuantityString(R.plurals.count_comment, commentCount, commentCount)
                commentLayout.getResources().getQuantityString(R.plurals.count_comment, commentCount, commentCount);
                // The plural form is chosen by commentCount and also formatted with it; for
                // example, a count of 3 picks that form and fills in 3. The result becomes both
                // the tooltip and the content description of the comment area.
                commentDescription = commentLayout.getResources().getQuantityString(R.plurals.count_comment, commentCount, commentCount);
                // read CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(),commentCount)
                commentCountText = CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(), commentCount);
            // GONE rather than INVISIBLE, so a hidden icon gives up its space in the layout.
            featuredVisibility = featured ? View.VISIBLE : View.GONE;
            pinnedVisibility = pinned ? View.VISIBLE : View.GONE;
                // read CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(),likeCount)
                likeCountText = CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(), likeCount);
                // read likeLayout.getResources().getQuantityString(R.plurals.count_like, likeCount, likeCount)
                likeLayout.getResources().getQuantityString(R.plurals.count_like, likeCount, likeCount);
                likeDescription = likeLayout.getResources().getQuantityString(R.plurals.count_like, likeCount, likeCount);
            acceptedVisibility = hasAcceptedSolution ? View.VISIBLE : View.GONE;
                // read CountDisplayUtil.getViewCountText(getRoot().getContext(),readCount)
                readCountText = CountDisplayUtil.getViewCountText(getRoot().getContext(), readCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.accepted.setVisibility(acceptedVisibility);
            DatabindingKt.bindTooltipText(this.commentLayout, commentDescription);
            this.featured.setVisibility(featuredVisibility);
            // The like icon is marked selected when the post's myLikeFlag is set.
            ServiceHistoryDetailFragmentKt.selected(this.likeIV, likedByMe);
            DatabindingKt.bindTooltipText(this.likeLayout, likeDescription);
            TextViewBindingAdapter.setText(this.likeTV, likeCountText);
            TextViewBindingAdapter.setText(this.mboundView9, commentCountText);
            this.pinnedIV.setVisibility(pinnedVisibility);
            TextViewBindingAdapter.setText(this.readCount, readCountText);
            // The content description is applied only when the build SDK level check passes; the
            // tooltip above is set either way.
            if(getBuildSdkInt() >= 4) {
                commentLayout.setContentDescription(commentDescription);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Likes are disabled on the user's own post: isMyPost true gives likeEnabled false for
            // both the icon and its layout.
            DataBindingUtil.setViewEnabled(this.likeIV, likeEnabled);
            DataBindingUtil.setViewEnabled(this.likeLayout, likeEnabled);
        }
    }
}
