/*
 * Declares the data-binding contract for an action-mode bar: a select-all checkbox, a
 * selected-count label and an "all" label, driven by two LiveData variables. The concrete subclass
 * implements the two setters so that they observe the LiveData and schedule a rebind. The getters
 * return whichever LiveData was last passed to those setters, or null before any call.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public abstract class ActionModeActionBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView allText;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final AppCompatTextView selectedCountText;

  /**
   * Holds the LiveData last passed to setSelectedCount; the subclass writes it after swapping its
   * observer registration.
   */
  @Bindable
  protected LiveData<Integer> mSelectedCount;

  /**
   * Holds the LiveData last passed to setIsSelectedAll; a null value or a null LiveData binds as
   * an unchecked checkbox.
   */
  @Bindable
  protected LiveData<Boolean> mIsSelectedAll;

  protected ActionModeActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView allText, AppCompatCheckBox selectAllCheckBox,
      AppCompatTextView selectedCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allText = allText;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectedCountText = selectedCountText;
  }

  /**
   * Implementations must register the LiveData for observation so that later emissions refresh the
   * count text without calling this setter again.
   */
  public abstract void setSelectedCount(@Nullable LiveData<Integer> selectedCount);

  public abstract void setIsSelectedAll(@Nullable LiveData<Boolean> isSelectedAll);

  @Nullable
  public LiveData<Integer> getSelectedCount() {
    return mSelectedCount;
  }

  @Nullable
  public LiveData<Boolean> getIsSelectedAll() {
    return mIsSelectedAll;
  }
}
