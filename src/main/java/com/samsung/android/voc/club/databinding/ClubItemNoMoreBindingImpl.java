/*
 * Maps club_item_no_more's root LinearLayout and its tv_no_more_footer TextView, and passes the
 * TextView to the base type's constructor. The constructor ends with invalidateAll, which sets bit
 * 0x2 and requests a pass, and executeBindings only zeroes the flags. setFaqVo is the only
 * variable setter. It stores the SearchFaqVO without marking anything dirty, so setting it never
 * triggers a pass.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * Binding for the FAQ search's no-more footer (club_item_no_more). No view depends on a variable,
 * so a pass only clears the dirty flags.
 */
public class ClubItemNoMoreBindingImpl extends ClubItemNoMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // tv_no_more_footer is captured into slot 1. Slot 0 is always the root.
        sViewsWithIds.put(R.id.tv_no_more_footer, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 has all bits set. invalidateAll narrows it to 0x2, and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ClubItemNoMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 gives an array holding the root LinearLayout at index 0 and the footer
        // TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ClubItemNoMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root view is kept in mboundView0 after its tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the binding pending so that the first scheduled pass runs. That pass has nothing
        // to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding uses 0x2 as its only flag. No other bit is ever set after
                // construction.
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
        // Starts as true and is reset to false only when the id is not BR.faqVo. The caller
        // therefore learns whether this binding accepted the variable.
        boolean variableSet = true;
        if (BR.faqVo == variableId) {
            // If variable is not a SearchFaqVO, this cast throws rather than the method returning
            // false.
            setFaqVo((com.samsung.android.voc.club.ui.search.faq.SearchFaqVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFaqVo(@Nullable com.samsung.android.voc.club.ui.search.faq.SearchFaqVO FaqVo) {
        // Only the field is set. mDirtyFlags is unchanged and no notification is sent, so no
        // rebind follows.
        this.mFaqVo = FaqVo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so no observable is watched and this returns false for every call.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Once cleared, hasPendingBindings returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
