/*
 * Binds the runtime permission screen, choosing the toolbar titles and the permission guide text
 * from two Boolean flags. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later snapshots and clears those bits, works out which strings to
 * compute, and pushes only the affected ones to the views. Bit 0x1 marks isJPCountry, 0x2 marks
 * isPOver and 0x4 marks a full invalidation. The 0x5 mask therefore means the titles need
 * refreshing, and 0x7 means the guide text does.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;

public class FragmentKorPermissionBindingImpl extends FragmentKorPermissionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only views that receive no bound values are listed here. Slots 1 to 3 (collapsing toolbar,
    // toolbar and guide text) have no id entry, yet they are still read from the array below. Slot
    // 0 is the root RelativeLayout.
    sViewsWithIds.put(R.id.menu_settings, 4);
    sViewsWithIds.put(R.id.setting_scrollview, 5);
    sViewsWithIds.put(R.id.layout_constraint_root, 6);
    sViewsWithIds.put(R.id.layout_root, 7);
    sViewsWithIds.put(R.id.view_margin_middle, 8);
    sViewsWithIds.put(R.id.list_runtime_permission, 9);
    sViewsWithIds.put(R.id.layout_button, 10);
    sViewsWithIds.put(R.id.layout_button_next, 11);
    sViewsWithIds.put(R.id.button_next, 12);
    sViewsWithIds.put(R.id.permission_progress, 13);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentKorPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentKorPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two nulls fill textWelcome and viewMarginTop, which have no slot in the 14-entry array.
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[12]
      , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (android.widget.FrameLayout) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (androidx.recyclerview.widget.RecyclerView) bindings[9]
      , (com.google.android.material.appbar.AppBarLayout) bindings[4]
      , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[13]
      , (androidx.core.widget.NestedScrollView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , null
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      , (android.view.View) bindings[8]
      , null
      );
    // Clears the tags on the views that receive bound values, after mapBindings has filled the
    // array.
    this.collapsingToolbar.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textNeedPermission.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-invalidation bit. It falls in both the 0x5 and 0x7 masks, so the next
        // pass sets both titles and the guide text.
        mDirtyFlags = 0x4L;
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
    // 70: isJPCountry, 82: isPOver
    if (70 == variableId) {
      setIsJPCountry((java.lang.Boolean) variable);
    }
    else if (82 == variableId) {
      setIsPOver((java.lang.Boolean) variable);
    }
    else {
      // Any other id is left unhandled and reported as not set.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsJPCountry(@Nullable java.lang.Boolean IsJPCountry) {
    this.mIsJPCountry = IsJPCountry;
    synchronized(this) {
      // Marks the title inputs dirty. The guide text also depends on this flag, and it is covered
      // because 0x1 falls in the 0x7 mask in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }
  @Override
  public void setIsPOver(@Nullable java.lang.Boolean IsPOver) {
    this.mIsPOver = IsPOver;
    synchronized(this) {
      // 0x2 lies in the 0x7 mask but not in 0x5, so changing this flag alone leaves the titles
      // untouched.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock. A setter called during the pass then
        // re-marks its bit for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean isJPCountry = mIsJPCountry;
    java.lang.Boolean isPOver = mIsPOver;

    java.lang.String collapsingToolbarTitle = null;
    java.lang.String toolbarTitle = null;
    boolean safeUnboxIsPOver = false;
    java.lang.String permissionGuidePOver = null;
    java.lang.String textNeedPermissionText = null;

    if ((dirtyFlags & 0x5L) != 0) {
        // safeUnbox turns a null Boolean into false, so an unset flag selects the non-JP strings.
        boolean safeUnboxIsJPCountry = ViewDataBinding.safeUnbox(isJPCountry);
        if ((dirtyFlags & 0x5L) != 0) {
            if (safeUnboxIsJPCountry) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if (safeUnboxIsJPCountry) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }

        // read isJPCountry ? welcome_to_galaxy_members : welcome_to_samsung_members
        collapsingToolbarTitle = ((safeUnboxIsJPCountry) ? (collapsingToolbar.getResources().getString(R.string.welcome_to_galaxy_members)) : (collapsingToolbar.getResources().getString(R.string.welcome_to_samsung_members)));
        toolbarTitle = ((safeUnboxIsJPCountry) ? (toolbar.getResources().getString(R.string.welcome_to_galaxy_members)) : (toolbar.getResources().getString(R.string.welcome_to_samsung_members)));
    }

    if ((dirtyFlags & 0x7L) != 0) {
        // Example: after only setIsPOver(true), dirtyFlags is 0x2. The title block is skipped
        // because 0x2 & 0x5 is 0. This block adds 0x40, giving 0x42, and the 0x40 block then
        // computes the P-and-above guide.
        safeUnboxIsPOver = ViewDataBinding.safeUnbox(isPOver);
        if ((dirtyFlags & 0x7L) != 0) {
            if (safeUnboxIsPOver) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }

    // the P-and-above guide is only needed when isPOver is true
    if ((dirtyFlags & 0x40L) != 0) {
        // isJPCountry is read again here because the title block above may have been skipped when
        // only isPOver changed.
        boolean safeUnboxIsJPCountry = ViewDataBinding.safeUnbox(isJPCountry);
        if ((dirtyFlags & 0x5L) != 0) {
            if (safeUnboxIsJPCountry) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if (safeUnboxIsJPCountry) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }

        // read isJPCountry ? permission_guide_p_over_jp : permission_guide_p_over
        permissionGuidePOver = ((safeUnboxIsJPCountry) ? (textNeedPermission.getResources().getString(R.string.permission_guide_p_over_jp)) : (textNeedPermission.getResources().getString(R.string.permission_guide_p_over)));
    }

    if ((dirtyFlags & 0x7L) != 0) {
        // read isPOver ? permissionGuidePOver : permission_guide_under_P
        textNeedPermissionText = ((safeUnboxIsPOver) ? (permissionGuidePOver) : (textNeedPermission.getResources().getString(R.string.permission_guide_under_P)));
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
        // Both titles come from the same pair of strings, each read through its own view's
        // resources.
        this.collapsingToolbar.setTitle(collapsingToolbarTitle);
        this.toolbar.setTitle(toolbarTitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        TextViewBindingAdapter.setText(this.textNeedPermission, textNeedPermissionText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
