/*
 * Binds the load-more footer layout. Its root linear layout, a progress bar and a text view are
 * found by index and handed to the base binding, and one dirty-flag word tracks whether a rebind
 * is pending. Construction maps the views, tags the root and then calls invalidateAll, so a first
 * pass is always pending. executeBindings later only clears that word, because no view here is set
 * from the FAQ value.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubItemLoadMoreBindingImpl extends ClubItemLoadMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Keys 1 and 2 are the slots in bindings[] that the private constructor casts to the
        // progress bar and the text view. Slot 0 holds the root, so mapBindings is sized to 3.
        sViewsWithIds.put(R.id.progressbar_loadmore_default_footer, 1);
        sViewsWithIds.put(R.id.tv_loadmore_default_footer, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ClubItemLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClubItemLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange has no
        // cases and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding ever sets. Any nonzero value makes
                // hasPendingBindings return true until executeBindings resets it to 0.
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
        if (BR.faqVo == variableId) {
            setFaqVo((com.samsung.android.voc.club.ui.search.faq.SearchFaqVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFaqVo(@Nullable com.samsung.android.voc.club.ui.search.faq.SearchFaqVO FaqVo) {
        // Only stores the value. No dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from it.
        this.mFaqVo = FaqVo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does here, because no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
}
