/*
 * Declares the views and the presenter slot for the clan member screen, plus static inflate and
 * bind helpers that all use the club_activity_clan_member layout. The helpers without a component
 * argument pass DataBindingUtil's default component to their component-taking overloads.
 * setViewModel is abstract, so storing the presenter and rebinding are left to the concrete
 * subclass. getViewModel only reads the protected field.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.ClanMemberActivityPresenter;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

public abstract class ClubActivityClanMemberBinding extends ViewDataBinding {

    @NonNull
    public final ImageView clanGoToTop;
    @NonNull
    public final PtrClassicFrameLayout clubPtrRefresh;
    @NonNull
    public final ClubClanHeadViewBinding includeHead;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final RelativeLayout rlClubActivityClan;

    /**
     * Stays null until a subclass's setViewModel assigns it, so getViewModel may return null.
     */
    protected ClanMemberActivityPresenter mViewModel;

    /**
     * _localFieldCount is handed to ViewDataBinding, which sizes the observable registration slots
     * with it. includeHead is itself a binding for a nested header layout, not a plain view.
     */
    protected ClubActivityClanMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
         ImageView clanGoToTop,  PtrClassicFrameLayout clubPtrRefresh,  ClubClanHeadViewBinding includeHead,  RecyclerView recyclerview,  RelativeLayout rlClubActivityClan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clanGoToTop = clanGoToTop;
        this.clubPtrRefresh = clubPtrRefresh;
        this.includeHead = includeHead;
        this.recyclerview = recyclerview;
        this.rlClubActivityClan = rlClubActivityClan;
    }
    public abstract void setViewModel(@Nullable ClanMemberActivityPresenter viewModel);
    @Nullable
    public ClanMemberActivityPresenter getViewModel() {
        return mViewModel;
    }
    /**
     * When attachToRoot is false, the parent only guides layout parameters and the inflated view
     * is not added to it.
     */
    @NonNull
    public static ClubActivityClanMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ClubActivityClanMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ClubActivityClanMemberBinding>inflateInternal(inflater, R.layout.club_activity_clan_member, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment; the caller must add the root view to a hierarchy
     * itself.
     */
    @NonNull
    public static ClubActivityClanMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ClubActivityClanMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ClubActivityClanMemberBinding>inflateInternal(inflater, R.layout.club_activity_clan_member, null, false, component);
    }
    @NonNull
    public static ClubActivityClanMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ClubActivityClanMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from club_activity_clan_member instead of inflating a new
        // one.
        return (ClubActivityClanMemberBinding)bind(component, view, R.layout.club_activity_clan_member);
    }
}
