/*
 * Declares the binding type for club_clan_list_header, with no exposed child views and one
 * bindable view model. The static inflate and bind factories obtain an instance through
 * ViewDataBinding and cast it to this type, and the subclass implements setViewModel.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ClubClanListHeaderBinding extends ViewDataBinding {
    @Bindable
    protected com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListHeaderViewModel mViewModel;

    /**
     * No view references are passed, so the subclass forwards just the component, root and field
     * count.
     */
    protected ClubClanListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListHeaderViewModel viewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListHeaderViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubClanListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root. attachToRoot decides whether the view is added to it or
        // only takes its layout parameters.
        return (ClubClanListHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_clan_list_header, root, attachToRoot, component);
    }
    @NonNull
    public static ClubClanListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Forwards to the detached overload using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false gives a detached view.
        return (ClubClanListHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_clan_list_header, null, false, component);
    }
    @NonNull
    public static ClubClanListHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanListHeaderBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from club_clan_list_header.
        return (ClubClanListHeaderBinding)bind(component, view, com.samsung.android.voc.club.R.layout.club_clan_list_header);
    }
}
