/*
 * Abstract binding for the collapsed add-on layout. It holds the button container, icon, title and
 * a start Button, plus a bindable SupportTypeData applied by the subclass's setSupportType. The
 * inflate methods load R.layout.carditem_gethelp_addon_collapse through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class CarditemGethelpAddonCollapseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout addonButton;
    @NonNull
    public final android.widget.ImageView addonIcon;
    @NonNull
    public final android.widget.TextView addonTitle;
    @NonNull
    public final android.widget.Button startButton;
    // variables
    @Bindable
    protected com.samsung.android.voc.home.gethelp.SupportTypeData mSupportType;

    /**
     * The four views arrive already cast from the subclass's binding array, in slot order 0 to 3.
     */
    protected CarditemGethelpAddonCollapseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout addonButton
        , android.widget.ImageView addonIcon
        , android.widget.TextView addonTitle
        , android.widget.Button startButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addonButton = addonButton;
        this.addonIcon = addonIcon;
        this.addonTitle = addonTitle;
        this.startButton = startButton;
    }
    public abstract void setSupportType(@Nullable com.samsung.android.voc.home.gethelp.SupportTypeData SupportType);
    @NonNull
    public static CarditemGethelpAddonCollapseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CarditemGethelpAddonCollapseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component overload is the one that performs the inflation; the three-argument form
        // only supplies the default component.
        return (CarditemGethelpAddonCollapseBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.carditem_gethelp_addon_collapse, root, attachToRoot, component);
    }




}
