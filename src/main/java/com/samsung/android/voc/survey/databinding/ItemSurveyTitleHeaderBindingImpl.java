/*
 * Data-binding class for a survey title header. setTitleTxt stores the string, marks bit 0x1,
 * notifies observers and asks for a rebind. executeBindings takes and clears the flags under the
 * lock and writes mTitleTxt into the title view when either bit is set. The period view is only
 * found by its id, and no expression sets it here.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.survey.BR;
import com.samsung.android.voc.survey.R;

/**
 * item_survey_title_header: titleTxt goes to the title view; the period view is found by id and set
 * by its view holder.
 */
public class ItemSurveyTitleHeaderBindingImpl extends ItemSurveyTitleHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The period view has an id and sits at index 2; the title at index 1 has no id and is
        // found through its binding tag.
        sViewsWithIds.put(R.id.survey_period, 2);
    }

    /**
     * Dirty bits: 0x1 titleTxt, 0x2 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ItemSurveyTitleHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: the root, the title and the period.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSurveyTitleHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Clears the binding tag that was used to find the title.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-invalidation bit makes the first pass write the title even if titleTxt
                // was never set; it is then written as null.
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
        // Only titleTxt is accepted; a value that is not a String fails the cast with
        // ClassCastException.
        if (BR.titleTxt == variableId) {
            setTitleTxt((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitleTxt(@Nullable String TitleTxt) {
        this.mTitleTxt = TitleTxt;
        // Flags are changed under the same lock that executeBindings uses to read and clear them.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleTxt);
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
            // Taking a copy and clearing under the lock means a setter call during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits; for example, the first pass has flags 0x2 and still writes the
        // title.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, mTitleTxt);
        }
    }
}
