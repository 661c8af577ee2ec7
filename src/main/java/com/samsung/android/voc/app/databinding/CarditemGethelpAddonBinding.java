/*
 * Typed handle for the carditem_gethelp_addon layout, with a LinearLayout addonButton, a TextView
 * addonTitle and one variable, a SupportTypeData held in mSupportType. setSupportType is left to a
 * subclass, and getSupportType returns whatever mSupportType holds. The inflate and bind overloads
 * all route to ViewDataBinding for that layout id.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.home.gethelp.SupportTypeData;

public abstract class CarditemGethelpAddonBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected SupportTypeData mSupportType;
    /**
     * Both view fields are final and set once in the constructor; NonNull relies on the subclass
     * passing the views it found.
     */
    @NonNull
    public final android.widget.LinearLayout addonButton;
    @NonNull
    public final android.widget.TextView addonTitle;

    /**
     * Views arrive as addonButton, then addonTitle.
     */
    protected CarditemGethelpAddonBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.LinearLayout addonButton
            , android.widget.TextView addonTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addonButton = addonButton;
        this.addonTitle = addonTitle;
    }

    /**
     * getSupportType sees a value only after an implementation of this method writes mSupportType.
     */
    public abstract void setSupportType(@Nullable SupportTypeData supportType);
    @Nullable
    public SupportTypeData getSupportType() {
        // Null until a value has been stored.
        return mSupportType;
    }

    @NonNull
    public static CarditemGethelpAddonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarditemGethelpAddonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CarditemGethelpAddonBinding>inflateInternal(inflater, com.samsung.android.voc.app.R.layout.carditem_gethelp_addon, root, attachToRoot, component);
    }

    @NonNull
    public static CarditemGethelpAddonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarditemGethelpAddonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false gives a view with no parent.
        return ViewDataBinding.<CarditemGethelpAddonBinding>inflateInternal(inflater, com.samsung.android.voc.app.R.layout.carditem_gethelp_addon, null, false, component);
    }

    public static CarditemGethelpAddonBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarditemGethelpAddonBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view by this layout id; the cast expects that binding type.
        return (CarditemGethelpAddonBinding) ViewDataBinding.bind(component, view, com.samsung.android.voc.app.R.layout.carditem_gethelp_addon);
    }
}
