/*
 * Implements the activity_iafd_detail binding. It maps the layout's views into three slots and
 * tracks the included bottom-navigation binding as its only observed field. A change in that
 * nested binding sets a dirty bit, and executeBindings clears the flags and passes the bind to the
 * nested binding. The constructor registers the nested binding, tags the root and schedules the
 * first bind.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.BR;
import com.samsung.android.voc.app.R;

public class ActivityIafdDetailBindingImpl extends ActivityIafdDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Sets up three binding slots. Slot 0, the root, includes part_iafd_bottom_nav as slot 1, and
    // iafd_container is mapped to slot 2. These indices must match the casts in the private
    // constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"part_iafd_bottom_nav"}, new int[] {1}, new int[] {R.layout.part_iafd_bottom_nav});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iafd_container, 2);
  }

  // bit 0: llIfad changed, bit 1: full rebind
  private long mDirtyFlags = -1L;

  public ActivityIafdDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree and fills the three-slot array used by the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityIafdDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The value 1 is the local field count, which covers only the nested llIfad binding observed
    // as field 0.
    super(bindingComponent, root, 1
      , (android.widget.FrameLayout) bindings[2]
      , (com.samsung.android.voc.app.databinding.PartIafdBottomNavBinding) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      );
    // Registers the nested binding so that its changes reach onFieldChange with local field id 0.
    setContainedBinding(this.llIfad);
    // Clears the tag that was used to find the root during mapping.
    this.mainContent.setTag(null);
    // Stores this binding on the root view so that it can be found again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    llIfad.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (llIfad.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    llIfad.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeLlIfad((com.samsung.android.voc.app.databinding.PartIafdBottomNavBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object change (BR._all) from the nested binding marks bit 0, and any other field
   * id is ignored.
   */
  private boolean onChangeLlIfad(com.samsung.android.voc.app.databinding.PartIafdBottomNavBinding LlIfad, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(llIfad);
  }
}
