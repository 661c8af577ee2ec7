/*
 * Exposes the views of the contact-us help web layout as typed fields and inflates that layout
 * through the data binding library, which returns a concrete subclass that fills the fields. The
 * network error notification is itself a nested binding, so callers reach its views through that
 * object rather than directly.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.VocWebView;

public abstract class FragmentContactUsHelpWebBinding extends ViewDataBinding {
    @NonNull
    public final ViewNetworkErrorNotificationBinding networkErrorNotification;

    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final VocWebView webView;

    /**
     * Subclasses call this with views already located in the inflated hierarchy; every field is
     * final and marked non-null, so each view passed here must exist in the layout.
     */
    protected FragmentContactUsHelpWebBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewNetworkErrorNotificationBinding viewNetworkErrorNotificationBinding, ConstraintLayout constraintLayout, FrameLayout frameLayout, VocWebView vocWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.networkErrorNotification = viewNetworkErrorNotificationBinding;
        this.parentLayout = constraintLayout;
        this.progressLayout = frameLayout;
        this.webView = vocWebView;
    }

    @NonNull
    public static FragmentContactUsHelpWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, so callers need no component
        // of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContactUsHelpWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentContactUsHelpWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_us_help_web, root, attachToRoot, component);
    }
}
