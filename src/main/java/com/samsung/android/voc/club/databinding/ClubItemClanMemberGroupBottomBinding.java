/*
 * Declares the binding type for club_item_clan_member_group_bottom. Instances come from inflate,
 * which builds the layout, or from bind, which wraps an existing view. Both pass the default
 * binding component and this layout's id. After that, the caller gives it a
 * ClanMemberItemGroupBottomViewModel through setViewModel, and getViewModel returns that model
 * from the protected field.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of club_item_clan_member_group_bottom: its views with an id and its item view model.
 */
public abstract class ClubItemClanMemberGroupBottomBinding extends ViewDataBinding {

    /**
     * The subclass sets this field in setViewModel. It stays null until then.
     */
    @Bindable
    protected com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGroupBottomViewModel mViewModel;

    protected ClubItemClanMemberGroupBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGroupBottomViewModel viewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGroupBottomViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubItemClanMemberGroupBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and builds the binding registered for this id. The
        // cast depends on that binding being of this type.
        return (ClubItemClanMemberGroupBottomBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_item_clan_member_group_bottom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClubItemClanMemberGroupBottomBinding bind(@NonNull android.view.View view) {
        // Wraps a view that is already inflated. The layout id picks which binding class is used
        // for it.
        return (ClubItemClanMemberGroupBottomBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.samsung.android.voc.club.R.layout.club_item_clan_member_group_bottom);
    }
}
