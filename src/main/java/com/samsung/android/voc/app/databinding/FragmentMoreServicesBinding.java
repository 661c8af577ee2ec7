/*
 * Holds typed references to the three views of the more-services layout, an app picker view inside
 * a rounded container and a text view, and creates itself by inflating or binding that layout. The
 * overloads without a component fetch the default binding component and delegate to those that
 * take one. Those hand this layout resource to ViewDataBinding, which builds the concrete binding.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.apppickerview.widget.AppPickerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.common.widget.RoundedLinearLayout;

public abstract class FragmentMoreServicesBinding extends ViewDataBinding {
    public final RoundedLinearLayout appPickerLayout;
    public final AppPickerView apppickerview;
    public final TextView emptyTextView;

    /**
     * Each view is assigned once here from a subclass and stays final afterwards.
     */
    protected FragmentMoreServicesBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedLinearLayout appPickerLayout, AppPickerView apppickerview, TextView emptyTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appPickerLayout = appPickerLayout;
        this.apppickerview = apppickerview;
        this.emptyTextView = emptyTextView;
    }

    public static FragmentMoreServicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreServicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentMoreServicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more_services, root, attachToRoot, component);
    }

    public static FragmentMoreServicesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreServicesBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the caller must attach the returned root view itself.
        return (FragmentMoreServicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more_services, null, false, component);
    }

    public static FragmentMoreServicesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreServicesBinding bind(View view, Object component) {
        return (FragmentMoreServicesBinding) ViewDataBinding.bind(component, view, R.layout.fragment_more_services);
    }
}
