/*
 * Declares the typed view references and the vm variable for the rewards main layout; a concrete
 * subclass supplies the views from its mapped bindings array and implements setVm.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.rewards.ui.RewardsMainViewModel;

/**
 * Data binding for the rewards main layout.
 * Binds layout elements to {@link RewardsMainViewModel}
 */

public abstract class RewardsMainLayoutBinding extends ViewDataBinding {
    public final Toolbar actionBar;
    public final AppBarLayout appBarLayout;
    public final CardView historyContainer;
    /**
     * historyHeader and pointView are bindings of included child layouts, not views, and the
     * subclass keeps them in step with this binding.
     */
    @NonNull
    public final RewardsHistoryHeaderLayoutBinding historyHeader;
    public final RecyclerView pointHistoryList;
    @NonNull
    public final RewardsHomeGreetingLayoutBinding pointView;
    public final View progressBar;

    /**
     * Holds the value last given to setVm, which the subclass reads when binding.
     */
    @Bindable
    protected RewardsMainViewModel mVm;

    /**
     * localFieldCount tells the base class how many observed fields this layout registers.
     */
    protected RewardsMainLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                       Toolbar actionBar, AppBarLayout appBarLayout, CardView historyContainer,
                                       RewardsHistoryHeaderLayoutBinding historyHeader, RecyclerView pointHistoryList,
                                       RewardsHomeGreetingLayoutBinding pointView, View progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.appBarLayout = appBarLayout;
        this.historyContainer = historyContainer;
        this.historyHeader = historyHeader;
        this.pointHistoryList = pointHistoryList;
        this.pointView = pointView;
        this.progressBar = progressBar;
    }

    public abstract void setVm(@Nullable RewardsMainViewModel rewardsMainViewModel);
}
