/*
 * Maps the optimise page's five views to binding slots by resource id and hands them to the
 * parent's fields. There are no variables or expressions, so a rebind has nothing to compute. The
 * public constructor calls mapBindings as an argument of this(...), so the slot array exists
 * before the parent constructor runs.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

/**
 * The optimise page's binding: its views by id, no expressions.
 */
public class ActivityIafdOptimizeBindingImpl extends ActivityIafdOptimizeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a resource id to its slot in the bindings array; slot 0 holds the root, so the ids take
   * slots 1 to 5.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.ll_btn_content, 2);
    sViewsWithIds.put(R.id.btn_iafd_start_optimize, 3);
    sViewsWithIds.put(R.id.btn_iafd_feedback, 4);
    sViewsWithIds.put(R.id.btn_iafd_close_optimize, 5);
  }

  public ActivityIafdOptimizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids. For example, btn_iafd_close_optimize lands in slot 5,
    // which the next constructor passes on as btnIafdCloseOptimize.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityIafdOptimizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[5]
      , (android.widget.Button) bindings[4]
      , (android.widget.Button) bindings[3]
      , (android.widget.LinearLayout) bindings[2]
      , (androidx.appcompat.widget.Toolbar) bindings[1]
      );
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so that a later lookup on the same view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables; the page's presenter is set and not used.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
