/*
 * Builds the settings screen binding by finding its views in one pass over an inflated layout and
 * passing them, cast to their widget types, to the parent constructor. The static table maps view
 * ids to slots in the array that pass fills, while slots 0 and 1, the root CoordinatorLayout and
 * the verification container, are found by tag instead. One dirty-flag word, guarded by the
 * object's lock, records whether a rebind is pending. Since no values are bound, a rebind only
 * clears that word.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.R;

public class RewardsSettingsLayoutNewBindingImpl extends RewardsSettingsLayoutNewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 2 to 17 must match the indexes read in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.collapsing_toolbar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.setting_scrollview, 5);
    sViewsWithIds.put(R.id.setting_account_info_container, 6);
    sViewsWithIds.put(R.id.setting_account_info, 7);
    sViewsWithIds.put(R.id.setting_verification_header, 8);
    sViewsWithIds.put(R.id.setting_verification_description, 9);
    sViewsWithIds.put(R.id.setting_verification_pin_title, 10);
    sViewsWithIds.put(R.id.setting_verification_pin_divider, 11);
    sViewsWithIds.put(R.id.setting_verification_pin_switch, 12);
    sViewsWithIds.put(R.id.setting_verification_biometric_switch, 13);
    sViewsWithIds.put(R.id.setting_general_header, 14);
    sViewsWithIds.put(R.id.setting_general_container, 15);
    sViewsWithIds.put(R.id.setting_about_container, 16);
    sViewsWithIds.put(R.id.setting_about_samsung_rewards, 17);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  private final CoordinatorLayout mboundView0;

  public RewardsSettingsLayoutNewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 18 is the length of the array mapBindings fills, one more than the highest slot, 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private RewardsSettingsLayoutNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
        , (com.samsung.android.voc.common.widget.RoundedLinearLayout) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[7]
        , (com.samsung.android.voc.common.widget.RoundedLinearLayout) bindings[6]
        , (com.samsung.android.voc.common.widget.RoundedLinearLayout) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (androidx.appcompat.widget.SwitchCompat) bindings[13]
        , (com.samsung.android.voc.common.widget.RoundedLinearLayout) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.FrameLayout) bindings[11]
        , (androidx.appcompat.widget.SwitchCompat) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // The root and the verification container were found by tag, so their tags are cleared once
    // the references are held.
    this.mboundView0.setTag(null);
    this.settingVerificationContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting bit 0 makes hasPendingBindings return true until executeBindings next runs and
      // clears it.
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
    // Stores nothing and reports true for any id or value.
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, the pass only resets the flags, so hasPendingBindings returns false
      // afterwards.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
