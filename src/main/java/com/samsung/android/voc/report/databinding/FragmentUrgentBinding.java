/*
 * Gives typed access to the views of the fragment_urgent layout through three TextView fields that
 * the constructor sets once. The inflate and bind overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated forms. Those forms call into
 * ViewDataBinding and cast the result to this type.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public abstract class FragmentUrgentBinding extends ViewDataBinding {
    public final TextView tvDescription;
    public final TextView tvEmergencySend;
    public final TextView tvTitle;

    protected FragmentUrgentBinding(Object bindingComponent, View root, int localFieldCount, TextView tvDescription, TextView tvEmergencySend, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvDescription = tvDescription;
        this.tvEmergencySend = tvEmergencySend;
        this.tvTitle = tvTitle;
    }

    /**
     * With attachToRoot false, the parent only resolves the root's layout parameters; with true,
     * the inflated view is also added to it.
     */
    public static FragmentUrgentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUrgentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentUrgentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_urgent, root, attachToRoot, component);
    }

    public static FragmentUrgentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUrgentBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so layout parameters on the root element are not resolved against
        // one.
        return (FragmentUrgentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_urgent, null, false, component);
    }

    /**
     * The view is expected to be the root of a fragment_urgent layout, since the binding is looked
     * up for that layout id.
     */
    public static FragmentUrgentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUrgentBinding bind(View view, Object component) {
        return (FragmentUrgentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_urgent);
    }
}
