/*
 * Binds the history screen layout, whose only bound part is an included network-error notification
 * layout. The other views are id-only handles passed to FragmentHistoryBinding. Dirty bit 0x1 is
 * set when the included binding reports a whole-object change, and 0x2 marks full invalidation.
 * executeBindings clears the bits and runs the included binding, and invalidation, pending checks
 * and the lifecycle owner are passed on to it as well.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six binding slots: slot 1 is the included error layout placed inside the root at slot 0, and
    // slots 2 to 5 are views found by id.
    sIncludes = new IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"view_network_error_notification"},
            new int[] {1},
            new int[] {com.samsung.android.voc.R.layout.view_network_error_notification});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.samsung.android.voc.R.id.emptyDesc, 2);
    sViewsWithIds.put(com.samsung.android.voc.R.id.history_view, 3);
    sViewsWithIds.put(com.samsung.android.voc.R.id.progress_view, 4);
    sViewsWithIds.put(com.samsung.android.voc.R.id.sendFeedbackBottomButton, 5);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields, which is the error view at id 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (com.samsung.android.voc.databinding.ViewNetworkErrorNotificationBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
        );
    // Registers the error view as a child so its rebinds are driven from this binding.
    setContainedBinding(this.errorView);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full invalidation is bit 0x2. No expression tests it, but while it is nonzero
        // hasPendingBindings returns true until the next pass clears it.
        mDirtyFlags = 0x2L;
    }
    errorView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (errorView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    errorView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeErrorView((com.samsung.android.voc.databinding.ViewNetworkErrorNotificationBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeErrorView(com.samsung.android.voc.databinding.ViewNetworkErrorNotificationBinding ErrorView, int fieldId) {
    // Only fieldId 0, a change of the whole object, sets bit 0x1 and returns true, which leads to
    // a rebind.
    if (fieldId == 0) {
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
      // No view here reads a variable, so the bits are just cleared before the included layout's
      // pending bindings run.
      mDirtyFlags = 0;
    }
    executeBindingsOn(errorView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): errorView
    flag mapping end*/
}
