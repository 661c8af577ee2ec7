/*
 * Binds the auto-checkup progress layout, whose root is a ConstraintLayout. The public constructor
 * has mapBindings walk the inflated tree into a six-slot array, and the private constructor casts
 * each slot into a base-class field. The layout has no variables or expressions, so the dirty
 * state is one whole-binding bit: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnostic.R;

public class DiagnosticAutoCheckupProgressBindingImpl extends DiagnosticAutoCheckupProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array; slot 0 stays reserved for the root, so
    // the ids fill 1 to 5 in this order.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.progress_animator, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.progress_text, 3);
    sViewsWithIds.put(R.id.progress_percent, 4);
    sViewsWithIds.put(R.id.running_on_status, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DiagnosticAutoCheckupProgressBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DiagnosticAutoCheckupProgressBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots follow the put order above, not the argument order, so progressPercent is read from
    // slot 4 and progressText from slot 3.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.samsung.android.voc.common.widget.CircleProgressBar) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the root layout carried for mapBindings; setRootTag then attaches this
    // binding to the root view so the library can find it from that view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer has already set mDirtyFlags to all ones; this call narrows it to 0x1
    // and schedules the first executeBindings pass.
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
    // No variables are declared, so any id is accepted and true is returned without storing
    // anything.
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
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
