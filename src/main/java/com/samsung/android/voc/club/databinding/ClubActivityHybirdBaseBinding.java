/*
 * Declares the bindable surface of the club_activity_hybird_base layout: one FrameLayout,
 * clubWebContainer, and a HybirdWebBaseActivityPresenter view model. The static inflate and bind
 * methods create the concrete binding through ViewDataBinding with that layout id, and the short
 * overloads use the default DataBindingUtil component.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseActivityPresenter;

public abstract class ClubActivityHybirdBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout clubWebContainer;

    /**
     * Held here so getViewModel can return it; subclasses assign it through setViewModel.
     */
    @Bindable
    protected HybirdWebBaseActivityPresenter mViewModel;

    protected ClubActivityHybirdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout clubWebContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clubWebContainer = clubWebContainer;
    }

    public abstract void setViewModel(@Nullable HybirdWebBaseActivityPresenter viewModel);


    @Nullable
    public HybirdWebBaseActivityPresenter getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ClubActivityHybirdBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubActivityHybirdBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build and return for the
        // inflated tree.
        return ViewDataBinding.<ClubActivityHybirdBaseBinding>inflateInternal(inflater, R.layout.club_activity_hybird_base, root, attachToRoot, component);
    }
    @NonNull
    public static ClubActivityHybirdBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubActivityHybirdBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ClubActivityHybirdBaseBinding>inflateInternal(inflater, R.layout.club_activity_hybird_base, null, false, component);
    }
    @NonNull
    public static ClubActivityHybirdBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubActivityHybirdBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class for the given view, and the result is cast to
        // this type.
        return (ClubActivityHybirdBaseBinding)bind(component, view, R.layout.club_activity_hybird_base);
    }
}
