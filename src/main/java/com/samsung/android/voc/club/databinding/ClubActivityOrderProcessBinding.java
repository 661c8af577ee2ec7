/*
 * Holds the two views of club_activity_order_process that have ids, the QR code image and the
 * retry container, and the presenter bound as viewModel. inflate and bind both use the default
 * DataBindingComponent and cast the result to this type, so the layout must resolve to a subclass
 * of this binding.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of club_activity_order_process: the views its screen reads and the screen's presenter.
 */
public abstract class ClubActivityOrderProcessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivQrCode;

    @NonNull
    public final android.widget.LinearLayout llRetryGetOrder;

    @Bindable
    protected com.samsung.android.voc.club.ui.fanszone.OrderProcessActivityPresenter mViewModel;

    protected ClubActivityOrderProcessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivQrCode
        , android.widget.LinearLayout llRetryGetOrder
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQrCode = ivQrCode;
        this.llRetryGetOrder = llRetryGetOrder;
    }
    /**
     * Each subclass decides whether setting a presenter schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.fanszone.OrderProcessActivityPresenter viewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.fanszone.OrderProcessActivityPresenter getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubActivityOrderProcessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The cast holds only while this layout resource maps to this binding type; any other
        // mapping fails with ClassCastException here.
        return (ClubActivityOrderProcessBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_activity_order_process, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClubActivityOrderProcessBinding bind(@NonNull android.view.View view) {
        // bind wraps a root that is already inflated from this layout, instead of inflating a new
        // one.
        return (ClubActivityOrderProcessBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.samsung.android.voc.club.R.layout.club_activity_order_process);
    }
}
