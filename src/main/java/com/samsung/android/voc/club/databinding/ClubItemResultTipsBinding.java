/*
 * Keeps the three text views of a search result row and the view model handed to it. A concrete
 * subclass supplies the views through the constructor and stores the model through setViewModel,
 * and getViewModel then returns that stored model.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.ui.search.SearchResultItemViewModel;

/**
 * Base type of the tips search result row (club_item_result_tips) bound to a
 * SearchResultItemViewModel: the title, the summary and the time.
 */
public abstract class ClubItemResultTipsBinding extends ViewDataBinding {
    public final TextView tvClubResultContent;

    public final TextView tvClubResultTime;

    public final TextView tvClubResultTitle;

    /**
     * Only a subclass's setViewModel writes this field, so it stays null until one runs.
     */
    protected SearchResultItemViewModel mViewModel;

    /**
     * The subclass passes its binding-array slots 2, 3 and 1, in that order, as content, time and
     * title.
     */
    protected ClubItemResultTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvClubResultContent, TextView tvClubResultTime, TextView tvClubResultTitle) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tvClubResultContent = tvClubResultContent;
      this.tvClubResultTime = tvClubResultTime;
      this.tvClubResultTitle = tvClubResultTitle;
    }

    public abstract void setViewModel(SearchResultItemViewModel viewModel);

    public SearchResultItemViewModel getViewModel() {
      return mViewModel;
    }
}
