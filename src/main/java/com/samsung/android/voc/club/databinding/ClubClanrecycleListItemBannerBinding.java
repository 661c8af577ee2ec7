/*
 * Declares the typed binding for the clan banner list-item layout. It holds the bound
 * ClanHomeItemGridViewModel and offers static inflate and bind entry points, and each of them
 * resolves to R.layout.club_clanrecycle_list_item_banner. The inflate and bind overloads without a
 * component argument pass DataBindingUtil's default component to their deprecated counterparts,
 * which hand off to ViewDataBinding.inflateInternal or ViewDataBinding.bind. Subclasses must
 * supply setViewModel, because only the getter is implemented here.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemGridViewModel;

public abstract class ClubClanrecycleListItemBannerBinding extends ViewDataBinding {

    @Bindable
    protected ClanHomeItemGridViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed fields the binding tracks; the
     * concrete subclass in this document passes 0.
     */
    protected ClubClanrecycleListItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ClanHomeItemGridViewModel viewModel);

    @Nullable
    public ClanHomeItemGridViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ClubClanrecycleListItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubClanrecycleListItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is
        // returned without a parent.
        return ViewDataBinding.<ClubClanrecycleListItemBannerBinding>inflateInternal(inflater, R.layout.club_clanrecycle_list_item_banner, root, attachToRoot, component);
    }

    @NonNull
    public static ClubClanrecycleListItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubClanrecycleListItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root has no parent layout parameters
        // until the caller adds it somewhere.
        return ViewDataBinding.<ClubClanrecycleListItemBannerBinding>inflateInternal(inflater, R.layout.club_clanrecycle_list_item_banner, null, false, component);
    }

    public static ClubClanrecycleListItemBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubClanrecycleListItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type, so view must have been inflated from the
        // banner layout.
        return (ClubClanrecycleListItemBannerBinding)bind(component, view, R.layout.club_clanrecycle_list_item_banner);
    }
}
