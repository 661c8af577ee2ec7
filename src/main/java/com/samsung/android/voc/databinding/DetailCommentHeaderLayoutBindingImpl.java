/*
 * Binds a Post to the comment header: its comment count becomes the number text and decides
 * whether the sort spinner is shown. setPost sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the flags, then recomputes both views when either bit is
 * set. No local field is observed, so onFieldChange never asks for a rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DetailCommentHeaderLayoutBindingImpl extends DetailCommentHeaderLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 are views found by id; slots 1 and 2 are the tagged count text and spinner,
        // and slot 0 is the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.comment_count_icon, 3);
        sViewsWithIds.put(com.samsung.android.voc.R.id.accepted_soultion_header, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.header_text, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetailCommentHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root, two tagged views and three id-matched views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DetailCommentHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.RoundedFrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.commentCountNum.setTag(null);
        this.commentSortSpinner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones starting flags with 0x2 and schedules the first
        // bind, so the count shows as 0 even before a Post is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only one variable id is recognised; any other id returns false.
        if (124 == variableId) {
            setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPost(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post) {
        this.mPost = post;
        synchronized(this) {
            // Bit 0x1 marks the post dirty; together with 0x2 it forms the 0x3 mask that
            // executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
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
        java.lang.String postCommentCountNum = null;
        int commentSortSpinnerVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null post counts as zero comments. Example: commentCount 5 gives the text "5"
                // and a visible spinner, while a count of 0 or 1 gives GONE.
                int postCommentCount = post != null ? post.commentCount : 0;
                // sorting is offered only when there is more than one comment
                boolean postCommentCountMoreThanOne = postCommentCount > 1;
                // Integer.toString shows the plain decimal count.
                postCommentCountNum = java.lang.Integer.toString(postCommentCount);
                if (postCommentCountMoreThanOne) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
                commentSortSpinnerVisibility = postCommentCountMoreThanOne ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Both views update together because they come from the same count.
                TextViewBindingAdapter.setText(this.commentCountNum, postCommentCountNum);
                this.commentSortSpinner.setVisibility(commentSortSpinnerVisibility);
        }
    }
}
