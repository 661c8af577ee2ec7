/*
 * Builds the registration screen binding by locating its views in a ten-slot pass over the
 * inflated layout. Slots 1 to 9 come from the id table, and slot 0, the root ConstraintLayout, is
 * found by tag. The views are cast and passed to the parent in constructor order. Dirty flags only
 * record whether a rebind is pending, and a rebind just clears them since no values are bound.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.R;

public class RewardsVerifyRegisterLayoutBindingImpl extends RewardsVerifyRegisterLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the indexes read in the private constructor. The radio buttons sit
    // in slots 7 to 9 but are passed in the order biometric, both, pin, that is 7, 9, 8.
    sViewsWithIds.put(R.id.next_button, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.verify_register_method, 3);
    sViewsWithIds.put(R.id.verify_register_image, 4);
    sViewsWithIds.put(R.id.verify_register_description, 5);
    sViewsWithIds.put(R.id.verify_register_method_radio_group, 6);
    sViewsWithIds.put(R.id.verify_register_method_biometric, 7);
    sViewsWithIds.put(R.id.verify_register_method_pin, 8);
    sViewsWithIds.put(R.id.verify_register_method_both, 9);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  public RewardsVerifyRegisterLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 is the array length, one more than the highest slot, 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private RewardsVerifyRegisterLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ScrollView) bindings[3]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioGroup) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Resetting to zero is the whole pass, which is what makes hasPendingBindings return false
    // afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
