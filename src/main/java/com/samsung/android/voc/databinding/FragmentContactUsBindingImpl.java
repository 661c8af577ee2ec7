/*
 * Attaches one click listener to the Samsung Members button and the purchase-and-refund link, and
 * sets the button's label. Bit 0x1 means the listener changed and bit 0x2 means a full rebind.
 * setButtonClickListener sets 0x1 and invalidateAll sets 0x2, and each schedules a pass.
 * executeBindings copies and clears the flags under the lock. It reattaches the listener when
 * either bit is set, but recomputes the label, the tags and the content description only on a full
 * rebind. Each of the two views gets a distinct ContactUsButton tag, which a shared listener can
 * read through getTag.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.contactus.data.ContactUsButton;
import com.samsung.android.voc.data.device.DeviceInfo;

public class FragmentContactUsBindingImpl extends FragmentContactUsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0, 1 and 2 are found by layout tags rather than ids. Slots 1 and 2 are
    // purchaseAndRefundLink and goToSamsungMembersButton, the two views this class binds values
    // into.
    sViewsWithIds.put(R.id.contentView, 3);
    sViewsWithIds.put(R.id.descriptionLayout, 4);
    sViewsWithIds.put(R.id.descriptionTextView, 5);
    sViewsWithIds.put(R.id.purchaseAndRefundLayout, 6);
    sViewsWithIds.put(R.id.purchaseAndRefundDescription, 7);
    sViewsWithIds.put(R.id.recent_improvement, 8);
    sViewsWithIds.put(R.id.recent_improvement_list, 9);
    sViewsWithIds.put(R.id.buttonLayoutContainer, 10);
    sViewsWithIds.put(R.id.buttonLayout, 11);
    sViewsWithIds.put(R.id.articleDescription, 12);
    sViewsWithIds.put(R.id.articleContentLayout, 13);
    sViewsWithIds.put(R.id.progressBar, 14);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentContactUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots cover indexes 0 through 14, the last being progressBar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TableLayout) bindings[11]
        , (com.samsung.android.voc.common.widget.RoundedLinearLayout) bindings[10]
        , (com.samsung.android.voc.common.widget.RoundedNestedScrollView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.Button) bindings[2]
        , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (com.samsung.android.voc.common.widget.RoundedLinearLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        );
    // Clearing the binding tags leaves these views untagged until executeBindings sets their
    // ContactUsButton tags.
    this.goToSamsungMembersButton.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.purchaseAndRefundLink.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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

  /**
   * No observable objects are registered, so a field change never marks anything dirty or triggers
   * a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 19 is routed to setButtonClickListener. Other ids return false, and a value that is not
    // an OnClickListener fails the cast.
    if (19 == variableId) {
      setButtonClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setButtonClickListener(@Nullable View.OnClickListener ButtonClickListener) {
    this.mButtonClickListener = ButtonClickListener;
    synchronized(this) {
      // Or-ing the bit in keeps a pending 0x2 full rebind from being lost.
      mDirtyFlags |= 0x1L;
    }
    // Observers of property 19 are told about the change before the view update is scheduled.
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags under the lock means a setter call during this pass sets
    // fresh bits for the next pass instead of being erased.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the flags are copied. The listener may be null, which detaches the listener from
    // both views.
    android.view.View.OnClickListener buttonClickListener = mButtonClickListener;
    String goToSamsungMembersText = null;

    // The label depends on no settable variable, so it is resolved only on a full rebind (bit
    // 0x2), not when just the listener changes.
    if ((dirtyFlags & 0x2L) != 0) {
      boolean japanModel = DeviceInfo.isJapanDevice();
      dirtyFlags |= japanModel ? 0x8L : 0x4L;
      // Japanese devices use a dedicated label for the Samsung Members button
      goToSamsungMembersText = japanModel ? goToSamsungMembersButton.getResources().getString(R.string.goto_samsung_members_jpn) : goToSamsungMembersButton.getResources().getString(R.string.goto_samsung_members);
    }
    // 0x3 covers both bits. For example, after only setButtonClickListener the flags are 0x1, so
    // 0x1 & 0x3 is nonzero and the listener is reattached, while 0x1 & 0x2 is zero and the label
    // block is skipped.
    if ((dirtyFlags & 0x3L) != 0) {
      this.goToSamsungMembersButton.setOnClickListener(buttonClickListener);
      this.purchaseAndRefundLink.setOnClickListener(buttonClickListener);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // These tags replace the binding tags cleared in the constructor.
      this.goToSamsungMembersButton.setTag(ContactUsButton.SAMSUNG_MEMBERS);
      TextViewBindingAdapter.setText(this.goToSamsungMembersButton, goToSamsungMembersText);
      this.purchaseAndRefundLink.setTag(ContactUsButton.PURCHASE_AND_REFUND);
      // setContentDescription exists from API level 4, hence the guard. It mirrors the visible
      // label so accessibility services read the same text.
      if(getBuildSdkInt() >= 4) {
          this.goToSamsungMembersButton.setContentDescription(goToSamsungMembersText);
      }
    }
  }

  /**
   * Starts with every bit set. The constructor's call to invalidateAll overwrites this with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
