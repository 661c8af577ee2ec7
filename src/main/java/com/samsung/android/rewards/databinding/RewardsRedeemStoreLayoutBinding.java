/*
 * Declares the binding for the store section layout: it exposes the RecyclerView and the binding
 * of the included header. It holds the vm and requestId variables that the concrete subclass
 * writes through its setters. The static inflate methods build the binding from
 * rewards_redeem_store_layout.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsRedeemStoreLayoutBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final RewardsRedeemHeaderViewBinding srsHomeHeaderLayout;

    @Bindable
    protected com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel mVm;
    @Bindable
    protected com.samsung.android.rewards.common.RequestId mRequestId;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected RewardsRedeemStoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView, RewardsRedeemHeaderViewBinding srsHomeHeaderLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.srsHomeHeaderLayout = srsHomeHeaderLayout;
    }
    public abstract void setVm(@Nullable com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel Vm);
    public abstract void setRequestId(@Nullable com.samsung.android.rewards.common.RequestId RequestId);
    @NonNull
    public static RewardsRedeemStoreLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RewardsRedeemStoreLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding bound to it, which is cast
        // to this base type.
        return (RewardsRedeemStoreLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.rewards.R.layout.rewards_redeem_store_layout, root, attachToRoot, component);
    }
}
