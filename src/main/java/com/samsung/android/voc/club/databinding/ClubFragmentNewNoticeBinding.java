/*
 * Declares typed references to the notice search screen's views and two bindable variables, a
 * search result adapter and a notice view model, for the club_fragment_new_notice layout. A
 * concrete subclass supplies the views through the constructor and implements both abstract
 * setters, deciding how each new value is applied. The static inflate and bind factories create or
 * attach the layout, and each overload without a component argument forwards to the one that takes
 * the default data binding component. The getters return whatever the setters last stored,
 * possibly null.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.search.NewNoticeViewModel;
import com.samsung.android.voc.club.ui.search.NoticeSearchBindingViewAdapter;

public abstract class ClubFragmentNewNoticeBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarClubNotice;
    @NonNull
    public final com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout clubPtrRefresh;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinglayoutClubSearch;
    @NonNull
    public final com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView etdClubSearchInput;
    @NonNull
    public final ImageView goToTop;
    @NonNull
    public final android.widget.LinearLayout llClubResultSize;
    @NonNull
    public final android.widget.LinearLayout llSearchInputAndSize;
    @NonNull
    public final android.widget.RelativeLayout rlClubSearchContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvClubSearchResult;
    @NonNull
    public final android.widget.TextView tvClubResultSize;
    /**
     * Adapter for the search result list, set separately from the view model so each can be
     * replaced on its own.
     */
    @Bindable
    protected NoticeSearchBindingViewAdapter mNoticeAdapter;
    /**
     * Notice view model last passed to setViewModel; null until one is set.
     */
    @Bindable
    protected NewNoticeViewModel mViewModel;

    /**
     * The view arguments arrive in alphabetical order of field name, and the subclass must pass
     * them in that same order.
     */
    protected ClubFragmentNewNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarClubNotice
        , com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout clubPtrRefresh
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinglayoutClubSearch
        , com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView etdClubSearchInput
        , ImageView goToTop
        , android.widget.LinearLayout llClubResultSize
        , android.widget.LinearLayout llSearchInputAndSize
        , android.widget.RelativeLayout rlClubSearchContent
        , androidx.recyclerview.widget.RecyclerView rvClubSearchResult
        , android.widget.TextView tvClubResultSize
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarClubNotice = appBarClubNotice;
        this.clubPtrRefresh = clubPtrRefresh;
        this.coordinglayoutClubSearch = coordinglayoutClubSearch;
        this.etdClubSearchInput = etdClubSearchInput;
        this.goToTop = goToTop;
        this.llClubResultSize = llClubResultSize;
        this.llSearchInputAndSize = llSearchInputAndSize;
        this.rlClubSearchContent = rlClubSearchContent;
        this.rvClubSearchResult = rvClubSearchResult;
        this.tvClubResultSize = tvClubResultSize;
    }
    /**
     * Abstract so the subclass controls whether a new adapter triggers a rebind.
     */
    public abstract void setNoticeAdapter(@Nullable NoticeSearchBindingViewAdapter NoticeAdapter);
    @Nullable
    public NoticeSearchBindingViewAdapter getNoticeAdapter() {
        return mNoticeAdapter;
    }
    public abstract void setViewModel(@Nullable NewNoticeViewModel viewModel);
    @Nullable
    public NewNoticeViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubFragmentNewNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubFragmentNewNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed notice layout resource under root, attaching only when attachToRoot
        // is true, and casts to this binding type.
        return (ClubFragmentNewNoticeBinding)inflateInternal(inflater, R.layout.club_fragment_new_notice, root, attachToRoot, component);
    }
    @NonNull
    public static ClubFragmentNewNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubFragmentNewNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout parameters from a container are not applied and the caller
        // must attach the returned root.
        return (ClubFragmentNewNoticeBinding)inflateInternal(inflater, R.layout.club_fragment_new_notice, null, false, component);
    }
    public static ClubFragmentNewNoticeBinding bind(@NonNull View view) {
        // Wraps an already-inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ClubFragmentNewNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against this layout id; the cast assumes the view came from
        // club_fragment_new_notice.
        return (ClubFragmentNewNoticeBinding)bind(component, view, R.layout.club_fragment_new_notice);
    }
}
