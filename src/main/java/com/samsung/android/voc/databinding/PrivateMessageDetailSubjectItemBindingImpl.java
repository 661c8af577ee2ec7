/*
 * Binds a subject row: an avatar URL goes to the thumbnail and a subject string to the title, both
 * read from one SubjectItem. setSubjectItem stores the item, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the
 * lock and, if either bit is set, rewrites both views together. All three views are found through
 * mapBindings, so no id table is needed.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PrivateMessageDetailSubjectItemBindingImpl extends PrivateMessageDetailSubjectItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view in this layout is looked up by resource id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PrivateMessageDetailSubjectItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the thumbnail at 1 and the title at 2, as read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PrivateMessageDetailSubjectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask tested in executeBindings, so a full invalidation
                // rebinds both views.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 153 is the only variable this layout accepts; any other id returns false.
        if (153 == variableId) {
            setSubjectItem((com.samsung.android.voc.community.privatemessage.detail.PrivateMessageDetailAdapter.SubjectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubjectItem(@Nullable com.samsung.android.voc.community.privatemessage.detail.PrivateMessageDetailAdapter.SubjectItem SubjectItem) {
        this.mSubjectItem = SubjectItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setSubjectItem call during binding
            // marks new work instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.community.privatemessage.detail.PrivateMessageDetailAdapter.SubjectItem subjectItem = mSubjectItem;
        java.lang.String titleSubjectItemSubject = null;
        java.lang.String thumbnailSubjectItemAvatarUrl = null;

        // Mask 0x3 covers both the item bit 0x1 and the invalidation bit 0x2, so any pending work
        // rereads the avatar URL and the subject together.
        if ((dirtyFlags & 0x3l) != 0) {



                // With a null item both strings stay null and are passed on as null to the
                // thumbnail and title.
                if (subjectItem != null) {
                    // read subjectItem.avatarUrl
                    thumbnailSubjectItemAvatarUrl = subjectItem.getAvatarUrl();
                    // read subjectItem.subject
                    titleSubjectItemSubject = subjectItem.getSubject();
                }
        }
        // Repeats the same mask; the values read above are written to the views only here.
        if ((dirtyFlags & 0x3l) != 0) {

            com.samsung.android.voc.common.util.DataBindingUtil.loadAvatarImg(this.thumbnail, thumbnailSubjectItemAvatarUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleSubjectItemSubject);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
