/*
 * Holds the four views of the contact-us help web layout, along with static factories that inflate
 * fragment_contact_us_help_web or attach to an already inflated view. It declares no bindable
 * variables, so the views are looked up once and reached through the public final fields. Every
 * inflate overload reaches inflateInternal with the same layout id. The overloads without a
 * component argument supply DataBindingUtil's default component.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.common.web.CommonWebUtility;

public abstract class FragmentContactUsHelpWebBinding extends ViewDataBinding {

    /**
     * Typed as a plain View, so callers can show or hide it without casting but get no subclass
     * API.
     */
    @NonNull
    public final View networkErrorNotification;

    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final CommonWebUtility webView;

    /**
     * Stores the views the subclass passes in after mapping the layout. _localFieldCount tells the
     * base class how many observable fields to track.
     */
    protected FragmentContactUsHelpWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View networkErrorNotification, ConstraintLayout parentLayout, FrameLayout progressLayout
        , CommonWebUtility webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.networkErrorNotification = networkErrorNotification;
        this.parentLayout = parentLayout;
        this.progressLayout = progressLayout;
        this.webView = webView;
    }
    @NonNull
    public static FragmentContactUsHelpWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentContactUsHelpWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentContactUsHelpWebBinding>inflateInternal(inflater, R.layout.fragment_contact_us_help_web, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentContactUsHelpWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is neither attached nor given layout params from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentContactUsHelpWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentContactUsHelpWebBinding>inflateInternal(inflater, R.layout.fragment_contact_us_help_web, null, false, component);
    }
    public static FragmentContactUsHelpWebBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant that takes an explicit component. The view must be the root inflated from
     * fragment_contact_us_help_web.
     */
    @Deprecated
    public static FragmentContactUsHelpWebBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentContactUsHelpWebBinding)bind(component, view, R.layout.fragment_contact_us_help_web);
    }
}
