/*
 * Fills the three-view collapse card from a SupportTypeData: the title and icon resource ids come
 * from the value's type, and a tap on the LinearLayout runs the value's onClick function. The
 * constructor maps the views, creates one click listener with source id 1 and queues a full pass.
 * setSupportType sets bit 0x1 and requests a rebind. executeBindings attaches the listener only
 * when bit 0x2 is set and rewrites the icon and title when either bit is set. The click path reads
 * mSupportType at tap time, so it follows the latest value without registering the listener again.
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

import com.samsung.android.voc.app.generated.callback.OnClickListener;
import com.samsung.android.voc.app.home.gethelp.SupportTypeData;
import com.samsung.android.voc.app.home.gethelp.SupportTypeEnum;
import com.samsung.android.voc.common.binding.DataBindingUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CarditemGethelpAddonCollapseBindingImpl extends CarditemGethelpAddonCollapseBinding implements OnClickListener.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * A single listener routes taps back to _internalCallbackOnClick; it is built once and reused on
   * every pass.
   */
  @NonNull
  private final View.OnClickListener mCallback3;

  /**
   * All bits start set, so pending bindings are reported from construction until invalidateAll
   * narrows the flags to 2.
   */
  private long mDirtyFlags = -1L;

  public CarditemGethelpAddonCollapseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CarditemGethelpAddonCollapseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
    this.addonButton.setTag(null);
    this.addonIcon.setTag(null);
    this.addonTitle.setTag(null);
    setRootTag(root);
    // Assigned in the constructor because the field is final; source id 1 arrives as sourceId in
    // the callback, which ignores it because only one view is clickable.
    mCallback3 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is set only here and by the initial value of -1, so this is the only route to
      // attaching the click listener.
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
    // Only id 71 is handled; other ids return false without touching state.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int addonEnumToStringIconRes = 0;
    SupportTypeEnum SupportTypeType = null;
    int AddonEnumToStringTitleRes = 0;
    SupportTypeData SupportType = mSupportType;

    // If the value or its type is null, both ids stay 0 and are still written below. For example,
    // flags of 0x1 give 0x1 & 0x3 = 1, so this block runs.
    if ((dirtyFlags & 0x3L) != 0) {
      if (SupportType != null) {
        SupportTypeType = SupportType.getType();
      }

      if (SupportTypeType != null) {
        AddonEnumToStringTitleRes = SupportTypeType.getTitleRes();
        addonEnumToStringIconRes = SupportTypeType.getIconRes();
      }
    }
    // A pass started only by setSupportType (flags 0x1) skips this step; the listener set earlier
    // stays in place and reads the current value on each tap.
    if ((dirtyFlags & 0x2L) != 0) {
      this.addonButton.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Icon and title are written together from the ids computed above, so they always come from
      // the same type.
      DataBindingUtils.setImageViewResource(this.addonIcon, addonEnumToStringIconRes);
      this.addonTitle.setText(AddonEnumToStringTitleRes);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Reads the field once into a local so that the null check and getOnClick act on the same
    // object even if setSupportType runs in between.
    SupportTypeData SupportType = mSupportType;

    boolean SupportTypeNull = (SupportType) != (null);
    if (SupportTypeNull) {
      Function0<Unit> SupportTypeOnClick = null;

      SupportTypeOnClick = SupportType.getOnClick();

      // A null value or a null onClick makes the tap do nothing.
      boolean SupportTypeOnClickNull = (SupportTypeOnClick) != (null);
      if (SupportTypeOnClickNull) {
        SupportTypeOnClick.invoke();
      }
    }
  }
}
