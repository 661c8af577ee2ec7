/*
 * Concrete binding for the private message detail layout that only maps views: the root
 * ConstraintLayout sits in slot 0 and six id'd views in slots 1 to 6, with no bound expressions.
 * The dirty-flag cycle still runs, and executeBindings just clears the single bit that
 * invalidateAll sets.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class PrivateMessageDetailFragmentBindingImpl extends PrivateMessageDetailFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the indices the constructor casts, e.g. reply_send_button
        // is slot 6 and becomes replySendButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.reply_layout, 4);
        sViewsWithIds.put(R.id.reply_edittext, 5);
        sViewsWithIds.put(R.id.reply_send_button, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public PrivateMessageDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PrivateMessageDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange has nothing to dispatch and always returns false.
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.RoundedConstraintLayout) bindings[1]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.samsung.android.community.ui.detail.CommentEditText) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        // The root is not a field of the parent class, so it is kept here and its binding tag
        // cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to make hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
