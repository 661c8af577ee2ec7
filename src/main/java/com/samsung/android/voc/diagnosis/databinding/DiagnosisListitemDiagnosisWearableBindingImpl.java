/*
 * Holds the two TextViews of a list item layout, found by id, and binds no variables. The public
 * constructor maps the view tree. The private constructor passes both views to the parent, clears
 * the root's tag, attaches this binding to the root and requests a rebind. executeBindings later
 * just clears the dirty flag.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.diagnosis.R;

public class DiagnosisListitemDiagnosisWearableBindingImpl extends DiagnosisListitemDiagnosisWearableBinding {
  private static final IncludedLayouts sIncludes = null;

  // resource id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.description, 1);
    sViewsWithIds.put(R.id.title, 2);
  }

  private long mDirtyFlags = -1;

  public DiagnosisListitemDiagnosisWearableBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are 3 slots: index 0 is the root, description is 1 and title is 2, matching the casts
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DiagnosisListitemDiagnosisWearableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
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
    // The flag is read under the same lock as the writes in invalidateAll and executeBindings, so
    // the check sees their latest value.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
