/*
 * Typed handle for the carditem_explore_default_icon_layout layout. It holds final references to a
 * RoundImageView named customerAvatar and to a LinearLayout, and its inflate and bind overloads
 * all route to ViewDataBinding for that layout id. The subclass locates both views and passes them
 * to the constructor; no variables are declared.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CarditemExploreDefaultIconLayoutBinding extends ViewDataBinding {

    /**
     * Public, final and NonNull: each view is assigned once and read directly by callers, who
     * count on the subclass passing existing views.
     */
    @NonNull
    public final com.samsung.android.voc.common.widget.RoundImageView customerAvatar;
    @NonNull
    public final android.widget.LinearLayout defaultIconLayout;

    /**
     * Arguments arrive in field order, avatar first, then layout.
     */
    protected CarditemExploreDefaultIconLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , com.samsung.android.voc.common.widget.RoundImageView customerAvatar
            , android.widget.LinearLayout defaultIconLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.customerAvatar = customerAvatar;
        this.defaultIconLayout = defaultIconLayout;
    }

    @NonNull
    public static CarditemExploreDefaultIconLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The short overloads supply DataBindingUtil's default component before delegating.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarditemExploreDefaultIconLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CarditemExploreDefaultIconLayoutBinding>inflateInternal(inflater, com.samsung.android.voc.app.R.layout.carditem_explore_default_icon_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CarditemExploreDefaultIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarditemExploreDefaultIconLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view, with no parent layout
        // params applied.
        return ViewDataBinding.<CarditemExploreDefaultIconLayoutBinding>inflateInternal(inflater, com.samsung.android.voc.app.R.layout.carditem_explore_default_icon_layout, null, false, component);
    }

    public static CarditemExploreDefaultIconLayoutBinding bind(@NonNull View view) {
        // Uses the default component to bind a view that is already inflated.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarditemExploreDefaultIconLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects ViewDataBinding.bind to return the binding for this layout id.
        return (CarditemExploreDefaultIconLayoutBinding) ViewDataBinding.bind(component, view, com.samsung.android.voc.app.R.layout.carditem_explore_default_icon_layout);
    }
}
