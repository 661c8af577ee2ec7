/*
 * Holds the three views of the contest list screen (empty-state text, list and pull-to-refresh
 * container) and inflates that layout into a binding. Both inflate methods use the
 * contest_list_fragment layout, and the three-argument form passes the default binding component
 * to the four-argument one.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;

public abstract class ContestListFragmentBinding extends ViewDataBinding {


    public final android.widget.TextView noContentTV;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    protected ContestListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView noContentTV
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noContentTV = noContentTV;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    @NonNull
    public static ContestListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil, so callers do not have to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContestListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding made for it, cast to this type.
        return (ContestListFragmentBinding) ViewDataBinding.<ContestListFragmentBinding>inflateInternal(inflater, R.layout.contest_list_fragment, root, attachToRoot, component);
    }

}
