/*
 * Declares the footer's spinner and tip views along with its bindable view model. The subclass
 * passes the views from its binding array into the constructor and implements setViewModel, and
 * getViewModel returns the value that setViewModel stores.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.ui.search.SearchLoadMoreViewModel;

/**
 * Base type of the search lists' load-more footer (club_search_loadmore_footer) bound to a
 * SearchLoadMoreViewModel: the loading spinner and the tap-again tip.
 */
public abstract class ClubSearchLoadmoreFooterBinding extends ViewDataBinding {
    /**
     * The subclass shows it only while the model's status equals STATUS_LOADING.
     */
    public final ProgressBar pbClubSearchLoadmore;

    /**
     * The subclass shows it only for STATUS_ERROR and binds a tap on it to the load-more command.
     */
    public final TextView tvClubSearchLoadmore;

    @Bindable
    protected SearchLoadMoreViewModel mViewModel;

    protected ClubSearchLoadmoreFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar pbClubSearchLoadmore, TextView tvClubSearchLoadmore) {
      super(_bindingComponent, _root, _localFieldCount);
      this.pbClubSearchLoadmore = pbClubSearchLoadmore;
      this.tvClubSearchLoadmore = tvClubSearchLoadmore;
    }

    public abstract void setViewModel(@Nullable SearchLoadMoreViewModel viewModel);

    @Nullable
    public SearchLoadMoreViewModel getViewModel() {
      return mViewModel;
    }
}
