/*
 * Binds the clan menu row, a root LinearLayout with three TextViews, each wired to one click
 * command from the menu view model. setViewModel stores the model, sets dirty bit 0x1 and requests
 * a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock, and if either bit is set it reads all three commands and hands each to
 * ViewAdapter.onClickCommand for its view. A null model sends null commands to all three views.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubClanmenuItemBindingImpl extends ClubClanmenuItemBinding {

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

  public ClubClanmenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four views are mapped: index 0 is the root LinearLayout, and 1 to 3 are the city, school and
    // space TextViews in the order passed to super below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ClubClanmenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the binding tags on the located views so they carry no layout tag afterwards.
    this.clubClanMenuCity.setTag(null);
    this.clubClanMenuShcool.setTag(null);
    this.clubClanMenuSpace.setTag(null);
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first bind, so the click wiring runs even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x2 alone passes the 0x3 mask in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A nonzero value means a bind is still queued.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is handled; other ids report false.
    if (BR.viewModel == variableId) {
      setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemMenuViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemMenuViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR keeps any pending 0x2, so 0x2 becomes 0x3 and still needs only one pass.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the @Bindable viewModel property on this binding.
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
      // Copying and zeroing in one locked step lets a model set during the bind trigger a new pass
      // instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnMenuSpaceClick = null;
    com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnMenuSchoolClick = null;
    com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemMenuViewModel viewModel = mViewModel;
    com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnMenuCityClick = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three commands null, which are then passed on as null.
                if (viewModel != null) {
                    // read viewModel.onMenuSpaceClick
                    viewModelOnMenuSpaceClick = viewModel.onMenuSpaceClick;
                    // read viewModel.onMenuSchoolClick
                    viewModelOnMenuSchoolClick = viewModel.onMenuSchoolClick;
                    // read viewModel.onMenuCityClick
                    viewModelOnMenuCityClick = viewModel.onMenuCityClick;
                }
    }
    // For example, dirtyFlags 0x2 & 0x3 = 0x2, so the commands are applied even when only
    // invalidateAll ran.
    if ((dirtyFlags & 0x3L) != 0) {

            // The city, school and space views get their matching commands; swapping these
            // arguments would cross the menu actions.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubClanMenuCity, viewModelOnMenuCityClick, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubClanMenuShcool, viewModelOnMenuSchoolClick, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubClanMenuSpace, viewModelOnMenuSpaceClick, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
