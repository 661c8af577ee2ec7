/*
 * Declares the abstract binding for the club_item_his_invivation layout, holding a nullable
 * MyInvatationItemModel. Static factories inflate that layout or bind an existing view and cast
 * the result to this type. Each overload without a component forwards to its deprecated twin,
 * passing DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;

public abstract class ClubItemHisInvivationBinding extends ViewDataBinding {
    // bindableFields
    @Nullable
    protected com.samsung.android.voc.club.ui.mine.bean.MyInvatationItemModel mViewModel;
    // getters
    @Nullable
    public com.samsung.android.voc.club.ui.mine.bean.MyInvatationItemModel getViewModel() {
        return mViewModel;
    }

    // variable setters
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.mine.bean.MyInvatationItemModel ViewModel);
    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass registers.
     */
    protected ClubItemHisInvivationBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    @NonNull
    public static ClubItemHisInvivationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClubItemHisInvivationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and does not attach, so the returned root is not yet in any
        // hierarchy.
        return (ClubItemHisInvivationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_item_his_invivation, null, false, bindingComponent);
    }

    @NonNull
    public static ClubItemHisInvivationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClubItemHisInvivationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // A non-null root supplies layout params; attachToRoot then decides whether the inflated
        // view is added to it.
        return (ClubItemHisInvivationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_item_his_invivation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ClubItemHisInvivationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClubItemHisInvivationBinding bind(@NonNull View view, Object bindingComponent) {
        // Wraps a view already inflated from club_item_his_invivation rather than creating a new
        // one.
        return (ClubItemHisInvivationBinding)bind(bindingComponent, view, R.layout.club_item_his_invivation);
    }
}
