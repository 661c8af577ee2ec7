/*
 * Declares the view references and the bindable ForumListPresenter for the
 * club_activity_commonforum layout, plus static helpers that inflate or bind that layout. The
 * constructor receives every view already found in the inflated tree, together with the count of
 * observable slots, and stores them in final fields. Subclasses supply setPresenter. Every helper
 * without a component argument forwards to its overload with
 * DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.wediget.ClubToolBar;
import com.samsung.android.voc.club.ui.main.forum.ForumListPresenter;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;

/**
 * Abstract so that the concrete subclass supplies setPresenter and the binding logic. Callers use
 * this type and the views exposed below.
 */
public abstract class ClubActivityCommonforumBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clanGoToTop;
    @NonNull
    public final ImageView clubBetaPrefectureMsg;
    @NonNull
    public final RecyclerView clubCommmonforumRv;
    @NonNull
    public final ImageView clubCommonforumCollect;
    @NonNull
    public final RelativeLayout clubCommonforumContainer;
    @NonNull
    public final ImageView clubCommonforumFinish;
    @NonNull
    public final ClubToolBar clubCommonforumHeadbar;
    @NonNull
    public final TextView clubCommonforumPagetitle;
    @NonNull
    public final RelativeLayout clubCommonforumPtrlistcontainer;
    @NonNull
    public final ImageView clubCommonforumSearch;
    @NonNull
    public final LinearLayout clubCommonforumTitlecollect;
    @NonNull
    public final PtrClassicFrameLayout clubPtrRefresh;
    @NonNull
    public final HomeFloatingActionButton fab;
    @NonNull
    public final FrameLayout flMsg;
    @NonNull
    public final ImageView imgCategory;
    @NonNull
    public final ImageView imgSort;
    @NonNull
    public final RelativeLayout menuLayout;
    @NonNull
    public final ImageView msgDot;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvSortBy;
    /**
     * Read through getPresenter and written only by the subclass's setPresenter. It may be null
     * before a presenter is set.
     */
    @Bindable
    protected ForumListPresenter mPresenter;

    /**
     * _localFieldCount is handed to the base class to size the slots for watched observables. Each
     * view argument is stored unchanged in the field of the same name.
     */
    protected ClubActivityCommonforumBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView clanGoToTop
            , ImageView clubBetaPrefectureMsg
            , RecyclerView clubCommmonforumRv
            , ImageView clubCommonforumCollect
            , RelativeLayout clubCommonforumContainer
            , ImageView clubCommonforumFinish
            , ClubToolBar clubCommonforumHeadbar
            , TextView clubCommonforumPagetitle
            , RelativeLayout clubCommonforumPtrlistcontainer
            , ImageView clubCommonforumSearch
            , LinearLayout clubCommonforumTitlecollect
            , PtrClassicFrameLayout clubPtrRefresh
            , HomeFloatingActionButton fab
            , FrameLayout flMsg
            , ImageView imgCategory
            , ImageView imgSort
            , RelativeLayout menuLayout
            , ImageView msgDot
            , TextView tvCategory
            , TextView tvSortBy
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clanGoToTop = clanGoToTop;
        this.clubBetaPrefectureMsg = clubBetaPrefectureMsg;
        this.clubCommmonforumRv = clubCommmonforumRv;
        this.clubCommonforumCollect = clubCommonforumCollect;
        this.clubCommonforumContainer = clubCommonforumContainer;
        this.clubCommonforumFinish = clubCommonforumFinish;
        this.clubCommonforumHeadbar = clubCommonforumHeadbar;
        this.clubCommonforumPagetitle = clubCommonforumPagetitle;
        this.clubCommonforumPtrlistcontainer = clubCommonforumPtrlistcontainer;
        this.clubCommonforumSearch = clubCommonforumSearch;
        this.clubCommonforumTitlecollect = clubCommonforumTitlecollect;
        this.clubPtrRefresh = clubPtrRefresh;
        this.fab = fab;
        this.flMsg = flMsg;
        this.imgCategory = imgCategory;
        this.imgSort = imgSort;
        this.menuLayout = menuLayout;
        this.msgDot = msgDot;
        this.tvCategory = tvCategory;
        this.tvSortBy = tvSortBy;
    }

    @Nullable
    public ForumListPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Implementations store the presenter and schedule a rebind. Passing null is allowed by the
     * annotation.
     */
    public abstract void setPresenter(@Nullable ForumListPresenter Presenter);
    @NonNull
    public static ClubActivityCommonforumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubActivityCommonforumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout with the given component and returns the binding
        // typed to this class.
        return ViewDataBinding.<ClubActivityCommonforumBinding>inflateInternal(inflater, R.layout.club_activity_commonforum, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ClubActivityCommonforumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the root view to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubActivityCommonforumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null as parent and false for attachToRoot, so the root view is returned detached.
        return ViewDataBinding.<ClubActivityCommonforumBinding>inflateInternal(inflater, R.layout.club_activity_commonforum, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static ClubActivityCommonforumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static @NonNull
    @Deprecated ClubActivityCommonforumBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for the view against club_activity_commonforum and casts
        // the result to this type.
        return (ClubActivityCommonforumBinding)bind(component, view, R.layout.club_activity_commonforum);
    }
}
