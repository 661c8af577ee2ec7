/*
 * Declares the binding type for club_item_clan_member_group_header and its factories. inflate
 * builds the layout and returns its binding, and bind wraps views that already exist. Both use the
 * default binding component and this layout id. The caller then passes a
 * ClanMemberItemGroupTopViewModel to setViewModel, and getViewModel returns it from the protected
 * field below.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of club_item_clan_member_group_header: its views with an id and its item view model.
 */
public abstract class ClubItemClanMemberGroupHeaderBinding extends ViewDataBinding {

    /**
     * Assigned by the subclass's setViewModel. It is null until a model is set.
     */
    @Bindable
    protected com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGroupTopViewModel mViewModel;

    protected ClubItemClanMemberGroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGroupTopViewModel viewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGroupTopViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubItemClanMemberGroupHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal creates the binding registered for this layout id. The cast requires
        // that binding to extend this type.
        return (ClubItemClanMemberGroupHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_item_clan_member_group_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClubItemClanMemberGroupHeaderBinding bind(@NonNull android.view.View view) {
        // Wraps an existing view. The layout id selects the binding class that is created for it.
        return (ClubItemClanMemberGroupHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.samsung.android.voc.club.R.layout.club_item_clan_member_group_header);
    }
}
