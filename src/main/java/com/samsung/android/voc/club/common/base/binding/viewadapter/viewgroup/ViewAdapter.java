/*
 * Fills a ViewGroup with one bound item layout per view model in an observable list, setting the
 * binding variable before handing each model its binding.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.viewgroup;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class ViewAdapter {

    /**
     * Replaces the children of the group with one inflated item layout per view model.
     */
    public static void addViews(ViewGroup viewGroup, ItemBinding itemBinding, ObservableList<IBindingItemViewModel> list) {
        // A null or empty list leaves the current children in place instead of clearing them.
        if (list == null || list.isEmpty()) return;
        viewGroup.removeAllViews();
        for (IBindingItemViewModel itemViewModel : list) {
            // Passing true attaches each inflated view to the group, so children appear in list
            // order.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), itemBinding.layoutRes(), viewGroup, true);
            binding.setVariable(itemBinding.variableId(), itemViewModel);
            itemViewModel.injecDataBinding(binding);
        }
    }
}
