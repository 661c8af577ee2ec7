/*
 * Binds the views of a diagnosis summary dialog layout to typed fields and holds no data
 * variables, so its update cycle only tracks and clears dirty state. The public constructor has
 * mapBindings collect the root and five views by id into an array, and the private one hands those
 * views to the base class and sets the root tag.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.hardware.summary.DiagnosisStateSummaryView;

public class DialogDiagnosisSummaryBindingImpl extends DialogDiagnosisSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; slot 0 is the root scroll
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297476, 1);
        sViewsWithIds.put(2131298739, 2);
        sViewsWithIds.put(2131297615, 3);
        sViewsWithIds.put(2131297786, 4);
        sViewsWithIds.put(2131296480, 5);
    }
    @NonNull
    private final NestedScrollView scrollView;

    public DialogDiagnosisSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogDiagnosisSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DiagnosisStateSummaryView) bindings[5]
            , (TextView) bindings[1]
            , (DiagnosisStateSummaryView) bindings[3]
            , (DiagnosisStateSummaryView) bindings[4]
            , (TextView) bindings[2]
            );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit replaces the all-ones initial value, so hasPendingBindings
                // reports true until executeBindings clears it.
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
        // No variables are declared, yet every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the lock; with nothing to bind, clearing them is the
            // method's whole effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
