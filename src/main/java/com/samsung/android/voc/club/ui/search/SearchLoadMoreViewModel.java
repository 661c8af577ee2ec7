package com.samsung.android.voc.club.ui.search;

import android.view.View;

import androidx.databinding.ObservableInt;

import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubBindingLoadMoreViewModel;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubLoadeMoreViewModelToImpl;

/**
 * The load-more footer of the search result lists (club_search_loadmore_footer): loading, more to
 * load, failed (a tap loads again) or all loaded, with the status codes of
 * ClubBindingLoadMoreViewModel, each reported to the list's owner. footShow hides it when a list has no footer.
 */
public class SearchLoadMoreViewModel extends SearchBaseViewModel {

    public final ObservableInt footShow = new ObservableInt(View.VISIBLE);
    public final ObservableInt status = new ObservableInt(ClubBindingLoadMoreViewModel.STATUS_MORE);

    private final ClubLoadeMoreViewModelToImpl owner;

    public SearchLoadMoreViewModel(ClubLoadeMoreViewModelToImpl owner) {
        this.owner = owner;
    }

    public BindingCommand onLoadMoreClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (status.get() == ClubBindingLoadMoreViewModel.STATUS_ERROR) {
                owner.onLoadMoreClick();
            }
        }
    });

    public void onLoadMoreNext() {
        setStatus(ClubBindingLoadMoreViewModel.STATUS_LOADING);
    }

    public void onLoadMoreComplete(boolean hasMore) {
        setStatus(hasMore ? ClubBindingLoadMoreViewModel.STATUS_MORE : ClubBindingLoadMoreViewModel.STATUS_NO_MORE);
    }

    public void onLoadMoreError() {
        setStatus(ClubBindingLoadMoreViewModel.STATUS_ERROR);
    }

    private void setStatus(int newStatus) {
        status.set(newStatus);
        owner.onSetLoadingStatus(newStatus);
    }
}
