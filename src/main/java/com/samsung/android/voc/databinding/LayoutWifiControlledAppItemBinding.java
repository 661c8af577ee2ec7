/*
 * Holds an item's icon ImageView and its name and description TextViews as public final fields, so
 * callers can fill them directly. The constructor passes the root and field count to
 * ViewDataBinding and stores the views.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutWifiControlledAppItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView appDescription;
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final TextView appName;

    protected LayoutWifiControlledAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appDescription, ImageView appIcon, TextView appName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appDescription = appDescription;
        this.appIcon = appIcon;
        this.appName = appName;
    }

}
