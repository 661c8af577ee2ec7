/*
 * Declares the binding type for club_clan_list_div. It has no exposed child views and one bindable
 * view model. The static factories inflate or bind the layout through ViewDataBinding and cast the
 * result to this type, and the concrete subclass implements setViewModel.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ClubClanListDivBinding extends ViewDataBinding {
    @Bindable
    protected com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListDivViewModel mViewModel;

    /**
     * Takes no view references, so the subclass passes only the component, root and field count.
     */
    protected ClubClanListDivBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListDivViewModel viewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListDivViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubClanListDivBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanListDivBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only provides layout parameters and the inflated view
        // is not added.
        return (ClubClanListDivBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_clan_list_div, root, attachToRoot, component);
    }
    @NonNull
    public static ClubClanListDivBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Forwards to the parentless overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanListDivBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached.
        return (ClubClanListDivBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_clan_list_div, null, false, component);
    }
    @NonNull
    public static ClubClanListDivBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanListDivBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast requires the view to belong to club_clan_list_div.
        return (ClubClanListDivBinding)bind(component, view, com.samsung.android.voc.club.R.layout.club_clan_list_div);
    }
}
