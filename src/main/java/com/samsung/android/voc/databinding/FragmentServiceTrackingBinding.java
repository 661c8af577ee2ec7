/*
 * Declares the views and bindable inputs for the service-tracking layout: a progress bar, a
 * RecyclerView, a refreshing flag and a list of ServiceOrder items. The inflate methods build it
 * from R.layout.fragment_service_tracking, and a subclass implements the two setters.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class FragmentServiceTrackingBinding extends ViewDataBinding {

    @NonNull
  public final MembersProgressBar progressBar;
    /**
     * Null is allowed here; the implementation unboxes it to false.
     */
    @Nullable
    @Bindable
    protected Boolean mIsRefreshing;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    @Bindable
    protected java.util.List<com.samsung.android.voc.data.product.ServiceOrder> mItems;

    /**
     * The views arrive already mapped by the subclass; _localFieldCount is the number of
     * observable fields that subclass watches.
     */
    protected FragmentServiceTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MembersProgressBar progressBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setIsRefreshing(@Nullable Boolean isRefreshing);

    public abstract void setItems(@Nullable java.util.List<com.samsung.android.voc.data.product.ServiceOrder> items);

    @NonNull
    public static FragmentServiceTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Builds the binding through ViewDataBinding.inflateInternal with the given component; the
     * three-argument form passes the default component.
     */
    @NonNull
    @Deprecated
    public static FragmentServiceTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentServiceTrackingBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.R.layout.fragment_service_tracking, root, attachToRoot, bindingComponent);
    }
}
