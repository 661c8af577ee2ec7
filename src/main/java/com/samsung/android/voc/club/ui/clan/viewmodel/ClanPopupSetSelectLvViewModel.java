/*
 * Holds the item list and binding settings for a list popup: each
 * ClanPopupSetSelectLvItemViewModel in the ObservableList passed to the constructor is drawn with
 * club_view_clan_set_item, bound as the viewModel variable, and given an id through itemIds.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableList;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ClanPopupSetSelectLvViewModel extends BaseViewModel {

    public ObservableList<ClanPopupSetSelectLvItemViewModel> observableList;

    public ItemBinding<ClanPopupSetSelectLvItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.club_view_clan_set_item);

    public BindingListViewAdapter.ItemIds<ClanPopupSetSelectLvItemViewModel> itemIds = new BindingListViewAdapter.ItemIds<ClanPopupSetSelectLvItemViewModel>() {
        @Override
        public long getItemId(int position, ClanPopupSetSelectLvItemViewModel item) {
            // The id is the hash of the item's entity, so two items whose entities hash the same
            // get the same id.
            return item.entity.hashCode();
        }
    };


    public ClanPopupSetSelectLvViewModel(Context context, ObservableList<ClanPopupSetSelectLvItemViewModel> observableList) {
        super(context);
        this.observableList = observableList;
    }

}
