/*
 * Holds the three TextViews of a list item layout, found by id, and binds no variables. The
 * constructors map the tree once, hand the views to the parent by index, then mark the binding
 * dirty. The flag methods share mDirtyFlags under this object's lock, and executeBindings only
 * resets it.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.diagnosis.R;

public class DiagnosisListitemDiagnosisResultBindingImpl extends DiagnosisListitemDiagnosisResultBinding {
  private static final IncludedLayouts sIncludes = null;

  // resource id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.center_text_view, 1);
    sViewsWithIds.put(R.id.resultNameTextView, 2);
    sViewsWithIds.put(R.id.resultTextView, 3);
  }

  private long mDirtyFlags = -1;

  public DiagnosisListitemDiagnosisResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are 4 slots: the root at index 0 and the ids at 1, 2 and 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DiagnosisListitemDiagnosisResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((android.view.View) bindings[0]).setTag(null);
    setRootTag(root);
    // Called last, so the parent already holds every view when the rebind is requested.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With no expressions to evaluate, the pass just clears the flag: for example, 0x1 after
   * invalidateAll becomes 0, and hasPendingBindings then returns false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
