/*
 * Binds the auto-checkup progress fragment layout and passes lifecycle, invalidation and rebind
 * work on to the included progress binding. mapBindings fills five slots: the root
 * NestedScrollView at 0, the LinearLayout container at 1, the included
 * DiagnosticAutoCheckupProgressBinding at 2, and the description and list at 3 and 4. The included
 * binding is observed as local field 0; a whole-binding change on it sets dirty bit 0x1, while
 * invalidateAll sets 0x2. executeBindings clears the bits and then runs the included binding.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnostic.BR;
import com.samsung.android.voc.diagnostic.R;

public class DiagnosticFragmentAutoCheckupProgressBindingImpl extends DiagnosticFragmentAutoCheckupProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Container slot 1 includes diagnostic_auto_checkup_progress, and the child binding created
    // for it is stored in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
        new String[] {"diagnostic_auto_checkup_progress"},
        new int[] {2},
        new int[] {R.layout.diagnostic_auto_checkup_progress});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.progress_list, 4);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView rootScrollView;
  @NonNull
  private final android.widget.LinearLayout progressContainer;

  public DiagnosticFragmentAutoCheckupProgressBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DiagnosticFragmentAutoCheckupProgressBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 1 is the local field count, which reserves field 0 for observing progressLayout.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (com.samsung.android.voc.diagnostic.databinding.DiagnosticAutoCheckupProgressBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.progressContainer = (android.widget.LinearLayout) bindings[1];
    this.progressContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so the next pass also reapplies everything in the included
    // layout.
    progressLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked after this binding's own flags, so pending work inside the included layout counts
    // even when this binding's bits are zero.
    if (progressLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding uses the same lifecycle owner as this one.
    progressLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeProgressLayout((com.samsung.android.voc.diagnostic.databinding.DiagnosticAutoCheckupProgressBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgressLayout(DiagnosticAutoCheckupProgressBinding ProgressLayout, int fieldId) {
    // Only a whole-binding notification marks this binding dirty; for example, BR._all turns
    // mDirtyFlags from 0 into 0x1 and returns true, while any other fieldId returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs after the flags are cleared, so pending work in the child is flushed in the same pass
    // as this binding.
    executeBindingsOn(progressLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): progressLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
