/*
 * Binds the card_gethelp_maintenance layout to a single boolean. It keeps references to the
 * description, the header and the root CardView. Static factories inflate the layout or bind an
 * existing view through ViewDataBinding, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass implements setIsSupported, which drives what
 * the card shows.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

public abstract class CardGethelpMaintenanceBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView header;
    @NonNull
    public final CardView supportItemListLayout;
    @Bindable
    protected boolean mIsSupported;

    /**
     * supportItemListLayout is the card's root CardView, passed in like the other views from the
     * subclass's bindings array.
     */
    protected CardGethelpMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView description, AppCompatTextView header, CardView supportItemListLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.header = header;
        this.supportItemListLayout = supportItemListLayout;
    }

    /**
     * Takes a primitive, so the value can never be null through this path.
     */
    public abstract void setIsSupported(boolean isSupported);

    public boolean getIsSupported() {
        return this.mIsSupported;
    }

    @NonNull
    public static CardGethelpMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardGethelpMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here fixes which layout this binding class belongs to.
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_gethelp_maintenance, root, attachToRoot, component);
    }

    @NonNull
    public static CardGethelpMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardGethelpMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent, so no container layout params are applied at inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_gethelp_maintenance, null, false, component);
    }

    @NonNull
    public static CardGethelpMaintenanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardGethelpMaintenanceBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already-inflated card_gethelp_maintenance view instead of inflating a new one.
        return ViewDataBinding.bind(component, view, R.layout.card_gethelp_maintenance);
    }
}
