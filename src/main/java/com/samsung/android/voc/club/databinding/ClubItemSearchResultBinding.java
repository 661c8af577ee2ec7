/*
 * Declares the five views of a search result row and the field that holds its view model. A
 * subclass passes the views in through the constructor, stores the model through setViewModel, and
 * getViewModel reads it back.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.ui.search.SearchResultItemViewModel;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

/**
 * Base type of the search result row (club_item_search_result) bound to a
 * SearchResultItemViewModel: the author's avatar and name, the picture, the time and the title.
 */
public abstract class ClubItemSearchResultBinding extends ViewDataBinding {
    public final AvatarView ivClubAuthorImg;

    /**
     * The subclass finds this view by id only and binds nothing to it.
     */
    public final ImageView ivPicture;

    public final TextView tvClubAdapterSearchResultAuthorName;

    public final TextView tvClubResultTime;

    public final TextView tvClubResultTitle;

    /**
     * Stays null until the subclass's setViewModel stores a model. A null model is also accepted
     * there.
     */
    protected SearchResultItemViewModel mViewModel;

    /**
     * The subclass hands in its binding-array slots 2, 5, 3, 4 and 1 in this parameter order.
     */
    protected ClubItemSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AvatarView ivClubAuthorImg, ImageView ivPicture, TextView tvClubAdapterSearchResultAuthorName,
        TextView tvClubResultTime, TextView tvClubResultTitle) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivClubAuthorImg = ivClubAuthorImg;
      this.ivPicture = ivPicture;
      this.tvClubAdapterSearchResultAuthorName = tvClubAdapterSearchResultAuthorName;
      this.tvClubResultTime = tvClubResultTime;
      this.tvClubResultTitle = tvClubResultTitle;
    }

    public abstract void setViewModel(SearchResultItemViewModel viewModel);

    public SearchResultItemViewModel getViewModel() {
      return mViewModel;
    }
}
