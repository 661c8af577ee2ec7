/*
 * Abstract binding for the clan school layout. It holds final references to its views and the
 * included head binding, which a subclass constructor passes in, along with the bindable
 * ClanSchoolActivityPresenter. The static inflate and bind methods build it from
 * R.layout.club_activity_clan_school, and overloads without a component use DataBindingUtil's
 * default component.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.ClanSchoolActivityPresenter;

/**
 * 学校
 */
public abstract class ClubActivityClanSchoolBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout clanLlManage;
    @NonNull
    public final ConstraintLayout clanSchoolContainer;
    @NonNull
    public final androidx.viewpager.widget.ViewPager clubClanCityViewpager;
    @NonNull
    public final RelativeLayout clubClanSchoolContent;
    @NonNull
    public final RelativeLayout clubClanSchoolError;
    @NonNull
    public final com.google.android.material.tabs.TabLayout clubClanSchoolTabLayout;
    @NonNull
    public final LinearLayout clubTabLayout;
    @NonNull
    public final com.samsung.android.voc.club.widget.HomeFloatingActionButton fab;
    /**
     * Protected so the subclass's setViewModel can store the presenter; getViewModel returns null
     * until it is set.
     */
    @Bindable
    protected ClanSchoolActivityPresenter mViewModel;
    /**
     * The included head layout's own binding, exposed so callers can reach its views.
     */
    @NonNull
    public final com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding includeHead;

    /**
     * _localFieldCount is the number of observer slots the subclass tracks, and it goes straight
     * to ViewDataBinding.
     */
    protected ClubActivityClanSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout clanLlManage
        , ConstraintLayout clanSchoolContainer
        , androidx.viewpager.widget.ViewPager clubClanCityViewpager
        , RelativeLayout clubClanSchoolContent
        , RelativeLayout clubClanSchoolError
        , com.google.android.material.tabs.TabLayout clubClanSchoolTabLayout
        , LinearLayout clubTabLayout
        , com.samsung.android.voc.club.widget.HomeFloatingActionButton fab
        , com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding includeHead
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clanLlManage = clanLlManage;
        this.clanSchoolContainer = clanSchoolContainer;
        this.clubClanCityViewpager = clubClanCityViewpager;
        this.clubClanSchoolContent = clubClanSchoolContent;
        this.clubClanSchoolError = clubClanSchoolError;
        this.clubClanSchoolTabLayout = clubClanSchoolTabLayout;
        this.clubTabLayout = clubTabLayout;
        this.fab = fab;
        this.includeHead = includeHead;
    }
    public abstract void setViewModel(@Nullable ClanSchoolActivityPresenter ViewModel);
    @Nullable
    public ClanSchoolActivityPresenter getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubActivityClanSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubActivityClanSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the layout id ties the result to this layout, so the cast type matches what
        // inflateInternal builds.
        return ViewDataBinding.<ClubActivityClanSchoolBinding>inflateInternal(inflater, R.layout.club_activity_clan_school, root, attachToRoot, component);
    }
    @NonNull
    public static ClubActivityClanSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubActivityClanSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the inflated root gets no layout parameters from a parent.
        return ViewDataBinding.<ClubActivityClanSchoolBinding>inflateInternal(inflater, R.layout.club_activity_clan_school, null, false, component);
    }
    @NonNull
    public static ClubActivityClanSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubActivityClanSchoolBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a club_activity_clan_school layout.
        return (ClubActivityClanSchoolBinding)bind(component, view, R.layout.club_activity_clan_school);
    }
}
