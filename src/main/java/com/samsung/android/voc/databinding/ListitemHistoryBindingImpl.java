/*
 * Implements the history list item binding with no variables and no expressions. Every child view
 * is found by id, and binding only clears the dirty flag. The constructor maps the views into an
 * 11-slot array, clears the root tag and schedules one pass. After that pass, hasPendingBindings
 * reports false until invalidateAll runs again.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.R;

public class ListitemHistoryBindingImpl extends ListitemHistoryBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Child slots 1 to 10 all come from ids, because none of these views carries a binding
        // tag. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type_text, 1);
        sViewsWithIds.put(R.id.samsung_icon, 2);
        sViewsWithIds.put(R.id.answered_text, 3);
        sViewsWithIds.put(R.id.prod_category_and_model, 4);
        sViewsWithIds.put(R.id.attachment_image, 5);
        sViewsWithIds.put(R.id.answered_new_badge, 6);
        sViewsWithIds.put(R.id.question_text, 7);
        sViewsWithIds.put(R.id.category_text, 8);
        sViewsWithIds.put(R.id.delimiter, 9);
        sViewsWithIds.put(R.id.date_text, 10);
    }

    public ListitemHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are the root plus the ten id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListitemHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots are reordered to match the base constructor's alphabetical parameters.
        // For example, slot 6 (the new badge) comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root container carried a binding tag, so only its tag is cleared.
        this.historyContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use, because the layout has no variables.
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
        // The layout declares no variables: the value is not stored and any id is reported as set.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
