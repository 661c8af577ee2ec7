/*
 * Holds the views of a grid item layout: a View, four ImageViews and a TextView, found by id, with
 * no variables bound. Construction maps the tree, passes the six views to the parent in index
 * order and requests a rebind. hasPendingBindings stays true until executeBindings clears the
 * flag, which is all that method does.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.diagnosis.R;

public class DiagnosisGriditemDiagnosticsBindingImpl extends DiagnosisGriditemDiagnosticsBinding {
  private static final IncludedLayouts sIncludes = null;

  // resource id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.click_layout, 1);
    sViewsWithIds.put(R.id.error_icon, 2);
    sViewsWithIds.put(R.id.icon, 3);
    sViewsWithIds.put(R.id.icon_background, 4);
    sViewsWithIds.put(R.id.success_icon, 5);
    sViewsWithIds.put(R.id.title, 6);
  }

  /**
   * Starts at -1 with all bits set, and invalidateAll later narrows it to 0x1; either value counts
   * as pending.
   */
  private long mDirtyFlags = -1;

  public DiagnosisGriditemDiagnosticsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are 7 slots: index 0 is the root, and the six ids take 1 to 6 in the order put above,
    // which is also the order of the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DiagnosisGriditemDiagnosticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    ((android.view.View) bindings[0]).setTag(null);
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

  /**
   * Nothing is stored; the method returns true for any id and any value, including null.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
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
}
