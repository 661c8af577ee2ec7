/*
 * Declares the header's views as final fields filled once by the constructor, plus the view model
 * slot mVm that a subclass fills through setVm.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;
import com.samsung.android.rewards.ui.RewardsMainViewModel;

/**
 * Data binding for the rewards history header layout (rewards_history_header_layout): the month
 * and filter spinners, the earned/used total, the period text and the included period view.
 */
public abstract class RewardsHistoryHeaderLayoutBinding extends ViewDataBinding {
    public final RewardsMaxSizeTextView periodTextView;
    /**
     * A binding of its own for the included period layout rather than a view; its views are
     * reached through it.
     */
    @NonNull
    public final RewardsViewHistoryPeriodBinding periodView;
    public final RewardsMaxSizeTextView pointEarnUseTextview;
    public final AppCompatSpinner srsHistoryFilterSpinner;
    public final AppCompatSpinner srsHistoryMonthSpinner;

    /**
     * The layout variable vm, which the id table lists as BR.vm; protected so a subclass can read
     * it.
     */
    @Bindable
    protected RewardsMainViewModel mVm;

    protected RewardsHistoryHeaderLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                                RewardsMaxSizeTextView periodTextView, RewardsViewHistoryPeriodBinding periodView,
                                                RewardsMaxSizeTextView pointEarnUseTextview, AppCompatSpinner srsHistoryFilterSpinner,
                                                AppCompatSpinner srsHistoryMonthSpinner) {
        // localFieldCount goes to ViewDataBinding, which keeps that many slots for observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.periodTextView = periodTextView;
        this.periodView = periodView;
        this.pointEarnUseTextview = pointEarnUseTextview;
        this.srsHistoryFilterSpinner = srsHistoryFilterSpinner;
        this.srsHistoryMonthSpinner = srsHistoryMonthSpinner;
    }

    /**
     * Null is allowed; a subclass decides how the value reaches the views.
     */
    public abstract void setVm(@Nullable RewardsMainViewModel vm);
}
