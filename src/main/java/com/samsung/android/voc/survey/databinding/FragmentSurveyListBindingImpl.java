/*
 * Data-binding class for the survey list layout. The layout has no variables, so binding only
 * finds views and clears the pending flag. mapBindings gathers four views: the root at index 0 and
 * the three ids of sViewsWithIds at indexes 1 to 3. These go to the superclass as its view fields.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.survey.R;

/**
 * fragment_survey_list: no variables; the list container, the list and the submit button are found
 * by id.
 */
public class FragmentSurveyListBindingImpl extends FragmentSurveyListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's index here must match the cast position of that view in the constructor below.
        sViewsWithIds.put(R.id.list_layout, 1);
        sViewsWithIds.put(R.id.query_list, 2);
        sViewsWithIds.put(R.id.submit, 3);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentSurveyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSurveyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit exists because full invalidation is the only kind of change this
                // layout has.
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
        // With no variables, every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so a pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}
