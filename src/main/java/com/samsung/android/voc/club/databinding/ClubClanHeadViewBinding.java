/*
 * Declares the binding type for club_clan_head_view. It exposes five public views (two ImageViews,
 * a RelativeLayout and two TextViews) and holds a presenter as its bindable view model. Callers
 * get an instance through the static inflate or bind factories. Each factory resolves the layout
 * through ViewDataBinding and casts the result to this type, and a concrete subclass supplies the
 * views and implements setViewModel.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ClubClanHeadViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivHeadBack;
    @NonNull
    public final android.widget.ImageView ivHeadRight;
    @NonNull
    public final android.widget.RelativeLayout rlHeadRoot;
    @NonNull
    public final android.widget.TextView tvHeadRight;
    @NonNull
    public final android.widget.TextView tvHeadTitle;
    @Bindable
    protected com.samsung.android.voc.club.ui.clan.ClanCityActivityPresenter mViewModel;

    /**
     * The subclass passes each view in once, so the public fields are final and set before any
     * binding pass can run.
     */
    protected ClubClanHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivHeadBack, android.widget.ImageView ivHeadRight, android.widget.RelativeLayout rlHeadRoot, android.widget.TextView tvHeadRight, android.widget.TextView tvHeadTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeadBack = ivHeadBack;
        this.ivHeadRight = ivHeadRight;
        this.rlHeadRoot = rlHeadRoot;
        this.tvHeadRight = tvHeadRight;
        this.tvHeadTitle = tvHeadTitle;
    }
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.ClanCityActivityPresenter viewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.clan.ClanCityActivityPresenter getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubClanHeadViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default component, so an app-wide component applies without being
        // passed here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanHeadViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return (ClubClanHeadViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_clan_head_view, root, attachToRoot, component);
    }
    @NonNull
    public static ClubClanHeadViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Forwards to the detached overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanHeadViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates a detached view without a parent's layout
        // parameters.
        return (ClubClanHeadViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_clan_head_view, null, false, component);
    }
    @NonNull
    public static ClubClanHeadViewBinding bind(@NonNull android.view.View view) {
        // Binds an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanHeadViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from club_clan_head_view.
        return (ClubClanHeadViewBinding)bind(component, view, com.samsung.android.voc.club.R.layout.club_clan_head_view);
    }
}
