/*
 * Abstract binding for a network-error notification view. It holds four non-null view references,
 * an image and three TextViews, which a concrete subclass passes in. It declares no variables and
 * no setters.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewNetworkErrorNotificationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView emptyImageView;
    @NonNull
    public final TextView emptySubTextView;
    @NonNull
    public final TextView emptyTextView;
    @NonNull
    public final TextView openWifiConfigTextView;

    /**
     * Stores each view as given, after the base class records the binding component, root and
     * local field count.
     */
    protected ViewNetworkErrorNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView emptyImageView
        , TextView emptySubTextView
        , TextView emptyTextView
        , TextView openWifiConfigTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImageView = emptyImageView;
        this.emptySubTextView = emptySubTextView;
        this.emptyTextView = emptyTextView;
        this.openWifiConfigTextView = openWifiConfigTextView;
    }

}
