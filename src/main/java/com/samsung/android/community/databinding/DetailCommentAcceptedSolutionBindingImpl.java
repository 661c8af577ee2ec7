/*
 * Renders an accepted-solution comment: the comment's creation time, user info and parent flag
 * drive a time label, a nested user-info binding, a top margin, and the visibility of mboundView2,
 * which also depends on the list position. setPosition and setComment set dirty bits and schedule
 * a rebind, while setHolder and setAdapter only store their values. executeBindings snapshots the
 * bits under the lock, recomputes only the groups whose bits are set, writes the views, and then
 * flushes the two included bindings, commentUserInfo and mboundView11. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all forward to those two children so they stay in step
 * with this binding.
 */
package com.samsung.android.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;

public class DetailCommentAcceptedSolutionBindingImpl extends DetailCommentAcceptedSolutionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the nine binding slots: slot 1 hosts the attachment include, bound into slot 6,
        // and slot 3 hosts the user-info include, bound into slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"detail_comment_item_attachment_layout"},
            new int[] {6},
            new int[] {R.layout.detail_comment_item_attachment_layout});
        sIncludes.setIncludes(3, 
            new String[] {"comment_user_info"},
            new int[] {5},
            new int[] {R.layout.comment_user_info});
        // check_icon and comment_content are found by id into slots 7 and 8, which is why neither
        // gets its tag cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_icon, 7);
        sViewsWithIds.put(R.id.comment_content, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.samsung.android.community.databinding.DetailCommentItemAttachmentLayoutBinding mboundView11;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public DetailCommentAcceptedSolutionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DetailCommentAcceptedSolutionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the user-info child, whose change reports
        // arrive in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.samsung.android.community.databinding.CommentUserInfoBinding) bindings[5]
            );
        this.commentCreateTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.samsung.android.community.databinding.DetailCommentItemAttachmentLayoutBinding) bindings[6];
        // The attachment include is kept only as a child binding; setContainedBinding routes its
        // rebind requests through this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit; it satisfies both the 0x24 and 0x26 masks, so
                // every derived value is recomputed.
                mDirtyFlags = 0x20L;
        }
        // The children are invalidated too, since their content is bound only when
        // executeBindingsOn runs at the end of this binding's pass.
        commentUserInfo.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because it is flushed only through
        // this binding's pass.
        if (commentUserInfo.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.position == variableId) {
            // The (int) cast unboxes an Integer: a value of another type throws ClassCastException
            // and null throws NullPointerException.
            setPosition((int) variable);
        }
        else if (BR.comment == variableId) {
            setComment((com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment) variable);
        }
        else if (BR.holder == variableId) {
            setHolder((com.samsung.android.community.ui.detail.AcceptedSolutionCommentViewHolder) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 marks the position; it is in the 0x26 mask but not in 0x24, so a
            // position-only change skips the time, user-info and margin updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // Bit 0x4 marks the comment and is in both masks, so a new comment refreshes every
            // view this binding writes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.samsung.android.community.ui.detail.AcceptedSolutionCommentViewHolder Holder) {
        // Only stored: no dirty bit is set, no rebind is requested, and executeBindings does not
        // read it.
        this.mHolder = Holder;
    }
    @Override
    public void setAdapter(@Nullable com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter Adapter) {
        // Likewise only stored, with no rebind requested.
        this.mAdapter = Adapter;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to both children so LiveData bound inside them follows the same
        // lifecycle.
        commentUserInfo.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentUserInfo((com.samsung.android.community.databinding.CommentUserInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentUserInfo(com.samsung.android.community.databinding.CommentUserInfoBinding CommentUserInfo, int fieldId) {
        // Only a whole-object change (BR._all) of the child is accepted; it sets bit 0x1, which
        // none of the masks below test, so that pass just re-executes the children.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float commentIsParentCommentPaddingTop = 0;
        boolean positionGreaterThanZero = false;
        boolean positionGreaterThanZeroAndCommentIsParentComment = false;
        int mboundView2Visibility = 0;
        java.lang.String commentCreatedDisplayTime = null;
        int position = 0;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo commentCommentUserInfo = null;
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment comment = null;
        boolean commentIsParentComment = false;
        java.lang.String commentCreated = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read outside the lock; the flag snapshot below decides which of them
        // are acted on.
        position = mPosition;
        comment = mComment;

        if ((dirtyFlags & 0x26L) != 0) {
            // read position > 0
            positionGreaterThanZero = (position) > (0);
            // Example: position 2 makes positionGreaterThanZero true and sets bit 0x200; position
            // 0 sets 0x100 instead.
            if(positionGreaterThanZero) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // With a null comment the parent flag stays false and the creation time and user
                // info stay null, so the regular padding dimension is used.
                if (comment != null) {
                    // read comment.isParentComment()
                    commentIsParentComment = comment.isParentComment();
                    // read comment.created
                    commentCreated = comment.created;
                    // read comment.userInfo
                    commentCommentUserInfo = comment.userInfo;
                }
                if(commentIsParentComment) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // read comment.isParentComment() ? @dimen/community_detail_comment_padding_top_parent : @dimen/community_detail_comment_padding_top
                commentIsParentCommentPaddingTop = commentIsParentComment ? mboundView3.getResources().getDimension(R.dimen.community_detail_comment_padding_top_parent) : mboundView3.getResources().getDimension(R.dimen.community_detail_comment_padding_top);
                // read DateUtil.getSimpleDisplayTime(DateUtil.getMilliSecFromLithiumDate(comment.created), true)
                commentCreatedDisplayTime = com.samsung.android.voc.common.util.DateUtil.getSimpleDisplayTime(com.samsung.android.voc.common.util.DateUtil.getMilliSecFromLithiumDate(commentCreated), true);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // When the position is positive the parent flag is read again even if the comment did
            // not change; otherwise, on a position-only pass, commentIsParentComment would still
            // hold its default false when mboundView2's visibility is decided.
            if (comment != null) {
                // read comment.isParentComment()
                commentIsParentComment = comment.isParentComment();
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(commentIsParentComment) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x26L) != 0) {
                // read position > 0 ? comment.isParentComment() : false
                positionGreaterThanZeroAndCommentIsParentComment = positionGreaterThanZero ? commentIsParentComment : false;
                if(positionGreaterThanZeroAndCommentIsParentComment) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                mboundView2Visibility = positionGreaterThanZeroAndCommentIsParentComment ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCreateTime, commentCreatedDisplayTime);
            // The user info is handed to the child binding, which applies it when
            // executeBindingsOn runs further down in this same pass.
            this.commentUserInfo.setUserInfo(commentCommentUserInfo);
            com.samsung.android.voc.common.util.DataBindingUtil.setMarginTop(this.mboundView3, commentIsParentCommentPaddingTop);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        // The children run after this binding's own writes so the user info set above is bound now
        // rather than on a later frame.
        executeBindingsOn(commentUserInfo);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
