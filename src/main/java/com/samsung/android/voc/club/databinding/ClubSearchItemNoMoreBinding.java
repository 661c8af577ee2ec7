/*
 * Declares only the bindable view model of the no-more row and its getter. The subclass supplies
 * setViewModel, and the layout has no named views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.ui.search.SearchNoMoreViewModel;

/**
 * Base type of a search list's last row once all is loaded (club_search_item_no_more).
 */
public abstract class ClubSearchItemNoMoreBinding extends ViewDataBinding {
    @Bindable
    protected SearchNoMoreViewModel mViewModel;

    protected ClubSearchItemNoMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SearchNoMoreViewModel viewModel);

    @Nullable
    public SearchNoMoreViewModel getViewModel() {
      return mViewModel;
    }
}
