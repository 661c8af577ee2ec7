/*
 * Declares the fields for the his-photo layout: a RecyclerView, a pull-to-refresh frame, a
 * go-to-top image and the content RelativeLayout, plus the presenter slot read by getViewModel.
 * The static inflate and bind methods create or attach the binding for club_fragment_his_photo
 * through ViewDataBinding, using the default component unless one is passed. The concrete subclass
 * implements setViewModel.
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

public abstract class ClubFragmentHisPhotoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView clubPhotoRl;
    @NonNull
    public final com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout clubPtrRefresh;
    @NonNull
    public final android.widget.ImageView goToTop;
    @NonNull
    public final android.widget.RelativeLayout rlActivityMyproductContent;
    /**
     * Returned by getViewModel, and null until a presenter has been set.
     */
    @Bindable
    protected com.samsung.android.voc.club.ui.mine.HisPhotoListFragmentPresenter mViewModel;

    /**
     * Receives views already located by the subclass, along with the number of observable fields
     * it watches.
     */
    protected ClubFragmentHisPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView clubPhotoRl
        , com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout clubPtrRefresh
        , android.widget.ImageView goToTop
        , android.widget.RelativeLayout rlActivityMyproductContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clubPhotoRl = clubPhotoRl;
        this.clubPtrRefresh = clubPtrRefresh;
        this.goToTop = goToTop;
        this.rlActivityMyproductContent = rlActivityMyproductContent;
    }

    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.mine.HisPhotoListFragmentPresenter viewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.mine.HisPhotoListFragmentPresenter getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ClubFragmentHisPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null when none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubFragmentHisPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The cast holds because ViewDataBinding returns the binding created for
        // club_fragment_his_photo.
        return (ClubFragmentHisPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_fragment_his_photo, root, attachToRoot, dataBindingComponent);
    }
    @NonNull
    public static ClubFragmentHisPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubFragmentHisPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Inflates with no parent, so the resulting view is not attached anywhere.
        return (ClubFragmentHisPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_fragment_his_photo, null, false, dataBindingComponent);
    }
    public static ClubFragmentHisPhotoBinding bind(@NonNull View view) {
        // The view must have been inflated from club_fragment_his_photo for this binding type to
        // apply.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ClubFragmentHisPhotoBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        return (ClubFragmentHisPhotoBinding)bind(dataBindingComponent, view, R.layout.club_fragment_his_photo);
    }
}
