/*
 * Binds the diagnosis summary dialog layout, whose root is a NestedScrollView. The public
 * constructor has mapBindings fill a six-slot array, slot 0 for the root and slots 1 to 5 for the
 * views with ids, and the private constructor casts those slots into the inherited fields. With no
 * variables, the only state is a one-bit dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnostic.R;

public class DiagnosticDialogDiagnosisSummaryBindingImpl extends DiagnosticDialogDiagnosisSummaryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers come from this put order; for example, R.id.bad lands in slot 5, so bad is the
    // first constructor argument but reads bindings[5].
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.desc, 1);
    sViewsWithIds.put(R.id.result, 2);
    sViewsWithIds.put(R.id.excellent, 3);
    sViewsWithIds.put(R.id.good, 4);
    sViewsWithIds.put(R.id.bad, 5);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView rootScrollView;

  public DiagnosticDialogDiagnosisSummaryBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DiagnosticDialogDiagnosisSummaryBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.samsung.android.voc.diagnostic.hardware.summary.DiagnosisStateSummaryView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (com.samsung.android.voc.diagnostic.hardware.summary.DiagnosisStateSummaryView) bindings[3]
        , (com.samsung.android.voc.diagnostic.hardware.summary.DiagnosisStateSummaryView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // Slot 0 holds the root itself; its tag is cleared once mapBindings has used it.
    this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
        // No expressions exist, so the pass only clears the flag, and hasPendingBindings returns
        // false afterwards.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
