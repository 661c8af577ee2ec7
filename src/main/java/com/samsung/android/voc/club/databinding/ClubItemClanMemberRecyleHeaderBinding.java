/*
 * Declares the binding type for club_item_clan_member_recyle_header. It exposes the layout's
 * clubClanMemberNumTv TextView as a public field, along with a ClanMemberItemHeaderViewModel
 * variable. inflate and bind both go through the default binding component with this layout id to
 * produce an instance. Subclasses pass the TextView into the constructor and implement
 * setViewModel, and getViewModel reads the model back from the protected field.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of club_item_clan_member_recyle_header: its views with an id and its item view model.
 */
public abstract class ClubItemClanMemberRecyleHeaderBinding extends ViewDataBinding {
    /**
     * Final and non-null, set once in the constructor from the view that the subclass maps.
     * Callers can read or update this TextView directly.
     */
    @NonNull
    public final android.widget.TextView clubClanMemberNumTv;

    /**
     * Filled by the subclass's setViewModel. It remains null until a model is set.
     */
    @Bindable
    protected com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemHeaderViewModel mViewModel;

    protected ClubItemClanMemberRecyleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView clubClanMemberNumTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass supplies this view, so the field holds whatever TextView it mapped for
        // clubClanMemberNumTv.
        this.clubClanMemberNumTv = clubClanMemberNumTv;
    }
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemHeaderViewModel viewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemHeaderViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubItemClanMemberRecyleHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and builds the binding registered for it. The cast
        // relies on that binding being of this type.
        return (ClubItemClanMemberRecyleHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.club.R.layout.club_item_clan_member_recyle_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClubItemClanMemberRecyleHeaderBinding bind(@NonNull android.view.View view) {
        // The layout id chooses which binding class wraps the already-inflated view.
        return (ClubItemClanMemberRecyleHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.samsung.android.voc.club.R.layout.club_item_clan_member_recyle_header);
    }
}
