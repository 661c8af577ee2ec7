/*
 * Declares the coupons section layout: a RecyclerView for the coupon list, the header's own nested
 * binding and a bindable view model whose setter is left to a subclass. The static inflate methods
 * build it from the rewards_redeem_coupons_layout resource.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsRedeemCouponsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView coupons;
    /**
     * The header is a nested binding rather than a plain view, so its variables are set through
     * this object.
     */
    @NonNull
    public final RewardsRedeemHeaderViewBinding srsHomeHeaderLayout;
    @Bindable
    protected com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel mVm;

    protected RewardsRedeemCouponsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView coupons
        , RewardsRedeemHeaderViewBinding srsHomeHeaderLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coupons = coupons;
        this.srsHomeHeaderLayout = srsHomeHeaderLayout;
    }
    public abstract void setVm(@Nullable com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel vm);
    @NonNull
    public static RewardsRedeemCouponsLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RewardsRedeemCouponsLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, which is
        // cast to this class.
        return (RewardsRedeemCouponsLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.samsung.android.rewards.R.layout.rewards_redeem_coupons_layout, root, attachToRoot, component);
    }
}
