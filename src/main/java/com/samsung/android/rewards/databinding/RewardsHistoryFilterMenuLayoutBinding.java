/*
 * Declares the data-binding holder for a menu layout whose one bound view is a RecyclerView, with
 * a bindable RewardsMainViewModel set through the abstract setVm. The static bind methods attach
 * this binding to a view already inflated from rewards_history_filter_menu_layout.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.ui.RewardsMainViewModel;

public abstract class RewardsHistoryFilterMenuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView srsMonthMenuRecyclerView;
    @Bindable
    protected RewardsMainViewModel mVm;

    protected RewardsHistoryFilterMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView srsMonthMenuRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.srsMonthMenuRecyclerView = srsMonthMenuRecyclerView;
    }

    public static RewardsHistoryFilterMenuLayoutBinding bind(@NonNull View view) {
        // Uses the app-wide default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RewardsHistoryFilterMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The library looks up or creates the binding for the view under this layout id; the cast
        // assumes the view was inflated from that layout.
        return (RewardsHistoryFilterMenuLayoutBinding) bind(component, view, R.layout.rewards_history_filter_menu_layout);
    }

    public abstract void setVm(@Nullable RewardsMainViewModel Vm);
}
