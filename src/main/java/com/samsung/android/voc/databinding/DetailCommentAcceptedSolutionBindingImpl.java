/*
 * Binds an accepted-solution comment row: a Comment and a list position drive the creation-time
 * text, the author info handed to an included user-info binding, a top margin on the inner
 * ConstraintLayout and the visibility of a divider view. Setters store a variable, OR a bit into
 * mDirtyFlags under the object lock and request a rebind. executeBindings later snapshots and
 * clears those bits, then updates only the views whose inputs changed. Two included bindings, user
 * info and attachments, are invalidated, given the lifecycle owner and executed along with this
 * one, and their pending state counts as this binding's pending state.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;

public class DetailCommentAcceptedSolutionBindingImpl extends DetailCommentAcceptedSolutionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in all: layout slot 1 hosts the attachment include at slot 6, and slot
        // 3 hosts the user-info include at slot 5, so the mapped array holds each included binding
        // at those indices.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"detail_comment_item_attachment_layout"},
            new int[] {6},
            new int[] { com.samsung.android.voc.R.layout.detail_comment_item_attachment_layout});
        sIncludes.setIncludes(3, 
            new String[] {"comment_user_info"},
            new int[] {5},
            new int[] { com.samsung.android.voc.R.layout.comment_user_info});
        // Views found by id rather than by binding tag fill slots 7 to 9; slots 0 to 4 are the
        // tagged views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.comment_content, 7);
        sViewsWithIds.put(com.samsung.android.voc.R.id.comment_footer_layout, 8);
        sViewsWithIds.put(com.samsung.android.voc.R.id.check_icon, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.samsung.android.voc.databinding.DetailCommentItemAttachmentLayoutBinding mboundView11;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetailCommentAcceptedSolutionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the ten-slot array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DetailCommentAcceptedSolutionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included user-info binding, which
        // onFieldChange routes to onChangeCommentUserInfo.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.samsung.android.voc.databinding.CommentUserInfoBinding) bindings[5]
            );
        // Clears the binding tag the layout used to mark this view; the same is done for every
        // tagged view below.
        this.commentCreateTime.setTag(null);
        // Marking the include as contained ties it to this binding, so its rebinds are driven from
        // this binding's executeBindings.
        setContainedBinding(this.commentUserInfo);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.samsung.android.voc.databinding.DetailCommentItemAttachmentLayoutBinding) bindings[6];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set; invalidateAll narrows it to the full-refresh bit
        // 0x20 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to both masks that executeBindings tests, 0x24 and 0x26, so every
                // derived value is recomputed on a full refresh.
                mDirtyFlags = 0x20L;
        }
        // Included bindings keep their own flags, so they must be invalidated separately for a
        // full refresh to reach their views.
        commentUserInfo.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in either include counts; the checks run in that order and
            // return at the first hit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Each known variable id goes to its typed setter; an unknown id leaves variableSet false
        // so the caller learns the variable was not accepted. A null passed for the position id
        // fails when it is unboxed to int.
        if (123 == variableId) {
            setPosition((int) variable);
        }
        else if (30 == variableId) {
            setComment((com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment) variable);
        }
        else if (58 == variableId) {
            setHolder((com.samsung.android.voc.community.ui.detail.AcceptedSolutionCommentViewHolder) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.samsung.android.voc.community.ui.detail.DetailRecyclerViewAdapter) variable);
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
            // Bit 0x2 marks the position dirty. It falls only in mask 0x26, so when the comment is
            // unchanged only the divider visibility is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment comment) {
        this.mComment = comment;
        synchronized(this) {
            // Bit 0x4 marks the comment dirty. It falls in both masks, so the time text, user
            // info, top margin and divider are all refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.samsung.android.voc.community.ui.detail.AcceptedSolutionCommentViewHolder Holder) {
        // The holder is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mHolder = Holder;
    }
    @Override
    public void setAdapter(@Nullable com.samsung.android.voc.community.ui.detail.DetailRecyclerViewAdapter Adapter) {
        // Like the holder, the adapter is stored without marking anything dirty.
        this.mAdapter = Adapter;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings receive the same owner as this row.
        commentUserInfo.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentUserInfo((com.samsung.android.voc.databinding.CommentUserInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentUserInfo(com.samsung.android.voc.databinding.CommentUserInfoBinding commentUserInfo, int fieldId) {
        // Only field id 0 from the user-info include sets bit 0x1 and returns true to ask for a
        // rebind; any other id is ignored.
        if (fieldId == 0) {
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
        // Snapshotting and clearing under the lock means a setter that runs during the bind sets
        // fresh bits for a later pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = mPosition;
        Comment comment = mComment;
        boolean positionIsPositive = false;
        boolean commentIsParentComment = false;
        java.lang.String commentCreated = null;
        UserInfo userInfo = null;
        float commentPaddingTop = 0f;
        java.lang.String simpleDisplayTime = null;
        int dividerVisibility = 0;
        // Mask 0x26 covers position, comment and full refresh. For example, position 3 makes
        // positionIsPositive true and records 0x200, while position 0 records 0x100.
        if ((dirtyFlags & 0x26L) != 0) {
                positionIsPositive = position > 0;
                if (positionIsPositive) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // A null comment leaves the parent flag false and the time string and user info
                // null, so the non-parent padding is chosen.
                if (comment != null) {
                        commentIsParentComment = comment.isParentComment();
                        commentCreated = comment.created;
                        userInfo = comment.userInfo;
                }
                if (commentIsParentComment) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // Parent comments take the parent top-padding dimension and others the default
                // one; the pixel value is applied further down as the ConstraintLayout's top
                // margin.
                commentPaddingTop = mboundView3.getResources().getDimension(commentIsParentComment ? R.dimen.community_detail_comment_padding_top_parent : R.dimen.community_detail_comment_padding_top);
                // The comment's created string is converted to milliseconds and then formatted by
                // DateUtil into the short time shown.
                simpleDisplayTime = DateUtil.getSimpleDisplayTime(DateUtil.getMilliSecFromLithiumDate(commentCreated), true);
        }
        // When only the position changed, the 0x24 block above was skipped, so a positive position
        // re-reads isParentComment here to give the divider check a real value.
        if ((dirtyFlags & 0x200L) != 0) {
                if (comment != null) {
                        commentIsParentComment = comment.isParentComment();
                }
                if ((dirtyFlags & 0x24L) != 0) {
                        if (commentIsParentComment) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }
        }
        if ((dirtyFlags & 0x26L) != 0) {
                // the divider shows only for a parent comment that is not at the first position
                if (!positionIsPositive) {
                        commentIsParentComment = false;
                }
                if (commentIsParentComment) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // Example: position 2 with a parent comment gives VISIBLE; position 0, or a reply
                // at any position, gives GONE.
                dividerVisibility = commentIsParentComment ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // Runs only when the comment or full-refresh bit is set; a change to the position
                // alone leaves these three views as they are.
                TextViewBindingAdapter.setText(this.commentCreateTime, simpleDisplayTime);
                // Handing over the user info before executeBindingsOn below lets the include apply
                // it in this same pass.
                this.commentUserInfo.setUserInfo(userInfo);
                DataBindingUtil.setMarginTop(this.mboundView3, commentPaddingTop);
        }
        if ((dirtyFlags & 0x26L) != 0) {
                this.mboundView2.setVisibility(dividerVisibility);
        }
        // Included bindings run last, after their inputs have been set above.
        executeBindingsOn(commentUserInfo);
        executeBindingsOn(mboundView11);
    }
}
