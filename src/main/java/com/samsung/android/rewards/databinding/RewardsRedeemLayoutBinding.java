/*
 * Base binding for the redeem screen: an app bar with a collapsing toolbar, a point header, a
 * nested scroll view and a tab recycler view inside a coordinator layout. It holds these view
 * references and a bindable RewardsRedeemViewModel. Subclasses pass the views in and implement
 * setVm.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;
import com.samsung.android.rewards.ui.redeem.RewardsRedeemTabRecyclerView;
import com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel;

/**
 * Only declares the view references and the model field; the values the model puts into these
 * views come from the concrete subclass.
 */
public abstract class RewardsRedeemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ConstraintLayout pointHeaderView;
    @NonNull
    public final RewardsRedeemTabRecyclerView redeemRecyclerView;
    @NonNull
    public final RewardsMaxSizeTextView rewardsSwapPointTotal;
    @NonNull
    public final RewardsMaxSizeTextView rewardsTransactionPointTitle;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The view model last passed to setVm, kept for the subclass to read when it rebinds.
     */
    @Bindable
    protected RewardsRedeemViewModel mVm;

    /**
     * Each argument is stored in the public final field of the same name; the count of observed
     * fields goes to the superclass.
     */
    protected RewardsRedeemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbar
        , CollapsingToolbarLayout collapsingToolbar
        , CoordinatorLayout coordinator
        , ConstraintLayout pointHeaderView
        , RewardsRedeemTabRecyclerView redeemRecyclerView
        , RewardsMaxSizeTextView rewardsSwapPointTotal
        , RewardsMaxSizeTextView rewardsTransactionPointTitle
        , NestedScrollView scrollView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.pointHeaderView = pointHeaderView;
        this.redeemRecyclerView = redeemRecyclerView;
        this.rewardsSwapPointTotal = rewardsSwapPointTotal;
        this.rewardsTransactionPointTitle = rewardsTransactionPointTitle;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the view model and schedule a rebind; null is allowed.
     */
    public abstract void setVm(@Nullable RewardsRedeemViewModel vm);
}
