/*
 * Declares the binding type for club_clan_list_bottom. The type exposes no child views and holds
 * one bindable view model. The static inflate and bind factories create a concrete instance
 * through ViewDataBinding and cast it to this type, and the subclass implements setViewModel.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ClubClanListBottomBinding extends ViewDataBinding {
    @Bindable
    protected com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListBottomViewModel mViewModel;

    /**
     * No view references are taken, so the subclass forwards only the component, root and field
     * count.
     */
    protected ClubClanListBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListBottomViewModel viewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListBottomViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubClanListBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanListBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the layout resource and the caller's parent. attachToRoot decides whether the new
        // view is added to root.
        return (ClubClanListBottomBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_clan_list_bottom, root, attachToRoot, component);
    }
    @NonNull
    public static ClubClanListBottomBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Forwards to the detached overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanListBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached view.
        return (ClubClanListBottomBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_clan_list_bottom, null, false, component);
    }
    @NonNull
    public static ClubClanListBottomBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanListBottomBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from club_clan_list_bottom.
        return (ClubClanListBottomBinding)bind(component, view, com.samsung.android.voc.club.R.layout.club_clan_list_bottom);
    }
}
