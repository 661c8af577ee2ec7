/*
 * Pairs a banner row's root view with its generated binding and keeps the binding in a
 * package-visible field so code in this package can fill the banner.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.databinding.BenefitsBannerBinding;

public class BenefitsBannerViewHolder extends RecyclerView.ViewHolder {
    BenefitsBannerBinding binding;
    public BenefitsBannerViewHolder(View itemView, BenefitsBannerBinding binding) {
        super(itemView);
        this.binding = binding;
    }
}
