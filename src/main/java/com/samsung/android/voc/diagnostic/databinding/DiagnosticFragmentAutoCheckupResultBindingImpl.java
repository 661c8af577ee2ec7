/*
 * Binds the auto-checkup result layout and keeps its three included subheader bindings in step
 * with it. mapBindings fills fourteen slots: the root ScrollView at 0, the three group containers
 * at 1 to 3, the included headers at 4 to 6 and the views with ids at 7 to 13. Each header is
 * observed as a local field whose whole-binding change sets its own dirty bit, while invalidateAll
 * sets the fourth bit, 0x8. Invalidation, pending checks, the lifecycle owner and execution are
 * all passed on to the three headers.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnostic.BR;
import com.samsung.android.voc.diagnostic.R;

public class DiagnosticFragmentAutoCheckupResultBindingImpl extends DiagnosticFragmentAutoCheckupResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // Container 1 (badItemsLayout) hosts the header in slot 4, container 2
    // (improvementsItemsLayout) the one in slot 5 and container 3 (goodItemsLayout) the one in
    // slot 6.
    sIncludes.setIncludes(1, 
        new String[] {"diagnostic_listitem_auto_checkup_subheader"},
        new int[] {4},
        new int[] {R.layout.diagnostic_listitem_auto_checkup_subheader});
    sIncludes.setIncludes(2, 
        new String[] {"diagnostic_listitem_auto_checkup_subheader"},
        new int[] {5},
        new int[] {R.layout.diagnostic_listitem_auto_checkup_subheader});
    sIncludes.setIncludes(3, 
        new String[] {"diagnostic_listitem_auto_checkup_subheader"},
        new int[] {6},
        new int[] {R.layout.diagnostic_listitem_auto_checkup_subheader});
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots for direct id lookups start at 7, after the root, the containers and the included
    // headers.
    sViewsWithIds.put(R.id.rusult1, 7);
    sViewsWithIds.put(R.id.rusult2, 8);
    sViewsWithIds.put(R.id.rusult3, 9);
    sViewsWithIds.put(R.id.smile_face_description, 10);
    sViewsWithIds.put(R.id.bad_items, 11);
    sViewsWithIds.put(R.id.improvements_items, 12);
    sViewsWithIds.put(R.id.good_items, 13);
  }

  public DiagnosticFragmentAutoCheckupResultBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private DiagnosticFragmentAutoCheckupResultBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Three local fields are reserved, one per header; the casts pair goodItemHeader with slot 6
    // and improvementsItemHeader with slot 5, matching the include table above.
    super(bindingComponent, root, 3
        , (com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupSubheaderBinding) bindings[4]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[1]
        , (com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupSubheaderBinding) bindings[6]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[3]
        , (com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupSubheaderBinding) bindings[5]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ScrollView) bindings[0]
        , (android.widget.TextView) bindings[10]
        );
    this.badItemsLayout.setTag(null);
    this.goodItemsLayout.setTag(null);
    this.improvementsItemsLayout.setTag(null);
    // No separate root field exists: scrollView, taken from slot 0, is the root, so its tag is
    // cleared along with the three containers' tags.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier bits with 0x8, then invalidates each header so their own flags
        // become dirty too.
        mDirtyFlags = 0x8L;
    }
    badItemHeader.invalidateAll();
    improvementsItemHeader.invalidateAll();
    goodItemHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // One dirty header is enough; the checks stop at the first one that reports pending work.
    if (badItemHeader.hasPendingBindings()) {
        return true;
    }
    if (improvementsItemHeader.hasPendingBindings()) {
        return true;
    }
    if (goodItemHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    badItemHeader.setLifecycleOwner(lifecycleOwner);
    improvementsItemHeader.setLifecycleOwner(lifecycleOwner);
    goodItemHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow a different order from the constructor: 0 is improvementsItemHeader,
    // 1 is badItemHeader and 2 is goodItemHeader.
    switch (localFieldId) {
        case 0 :
            return onChangeImprovementsItemHeader((com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupSubheaderBinding) object, fieldId);
        case 1 :
            return onChangeBadItemHeader((com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupSubheaderBinding) object, fieldId);
        case 2 :
            return onChangeGoodItemHeader((com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupSubheaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeImprovementsItemHeader(DiagnosticListitemAutoCheckupSubheaderBinding ImprovementsItemHeader, int fieldId) {
    // For example, BR._all arriving for improvements, then bad, then good leaves mDirtyFlags at
    // 0x1 | 0x2 | 0x4 = 0x7; any other fieldId leaves the flags alone and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBadItemHeader(DiagnosticListitemAutoCheckupSubheaderBinding BadItemHeader, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGoodItemHeader(DiagnosticListitemAutoCheckupSubheaderBinding GoodItemHeader, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared before the headers run, so a change callback that arrives while they
        // execute marks this binding dirty again instead of being lost.
        mDirtyFlags = 0;
    }
    // Headers are executed in bad, improvements, good order, which differs from the local field
    // order.
    executeBindingsOn(badItemHeader);
    executeBindingsOn(improvementsItemHeader);
    executeBindingsOn(goodItemHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): improvementsItemHeader
      flag 1 (0x2L): badItemHeader
      flag 2 (0x4L): goodItemHeader
      flag 3 (0x8L): null
    flag mapping end*/
}
