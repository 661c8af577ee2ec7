/*
 * Binds each row as the base adapter does. For a photo row it then hands the bound cover ImageView
 * and the entry's image url to the row model, which loads the cover.
 */
package com.samsung.android.voc.club.ui.mine;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.databinding.ClubItemHisPhotoBinding;
import com.samsung.android.voc.club.ui.mine.bean.HisPhotoItemModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * The adapter of a user's photo list: after a photo row is bound, its cover is loaded into it.
 */
public class HisPhotoBindingViewAdapter extends BindingRecyclerViewAdapter<BaseViewModel> {

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, BaseViewModel item) {
        // Only a row the item binding accepted is touched. executePendingBindings applies the new
        // values at once rather than on the next frame, before the cover is set.
        if (getItemBinding().bind(binding, item)) {
            binding.executePendingBindings();
            if (item instanceof HisPhotoItemModel) {
                HisPhotoItemModel viewModel = (HisPhotoItemModel) item;
                // A HisPhotoItemModel row must be bound with a ClubItemHisPhotoBinding, or this
                // cast throws.
                viewModel.setCover(binding.getRoot(), ((ClubItemHisPhotoBinding) binding).ivCover, viewModel.listBean.getImg());
            }
        }
    }
}
