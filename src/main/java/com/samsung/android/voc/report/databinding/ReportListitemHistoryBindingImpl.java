/*
 * Concrete binding for the history row layout. It maps layout ids to slots in a bindings array,
 * casts those slots into the parent's typed fields, and tags the root so the binding can be found
 * from the view later. The layout carries no variables or expressions, so the dirty-flag
 * bookkeeping only sets and clears a single flag, and executeBindings writes nothing to the views.
 */
package com.samsung.android.voc.report.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public class ReportListitemHistoryBindingImpl extends ReportListitemHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the slot number for each view found by id; slot 0 is kept for the root, so nine ids
     * need ten slots, which is the count passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type_text, 1);
        sViewsWithIds.put(R.id.samsung_icon, 2);
        sViewsWithIds.put(R.id.answered_text, 3);
        sViewsWithIds.put(R.id.prod_category_and_model, 4);
        sViewsWithIds.put(R.id.attachment_image, 5);
        sViewsWithIds.put(R.id.answered_new_badge, 6);
        sViewsWithIds.put(R.id.question_text, 7);
        sViewsWithIds.put(R.id.category_text, 8);
        sViewsWithIds.put(R.id.date_text, 9);
    }

    public ReportListitemHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the ten-entry array filled according to
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ReportListitemHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: bindings[6],
        // the view mapped from answered_new_badge, comes first, and bindings[0], the root, becomes
        // historyContainer; a local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.android.voc.common.widget.RoundedLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag the layout left on the root before setRootTag stores this binding on the
        // root view.
        this.historyContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit, and requestRebind then schedules executeBindings,
                // which clears it again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only between an invalidation and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids belong to this layout: the value is not stored, and true is returned for
        // every id.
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
            // The reset happens under the same lock that invalidateAll uses to set the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
