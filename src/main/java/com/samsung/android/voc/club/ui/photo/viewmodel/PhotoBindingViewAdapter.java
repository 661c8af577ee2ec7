/*
 * Binds photo list rows through the binding-collection adapter and, only after the item binding
 * succeeds, gives two row types direct access to their cover image views so they load covers
 * themselves.
 */
package com.samsung.android.voc.club.ui.photo.viewmodel;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.databinding.ClubItemPhotoTabListItemBinding;
import com.samsung.android.voc.club.databinding.ClubItemPhotoZItemBinding;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class PhotoBindingViewAdapter extends BindingRecyclerViewAdapter<BaseViewModel>{

    @Override
    public void onBindBinding(
            ViewDataBinding binding, int variableId, int layoutRes, int position, BaseViewModel item) {
        if(getItemBinding().bind(binding, item)){
            // Pending bindings run at once, so the row's bound values are in place before the
            // cover load below starts.
            binding.executePendingBindings();

            if(item instanceof PhotoTabItemViewModel){
                PhotoTabItemViewModel viewModel = (PhotoTabItemViewModel) item;
                // The cast requires that a PhotoTabItemViewModel is always bound with the tab list
                // item layout; any other layout throws ClassCastException here.
                viewModel.setCover(binding.getRoot(),((ClubItemPhotoTabListItemBinding)binding).ivCover, viewModel.entity.getImg());
            }

            if (item instanceof PhotoTabZItemViewModel){
                ((PhotoTabZItemViewModel)item).setCoverImage(((ClubItemPhotoZItemBinding)binding).ivCover);
            }
        }
    }
}
