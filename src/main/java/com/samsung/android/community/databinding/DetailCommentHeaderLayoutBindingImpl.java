/*
 * Binds a Post's comment count into the header: the count becomes the text of commentCountNum, and
 * commentSortSpinner shows only when there is more than one comment. setPost stores the post, sets
 * bit 0x1 and schedules a rebind, and invalidateAll sets 0x2. executeBindings snapshots and clears
 * these bits under the lock and updates both views when either bit is set.
 */
package com.samsung.android.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;

public class DetailCommentHeaderLayoutBindingImpl extends DetailCommentHeaderLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon and the accepted-solution header are found by id into slots 3 and 4; the count text
     * and spinner in slots 1 and 2 come from layout tags, so only those two get their tags
     * cleared.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.comment_count_icon, 3);
        sViewsWithIds.put(R.id.accepted_soultion_header, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DetailCommentHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DetailCommentHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.RoundedFrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Spinner) bindings[2]
            );
        this.commentCountNum.setTag(null);
        this.commentSortSpinner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind and, with 0x1 from setPost, makes up the 0x3 mask
                // tested in executeBindings.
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
        if (BR.post == variableId) {
            setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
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
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so every change report is declined.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String postCommentCountString = null;
        int commentSortSpinnerAndPostCommentCount11 = 0;
        boolean commentSortSpinnerAndPostCommentCount = false;
        int postCommentCount = 0;
        // Read once so the whole pass works from one post reference.
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: commentCount 5 gives text "5" and a VISIBLE spinner; commentCount 1, or a null
        // post whose count stays 0, gives "1" or "0" and a GONE spinner.
        if ((dirtyFlags & 0x3L) != 0) {
                if(post != null) {
                    // read post.commentCount
                    postCommentCount = post.commentCount;
                }

                // read post.commentCount > 1
                commentSortSpinnerAndPostCommentCount = (postCommentCount) > (1);
            // read Integer.toString(post.commentCount)
            postCommentCountString = (postCommentCount) + ("");
            // Bits 0x4 and 0x8 only record the branch taken, in the local copy of the flags.
            if((dirtyFlags & 0x3L) != 0) {
                if(commentSortSpinnerAndPostCommentCount) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read post.commentCount > 1 ? View.VISIBLE : View.GONE
                commentSortSpinnerAndPostCommentCount11 = commentSortSpinnerAndPostCommentCount ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The text is the count's decimal form, built by concatenating the int with an empty
            // string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountNum, postCommentCountString);
            this.commentSortSpinner.setVisibility(commentSortSpinnerAndPostCommentCount11);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
