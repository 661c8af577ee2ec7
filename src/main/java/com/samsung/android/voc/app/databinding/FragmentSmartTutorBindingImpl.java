/*
 * Concrete binding for fragment_smart_tutor, with no variables and no observable fields. The
 * public constructor has mapBindings walk the view tree into a four-slot array indexed by the id
 * table below, then hands the slots to the parent constructor. invalidateAll then marks the
 * binding dirty and schedules a rebind, and executeBindings only clears the dirty flag because
 * there are no expressions to evaluate.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.samsung.android.voc.app.R;

public class FragmentSmartTutorBindingImpl extends FragmentSmartTutorBinding {
  private static final IncludedLayouts sIncludes = null;

  // resource id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is kept for the root, so ids start at 1; three named views plus the root give the
    // array size of 4 passed to mapBindings.
    sViewsWithIds.put(R.id.smart_tutor_desc, 1);
    sViewsWithIds.put(R.id.permission_text_view, 2);
    sViewsWithIds.put(R.id.download_button, 3);
  }

  /**
   * Starts with every bit set; invalidateAll narrows it to 1 and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1;

  public FragmentSmartTutorBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentSmartTutorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 holds the ScrollView root; the card has no entry in the id table, so image is passed
    // as null.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (androidx.cardview.widget.CardView) null
        , (android.widget.TextView) bindings[2]
        , (android.widget.ScrollView) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Drops the tag the root carried from inflation; setRootTag then stores this binding on the
    // root view.
    this.scrollView.setTag(null);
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
      // Stays non-zero until executeBindings runs, so pending work is reported right after
      // construction.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variables are declared; the value is ignored and true is returned for any id.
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
