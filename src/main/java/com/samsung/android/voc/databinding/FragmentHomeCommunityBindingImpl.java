/*
 * Concrete binding for the home community layout that finds every view once and passes it to the
 * abstract parent. A static table maps each view id to a slot in the array that mapBindings fills,
 * and the private constructor casts each slot to its field type. The layout binds no variables or
 * observable fields. The dirty-flag cycle therefore only records that a first pass is due, and
 * executeBindings clears that flag without touching any view.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class FragmentHomeCommunityBindingImpl extends FragmentHomeCommunityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to array slots 1 to 22. Slot 0 is kept for the root CoordinatorLayout, which
    // is why the array size passed below is 23.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.header_layout, 2);
    sViewsWithIds.put(R.id.top, 3);
    sViewsWithIds.put(R.id.avatar, 4);
    sViewsWithIds.put(R.id.badge_dot, 5);
    sViewsWithIds.put(R.id.user_nickname_level, 6);
    sViewsWithIds.put(R.id.nickname, 7);
    sViewsWithIds.put(R.id.level, 8);
    sViewsWithIds.put(R.id.user_layout, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
    sViewsWithIds.put(R.id.filter_layout, 11);
    sViewsWithIds.put(R.id.category_chooser_button, 12);
    sViewsWithIds.put(R.id.category, 13);
    sViewsWithIds.put(R.id.sort_chooser_button, 14);
    sViewsWithIds.put(R.id.sort, 15);
    sViewsWithIds.put(R.id.label_contents, 16);
    sViewsWithIds.put(R.id.refresh_layout, 17);
    sViewsWithIds.put(R.id.list, 18);
    sViewsWithIds.put(R.id.no_contents, 19);
    sViewsWithIds.put(R.id.list_loading, 20);
    sViewsWithIds.put(R.id.fab_layout, 21);
    sViewsWithIds.put(R.id.postingFAB, 22);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public FragmentHomeCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and fills a 23-slot array using sViewsWithIds,
    // with no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentHomeCommunityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 local field count means no observable fields are tracked. Each cast index must match
    // the slot given to that id in the static table; for example avatar reads slot 4 because
    // R.id.avatar maps to 4.
    super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (com.samsung.android.voc.common.widget.RoundImageView) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (android.widget.TextView) bindings[13]
      , (android.widget.LinearLayout) bindings[12]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (com.google.android.flexbox.FlexboxLayout) bindings[16]
      , (android.widget.TextView) bindings[8]
      , (com.samsung.android.voc.common.widget.RoundedRecyclerView) bindings[18]
      , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[20]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[19]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[22]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[17]
      , (android.widget.TextView) bindings[15]
      , (android.widget.LinearLayout) bindings[14]
      , (androidx.appcompat.widget.Toolbar) bindings[10]
      , (androidx.constraintlayout.widget.Guideline) bindings[3]
      , (android.widget.FrameLayout) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
      );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the tag left on the root view. setRootTag then stores this binding on root, and
    // invalidateAll marks the first binding pass as pending.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding uses; hasPendingBindings reports true until
        // executeBindings resets it to 0.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is nothing to react to and no rebind is
    // requested.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
