/*
 * Declares the binding type for club_clanrecycle_list_top_item and the two ways to get one:
 * inflate builds the views from the layout, and bind wraps views that are already inflated. Both
 * use the default binding component and this layout's id. After either call, the caller passes a
 * ClanForumTopItemViewModel to setViewModel. getViewModel returns it from a protected field that
 * the subclasses fill.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of club_clanrecycle_list_top_item: its views with an id and its item view model.
 */
public abstract class ClubClanrecycleListTopItemBinding extends ViewDataBinding {

    /**
     * Subclasses assign this field in setViewModel. It stays null until a model is set.
     */
    @Bindable
    protected com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumTopItemViewModel mViewModel;

    protected ClubClanrecycleListTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumTopItemViewModel viewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumTopItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubClanrecycleListTopItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and creates the binding registered for this layout
        // id. The cast relies on that binding being of this type.
        return (ClubClanrecycleListTopItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_clanrecycle_list_top_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClubClanrecycleListTopItemBinding bind(@NonNull android.view.View view) {
        // The layout id tells the binding component which binding class should wrap the given
        // view.
        return (ClubClanrecycleListTopItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.samsung.android.voc.club.R.layout.club_clanrecycle_list_top_item);
    }
}
