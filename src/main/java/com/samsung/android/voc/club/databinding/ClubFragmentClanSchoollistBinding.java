/*
 * Declares the view fields and the presenter slot for the school list layout, and offers static
 * factories that either inflate club_fragment_clan_schoollist or bind a view already inflated from
 * it. ViewDataBinding creates the concrete binding for that layout, and these methods cast the
 * result to this type. The subclass supplies setViewModel and the change tracking, so callers set
 * a presenter after inflating for the bound views to receive data.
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

public abstract class ClubFragmentClanSchoollistBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView clanGoToTop;
    @NonNull
    public final android.widget.LinearLayout clubClanAllContent;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline clubClanGuide;
    @NonNull
    public final com.tuacy.pinnedheader.PinnedHeaderRecyclerView clubClanListview;
    @NonNull
    public final com.samsung.android.voc.club.weidget.clan.SideBar clubClanSidebar;
    /**
     * Returned by getViewModel; the subclass's setViewModel writes it and schedules a rebind.
     */
    @Bindable
    protected com.samsung.android.voc.club.ui.clan.fragment.ClanSchoolListFragmentPresenter mViewModel;
    @NonNull
    public final com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding includeHead;
    @NonNull
    public final android.widget.RelativeLayout rlClubSchoolFragment;

    /**
     * The subclass passes views already taken from its bindings array, plus the number of
     * observable fields it watches. _bindingComponent is the component given at inflate or bind
     * time.
     */
    protected ClubFragmentClanSchoollistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView clanGoToTop
        , android.widget.LinearLayout clubClanAllContent
        , androidx.constraintlayout.widget.Guideline clubClanGuide
        , com.tuacy.pinnedheader.PinnedHeaderRecyclerView clubClanListview
        , com.samsung.android.voc.club.weidget.clan.SideBar clubClanSidebar
        , com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding includeHead
        , android.widget.RelativeLayout rlClubSchoolFragment
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clanGoToTop = clanGoToTop;
        this.clubClanAllContent = clubClanAllContent;
        this.clubClanGuide = clubClanGuide;
        this.clubClanListview = clubClanListview;
        this.clubClanSidebar = clubClanSidebar;
        this.includeHead = includeHead;
        this.rlClubSchoolFragment = rlClubSchoolFragment;
    }

    /**
     * Implementations store the presenter and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.fragment.ClanSchoolListFragmentPresenter viewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.clan.fragment.ClanSchoolListFragmentPresenter getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component registered through DataBindingUtil, which is null when none was
     * set.
     */
    @NonNull
    public static ClubFragmentClanSchoollistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, the inflated layout is added to root; root may be null, in which
     * case nothing is attached.
     */
    @NonNull
    @Deprecated
    public static ClubFragmentClanSchoollistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        return (ClubFragmentClanSchoollistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_fragment_clan_schoollist, root, attachToRoot, dataBindingComponent);
    }
    @NonNull
    public static ClubFragmentClanSchoollistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the view is not attached to any container.
     */
    @NonNull
    @Deprecated
    public static ClubFragmentClanSchoollistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        return (ClubFragmentClanSchoollistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_fragment_clan_schoollist, null, false, dataBindingComponent);
    }
    /**
     * Expects a view inflated from club_fragment_clan_schoollist; a view from another layout does
     * not bind to this type.
     */
    public static ClubFragmentClanSchoollistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ClubFragmentClanSchoollistBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        return (ClubFragmentClanSchoollistBinding)bind(dataBindingComponent, view, R.layout.club_fragment_clan_schoollist);
    }
}
