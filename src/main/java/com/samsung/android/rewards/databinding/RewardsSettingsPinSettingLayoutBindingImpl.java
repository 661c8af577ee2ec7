/*
 * Binds the PIN settings layout, keeping the switch's checked state equal to isUsingPin.
 * setIsUsingPin stores the value, sets dirty bit 0x1, notifies property observers and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock, then pushes the stored value to the switch if either bit was set.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;

public class RewardsSettingsPinSettingLayoutBindingImpl extends RewardsSettingsPinSettingLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.pin_change_button, 3);
  }

  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  public RewardsSettingsPinSettingLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RewardsSettingsPinSettingLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The switch, in slot 1, is found by tag rather than by id, so its tag is cleared like the
    // root's.
    this.pinSettingSwitch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    if (BR.isUsingPin == variableId) {
      // The cast unboxes the value, so a null throws NullPointerException and a non-Boolean throws
      // ClassCastException.
      setIsUsingPin((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsUsingPin(boolean IsUsingPin) {
    this.mIsUsingPin = IsUsingPin;
    synchronized(this) {
      // The OR keeps a pending 0x2 from invalidateAll, so right after construction the word
      // becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isUsingPin);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock means a setIsUsingPin during this pass marks the
      // flag again for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isUsingPin = mIsUsingPin;
    // Mask 0x3 covers both bits, so flags of 0x2 alone after invalidateAll still push the default
    // false to the switch.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pinSettingSwitch, isUsingPin);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
