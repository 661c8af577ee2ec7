/*
 * Holds the close button of club_activity_order_process_pay, its only view with an id, and the
 * presenter bound as viewModel. inflate and bind use the default DataBindingComponent and cast to
 * this type, so the layout must resolve to a subclass of this binding.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of club_activity_order_process_pay: the views its screen reads and the screen's presenter.
 */
public abstract class ClubActivityOrderProcessPayBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton ibClose;

    @Bindable
    protected com.samsung.android.voc.club.ui.fanszone.OrderProcessPayActivityPresenter mViewModel;

    protected ClubActivityOrderProcessPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton ibClose
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibClose = ibClose;
    }
    /**
     * The subclass decides whether a new presenter triggers a rebind.
     */
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.fanszone.OrderProcessPayActivityPresenter viewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.fanszone.OrderProcessPayActivityPresenter getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubActivityOrderProcessPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates this layout into root, attached only when attachToRoot is true,
        // and the cast expects the binding for this layout.
        return (ClubActivityOrderProcessPayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_activity_order_process_pay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClubActivityOrderProcessPayBinding bind(@NonNull android.view.View view) {
        // Wraps a root already inflated from this layout rather than inflating a new one.
        return (ClubActivityOrderProcessPayBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.samsung.android.voc.club.R.layout.club_activity_order_process_pay);
    }
}
