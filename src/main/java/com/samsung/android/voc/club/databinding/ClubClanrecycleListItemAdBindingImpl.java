/*
 * Binds an advertisement row, an ImageView at index 1 inside a root LinearLayout. On each bind the
 * ImageView is passed to the model's reply-current-view command, loads the picture string from the
 * model with a mipmap fallback, and forwards clicks to the item-click command. setViewModel sets
 * dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the flags under the
 * lock and runs the three adapter calls when either bit is set. With a null model the picture
 * string and both commands are null, but the resource ids are still passed.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubClanrecycleListItemAdBindingImpl extends ClubClanrecycleListItemAdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;

  public ClubClanrecycleListItemAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views are mapped: the root LinearLayout at index 0 and the ImageView at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ClubClanrecycleListItemAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    mboundView1 = (android.widget.ImageView) bindings[1];
    // Removes the layout's binding tag from each located view.
    mboundView1.setTag(null);
    setRootTag(root);
    // Queues the first bind, so the fallback image is applied even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; bit 0x2 alone passes the 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a bind is still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; others return false.
    if (BR.viewModel == variableId) {
      setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemADViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemADViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll, so 0x2 becomes 0x3 with a single pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing together under the lock means a model set during the bind raises new
      // bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Holds a dimension resource id, not a resolved pixel size, and is handed to the image adapter
    // as is.
    int clubDp24 = 0;
    java.lang.String viewModelGetItemBeanPicture = null;
    int clubIcHomeNoimg00 = 0;
    com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClickCommand = null;
    com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemADViewModel viewModel = mViewModel;
    com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.view.View> viewModelOnReplyCurrentViewCommand = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null model keeps the picture string and both commands null; the resource ids
                // below are still assigned.
                if (viewModel != null) {
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    // read viewModel.getItemBeanPicture()
                    viewModelGetItemBeanPicture = viewModel.getItemBeanPicture();
                    // read viewModel.onReplyCurrentViewCommand
                    viewModelOnReplyCurrentViewCommand = viewModel.onReplyCurrentViewCommand;
                }

                // @dimen/club_dp_24 resource id
                clubDp24 = R.dimen.club_dp_24;
                // read @mipmap/club_ic_home_noimg00
                clubIcHomeNoimg00 = R.mipmap.club_ic_home_noimg00;
    }
    // For example, dirtyFlags 0x1 & 0x3 = 0x1, so all three adapter calls run after setViewModel.
    if ((dirtyFlags & 0x3L) != 0) {

            // The view is handed to the reply-current-view command first, before the image load
            // and the click wiring.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView1, viewModelOnReplyCurrentViewCommand);
            // Passes the mipmap id in two argument slots, then the dimension resource id, two
            // false flags and 0f; the picture string may be null.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView1, viewModelGetItemBeanPicture, clubIcHomeNoimg00, clubIcHomeNoimg00, clubDp24, false, false, 0f);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnItemClickCommand, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
