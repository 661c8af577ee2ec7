/*
 * Binds one clan list row, whose root TextView shows the title of the view model's entity and
 * forwards clicks to the model's item-click command. setViewModel stores the model, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings then takes and
 * clears the flags under the lock and, if either bit is set, reads the model and pushes its values
 * to the view. A null model or a null entity yields a null title and a null command.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubClanListItemBindingImpl extends ClubClanListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.TextView mboundView0;

  public ClubClanListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps a single view, the root at index 0; no included layouts or extra id lookups are needed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ClubClanListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    mboundView0 = (android.widget.TextView) bindings[0];
    // Clears the binding tag from the layout now that the view has been located.
    mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first bind so the row is filled even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; bit 0x2 alone is enough for executeBindings to rebind, since
        // its mask is 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the 0x2 left by the constructor, means a bind is still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll: flags 0x2 become 0x3, which still needs only
      // one pass.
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
      // Reading and zeroing inside the lock means a setViewModel during the bind sets fresh bits
      // and forces another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelGetEntityTitle = null;
    com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListItemViewModel viewModel = mViewModel;
    com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClickCommand = null;
    com.samsung.android.voc.club.bean.clan.ClanAllListBean viewModelEntity = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the command and entity stay null, so the text is cleared and a
                // null command reaches the click adapter.
                if (viewModel != null) {
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }


                if (viewModelEntity != null) {
                    // read viewModel.entity.title
                    viewModelGetEntityTitle = viewModelEntity.getTitle();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when bit 0x1 or 0x2 was taken; for example 0x1 & 0x3 = 0x1, so both text
            // and click are applied.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelGetEntityTitle);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClickCommand, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
