/*
 * Gives the carditem_explore_beta_card_layout layout a typed entry point: every inflate and bind
 * overload ends in one ViewDataBinding call for that layout id and returns the result as this
 * class. It declares no view fields or variables, and CarditemExploreBetaCardLayoutBindingImpl
 * supplies the behaviour.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CarditemExploreBetaCardLayoutBinding extends ViewDataBinding {

    /**
     * localFieldCount is how many observable fields the subclass watches; the Impl passes 0.
     */
    protected CarditemExploreBetaCardLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static CarditemExploreBetaCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The short overloads fill in DataBindingUtil's default component and delegate to the
        // deprecated ones, which make the actual calls.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarditemExploreBetaCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CarditemExploreBetaCardLayoutBinding>inflateInternal(inflater, com.samsung.android.voc.app.R.layout.carditem_explore_beta_card_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CarditemExploreBetaCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarditemExploreBetaCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the new view has no parent and takes no
        // layout params from one.
        return ViewDataBinding.<CarditemExploreBetaCardLayoutBinding>inflateInternal(inflater, com.samsung.android.voc.app.R.layout.carditem_explore_beta_card_layout, null, false, component);
    }

    public static CarditemExploreBetaCardLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarditemExploreBetaCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view by this layout id; the cast expects the binding returned
        // for that id.
        return (CarditemExploreBetaCardLayoutBinding) ViewDataBinding.bind(component, view, com.samsung.android.voc.app.R.layout.carditem_explore_beta_card_layout);
    }
}
