/*
 * Builds the config-mode binding by locating every view once in the inflated hierarchy, passing
 * them to the base class and tracking pending work in a dirty-flag word. The public constructor
 * maps views into a 24-slot array, and the private one casts each slot, clears the binding tags
 * and schedules the first pass. The layout binds no expressions, so executeBindings only resets
 * the flags. The view model can be set directly or through setVariable, and neither marks anything
 * dirty.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.setting.configmode.ConfigModeViewModel;

public class FragmentConfigModeBindingImpl extends FragmentConfigModeBinding {
  /**
   * The layout includes no sub-layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each layout view id to its slot in the bindings array. Slots 0 and 1 are absent because
   * those views are found by their layout tags instead. For example, the view with id clearButton
   * lands in bindings[22] and becomes the clearButton field.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.model_name_option, 2);
    sViewsWithIds.put(R.id.csc_option, 3);
    sViewsWithIds.put(R.id.mcc_option, 4);
    sViewsWithIds.put(R.id.mnc_option, 5);
    sViewsWithIds.put(R.id.os_version_option, 6);
    sViewsWithIds.put(R.id.imei_option, 7);
    sViewsWithIds.put(R.id.sub_domain_option, 8);
    sViewsWithIds.put(R.id.beta_option, 9);
    sViewsWithIds.put(R.id.serial_option, 10);
    sViewsWithIds.put(R.id.enable_fake_serial_option, 11);
    sViewsWithIds.put(R.id.ussm_server_option, 12);
    sViewsWithIds.put(R.id.rewards_server_option, 13);
    sViewsWithIds.put(R.id.force_japan_device_option, 14);
    sViewsWithIds.put(R.id.force_tablet_device_for_string_check_option, 15);
    sViewsWithIds.put(R.id.config_file_layout, 16);
    sViewsWithIds.put(R.id.optionLayout, 17);
    sViewsWithIds.put(R.id.quickButtons, 18);
    sViewsWithIds.put(R.id.force_exit_button, 19);
    sViewsWithIds.put(R.id.app_data_clear_button, 20);
    sViewsWithIds.put(R.id.linearLayout, 21);
    sViewsWithIds.put(R.id.clearButton, 22);
    sViewsWithIds.put(R.id.saveButton, 23);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentConfigModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is one more than the highest slot (23, saveButton), so every mapped index fits in the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  /**
   * Each slot is cast to the type the base constructor expects, so a layout whose view types
   * differ from these casts fails with ClassCastException here. A local field count of 0 means no
   * observable objects are tracked.
   */
  private FragmentConfigModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[20]
        , (android.view.View) bindings[9]
        , (android.widget.Button) bindings[22]
        , (android.widget.LinearLayout) bindings[16]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[11]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[19]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[7]
        , (android.widget.LinearLayout) bindings[21]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[2]
        , (com.google.android.flexbox.FlexboxLayout) bindings[17]
        , (android.view.View) bindings[6]
        , (com.google.android.flexbox.FlexboxLayout) bindings[18]
        , (android.view.View) bindings[13]
        , (android.widget.Button) bindings[23]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[12]
        );
    // Clearing these tags removes the binding markers that mapBindings used to find slots 0 and 1.
    this.enabledLayout.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Associates the root view with this binding so it can later be looked up from the root.
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2 and schedules the first binding pass.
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
        // Any nonzero bit means a binding pass is still owed. The lock pairs this read with the
        // writes in invalidateAll and executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 171 is accepted. Any other id returns false so the caller knows the variable was not
    // taken. A value that is not a ConfigModeViewModel fails the cast with ClassCastException.
    if (171 == variableId) {
      setViewModel((com.samsung.android.voc.setting.configmode.ConfigModeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // The layout binds no expressions to the view model, so no rebind is requested.
  public void setViewModel(@Nullable ConfigModeViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on bound data, so a pass only clears the flags, and hasPendingBindings
      // then returns false.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set. The constructor's call to invalidateAll overwrites this with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
