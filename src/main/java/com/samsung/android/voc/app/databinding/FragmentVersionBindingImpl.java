/*
 * Concrete fragment_version binding with no variables or observable fields. Construction runs
 * mapBindings over the view tree into a 14-slot array keyed by the id table. It forwards slots 1
 * to 13 to the parent constructor in that constructor's alphabetical argument order and keeps the
 * ScrollView root from slot 0 privately. It then marks itself dirty and requests a rebind;
 * executeBindings has nothing to evaluate and only clears the dirty flag, which hasPendingBindings
 * reads under the same lock.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import com.samsung.android.voc.app.R;

public class FragmentVersionBindingImpl extends FragmentVersionBinding {
  private static final IncludedLayouts sIncludes = null;

  // resource id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Indices follow layout order starting at 1 because slot 0 is the root; thirteen entries plus
    // the root give the size 14.
    sViewsWithIds.put(R.id.margin_app_info_top, 1);
    sViewsWithIds.put(R.id.text_app_name, 2);
    sViewsWithIds.put(R.id.text_version, 3);
    sViewsWithIds.put(R.id.text_update_available, 4);
    sViewsWithIds.put(R.id.btn_update, 5);
    sViewsWithIds.put(R.id.progress_bar, 6);
    sViewsWithIds.put(R.id.margin_app_info_bottom, 7);
    sViewsWithIds.put(R.id.btn_permission, 8);
    sViewsWithIds.put(R.id.btn_terms_conditions, 9);
    sViewsWithIds.put(R.id.btn_privacy_policy, 10);
    sViewsWithIds.put(R.id.btn_open_source, 11);
    sViewsWithIds.put(R.id.btn_analytics, 12);
    sViewsWithIds.put(R.id.margin_terms_bottom, 13);
  }
  /**
   * The root ScrollView, kept here because the parent class has no field for it.
   */
  private final ScrollView mboundView0;

  private long mDirtyFlags = -1;

  public FragmentVersionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is routed by id. For example, R.id.btn_analytics maps to 12, so bindings[12]
    // becomes btnAnalytics, the first view argument. A new table entry needs a matching argument
    // here and a larger array size.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[5]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[13]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock is shared with hasPendingBindings and executeBindings; without it a write to a
    // non-volatile long is not guaranteed to be atomic.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observables are registered, so there is never a change to
    // report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
