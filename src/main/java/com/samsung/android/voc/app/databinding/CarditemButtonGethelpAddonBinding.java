/*
 * Declares the binding for a layout with one Button, phoneCareButton, and a bindable
 * SupportTypeData, along with static inflate and bind helpers for that layout. setSupportType is
 * left abstract, while getSupportType returns whatever mSupportType holds.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CarditemButtonGethelpAddonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button phoneCareButton;
    /**
     * Null until a value has been set through setSupportType.
     */
    @Bindable
    protected com.samsung.android.voc.app.home.gethelp.SupportTypeData mSupportType;

    protected CarditemButtonGethelpAddonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button phoneCareButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneCareButton = phoneCareButton;
    }
    public abstract void setSupportType(@Nullable com.samsung.android.voc.app.home.gethelp.SupportTypeData SupportType);
    @Nullable
    public com.samsung.android.voc.app.home.gethelp.SupportTypeData getSupportType() {
        return mSupportType;
    }

    @NonNull
    public static CarditemButtonGethelpAddonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot decides whether the new view is
        // added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CarditemButtonGethelpAddonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout resource 2131558464 and returns the binding created for it.
        return ViewDataBinding.<CarditemButtonGethelpAddonBinding>inflateInternal(inflater, 2131558464, root, attachToRoot, component);
    }
    @NonNull
    public static CarditemButtonGethelpAddonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CarditemButtonGethelpAddonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the view is inflated detached, so no layout parameters from a parent are
        // applied.
        return ViewDataBinding.<CarditemButtonGethelpAddonBinding>inflateInternal(inflater, 2131558464, null, false, component);
    }

    public static CarditemButtonGethelpAddonBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CarditemButtonGethelpAddonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (CarditemButtonGethelpAddonBinding)bind(component, view, 2131558464);
    }
}
