/*
 * Exposes the three text views of the network error layout together with a protected
 * VocHttpException field, mError. inflate builds the layout by resource id and returns its binding
 * cast to this type.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.api.VocHttpException;

public abstract class ViewNetworkErrorBinding extends ViewDataBinding {

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView openWifiConfigTextView;

    @NonNull
    public final TextView title;

    /**
     * Never assigned in this class, so it stays null unless a subclass sets it.
     */
    protected VocHttpException mError;

    /**
     * Stores the views in parameter order; the three TextView parameters can be swapped without
     * any compile error.
     */
    protected ViewNetworkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView description, TextView openWifiConfigTextView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.openWifiConfigTextView = openWifiConfigTextView;
        this.title = title;
    }

    /**
     * Uses the default DataBindingComponent, which is null unless one has been set.
     */
    public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the DataBindingComponent as an Object.
     */
    @Deprecated
    @NonNull
    public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.<ViewNetworkErrorBinding>inflateInternal(inflater, com.samsung.android.voc.R.layout.view_network_error, root, attachToRoot, component);
    }
}
