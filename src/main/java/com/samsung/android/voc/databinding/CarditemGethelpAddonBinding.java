/*
 * Abstract binding for the add-on card layout. It holds the LinearLayout button and the title
 * TextView, plus a bindable SupportTypeData that subclasses apply in setSupportType. The inflate
 * methods load R.layout.carditem_gethelp_addon through ViewDataBinding.inflateInternal and cast
 * the result to this type.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class CarditemGethelpAddonBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout addonButton;
    @NonNull
    public final android.widget.TextView addonTitle;
    // variables
    @Bindable
    protected com.samsung.android.voc.home.gethelp.SupportTypeData mSupportType;

    /**
     * The subclass supplies the views already pulled from its binding array, and the count of
     * observed fields it tracks.
     */
    protected CarditemGethelpAddonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout addonButton
        , android.widget.TextView addonTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addonButton = addonButton;
        this.addonTitle = addonTitle;
    }
    public abstract void setSupportType(@Nullable com.samsung.android.voc.home.gethelp.SupportTypeData SupportType);
    @NonNull
    public static CarditemGethelpAddonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CarditemGethelpAddonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CarditemGethelpAddonBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.carditem_gethelp_addon, root, attachToRoot, component);
    }




}
