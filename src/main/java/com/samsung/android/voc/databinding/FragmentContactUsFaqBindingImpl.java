/*
 * Copies the sub-header and description strings into their TextViews, both as text and as content
 * description. Bit 0x1 marks a sub-header change, 0x2 a description change and 0x4 a full rebind.
 * Each setter sets its bit and schedules a pass. executeBindings copies and clears the flags under
 * the lock, then updates a view only when its own bit or 0x4 is set.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class FragmentContactUsFaqBindingImpl extends FragmentContactUsFaqBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0, 1 and 2 are found by layout tags. Slots 1 and 2 are the description and subHeader
    // views, which take bound values.
    sViewsWithIds.put(R.id.parent_layout, 3);
    sViewsWithIds.put(R.id.faqListView, 4);
    sViewsWithIds.put(R.id.faqMoreButton, 5);
    sViewsWithIds.put(R.id.noContentTextView, 6);
    sViewsWithIds.put(R.id.progress, 7);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentContactUsFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots cover indexes 0 through 7, the last being progress.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentContactUsFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the binding tags that mapBindings used to find these views.
    this.description.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subHeader.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Id 152 goes to setSubHeader and id 41 to setDescription. A non-String value fails the cast,
    // and any other id returns false.
    if (152 == variableId) {
      setSubHeader((java.lang.String) variable);
    }
    else if (41 == variableId) {
      setDescription((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSubHeader(@Nullable String SubHeader) {
    this.mSubHeader = SubHeader;
    synchronized(this) {
      // Or-ing the bit in keeps the other pending bits, so a description change or full rebind
      // already queued still runs.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(152);
    super.requestRebind();
  }

  @Override
  public void setDescription(@Nullable String Description) {
    this.mDescription = Description;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subHeader = mSubHeader;
    java.lang.String description = mDescription;

    long dirtyFlagsCompute1 = 0;
    // 0x5 combines the sub-header bit with the full-rebind bit, and the result is reused below for
    // the text. For example, after only setDescription the flags are 0x2: 0x2 & 0x5 is zero, so
    // the sub-header is skipped, while 0x2 & 0x6 is nonzero, so the description is updated.
    dirtyFlagsCompute1 = dirtyFlags & 0x5L;
    if (dirtyFlagsCompute1 != 0) {
      // setContentDescription exists from API level 4, hence the guard.
      if(getBuildSdkInt() >= 4) {
          this.subHeader.setContentDescription(subHeader);
      }
    }
    long dirtyFlagsCompute3 = 0;
    dirtyFlagsCompute3 = dirtyFlags & 0x6L;
    if (dirtyFlagsCompute3 != 0) {
      if(getBuildSdkInt() >= 4) {
          this.description.setContentDescription(description);
      }
    }
    // Uses the same 0x6 mask as dirtyFlagsCompute3, so the description text and its content
    // description change together.
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, description);
    }
    if (dirtyFlagsCompute1 != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subHeader, subHeader);
    }
  }

  /**
   * Starts with every bit set. The constructor's call to invalidateAll overwrites this with 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
