/*
 * Binds the report-fork dialog's layout: the root LinearLayout and four views found by id become
 * typed fields. The layout declares no variables, so the dirty flag only tracks whether a
 * requested rebind has run. invalidateAll marks the binding dirty and schedules a rebind;
 * executeBindings clears the flag, after which hasPendingBindings reports false.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.app.R;

public class DialogReportForkBindingImpl extends DialogReportForkBinding {
  private static final IncludedLayouts sIncludes = null;

  // resource id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_report_fork_tip, 1);
    sViewsWithIds.put(R.id.cl_feedback, 2);
    sViewsWithIds.put(R.id.btn_feedback_club, 3);
    sViewsWithIds.put(R.id.btn_feedback_third_app, 4);
  }

  /**
   * Starts with all bits set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows the flag to 1.
   */
  private long mDirtyFlags = -1;

  public DialogReportForkBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogReportForkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (View) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // The root is also the dialogLayout field here, so its tag is cleared through that field.
    this.dialogLayout.setTag(null);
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
  public boolean setVariable(int variableId, Object variable)  {
    // Reports success for any id, though nothing is stored, because the layout has no variables.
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
