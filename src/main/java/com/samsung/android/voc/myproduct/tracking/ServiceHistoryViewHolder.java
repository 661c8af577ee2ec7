/*
 * Holds one inflated service-history row binding in a RecyclerView and hands it the item to
 * display.
 */
package com.samsung.android.voc.myproduct.tracking;

import android.support.v7.widget.RecyclerView;

import com.samsung.android.voc.databinding.LayoutServiceHistoryItemBinding;

public class ServiceHistoryViewHolder extends RecyclerView.ViewHolder {
    private LayoutServiceHistoryItemBinding mBinding;

    public ServiceHistoryViewHolder(LayoutServiceHistoryItemBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    /**
     * Setting the binding variable lets the layout's expressions refresh from the item's getters.
     */
    void bind(ServiceHistoryItem serviceHistoryItem) {
        mBinding.setServiceHistoryItem(serviceHistoryItem);
    }
}
