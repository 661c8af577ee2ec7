/*
 * Shows the quick-service card's icon and title from a SupportTypeData's type, with no click
 * handling of its own. setSupportType stores the value, sets flag 0x1 and requests a rebind, while
 * invalidateAll sets flag 0x2. On the next pass, executeBindings takes and clears the flags under
 * the lock and, when either flag is set, resolves type, titleRes and iconRes and writes both
 * views.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.app.home.gethelp.SupportTypeData;
import com.samsung.android.voc.app.home.gethelp.SupportTypeEnum;
import com.samsung.android.voc.common.binding.DataBindingUtils;

public class CarditemGethelpQuickServiceBindingImpl extends CarditemGethelpQuickServiceBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starting at -1 sets every bit, so pending bindings are reported from construction until
   * invalidateAll narrows the flags to 2.
   */
  private long mDirtyFlags = -1L;

  public CarditemGethelpQuickServiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects three views for the private constructor, which unpacks them by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CarditemGethelpQuickServiceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
    // The views were found by their tags, so the tags are reset to null once they are held in
    // fields.
    this.addonButton.setTag(null);
    this.addonIcon.setTag(null);
    this.addonTitle.setTag(null);
    setRootTag(root);
    // Queues a first pass so that the icon and title are written even before any value is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 71 sets a value; any other id returns false.
    if (71 == variableId) {
      setSupportType((SupportTypeData) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSupportType(@Nullable SupportTypeData SupportType) {
    this.mSupportType = SupportType;
    synchronized(this) {
      // Flag 0x1 marks the change; the lock covers only the flags, and the rebind itself runs
      // later in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags in one locked step means a change made during this pass
      // triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int addonEnumToStringIconRes = 0;
    SupportTypeEnum SupportTypeType = null;
    int AddonEnumToStringTitleRes = 0;
    SupportTypeData SupportType = mSupportType;

    // A null value or a null type leaves both ids at 0. For example, flags of 0x1 give 0x1 & 0x3 =
    // 1, so the ids are read from the current type.
    if ((dirtyFlags & 0x3L) != 0) {
      if (SupportType != null) {
        SupportTypeType = SupportType.getType();
      }

      if (SupportTypeType != null) {
        AddonEnumToStringTitleRes = SupportTypeType.getTitleRes();
        addonEnumToStringIconRes = SupportTypeType.getIconRes();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Icon and title are written in the same pass from the same type.
      DataBindingUtils.setImageViewResource(this.addonIcon, addonEnumToStringIconRes);
      this.addonTitle.setText(AddonEnumToStringTitleRes);
    }
  }
}
