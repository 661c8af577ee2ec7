/*
 * Declares the binding type for the club_activity_my_production layout. It exposes one public
 * final field for each view in that layout with an id, plus a protected
 * MyProductionActivityPresenter variable. The static inflate and bind methods hand the layout id
 * to the data-binding library, which creates the concrete subclass. Overloads without a component
 * argument pass DataBindingUtil's default component. setViewModel is left to that subclass, and
 * getViewModel returns mViewModel as it stands.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.wediget.TitleBar;
import com.samsung.android.voc.club.ui.mine.MyProductionActivityPresenter;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

/**
 * Callers should obtain instances through inflate or bind rather than constructing them, since the
 * view references come from the library's view mapping.
 */
public abstract class ClubActivityMyProductionBinding extends ViewDataBinding {

    /**
     * Read by getViewModel. It is null until a subclass assigns it.
     */
    protected MyProductionActivityPresenter mViewModel;

    // views
    public final AppBarLayout AppBarLayout;
    public final TextView clubActivityMyproductionBest;

    public final TextView clubActivityMyproductionSignname;

    public final TextView clubActivityMyproductionTotal;

    public final TextView clubActivityMyproductionUsername;
    /**
     * Fields are exposed as final view references, so code can reach these views without
     * findViewById.
     */
    public final RelativeLayout clubActivityProductInfoBgLl;
    public final CoordinatorLayout clubPhotoCoodinlayout;
    public final TabLayout clubPhotoTab;
    public final ViewPager clubPhotoVpPhoto;
    public final View divider;
    public final AvatarView ivMycommunityHead;
    public final LinearLayout llMyTheme;
    public final LinearLayout llayoutMycommunityFollows;
    public final RelativeLayout rlayoutMycommunityPhoto;
    public final TitleBar titleBar;
    public final TextView tvClubActivityAll;
    public final TextView tvClubActivityBest;
    public final TextView tvClubActivityHot;
    public final TextView tvClubActivityNew;

    @SuppressWarnings("unchecked")
    public static ClubActivityMyProductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("unchecked")
    public static ClubActivityMyProductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the layout id club_activity_my_production so the library builds the matching
        // binding class, then casts the result to this type.
        return (ClubActivityMyProductionBinding) ViewDataBinding.<ClubActivityMyProductionBinding>inflateInternal(inflater, R.layout.club_activity_my_production, root, attachToRoot, component);
    }
    @SuppressWarnings("unchecked")
    public static ClubActivityMyProductionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("unchecked")
    public static ClubActivityMyProductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is not in any hierarchy,
        // and the caller must add it.
        return (ClubActivityMyProductionBinding) ViewDataBinding.<ClubActivityMyProductionBinding>inflateInternal(inflater, R.layout.club_activity_my_production, null, false, component);
    }
    /**
     * Binds to an existing view instead of inflating, using the default component.
     */
    public static ClubActivityMyProductionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("unchecked")
    public static ClubActivityMyProductionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an inflated club_activity_my_production layout,
        // because the layout id is passed along with it.
        return (ClubActivityMyProductionBinding)ViewDataBinding.bind(component, view, R.layout.club_activity_my_production);
    }
    /**
     * The subclass passes each view in the order of these parameters, and _localFieldCount is the
     * number of observable slots it registers.
     */
    protected ClubActivityMyProductionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout AppBarLayout
        , android.widget.TextView clubActivityMyproductionBest
        , android.widget.TextView clubActivityMyproductionSignname
        , android.widget.TextView clubActivityMyproductionTotal
        , android.widget.TextView clubActivityMyproductionUsername
        , android.widget.RelativeLayout clubActivityProductInfoBgLl
        , androidx.coordinatorlayout.widget.CoordinatorLayout clubPhotoCoodinlayout
        , com.google.android.material.tabs.TabLayout clubPhotoTab
        , androidx.viewpager.widget.ViewPager clubPhotoVpPhoto
        , android.view.View divider
        , com.samsung.android.voc.club.weidget.mycommunity.AvatarView ivMycommunityHead
        , android.widget.LinearLayout llMyTheme
        , android.widget.LinearLayout llayoutMycommunityFollows
        , android.widget.RelativeLayout rlayoutMycommunityPhoto
        , com.samsung.android.voc.club.common.wediget.TitleBar titleBar
        , android.widget.TextView tvClubActivityAll
        , android.widget.TextView tvClubActivityBest
        , android.widget.TextView tvClubActivityHot
        , android.widget.TextView tvClubActivityNew
    ) {
        // The base class sizes its observable-listener storage from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        // The field named AppBarLayout shares its name with its type, which is why this
        // constructor's parameter types are written fully qualified.
        this.AppBarLayout = AppBarLayout;
        this.clubActivityMyproductionBest = clubActivityMyproductionBest;
        this.clubActivityMyproductionSignname = clubActivityMyproductionSignname;
        this.clubActivityMyproductionTotal = clubActivityMyproductionTotal;
        this.clubActivityMyproductionUsername = clubActivityMyproductionUsername;
        this.clubActivityProductInfoBgLl = clubActivityProductInfoBgLl;
        this.clubPhotoCoodinlayout = clubPhotoCoodinlayout;
        this.clubPhotoTab = clubPhotoTab;
        this.clubPhotoVpPhoto = clubPhotoVpPhoto;
        this.divider = divider;
        this.ivMycommunityHead = ivMycommunityHead;
        this.llMyTheme = llMyTheme;
        this.llayoutMycommunityFollows = llayoutMycommunityFollows;
        this.rlayoutMycommunityPhoto = rlayoutMycommunityPhoto;
        this.titleBar = titleBar;
        this.tvClubActivityAll = tvClubActivityAll;
        this.tvClubActivityBest = tvClubActivityBest;
        this.tvClubActivityHot = tvClubActivityHot;
        this.tvClubActivityNew = tvClubActivityNew;
    }
    /**
     * The subclass decides how a new presenter is stored and when the views refresh.
     */
    public abstract void setViewModel(@Nullable MyProductionActivityPresenter viewModel);
    @Nullable
    public MyProductionActivityPresenter getViewModel() {
        // Returns mViewModel directly, which may be null.
        return mViewModel;
    }
}
