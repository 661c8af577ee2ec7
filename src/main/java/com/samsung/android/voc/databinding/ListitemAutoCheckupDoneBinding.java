/*
 * Base binding of the listitem_auto_checkup_done layout, holding its title and description views.
 * All three static factories go through ViewDataBinding, which creates the concrete binding
 * registered for this layout id. Callers therefore get a ready instance without naming the
 * subclass.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * A passed item's row (layout listitem_auto_checkup_done): title and description.
 */
public abstract class ListitemAutoCheckupDoneBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;

    protected ListitemAutoCheckupDoneBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView description) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.description = description;
    }

    @NonNull
    public static ListitemAutoCheckupDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null binding component is passed, so no DataBindingComponent is supplied to this row's
        // binding.
        return ViewDataBinding.<ListitemAutoCheckupDoneBinding>inflateInternal(inflater, R.layout.listitem_auto_checkup_done, root, attachToRoot, null);
    }

    @NonNull
    public static ListitemAutoCheckupDoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row's layout parameters are not resolved against any
        // container until it is added to one.
        return ViewDataBinding.<ListitemAutoCheckupDoneBinding>inflateInternal(inflater, R.layout.listitem_auto_checkup_done, null, false, null);
    }

    public static ListitemAutoCheckupDoneBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout. The layout id lets ViewDataBinding pick
        // the matching binding, and the cast assumes the view really came from
        // listitem_auto_checkup_done.
        return (ListitemAutoCheckupDoneBinding) ViewDataBinding.bind(null, view, R.layout.listitem_auto_checkup_done);
    }
}
