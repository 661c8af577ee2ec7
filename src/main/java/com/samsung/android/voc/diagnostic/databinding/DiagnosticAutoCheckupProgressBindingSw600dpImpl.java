/*
 * Binds the same five progress views as DiagnosticAutoCheckupProgressBindingImpl, with the same
 * ConstraintLayout root and the same slot layout. mapBindings fills six slots for the public
 * constructor, and the private constructor casts them into the inherited fields. With no variables
 * to bind, one dirty bit is the whole state: invalidateAll sets 0x1 and requests a rebind, and
 * executeBindings resets it to 0.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnostic.R;

public class DiagnosticAutoCheckupProgressBindingSw600dpImpl extends DiagnosticAutoCheckupProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers come from this put order, with 0 left for the root: progress_text takes 3 and
    // progress_percent takes 4.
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

  public DiagnosticAutoCheckupProgressBindingSw600dpImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DiagnosticAutoCheckupProgressBindingSw600dpImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Because of the put order, progressPercent receives slot 4 and progressText slot 3, although
    // their arguments appear in the other order.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.samsung.android.voc.common.widget.CircleProgressBar) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag has been consumed by mapBindings and is cleared; setRootTag then records this
    // binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after the all-ones field initializer, leaving exactly 0x1 set, so hasPendingBindings
    // returns true until the first pass runs.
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
    // Nothing can be set on this layout, so the id and value are ignored and true comes back for
    // every call.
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
        // With no expressions to evaluate, a rebind does nothing but clear the flag.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
